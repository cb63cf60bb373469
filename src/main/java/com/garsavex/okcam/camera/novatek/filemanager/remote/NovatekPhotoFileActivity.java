package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityNovatekPhotoFileBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's pictures in one grid. Leaving returns the camera to record mode.
 */
public class NovatekPhotoFileActivity extends BaseActivity<ActivityNovatekPhotoFileBinding>
        implements NovatekVideoFileContract.View, FileEditModeChangeListener {
    private NovatekVideoFilePresenter mPresenter;
    private NovatekRemoteFileFragment mPhotoFragment;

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
        DownloadStateManager.getInstance().initDialog(this);
        mPhotoFragment = NovatekRemoteFileFragment.newInstance(3, 32);
        mPhotoFragment.setFileEditModeChangeListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, mPhotoFragment).commit();
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mBinding.ilHead.tvRight.setText(R.string.select);
        mBinding.ilHead.tvRight.setOnClickListener(v -> mPhotoFragment.setEditMode(!mPhotoFragment.isEditMode()));
        mPresenter = new NovatekVideoFilePresenter();
        mPresenter.attachView(this);
        mPresenter.init();
    }

    @Override
    protected void goBack() {
        mPresenter.goBack();
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        hideLoading();
        ArrayList<FileDomain> photos = new ArrayList<>();
        for (FileDomain file : files) {
            if (file.isPicture) photos.add(file);
        }
        mPhotoFragment.setData(photos);
    }

    @Override
    public void onModeChange(boolean editMode) {
        mBinding.ilHead.tvRight.setText(editMode ? R.string.cancel : R.string.select);
    }

    @Override
    public void onAllSelect(boolean all) {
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
        mPresenter.detachView();
        super.onDestroy();
    }
}
