/*
 * Controls a camera through UNTool by sending search, connect, config, time, record and file-list
 * commands, and turns the asynchronous replies into state on mAllWinnerDevice and listener
 * callbacks. Replies reach callbackListener, which maps the reply type to a message code and posts
 * it to mHandler; handleMessage dispatches to the resp* methods and then notifies the
 * OperateCallbackListener. initCamera must run first so that replies are delivered, and a search
 * reply must create mAllWinnerDevice before a connect. A connect success chains getConfig, and the
 * config reply chains sendSetTime. File lists arrive in chunks, which are gathered and parsed once
 * the last chunk arrives.
 */
package com.garsavex.okcam.camera.sunplus.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.camera.CameraConstant;
import com.garsavex.okcam.data.bean.FileDomain;
import com.meltelin.un.tool.domain.AllWinnerDevice;
import com.meltelin.un.tool.domain.IOCtrlMessage;
import com.meltelin.un.tool.domain.IOCtrlReturnMsg;
import com.meltelin.un.tool.util.UNIOCtrlDefs;
import com.meltelin.un.tool.util.UNLog;
import com.meltelin.un.tool.util.UNTool;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AllWinnerV3Camera implements IAllWinnerV3Camera, Serializable {

    /**
     * 搜索设备结果
     */
    public static final int RESP_HAS_DEVICES = 205;
    /**
     * Reply type 0x7 maps here. respSearchDevice removes any still-queued message with this code,
     * and it is the only place that sends RESP_HAS_DEVICES.
     */
    public static final int RESP_NO_DEVICES  = 204;
    /**
     * 操作设备时的超时时间
     */
    private final static int TIMEOUT = 3000;
    private static final long serialVersionUID = -5399143036178166433L;
    private static final int OPT_REFRESH_DEVICE = 0;
    private static final int OPT_TOTAL_EXIT     = 1;
    /**
     * 设备操作—发送命令类型
     */
    private static final int SEND_SEARCH_DEVICE     = 101;
    private static final int SEND_CONNECT_DEVICE    = 102;
    /**
     * 设备操作—响应命令类型
     */
    private static final int RESP_SEARCH_DEVICE         = 201;
    private static final int RESP_CONNECT_DEVICE_SUCCESS = 202;
    private static final int RESP_CONNECT_DEVICE_FAIL   = 203;

    private static final String TAG = "AllWinnerV3Camera";
    public  AllWinnerDevice     mAllWinnerDevice;
    public  String              baseUrl = "http://" + CameraConstant.fixedHost("192.168.100.1") + ":80";
    private OperateCallbackListener  mOperateCallbackListener;
    private GetFileCallBackListener  mGetFileCallBackListener;
    /**
     * Chunks of the current file-list reply, kept between handler calls until the chunk whose
     * index is totalCnt - 1 arrives.
     */
    private ArrayList<UNIOCtrlDefs.AW_cdr_get_file_list> mTmpFileList;
    /**
     * UnitTool 回调监听
     */
    private UNTool.UNToolCallbackListener callbackListener = new UNTool.UNToolCallbackListener() {

        @Override
        public void handleUNToolCallback(IOCtrlReturnMsg rtnMsg) {
            Log.e(TAG, "handleUNToolCallback: rtnMsg = " + rtnMsg);
            // The reply is posted to mHandler instead of being handled here, so all state changes
            // and listener calls happen on the handler's thread. Unlisted types pass through under
            // their own number, which is how 40998 and 41013 reach handleMessage. what stays -1
            // only when the reply type is itself -1, and such a reply is dropped.
            Message msgCallBack = mHandler.obtainMessage();
            msgCallBack.obj = rtnMsg;
            msgCallBack.what = -1;
            // 将设备返回的类型映射为本地消息类型
            switch (rtnMsg.getIOCTRLType()) {
                case 0x7:
                    msgCallBack.what = RESP_NO_DEVICES;
                    break;
                case 12322:
                    msgCallBack.what = RESP_SEARCH_DEVICE;
                    break;
                case 12289:
                    msgCallBack.what = RESP_CONNECT_DEVICE_SUCCESS;
                    break;
                case 12290:
                    msgCallBack.what = RESP_CONNECT_DEVICE_FAIL;
                    break;
                default:
                    msgCallBack.what = rtnMsg.getIOCTRLType();
                    break;
            }
            if (msgCallBack.what != -1) {
                mHandler.sendMessage(msgCallBack);
            }
        }
    };
    /**
     * A Handler built with no Looper binds to the looper of the thread that constructs this
     * object, so that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Built before the switch so the listener gets the raw reply for every code, including
            // codes the switch ignores. ret stays -1 except for RESP_NO_DEVICES.
            AllWinnerV3RtnMsg mRtnMsg = new AllWinnerV3RtnMsg((IOCtrlReturnMsg) msg.obj);
            switch (msg.what) {
                case RESP_SEARCH_DEVICE:
                    respSearchDevice((IOCtrlReturnMsg) msg.obj);
                    break;
                case RESP_CONNECT_DEVICE_SUCCESS:
                    respConnectDevSuccess((IOCtrlReturnMsg) msg.obj);
                    break;
                case RESP_CONNECT_DEVICE_FAIL:
                    respConnectDevFail((IOCtrlReturnMsg) msg.obj);
                    break;
                case RESP_NO_DEVICES:
                    mRtnMsg.ret = RESP_NO_DEVICES;
                    break;
                // 文件列表响应
                case 40998:
                    respGetFileList((IOCtrlReturnMsg) msg.obj);
                    break;
                // 配置信息响应
                case 41013:
                    respGetConfig((IOCtrlReturnMsg) msg.obj);
                    break;
            }
            // Runs after the resp* handler, so sid, state and config are already updated when the
            // listener sees the message. For a search reply the listener is called twice: first
            // with RESP_HAS_DEVICES inside respSearchDevice, then here with ret -1.
            if (mOperateCallbackListener != null) {
                mOperateCallbackListener.handlerCallBack(mRtnMsg);
            }
        }
    };


    @Override
    public AllWinnerDevice getAllWinnerDevice() {
        return mAllWinnerDevice;
    }

    /***
     * 初始化camera
     */
    @Override
    public void initCamera(Activity context) {
        // The callback is registered after initTool. Until initCamera runs, no reply reaches
        // mHandler.
        UNTool.getInstance().initTool(context);
        UNTool.getInstance().setCallbackListener(callbackListener);
        Log.e(TAG, "initCamera: ");
    }

    /**
     * 销毁camera
     */
    @Override
    public void deInitCamera(Activity context) {
        UNTool.getInstance().deInitTool(context);
        Log.e(TAG, "deInitCamera: ");
    }

    @Override
    public void setGetFileCallBackListener(GetFileCallBackListener listenr) {
        this.mGetFileCallBackListener = listenr;
    }

    /**
     * 设置回调监听
     */
    @Override
    public void setCallbackListener(OperateCallbackListener listener) {
        Log.e(TAG, "setCallbackListener: ");
        mOperateCallbackListener = listener;
    }

    /**
     * 搜索设备
     */
    @Override
    public void sendSearchDevice() {
        Log.e(TAG, "sendSearchDevice: ");
        UNTool.getInstance().sendSearchDevice();
    }

    /**
     * 连接设备
     */
    @Override
    public void sendConnectDevice() {
        Log.e(TAG, "sendConnectDevice: ");
        // Uses the uid, and the empty password, from the device that respSearchDevice created, so
        // a search reply must arrive before this is called.
        UNTool.getInstance().sendConnectDevice(mAllWinnerDevice.getUid(), mAllWinnerDevice.getPassword());
    }


    /**
     * 断开连接
     */
    @Override
    public void sendDisConnectDevice(int sid) {
        Log.e(TAG, "sendDisConnectDevice: ");
        UNTool.getInstance().sendDisConnectDevice(sid);
    }

    //获取配置信息接口
    @Override
    public void getConfig() {
        Log.e(TAG, "getConfig: ");
        if (mAllWinnerDevice == null) {
            return;
        }
        // The request carries no payload. Its reply, type 41013, is handled by respGetConfig.
        sendIOCtrlMsg(new IOCtrlMessage(mAllWinnerDevice.getSid(), 41012, null, 0));
    }

    /**
     * DEVICE INFO REQ获取设备配置信息，无请求参数
     */
    @Override
    public void getDeviceInfo() {
        if (mAllWinnerDevice == null) {
            return;
        }
        // combindContent is called twice: once for the payload and once for its length.
        sendIOCtrlMsg(new IOCtrlMessage(mAllWinnerDevice.getSid(),
                816,
                UNIOCtrlDefs.AWDeviceInfoReq.combindContent(),
                UNIOCtrlDefs.AWDeviceInfoReq.combindContent().length));
    }

    /**
     * 发送iocontrol命令
     */
    @Override
    public void sendIOCtrlMsg(IOCtrlMessage ioCtrlMsgReq) {
        Log.e(TAG, "sendIOCtrlMsg: ");
        UNTool.getInstance().sendIOCtrlMsg(ioCtrlMsgReq);
    }

    /***
     * 请求视频传输
     */
    @Override
    public void sendStartVideoStream(Object context, int sessionid) {
        Log.e(TAG, "sendStartVideoStream: ");
        UNTool.getInstance().sendStartVideoStream(context, sessionid);
    }

    /**
     * 请求中断视频传输
     */
    @Override
    public void sendStopVideoStream(int sessionid) {
        Log.e(TAG, "sendStopVideoStream: ");
        UNTool.getInstance().sendStopVideoStream(sessionid);
    }

    /**
     * SET DEVICE TIME SETTING：设置设备当前时间
     */
    @Override
    public void sendSetTime() {
        if (mAllWinnerDevice == null) {
            return;
        }
        // Calendar.MONTH is zero-based, so it gets +1. For example, March gives 2 + 1 = 3. The
        // device receives the phone's local time.
        Calendar calendar = Calendar.getInstance();
        byte[] aw_cdr_set_time =
                UNIOCtrlDefs.AW_cdr_set_time.combindContent(calendar.get(Calendar.YEAR),
                        (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND));
        IOCtrlMessage specialMsgToDevs = new IOCtrlMessage(mAllWinnerDevice.getSid(), 40977,
                aw_cdr_set_time, UNIOCtrlDefs.AW_cdr_set_time.getTotalSize());
        sendIOCtrlMsg(specialMsgToDevs);
    }

    /**
     * 切换录像
     */
    @Override
    public void toggleRecord(int record_switch) {
        // record_switch is packed as a single AW_cdr_set_cmd value under type 41018, the same
        // layout that sendSimpleIOCtrlMsgToDevs uses.
        UNLog.debug_print(0, TAG, "setRecordSwitch(" + record_switch + ")");
        //设置record_switch
        IOCtrlMessage specialMsgToDevs = new IOCtrlMessage(
                mAllWinnerDevice.getSid(),
                41018,
                UNIOCtrlDefs.AW_cdr_set_cmd.combindContent(record_switch),
                UNIOCtrlDefs.AW_cdr_set_cmd.getTotalSize()
        );
        sendIOCtrlMsg(specialMsgToDevs);
    }


    //获取文件列表接口
    @Override
    public void sendGetFileList() {
        if (mAllWinnerDevice == null) {
            return;
        }
        Log.e(TAG, "sendGetFileList: ");
        // Sends type 40997 with value 1. The reply comes back in chunks of type 40998, handled by
        // respGetFileList.
        sendSimpleIOCtrlMsgToDevs(40997, 1);
    }

    /**
     * 设置给设备某个信息
     */
    @Override
    public void sendSimpleIOCtrlMsgToDevs(int ioctrltype, int setValue) {
        if (mAllWinnerDevice == null) {
            return;
        }
        // The declared length comes from getTotalSize, not from the array length.
        byte[] aw_cdr_set_cmd = UNIOCtrlDefs.AW_cdr_set_cmd.combindContent(setValue);
        IOCtrlMessage specialMsgToDevs =
                new IOCtrlMessage(mAllWinnerDevice.getSid(), ioctrltype, aw_cdr_set_cmd, UNIOCtrlDefs.AW_cdr_set_cmd.getTotalSize());
        sendIOCtrlMsg(specialMsgToDevs);
    }


    /**
     * Returns false when the reply holds less than one LanSearchInfo record, because the integer
     * division gives 0, or when the UID is blank. Only the first record, at offset 0, is read,
     * even if num counts several.
     */
    private boolean respSearchDevice(IOCtrlReturnMsg rtnMsg) {
        Log.e(TAG, "respSearchDevice: ");
        int num = rtnMsg.getLen() / UNIOCtrlDefs.LanSearchInfo.getTotalSize();
        Log.e(TAG, "respSearchDevice: num = " + num);
        if (num == 0) {
            return false;
        }
        UNIOCtrlDefs.LanSearchInfo ls = new UNIOCtrlDefs.LanSearchInfo(rtnMsg.getData(), 0);
        String uid = "";
        try {
            uid = new String(ls.UID, "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A UID that trims to nothing discards the reply without creating a device or notifying
        // anyone.
        if ("".equals(uid)) {
            return false;
        }
        // Read by CameraFactory's licence re-check when no camera answers.
        SpUtils.putString("DEVICE_UID", uid);
        String ip = "";
        try {
            ip = new String(ls.IP, "UTF-8").trim();
            // Replaces the default base URL, so file entries built later point at the found
            // device's address.
            baseUrl = "http://" + ip;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Each accepted search reply replaces any earlier device object. The new one starts in
        // state 0, with no sid and an empty password.
        mAllWinnerDevice = new AllWinnerDevice(uid, "", "", "");
        mAllWinnerDevice.setIp(ip);
        mAllWinnerDevice.setState(0);

        if (mOperateCallbackListener != null) {
            AllWinnerV3RtnMsg rtnMsg2 = new AllWinnerV3RtnMsg(RESP_HAS_DEVICES);
            mOperateCallbackListener.handlerCallBack(rtnMsg2);
        }
        // Drops a queued no-device message so that it cannot reach the listener after the
        // found-device callback.
        if (mHandler.hasMessages(RESP_NO_DEVICES)) {
            mHandler.removeMessages(RESP_NO_DEVICES);
        }
        return true;
    }

    /**
     * 响应连接设备
     */
    private void respConnectDevSuccess(IOCtrlReturnMsg rtnMsg) {
        Log.e(TAG, "respConnectDevSuccess: ");
        // The sid from the reply is what every later command uses. State 2 marks the device as
        // connected, and the config request follows at once.
        mAllWinnerDevice.setSid(rtnMsg.getSid());
        mAllWinnerDevice.setState(2);
        getConfig();
    }

    private void respConnectDevFail(IOCtrlReturnMsg rtnMsg) {
        Log.e(TAG, "respConnectDevFail: ");
        // The sid is stored even on failure, and state -1 marks the failed connect.
        mAllWinnerDevice.setSid(rtnMsg.getSid());
        mAllWinnerDevice.setState(-1);
    }

    /**
     * 响应获取配置信息
     */
    private void respGetConfig(IOCtrlReturnMsg rtnMsg) {
        // Copies every config field onto the device, then the firmware string, then pushes the
        // current time. The device clock is therefore reset after each config reply.
        UNIOCtrlDefs.AW_cdr_net_config cdr_net_config = new UNIOCtrlDefs.AW_cdr_net_config(rtnMsg.getData());
        Log.e(TAG, "respGetConfig: " + cdr_net_config);

        mAllWinnerDevice.setRecord_quality(cdr_net_config.record_quality);
        mAllWinnerDevice.setRecord_duration(cdr_net_config.record_duration);
        mAllWinnerDevice.setRecord_delay_tm(cdr_net_config.record_delayp);
        mAllWinnerDevice.setSlow_record_video_size(cdr_net_config.record_slowp);
        mAllWinnerDevice.setRecord_sound(cdr_net_config.record_sound);

        mAllWinnerDevice.setPhoto_quality(cdr_net_config.photo_quality);
        mAllWinnerDevice.setCapture_time(cdr_net_config.photo_timetakephotos);
        mAllWinnerDevice.setCapture_auto(cdr_net_config.photo_automatictakephotos);
        mAllWinnerDevice.setCapture_notion(cdr_net_config.photo_motiontakephotos);

        mAllWinnerDevice.setExposure(cdr_net_config.exposure);
        mAllWinnerDevice.setWhite_balance(cdr_net_config.white_balance);
        mAllWinnerDevice.setImage_rotation(cdr_net_config.image_rotation);

        mAllWinnerDevice.setLed_freq(cdr_net_config.led_freq);
        mAllWinnerDevice.setLed_on_off(cdr_net_config.led_on_off);
        mAllWinnerDevice.setScreen_sleep(cdr_net_config.screen_sleep);

        mAllWinnerDevice.setRecord_switch(cdr_net_config.record_switch);
        mAllWinnerDevice.setSlowgraphy(cdr_net_config.slow_record_switch);

        mAllWinnerDevice.setLanguage(cdr_net_config.language);
        mAllWinnerDevice.setWatermark(cdr_net_config.watermark);

        mAllWinnerDevice.setDev_type(cdr_net_config.dev_type);

        // 固件版本位于数据第80字节之后
        String mFirmVersion = "";
        try {
            byte[] data = rtnMsg.getData();
            // The firmware text is everything after byte 80. A 96-byte reply gives 16 bytes,
            // trimmed; a reply of 80 bytes or less gives "".
            if (data != null && data.length > 80) {
                byte[] bytes1 = new byte[data.length - 80];
                System.arraycopy(data,80,bytes1,0,bytes1.length);
                mFirmVersion = new String(bytes1, "UTF-8").trim();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mAllWinnerDevice.setFirmware_version(mFirmVersion);

        sendSetTime();

    }

    private void respGetFileList(IOCtrlReturnMsg rtnMsg) {
        // With totalCnt 3, chunk 0 clears old chunks, chunk 1 is appended, and chunk 2 triggers
        // parsing. A new request therefore restarts cleanly, provided its first chunk carries
        // index 0.
        UNIOCtrlDefs.AW_cdr_get_file_list cdr_get_file_list = new UNIOCtrlDefs.AW_cdr_get_file_list(rtnMsg.getData());
        if (mTmpFileList == null) {
            mTmpFileList = new ArrayList<>();
        }
        if (cdr_get_file_list.currentIndex == 0) {
            mTmpFileList.clear();
        }
        mTmpFileList.add(cdr_get_file_list);
        if (cdr_get_file_list.currentIndex == cdr_get_file_list.totalCnt - 1) {
            handleIOCtrlReapCombineFileLists(mTmpFileList);
        }
    }

    /**
     * Joins all chunk texts into one string of "path:size" entries separated by ';', and builds
     * media entries from it.
     */
    private void handleIOCtrlReapCombineFileLists(ArrayList<UNIOCtrlDefs.AW_cdr_get_file_list> array) {
        Log.e(TAG, "handleIOCtrlReapCombineFileLists: " + array.toString());
        StringBuilder sb = new StringBuilder();
        for (UNIOCtrlDefs.AW_cdr_get_file_list fileList : array) {
            try {
                sb.append(new String(fileList.filelist, "UTF-8").trim());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String fileLists = sb.toString();
        // For example, "/a/x.mp4:1024;/a/y.jpg:20" gives two entries. split always yields at least
        // one element, so list is always created, though it may stay empty.
        String[] files = fileLists.split(";");
        Log.e(TAG, "handleIOCtrlReapCombineFileLists: " + sb.toString());

        int length = files.length;
        List<FileDomain> list = null;
        //遍历文件列表
        if (length > 0) {
            list = new ArrayList<>();
            // Walks the entries from last to first, so the output list is in reverse of the
            // device's order.
            for (int i = length - 1; i >= 0; --i) {
                // Skips entries with no ':' or a size that is not a whole number. Only the first
                // two ':'-separated parts are used.
                if (!files[i].contains(":") || "".equals(files[i])) {
                    continue;
                }
                String[] confString = files[i].split(":");
                if (confString.length < 2) {
                    continue;
                }
                String path = confString[0];
                long size;
                try {
                    size = Long.parseLong(confString[1]);
                } catch (NumberFormatException e) {
                    continue;
                }
                // The extension test is case-insensitive, so ".MP4" matches. Files that are not
                // mp4, mov, jpg or png are dropped.
                if (path.toLowerCase().endsWith("mp4") || path.toLowerCase().endsWith
                        ("mov")) {
                    FileDomain db = new FileDomain();
                    db.baseUrl = baseUrl;
                    db.setFpath(path);
                    db.setSmallpath(path);
                    // The name is the text after the last '/'. "/a/x.mp4" gives "x.mp4", and a
                    // path with no '/' is used whole.
                    db.setName(path.substring(path.lastIndexOf("/") + 1));
                    db.setSize(size);
                    db.isPicture = false;
                    list.add(db);
                } else if (path.toLowerCase().endsWith("jpg") || path.toLowerCase().endsWith
                        ("png")) {
                    FileDomain db = new FileDomain();
                    db.baseUrl = baseUrl;
                    db.setFpath(path);
                    db.setSmallpath(path);
                    db.setName(path.substring(path.lastIndexOf("/") + 1));
                    db.setSize(size);
                    db.isPicture = true;
                    list.add(db);
                }
            }
        }

        if (mGetFileCallBackListener != null) {
            Log.e(TAG, "photoNum: " + list.size());
            mGetFileCallBackListener.handlerCallBack(list);
        }
    }

    /**
     * 去掉后缀名
     */
    private String getFileNameNoEx(String filename) {
        // "clip.mp4" gives "clip". A name with no dot, an empty name or null is returned
        // unchanged.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

}
