/*
 * Runs the dash-cam connect screen. A tap, or a return from Wi-Fi settings, starts a probe through
 * CameraConnectManager, and the camera family it reports decides which preview activity opens.
 * Most successful branches store the camera's SSID, firmware version and time in a device list
 * kept by SpUtils under "DEVICE_LIST". They also write the Wi-Fi to the database through
 * CameraFactory and keep the network id in CameraManager.recordNetworkId. A Handler runs the
 * retries and dialogs, and a broadcast receiver returns to the main tab when the camera network
 * drops. For GP cameras a menu XML is parsed to ask the camera for its settings and to pull out
 * firmware details.
 */
package com.garsavex.okcam.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.util.IOUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.Firmware;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.Camera;
import com.garsavex.okcam.CameraConnectManager;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.ConnStep1Activity;
import com.garsavex.okcam.camera.ProductEnum;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.bean.CameraFactoryRtnMsg;
import com.garsavex.okcam.camera.bean.DeviceBean;
import com.garsavex.okcam.camera.hisi.preview.HisiPreviewActivity;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.camera.lingtong.preview.GPPreviewActivity;
import com.garsavex.okcam.camera.mstar.preview.MstarPreviewActivity;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.preview.NovatekPreviewActivity;
import com.garsavex.okcam.camera.novatek.settting.subsetting.NovatekUpdateSettingActivity;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.camera.sunplus.preview.SunplusPreviewNewActivity;
import com.garsavex.okcam.data.db.AuthenticationDao;
import com.garsavex.okcam.databinding.FragmentSimpleApplicationBinding;
import com.garsavex.okcam.ui.activity.AddDeviceActivity;
import com.garsavex.okcam.ui.activity.DeviceAddGuideActivity;
import com.garsavex.okcam.ui.activity.WebViewActivity;
import com.garsavex.okcam.ui.adapter.ImageAdapter;
import com.garsavex.okcam.ui.dialog.ConnectErrorDialog;
import com.garsavex.okcam.util.AdvUtil;
import com.garsavex.okcam.util.Dateutil;
import com.garsavex.okcam.util.GpsUtil;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.questionlibrary.PlatformEnum;
import com.garsavex.questionlibrary.utils.LogUtils;

import generalplus.com.GPCamLib.CamWrapper;
import generalplus.com.GPCamLib.GPXMLParse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class SimpleApplicationFragment extends BaseFragment<FragmentSimpleApplicationBinding> implements View.OnClickListener, LifecycleOwner {
    private String TAG = "SimpleApplicationFragment";
    /**
     * Posted when a probe finds no camera. Handling it dismisses the wait dialog and shows the
     * dialog that leads to Wi-Fi settings. Each sender first removes any queued copy, so only one
     * can be pending.
     */
    private static final int MSG_CAMERA_UNCONNECT = 2;
    /**
     * Reset to 0 by onResume each time a user-started check begins, so every return from settings
     * gets the full retry budget of message 1001.
     */
    private int retryCount = 0; // 连接失败重试次数
    /**
     * Built with the no-argument constructor, so it serves the looper of the thread that creates
     * the fragment. It reacts only to codes 1001, -1 and MSG_CAMERA_UNCONNECT and ignores all
     * others.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001: // 判断连接是否成功，否则重试5次
                    // Once CameraUtils.checkSsid accepts the current network, the probe starts and
                    // no further 1001 is posted.
                    if (CameraUtils.checkSsid(mContext)) {
                        checkConnected();
                    } else {
                        // The post-increment compares the old value. Counts 0 through 4 each
                        // re-post the message 2000 ms later, which gives five retries after the
                        // first delayed check, about twelve seconds in all. On the sixth miss the
                        // wait dialog is dropped and the user gets no further prompt.
                        if (retryCount++ < 5) {
                            sendEmptyMessageDelayed(msg.what, 2000);
                        } else {
                            WaitDialog.dismiss();
                        }
                    }
                    break;
                case -1:
                    // In test mode the toast also shows the access point's BSSID, so the
                    // unauthorized unit can be told apart. Otherwise a plain message is shown.
                    if (App.isTestMode) {
                        final String currentBssid = WifiUtil.getInstance().currentBssid(mContext);
                        ToastUtil.showShortToast(mContext, getString(R.string.devices_unauthorized_format, currentBssid));
                    } else {
                        ToastUtil.showShortToast(mContext, R.string.devices_unauthorized);
                    }
                    break;
                case MSG_CAMERA_UNCONNECT:
                    isToCameraPreview = true;
                    WaitDialog.dismiss();
                    showConnectCameraDialog();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Fetched in onStart from the application context. The connect callbacks read its current
     * connection's network id to fill CameraManager.recordNetworkId.
     */
    private WifiManager mWifiManager;
    /**
     * Mirrors setUserVisibleHint. showBottomSheetDialog does nothing while this is false.
     */
    private boolean isVisiable = true;
    private ImageAdapter advAdapter = null;

    /**
     * Created lazily by ReadDefaultMenu or ReadXml, whichever runs first, and then reused.
     */
    private GPXMLParse m_GPXMLParse;
    /**
     * Filled once by ReadXml. While it is non-null, ReadXml returns at once and ReadDefaultMenu
     * skips its Menu.xml attempt.
     */
    private ArrayList<GPXMLParse.GPXMLCategory> m_xmlGategory;
    /**
     * Reloaded from SpUtils at the start of every connect callback, so isContain compares against
     * the stored list rather than an older copy.
     */
    private List<Firmware> stringList = new ArrayList<>();

    /**
     * Maps the factory result code to a camera family: 6 GP, 1 Novatek, 3 Sunplus, 11 Hisi, 5
     * MStar, -1 unauthorised, 0 no camera. The second argument of insertWifi2DB differs per family:
     * 4, 2, 1, 11 and 5 respectively.
     */
    private CameraFactory.CameraCtrlCallback mCameraCtrlCallback = new CameraFactory.CameraCtrlCallback() {
        @Override
        public void handlerCallback(CameraFactoryRtnMsg backMsg) {
            WaitDialog.dismiss();
            Intent intent = new Intent();
            // Dropping a queued "no camera" message first stops that dialog from appearing after a
            // real camera result has arrived. The no-camera branch below posts a fresh one anyway.
            handler.removeMessages(MSG_CAMERA_UNCONNECT);
            stringList = SpUtils.getDevice("DEVICE_LIST");
            Firmware firmware = new Firmware();
            switch (backMsg.ret) {
                case 6: // GP
                    isToCameraPreview = true;
                    hidepDialog();
                    // The SSID saved under "camera_ssid" wins. Only when it is empty is the name
                    // of the Wi-Fi currently joined used.
                    if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                        firmware.name = SpUtils.getString("camera_ssid", "");
                    } else {
                        firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                    }

                    firmware.version = SpUtils.getString("camera_firmware_version", "");
                    // Stamped as year/month/day hour:minute:second at the moment the callback
                    // runs.
                    firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                    // Devices are keyed by name. Reconnecting to a known SSID adds no row and does
                    // not refresh the stored version or time.
                    if (!isContain(firmware.name)) {
                        stringList.add(firmware);
                        SpUtils.putDevice("DEVICE_LIST", stringList);
                    }
                    CameraFactory.getInstance().insertWifi2DB(mContext, 4);
                    CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                    // The preview is started from whatever activity App reports as current. If
                    // there is none, the device is still recorded, but no preview opens.
                    Activity mCurrentActivity = App.getCurrentActivity();
                    if (mCurrentActivity != null) {
                        intent.setClass(mCurrentActivity, GPPreviewActivity.class);
                        mCurrentActivity.startActivity(intent);
                    }
                    break;
                case 1: // Novatek
                    isToCameraPreview = true;
                    CameraFactory.getInstance().insertWifi2DB(mContext, 2);
                    // getCameraType answers asynchronously, so the preview starts before the
                    // camera's type and version are stored.
                    getCameraType();
                    Activity mCurrentActivity1 = App.getCurrentActivity();
                    if (mCurrentActivity1 != null) {
                        intent.setClass(mCurrentActivity1, NovatekPreviewActivity.class);
                        mCurrentActivity1.startActivity(intent);
                    }
                    break;
                case 3: // Sunplus
                    if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                        firmware.name = SpUtils.getString("camera_ssid", "");
                    } else {
                        firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                    }
                    firmware.version = SpUtils.getString("camera_firmware_version", "");
                    firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                    if (!isContain(firmware.name)) {
                        stringList.add(firmware);
                        SpUtils.putDevice("DEVICE_LIST", stringList);
                    }

                    isToCameraPreview = true;
                    hidepDialog();
                    CameraFactory.getInstance().insertWifi2DB(mContext, 1);

                    CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();

                    Activity mCurrentActivity2 = App.getCurrentActivity();
                    if (mCurrentActivity2 != null) {
                        intent.setClass(App.getInstance(), SunplusPreviewNewActivity.class);
                        mCurrentActivity2.startActivity(intent);
                    }
                    break;
                case 11: // Hisi
                case 5: // MStar: as Hisi, with its own preview
                    WaitDialog.dismiss();
                    if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                        firmware.name = SpUtils.getString("camera_ssid", "");
                    } else {
                        firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                    }
                    firmware.version = SpUtils.getString("camera_firmware_version", "");
                    firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                    if (!isContain(firmware.name)) {
                        stringList.add(firmware);
                        SpUtils.putDevice("DEVICE_LIST", stringList);
                    }
                    isToCameraPreview = true;
                    CameraFactory.getInstance().insertWifi2DB(mContext, backMsg.ret);
                    CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                    Activity mCurrentActivity4 = App.getCurrentActivity();
                    if (mCurrentActivity4 != null) {
                        // The target is chosen by comparing the result code with
                        // CameraFactory.ID_MSTAR. Any other code reaching this case opens the
                        // other preview.
                        intent.setClass(mCurrentActivity4, backMsg.ret == CameraFactory.ID_MSTAR ? MstarPreviewActivity.class : HisiPreviewActivity.class);
                        mCurrentActivity4.startActivity(intent);
                    }
                    break;
                case -1:
                    // The toast goes through the handler's -1 case, which picks the test-mode or
                    // plain wording.
                    handler.sendEmptyMessage(-1);
                    break;
                case 0: // no camera
                    // Undoes the network binding set before the probe, so ordinary traffic is no
                    // longer held on the camera's Wi-Fi.
                    WifiUtil.setDefaultNetwork(false);
                    handler.removeMessages(MSG_CAMERA_UNCONNECT);
                    handler.sendEmptyMessage(MSG_CAMERA_UNCONNECT);
                    // Logs the camera address, whether location permission is held, and the SSID.
                    // Android reports the SSID only with location permission, so these three lines
                    // show why detection failed.
                    LogUtils.logCommand(PlatformEnum.ALL.name(), "no device:camera ip", WifiUtil.getCameraIp());
                    String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                    LogUtils.logCommand(PlatformEnum.ALL.name(), "location permission", EasyPermissions.hasPermissions(getContext(), permissions) + "");
                    LogUtils.logCommand(PlatformEnum.ALL.name(), "ssid", WifiUtil.getInstance().currentSSid(getContext()));
                    break;
                default:
                    break;
            }
            // A second dismiss after the branches, because some of them open dialogs or post
            // messages after the first one.
            WaitDialog.dismiss();
        }
    };
    private String firmware_version;
    /**
     * Counts retries inside getGPXMLInfo. ReadDefaultMenu resets it to 0 before each new attempt.
     */
    private int getGpXmlcount = 0;

    /**
     * Result of the latest getGPXMLInfo call: true only when Menu.xml yielded at least one
     * category.
     */
    boolean gpxmlInfoFlag = false;


    /**
     * Sets up the camera factory, the advert gallery and the Wi-Fi receiver. onDestroy undoes the
     * first and last.
     */
    @Override
    protected void initData(Bundle bundle) {
        CameraFactory.getInstance().initCamera(getActivity());
        initAdvertisement();
        registerWifi();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
    }

    @Override
    protected void initEvent() {
        mBinding.llAddDevice.setOnClickListener(this);
        mBinding.ivAddDevice.setOnClickListener(this);
        mBinding.llConnectDevice.setOnClickListener(this);
        mBinding.tvConnect.setOnClickListener(this);
        mBinding.ivHelp.setOnClickListener(this);
        mBinding.tvWifiName.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_simple_application;
    }

    /**
     * Linear search of Constant.deviceDatas by exact name. Returns the first match, or null when
     * none has that name.
     */
    private DeviceBean getDeviceBeanByName(String name) {
        for (DeviceBean deviceBean : Constant.deviceDatas) {
            if (deviceBean.name.equals(name)) {
                return deviceBean;
            }
        }
        return null;
    }

    /**
     * Creates the adapter before the loop so that AdvUtil.getAdv can fill advert slots 0, 1 and 2
     * into it.
     */
    private void initAdvertisement() {
        advAdapter = new ImageAdapter(mContext);
        mBinding.gallery.setAdapter(advAdapter);
        for (int i = 0; i < 3; i++) {
            AdvUtil.getAdv(i, advAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_device:
            case R.id.iv_add_device:
                startActivity(new Intent(getContext(), AddDeviceActivity.class));
                break;
            case R.id.iv_help:
                startActivity(new Intent(getContext(), DeviceAddGuideActivity.class));
                break;
            case R.id.tv_wifi_name:
                // fromUser makes the next onResume start a connection check once the user comes
                // back from the connection guide.
                fromUser = true;
                startActivity(new Intent(getContext(), ConnStep1Activity.class));
                break;
            case R.id.ll_connect_device:
            case R.id.tv_connect:
                // Refuses to start while CameraManager reports the camera busy, so two operations
                // never overlap.
                if (CameraManager.isCameraBusy) {
                    ToastUtil.showShortToast(mContext, R.string.camera_isbusy);
                    return;
                }
                // Only test mode demands that location (GPS) be on before connecting.
                if (App.isTestMode) {
                    if (!GpsUtil.isOPen(mContext)) {
                        showToast(R.string.open_gps);
                        return;
                    }
                }
                // When no camera is marked connected, the user is sent to system Wi-Fi settings.
                // The check then runs in onResume on return, because fromUser is set.
                if (!CameraFactory.getInstance().isConnected) {
                    fromUser = true;
                    WifiUtil.getInstance().gotoWifiSetting(getContext());
                } else {
                    WaitDialog.show((AppCompatActivity) getActivity(), R.string.wifi_waitdownload);
                    final String currentBssid = WifiUtil.getInstance().currentBssid(mContext);
                    AuthenticationDao dao = new AuthenticationDao();
                    dao.getAuthentication(currentBssid);
                    WaitDialog.show((AppCompatActivity) getActivity(), R.string.wifi_waitdownload);
                    // 强制使用当前wifi
                    WifiUtil.setDefaultNetwork(true);
                    // Handles the result like mCameraCtrlCallback, but receives a Camera enum. GP
                    // and NOVATEK are handled inline, and the remaining values go to the numeric
                    // handler.
                    CameraConnectManager.getInstance().connect(new CameraConnectManager.CameraCtrlCallback() {
                        @Override
                        public void handlerCallback(Camera backMsg) {
                            WaitDialog.dismiss();
                            Intent intent = new Intent();
                            handler.removeMessages(MSG_CAMERA_UNCONNECT);
                            stringList = SpUtils.getDevice("DEVICE_LIST");
                            Firmware firmware = new Firmware();
                            switch (backMsg) {
                                case GP:
                                    isToCameraPreview = true;
                                    hidepDialog();
                                    if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                                        firmware.name = SpUtils.getString("camera_ssid", "");
                                    } else {
                                        firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                                    }

                                    firmware.version = SpUtils.getString("camera_firmware_version", "");
                                    firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                                    if (!isContain(firmware.name)) {
                                        stringList.add(firmware);
                                        SpUtils.putDevice("DEVICE_LIST", stringList);
                                    }
                                    CameraFactory.getInstance().insertWifi2DB(mContext, 4);
                                    CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                                    Activity mCurrentActivity2 = App.getCurrentActivity();
                                    if (mCurrentActivity2 != null) {
                                        intent.setClass(mCurrentActivity2, GPPreviewActivity.class);
                                        mCurrentActivity2.startActivity(intent);
                                    }
                                    break;
                                case NOVATEK:
                                    isToCameraPreview = true;
                                    CameraFactory.getInstance().insertWifi2DB(mContext, 2);
                                    getCameraType();
                                    Activity mCurrentActivity1 = App.getCurrentActivity();
                                    if (mCurrentActivity1 != null) {
                                        intent.setClass(mCurrentActivity1, NovatekPreviewActivity.class);
                                        mCurrentActivity1.startActivity(intent);
                                    }
                                    break;
                                case CAMERA_UNAUTHORIZED:
                                    handler.sendEmptyMessage(-1);
                                    break;
                                case CAMERA_NO:
                                    WifiUtil.setDefaultNetwork(false);
                                    handler.removeMessages(MSG_CAMERA_UNCONNECT);
                                    handler.sendEmptyMessage(MSG_CAMERA_UNCONNECT);
                                    LogUtils.logCommand(PlatformEnum.ALL.name(), "no device:camera ip", WifiUtil.getCameraIp());
                                    String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                                    LogUtils.logCommand(PlatformEnum.ALL.name(), "location permission", EasyPermissions.hasPermissions(getContext(), permissions) + "");
                                    LogUtils.logCommand(PlatformEnum.ALL.name(), "ssid", WifiUtil.getInstance().currentSSid(getContext()));
                                    break;
                                default: // Sunplus, Hisi, MStar, AllWinner: the factory result handler
                                    // Wraps the enum's code in a CameraFactoryRtnMsg, so the
                                    // numeric switch in mCameraCtrlCallback chooses the preview
                                    // for these families.
                                    mCameraCtrlCallback.handlerCallback(new CameraFactoryRtnMsg(backMsg.code));
                                    break;
                            }
                            WaitDialog.dismiss();
                        }
                    });
                }
                break;

            default:
                break;
        }
    }
    /**
     * Dismisses any wait dialog first, so the notice is not hidden behind it. There is a single
     * confirm button and no action tied to it.
     */
    private void showUnAuthorizedDialog() {
        WaitDialog.dismiss();
        new AlertDialog.Builder(mContext).setTitle(R.string.notice)
                .setMessage(R.string.devices_unauthorized)
                .setNegativeButton(R.string.confirm, null)
                .create()
                .show();
    }

    /**
     * Linear scan of stringList by firmware name. name must be non-null, because equals is called
     * on it.
     */
    private boolean isContain(String name) {
        for (Firmware firmware : stringList) {
            if (name.equals(firmware.name))
                return true;
        }
        return false;
    }

    // 获取固件版本
    private String getFirmwareVersion() {

        String strFwVersion;
        strFwVersion = "";
        if (m_xmlGategory != null && m_xmlGategory.size() > 0) {
            for (int i = 0; i < m_xmlGategory.size(); i++) {
                for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                    long nID = Long.decode(m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID);
                    if (nID == GPXMLParse.Version_Setting_ID) {
                        strFwVersion = m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingCurrent;
                    }
                }
            }
        }
        return strFwVersion;
    }

    /**
     * Parses the file and, on an empty result, sleeps 200 ms and recurses. getGpXmlcount values 0,
     * 1 and 2 allow three retries, so there are four attempts and up to 600 ms blocked on the
     * calling thread. Success marks the camera menu as non-default and loads it through ReadXml.
     */
    private void getGPXMLInfo(String file){
        ArrayList<GPXMLParse.GPXMLCategory> list = m_GPXMLParse.GetGPXMLInfo(file);
        if(list.size()>0){
            CamWrapper.bIsDefault = false;
            ReadXml(file);
            LogUtils.e("9527  获取成功");
            gpxmlInfoFlag =true;
        }else{
            if(getGpXmlcount++<3){
                LogUtils.e("9527  获取失败 正在重试");
                SystemClock.sleep(200);
                getGPXMLInfo(file);
            }else{
                gpxmlInfoFlag =false;
                LogUtils.e("9527  获取失败 已超时");
            }
        }
    }

    // 解析默认菜单
    private boolean ReadDefaultMenu() {
        String strFileName;
        strFileName = IGPCamera.strSaveDirectory + "/" + "Menu.xml";

        if (m_GPXMLParse == null) {
            m_GPXMLParse = new GPXMLParse();
        }

        m_GPXMLParse.GetCategories();
        // 利用xml 解析部分GPXMLSetting 的内容
        if (m_xmlGategory == null) {
            // Resets the retry counter and flag so getGPXMLInfo starts a fresh four-attempt cycle.
            getGpXmlcount = 0;
            gpxmlInfoFlag = false;
            getGPXMLInfo(strFileName);
            if (gpxmlInfoFlag){
                return gpxmlInfoFlag;
            }
        }

        if (!gpxmlInfoFlag) {
            // Marks the default menu as active before loading it, mirroring the false that
            // getGPXMLInfo sets on success.
            CamWrapper.bIsDefault = true;
            int nLength;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            final File dir = new File(GPCamera.strSaveDirectory + "/");
            final File file = new File(dir, "Default_Menu.xml");

            // The asset is copied out only when no copy exists yet, in 1024-byte chunks until read
            // returns -1.
            if (!file.exists()) {
                AssetManager assets = UIUtils.getContext().getAssets();
                // 获取assets目录下的文件，返回字节输入流

                try {
                    inputStream = assets.open("Default_Menu.xml");

                    outputStream = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    while (true) {
                        nLength = inputStream.read(buf);
                        if (nLength != -1) {
                            outputStream.write(buf, 0, nLength);
                        } else {
                            break;
                        }
                    }
                    inputStream.close();
                    outputStream.close();

                } catch (IOException e) {
                    // On an I/O error the partial file is dropped, so a later call copies it again.
                    file.delete();
                    Log.e("tag", "Default_Menu.xml copy failed", e);
                } finally {
                    // Runs on the exception path as well, where the explicit closes above are
                    // skipped, so both streams are still released.
                    IOUtils.close(inputStream);
                    IOUtils.close(outputStream);
                }
            }
            strFileName = GPCamera.strSaveDirectory + "/" + "Default_Menu.xml";
            ReadXml(strFileName);
        }
        return false;
    }

    /**
     * Does real work only while m_xmlGategory is null. It parses the file into a new list, then
     * asks the camera for the current value of every setting in it, and finally stores firmware
     * details taken from the version setting.
     */
    private void ReadXml(String strFileName) {

        if (m_GPXMLParse == null) {
            m_GPXMLParse = new GPXMLParse();
        }
        // 利用xml 解析部分GPXMLSetting 的内容
        if (m_xmlGategory == null) {

            ArrayList<GPXMLParse.GPXMLCategory> m_xmlGategorytemp = m_GPXMLParse.GetGPXMLInfo(strFileName);
            m_xmlGategory = new ArrayList<>();
            m_xmlGategory.addAll(m_xmlGategorytemp);


            // request the current value of every menu setting
            long llID = 0;
            for (int i = 0; i < m_xmlGategory.size(); i++) {
                for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                    // Drops the two-character "0x" prefix and reads the rest as hex. For example,
                    // "0x0010" becomes 16. The int cast keeps only the low 32 bits.
                    String temp = m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID.substring(2);
                    llID = Long.parseLong(temp, 16);
                    CamWrapper.getComWrapperInstance().GPCamSendGetParameter((int) llID);
                }
            }
//取得固件版本号
            String firmwareVersion = getFirmwareVersion();
            if (firmwareVersion.length() == 0) {
                // An empty version string flags the wrapper's file as new.
                CamWrapper.getComWrapperInstance().setIsNewFile(true);
            } else {
                String[] strSplit = firmwareVersion.split(";");
                // Needs at least six ';'-separated fields: field 3 is stored as the factory and
                // field 5 as the product model. For example, "a;b;c;F;e;M" stores F and M,
                // together with the whole string as the firmware version.
                if (strSplit != null && strSplit.length > 5) {
                    SpUtils.putString("camera_firmware_version", firmwareVersion);
                    SpUtils.putString("camera_factory", strSplit[3]);
                    SpUtils.putString("camera_product_model", strSplit[5]);
                }
                // Applies only when the string holds exactly one "V". Each numeric dot-part after
                // it lowers nIndex by 8 from 24, so "V1.2.3" yields 16, 8 and then 0. A
                // non-numeric part throws NumberFormatException, which the empty catch absorbs,
                // ending the loop.
                int nIndex = 24;
                String[] strVerSplit = firmwareVersion.split("V");
                if (2 == strVerSplit.length) {
                    try {
                        strVerSplit = strVerSplit[1].split("\\.");
                        for (String v : strVerSplit) {
                            Integer.valueOf(v);
                            nIndex = nIndex - 8;
                            if (nIndex < 0)
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

    }


    private void showConnectCameraDialog() {

        // OK leads to system Wi-Fi settings so the user can join the camera. Cancel just closes
        // the dialog.
        new AlertDialog.Builder(mContext).setTitle(R.string.notice)
                .setMessage(R.string.wifi_checkmessage)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        WifiUtil.getInstance().gotoWifiSetting(mContext);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    private boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG1", "SimpleApplicationFragment onResume: " + 22222);

        // Acts only after this screen itself sent the user away (the Wi-Fi name, or connect while
        // disconnected). Clearing fromUser first means later resumes do nothing.
        if (fromUser) {

            fromUser = false;
            retryCount = 0;

            WaitDialog.show((AppCompatActivity) getActivity(), R.string.please_wait);

            // 判断是否从指定wifi连接
            if (CameraUtils.checkSsid(mContext)) {
                checkConnected();
            } else {
                // Android may take a moment to settle on the new network, so the first recheck
                // runs through handler message 1001 after 2 seconds.
                handler.sendEmptyMessageDelayed(1001, 2000);
            }
        }
    }

    private boolean isToCameraPreview;
    /**
     * Kept so showBottomSheetDialog won't open a second error dialog while one is showing.
     */
    private ConnectErrorDialog connectErrorDialog;
    private boolean fromUser = false;

    /**
     * Returns quietly when Wi-Fi is off. Unlike the onClick path, each camera result here also
     * marks CameraFactory connected, records "camera_added" and switches a DvrContainerFragment
     * parent to its info view.
     */
    private void checkConnected() {
        if (!WifiUtil.getInstance().isOpen(getContext())) {
            return;
        }
        WaitDialog.show((AppCompatActivity) getActivity(), R.string.please_wait);
        // 强制使用当前wifi
        WifiUtil.setDefaultNetwork(true);
        CameraConnectManager.getInstance().connect(new CameraConnectManager.CameraCtrlCallback() {
            @Override
            public void handlerCallback(Camera backMsg) {
                WaitDialog.dismiss();
                Intent intent = new Intent();
                stringList = SpUtils.getDevice("DEVICE_LIST");
                Firmware firmware = new Firmware();
                switch (backMsg) {
                    case NOVATEK:
                        CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                        // Requested before the device is recorded, but the reply comes later.
                        // firmware.version below therefore reads whatever version was stored
                        // before this connection.
                        getCameraType();
                        CameraFactory.getInstance().isConnected = true;
                        SpUtils.putBoolean("camera_added", true);
                        if (getParentFragment() instanceof DvrContainerFragment) {
                            ((DvrContainerFragment) getParentFragment()).toInfo();
                        }
                        if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                            firmware.name = SpUtils.getString("camera_ssid", "");
                        } else {
                            firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                        }
                        firmware.version = SpUtils.getString("camera_firmware_version", "");
                        firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                        if (!isContain(firmware.name)) {
                            stringList.add(firmware);
                            SpUtils.putDevice("DEVICE_LIST", stringList);
                        }

                        isToCameraPreview = true;
                        CameraFactory.getInstance().insertWifi2DB(mContext, 2);
                        CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                        Activity mCurrentActivity1 = App.getCurrentActivity();
                        if (mCurrentActivity1 != null) {
                            intent.setClass(mCurrentActivity1, NovatekPreviewActivity.class);
                            mCurrentActivity1.startActivity(intent);
                        }
                        break;
                    case GP:
                        // Runs first so that ReadXml can store "camera_firmware_version" from the
                        // camera menu before firmware.version reads it a few lines down.
                        ReadDefaultMenu();
                        CameraFactory.getInstance().isConnected = true;
                        SpUtils.putBoolean("camera_added", true);
                        if (getParentFragment() instanceof DvrContainerFragment) {
                            ((DvrContainerFragment) getParentFragment()).toInfo();
                        }
                        if (!TextUtils.isEmpty(SpUtils.getString("camera_ssid", ""))) {
                            firmware.name = SpUtils.getString("camera_ssid", "");
                        } else {
                            firmware.name = WifiUtil.getInstance().currentSSid(getContext());
                        }
                        firmware.version = SpUtils.getString("camera_firmware_version", "");
                        firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                        if (!isContain(firmware.name)) {
                            stringList.add(firmware);
                            SpUtils.putDevice("DEVICE_LIST", stringList);
                        }
                        CameraFactory.getInstance().insertWifi2DB(mContext, 4);
                        CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();
                        Activity mCurrentActivity2 = App.getCurrentActivity();
                        if (mCurrentActivity2 != null) {
                            intent.setClass(mCurrentActivity2, GPPreviewActivity.class);
                            mCurrentActivity2.startActivity(intent);
                        }
                        break;
                    default:
                        // Other families are only marked connected and added. This path opens no
                        // preview and records no device.
                        CameraFactory.getInstance().isConnected = true;
                        SpUtils.putBoolean("camera_added", true);
                        if (getParentFragment() instanceof DvrContainerFragment) {
                            ((DvrContainerFragment) getParentFragment()).toInfo();
                        }
                        break;
                    case CAMERA_UNAUTHORIZED:
                        // Shows the toast after 300 ms through the handler, and leaves the camera
                        // marked not connected.
                        handler.postDelayed(() -> showToast(R.string.devices_unauthorized), 300);
                        CameraFactory.getInstance().isConnected = false;
                        break;
                    case CAMERA_NO:
                        // The last case needs no break. The network binding is released and
                        // nothing is shown to the user here.
                        WifiUtil.setDefaultNetwork(false);
                        CameraFactory.getInstance().isConnected = false;
                }

            }
        });
    }

    /**
     * Shows the notice image only when the stored factory equals the name of ProductEnum.OK12601.
     * "notice_show" is set only by tapping OK, so closing the dialog any other way lets it return
     * next time.
     */
    private void showNoticeDialog() {
        String factory = SpUtils.getString("camera_factory", "");
        if (ProductEnum.OK12601.name().equals(factory)) {
            boolean isShowNotice = SpUtils.getBoolean("notice_show", false);
            if (isShowNotice) {
                return;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.notice_content);
            new AlertDialog.Builder(getContext()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SpUtils.putBoolean("notice_show", true);
                }
            }).setView(imageView).create().show();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Taken from the application context, so the system service holds no reference to the
        // activity.
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors initData: releases the camera factory and removes the Wi-Fi receiver registered
        // there.
        CameraFactory.getInstance().deInitCamera(mContext);
        unRegisterWifi();
    }

    private void registerWifi() {
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The three-argument overload exists from API 26. It marks the receiver exported, so
        // system network broadcasts reach it on versions that require an explicit flag.
        if(Build.VERSION.SDK_INT>=26){
            mContext.registerReceiver(mWifiReceiver,filter,Context.RECEIVER_EXPORTED);
        }else{
            mContext.registerReceiver(mWifiReceiver, filter);
        }
    }

    private void unRegisterWifi() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. The exception is caught so that teardown goes on.
            mContext.unregisterReceiver(mWifiReceiver);
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without network info are ignored.
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
//                  获取联网状态的NetWorkInfo对象
                NetworkInfo.State state = networkInfo.getState();
//                  判断网络是否已经连接
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                Log.e("TAG", "isConnected:" + (!isConnected && CameraFactory.getInstance().isConnected));
                // Acts only on a drop while the factory still believes a camera is connected, and
                // not while NovatekUpdateSettingActivity is in front. The flag is cleared first,
                // so repeated broadcasts trigger this only once.
                if (!isConnected && CameraFactory.getInstance().isConnected && (!(App.getCurrentActivity() instanceof NovatekUpdateSettingActivity))) {
                    //wifi断开
                    CameraFactory.getInstance().isConnected = false;
                    showConnectStatus();
                    // Starts the main tab activity from the fragment's context to take the user
                    // back after the camera network is lost.
                    mContext.startActivity(new Intent(mContext, MainTabActivity.class));
                }
            }
        }
    };


    void showBottomSheetDialog() {
        // Skips when an error dialog is already showing or the fragment is hidden from the user.
        if ((connectErrorDialog != null && connectErrorDialog.isShowing()) || !isVisiable) {
            return;
        }
        connectErrorDialog = new ConnectErrorDialog(getActivity());
        connectErrorDialog.setConnectErrorReasonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.help));
                // Picks the help page by language code: "en" gets one page, "zh" another, and
                // every other language the third.
                if (Locale.getDefault().getLanguage().equals("en")) {
                    intent.putExtra("url", "http://app.example/help/Help.html");
                } else if (Locale.getDefault().getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://app.example/help/Help-zh-CN.html");
                } else {
                    intent.putExtra("url", "http://app.example/help/Help-zh-TW.html");
                }
                startActivity(intent);
                // The help and Wi-Fi actions each finish the hosting activity after launching. The
                // add-recorder action does not.
                getActivity().finish();
            }
        });
        connectErrorDialog.setWifiListClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiUtil.getInstance().gotoWifiSetting(mContext);
                getActivity().finish();
            }
        });
        connectErrorDialog.setAddNewRecorderClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity mCurrentActivity = App.getCurrentActivity();
                if (mCurrentActivity != null) {
                    startActivity(new Intent(mCurrentActivity, ConnStep1Activity.class));
                }
            }
        });
        connectErrorDialog.show();
    }

    private void showConnectStatus() {
        // With a stored "last_ssid", shows connected or not connected and hides the connect row
        // once connected. Without one, a fixed prompt is shown.
        if (!TextUtils.isEmpty(SpUtils.getString("last_ssid", ""))) {
            mBinding.tvConnectState.setText(CameraFactory.getInstance().isConnected ? R.string.connected : R.string.not_connected);
            mBinding.llConnect.setVisibility(CameraFactory.getInstance().isConnected ? View.GONE : View.VISIBLE);
        } else {
            mBinding.tvConnectState.setText("Connect Dash Cam");
        }
    }

    private void getCameraType() {
        final Intent intent = new Intent();
        // Sends command 8567 and expects a ';'-separated reply. The callback stores product,
        // version and model details.
        CameraUtils.sendCmd(8567, "", new CameraUtils.CmdCallback() {
            @Override
            public void success(int tokenId, String cmd, NormalResponse result) {
                String string = null;
                if (result != null) {
                    string = result.getString();
                }
                Log.e("TAG444", "success: " + string);
                // 第7个为固件版本
                if (!TextUtils.isEmpty(string)) {
                    String[] infos = string.split(";");
                    // Needs at least eight fields. Field 2 chooses the product, field 7 is stored
                    // as the firmware version, field 3 as the factory and field 5 as the model,
                    // and the whole reply is kept as the current version.
                    if (infos.length >= 8) {
                        String s = infos[2];
                        // SJ is tested before DCT, so a field containing both names picks SJ. Any
                        // other text selects DEFAULT.
                        if (s.contains(CameraUtils.PRODUCT.SJ.name()))
                            CameraUtils.currentProduct = CameraUtils.PRODUCT.SJ;
                        else if (s.contains(CameraUtils.PRODUCT.DCT.name()))
                            CameraUtils.currentProduct = CameraUtils.PRODUCT.DCT;
                        else CameraUtils.currentProduct = CameraUtils.PRODUCT.DEFAULT;

                        SpUtils.putString("camera_firmware_version", infos[7]);
                        SpUtils.putString("camera_factory", infos[3]);
                        SpUtils.putString("camera_version", "");
                        SpUtils.putString("camera_version_current", string);
                        SpUtils.putString("camera_product_model", infos[5]);
                    } else {
                        // A short reply clears only the current version and model and leaves the
                        // earlier factory and firmware values.
                        SpUtils.putString("camera_version_current", "");
                        SpUtils.putString("camera_product_model", "");
                    }
                } else {
                    SpUtils.putString("camera_version_current", "");
                    SpUtils.putString("camera_product_model", "");
                    // An empty or missing reply also sets the factory to OK12601's name, which is
                    // the value showNoticeDialog checks.
                    SpUtils.putString("camera_factory", ProductEnum.OK12601.name());

                }

                // Refreshes the recorded network id once the reply arrives, on success only.
                CameraManager.recordNetworkId = mWifiManager.getConnectionInfo().getNetworkId();

            }

            @Override
            public void failed(int tokenId, String cmd, String rev) {
                Activity mCurrentActivity1 = App.getCurrentActivity();
                if (mCurrentActivity1 != null) {
                    intent.setClass(mCurrentActivity1, NovatekPreviewActivity.class);
                }
            }
        });
    }
}
