/*
 * Edits the Wi-Fi name, password and channel of the HisiRev200 camera. initData fills the fields
 * from the cached prefer values, then a background thread asks the camera for its Wi-Fi info and
 * overwrites the fields on the main thread. Apply validates the input and runs threadModifyWifi,
 * which reports back through the main-looper handler. On success the app's launch activity is
 * restarted; on failure a toast is shown and the thread is replaced. A broadcast receiver,
 * registered in initData and removed in onDestroy, closes the screen on some camera state changes
 * and picks up password changes.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkrev200.Common;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncMessageManager;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncStateMessage;

public class ModifyWifiActivity extends BaseActivity {

    private final static String TAG = "ModifyWifiActivity";

    private Button btnCancel;
    private Button btnApply;

    private EditText etSSID;
    private EditText etPassword, etConfirmPassword;
    private EditText etChannel;
    private TextView txtWifiStart;


    /**
     * The Apply handler writes ssid, pwd and channel on the main thread just before
     * threadModifyWifi starts, and that thread reads them.
     */
    private String ssid = "";
    private String pwd = "";
    private String conPwd = "";
    public String channel = "";


    /**
     * Message codes for handler. The modify result and failure codes come from threadModifyWifi,
     * and the rest are validation errors posted by the Apply handler.
     */
    private final static int MSG_MODIFY_RESULT = 0;
    private final static int MSG_WIFI_SSID_ERROR = 1;
    private final static int MSG_WIFI_PASSWORD_ERROR = 2;
    private final static int MSG_WIFI_CHANNEL_ERROR = 3;
    private final static int MSG_WIFI_CONPASSWORD_ERROR = 4;
    private final static int MSG_MODIFY_FAILED = 5;

    private MessageReceiver messageReceiver = null;

    /**
     * One Thread instance is shared by all taps on Apply until an attempt fails, when it is
     * replaced. The apply handler only starts it when it is not already running.
     */
    private Thread threadModifyWifi = new Thread() {
        @Override
        public void run() {
            int ret = CameraFactory.getInstance().getHisiRev200Camera().setWifiSsidPassword(ssid, pwd, channel);
            // On success the result message goes out 1000 ms after setWifiSsidPassword returns.
            if (ret == 0) {
                handler.sendEmptyMessageDelayed(MSG_MODIFY_RESULT, 1000);
            } else {
                handler.sendEmptyMessage(MSG_MODIFY_FAILED);
            }
        }
    };

    /**
     * Bound to the main looper, so messages sent from worker threads change views and show toasts
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_MODIFY_RESULT:
                    WaitDialog.dismiss();
                    // After the wait dialog closes, the activity finishes and the package's launch
                    // intent is started with FLAG_ACTIVITY_CLEAR_TOP.
                    finish();
                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(
                            getBaseContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    break;
                case MSG_MODIFY_FAILED:
                    WaitDialog.dismiss();
                    // A finished Thread cannot be started again, so the old one becomes the
                    // Runnable of a new Thread. Starting it runs the same run method with whatever
                    // ssid, pwd and channel hold at that moment.
                    threadModifyWifi = new Thread(threadModifyWifi);
                    ToastUtil.showShortToast(mContext, R.string.set_failure);
                    break;
                case MSG_WIFI_SSID_ERROR:
                    ToastUtil.showShortToast(mContext, R.string.ssid_error_null);
                    break;
                case MSG_WIFI_PASSWORD_ERROR:
                    ToastUtil.showShortToast(mContext, R.string.password_error_null);
                    break;
                case MSG_WIFI_CHANNEL_ERROR:
                    ToastUtil.showShortToast(mContext, R.string.channel_error_null);
                    break;
                case MSG_WIFI_CONPASSWORD_ERROR:
                    ToastUtil.showShortToast(mContext, R.string.confirm_password_dialog);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_modify_wifi;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        txtWifiStart = (TextView) findViewById(R.id.txtWifiStart);
        etSSID = (EditText) findViewById(R.id.etSSID);
        etPassword = (EditText) findViewById(R.id.etPassword);

        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        etChannel = (EditText) findViewById(R.id.etChannel);

        btnApply = (Button) findViewById(R.id.btnDialogApply);
        btnCancel = (Button) findViewById(R.id.btnDialogCancel);

        // Cached values are used only when a cached SSID exists; otherwise all four fields start
        // empty.
        if (!TextUtils.isEmpty(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiSSID)) {
            etSSID.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiSSID);
            etChannel.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiChannel);
            etSSID.setSelection(etSSID.getText().length());
            etChannel.setSelection(etChannel.getText().length());
            etPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
            etPassword.setSelection(etPassword.getText().length());
            etConfirmPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
            etConfirmPassword.setSelection(etPassword.getText().length());

        } else {
            etSSID.setText("");
            etChannel.setText("");
            etPassword.setText("");
            etConfirmPassword.setText("");
        }
        // The camera's current Wi-Fi replaces the cached values once it answers.
        new Thread(() -> {
            Common.WifiInfo wifi = new Common.WifiInfo();
            // The code treats a result of 0 as success, with the WifiInfo passed in filled by the
            // call. Any other result leaves the fields as set above.
            if (CameraFactory.getInstance().getHisiRev200Camera().getWifiInfo(wifi) == 0) {
                // EditTexts must be changed on the UI thread, so the update is posted to the
                // main-looper handler.
                handler.post(() -> {
                    etSSID.setText(wifi.wifissid);
                    etPassword.setText(wifi.wifikey);
                    etConfirmPassword.setText(wifi.wifikey);
                    etChannel.setText(wifi.wifichannel);
                });
            }
        }).start();


        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Validation below stops at the first failing check, in this order: SSID, password,
        // confirmation, match, channel. Each failure only posts a toast message.
        btnApply.setEnabled(true);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SSID and channel are trimmed, but both passwords are compared exactly as typed,
                // so "abc " and "abc" do not match.
                String text = etSSID.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    handler.sendEmptyMessage(MSG_WIFI_SSID_ERROR);
                    return;
                } else {
                    ssid = text;
                }

                pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                    return;
                }

                // An empty confirmation reuses the empty-password message.
                conPwd = etConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(conPwd)) {
                    handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                    return;
                }

                //确认密码匹配判断
                if (!pwd.equals(conPwd)) {
                    handler.sendEmptyMessage(MSG_WIFI_CONPASSWORD_ERROR);
                    return;
                }

                channel = etChannel.getText().toString().trim();
                if (TextUtils.isEmpty(channel)) {
                    handler.sendEmptyMessage(MSG_WIFI_CHANNEL_ERROR);
                    return;
                }

                // A tap while the thread is still running does nothing, so only one write is in
                // flight and the wait dialog is shown once.
                if (!threadModifyWifi.isAlive()) {
                    WaitDialog.show(ModifyWifiActivity.this, R.string.please_wait);
                    threadModifyWifi.start();
                }

            }

        });


        messageReceiver = new MessageReceiver();
        // From API 26 the overload that takes flags is used with RECEIVER_NOT_EXPORTED, so other
        // apps cannot deliver to this receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"));
        }

    }

    class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // SyncMessageManager parses the intent's "data" extra; data it cannot parse yields
            // null and is ignored.
            String data = intent.getStringExtra("data");
            Message msg = SyncMessageManager.parseSyncMessage(data);
            if (msg == null) {
                return;
            }
            // what 0: sync state message
            if (msg.what == 0) {
                SyncStateMessage msgSyncState = (SyncStateMessage) msg.obj;
                processMsgSyncState(msgSyncState);
            }

        }

        private void processMsgSyncState(SyncStateMessage msgSyncState) {
            String mode = msgSyncState.arg2;// 模块
            String arg1 = msgSyncState.arg1;// 参数1
            String result = msgSyncState.result;// 执行结果
            String eventid = msgSyncState.eventid;// 事件id
            String payload = msgSyncState.payload;

            Log.i(TAG, "SyncMsgmode:" + mode + "arg1:" + arg1 + "result:" + result + "eventid" + eventid);
            // playback, power off (关机), UVC or USB storage: leave this screen
            if ("PLAYBACK".equals(mode) || "STATEMNG_POWEROFF".equals(eventid)
                    || "UVC".equals(mode) || "USB_STORAGE".equals(mode)) {
                // Only playback shows an explanatory toast before the screen closes.
                if ("PLAYBACK".equals(mode)) {
                    ToastUtil.showShortToast(mContext, R.string.playback_mode_no_live_play);
                }
                finish();
                return;
            }

            // emr, 动态检测
            if ("STATEMNG_EMR_BEGIN".equals(eventid)
                    || "MD_MOTIONSTATE_CHANGE".equals(eventid) && "1".equals(arg1)) {
                finish();
            }
            // wifi配置
            if ("STATEMNG_SETTING".equals(eventid) && "WIFI_AP".equals(arg1)) {
                // The payload is taken as the new password: it replaces the cached value and the
                // password field, and the cursor moves to the end.
                CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword = payload;
                etPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
                etPassword.setSelection(etPassword.getText().length());
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initData and clears the reference, so the check
        // skips it if no receiver is held.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }

        super.onDestroy();
    }
}
