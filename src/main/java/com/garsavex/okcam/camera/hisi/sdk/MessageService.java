package com.garsavex.okcam.camera.hisi.sdk;

import android.content.Intent;

import com.garsavex.okcam.camera.CameraFactory;

/**
 * Event pushes of the sdk stack, received as in the rev200 stack and broadcast under the dv
 * action. The sdk preview registers no client with the camera (the rev200 and v200 ones do), so
 * this service registers the phone while it runs and unregisters it when it stops.
 */
public class MessageService extends com.garsavex.okcam.camera.hisi.sdkrev200.MessageService {
    @Override
    protected String getAction() {
        return "com.hisilicon.dv.MESSAGE_ACTION";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int started = super.onStartCommand(intent, flags, startId);
        String phone = phoneIp(this);
        new Thread(() -> CameraFactory.getInstance().getHisiCamera().registerClient(phone)).start();
        return started;
    }

    @Override
    public void onDestroy() {
        new Thread(() -> CameraFactory.getInstance().getHisiCamera().unregisterClient()).start();
        super.onDestroy();
    }
}
