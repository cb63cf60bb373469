/*
 * Lists a connected camera's recordings in two tabs, cyclic and urgent. GPFilePresenter loads the
 * files after initFile, and respGetFileList sorts them by attribute into two GPFileFragment pages.
 * Thumbnails come back through updateThumb and go to both pages. The header buttons switch edit
 * mode and select-all on the current page, and share the isSelectAll flag. Lifecycle callbacks
 * pause and resume the presenter, a background timer disconnects the camera, and destroying the
 * activity empties the local save directory except for a few kept files.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.garsavex.okcam.App;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityNovatekVideoFileBinding;
import com.garsavex.okcam.util.AppFrontBackHelper;

import generalplus.com.GPCamLib.CamWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GPVideoFileActivity extends BaseActivity<ActivityNovatekVideoFileBinding> implements GPFileContract.View, FileEditModeChangeListener {
    private GPFilePresenter mPresent;
    private SectionsPagerAdapter mAdapter;
    private GPFileFragment mCyclicVideoFragment;
    private GPFileFragment mUrgentVideoFragment;

    private ArrayList<FileDomain> mCyclicVideos = new ArrayList<>();
    private ArrayList<FileDomain> mUrgentVideos = new ArrayList<>();
    private static final int TIME_OUT = 0x01;
    /**
     * Holds the current page's select-all state. switchSelectAll inverts it before use, so callers
     * set it to true and then call switchSelectAll to force "nothing selected".
     */
    private boolean isSelectAll = false;
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_video_file;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        init();
        DownloadStateManager.getInstance().initDialog(this);

        mPresent = new GPFilePresenter();
        mPresent.attachView(this);

        mAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);

        mBinding.ilHead.tvRight.setText(R.string.select);

        mBinding.tabs.addTab(mBinding.tabs.newTab().setText(R.string.cyclic_video), true);
        mBinding.tabs.addTab(mBinding.tabs.newTab().setText(R.string.urgent_video));
        mBinding.tabs.setTabMode(TabLayout.MODE_FIXED);

        if (mCyclicVideoFragment == null) {
            mCyclicVideoFragment = GPFileFragment.newInstance(3, 8);
            mCyclicVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mCyclicVideoFragment, getString(R.string.cyclic_video));

        if (mUrgentVideoFragment == null) {
            mUrgentVideoFragment = GPFileFragment.newInstance(3, 16);
            mUrgentVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mUrgentVideoFragment, getString(R.string.urgent_video));

        // With only two pages, a limit of 1 keeps the page that isn't shown alive next to the
        // visible one.
        mBinding.viewpager.setOffscreenPageLimit(1);
        mBinding.viewpager.setAdapter(mAdapter);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // true is flipped to false by switchSelectAll, so the newly shown page starts with
                // nothing selected and the label reads "select all". It then leaves selection
                // mode.
                isSelectAll = true;
                switchSelectAll();
                ((GPFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).isShowSelect(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts loading the video list, which arrives later in respGetFileList.
        mPresent.initFile(GPFilePresenter.TYPE_VIDEO);
    }

    /**
     * Flips the flag, applies it to the page now shown, and labels the button with the opposite
     * action. For example, false becomes true, selectAll(true) runs, and the label reads "cancel
     * select all".
     */
    private void switchSelectAll() {
        GPFileFragment  fragment =  ((GPFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem()));
        isSelectAll = !isSelectAll;
        fragment.selectAll(isSelectAll);
        mBinding.ilHead.leftText.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    /**
     * Switches the current page's edit mode. Leaving edit mode brings back the back button and
     * resets the left label. Entering it clears any selection through the true-then-switch step.
     */
    private void changeSelectMode() {
        GPFileFragment  fragment =  ((GPFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem()));
        boolean isEdit = fragment.isEditMode();

        mBinding.ilHead.tvRight1.setText(isEdit ? R.string.select : R.string.cancel);

        fragment.setEditMode(!isEdit);

        mBinding.ilHead.toolbarBack.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mBinding.ilHead.leftText.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            mBinding.ilHead.leftText.setText(R.string.select_all);
        } else {
            isSelectAll = true;
            switchSelectAll();
        }
    }
    @Override
    public void showLoading() {
        showpDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPresent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mPresent.onPause();
    }

    /**
     * Pauses the presenter in the same way onPause does, without needing a lifecycle change.
     */
    public void stopThumb() {
        mPresent.onPause();
    }

    public void startThumb() {
        mPresent.onResume();
    }

    @Override
    public void deleteResult(boolean isOK) {

    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        // Emptied first, so each new response replaces the lists rather than adding to them.
        mCyclicVideos.clear();
        mUrgentVideos.clear();

        // Files with attribute 33 are locked (urgent) recordings
        Iterator<FileDomain> it = files.iterator();
        while (it.hasNext()) {
            FileDomain file = it.next();
            if (file.attr == 33) {
                mUrgentVideos.add(file);
            } else {
                // Any attribute value other than 33 counts as a cyclic recording.
                mCyclicVideos.add(file);
            }
        }

        // An empty list calls empty() rather than setData, so the page can show its empty state.
        if (mCyclicVideos.size() > 0) {
            mCyclicVideoFragment.setData(mCyclicVideos);
        }else {
            mCyclicVideoFragment.empty();
        }

        if (mUrgentVideos.size() > 0) {
            mUrgentVideoFragment.setData(mUrgentVideos);
        }else {
            mUrgentVideoFragment.empty();
        }

        // Resumes the presenter only after both fragments hold their new lists.
        mPresent.onResume();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    protected void goBack() {
        // Sends the camera set-mode command with 0 before the normal back handling closes the
        // screen.
        CamWrapper.getComWrapperInstance().GPCamSendSetMode(0);
        super.goBack();
    }


    @Override
    public void updateThumb(FileDomain file) {
        // Every thumbnail goes to both pages, because the activity does not record which list
        // holds the file.
        if (mCyclicVideoFragment != null) {
            mCyclicVideoFragment.updateThumb(file);
        }
        if (mUrgentVideoFragment != null) {
            mUrgentVideoFragment.updateThumb(file);
        }

    }

    @Override
    public void showLoading(String msg) {
        showpDialog();
    }

    @Override
    public void showLoading(int msg) {
        showpDialog(msg);
    }

    @Override
    public void hideLoading() {
        hidepDialog();
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showToast(int msg) {
        super.showToast(msg);
    }

    @Override
    public Activity getAttachedActivity() {
        return null;
    }

    @Override
    public Context getAttachedContext() {
        return null;
    }

    @Override
    public void onModeChange(boolean isEdit) {
        // Matches the header to a fragment's reported edit state. While editing, the right button
        // reads cancel, the back arrow is hidden and the select-all text is shown.
        mBinding.ilHead.tvRight.setText(isEdit ? R.string.cancel : R.string.select);
        mBinding.ilHead.toolbarBack.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mBinding.ilHead.leftText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllSelect(boolean isSelectAll) {
        // Keeps the shared flag in step with selection changes made inside the fragment, so the
        // next switchSelectAll inverts the right value.
        this.isSelectAll = isSelectAll;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.ilHead.tvRight.setOnClickListener(view -> changeSelectMode());
        mBinding.ilHead.leftText.setOnClickListener(view -> switchSelectAll());
    }

    // Disconnects from the camera if the app stays in the background for 10 seconds
    private AppFrontBackHelper.OnAppStatusListener appStatusListener = new AppFrontBackHelper.OnAppStatusListener() {
        @Override
        public void onFront() {
            // Coming back to the front cancels any pending timeout, so only an uninterrupted
            // background stay disconnects.
            handler.removeMessages(TIME_OUT);
        }

        @Override
        public void onBack() {
            handler.sendEmptyMessageDelayed(TIME_OUT, 10000);
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // On timeout the camera link is closed, the shared connection flag is cleared and the
            // app returns to its main screen.
            if (msg.what == TIME_OUT) {
                CamWrapper.getComWrapperInstance().GPCamDisconnect();
                CameraFactory.getInstance().isConnected = false;
                App.getInstance().gotoMain();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        // Registered here and removed in onStop, so the listener only receives front and back
        // events between those two calls.
        AppFrontBackHelper.getInstance().registerOnAppStatusListener(appStatusListener);
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppFrontBackHelper.getInstance().unregisterOnAppStatusListener(appStatusListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the downloaded or cached files under the camera save directory when the screen is
        // destroyed.
        deleteDir(new File(GPCamera.strSaveDirectory));
    }

    // Recursively deletes the directory, keeping menu, config and log files
    public boolean deleteDir(File dir) {
        // Anything that is not a directory skips the loop and is deleted directly at the end.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list() can return null, and that case is treated as an empty directory.
            int childrenSize = children == null ? 0 : children.length;
            if (childrenSize > 0) {
                // Walks the children from last to first and recurses into each one that is not on
                // the keep list. The first failed removal stops the walk and returns false.
                for (int i = childrenSize - 1; i >= 0; i--) {
                    // Kept entries are the two menu XML files, the config ini, and any name
                    // containing the crash, logcat or command-log markers.
                    if (children[i].contentEquals("Menu.xml") || children[i].toString().contentEquals("Default_Menu.xml")
                            || (children[i].contains("Crash") || children[i].contains("Logcat") || children[i].contains("GoPlusCamCmdLog")
                            || (children[i].contentEquals("GoPlusCamConf.ini")))) {
                        continue;
                    }

                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // A directory that still holds a kept file is not empty, so delete fails here. The false
        // result then also ends the loop in its parent.
        return dir.delete();
    }

    @Override
    protected int customGetTitle() {
        return R.string.video_collection;
    }
}
