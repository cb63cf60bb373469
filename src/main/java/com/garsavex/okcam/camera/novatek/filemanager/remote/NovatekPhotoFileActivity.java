/*
 * Shows the camera's pictures. It opens a three-column photo page, switches the camera to mode 2,
 * reads the full file list and keeps only the entries marked as pictures. The header's right text
 * toggles the page's edit mode. In edit mode the left text replaces the back arrow to select or
 * clear all, and the page reports mode and selection back through FileEditModeChangeListener. The
 * presenter is attached for the contract's view calls and back navigation, and detached when the
 * activity is destroyed.
 */
package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.CameraManager;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityNovatekPhotoFileBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's pictures in one grid. Leaving returns the camera to record mode. The preview opens
 * this screen for cameras without isSuportCamera, whose pictures NovatekVideoFilePresenter's list
 * leaves out, so the screen switches to playback and lists the pictures itself.
 */
public class NovatekPhotoFileActivity extends BaseActivity<ActivityNovatekPhotoFileBinding>
        implements NovatekVideoFileContract.View, FileEditModeChangeListener {
    private NovatekVideoFilePresenter mPresenter;
    private NovatekRemoteFileFragment mPhotoFragment;
    private boolean isSelectAll;

    @Override
    protected int customGetTitle() {
        return R.string.album_collection;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_photo_file;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Downloads are enabled and the download dialog is bound to this activity before any file
        // is shown.
        CameraManager.allowDownloads = true;
        DownloadStateManager.getInstance().initDialog(this);
        // Three columns, and 32 is the photo type, as the page's own type list gives it.
        mPhotoFragment = NovatekRemoteFileFragment.newInstance(3, 32);
        mPhotoFragment.setFileEditModeChangeListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mPhotoFragment).commit();
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mBinding.ilHead.tvRight.setText(R.string.select);
        mBinding.ilHead.tvRight.setOnClickListener(v -> mPhotoFragment.setEditMode(!mPhotoFragment.isEditMode()));
        // isSelectAll holds the page's last report, so each tap asks for the opposite.
        mBinding.ilHead.leftText.setOnClickListener(v -> mPhotoFragment.selectAll(!isSelectAll));
        mPresenter = new NovatekVideoFilePresenter();
        mPresenter.attachView(this);
        showLoading(R.string.getting_filelist);
        CameraUtils.changeMode(2, new CameraUtils.ModeChangeListener() {
            @Override
            public void success() {
                // Recorded only once the camera confirms the switch.
                CameraUtils.CURRENT_MODE = 2;
                CameraUtils.getFileList(new CameraUtils.GetFileListListener() {
                    @Override
                    public void success(List<FileDomain> files) {
                        respGetFileList(files);
                    }

                    @Override
                    public void error(String error) {
                        failure(null);
                    }
                });
            }

            @Override
            public void failure(Throwable e) {
                // A failed switch closes the loading dialog and leaves the page empty.
                hideLoading();
                showToast(R.string.failed_get_filelist);
            }
        });
    }

    @Override
    protected void goBack() {
        // Back is handed to the presenter, which can close the screen through exit().
        mPresenter.goBack();
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        hideLoading();
        // Videos and any other non-picture entries are dropped, and the page gets each picture as
        // its own cell.
        ArrayList<FileDomain> photos = new ArrayList<>();
        for (FileDomain file : files) {
            if (file.isPicture) photos.add(file);
        }
        mPhotoFragment.setData(photos);
    }

    @Override
    public void onModeChange(boolean editMode) {
        mBinding.ilHead.tvRight.setText(editMode ? R.string.cancel : R.string.select);
        // Edit mode swaps the back arrow for the select-all text.
        mBinding.ilHead.toolbarBack.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mBinding.ilHead.leftText.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllSelect(boolean all) {
        isSelectAll = all;
        // The label offers the opposite of the current selection.
        mBinding.ilHead.leftText.setText(all ? R.string.cancel_select_all : R.string.select_all);
    }

    @Override
    public void showLoading() {
        showpDialog();
    }

    @Override
    public void showLoading(String msg) {
        showpDialog(msg);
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
    public void deleteResult(boolean success) {
        // A delete ends the loading dialog either way, and only a failure is shown.
        hideLoading();
        if (!success) showToast(R.string.delete_failed);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    @Override
    public Activity getAttachedActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter lets go of this view.
        mPresenter.detachView();
        super.onDestroy();
    }
}
