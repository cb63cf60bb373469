/*
 * Dialog that edits the SSID, password and channel of the Rev200 camera's Wi-Fi and sends them to
 * the camera. When the view is built, the fields are filled from the camera's cached preferences,
 * then a background thread asks the camera for its current Wi-Fi and overwrites them if that call
 * returns 0. Apply validates the input on the UI thread and starts the single worker thread
 * threadModifyWifi, which reports back through the main-looper handler; success relaunches the
 * app, and failure rearms the thread and shows a toast. A broadcast receiver, live between
 * onCreateView and onDestroyView, closes the dialog on some camera events and refreshes the
 * password when the camera reports its AP setting.
 */
package com.garsavex.okcam.camera.hisi.dialog;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.sdkrev200.Common;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncMessageManager;
import com.garsavex.okcam.camera.hisi.sdkrev200.SyncStateMessage;

public class ModifyWifiFragmentDialog extends DialogFragment {
    private static final String TAG = "ModifyWifiActivity";

    /**
     * Handler codes: the worker thread sends MSG_MODIFY_RESULT and MSG_MODIFY_FAILED, and the
     * Apply checks send the others, which each only select a toast.
     */
    private final static int MSG_MODIFY_RESULT = 0;
    private final static int MSG_WIFI_SSID_ERROR = 1;
    private final static int MSG_WIFI_PASSWORD_ERROR = 2;
    private final static int MSG_WIFI_CHANNEL_ERROR = 3;
    private final static int MSG_WIFI_CONPASSWORD_ERROR = 4;
    private final static int MSG_MODIFY_FAILED = 5;

    private EditText etSSID;
    private EditText etChannel;
    private EditText etPassword, etConfirmPassword;
    private Button btnApply, btnCancel;
    private TextView txtWifiStart;

    /**
     * Filled on Apply after the checks pass; the worker thread reads them, so they must be set
     * before threadModifyWifi starts.
     */
    private String ssid = "";
    private String pwd = "";
    private String conPwd = "";
    public String channel = "";

    private Context mContext;

    public ModifyWifiFragmentDialog(){

    }
    /**
     * mContext is used for the receiver, for toasts and for the relaunch. The no-arg constructor,
     * which a restore uses, leaves it null until onCreate takes the activity.
     */
    public ModifyWifiFragmentDialog(Context context){
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) mContext = requireActivity();
        // setStyle only takes effect if it runs before the dialog is created, which onCreate
        // guarantees.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_modify_wifi,null,false);
        txtWifiStart = (TextView)view.findViewById(R.id.txtWifiStart);
        etSSID = (EditText)view.findViewById(R.id.etSSID);
        etPassword = (EditText)view.findViewById(R.id.etPassword);
        etConfirmPassword = (EditText)view.findViewById(R.id.etConfirmPassword);
        etChannel = (EditText)view.findViewById(R.id.etChannel);
        btnApply = (Button)view.findViewById(R.id.btnDialogApply);
        btnCancel = (Button)view.findViewById(R.id.btnDialogCancel);

        // A non-empty cached SSID decides whether all four fields are copied from prefer; the
        // channel and password are copied even when they are empty.
        if (!TextUtils.isEmpty(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiSSID)) {
            etSSID.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiSSID);
            etChannel.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiChannel);

            etSSID.setSelection(etSSID.getText().length());
            etChannel.setSelection(etChannel.getText().length());

            etPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
            etPassword.setSelection(etPassword.getText().length());

            etConfirmPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
            // Uses etPassword's length, which equals the confirm field's because both were just
            // set to the same password.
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
            // getWifiInfo fills wifi; only a return of 0 replaces the field text, and any other
            // value leaves the cached values shown.
            if (CameraFactory.getInstance().getHisiRev200Camera().getWifiInfo(wifi) == 0) {
                // EditText may only be changed on the main thread, so the update is posted to the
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
                dismiss();
            }
        });

        btnApply.setEnabled(true);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order SSID, password, confirm, match, channel, and only the
                // first failure is reported; for example, an empty SSID with a mismatched password
                // shows only the SSID toast.
                String strTempSSID = etSSID.getText().toString().trim();
                if (TextUtils.isEmpty(strTempSSID)) {
                    handler.sendEmptyMessage(MSG_WIFI_SSID_ERROR);
                } else {
                    ssid = strTempSSID;
                    // Unlike the SSID and channel, passwords are not trimmed, so " abc" and "abc"
                    // do not match.
                    pwd = etPassword.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                    } else {
                        conPwd = etConfirmPassword.getText().toString();
                        if (TextUtils.isEmpty(conPwd)) {
                            handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                        } else if(!pwd.equals(conPwd)) {
                            handler.sendEmptyMessage(MSG_WIFI_CONPASSWORD_ERROR);
                        } else if (TextUtils.isEmpty(channel = etChannel.getText().toString().trim())) {
                            handler.sendEmptyMessage(MSG_WIFI_CHANNEL_ERROR);
                        } else{
                            // A Thread can be started only once; isAlive blocks a second start
                            // while a request runs, and the failure path swaps in a fresh Thread
                            // so a retry can start.
                            if (!threadModifyWifi.isAlive()) {
                                // getActivity is cast to AppCompatActivity, so the host activity
                                // must be one.
                                WaitDialog.show((AppCompatActivity) getActivity(), R.string.please_wait);
                                threadModifyWifi.start();
                            }
                        }
                    }
                }
            }
        });

        // A new receiver is registered each time the view is built and removed in onDestroyView,
        // so registrations pair with view lifetimes.
        messageReceiver = new MessageReceiver();
        // The registerReceiver overload that takes flags exists from API 26; RECEIVER_NOT_EXPORTED
        // keeps broadcasts sent by other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(messageReceiver, new IntentFilter("com.hisilicon.CAMERA_DEVICE.MESSAGE_ACTION"));
        }
        return view;
    }

    private MessageReceiver messageReceiver = null;
    private void destroyMessageReceiver() {
        // Clearing the field after unregistering makes a second call do nothing instead of letting
        // unregisterReceiver throw IllegalArgumentException.
        if (messageReceiver != null) {
            mContext.unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops camera events from touching etPassword or calling dismiss after
        // the view is torn down.
        destroyMessageReceiver();
        super.onDestroyView();
    }

    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The string extra "data" is parsed into a Message; null is ignored, and only what 0,
            // whose obj is a SyncStateMessage, is handled.
            Message msg = SyncMessageManager.parseSyncMessage(intent.getStringExtra("data"));
            if (null == msg) {
                return;
            }

            switch (msg.what) {
                // sync state message
                case 0:
                    processMsgSyncState((SyncStateMessage) msg.obj);
                    break;
            }
        }

        private void processMsgSyncState(SyncStateMessage message) {
            // The mode comes from arg2, while arg1 carries the setting name or the motion flag
            // checked below.
            String mode = message.arg2;
            String arg1 = message.arg1;
            String result = message.result;
            String eventid = message.eventid;
            String payload = message.payload;

            Log.i(TAG,"SyncMsgmode:"+mode+"arg1:"+arg1+"result:"+result+"eventid"+eventid+"payload:"+ payload);

            // PLAYBACK, UVC and USB_STORAGE modes and a STATEMNG_POWEROFF event close the dialog
            // at once; only PLAYBACK also shows a toast, and the return skips the checks below.
            if ("PLAYBACK".equals(mode)||"STATEMNG_POWEROFF".equals(eventid)||"UVC".equals(mode)||"USB_STORAGE".equals(mode)) {
                if("PLAYBACK".equals(mode)){
                    ToastUtil.showShortToast(mContext, R.string.playback_mode_no_live_play);
                }

                dismiss();
                return;
            }
            // An EMR_BEGIN event, or a motion change with arg1 "1", also closes the dialog, but
            // with no return, so the WIFI_AP check below still runs.
            if("STATEMNG_EMR_BEGIN".equals(eventid)||("MD_MOTIONSTATE_CHANGE".equals(eventid)&&"1".equals(arg1))){
                dismiss();
            }

            // A WIFI_AP setting event carries the password in payload; it updates the cached
            // preference and the password field, while the confirm field keeps its old text.
            if ("STATEMNG_SETTING".equals(eventid) && "WIFI_AP".equals(arg1)) {
                CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword = payload;
                etPassword.setText(CameraFactory.getInstance().getHisiRev200Camera().prefer.wifiPassword);
                etPassword.setSelection(etPassword.getText().length());
            }
        }
    }

    /**
     * Built along with the fragment and started only from Apply; the handler may replace it after
     * a failure.
     */
    private Thread threadModifyWifi = new Thread() {
        @Override
        public void run() {
            // Runs off the main thread. The channel sent is etChannel's text, read on Apply.
            int ret = CameraFactory.getInstance().getHisiRev200Camera().setWifiSsidPassword(ssid,pwd,channel);
            // On success the result is handled 1000 ms after the call returns.
            if (ret == 0) {
                handler.sendEmptyMessageDelayed(MSG_MODIFY_RESULT, 1000);
            } else {
                // Any nonzero return counts as failure and is reported right away, with no delay.
                handler.sendEmptyMessage(MSG_MODIFY_FAILED);
            }
        }
    };

    /**
     * Tied to the main looper, so results from both background threads land here and all view,
     * dialog and toast work runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MODIFY_RESULT:
                    WaitDialog.dismiss();
                    dismiss();
                    // relaunch the app after the camera's Wi-Fi settings changed
                    Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
                    // CLEAR_TOP finishes any activities above the launched one if it is already in
                    // the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Through mContext: a camera event may have dismissed the dialog meanwhile.
                    mContext.startActivity(intent);
                    break;
                case MSG_MODIFY_FAILED:
                    WaitDialog.dismiss();
                    // A finished Thread cannot be restarted, so a new Thread wraps the old one as
                    // its Runnable; starting it runs the same run() again, reading the current
                    // ssid, pwd and channel.
                    threadModifyWifi = new Thread(threadModifyWifi);
                    ToastUtil.showShortToast(mContext, R.string.set_failure);
                    break;
                case MSG_WIFI_SSID_ERROR:
                    ToastUtil.showShortToast(mContext,R.string.ssid_error_null);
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
            }
        }
    };
}
