/*
 * Shows the camera's videos in two NovatekRemoteFileFragment tabs on a ViewPager. The presenter is
 * attached and started last; its file listing reaches respGetFileList, which splits videos by
 * attr. Header buttons act on whichever tab is visible: the right one toggles that fragment's edit
 * mode, the left one its select-all. Both fragments report back through onModeChange and
 * onAllSelect to redraw the shared header. Back goes through the presenter, which calls exit()
 * once it is done.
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
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityNovatekVideoFileBinding;
import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's videos in two tabs, cyclic and urgent (attr 33). Leaving returns the camera to
 * record mode.
 */
public class NovatekVideoFileActivity extends BaseActivity<ActivityNovatekVideoFileBinding>
        implements NovatekVideoFileContract.View, FileEditModeChangeListener {
    private NovatekVideoFilePresenter mPresenter;
    /**
     * Index 0 is the cyclic tab and 1 the urgent tab, matching the tab titles and the split in
     * respGetFileList.
     */
    private final NovatekRemoteFileFragment[] mFragments = new NovatekRemoteFileFragment[2];
    /**
     * Holds whatever the last fragment reported through onAllSelect; the left button asks for the
     * opposite.
     */
    private boolean isSelectAll;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_novatek_video_file;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CameraManager.allowDownloads = true;
        // Binds the download dialog to this activity ahead of any download a fragment starts.
        DownloadStateManager.getInstance().initDialog(this);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
        int[] titles = {R.string.cyclic_video, R.string.urgent_video};
        for (int i = 0; i < 2; i++) {
            mFragments[i] = NovatekRemoteFileFragment.newInstance(3, i == 0 ? 8 : 16);
            // Both tabs report to this activity, so they drive one shared header.
            mFragments[i].setFileEditModeChangeListener(this);
            adapter.addFragment(mFragments[i], getString(titles[i]));
        }
        // With only two pages, a limit of 1 keeps both fragments alive, so setData reaches the
        // hidden tab too.
        mBinding.viewpager.setOffscreenPageLimit(1);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        mBinding.ilHead.tvRight.setVisibility(View.VISIBLE);
        mBinding.ilHead.tvRight.setText(R.string.select);
        mBinding.ilHead.tvRight.setOnClickListener(v -> {
            // Acts only on the tab currently shown.
            NovatekRemoteFileFragment fragment = mFragments[mBinding.viewpager.getCurrentItem()];
            fragment.setEditMode(!fragment.isEditMode());
        });
        // The left text is visible only in edit mode (see onModeChange), so select-all is
        // reachable only there.
        mBinding.ilHead.leftText.setOnClickListener(v -> mFragments[mBinding.viewpager.getCurrentItem()].selectAll(!isSelectAll));
        mPresenter = new NovatekVideoFilePresenter();
        mPresenter.attachView(this);
        // init runs after attachView so the presenter has a View for its callbacks.
        mPresenter.init();
    }

    @Override
    protected void goBack() {
        // Back does not finish directly; the presenter calls exit() when it is done.
        mPresenter.goBack();
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        // Hidden first so any file listing ends the loading dialog.
        hideLoading();
        ArrayList<FileDomain> cyclic = new ArrayList<>(), urgent = new ArrayList<>();
        for (FileDomain file : files) {
            // Photos are dropped. Files with attr 33 go to the urgent tab and any other attr to
            // the cyclic tab; attr 32, for example, lands in cyclic.
            if (!file.isPicture) (file.attr == 33 ? urgent : cyclic).add(file);
        }
        mFragments[0].setData(cyclic);
        mFragments[1].setData(urgent);
    }

    @Override
    public void onModeChange(boolean editMode) {
        // In edit mode the back arrow is swapped for the select-all text.
        mBinding.ilHead.tvRight.setText(editMode ? R.string.cancel : R.string.select);
        mBinding.ilHead.toolbarBack.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mBinding.ilHead.leftText.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllSelect(boolean all) {
        isSelectAll = all;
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
        hideLoading();
        // Only failure is shown. By the time this runs, the presenter has already removed the
        // deleted files from the fragment.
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
        // Detached before super so no later callback reaches a destroyed activity.
        mPresenter.detachView();
        super.onDestroy();
    }
}
