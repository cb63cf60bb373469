package com.garsavex.okcam.camera.hisi.sdk;

import android.os.Message;

import org.json.JSONObject;

/**
 * Parses a push such as {"mode":20,"state":1,"event":0,"pasttime":12} into a Message with
 * what 0 and a SyncStateMessage; what -1 when it does not parse.
 */
public class SyncMessageManager {

    public static Message parseSyncMessage(String data) {
        Message message = Message.obtain();
        message.what = -1;
        try {
            JSONObject json = new JSONObject(data);
            SyncStateMessage state = new SyncStateMessage();
            state.mode = json.getInt("mode");
            state.state = json.getInt("state");
            state.event = json.optInt("event");
            state.pasttime = json.optInt("pasttime");
            message.what = 0;
            message.obj = state;
        } catch (Exception ignored) {
        }
        return message;
    }
}
