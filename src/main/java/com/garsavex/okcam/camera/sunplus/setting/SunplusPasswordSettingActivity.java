/*
 * Edits the camera's Wi-Fi password. onCreate sets the layout, then runs initView, which fills the
 * field with the password read from the camera, then initEvent, which wires the complete text and
 * the show-password checkbox. This order means the views exist before listeners attach. Tapping
 * complete checks that the trimmed entry is at least 8 characters, then writes it and requests a
 * reboot on the IO executor. It then returns to the UI thread to show either a reboot notice or a
 * failure toast.
 */
package com.garsavex.okcam.camera.sunplus.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraProperties;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;
import com.garsavex.okcam.executor.ArchTaskExecutor;

/** @noinspection all*/
public class SunplusPasswordSettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvComplete;
    private CheckBox mCbShowPassword;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunplus_password_setting);
        init();
        initView();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.wifi_password);
        mTvComplete = findViewById(R.id.right_text);
        mTvComplete.setText(R.string.complete_);
        mTvComplete.setVisibility(View.VISIBLE);
        mEtPassword = findViewById(R.id.et_password);
        mCbShowPassword = findViewById(R.id.cb_show_password);
        String pwd = CameraProperties.getInstance().getCameraPassword();
        // A null or empty camera password leaves the field blank instead of setting it.
        if (!TextUtils.isEmpty(pwd)) mEtPassword.setText(pwd);
    }

    public void initEvent() {
        mTvComplete.setOnClickListener(this);
        mCbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked ("show password") applies HideReturnsTransformationMethod, which shows
                // the text. Unchecked applies PasswordTransformationMethod, which masks it.
                if (!isChecked) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the complete text is registered with this listener, so right_text is the single
        // case handled.
        switch (v.getId()) {
            case R.id.right_text:
                checkCameraSetting();
                break;
        }
    }

    private void checkCameraSetting() {
        // The trimmed entry is what gets sent, so leading and trailing spaces are dropped; for
        // example, " abcdefgh " sends "abcdefgh".
        String mLastSsid = mEtPassword.getText().toString().trim();
        // Length is counted after trimming: "abcdefg" (7 characters) gets the too-short toast,
        // while "abcdefgh" (8) passes.
        if (!TextUtils.isEmpty(mLastSsid) && mLastSsid.length() >= 8) {
            // setCameraPassword is a camera round trip, so it runs on the IO executor, and its
            // answer is shown on the UI thread.
            ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
                // isSet is assigned once, which lets the UI-thread lambda below capture it.
                boolean isSet = CameraProperties.getInstance().setCameraPassword(mLastSsid);
                if (isSet) {
                    // ask the camera to reboot so the new password takes effect
                    CameraProperties.getInstance().setPropertyValue(55235,1);
                }
                runOnUiThread(() -> {
                    // A screen closed meanwhile has no window for the dialog.
                    if (isDestroyed()) return;
                    if (isSet) {
                        // The dialog cannot be dismissed with Back or an outside tap; OK opens the
                        // main tab screen without finishing this one.
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.notice)
                                .setMessage(R.string.reboot_tip)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(MainTabActivity.class);
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        // On failure the screen stays open with the entry in place, so the user
                        // can try again.
                        showToast(R.string.set_failure);
                    }
                });
            });
        } else {
            Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
        }
    }
}
