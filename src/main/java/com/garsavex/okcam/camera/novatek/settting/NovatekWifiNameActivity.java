/*
 * Screen for renaming the camera's Wi-Fi network. The field starts with the phone's current SSID,
 * and tapping the toolbar's right text sends the set-SSID URL with the URI-encoded name. In mode 1
 * with an SD card, active recording is switched off first, and the command is sent only if that
 * succeeds. The shared mCmdListener parses the XML reply. On status "0" with cmd 3003, it saves
 * the name, fires the reconnect command and opens MainTabActivity. Every failure closes the wait
 * dialog and shows a failure toast.
 */
package com.garsavex.okcam.camera.novatek.settting;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.DomParseUtils;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.NormalResponse;
import com.garsavex.okcam.camera.novatek.contacts.Contacts;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.databinding.ActivityNovatekWifiNameBinding;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

public class NovatekWifiNameActivity extends BaseActivity<ActivityNovatekWifiNameBinding> implements View.OnClickListener {

    private TextView mTvComplete;
    private EditText mEtSsid;
    /**
     * Taken once in initView; submitting this same text again returns without sending anything or
     * giving feedback.
     */
    private String mLastSsid;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_wifi_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run before initEvent, so mEtSsid and mLastSsid are set before a click can
        // reach checkCameraSetting.
        initView();
        initEvent();
    }

    protected void initView() {
        mBinding.ilHead.toolbarTitle.setText(R.string.wifi_ssid);
        mBinding.ilHead.tvRight.setText(R.string.complete_);
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mEtSsid = findViewById(R.id.et_ssid);
        mLastSsid = WifiUtil.getInstance().currentSSid(mContext);
        mEtSsid.setText(mLastSsid);
    }


    @Override
    protected void initEvent() {
        mBinding.ilHead.tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_right) {
            checkCameraSetting();
        }
    }

    private void checkCameraSetting() {
        final String ssid = mEtSsid.getText().toString();
        // This runs before the empty check and before the wait dialog is shown, so an unchanged
        // name leaves the screen untouched.
        if (ssid.equals(mLastSsid)) {
            return;
        }

        // Only a zero-length name is rejected; no upper length or character rule is checked here.
        if (TextUtils.isEmpty(ssid) || ssid.length() < 1) {
            Toast.makeText(this, getString(R.string.ssid_too_short), Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before branching, so each outcome path below has to call
        // WaitDialog.dismiss.
        WaitDialog.show(this, R.string.please_wait);

        // Recording in movie mode has to be stopped before the SSID can be changed
        if (CameraUtils.hasSDCard && CameraUtils.CURRENT_MODE == 1) {
            if (CameraUtils.isRecording) {
                CameraUtils.toggleRecordStatus(false, new CameraUtils.ToggleStatusListener() {
                    @Override
                    public void success() {
                        // Uri.encode turns reserved characters into percent escapes, so "My Cam"
                        // is sent as "My%20Cam".
                        CameraUtils.sendCmd(Contacts.URL_SET_SSID + Uri.encode(ssid), mCmdListener);
                    }

                    @Override
                    public void error(String s) {
                        WaitDialog.dismiss();
                        ToastUtil.showShortToast(mContext, R.string.set_failure);
                    }
                });
            } else {
                CameraUtils.sendCmd(Contacts.URL_SET_SSID + Uri.encode(ssid), mCmdListener);
            }
        } else {
            CameraUtils.sendCmd(Contacts.URL_SET_SSID + Uri.encode(ssid), mCmdListener);
        }
    }


    /**
     * The reply is parsed as UTF-8 XML. Any status "0" reply closes the wait dialog; it is handled
     * as a success only when the cmd is 3003.
     */
    private CameraUtils.CmdListener mCmdListener = new CameraUtils.CmdListener() {
        @Override
        public void onResponse(String response) {
            try {
                // The catch below handles the checked UnsupportedEncodingException from getBytes
                // as a failed setting.
                ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes("utf-8"));
                NormalResponse response1 = new DomParseUtils().getParserXml(stream);
                if (response1 != null && "0".equals(response1.getStatus())) {
                    WaitDialog.dismiss();
                    int cmd = Integer.valueOf(response1.getCmd());
                    // Other commands with status "0" only close the dialog, with no toast and no
                    // navigation.
                    if (cmd == 3003) {
                        // The text in the field is stored, not a value read back from the reply.
                        SpUtils.putString("last_ssid", mEtSsid.getText().toString());
                        ToastUtil.showShortToast(mContext, R.string.set_success);
                        // No listener is passed, so the reply to the reconnect command is ignored;
                        // the next screen opens without waiting for it.
                        CameraUtils.sendCmd(Contacts.URL_RECONNECT_WIFI, null);
                        startActivity(MainTabActivity.class);
                    }
                } else {
                    WaitDialog.dismiss();
                    ToastUtil.showShortToast(mContext, R.string.set_failure);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                WaitDialog.dismiss();
                ToastUtil.showShortToast(mContext, R.string.set_failure);
            }
        }

        @Override
        public void onErrorResponse(Exception error) {
            // Transport errors get the same dialog dismissal and toast as a non-zero status.
            WaitDialog.dismiss();
            ToastUtil.showShortToast(mContext, R.string.set_failure);
        }
    };


}
