/*
 * Drives the camera's settings screen from parallel arrays that tie each row to a command id.
 * Startup chains through the presenter: init leads to settingsInited, which asks for getStatus,
 * whose getStatusSuccess calls showStates to show supported rows and fill their values. A list row
 * opens choose() with the camera's menu for that command, and a switch sends "1" or "0". Each send
 * shows loading until the CmdCallback success or failed hides it and redraws. A successful 3011
 * reloads the whole status instead. Rows listed as unknown are hidden for good.
 */
package com.garsavex.okcam.camera.novatek.settting;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.novatek.settting.subsetting.NovatekUpdateSettingActivity;
import com.garsavex.okcam.databinding.ActivityNovatekSettingBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The Novatek camera's settings. Each row is one command: a list row offers the camera's menu
 * options, a switch sends 1/0. Rows the camera does not support, or whose command is not known,
 * stay hidden.
 */
public class NovatekSettingActivity extends BaseActivity<ActivityNovatekSettingBinding>
        implements NovatekSettingContract.View, NovatekSettingContract.Presenter.CmdCallback {
    private NovatekSettingPresenter mPresenter;
    /**
     * Parallel to LIST_CMDS and mListValues: index i in all three must be the same command, so
     * reordering one array alone binds a row to the wrong command.
     */
    private View[] mListRows;
    private TextView[] mListValues;
    /**
     * Order must match mListRows and mListValues.
     */
    private static final int[] LIST_CMDS = {2002, 2003, 2005, 2011, 1002, 3008, 9057};
    private SwitchButton[] mSwitches;
    private View[] mSwitchRows;
    /**
     * Order must match mSwitches and mSwitchRows.
     */
    private static final int[] SWITCH_CMDS = {2004, 2006, 2007, 2008, 9998};

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mListRows = new View[]{mBinding.rlCameraQuality, mBinding.rlCyclicRecord, mBinding.rlEv, mBinding.rlGsensorLevel,
                mBinding.rlPhotoResolution, mBinding.rlCameraLanguage, mBinding.rlSpeedUnit};
        mListValues = new TextView[]{mBinding.tvCameraQuality, mBinding.tvCyclicRecord, mBinding.tvEv, mBinding.tvCamSensorLevel,
                mBinding.tvPhotoResolution, mBinding.tvLanguage, mBinding.tvSpeedUnit};
        mSwitches = new SwitchButton[]{mBinding.sbWdr, mBinding.sbMotionDetection, mBinding.sbSoundRecording,
                mBinding.sbDateTag, mBinding.sbGpsSwitch};
        mSwitchRows = new View[]{mBinding.rlWdr, mBinding.rlMotionDetection, mBinding.rlSoundRecording,
                mBinding.rlDateTag, mBinding.rlGpsSwitch};
        View[] unknown = {mBinding.rlTimeZone, mBinding.rlTimeFormat, mBinding.rlWb, mBinding.rlIso, mBinding.rlSharpness,
                mBinding.rlDelayRec, mBinding.rlDelayRecFrame, mBinding.rlParkingMonitor, mBinding.rlParkingMonitor1,
                mBinding.rlScreenProtector, mBinding.rlFillLight, mBinding.rlFatigueDrive, mBinding.rlFormattingReminder,
                mBinding.rlBroadcastVolume, mBinding.rlScreenDisplay, mBinding.rlVideoPreviewDirection, mBinding.rlFLASHLED,
                mBinding.rlLedFlash, mBinding.rlPostPositionCamera, mBinding.rlLightSourceFrequency, mBinding.rlKeySound,
                mBinding.rlSpeechPrompt, mBinding.rlCameraRotation, mBinding.rlRearImage, mBinding.rlTimeWatermark,
                mBinding.rlGpsTimeWatermark, mBinding.rlDaylightTime, mBinding.rlSoundSys, mBinding.rlCameraParams, mBinding.rlGps,
                mBinding.xcCamera};
        // Hidden once here; showStates never touches these rows, so they stay hidden.
        for (View row : unknown) row.setVisibility(View.GONE);
        for (int i = 0; i < mListRows.length; i++) {
            // Copied to a local so each click lambda captures its own command.
            int cmd = LIST_CMDS[i];
            mListRows[i].setOnClickListener(v -> choose(cmd));
        }
        // Both send "1" only after the user confirms; the format dialog shows its own message, the
        // recovery one a generic notice.
        mBinding.rlFormat.setOnClickListener(v -> confirm(R.string.need_format_sd, 3010));
        mBinding.rlRecovery.setOnClickListener(v -> confirm(R.string.notice, 3011));
        mBinding.rlCameraSsid.setOnClickListener(v -> startActivity(NovatekWifiNameActivity.class));
        mBinding.rlUpdate.setOnClickListener(v -> startActivity(NovatekUpdateSettingActivity.class));
        // Shown from stored preferences, falling back to an empty string.
        mBinding.tvFwversion.setText(SpUtils.getString("camera_firmware_version", ""));
        mPresenter = new NovatekSettingPresenter();
        mPresenter.attachView(this);
        // The callback is set before init, so replies to sendCmd have somewhere to go.
        mPresenter.setOnCmdCallback(this);
        mPresenter.init();
    }

    /** Shows each supported row with the camera's current state. */
    private void showStates() {
        for (int i = 0; i < mListRows.length; i++) {
            // A list row is shown only when the presenter has a menu for its command. Its value
            // text is still filled while hidden, and a null state shows as empty.
            boolean supported = mPresenter.getMenuItem(LIST_CMDS[i]) != null;
            mListRows[i].setVisibility(supported ? View.VISIBLE : View.GONE);
            String state = mPresenter.getState(LIST_CMDS[i]);
            mListValues[i].setText(state == null ? "" : state);
        }
        for (int i = 0; i < mSwitches.length; i++) {
            int cmd = SWITCH_CMDS[i];
            SwitchButton sb = mSwitches[i];
            // Switch rows use cmdIsSupported, whereas list rows depend on a menu being present.
            mSwitchRows[i].setVisibility(mPresenter.cmdIsSupported(cmd) ? View.VISIBLE : View.GONE);
            // The listener is removed while the state is set programmatically, so redrawing does
            // not send a command back to the camera; it is reattached afterwards.
            sb.setOnCheckedChangeListener(null);
            // Any state id other than "0", null included, shows the switch on.
            sb.setCheckedImmediately(!"0".equals(mPresenter.getStateId(cmd)));
            sb.setOnCheckedChangeListener((button, checked) -> send(cmd, checked ? "1" : "0"));
        }
    }

    private void choose(int cmd) {
        SparseArray<String> menu = mPresenter.getMenuItem(cmd);
        // Without a menu for the command, the click does nothing.
        if (menu == null) return;
        String[] names = new String[menu.size()];
        // Entries follow SparseArray order, which is ascending by key.
        for (int i = 0; i < names.length; i++) names[i] = menu.valueAt(i);
        String cur = mPresenter.getStateId(cmd);
        // The current state id is parsed as a menu key and mapped to its position. Menu keys {0,
        // 1, 2} with state "2" preselect index 2; indexOfKey gives a negative number for a missing
        // key, and no item is preselected.
        int checked = cur == null ? -1 : menu.indexOfKey(Integer.parseInt(cur));
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // Sends the key at the chosen position, not the position itself: with keys {1,
                    // 3, 5}, choosing the second item sends "3".
                    send(cmd, String.valueOf(menu.keyAt(which)));
                })
                .show();
    }

    private void confirm(int message, int cmd) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> send(cmd, "1"))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void send(int cmd, String par) {
        // The loading dialog stays up until success or failed hides it.
        showLoading(R.string.please_wait);
        mPresenter.sendCmd(cmd, par);
    }

    @Override
    public void success(int commandId, String par) {
        hideLoading();
        showToast(R.string.set_success);
        // After 3011 the whole status is read again and getStatusSuccess redraws. Any other
        // command redraws straight from the presenter's current states.
        if (commandId == 3011) mPresenter.getStatus();
        else showStates();
    }

    @Override
    public void failed(int commandId, String par, String error) {
        hideLoading();
        showToast(R.string.set_failure);
        // Redrawing after a failure puts a switch the user flipped back to the state the presenter
        // holds.
        showStates();
    }

    @Override
    public void settingsInited() {
        // Status is requested only once the menu is loaded, since showStates needs both.
        mPresenter.getStatus();
    }

    @Override
    public void getStatusSuccess() {
        showStates();
    }

    @Override
    public void showLoading(int msg) {
        showpDialog(msg);
    }

    @Override
    public void showLoading(String msg) {
        showpDialog(msg);
    }

    @Override
    public void hideLoading() {
        hidepDialog();
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Detached before super so late replies do not reach a destroyed activity.
        mPresenter.detachView();
        super.onDestroy();
    }
}
