package com.garsavex.okcam.camera.hisi.sdk;

/**
 * State push of the sdk stack: work mode code, state, event index and elapsed seconds.
 */
public class SyncStateMessage {
    public int mode;
    public int state;
    public int event;
    public int pasttime;
}
