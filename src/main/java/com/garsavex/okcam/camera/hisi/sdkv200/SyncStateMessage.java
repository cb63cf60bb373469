/*
 * Plain holder for the fields of one state-sync event, filled by SyncMessageManager; arg2 may be
 * null.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

public class SyncStateMessage {
    public String eventid;
    public String arg1;
    public String arg2;
    public String result;

    public String payload;

    /**
     * Null fields print as 'null', for logging.
     */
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
