/*
 * Hosts two pages in a view pager, a camera file fragment and an album fragment, and drives a
 * shared toolbar that toggles selection mode and select-all on whichever page mType marks as
 * current. The fragments report edit-mode and select-all changes back through the listener
 * callbacks, which rewrite the toolbar texts and visibility. Each onStart registers a wifi state
 * receiver that returns to the main tab screen if wifi drops while the camera is flagged
 * connected. When the app goes to the background, it queues a 10-second handler message and a
 * delayed work request. Coming back to the front cancels both; otherwise the handler finishes the
 * activity.
 */
package com.garsavex.okcam.camera.novatek.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.garsavex.MyDelayedWorker;
import com.garsavex.okcam.MainTabActivity;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.WifiUtil;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekFileFragment;
import com.garsavex.okcam.databinding.ActivityNovatekFileBinding;
import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.garsavex.okcam.ui.fragment.SuportAlbumFragment;
import com.garsavex.okcam.util.AppFrontBackHelper;
import com.garsavex.questionlibrary.PlatformEnum;
import com.garsavex.questionlibrary.utils.LogUtils;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FileContainerActivity extends BaseActivity<ActivityNovatekFileBinding> implements FileEditModeChangeListener {
    private NovatekFileFragment novatekFileFragment;
    private SuportAlbumFragment suportAlbumFragment;
    private SectionsPagerAdapter adapter;
    /**
     * 1 while the camera file page (index 0) is shown, 2 for the album page (index 1); every
     * toolbar action dispatches on it.
     */
    private int mType = 1;
    private BroadcastReceiver mWifiReceiver;
    /**
     * The what code of the background timeout message that handler acts on.
     */
    private static final int TIME_OUT = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        CameraManager.allowDownloads = true;
        // init builds the fragments before initEvent wires the toolbar clicks that act on them.
        init();
        initEvent();
    }

    @Override
    protected void onStart(){
        super.onStart();
        // onStart runs each time the activity becomes visible, so the app-status listener and the
        // wifi receiver are registered again each time.
        WifiUtil.checkDefaultNetwork(mContext);
        AppFrontBackHelper.getInstance().registerOnAppStatusListener(appStatusListener);
        registerWifi();
    }

    @Override
    protected void init() {
        super.init();
        adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();//参数是要传递的数据
        // The isSuportCamera extra, false if absent, is passed only to the camera file fragment.
        bundle.putBoolean("isSuportCamera", getIntent().getBooleanExtra("isSuportCamera", false));
        novatekFileFragment = new NovatekFileFragment();
        // Both fragments report edit-mode and select-all changes to this activity through
        // FileEditModeChangeListener.
        novatekFileFragment.setFileEditModeChangeListener(this);
        novatekFileFragment.setArguments(bundle);
        suportAlbumFragment = new SuportAlbumFragment();
        suportAlbumFragment.setFileEditModeChangeListener(this);
        suportAlbumFragment.setHeaderVisiable(false);
        // The order of addFragment fixes the page indexes: 0 for camera files and 1 for the album,
        // matching mType 1 and 2.
        adapter.addFragment(novatekFileFragment, "");
        adapter.addFragment(suportAlbumFragment, "");
        // With only two pages, a limit of 1 keeps the other page's fragment alive while one is
        // shown.
        mBinding.viewpager.setOffscreenPageLimit(1);
        mBinding.viewpager.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.tvRight1.setVisibility(View.VISIBLE);
        mBinding.tvRight1.setText(R.string.select);
        mBinding.tvRight1.setOnClickListener(view -> changeSelectMode());
        mBinding.leftText.setOnClickListener(view -> switchSelectAll());
        mBinding.rabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rab_sd) {
                    // Reselecting the current tab returns early, so edit mode is cleared only on a
                    // real page switch.
                    if (mType == 1) return;
                    mType = 1;
                    mBinding.viewpager.setCurrentItem(0);
                } else {
                    if (mType == 2) return;
                    mType = 2;
                    mBinding.viewpager.setCurrentItem(1);
                }
                // mType now names the new page. Edit mode is switched off on that page, and the
                // toolbar is reset to its non-edit state.
                if (mType == 1) {
                    if (novatekFileFragment.isEditMode()) {
                        novatekFileFragment.changeSelectMode();
                    }
                } else {
                    if (suportAlbumFragment.isEditMode()) {
                        suportAlbumFragment.changeSelectMode();
                    }
                }
                onModeChange(false);
            }
        });
    }

    @Override
    protected int customGetTitle() {
        return R.string.video_collection;
    }

    /**
     * select mode control
     */
    public void changeSelectMode() {
        // The state is read before toggling, so it is the old one. For example, true means edit
        // mode is being left, so the toolbar shows Select, shows the back arrow and hides the
        // select-all text.
        boolean isEditMode;
        if (mType == 1) {
            isEditMode = novatekFileFragment.isEditMode();
            novatekFileFragment.changeSelectMode();
        } else {
            isEditMode = suportAlbumFragment.isEditMode();
            suportAlbumFragment.changeSelectMode();
        }
        mBinding.tvRight1.setText(isEditMode ? R.string.select : R.string.cancel);
        mBinding.toolbarBack.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mBinding.leftText.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    public void switchSelectAll() {
        boolean isSelectAll;
        // Select-all is toggled first and read afterwards, so the label follows the new state:
        // after everything is selected it reads cancel select all.
        if (mType == 1) {
            novatekFileFragment.switchSelectAll();
            isSelectAll = novatekFileFragment.isSelectAll();
        } else {
            suportAlbumFragment.switchSelectAll();
            isSelectAll = suportAlbumFragment.isSelectAll();
        }
        mBinding.leftText.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_file;
    }

    @Override
    public void onModeChange(boolean isEditMode) {
        // Takes the new state directly, unlike changeSelectMode. Leaving edit mode also resets the
        // select-all label.
        mBinding.tvRight1.setText(!isEditMode ? R.string.select : R.string.cancel);
        if (!isEditMode) {
            mBinding.leftText.setText(getString(R.string.select_all));
        }
        mBinding.toolbarBack.setVisibility(!isEditMode ? View.VISIBLE : View.GONE);
        mBinding.leftText.setVisibility(!isEditMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAllSelect(boolean isSelectAll) {
        mBinding.leftText.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    private void registerWifi() {
        // drop the receiver of an earlier onStart before registering a new one
        if (mWifiReceiver != null) {
            unRegisterWifi();
        }
        mWifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without this extra are ignored.
                NetworkInfo networkInfo = intent.getParcelableExtra(
                        WifiManager.EXTRA_NETWORK_INFO);

                if (networkInfo != null) {
                    boolean isConnected =
                            networkInfo.getState() == NetworkInfo.State.CONNECTED;
                    LogUtils.logCommand(PlatformEnum.ALL.name(), "dvrinfofragment mWifiReceiver", "isConnected=" + isConnected + ",camera connected=" + CameraFactory.getInstance().isConnected);
                    // wifi lost while the camera was connected: go back to the main screen
                    if (!isConnected && CameraFactory.getInstance().isConnected ) {
                        // Clearing the shared flag first means later disconnect broadcasts do not
                        // start the main screen again until the flag is true again.
                        CameraFactory.getInstance().isConnected = false;
                        mContext.startActivity(new Intent(mContext, MainTabActivity.class));
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // From Android O onward, the overload with a flags argument is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mWifiReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mWifiReceiver, filter);
        }
    }

    private void unRegisterWifi() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is caught and printed so that unregistering does not crash.
        try {
            mContext.unregisterReceiver(mWifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Acts only on TIME_OUT, which onBack posts with a 10-second delay. If onFront has not cleared
     * isFont's false state by then, the activity finishes.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==TIME_OUT){
                //查看后台的开启的时候就会取消这个动作，如果执行到这里首页无任何动作，将返回首页
                if(!isFont){
                    finish();
                }
            }
        }
    };
    /**
     * Set true by onFront and false by onBack; starts false.
     */
    boolean isFont = false;
    /**
     * Holds the id of the latest work request from onBack. onFront uses it only when workManager
     * is non-null, and both are set together in onBack.
     */
    UUID taskId;
    private AppFrontBackHelper.OnAppStatusListener appStatusListener = new AppFrontBackHelper.OnAppStatusListener() {

        @Override
        public void onFront() {
            isFont = true;
            //当前时间10s的延迟任务，清理掉
            handler.removeMessages(TIME_OUT);
            //清理10s的任务
            if (workManager != null) workManager.cancelWorkById(taskId);

        }

        @Override
        public void onBack() {
            // The 10000 ms delay matches the handler's 10*1000 ms message. Each onBack overwrites
            // taskId, so onFront can cancel only the most recent request.
            OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyDelayedWorker.class)
                    .setInitialDelay(10000, TimeUnit.MILLISECONDS)
                    .build();
            taskId = myWorkRequest.getId();
            workManager = WorkManager.getInstance(FileContainerActivity.this);
            workManager.enqueue(myWorkRequest);

            isFont = false;
            handler.sendEmptyMessageDelayed(TIME_OUT,10*1000);
        }
    };
    /**
     * Stays null until the first onBack, which is why onFront checks it.
     */
    WorkManager workManager;
    @Override
    protected void onStop() {
        super.onStop();

        // The app-status listener lives from onStart to onStop, while the wifi receiver stays
        // registered until onDestroy.
        AppFrontBackHelper.getInstance().unregisterOnAppStatusListener(appStatusListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when onStart never ran and no receiver was made.
        if (mWifiReceiver!=null){
            unRegisterWifi();
        }
    }
}
