package com.garsavex.okcam.camera.hisi.sdk;

/**
 * Event pushes of the sdk stack, received as in the rev200 stack and broadcast under the dv
 * action.
 */
public class MessageService extends com.garsavex.okcam.camera.hisi.sdkrev200.MessageService {
    @Override
    protected String getAction() {
        return "com.hisilicon.dv.MESSAGE_ACTION";
    }
}
