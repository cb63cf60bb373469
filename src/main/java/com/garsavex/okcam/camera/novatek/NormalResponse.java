/*
 * A plain holder of the four strings parsed from one Novatek reply, with a getter and setter per
 * field. It does no checks or conversion, so status and value stay as text for callers to compare
 * or parse.
 */
package com.garsavex.okcam.camera.novatek;

/**
 * One Novatek reply or push: {@code <Function><Cmd/><Status/><Value/><String/></Function>}.
 * Elements the reply lacks stay null.
 */
public class NormalResponse {
    private String cmd;
    private String status;
    private String value;
    private String string;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
