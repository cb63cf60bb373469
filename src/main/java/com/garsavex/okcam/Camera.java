package com.garsavex.okcam;

/**
 * Camera family found on the current Wi-Fi, as CameraConnectManager reports it. code is the
 * matching CameraFactoryRtnMsg.ret.
 */
public enum Camera {
    CAMERA_NO(0), CAMERA_UNAUTHORIZED(-1), NOVATEK(1), SUNPLUS(3), MSTAR(5), GP(6), HISI(11), ALLWINNER(12);

    public final int code;

    Camera(int code) {
        this.code = code;
    }

    public static Camera of(int code) {
        for (Camera camera : values()) {
            if (camera.code == code) return camera;
        }
        return CAMERA_NO;
    }
}
