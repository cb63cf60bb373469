package com.garsavex.okcam.camera.sunplus.SDKAPI;

import com.garsavex.okcam.camera.sunplus.bean.Tristate;
import com.icatch.wificam.customer.ICatchWificamPreview;
import com.icatch.wificam.customer.type.ICatchPreviewMode;

/**
 * Live stream control: "DO stream <mode> <params>" starts it, the codec is 134 (MJPG) or 41 (H264).
 */
public class PreviewStream {
    private static final PreviewStream INSTANCE = new PreviewStream();

    public static PreviewStream getInstance() {
        return INSTANCE;
    }

    public int getCodec(ICatchWificamPreview preview) {
        return SDKSession.getInstance().getInt("codec", 134);
    }

    /** NORMAL when started, ABNORMAL when the camera refused, FALSE when it did not answer. */
    public Tristate startMediaStream(ICatchWificamPreview preview, Object param, ICatchPreviewMode mode) {
        String reply = preview.getSession().request("DO stream " + mode.name() + " " + param);
        return reply == null ? Tristate.FALSE : "OK".equals(reply) ? Tristate.NORMAL : Tristate.ABNORMAL;
    }

    public boolean stopMediaStream(ICatchWificamPreview preview) {
        return "OK".equals(preview.getSession().request("DO stopstream"));
    }

    public boolean supportAudio(ICatchWificamPreview preview) {
        return SDKSession.getInstance().getInt("audio", 0) == 1;
    }
}
