/*
 * Builds the MStar preview screen in code: a toolbar, a state line and five buttons stacked in one
 * vertical LinearLayout. Each button calls the view model and watches the LiveData it returns.
 * Record and PIP toast only on failure, while photo toasts either way. showState redraws the state
 * line and the record label from the shared MstarCamera flags after every view-model event and
 * after a successful PIP switch. init starts the view model once the event observer is in place,
 * and onRestart and onDestroy pass the lifecycle on to it.
 */
package com.garsavex.okcam.camera.mstar.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.EventEnum;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.mstar.MstarCamera;
import com.garsavex.okcam.camera.mstar.file.MstarFileActivity;
import com.garsavex.okcam.camera.mstar.setting.MstarSettingActivity;

/**
 * The MStar camera's preview: the stream's address, the record state and the camera (front or
 * rear) that MstarPreviewVM posts; record, PIP and photo; the way to the camera's files and
 * settings. The stream itself is RTSP, which no player here shows.
 */
public class MstarPreviewActivity extends BaseActivity<ViewDataBinding> {
    private MstarPreviewVM mVM;
    private TextView mState;
    private Button mRecord;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // No layout resource is used: initData builds the views itself and sets them with
        // setContentView.
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mVM = new ViewModelProvider(this).get(MstarPreviewVM.class);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        getLayoutInflater().inflate(R.layout.include_toolbar, rows);
        mState = new TextView(this);
        mState.setPadding(32, 32, 32, 32);
        rows.addView(mState);
        // The requested state is the opposite of the shared flag. The label is not changed here
        // but by showState on the next event.
        mRecord = button(rows, R.string.record, v -> mVM.switchRecord(!MstarCamera.IS_RECORDING)
                .observe(this, ok -> { if (!ok) showToast(R.string.switch_failed); }));
        button(rows, R.string.switch_camera, v -> mVM.changePip().observe(this, ok -> {
            if (ok) showState(); else showToast(R.string.switch_failed);
        }));
        button(rows, R.string.take_photo, v -> mVM.takePhoto()
                .observe(this, code -> showToast(code == 0 ? R.string.takephoto_sucess : R.string.takephoto_failed)));
        button(rows, R.string.files, v -> startActivity(MstarFileActivity.class));
        button(rows, R.string.action_settings, v -> startActivity(MstarSettingActivity.class));
        setContentView(rows);
        setTitle();
        // Replaces the title with the SSID of the Wi-Fi the phone is on.
        setTitle(WifiUtil.getInstance().currentSSid(this));
        mVM.getEventLiveData().observe(this, event -> {
            // STOP_PREVIEW adds a toast, and every event, that one included, redraws the state.
            if (event == EventEnum.STOP_PREVIEW) showToast(R.string.Abnormal_play);
            showState();
        });
        mVM.init();
    }

    private Button button(LinearLayout rows, int text, View.OnClickListener click) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(click);
        rows.addView(button);
        return button;
    }

    /** The flags the view model keeps in MstarCamera. */
    private void showState() {
        String url = mVM.getUrl();
        // An empty URL drops its line. CUR_CAM_ID 1 reads as rear and any other value as front, so
        // recording on camera 0 shows the recording and front-camera strings.
        mState.setText((url.isEmpty() ? "" : url + "\n") + getString(MstarCamera.IS_RECORDING ? R.string.recording : R.string.not_recording)
                + "\n" + getString(MstarCamera.CUR_CAM_ID == 1 ? R.string.rear_camer : R.string.font_camer));
        mRecord.setText(MstarCamera.IS_RECORDING ? R.string.stop_record : R.string.record);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mVM.onRestart();
    }

    @Override
    protected void onDestroy() {
        mVM.deInit();
        super.onDestroy();
    }
}
