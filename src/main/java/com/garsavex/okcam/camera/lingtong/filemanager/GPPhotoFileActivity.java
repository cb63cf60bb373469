/*
 * Screen that lists the camera's photos in a GPFileFragment and drives a GPFilePresenter in photo
 * mode. initData attaches the presenter, installs the fragment and requests the list.
 * respGetFileList fills the fragment and starts thumbnails, which onResume and onPause resume and
 * pause. Header buttons switch select mode and select-all. Sending the app to the background
 * starts a 10-second timer that leaves the screen, and onDestroy clears the camera save directory
 * except kept config and log files.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.lingtong.GPCamera;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityNovatekPhotoFileBinding;
import com.garsavex.okcam.util.AppFrontBackHelper;

import generalplus.com.GPCamLib.CamWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GPPhotoFileActivity extends BaseActivity<ActivityNovatekPhotoFileBinding> implements GPFileContract.View, FileEditModeChangeListener {
    /**
     * What value for the background timeout message handled by handler.
     */
    private static final int TIME_OUT = 1;
    private GPFilePresenter mPresent;
    private GPFileFragment mPhotoFragment;
    /**
     * Local copy of the presenter's list, so later clearing of the presenter's list does not empty
     * the fragment's data.
     */
    private ArrayList<FileDomain> mPhotos = new ArrayList<>();
    private boolean isSelectAll = false;

    @Override
    protected int customGetTitle() {
        return R.string.album_collection;
    }

    @Override
    protected int getLayoutId(Bundle extras) {
        return R.layout.activity_novatek_photo_file;
    }

    @Override
    protected void initData(Bundle bundle) {
        init();
        DownloadStateManager.getInstance().initDialog(this);
        // The presenter is attached and the fragment reference set before initFile, because
        // replies call back into this view and use mPhotoFragment.
        mPresent = new GPFilePresenter();
        mPresent.attachView(this);

        mPhotoFragment = GPFileFragment.newInstance(3, 32);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mPhotoFragment).commit();
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mBinding.ilHead.tvRight.setText(R.string.select);


        mPresent.initFile(GPFilePresenter.TYPE_PHOTO);
    }


    @Override
    protected void goBack(){
        // Sends mode 0 to the camera before leaving the screen.
        CamWrapper.getComWrapperInstance().GPCamSendSetMode(0);
        super.goBack();
    }
    private void switchSelectAll(){
        isSelectAll = !isSelectAll;
        mPhotoFragment.selectAll(isSelectAll);
        mBinding.ilHead.leftText.setText(isSelectAll?R.string.cancel_select_all:R.string.select_all);
    }

    /**
     * Inverts the fragment's edit mode and the header to match. Entering edit mode sets
     * isSelectAll to true, then switchSelectAll flips it to false, which clears the fragment's
     * selection and labels the button "select all".
     */
    private void changeSelectMode(){
        boolean isEdit = mPhotoFragment.isEditMode();
        mBinding.ilHead.tvRight.setText(isEdit ?R.string.select:R.string.cancel);
        mPhotoFragment.isShowSelect(!isEdit);
        mPhotoFragment.setEditMode(!isEdit);
        mBinding.ilHead.toolbarBack.setVisibility(isEdit ? View.VISIBLE:View.GONE);
        mBinding.ilHead.leftText.setVisibility(isEdit ? View.GONE:View.VISIBLE);


        if (isEdit) {
            mBinding.ilHead.leftText.setText(R.string.select_all);
        }else {
            isSelectAll = true;
            switchSelectAll();
        }
    }

    @Override
    public void onModeChange(boolean isEditMode) {
        mBinding.ilHead.tvRight.setText(isEditMode ? R.string.cancel:R.string.select);
        mBinding.ilHead.toolbarBack.setVisibility(!isEditMode ? View.VISIBLE:View.GONE);
        mBinding.ilHead.leftText.setVisibility(!isEditMode ? View.GONE:View.VISIBLE);
    }

    @Override
    public void onAllSelect(boolean all) {
        // Keeps the flag in step with the fragment so the next select-all tap inverts the right
        // state.
        isSelectAll = all;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.ilHead.tvRight.setOnClickListener(v-> changeSelectMode());
        mBinding.ilHead.leftText.setOnClickListener(view ->{
            switchSelectAll();
        });
    }

    @Override
    public void showLoading() {
        showpDialog();
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        mPhotos.clear();
        mPhotos.addAll(files);
        // An empty reply shows the fragment's empty state instead of setting data.
        if (mPhotos.size() > 0){
            mPhotoFragment.setData(mPhotos);
        }else {
            mPhotoFragment.empty();
        }
        // Thumbnails start only here, once the list exists; the onResume calls before that return
        // early on the empty list.
        mPresent.onResume();

    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void updateThumb(FileDomain file) {
       if (mPhotoFragment!=null){
           mPhotoFragment.updateThumb(file);
       }
    }

    @Override
    public void deleteResult(boolean result) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the thumbnail chain and registers the presenter's handler with the wrapper
        // again.
        mPresent.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresent.onPause();
    }

    @Override
    public void showLoading(String msg) {
        showpDialog(msg);
    }

    @Override
    public void showLoading(int strId) {
        showpDialog(strId);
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
    public Activity getAttachedActivity() {
        return this;
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    /**
     * Pause and resume the thumbnail chain from outside the lifecycle callbacks.
     */
    public void stopThumb(){
        mPresent.onPause();
    }

    public void startThumb(){
        mPresent.onResume();
    }

    @Override
    public void showToast(int id) {
        super.showToast(id);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Leaves the screen through goBack, so the camera gets its mode-0 command as with a
            // normal back press.
            if (msg.what == TIME_OUT){
                goBack();
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is registered only between onStart and onStop.
        AppFrontBackHelper.getInstance().registerOnAppStatusListener(appStatusListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppFrontBackHelper.getInstance().unregisterOnAppStatusListener(appStatusListener);
    }


    private AppFrontBackHelper.OnAppStatusListener appStatusListener = new AppFrontBackHelper.OnAppStatusListener() {
        @Override
        public void onFront() {
            handler.removeMessages(TIME_OUT);
        }

        @Override
        public void onBack() {
            // 10000 ms = 10 s in the background before leaving; onFront removes the pending
            // message.
            handler.sendEmptyMessageDelayed(TIME_OUT, 10000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and empties the camera library's save directory.
        deleteDir(new File(GPCamera.strSaveDirectory));
    }
    /**
     * Deletes depth-first, children in reverse listing order, and stops with false at the first
     * child that fails. A non-directory is deleted directly. A directory that still holds kept
     * entries cannot be deleted, so the result is then false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            if(children.length>0)
            {
                for (int i = children.length - 1; i >= 0; i--) {
                    // Kept: exact names Menu.xml, Default_Menu.xml and GoPlusCamConf.ini, and any
                    // name containing Crash, Logcat or GoPlusCamCmdLog.
                    if(children[i].contentEquals("Menu.xml")
                            || children[i].toString().contentEquals("Default_Menu.xml")
                            || children[i].contains("Crash")
                            || children[i].contains("Logcat")
                            || children[i].contains("GoPlusCamCmdLog")
                            || children[i].contentEquals("GoPlusCamConf.ini"))
                        continue;

                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }
}
