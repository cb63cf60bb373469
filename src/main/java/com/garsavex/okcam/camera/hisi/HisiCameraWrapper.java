/*
 * Implements IHisiCamera by forwarding each call, with its arguments unchanged, to the IHisiCamera
 * given to the constructor and returning that delegate's result as is. It keeps no state of its
 * own and adds no checks or conversions, so any range rules, error codes or threading limits are
 * the delegate's. For getFileList and getFileInfo the caller supplies the list or map, and the
 * delegate is the one that fills it.
 */
package com.garsavex.okcam.camera.hisi;

import com.garsavex.okcam.camera.hisi.sdk.Common;
import com.garsavex.okcam.camera.product.IHisiCamera;

import java.util.List;
import java.util.Map;

public class HisiCameraWrapper implements IHisiCamera {

    /**
     * Set only in the constructor and never replaced; if it is null, every method throws
     * NullPointerException on its first use.
     */
    private IHisiCamera mIHisiCamera;

    public HisiCameraWrapper(IHisiCamera iHisiCamera) {
        mIHisiCamera = iHisiCamera;
    }

    @Override
    public int getDeviceAttr(Common.DeviceAttr attr) {
        return mIHisiCamera.getDeviceAttr(attr);
    }

    @Override
    public void setIP(String ip) {
        mIHisiCamera.setIP(ip);
    }

    @Override
    public int getFileCount() {
        return mIHisiCamera.getFileCount();
    }

    @Override
    public int getFileList(int start, int end, List<String> fileLst) {
        return mIHisiCamera.getFileList(start, end, fileLst);
    }

    @Override
    public int getFileInfo(String fileName, Map<String, String> info) {
        return mIHisiCamera.getFileInfo(fileName, info);
    }

    @Override
    public String getIP() {
        return mIHisiCamera.getIP();
    }

    @Override
    public int setPhoneTime2Camera() {
        return mIHisiCamera.setPhoneTime2Camera();
    }

    @Override
    public Common.SdCardInfo getSdCardInfo() {
        return mIHisiCamera.getSdCardInfo();
    }

    @Override
    public Common.SdCardInfo getLastSdCardInfo() {
        return mIHisiCamera.getLastSdCardInfo();
    }

    @Override
    public void loadRemotePreferences() {
        mIHisiCamera.loadRemotePreferences();
    }

    @Override
    public boolean isRecording() {
        return mIHisiCamera.isRecording();
    }

    @Override
    public boolean supportWorkMode() {
        return mIHisiCamera.supportWorkMode();
    }

    @Override
    public int getMode() {
        return mIHisiCamera.getMode();
    }

    @Override
    public int deleteFile(String url) {
        return mIHisiCamera.deleteFile(url);
    }

}
