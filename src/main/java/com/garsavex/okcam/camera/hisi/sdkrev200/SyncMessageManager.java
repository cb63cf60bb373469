/*
 * Turns one JSON text pushed by the device into an android.os.Message. what holds the message
 * type, and for state messages obj holds a filled SyncStateMessage. Any parse error or unsupported
 * type returns null, so callers must check before use.
 */
package com.garsavex.okcam.camera.hisi.sdkrev200;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;

/**
 * 解析设备推送的同步消息（JSON）。
 * type 缺省时按 MSG_SYNC_STATE 处理，状态消息包含 eventid、arg1、arg2、result、payload。
 */
public class SyncMessageManager {
    private static final String TAG = "SyncMessageManager";
    /**
     * Values of the JSON type field; any other number makes parseSyncMessage return null.
     */
    public static final int MSG_SYNC_STATE = 0;
    public static final int MSG_SYNC_SETTING = 1;

    public static Message parseSyncMessage(String data) {
        Timber.e("parseSyncMessage data is " + data);
        JSONObject json;
        try {
            // Text that is not a JSON object, such as an array, fails this cast, and the catch
            // below returns null.
            json = (JSONObject) new JSONTokener(data).nextValue();
            if (json.equals(JSONObject.NULL)) {
                return null;
            } else {
                Message message = new Message();
                try {
                    int type = json.getInt("type");
                    message.what = type;
                } catch (JSONException e) {
                    message.what = MSG_SYNC_STATE;
                }

                switch (message.what) {
                    // The Message is returned with what set to 1 and obj left null.
                    case MSG_SYNC_SETTING:
                        break;

                    case MSG_SYNC_STATE: {
                        SyncStateMessage syncStateMessage = new SyncStateMessage();
                        // arg2 is optional and becomes null when absent, but a missing arg1,
                        // eventid, payload or result throws and the whole message comes back as
                        // null.
                        try {
                            syncStateMessage.arg2 = json.getString("arg2");
                        } catch (JSONException e) {
                            syncStateMessage.arg2 = null;
                        }
                        syncStateMessage.arg1 = json.getString("arg1");
                        syncStateMessage.eventid = json.getString("eventid");
                        syncStateMessage.payload = json.getString("payload");
                        syncStateMessage.result = json.getString("result");
                        message.obj = syncStateMessage;
                    }
                    break;

                    default:
                        return null;
                }

                return message;
            }
        } catch (Exception e) {
            Timber.e("parseSyncMessage failed: " + data);
            e.printStackTrace();
            return null;
        }
    }
}
