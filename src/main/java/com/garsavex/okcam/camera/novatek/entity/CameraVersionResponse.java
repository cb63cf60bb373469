/*
 * Holds a version reply as five public string fields; toString prints every field, each wrapped in
 * single quotes.
 */
package com.garsavex.okcam.camera.novatek.entity;

public class CameraVersionResponse {

    public String cmd;
    public String status;
    public String value;
    public String string;
    public String chip;

    @Override
    public String toString() {
        return "CameraVersionResponse{" +
                "cmd='" + cmd + '\'' +
                ", status='" + status + '\'' +
                ", value='" + value + '\'' +
                ", string='" + string + '\'' +
                ", chip='" + chip + '\'' +
                '}';
    }
}
