package com.garsavex.okcam.camera.novatek.entity;

/**
 * Reply to a photo command; status "0" is success, "-11" a storage error, "-12" a full card.
 */
public class CaptureResponse {
    public String status;
}
