/*
 * Holds the five string fields that SyncMessageManager copies from a state message; toString
 * prints them all for logging, showing a null field as null.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

public class SyncStateMessage {
    public String eventid;
    public String arg1;
    public String arg2;
    public String result;
    public String payload;

    @Override
    public String toString() {
        return "SyncStateMessage{" +
                "eventid='" + eventid + '\'' +
                ", arg1='" + arg1 + '\'' +
                ", arg2='" + arg2 + '\'' +
                ", result='" + result + '\'' +
                ", payload='" + payload + '\'' +
                '}';
    }
}
