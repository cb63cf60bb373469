/*
 * Lists the Hisi camera's photos in a ListView built in code. initData attaches the presenter and
 * requests type 32, and the reply arrives in respGetFileList, which fills the list through the
 * static show helper. Tapping a row hands the file's download path to whichever app handles a VIEW
 * intent. The presenter is detached in onDestroy.
 */
package com.garsavex.okcam.camera.hisi.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.ActivityHisiFilePhotoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The Hisi camera's photos; a tap opens the photo from the camera.
 */
public class HisiFilePhotoActivity extends BaseActivity<ActivityHisiFilePhotoBinding> implements HisiFileActivityContract.View {
    private final HisiFileActivityPresenter mPresenter = new HisiFileActivityPresenter();
    private ListView mList;

    @Override
    protected int customGetTitle() {
        return R.string.album_collection;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hisi_file_photo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The ListView is added to the layout's content container before the request, so it exists
        // by the time a reply arrives.
        mList = new ListView(this);
        mBinding.content.addView(mList);
        mPresenter.attachView(this);
        mPresenter.initFile(32);
    }

    /** Lists the files by name; a tap opens the file's camera URL. */
    static void show(ListView list, List<FileDomain> files) {
        List<String> names = new ArrayList<>();
        // Names are collected in the same order as files, so a clicked position indexes both lists
        // alike.
        for (FileDomain file : files) names.add(file.name);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, names));
        // Using the list's own context lets HisiFileVideoActivity reuse this helper for its two
        // pages.
        list.setOnItemClickListener((parent, view, position, id) -> list.getContext().startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(files.get(position).getDownloadPath()))));
    }

    @Override
    public void respGetFileList(List<FileDomain> files) {
        show(mList, files);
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
