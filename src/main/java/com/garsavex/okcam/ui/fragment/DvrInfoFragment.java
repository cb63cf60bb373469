/*
 * Home screen fragment that shows the dash camera's name and link state, opens the matching live
 * preview, and records each connected camera in a stored device list. A tap on the connect button
 * goes to toPreviewActivity, which authorizes the camera when one is linked and otherwise sends
 * the user to Wi-Fi settings. On return, onResume sees the isUser flag and runs checkConnected,
 * whose callback picks the Novatek or GP path. The GP path loads the menu XML on a worker thread
 * through ReadDefaultMenu, getGPXMLInfo and ReadXml, then stores firmware details in SpUtils. A
 * Wi-Fi broadcast receiver, registered in initData and removed in onDestroy, clears the shared
 * CameraFactory isConnected flag when the Wi-Fi network drops.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.util.IOUtils;
import com.garsavex.libcommon.utils.Firmware;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.App;
import com.garsavex.okcam.Camera;
import com.garsavex.okcam.CameraConnectManager;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.authority.AuthorizationClient;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.ConnStep1Activity;
import com.garsavex.okcam.camera.ProductEnum;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.camera.lingtong.preview.GPPreviewActivity;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.preview.NovatekPreviewActivity;
import com.garsavex.okcam.camera.novatek.settting.subsetting.NovatekUpdateSettingActivity;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.camera.product.IGPCamera;
import com.garsavex.okcam.databinding.FragmentDvrInfoBinding;
import com.garsavex.okcam.ui.activity.MyDeviceActivity;
import com.garsavex.okcam.ui.activity.WebViewActivity;
import com.garsavex.okcam.ui.adapter.ImageAdapter;
import com.garsavex.okcam.ui.dialog.ConnectErrorDialog;
import com.garsavex.okcam.util.AdvUtil;
import com.garsavex.okcam.util.Dateutil;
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

/**
 * Most state lives in SpUtils keys shared with other screens, such as "camera_ssid",
 * "camera_firmware_version", "camera_factory" and "DEVICE_LIST", plus the singleton
 * CameraFactory.getInstance().isConnected flag, which several methods here read and write.
 */
public class DvrInfoFragment extends BaseFragment<FragmentDvrInfoBinding> {


    /**
     * Request code for MyDeviceActivity; onActivityResult matches on it to tell that result apart
     * from the preview request code 1003.
     */
    public static int RESPQUEST_CODE = 123;
    private static final String TAG = "DvrInfoFragment";
    /**
     * In-memory copy of the "DEVICE_LIST" history; it is reloaded from SpUtils before each add,
     * and the whole list is written back after a new Firmware entry is appended.
     */
    private List<Firmware> stringList = new ArrayList<>();


    /**
     * Mirrors setUserVisibleHint and starts as true, so a fragment that never gets a hint still
     * refreshes in onResume and may show the error dialog.
     */
    private boolean isVisiable = true;

    private ConnectErrorDialog connectErrorDialog;
    private boolean onChecking = false;
    /**
     * Set just before the user is sent to Wi-Fi settings, so the next onResume with no camera
     * linked runs checkConnected once and then clears it.
     */
    private boolean isUser = false;
    private ImageAdapter advAdapter = null;
    private String firmware_version;
    private GPXMLParse m_GPXMLParse;
    /**
     * Once filled, ReadXml and ReadDefaultMenu skip fetching and parsing the menu, so it works as
     * a cache for the fragment's lifetime.
     */
    private ArrayList<GPXMLParse.GPXMLCategory> m_xmlGategory;//Gp菜单信息
    /**
     * Counts failed menu fetches in getGPXMLInfo; ReadDefaultMenu resets it before each new fetch.
     */
    private int getGpXmlcount = 0;
    /**
     * Set by getGPXMLInfo to show whether the camera's own menu file was read; ReadDefaultMenu
     * falls back to the bundled default menu when it is false.
     */
    boolean gpxmlInfoFlag = false;

    public static DvrInfoFragment newInstance() {
        return new DvrInfoFragment();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_dvr_info;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The search ends in the AllWinner probe, whose answer reaches the factory only once this ran.
        CameraFactory.getInstance().initCamera(getActivity());
        // The connect button has two roles: with a camera linked it enters the preview, and
        // without one it opens Wi-Fi settings. onResume swaps its label to match.
        mBinding.connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPreviewActivity();
            }
        });

        // MyDeviceActivity may return the SSID the user picked; onActivityResult handles it under
        // RESPQUEST_CODE.
        mBinding.relMyDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), MyDeviceActivity.class), RESPQUEST_CODE);
            }
        });

        //注册Wifi广播
        registerWifi();

        //初始化广告
        initAdvertisement();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisiable = isVisibleToUser;
    }

    /**
     * Refreshes the labels each time the fragment comes back, which is how the screen catches up
     * after the user returns from Wi-Fi settings or a preview screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isVisiable) {
            // The current Wi-Fi SSID is used when no camera SSID is stored.
            String ssid = TextUtils.isEmpty(SpUtils.getString("camera_ssid", "")) ? WifiUtil.getInstance().currentSSid(getContext()) : SpUtils.getString("camera_ssid", "");
            mBinding.dvrName.setText(ssid);

            // "IS_FIRST" is false only before the first visible resume. That first pass shows the
            // add-device tip popup and sets the flag, so the notice dialog can appear only on
            // later resumes with a camera linked.
            boolean isFirst = SpUtils.getBoolean("IS_FIRST", false);
            if (CameraFactory.getInstance().isConnected) {
                mBinding.dvrState.setText(R.string.dvr_connected);
                mBinding.connect.setText(R.string.enter_recorder);
                if (isFirst) {
                    showNoticeDialog();
                }
            } else {
                mBinding.dvrState.setText(R.string.recorder_offline);
                mBinding.connect.setText(R.string.connect_dvr);
                hideBottomSheetDialog();

                // With no camera linked and the user just back from Wi-Fi settings, one connection
                // check runs; the flag is cleared first so a later resume does not repeat it.
                if (isUser) {
                    isUser = false;
                    checkConnected();
                }
            }
            if (!isFirst) {
                SpUtils.putBoolean("IS_FIRST", true);
                showPou();
            }
        }
        // This runs even when the fragment is hidden, so a linked camera always closes a
        // connection-error dialog that is still open.
        if (CameraFactory.getInstance().isConnected) {
            hideBottomSheetDialog();
        }
    }


    private PopupWindow popuWindow;

    /**
     * Ignores the tap while the connection-error dialog is up. With a camera linked, it authorizes
     * the camera's BSSID on a new thread, logs the device and opens the preview for the product
     * type. Without one, it marks isUser and opens Wi-Fi settings so onResume can check the link
     * afterwards.
     */
    private void toPreviewActivity() {

        if (connectErrorDialog != null && connectErrorDialog.isShowing()) {
            return;
        } else {
            if (CameraFactory.getInstance().isConnected) {
                stringList = SpUtils.getDevice("DEVICE_LIST");
                String finalBssid = SpUtils.getString("camera_bssid", "");
                // The stored camera BSSID wins; the current Wi-Fi BSSID is used only when none is
                // stored.
                finalBssid = TextUtils.isEmpty(finalBssid) ? WifiUtil.getInstance().currentBssid(mContext) : finalBssid;
                showpDialog();
                String finalBssid1 = finalBssid;
                // The authorization call runs on its own thread, and the UI steps in the callback
                // (activity launch, toast) are posted through UIUtils.post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Firmware firmware = new Firmware();
                        AuthorizationClient.authorize(finalBssid1, new AuthorizationClient.AuthorizationCallback() {
                            @Override
                            public void callback(int code) {
                                hidepDialog();
                                // Code 2 is the only result treated as unauthorized; every other
                                // code goes on to the preview.
                                if (code != 2) {
                                    // Only the Novatek and GP product IDs lead anywhere; for any
                                    // other CameraFactory.PRODUCT the callback just hides the
                                    // dialog.
                                    switch (CameraFactory.PRODUCT) {
                                        case CameraFactory.ID_Novatek:
                                            String ssid41 = TextUtils.isEmpty(SpUtils.getString("camera_ssid", "")) ? WifiUtil.getInstance().currentSSid(getContext()) : SpUtils.getString("camera_ssid", "");
                                            firmware.name = ssid41;
                                            firmware.version = SpUtils.getString("camera_firmware_version", "");
                                            firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                                            // A new history entry is added only when no stored
                                            // entry has the same name, then the full list is
                                            // saved.
                                            if (!isContain(firmware.name, firmware.version)) {
                                                stringList.add(firmware);
                                                SpUtils.putDevice("DEVICE_LIST", stringList);
                                            }
                                            // The Novatek preview is started for result with code
                                            // 1003, so onActivityResult can show a short dialog
                                            // when it returns RESULT_OK.
                                            UIUtils.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(mContext, NovatekPreviewActivity.class);
                                                    startActivityForResult(intent, 1003);
                                                }
                                            });
                                            break;
                                        case CameraFactory.ID_GP:
                                            String ssid4 = TextUtils.isEmpty(SpUtils.getString("camera_ssid", "")) ? WifiUtil.getInstance().currentSSid(getContext()) : SpUtils.getString("camera_ssid", "");
                                            firmware.name = ssid4;
                                            firmware.version = SpUtils.getString("camera_firmware_version", "");
                                            firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                                            if (!isContain(firmware.name, firmware.version)) {
                                                stringList.add(firmware);
                                                SpUtils.putDevice("DEVICE_LIST", stringList);
                                            }
                                            // Unlike the Novatek path, the GP preview is started
                                            // without a request code, so its return triggers
                                            // nothing in onActivityResult.
                                            UIUtils.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(mContext, GPPreviewActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                            break;

                                    }
                                } else {
                                    UIUtils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(R.string.devices_unauthorized);
                                        }
                                    });
                                }
                            }
                        });

                    }
                }).start();

            } else {
                // Checking happens on the way back: onResume sees isUser and calls checkConnected.
                isUser = true;
                WifiUtil.getInstance().gotoWifiSetting(getContext());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the device picker, the preview opens only if the returned SSID equals the Wi-Fi
        // network the phone is on now; otherwise the user is sent to Wi-Fi settings to join it
        // first.
        if (requestCode == RESPQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getStringExtra("ssid") != null) {
                    if (data.getStringExtra("ssid").equals(WifiUtil.getInstance().currentSSid(getContext()))) {
                        mBinding.dvrName.setText(SpUtils.getString("camera_ssid", ""));
                        toPreviewActivity();
                    } else {
                        WifiUtil.getInstance().gotoWifiSetting(mContext);
                    }
                }
            }
        } else if (1003 == requestCode) {
            // After the Novatek preview returns RESULT_OK, the dialog is shown for a fixed 1200 ms
            // and then hidden again.
            if (resultCode == Activity.RESULT_OK) {
                showpDialog();
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hidepDialog();
                    }
                }, 1200);
            }
        }
    }

    /**
     * Goes through stringList in order and returns true when a stored entry has the same name as
     * the given name; callers treat false as the cue to add a new entry. A null name throws
     * NullPointerException on the first entry.
     */
    private boolean isContain(String name, String version) {
        for (Firmware firmware : stringList) {
            if (name.equals(firmware.name) && (firmware.name != null || firmware.version != null || version == null)) {
                return true;
            } else if (name.equals(firmware.name) && firmware.version == null && version != null) {
                stringList.remove(firmware);
                return false;
            }
        }
        return false;
    }

    /**
     * Shows the add-device tip once, anchored under ivAddDevice; the true fourth constructor
     * argument makes the popup focusable.
     */
    private void showPou() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_tip, null, false);
        popuWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popuWindow.showAsDropDown(mBinding.ivAddDevice, 0, 0);
        popuWindow.setOutsideTouchable(false);
    }


    /**
     * Parses the menu XML at pathname only when no categories are cached. It asks the camera for
     * each setting's current value, then reads the firmware version field from the parsed settings
     * and saves parts of it to SpUtils.
     */
    private void ReadXml(String pathname) {
        if (m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();
        if (m_xmlGategory == null) {
            m_xmlGategory = new ArrayList<GPXMLParse.GPXMLCategory>();
            m_xmlGategory.addAll(m_GPXMLParse.GetGPXMLInfo(pathname));//获取菜单GUI
            for (int i = 0; i < m_xmlGategory.size(); i++) {
                for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                    // Setting IDs carry a two-character prefix, which is dropped before parsing as
                    // hex; for example an ID of "0x1A" is sent as parameter 26.
                    CamWrapper.getComWrapperInstance().GPCamSendGetParameter((int) Long.parseLong(m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID.substring(2), 16));
                }
            }
            // The version comes from the just-parsed settings, so it holds the XML's current
            // value, not the reply to the requests sent above.
            String version = getFirmwareVersion();
            // An empty version string sets the wrapper's new-file flag instead of saving any
            // firmware details.
            if (version.length() == 0) {
                CamWrapper.getComWrapperInstance().setIsNewFile(true);
            } else {
                String[] s_version = version.split(";");
                if (null != s_version) {
                    // Only a version with at least six ';' fields is stored. For example
                    // "a;b;c;F;d;M" saves factory "F" from index 3 and model "M" from index 5.
                    if (s_version.length > 5) {
                        SpUtils.putString("camera_firmware_version", version);
                        SpUtils.putString("camera_factory", s_version[3]);
                        SpUtils.putString("camera_product_model", s_version[5]);
                    }
                }
                s_version = version.split("V");
                if (2 == s_version.length) {
                    try {
                        String s_ver1 = s_version[1];
                        s_version = s_ver1.split("\\.");
                        int bit = 24;
                        for (String s : s_version) {
                            Integer.valueOf(s).intValue();
                            if (0 > (bit -= 8))
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Scans every setting in every cached category and returns the current value of the one whose
     * ID equals GPXMLParse.Version_Setting_ID. If several match, the last one wins; with no
     * categories or no match it returns "".
     */
    private String getFirmwareVersion() {
        String sVer = "";
        if (m_xmlGategory != null && m_xmlGategory.size() > 0) {
            for (int i = 0; i < m_xmlGategory.size(); i++) {
                for (int j = 0; j < m_xmlGategory.get(i).aryListGPXMLSettings.size(); j++) {
                    // Long.decode reads hex IDs written with a 0x prefix, so the ID is compared as
                    // a number rather than as text.
                    if (Long.decode(m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingID) == GPXMLParse.Version_Setting_ID) {
                        sVer = m_xmlGategory.get(i).aryListGPXMLSettings.get(j).strXMLSettingCurrent;
                    }
                }
            }
        }
        return sVer;
    }

    /**
     * Loads the camera menu. It first tries Menu.xml fetched from the camera, then the bundled
     * Default_Menu.xml. Returns true only when the camera's own file was read; it returns false
     * when the default was used and also when categories were already cached.
     */
    private boolean ReadDefaultMenu() {
        String readFile = IGPCamera.strSaveDirectory + "/Menu.xml";
        if (m_GPXMLParse == null)
            m_GPXMLParse = new GPXMLParse();

        m_GPXMLParse.GetCategories();
        // The camera fetch runs only while no categories are cached; the counter and flag are
        // reset so each load gets its full retry budget.
        if (m_xmlGategory == null) {
            //到机器中去获取xml
            getGpXmlcount = 0;
            gpxmlInfoFlag = false;
            getGPXMLInfo(readFile);
            if (gpxmlInfoFlag)
                return gpxmlInfoFlag;
        }
        // Fallback: bIsDefault tells the GP library the default menu is in use, and the asset is
        // copied into the save directory only if no copy exists yet.
        if (!gpxmlInfoFlag) {
            CamWrapper.bIsDefault = true;
            File fileName = new File(GPCamera.strSaveDirectory + "/", "Default_Menu.xml");
            if (!fileName.exists()) {
                AssetManager assetManager = UIUtils.getContext().getAssets();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("Default_Menu.xml");
                    out = new FileOutputStream(fileName);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    in.close();

                    out.close();


                } catch (IOException e) {
                    // A failed copy deletes the half-written file, so the next call copies the
                    // asset again instead of parsing a truncated file.
                    fileName.delete();
                    Log.e("tag", "Default_Menu.xml copy failed", e);
                } finally {
                    IOUtils.close(in);
                    IOUtils.close(out);
                }

            }
            // ReadXml then parses the default only if categories are still empty; otherwise it
            // does nothing.
            readFile = GPCamera.strSaveDirectory + "/Default_Menu.xml";
            ReadXml(readFile);
        }
        // Reached after the fallback, or when cached categories skip the fetch, so the caller
        // cannot tell those cases apart from this return value.
        return false;
    }

    /**
     * Recursive retry that blocks the calling thread, so it must not run on the UI thread. It
     * makes up to four parses of readFile: one try plus three retries, each after a 200 ms sleep,
     * for at most 600 ms of waiting.
     */
    private void getGPXMLInfo(String readFile) {
        if (m_GPXMLParse.GetGPXMLInfo(readFile).size() > 0) {
            CamWrapper.bIsDefault = false;
            ReadXml(readFile);
            LogUtils.e("9527  获取成功");
            gpxmlInfoFlag = true;
        } else {
            // Post-increment trace: the counter is compared at 0, 1 and 2 and retries; at 3 the
            // comparison fails and the flag stays false.
            if (getGpXmlcount++ < 3) {
                LogUtils.e("9527  获取失败 正在重试");
                SystemClock.sleep(200);
                getGPXMLInfo(readFile);
            } else {
                gpxmlInfoFlag = false;
                LogUtils.e("9527  获取失败 已超时");
            }
        }
    }

    //初始化广告
    private void initAdvertisement() {
        // Binds the ad gallery to a fresh adapter and asks AdvUtil to fill it, one request per
        // slot.
        advAdapter = new ImageAdapter(mContext);
        mBinding.gallery.setAdapter(advAdapter);

        // Slots 0, 1 and 2 are requested one after another, each handed the same adapter.
        for (int i = 0; i < 3; i++) {
            AdvUtil.getAdv(i, advAdapter);
        }
        mBinding.ivAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getActivity(), ConnStep1Activity.class));
            }
        });
    }

    /**
     * Asks a Novatek camera for its identity string and saves the fields to SpUtils.
     * firmware_version is reset to null first, so it stays null unless a non-empty reply arrives.
     * A failure leaves all stored values as they were.
     */
    private void getCameraType() {
        firmware_version = null;
        CameraUtils.sendCmd(8567, "", new CameraUtils.CmdCallback() {
            @Override
            public void success(int cmd, String param, NormalResponse content) {

                String s;
                if (content != null) {
                    s = content.getString();
                } else {
                    s = null;
                }
                Log.e("TAG", "getCameraType: " + s);
                // The reply is a ';'-separated string. Eight or more fields give the full set of
                // product, version, factory and model. Fewer fields clear only the current-version
                // and model keys. An empty reply also stamps the factory as OK12601.
                if (!TextUtils.isEmpty(s)) {
                    String[] arr = s.split(";");
                    if (arr.length >= 8) {
                        String name = arr[2];
                        // The product type comes from a substring match on field 2, checking SJ
                        // before DCT; a name with neither becomes DEFAULT.
                        if (name.contains(CameraUtils.PRODUCT.SJ.name())) {
                            CameraUtils.currentProduct = CameraUtils.PRODUCT.SJ;
                        } else if (name.contains(CameraUtils.PRODUCT.DCT.name())) {
                            CameraUtils.currentProduct = CameraUtils.PRODUCT.DCT;
                        } else {
                            CameraUtils.currentProduct = CameraUtils.PRODUCT.DEFAULT;
                        }
                        // The firmware version comes from field 7, the factory from field 3 and
                        // the model from field 5, while "camera_version_current" keeps the whole
                        // raw string.
                        SpUtils.putString("camera_firmware_version", arr[7]);
                        SpUtils.putString("camera_factory", arr[3]);
                        SpUtils.putString("camera_version", "");
                        SpUtils.putString("camera_version_current", s);
                        SpUtils.putString("camera_product_model", arr[5]);
                    } else {
                        SpUtils.putString("camera_version_current", "");
                        SpUtils.putString("camera_product_model", "");
                    }

                    firmware_version = s;
                } else {
                    SpUtils.putString("camera_version_current", "");
                    SpUtils.putString("camera_product_model", "");
                    SpUtils.putString("camera_factory", ProductEnum.OK12601.name());
                }

            }

            @Override
            public void failed(int cmd, String param, String message) {

            }
        });
    }

    /**
     * Shows a one-time image notice that depends on the stored factory. OK12601 uses the shared
     * "notice_show" flag. OK12606 and OK12607 use a flag keyed by the factory name itself, so each
     * of those models shows its own dialog once. Any other factory shows nothing.
     */
    private void showNoticeDialog() {

        String factory = SpUtils.getString("camera_factory", "");
        if (ProductEnum.OK12601.name().equals(factory)) {
            if (!SpUtils.getBoolean("notice_show", false)) {
                SpUtils.putBoolean("notice_show", true);
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.notice_content);
                new AlertDialog.Builder(getContext()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setView(imageView).create().show();
            }
        } else if (ProductEnum.OK12606.name().equals(factory) || ProductEnum.OK12607.name().equals(factory)) {
            // The flag is set before the dialog is built, so the notice counts as seen even if the
            // dialog is closed at once.
            boolean isShown = SpUtils.getBoolean(factory, false);
            Log.e("TAG", "showNoticeDialog: " + isShown);
            if (!isShown) {
                SpUtils.putBoolean(factory, true);
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.dialog_content);
                new AlertDialog.Builder(getContext()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setView(imageView).create().show();
            }
        }

    }

    /**
     * Runs the camera link check and updates the screen from the result handed to the callback,
     * going straight into the preview when a known camera answers.
     */
    private void checkConnected() {
        showpDialog();
        // The default-network flag is set to true before connecting, and the CAMERA_NO branch sets
        // it back to false.
        WifiUtil.setDefaultNetwork(true);
        CameraConnectManager.getInstance().connect(new CameraConnectManager.CameraCtrlCallback() {
            @Override
            public void handlerCallback(Camera camera) {
                stringList = SpUtils.getDevice("DEVICE_LIST");
                hidepDialog();
                Firmware firmware = new Firmware();
                switch (camera) {
                    // No camera answered: the state is marked offline and the help dialog opens,
                    // unless it is already showing or the fragment is hidden.
                    case CAMERA_NO:
                        WifiUtil.setDefaultNetwork(false);
                        mBinding.dvrState.setText(R.string.not_connected);
                        mBinding.connect.setText(R.string.connect_dvr);
                        CameraFactory.getInstance().isConnected = false;
                        showBottomSheetDialog();
                        break;
                    // An unauthorized camera still counts as connected, so the button reads "enter
                    // recorder" and a later tap goes through the authorization check in
                    // toPreviewActivity.
                    case CAMERA_UNAUTHORIZED:
                        mBinding.dvrState.setText(R.string.dvr_connected);
                        mBinding.connect.setText(R.string.enter_recorder);
                        showToast(R.string.devices_unauthorized);
                        CameraFactory.getInstance().isConnected = true;
                        break;
                    // getCameraType is started before the history entry is built; the entry takes
                    // the version currently held under "camera_firmware_version".
                    case NOVATEK:
                        getCameraType();
                        mBinding.dvrState.setText(R.string.dvr_connected);
                        mBinding.connect.setText(R.string.enter_recorder);
                        CameraFactory.getInstance().isConnected = true;
                        mBinding.dvrName.setText(SpUtils.getString("camera_ssid", ""));
                        firmware.name = TextUtils.isEmpty(SpUtils.getString("camera_ssid", "")) ? WifiUtil.getInstance().currentSSid(getContext()) : SpUtils.getString("camera_ssid", "");
                        firmware.version = SpUtils.getString("camera_firmware_version", "");
                        firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                        if (!isContain(firmware.name, firmware.version)) {
                            stringList.add(firmware);
                            SpUtils.putDevice("DEVICE_LIST", stringList);
                        }
                        Intent intent = new Intent(mContext, NovatekPreviewActivity.class);
                        startActivityForResult(intent, 1003);
                        break;
                    // The GP branch moves to a worker thread because ReadDefaultMenu can sleep
                    // between retries and does file I/O.
                    case GP:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ReadDefaultMenu();
                                UIUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mBinding.dvrState.setText(R.string.dvr_connected);
                                        mBinding.connect.setText(R.string.enter_recorder);
                                        mBinding.dvrName.setText(SpUtils.getString("camera_ssid", ""));
                                    }
                                });
                                // The connected flag is set after the menu is loaded, so the
                                // history entry below takes the firmware version that ReadXml may
                                // have just stored.
                                CameraFactory.getInstance().isConnected = true;
                                String ssid = TextUtils.isEmpty(SpUtils.getString("camera_ssid", "")) ? WifiUtil.getInstance().currentSSid(getContext()) : SpUtils.getString("camera_ssid", "");
                                firmware.name = ssid;
                                firmware.version = SpUtils.getString("camera_firmware_version", "");
                                firmware.time = Dateutil.getDateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
                                if (!isContain(firmware.name, firmware.version)) {
                                    stringList.add(firmware);
                                    SpUtils.putDevice("DEVICE_LIST", stringList);
                                }
                                UIUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mContext, GPPreviewActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }).start();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The Wi-Fi receiver is removed in onDestroy to balance its registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterWifi();
    }

    /**
     * 注册动作
     */
    private void registerWifi() {
        // The action string is the platform's network-state-changed broadcast, whose "networkInfo"
        // extra the receiver reads.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.STATE_CHANGE");
        if (Build.VERSION.SDK_INT >= 26) {
            mContext.registerReceiver(mWifiReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mWifiReceiver, intentFilter);
        }
    }

    /**
     * 接除广播
     */
    private void unRegisterWifi() {
        // unregisterReceiver throws when the receiver is not registered, so the exception is
        // caught and logged instead of crashing teardown.
        try {
            mContext.unregisterReceiver(mWifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles Wi-Fi state broadcasts; intents that carry no network info are ignored.
     */
    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Parcelable parcelableExtra = intent.getParcelableExtra("networkInfo");
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                LogUtils.logCommand(PlatformEnum.ALL.name(), "dvrinfofragment " + "mWifiReceiver", "isConnected=" + isConnected + ","+"camera connected="+ CameraFactory.getInstance().isConnected);
                // Marks the camera offline only on a real drop, meaning Wi-Fi is not connected
                // while the flag still says connected. The in-app update screen is exempt, since a
                // firmware update can drop Wi-Fi on purpose. After the drop the labels reset and
                // MainTabActivity is started.
                if (!isConnected && CameraFactory.getInstance().isConnected && !(App.getCurrentActivity() instanceof NovatekUpdateSettingActivity)) {//对 APP内部升级 作处理
                    CameraFactory.getInstance().isConnected = false;
                    mBinding.dvrState.setText(R.string.recorder_offline);
                    mBinding.connect.setText(R.string.connect_dvr);
                    mContext.startActivity(new Intent(mContext, MainTabActivity.class));
                }
            }
        }
    };

    /**
     * Dismisses the connection-error dialog only when it exists and is showing, so it is safe to
     * call in any state.
     */
    private void hideBottomSheetDialog() {
        if (connectErrorDialog != null && connectErrorDialog.isShowing()) {
            connectErrorDialog.dismiss();
        }
    }

    /**
     * Builds a new connection-error dialog on each call. It returns early when a dialog is already
     * showing, when the fragment is hidden, or when the activity is missing or finishing.
     */
    void showBottomSheetDialog() {
        Log.e("TAG", "showBottomSheetDialog: " + isVisiable);
        if (connectErrorDialog != null && connectErrorDialog.isShowing() || !isVisiable) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        connectErrorDialog = new ConnectErrorDialog(activity);

        connectErrorDialog.setConnectErrorReasonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page is chosen by the default locale's language: one page for "en", one
                // for "zh", and a third page for every other language.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.help));
                //判断当前语言环境
                if (Locale.getDefault().getLanguage().equals("en")) {
                    intent.putExtra("url", "http://help.vendor.example/Help.html");
                } else if (Locale.getDefault().getLanguage().equals("zh")) {
                    intent.putExtra("url", "http://help.vendor.example/Help-zh-CN.html");
                } else {
                    intent.putExtra("url", "http://help.vendor.example/Help-zh-TW.html");
                }
                startActivity(intent);
            }
        });
        // Opening the Wi-Fi list sets isUser, so the next onResume checks the link again.
        connectErrorDialog.setWifiListClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUser = true;
                WifiUtil.getInstance().gotoWifiSetting(mContext);
            }
        });
        // Goes to the first step of adding a new recorder, the same screen the add-device icon
        // opens.
        connectErrorDialog.setAddNewRecorderClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getActivity(), ConnStep1Activity.class));
            }
        });
        connectErrorDialog.show();
    }
}
