/*
 * Shows the Hisi camera's videos as two ListViews in a tabbed ViewPager. initData requests type
 * 600 from the presenter, and respGetFileList splits the returned files by path and fills each
 * page through HisiFilePhotoActivity.show. Taps therefore open download paths the same way photos
 * do. The presenter is detached in onDestroy.
 */
package com.garsavex.okcam.camera.hisi.filemanager;

import android.os.Bundle;
import android.widget.ListView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityHisiFileVideoBinding;
import com.garsavex.okcam.view.PagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hisi camera's videos in two tabs: loop recordings ("norm" folders) and urgent ones ("emr").
 */
public class HisiFileVideoActivity extends BaseActivity<ActivityHisiFileVideoBinding> implements HisiFileActivityContract.View {
    private final HisiFileActivityPresenter mPresenter = new HisiFileActivityPresenter();
    /**
     * Index 0 is the loop page and 1 the urgent page; this order must match the titles passed to
     * PagesAdapter.
     */
    private final ListView[] mLists = new ListView[2];

    @Override
    protected int customGetTitle() {
        return R.string.video_collection;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_file_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLists[0] = new ListView(this);
        mLists[1] = new ListView(this);
        // Both lists are created before the adapter, so the pages exist when the tabs attach to
        // the pager.
        mBinding.viewpager.setAdapter(new PagesAdapter(mLists, getString(R.string.cyclic_video), getString(R.string.urgent_video)));
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        mPresenter.attachView(this);
        mPresenter.initFile(600);
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        List<FileDomain> loop = new ArrayList<>();
        List<FileDomain> urgent = new ArrayList<>();
        // A file goes to the urgent list when its fpath contains emr anywhere, otherwise to loop.
        // For example, a path with /emr/ lands on page 1 and one with /norm/ on page 0.
        for (FileDomain file : files) (file.fpath.contains("emr") ? urgent : loop).add(file);
        // Each call replaces that page's adapter, so a second reply redraws the page rather than
        // appending to it.
        HisiFilePhotoActivity.show(mLists[0], loop);
        HisiFilePhotoActivity.show(mLists[1], urgent);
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
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
