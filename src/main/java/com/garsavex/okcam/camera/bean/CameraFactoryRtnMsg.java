package com.garsavex.okcam.camera.bean;

/**
 * Result of a CameraFactory search: 1 Novatek, 3 Sunplus, 5 MStar, 6 GP, 11 Hisi REV200,
 * 12 AllWinner V3, 0 no camera, -1 unauthorized.
 */
public class CameraFactoryRtnMsg {
    public int ret;

    public CameraFactoryRtnMsg(int ret) {
        this.ret = ret;
    }
}
