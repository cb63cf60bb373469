/*
 * Contract for the camera controller. Commands go out through the send* and get* methods, and
 * results come back only through the two nested listener types, so a caller registers listeners
 * before sending.
 */
package com.garsavex.okcam.camera.sunplus.tool;

import android.app.Activity;

import com.garsavex.okcam.data.bean.FileDomain;
import com.meltelin.un.tool.domain.AllWinnerDevice;
import com.meltelin.un.tool.domain.IOCtrlMessage;

import java.util.List;

public interface IAllWinnerV3Camera {


    AllWinnerDevice getAllWinnerDevice();

    void setGetFileCallBackListener(GetFileCallBackListener listenr);

    void setCallbackListener(OperateCallbackListener listener);

    void sendSearchDevice();

    void sendConnectDevice();

    void sendDisConnectDevice(int sid);

    void getConfig();

    void getDeviceInfo();

    void sendIOCtrlMsg(IOCtrlMessage ioCtrlMsgReq);

    void sendSimpleIOCtrlMsgToDevs(int ioctrltype, int setValue);

    void initCamera(Activity context);

    void deInitCamera(Activity context);


    void sendStartVideoStream(Object context, int sessionid);

    void sendStopVideoStream(int sessionid);

    void sendSetTime();

    void toggleRecord(int record_switch);

    void sendGetFileList();


    interface OperateCallbackListener {
        /**
         * Receives every device reply, plus a separate found-device notice.
         */
        void handlerCallBack(AllWinnerV3RtnMsg rtnMsg);
    }

    interface GetFileCallBackListener {
        /**
         * Receives the parsed photo and video list once the last file-list chunk arrives.
         */
        void handlerCallBack(List<FileDomain> mediaList);
    }
}
