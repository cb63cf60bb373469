/*
 * Works out which kind of camera the phone's current Wi-Fi belongs to and reports it to one
 * listener. sendSearchDevice runs on the IO executor. If a WifiDao record exists for the current
 * SSID, searchDeviceByProduct probes that product first; otherwise it probes Novatek first. A
 * failed targeted probe falls back to searchAllDevice, which tries Novatek, GP and Hisi REV200 in
 * turn and then starts the AllWinner search, whose 204/205 result continues in
 * quanzhiOperateCallBack. Results reach mHandler as message codes, where an authorization call
 * gates callBack. callBack then sets PRODUCT, stores the SSID and network ID, and notifies
 * mCameraCtrlCallback. State is kept in static fields: PRODUCT, device_num and the camera objects
 * built once in getInstance.
 */
package com.garsavex.okcam.camera;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.App;
import com.garsavex.okcam.Camera;
import com.garsavex.okcam.authority.AuthorizationClient;
import com.garsavex.okcam.camera.bean.CameraFactoryRtnMsg;
import com.garsavex.okcam.camera.bean.WifiBean;
import com.garsavex.okcam.camera.hisi.sdk.Common;
import com.garsavex.okcam.camera.hisi.sdk.HisiCamera;
import com.garsavex.okcam.camera.hisi.sdkrev200.HisiRev200Camera;
import com.garsavex.okcam.camera.hisi.sdkv200.Hisiv200Camera;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.camera.lingtong.GpCheckThread;
import com.garsavex.okcam.camera.mstar.CameraCommand;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.novatek.NovatekCheckThread;
import com.garsavex.okcam.camera.novatek.NovatekHeartBeatTask;
import com.garsavex.okcam.camera.novatek.entity.WifiInfoResponse;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.camera.product.ISunplusCamera;
import com.garsavex.okcam.camera.sunplus.SunplusCamera;
import com.garsavex.okcam.camera.sunplus.tool.AllWinnerV3Camera;
import com.garsavex.okcam.camera.sunplus.tool.AllWinnerV3RtnMsg;
import com.garsavex.okcam.camera.sunplus.tool.IAllWinnerV3Camera;
import com.garsavex.okcam.data.db.WifiDao;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.PlatformEnum;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.util.concurrent.Callable;

public class CameraFactory extends AbstractCameraFactory {

    private static final String TAG = "CameraFactory";
    /**
     * Handler message codes differ from these IDs except for MSTAR (5) and HISI_REV200 (11).
     * Sunplus, Novatek and GP are reported as codes 3, 1 and 6, and callBack maps those back to
     * ID_SUNPLUSE, ID_Novatek and ID_GP.
     */
    public static final int ID_SUNPLUSE = 0x0001;
    public static final int ID_Novatek = 0x0002;//诺瓦泰克
    public static final int ID_GP = 0x0004;

    public static final int ID_MSTAR = 0x0005;//mstar

    public static final int ID_HISI = 0x0006;//hisi  海思
    public static final int ID_HISI_V200 = 0x0008;//海思V200
    public static final int ID_HISI_REV200 = 0x000B;//海思REV200

    /**
     * Holds 0 until callBack or the GP probe sets it; isRecording reads it to pick which recording
     * flag to return.
     */
    public static int PRODUCT;

    /**
     * Incremented by every non-test-mode authorization callback, whatever the code; the 0x00
     * handler authorizes again only when this is above zero.
     */
    public static int device_num;

    /**
     * Camera objects are created together in getInstance and stay null until its first call.
     */
    private static ISunplusCamera curSunplusCamera;
    private static HisiCamera mHisiCamera;

    private static IGPCamera curGPCamera;
    private static Hisiv200Camera curHisiv200Camera;
    private static HisiRev200Camera hisiRev200Camera;

    private static IAllWinnerV3Camera curIAllWinnerV3Camera;

    /**
     * volatile, so the double-checked read in getInstance sees a fully published instance.
     */
    private static volatile CameraFactory INSTANCE;
    public static final String KEY_LAST_SSID = "last_ssid";
    /**
     * Written on the IO executor by sendSearchDevice, or by the Novatek probe from the camera's
     * reply; read in handler callbacks and passed to callBack.
     */
    private String mSsid = "";

    private CameraFactory() {

    }

    public String getSsid() {
        return mSsid;
    }


    /**
     * A single listener: setting a new one replaces the old, and while it is null results are
     * dropped.
     */
    private CameraCtrlCallback mCameraCtrlCallback;

    public void setCameraCtrlCallback(CameraCtrlCallback cameraCtrlCallback) {
        mCameraCtrlCallback = cameraCtrlCallback;
    }

    /**
     * Receives 0 when nothing was found, -1 when authorization rejects the device, and otherwise
     * the message code callBack handled (1, 3, 5, 6, 11 or 12).
     */
    public interface CameraCtrlCallback {
        void handlerCallback(CameraFactoryRtnMsg msg);
    }

    public HisiCamera getHisiCamera() {
        return mHisiCamera;
    }

    public Hisiv200Camera getCurHisiv200Camera() {
        return curHisiv200Camera;
    }

    public HisiRev200Camera getHisiRev200Camera() {
        return hisiRev200Camera;
    }

    public boolean isConnected = false;

    // 消息码: 1 诺瓦泰克, 3 sunplus, 5 mstar, 6 GP, 11 海思REV200, 12 AllWinner V3
    private void callBack(Integer msgType, String ssid) {
        // Every case stores the SSID and the connected network ID before notifying the UI. A code
        // with no case notifies nothing.
        WifiManager wifiManager = (WifiManager) App.getInstance().
                getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        switch (msgType) {
            case 3:
                PRODUCT = ID_SUNPLUSE;
                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(3));

                break;
            // The running heartbeat is stopped before a new one starts, so repeated Novatek
            // results leave only one task running.
            case 1:
                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                if (heartBeatTask != null) {
                    heartBeatTask.stop();
                }
                heartBeatTask = new NovatekHeartBeatTask();
                heartBeatTask.start();
                PRODUCT = ID_Novatek;
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(1));

                break;
            case ID_HISI_REV200:
                PRODUCT = ID_HISI_REV200;

                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();

                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(ID_HISI_REV200));

                break;
            case ID_MSTAR:
                PRODUCT = ID_MSTAR;

                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(ID_MSTAR));

                break;
            case 6:
                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                PRODUCT = ID_GP;
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(6));

                break;
            // This case leaves PRODUCT at its earlier value, so isRecording keeps following
            // whichever product was set before.
            case 12: // AllWinner V3
                SpUtils.putString(CameraConstant.CAMERA_SSID, ssid);
                CameraManager.recordNetworkId = wifiManager.getConnectionInfo().getNetworkId();
                if (mCameraCtrlCallback != null)
                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(12));
                break;
        }
    }

    /**
     * The first call builds the singleton and all six camera objects under the class lock; later
     * calls return the same instance.
     */
    public static CameraFactory getInstance() {
        //单例
        if (INSTANCE == null) {
            synchronized (CameraFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CameraFactory();
                    mHisiCamera = new HisiCamera();
                    curHisiv200Camera = new Hisiv200Camera();
                    hisiRev200Camera = new HisiRev200Camera();
                    curSunplusCamera = new SunplusCamera();
                    curGPCamera = new GPCamera();
                    curIAllWinnerV3Camera = new AllWinnerV3Camera();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Built with no Looper argument, so it runs on the looper of the thread that first calls
     * getInstance. msg.what is the probe's result code: 0x00 means nothing was found, and any
     * other code is handed to callBack after authorization.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0x00:
                    // Reports 0 to the listener before any authorization runs, so the UI learns of
                    // the failed search at once.
                    WifiUtil.setDefaultNetwork(false);
                    if (mCameraCtrlCallback != null) {
                        mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(0));
                    }

                    if (device_num > 0) {
                        // Uses the stored DEVICE_UID, falling back to the literal "bssid" when
                        // none is saved. On code 0 or 1, callBack receives what, which is 0 here.
                        String uid = SpUtils.getString("DEVICE_UID", "bssid");
                        AuthorizationClient.authorize(uid, code -> {

                            switch (code) {
                                case 0:
                                case 1:
                                    if (!TextUtils.isEmpty(mSsid)) {
                                        // Strips double quotes from the SSID, e.g. "\"CAM01\""
                                        // becomes CAM01, before it is stored under CAMERA_SSID.
                                        mSsid = mSsid.replaceAll("\"", "");
                                    }
                                    callBack(what, mSsid);
                                    break;
                                case 2:
                                    WifiUtil.setDefaultNetwork(false);
                                    if (mCameraCtrlCallback != null) {
                                        mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(-1));
                                    }
                                    break;
                            }
                        });
                    }
                    break;
                default:
                    // Any non-zero code lands here; the current BSSID is the identity sent for
                    // authorization.
                    String bssid = WifiUtil.getInstance().currentBssid(AppGlobals.getApplication());

                    // In test mode only code 1 is accepted and every other code reports -1.
                    // device_num is not counted and quotes are not stripped.
                    if (App.isTestMode) {
                        AuthorizationClient.authorize(bssid, new AuthorizationClient.AuthorizationCallback() {
                            @Override
                            public void callback(int code) {
                                switch (code) {
                                    //认证成功
                                    case 1:
                                        callBack(what, mSsid);
                                        break;
                                    default:
                                        if (mCameraCtrlCallback != null) {
                                            mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(-1));
                                        }
                                        break;
                                }
                            }
                        });
                    } else {
                        // Codes 0 and 1 accept and code 2 rejects; any other code notifies
                        // nothing.
                        AuthorizationClient.authorize(bssid, code -> {
                            device_num++;
                            switch (code) {
                                case 0:
                                case 1:
                                    if (!TextUtils.isEmpty(mSsid)) {
                                        mSsid = mSsid.replaceAll("\"", "");
                                    }
                                    callBack(what, mSsid);
                                    break;
                                case 2:
                                    WifiUtil.setDefaultNetwork(false);
                                    if (mCameraCtrlCallback != null) {
                                        mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(-1));
                                    }
                                    break;
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Set by searchDeviceByProduct and cleared by searchAllDevice. It tells the AllWinner 204
     * handler whether to start a full search or to continue with the MStar, Sunplus and GP probes.
     */
    private boolean isSearchByProduct = false;
    /**
     * The AllWinner search's result arrives here and is handled through UIUtils.post. 205 reports
     * AllWinner (code 12), 204 continues the search, and other ret values do nothing.
     */
    private IAllWinnerV3Camera.OperateCallbackListener quanzhiOperateCallBack = new IAllWinnerV3Camera.OperateCallbackListener() {

        @Override
        public void handlerCallBack(AllWinnerV3RtnMsg msg) {
            Log.e("dsds", "dsdsdsdsd");
            UIUtils.post(() -> {

                switch (msg.ret) {
                    case 204:
                        // The flag is cleared before the new thread starts, and searchAllDevice
                        // clears it again. The probes do blocking network calls, so they run off
                        // this callback.
                        if (isSearchByProduct) {
                            isSearchByProduct = false;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    searchAllDevice();
                                }
                            }).start();
                        } else {
                            new Thread(() -> {
                                String rts = CameraCommand.sendRequest(CameraCommand.commandQueryAV1Url());
                                if (!TextUtils.isEmpty(rts)) {
                                    try {
                                        String temp = null;
                                        // A reply containing "Camera.Preview.RTSP.av=2" followed
                                        // by a line break gives temp "2" and the stream
                                        // /liveRTSP/v1. A reply without the key throws
                                        // ArrayIndexOutOfBoundsException, which the catch handles.
                                        temp = rts.split("Camera.Preview.RTSP.av=")[1];
                                        temp = temp.split(System.getProperty("line.separator"))[0];
                                        switch (temp) {
                                            case "1":
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av1";
                                                break;
                                            case "2":
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/v1";
                                                break;
                                            case "3":
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av2";
                                                break;
                                            case "4":
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av4";
                                                break;
                                            // searchDeviceByProduct takes "4/5" as 4 too.
                                            case "4/5":
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av4";
                                                break;
                                            // Unknown values fall back to the av1 stream, the same
                                            // as "1".
                                            default:
                                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av1";
                                                break;
                                        }
                                        sendMessage(ID_MSTAR);
                                    } catch (Exception e) {
                                        // After a parse failure, a positive WifiUtil.checkNetwork
                                        // reports code 1 (Novatek), and otherwise 0x00 reports
                                        // nothing found.
                                        if (WifiUtil.checkNetwork(UIUtils.getContext(), 0)) {
                                            sendMessage(1);
                                        } else {
                                            sendMessage(0x00);
                                        }
                                    }

                                } else {
                                    // An empty MStar reply moves on to Sunplus and then GP; 0x00
                                    // is sent only when both fail.
                                    if (curSunplusCamera.prepareSession()) {
                                        curSunplusCamera.getSunplusSession().checkWifiConnection();
                                        sendMessage(3);
                                    } else {
                                        if (curGPCamera.connectGpWifi()) {
                                            sendMessage(6);
                                        } else
                                            sendMessage(0x00);
                                    }
                                }
                            }).start();
                        }
                        break;
                    case 205:
                        sendMessage(12);

                        break;
                }

            });

        }
    };

    public ISunplusCamera getSunplusCamera() {
        return curSunplusCamera;
    }

    /**
     * Returns true at once; the outcome comes later through mCameraCtrlCallback.
     */
    public boolean sendSearchDevice() {
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            WifiDao wifiDao = new WifiDao();
            mSsid = WifiUtil.getInstance().currentSSid(AppGlobals.getApplication());
            if (!TextUtils.isEmpty(mSsid)) {
                // A stored record for this SSID, written by insertWifi2DB, decides which product
                // is probed first.
                WifiBean wifiInfo = wifiDao.getWifi(mSsid);
                if (wifiInfo != null) {
                    mSsid = WifiUtil.getInstance().currentSSid(AppGlobals.getApplication());
                    searchDeviceByProduct(wifiInfo.product);
                    return;
                }
            }

            String ip = WifiUtil.getCameraIp();
            LogUtils.logCommand(PlatformEnum.ALL.name(), "sendSearchDevice cameraIp", ip);

            // With no stored record, Novatek is probed first; if that fails it falls back to
            // searchAllDevice.
            searchDeviceByProduct(ID_Novatek);
        });

        return true;
    }


    /**
     * Each case either sends a result code or falls back to searchAllDevice. Product values with
     * no case, such as ID_HISI or ID_HISI_V200, send no message and leave isSearchByProduct true.
     */
    private void searchDeviceByProduct(int product) {
        isSearchByProduct = true;
        switch (product) {
            case ID_SUNPLUSE:
                boolean tag = curSunplusCamera.prepareSession();
                if (tag) {
                    Log.e("dsdsds.", "开始");
                    sendMessage(3);
                } else {
                    Log.e("dsdsds", "发送失败");
                    searchAllDevice();
                }
                break;
            case ID_Novatek:
                if (CameraUtils.checkNetwork()) {

                    // When the phone reports no SSID, command 3029 is sent to the camera and the
                    // reply is parsed as a WifiInfoResponse. Its SSID is kept only if
                    // CameraUtils.checkSsid accepts it; otherwise 0x00 is sent.
                    if (TextUtils.isEmpty(WifiUtil.getInstance().currentSSid(App.getInstance()))) {
                        String rts = CameraUtils.sendCmdSync(3029, "1");
                        WifiInfoResponse response = new DomParseUtils().parseSimpleXml(rts, WifiInfoResponse.class);
                        if (response != null && CameraUtils.checkSsid(response.SSID)) {
                            SpUtils.putString(CameraConstant.CAMERA_SSID, response.SSID);
                            mSsid = response.SSID;
                            sendMessage(1);
                        } else {
                            sendMessage(0x00);
                        }
                    } else {
                        sendMessage(1);
                    }
                } else {
                    searchAllDevice();
                }
                break;
            case ID_GP:
                if (curGPCamera.connectGpWifi()) {
                    sendMessage(6);
                    // Set here after the message is queued; callBack sets the same value again
                    // when code 6 is handled.
                    PRODUCT = ID_GP;
                } else {
                    searchAllDevice();
                }
                break;
            case ID_MSTAR:
                String rts = CameraCommand.sendRequest(CameraCommand.commandQueryAV1Url());
                if (!TextUtils.isEmpty(rts)) {
                    try {

                        // "4/5" is taken as 4, as the AllWinner 204 path takes it; another value
                        // that is not an integer throws, and the catch runs searchAllDevice.
                        String av = rts.split("Camera.Preview.RTSP.av=")[1].split(System.getProperty("line.separator"))[0];
                        int value = "4/5".equals(av) ? 4 : Integer.valueOf(av);
                        // For example "av=3" parses to 3 and selects /liveRTSP/av2; "av=4/5"
                        // selects av4.
                        switch (value) {
                            case 1:
                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av1";
                                break;
                            case 2:
                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/v1";
                                break;
                            case 3:
                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av2";
                                break;
                            case 4:
                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av4";
                                break;
                            default:
                                MstarCamera.URL_STREAM = "rtsp://" + MstarCamera.CAM_IP + "/liveRTSP/av1";
                                break;
                        }
                        // The time-setting request runs after the stream URL is chosen and before
                        // ID_MSTAR is reported.
                        CameraCommand.sendRequest(CameraCommand.commandCameraTimeSettingsUrl());//更新主机时间
                        sendMessage(ID_MSTAR);
                    } catch (Exception e) {
                        searchAllDevice();

                    }
                } else {
                    searchAllDevice();
                }
                break;

            case ID_HISI_REV200:
                // All three Hisi objects get the same address before the REV200 probe, where
                // getDeviceAttr returning -1 counts as not found.
                String ip = getCameraIp();
                hisiRev200Camera.setIP(ip);
                // The preview's stream URL comes from the sdk object and formatting uses the v200
                // one, so both get the address too.
                mHisiCamera.setIP(ip);
                curHisiv200Camera.setIP(ip);
                int ret = hisiRev200Camera.getDeviceAttr(new Common.DeviceAttr());
                if (-1 == ret) {
                    searchAllDevice();
                } else {

                    // Sent directly, unlike sendMessage, so an earlier pending ID_HISI_REV200
                    // message is not removed first.
                    mHandler.sendEmptyMessage(CameraFactory.ID_HISI_REV200);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Started by callBack for code 1; replaced on the next Novatek result and stopped in
     * deInitCamera.
     */
    private NovatekHeartBeatTask heartBeatTask;




    /**
     * Stops the heartbeat and clears the field, so a later Novatek result starts a fresh task.
     */
    public void deInitCamera(Activity context) {
        if (heartBeatTask != null) {
            heartBeatTask.stop();
            heartBeatTask = null;
        }
        curIAllWinnerV3Camera.deInitCamera(context);
    }

    /**
     * Registers quanzhiOperateCallBack, through which the AllWinner search's 204/205 results
     * continue the detection chain.
     */
    public void initCamera(Activity context) {
        curIAllWinnerV3Camera.initCamera(context);
        curIAllWinnerV3Camera.setCallbackListener(quanzhiOperateCallBack);

    }

    /**
     * 搜索所有设备: Novatek, GP, Hisi REV200, then the AllWinner search, whose 205 reports
     * AllWinner and whose 204 goes on to MStar, Sunplus and GP before reporting 0x00.
     */
    private void searchAllDevice() {
        // Clearing the flag means a 204 from the AllWinner search goes to the MStar chain rather
        // than starting this full search again.
        isSearchByProduct = false;
        String ip = getCameraIp();
        hisiRev200Camera.setIP(ip);
        mHisiCamera.setIP(ip);
        curHisiv200Camera.setIP(ip);
        // Each probe runs in turn on the calling thread; the first that succeeds sends its code
        // and the later probes are skipped.
        if (found(new NovatekCheckThread())) {
            sendMessage(1);
        } else if (found(new GpCheckThread())) {
            sendMessage(6);
        } else if (hisiRev200Camera.getDeviceAttr(new Common.DeviceAttr()) != -1) {
            sendMessage(ID_HISI_REV200);
        } else {
            curIAllWinnerV3Camera.sendSearchDevice();
        }
    }

    /**
     * Calls the check in place. A null result or any exception counts as not found.
     */
    private static boolean found(Callable<Camera> check) {
        try {
            return check.call() != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Uses the DHCP server address, or the gateway when the server reads 0.0.0.0. The fixed
     * address is used only when there is no DhcpInfo. The okcam.camera.host setting, which
     * WifiUtil.getCameraIp reads, wins here too, so Hisi goes where Novatek and GP go.
     */
    private String getCameraIp() {
        if (System.getProperty("okcam.camera.host") != null) return WifiUtil.getCameraIp();
        WifiManager wifiManager = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo != null) {
            if (intToIp(dhcpInfo.serverAddress).isEmpty() || intToIp(dhcpInfo.serverAddress).equals("0.0.0.0"))
                return intToIp(dhcpInfo.gateway);
            else
                return intToIp(dhcpInfo.serverAddress);
        }
        return CameraConstant.fixedHost("192.168.1.254");
    }

    public String intToIp(int i) {

        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    /**
     * Dropping pending copies of the same code first lets repeated reports of one result be
     * handled once.
     */
    private void sendMessage(int what) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessage(what);
    }


    /**
     * The stored product lets the next sendSearchDevice on this SSID probe that product first.
     */
    public void insertWifi2DB(Context context, int product) {
        WifiDao wifiDao = new WifiDao();
        WifiBean wifiInfo = new WifiBean();
        wifiInfo.netId = WifiUtil.getInstance().currentNetworkId(context);
        wifiInfo.BSSID = WifiUtil.getInstance().currentBssid(context);
        wifiInfo.SSID = WifiUtil.getInstance().currentSSid(context);
        wifiInfo.netId = WifiUtil.getInstance().currentNetworkId(context);
        wifiInfo.product = product;
        wifiDao.insertWifi(wifiInfo);
    }

    /**
     * Only Novatek reads CameraUtils.isRecording; every other PRODUCT value, including 0 before
     * detection, reads MstarCamera.IS_RECORDING.
     */
    public boolean isRecording() {

        if (PRODUCT == CameraFactory.ID_Novatek) {
            return CameraUtils.isRecording;
        } else {
            return MstarCamera.IS_RECORDING;
        }
    }
}
