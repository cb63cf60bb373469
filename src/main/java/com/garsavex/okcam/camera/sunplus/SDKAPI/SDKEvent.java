package com.garsavex.okcam.camera.sunplus.SDKAPI;

import android.os.Handler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Camera events, polled once a second with "EVENT": the camera answers with the event code
 * (4 battery, 5 capture done, 6 capture start, 7 SD full, 8 video off, 9 video on, 10 file added,
 * 11 connection lost, 12 timelapse stop, 13 stream error, 14 download, 15 rec time, 16/17 FW
 * update, 19 no card, 20 card back) or an empty line. A custom event arrives as "custom:<id>" and
 * is posted only while that id is added.
 */
public class SDKEvent {
    private final Handler handler;
    private final Set<Integer> customEvents = Collections.synchronizedSet(new HashSet<>());
    private volatile boolean listening;

    public SDKEvent(Handler handler) {
        this.handler = handler;
    }

    public void addEventListener() {
        if (listening) return;
        listening = true;
        new Thread(() -> {
            while (listening) {
                String reply = SDKSession.getInstance().request("EVENT");
                try {
                    if (reply != null && reply.startsWith("custom:")) {
                        int id = Integer.parseInt(reply.substring(7).trim());
                        if (customEvents.contains(id)) handler.obtainMessage(id).sendToTarget();
                    } else if (reply != null && !reply.trim().isEmpty()) {
                        handler.obtainMessage(Integer.parseInt(reply.trim())).sendToTarget();
                    }
                    Thread.sleep(1000);
                } catch (NumberFormatException ignored) {
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
    }

    public void delEventListener() {
        listening = false;
    }

    public void addCustomizeEvent(int eventId) {
        customEvents.add(eventId);
    }

    public void delCustomizeEventListener(int eventId) {
        customEvents.remove(eventId);
    }
}
