/*
 * Turns a JSON text pushed by the camera into an Android Message. The "type" field sets what, and
 * a missing type counts as a state message. State messages carry a SyncStateMessage in obj,
 * setting messages carry no object, and anything else yields null.
 */
package com.garsavex.okcam.camera.hisi.sdkv200;

import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SyncMessageManager {
    private final static String TAG = "SyncMessageManager";
    /**
     * These values match the "type" field of the incoming JSON.
     */
    public static final int MSG_SYNC_STATE = 0;
    public static final int MSG_SYNC_SETTING = 1;

    /**
     * Returns null for malformed JSON, a top-level value that is not an object (the cast fails and
     * the outer catch takes it), an unknown type, or a state message that lacks a required key.
     */
    public static Message parseSyncMessage(String data) {
        Log.d(TAG, "parseSyncMessage data is " + data);
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject person = (JSONObject) jsonTokener.nextValue();  //获取JSONObject
            if(!person.equals(JSONObject.NULL)) {
                Message msg = new Message();
                try {
                    // org.json's getInt also accepts numeric text, so "type":"1" gives
                    // MSG_SYNC_SETTING.
                    msg.what = person.getInt("type");
                } catch (JSONException e) {
                    msg.what = MSG_SYNC_STATE;
                }
                switch(msg.what) {
                    case MSG_SYNC_STATE:
                        SyncStateMessage stateMsg = new SyncStateMessage();
                        try {
                            // arg2 is optional. arg1, eventid, payload and result are required,
                            // and a missing one throws out to the outer catch, so null is
                            // returned.
                            stateMsg.arg2 = person.getString("arg2");
                        } catch (JSONException e) {
                            stateMsg.arg2 = null;
                        }
                        stateMsg.arg1 = person.getString("arg1");
                        stateMsg.eventid = person.getString("eventid");
                        stateMsg.payload = person.getString("payload");
                        stateMsg.result = person.getString("result");
                        msg.obj = stateMsg;
                        break;
                    case MSG_SYNC_SETTING:
                        // Setting messages carry only what, with no obj.
                        break;
                    default:
                        return null;
                }
                return msg;
            }
        } catch (Exception e) {
            Log.e(TAG, "parseSyncMessage failed: " + data);
            e.printStackTrace();
        }
        return null;
    }
}
