package com.garsavex.okcam.camera.mstar.file;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityHisiFileVideoBinding;
import com.garsavex.okcam.ui.adapter.VideoListAdapter;
import com.garsavex.okcam.view.PagesAdapter;

import java.util.Collections;

/**
 * The MStar camera's files in two tabs, videos and photos, as MstarFileVM lists them (the camera
 * is in playback while this screen is open); a tap on a file offers to delete it.
 */
public class MstarFileActivity extends BaseActivity<ActivityHisiFileVideoBinding> {
    private MstarFileVM mVM;
    /** Videos, photos: the camera gives no thumbnails, so both show time and size. */
    private final VideoListAdapter[] mAdapters = {new VideoListAdapter(), new VideoListAdapter()};

    @Override
    protected int customGetTitle() {
        return R.string.files;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_file_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mVM = new ViewModelProvider(this).get(MstarFileVM.class);
        RecyclerView[] lists = new RecyclerView[mAdapters.length];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new RecyclerView(this);
            lists[i].setLayoutManager(new GridLayoutManager(this, 2));
            lists[i].setAdapter(mAdapters[i]);
        }
        mBinding.viewpager.setAdapter(new PagesAdapter(lists, getString(R.string.video), getString(R.string.photo)));
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        for (VideoListAdapter adapter : mAdapters) {
            adapter.setOnItemClickListener((a, view, position) -> delete(adapter, adapter.getItem(position)));
        }
        showpDialog(R.string.getting_filelist);
        mVM.init().observe(this, ok -> {
            if (!ok) {
                hidepDialog();
                showToast(R.string.failed_get_filelist);
                return;
            }
            // Type 1 videos, 2 photos.
            for (int type = 1; type <= 2; type++) {
                VideoListAdapter adapter = mAdapters[type - 1];
                mVM.getFileList(type).observe(this, files -> {
                    hidepDialog();
                    adapter.setList(files);
                });
            }
        });
    }

    /** Asks, then deletes the file (and its front/rear partner) on the camera and from the list. */
    private void delete(VideoListAdapter adapter, FileDomain file) {
        showAlertDialog(getString(R.string.navi_confDel) + "\n" + file.getName(), (d, w) ->
                mVM.deleteFiles(Collections.singletonList(file)).observe(this, deleted -> {
                    if (deleted.isEmpty()) showToast(R.string.delete_failed);
                    adapter.getData().removeAll(deleted);
                    adapter.notifyDataSetChanged();
                }), null);
    }

    @Override
    protected void onDestroy() {
        mVM.deInit();
        super.onDestroy();
    }
}
