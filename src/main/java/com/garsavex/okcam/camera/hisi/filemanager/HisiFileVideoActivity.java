package com.garsavex.okcam.camera.hisi.filemanager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityHisiFileVideoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hisi camera's videos in two tabs: loop recordings ("norm" folders) and urgent ones ("emr").
 */
public class HisiFileVideoActivity extends BaseActivity<ActivityHisiFileVideoBinding> implements HisiFileActivityContract.View {
    private final HisiFileActivityPresenter mPresenter = new HisiFileActivityPresenter();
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
        mBinding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mLists.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mLists[position]);
                return mLists[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.cyclic_video : R.string.urgent_video);
            }
        });
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        mPresenter.attachView(this);
        mPresenter.initFile(600);
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        List<FileDomain> loop = new ArrayList<>();
        List<FileDomain> urgent = new ArrayList<>();
        for (FileDomain file : files) (file.fpath.contains("emr") ? urgent : loop).add(file);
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
