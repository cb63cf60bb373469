/*
 * Lets the user change a camera's Wi-Fi name and password from one form. The form is prefilled
 * with the phone's current SSID and the password read from the camera. Apply checks the fields on
 * the UI thread, then a worker thread writes the SSID and, only if that succeeds, the password.
 * The worker never touches views: it posts a message code to the main-looper handler, which closes
 * the progress dialog and shows either a failure toast or the reboot tip before moving to the main
 * tab screen. The fields pwd and mLastSsid are shared between the click handler and that worker.
 */
package com.garsavex.okcam.camera.sunplus.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraProperties;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;

public class SunplusModifyWifiActivity extends BaseActivity {
    private static final String TAG = "ModifyWifiActivity";

    private EditText etSSID, etPassword, etConfirmPassword, etChannel;
    private TextView txtWifiStart;
    private Button btnApply, btnCancel;

    /**
     * The four error codes only show a toast, while the result and failure codes also dismiss the
     * progress dialog that Apply opened.
     */
    private static final int MSG_MODIFY_RESULT = 0;
    private static final int MSG_WIFI_SSID_ERROR = 1;
    private static final int MSG_WIFI_PASSWORD_ERROR = 2;
    private static final int MSG_WIFI_CHANNEL_ERROR = 3;
    private static final int MSG_WIFI_CONPASSWORD_ERROR = 4;
    private static final int MSG_WIFI_MODIFY_FAILURE = 5;

    private String pwd = "", conPwd = "";
    private String mLastSsid;

    /**
     * Bound to the main looper, so messages sent from the worker thread update views and show
     * toasts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_MODIFY_RESULT:
                    hidepDialog();
                    showToast(R.string.reboot_tip);
                    // Finishing before starting the main tab screen removes this form from the
                    // back stack, so Back from there does not return to it.
                    finish();
                    startActivity(MainTabActivity.class);
                    break;
                case MSG_WIFI_SSID_ERROR:
                    showToast(R.string.ssid_error_null);
                    break;
                case MSG_WIFI_PASSWORD_ERROR:
                    showToast(R.string.password_error_null);
                    break;
                case MSG_WIFI_CHANNEL_ERROR:
                    showToast(R.string.channel_error_null);
                    break;
                case MSG_WIFI_CONPASSWORD_ERROR:
                    showToast(R.string.confirm_password_dialog);
                    break;
                case MSG_WIFI_MODIFY_FAILURE:
                    hidepDialog();
                    showToast(R.string.Modify_failure);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes ahead of
        // setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_wifi);
        txtWifiStart = findViewById(R.id.txtWifiStart);
        etSSID = findViewById(R.id.etSSID);
        etPassword = findViewById(R.id.etPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        etChannel = findViewById(R.id.etChannel);
        btnApply = findViewById(R.id.btnDialogApply);
        btnCancel = findViewById(R.id.btnDialogCancel);
        mLastSsid = WifiUtil.getInstance().currentSSid(mContext);
        etSSID.setText(mLastSsid);
        etSSID.setSelection(etSSID.getText().length());
        pwd = CameraProperties.getInstance().getCameraPassword();
        // A null or empty camera password leaves both password fields blank, so the user must type
        // one before Apply will pass.
        if (!TextUtils.isEmpty(pwd)) {
            etPassword.setText(pwd);
            etPassword.setSelection(pwd.length());
            etConfirmPassword.setText(pwd);
            etConfirmPassword.setSelection(pwd.length());
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnApply.setEnabled(true);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the SSID is trimmed; the passwords are compared and sent exactly as typed,
                // spaces included.
                String ssid = etSSID.getText().toString().trim();
                if (!TextUtils.isEmpty(ssid)) {
                    // mLastSsid is overwritten here even if a later password check fails, so it
                    // holds the last non-empty SSID entered.
                    mLastSsid = ssid;
                } else {
                    handler.sendEmptyMessage(MSG_WIFI_SSID_ERROR);
                    return;
                }
                pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                    return;
                } else {
                    conPwd = etConfirmPassword.getText().toString();
                    // An empty confirmation reports the missing-password message, not the mismatch
                    // one. For example, with pwd "abc", an empty confirmation gives
                    // MSG_WIFI_PASSWORD_ERROR, while "abd" gives MSG_WIFI_CONPASSWORD_ERROR.
                    if (TextUtils.isEmpty(conPwd)) {
                        handler.sendEmptyMessage(MSG_WIFI_PASSWORD_ERROR);
                        return;
                    } else if (!pwd.equals(conPwd)) {
                        handler.sendEmptyMessage(MSG_WIFI_CONPASSWORD_ERROR);
                        return;
                    }

                }
                // The progress dialog stays up until the handler receives either the result or the
                // failure message.
                showpDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The password is written only after the SSID write reports success. If
                        // the SSID write succeeds but the password write fails, the SSID change
                        // stays and the failure toast shows.
                        boolean isSet = CameraProperties.getInstance().setCameraSsid(mLastSsid);
                        if (isSet) {
                            isSet = CameraProperties.getInstance().setCameraPassword(pwd);
                            if (isSet) {
                                // The success message is posted before the reboot request is sent,
                                // so the UI moves on without waiting for that call, and its return
                                // value is ignored.
                                handler.sendEmptyMessage(MSG_MODIFY_RESULT);
                                // ask the camera to reboot so the new settings take effect
                                CameraProperties.getInstance().setPropertyValue(55235,1);
                            } else {
                                handler.sendEmptyMessage(MSG_WIFI_MODIFY_FAILURE);
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_WIFI_MODIFY_FAILURE);
                        }
                    }
                }).start();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
