package com.garsavex.okcam.camera.hisi.sdkv200;

/**
 * The v200 camera pushes its events the same way as the rev200 one.
 */
public class MessageService extends com.garsavex.okcam.camera.hisi.sdkrev200.MessageService {
}
