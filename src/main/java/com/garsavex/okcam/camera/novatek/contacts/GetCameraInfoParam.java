package com.garsavex.okcam.camera.novatek.contacts;

import java.io.Serializable;

/**
 * Query of the firmware-update service: the camera's 8567 identity string.
 */
public class GetCameraInfoParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public String deviceInfo;
}
