/*
 * Builds a scrolling settings screen in code and hands every read and write to a presenter chosen
 * by CameraFactory.PRODUCT. The presenter calls back through the View methods to fill rows, show a
 * busy dialog or leave the screen. Value rows are plain text filled by those callbacks. A switch
 * passes a change to the presenter only when the user made it: mFilling mutes the changes the
 * presenter pushes, and mWriting records which switch to flip back if a write fails. The presenter
 * is attached after every row exists; onResume binds cached values first, then binds again once a
 * background refresh from the camera ends.
 */
package com.garsavex.okcam.camera.hisi.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.hisi.dialog.ModifyWifiFragmentDialog;
import com.garsavex.okcam.camera.hisi.sdk.Common;
import com.garsavex.okcam.camera.product.IHisiCamera;
import com.garsavex.okcam.executor.ArchTaskExecutor;

/**
 * Hisi camera settings, one row per setting: value rows open HisiSubSettingActivity, switches
 * write at once, and format, reset and Wi-Fi act on tap. The presenter follows PRODUCT like the
 * other Hisi screens; IS_PHOTO_MODE tells which work mode the preview was in. Each time it shows,
 * it reads the camera's values (device attributes and preferences) and shows them.
 */
public class HisiSettingActivity extends BaseActivity<ViewDataBinding> implements HisiSettingContract.View {
    private HisiSettingContract.Presenter mPresenter;
    private LinearLayout mRows;
    private TextView mVideoRes, mVersion, mVolume, mCoding, mShot, mLoop, mGsensor, mPhotoRes, mParking, mSleep, mLapse;
    private Switch mDateTag, mKeyTone, mRotate, mMic;
    /** Set while the switches are filled from the camera, so that no write is sent. */
    private boolean mFilling;
    /** The switch whose write is under way, put back if the write fails. */
    private Switch mWriting;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // There is no layout resource: initData builds the view tree itself and passes it to
        // setContentView.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Uses the same PRODUCT test as the camera choice in onResume, so the presenter and the
        // camera come from the same stack; any other product falls back to the plain Hisi
        // presenter.
        if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200) {
            mPresenter = new Hisiv200SettingPresenter();
        } else if (CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200) {
            mPresenter = new HisiRev200SettingPresenter();
        } else {
            mPresenter = new HisiSettingPresenter();
        }
        boolean photoMode = getIntent().getBooleanExtra("IS_PHOTO_MODE", false);
        ScrollView scroll = new ScrollView(this);
        mRows = new LinearLayout(this);
        mRows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mRows);
        setContentView(scroll);
        setTitle(R.string.camera_wifi_setting);

        // Rows appear in the order they are added here. The int is the list type
        // HisiSubSettingActivity opens, and the two strings are passed on to it as work mode and
        // config ID.
        mVideoRes = value(getString(R.string.resolution), 0, "NORM_REC", "MEDIAMODE");
        // The photo work mode as each stack's sub-setting presenter names it.
        mPhotoRes = value(getString(R.string.photo), 0, CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200 ? "PHOTO" : "SING_PHOTO", "MEDIAMODE");
        mLoop = value(getString(R.string.single_video_time), 0, "NORM_REC", "Rec_Split_Time");
        mCoding = value("Video format", 2, "NORM_REC", "ENC_PAYLOAD_TYPE");
        mVolume = value(getString(R.string.host_volume), 3, "", "VOLUME");
        mGsensor = value("G-sensor", 4, "", "GSR_SENSITIVITY");
        mParking = value(getString(R.string.parking_monitor), 5, "", "GSR_PARKING");
        mShot = value("Camera", 6, "", "CAM_ID");
        mSleep = value(getString(R.string.screen_sleep_time), 1, "", "SCREEN_DORMANT");
        mLapse = value(getString(R.string.timelapse), 7, "", "FH_LAPESE");
        mDateTag = toggle(getString(R.string.date_time), (b, on) -> mPresenter.setDataTag(on));
        mRotate = toggle("Rotate", (b, on) -> mPresenter.setRotate(on));
        mKeyTone = toggle(getString(R.string.host_keytone), (b, on) -> mPresenter.setKeySound(on));
        mMic = toggle(getString(R.string.host_recording_mic), (b, on) -> mPresenter.setMic(on));
        // Type -1 leaves the version row without a click listener, so it only displays.
        mVersion = value(getString(R.string.camera_version), -1, null, null);
        button(getString(R.string.camera_wifi_setting), v -> startActivity(ModifyWifiActivity.class));
        button(getString(R.string.modify_wifi_pwd), v -> new ModifyWifiFragmentDialog(this).show(getSupportFragmentManager(), "wifi"));
        button(getString(R.string.format_sd_card), v -> mPresenter.format());
        button(getString(R.string.reset_device_setting), v -> mPresenter.reset());
        // In photo mode the video resolution row is disabled as well as its text, and a disabled
        // row delivers no clicks, so its list cannot be opened.
        mVideoRes.setEnabled(!photoMode);
        ((View) mVideoRes.getParent()).setEnabled(!photoMode);
        // Attached last, so that any callback the presenter makes at once finds every row and
        // switch already created.
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This first bind shows what the camera object already holds, so the screen is filled
        // before the slow network reads finish.
        mPresenter.bindData();
        // The camera is chosen on the main thread with the same PRODUCT rule as the presenter,
        // then captured by the background task.
        IHisiCamera camera = CameraFactory.PRODUCT == CameraFactory.ID_HISI_V200 ? CameraFactory.getInstance().getCurHisiv200Camera()
                : CameraFactory.PRODUCT == CameraFactory.ID_HISI_REV200 ? CameraFactory.getInstance().getHisiRev200Camera() : CameraFactory.getInstance().getHisiCamera();
        // Device attributes and preferences are fetched off the main thread, then the presenter
        // binds again on the UI thread. The isDestroyed check stops that bind from touching a
        // screen that closed while the fetch ran.
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            camera.getDeviceAttr(new Common.DeviceAttr());
            camera.loadRemotePreferences();
            runOnUiThread(() -> {
                if (!isDestroyed()) mPresenter.bindData();
            });
        });
    }

    /** A row showing a value; a tap opens the list for type/workmode/configID (type -1: no list). */
    private TextView value(String title, int type, String workmode, String configID) {
        // The name gets weight 1, so it takes the free width and the value text sits at the right
        // end of the row.
        LinearLayout row = new LinearLayout(this);
        row.setPadding(32, 32, 32, 32);
        TextView name = new TextView(this);
        name.setText(title);
        row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView value = new TextView(this);
        row.addView(value);
        // Only rows with type 0 or more are clickable; the listener captures type, title, workmode
        // and configID as given here.
        if (type >= 0) {
            row.setOnClickListener(v -> HisiSubSettingActivity.startAction(this, type, title, workmode, configID));
        }
        mRows.addView(row);
        return value;
    }

    private Switch toggle(String title, CompoundButton.OnCheckedChangeListener write) {
        Switch toggle = new Switch(this);
        toggle.setText(title);
        toggle.setPadding(32, 32, 32, 32);
        // Wraps the presenter write: changes made through check are dropped, and a user change
        // stores this switch in mWriting before the write starts.
        toggle.setOnCheckedChangeListener((b, on) -> {
            if (mFilling) return;
            mWriting = toggle;
            write.onCheckedChanged(b, on);
        });
        mRows.addView(toggle);
        return toggle;
    }

    private void button(String title, View.OnClickListener click) {
        Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(click);
        mRows.addView(button);
    }

    private void check(Switch toggle, boolean checked) {
        // setChecked runs the change listener at once when the state changes, so mFilling must be
        // true around it. Clearing it afterwards lets the next user tap through.
        mFilling = true;
        toggle.setChecked(checked);
        mFilling = false;
    }

    /** Puts a switch back after a failed write. */
    private void revert(Switch toggle) {
        // Flips the switch back through check, so the undo itself sends no write. For example,
        // after a failed write that turned the mic on, the switch goes back to off without a
        // second request.
        check(toggle, !toggle.isChecked());
    }

    @Override
    public void showLoading() {
        showpDialog();
    }

    @Override
    public void showLoading(String message) {
        showpDialog(message);
    }

    @Override
    public void showLoading(int resId) {
        showpDialog(resId);
    }

    @Override
    public void hideLoading() {
        hidepDialog();
    }

    @Override
    public void enableSwitch(boolean enable) {
        // Only the four switches are affected; value rows and buttons stay active.
        mDateTag.setEnabled(enable);
        mKeyTone.setEnabled(enable);
        mRotate.setEnabled(enable);
        mMic.setEnabled(enable);
    }

    @Override
    public void setVideoResolution(String videoRes) {
        mVideoRes.setText(videoRes);
    }

    @Override
    public void setCameraVersion(String version) {
        mVersion.setText(version);
    }

    @Override
    public void setVideoVolume(String volume) {
        mVolume.setText(volume);
    }

    @Override
    public void setVideoCodingFormat(String codingFormat) {
        mCoding.setText(codingFormat);
    }

    @Override
    public void setShot(String shot) {
        mShot.setText(shot);
    }

    @Override
    public void setLoopRecording(String loopRec) {
        mLoop.setText(loopRec);
    }

    @Override
    public void setDateTagChecked(boolean checked) {
        check(mDateTag, checked);
    }

    @Override
    public void setDateTagChangeChecked() {
        revert(mDateTag);
    }

    @Override
    public void setCamsetGsensorLevel(String level) {
        mGsensor.setText(level);
    }

    @Override
    public void setPhotoResolution(String photoRes) {
        mPhotoRes.setText(photoRes);
    }

    @Override
    public void setKeyTone(boolean isChecked) {
        check(mKeyTone, isChecked);
    }

    @Override
    public void setRotateChecked(boolean isChecked) {
        check(mRotate, isChecked);
    }

    /** Called after a failed rotate, key tone or mic write. */
    @Override
    public void setRotateChangeChecked() {
        // mWriting is never cleared, so this reverts whichever switch the user changed last;
        // before any user change it falls back to rotate.
        revert(mWriting != null ? mWriting : mRotate);
    }

    @Override
    public void setParkingMonitor(String openPark) {
        mParking.setText(openPark);
    }

    @Override
    public void setAutoSleep(String sleepMin) {
        mSleep.setText(sleepMin);
    }

    @Override
    public void setTimeLapse(String lapse) {
        mLapse.setText(lapse);
    }

    @Override
    public void setMic(boolean isChecked) {
        check(mMic, isChecked);
    }

    @Override
    public void goActivity(Class<?> tClass) {
        // CLEAR_TOP drops the screens above an existing copy of the target, and finish closes this
        // one as well.
        startActivity(new Intent(this, tClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before the base class tears down, ending the link made by attachView in
        // initData.
        mPresenter.detachView();
        super.onDestroy();
    }
}
