/*
 * Detection task that returns Camera.NOVATEK when CameraUtils reports a Novatek device, and null
 * otherwise.
 */
package com.garsavex.okcam.camera.novatek;

import com.garsavex.okcam.Camera;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;

import java.util.concurrent.Callable;

public class NovatekCheckThread implements Callable<Camera> {
    @Override
    public Camera call() throws Exception {
        if (CameraUtils.checkNovateDevice()) {
            return Camera.NOVATEK;
        }
        return null;
    }
}
