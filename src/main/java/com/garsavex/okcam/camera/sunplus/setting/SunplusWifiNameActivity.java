/*
 * Edits the camera's Wi-Fi name, starting from the SSID the phone is currently connected to.
 * Tapping complete writes a changed, non-empty SSID to the camera and queues a reboot request on
 * the IO executor. It then shows a non-cancelable notice whose OK opens the main tab screen and
 * closes this one. mRebootDialog links the click handler to that outcome: while it is null the
 * screen closes right after the check, and once it is set the screen waits for OK.
 */
package com.garsavex.okcam.camera.sunplus.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.sunplus.SDKAPI.CameraProperties;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;
import com.garsavex.okcam.executor.ArchTaskExecutor;

/** @noinspection all*/
public class SunplusWifiNameActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbar_back;
    private TextView mTvComplete;
    private EditText mEtSsid;
    /**
     * Holds the phone's SSID from when the screen opened; an entry equal to it counts as
     * unchanged.
     */
    private String mLastSsid;
    private AlertDialog mRebootDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novatek_wifi_name);
        init();
        initView();
        initEvent();
    }

    @Override
    protected void initView() {
        setTitle(R.string.wifi_password);
        toolbar_back = findViewById(R.id.toolbar_back);
        mTvComplete = findViewById(R.id.tv_right);
        mTvComplete.setText(R.string.complete_);
        mTvComplete.setVisibility(View.VISIBLE);
        mEtSsid = findViewById(R.id.et_ssid);
        mLastSsid = WifiUtil.getInstance().currentSSid(mContext);
        mEtSsid.setText(mLastSsid);
    }


    public void initEvent() {
        toolbar_back.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_right:
                // finish() is called right after checkCameraSetting, unless the reboot dialog is showing.
                checkCameraSetting();
                if (mRebootDialog == null) {
                    finish();
                }
                break;
        }
    }

    private void checkCameraSetting() {
        String ssid = mEtSsid.getText().toString().trim();
        // An unchanged name writes nothing, and because mRebootDialog stays null, onClick then
        // closes the screen.
        if (ssid.equals(mLastSsid)) return;
        if (!TextUtils.isEmpty(ssid) && ssid.length() >= 1) {
            // The SSID write runs inside the click handler itself, so the dialog is created only
            // after it returns.
            boolean isSet = CameraProperties.getInstance().setCameraSsid(ssid);
            if (isSet) {
                // ask the camera to reboot so the new SSID takes effect
                ArchTaskExecutor.getIOThreadExecutor().execute(()->CameraProperties.getInstance().setPropertyValue(55235,1));
                // Once set, this field is never cleared, so later taps on complete no longer close
                // the screen on their own.
                mRebootDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.notice)
                        .setMessage(R.string.reboot_tip)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(MainTabActivity.class);
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                // A failed write, like a too-short entry, leaves mRebootDialog null, so this toast
                // appears as onClick closes the screen.
                showToast(R.string.set_failure);
            }
        } else {
            Toast.makeText(this, getString(R.string.ssid_too_short), Toast.LENGTH_SHORT).show();
        }
    }
}
