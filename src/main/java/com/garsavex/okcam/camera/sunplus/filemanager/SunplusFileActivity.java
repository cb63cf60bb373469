/*
 * Hosts a SunplusFileFragment in a frame built in code and drives it from a presenter. The
 * intent's column and type go to the fragment, and the presenter loads that type's file list and
 * hands it back through respGetFileList. A delete result triggers a reload. The loading callbacks
 * map onto the inherited showpDialog and hidepDialog.
 */
package com.garsavex.okcam.camera.sunplus.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;
import com.icatch.wificam.customer.type.ICatchFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sunplus camera's photos.
 */
public class SunplusFileActivity extends BaseActivity implements SunplusFileActivityContract.View {
    private final SunplusFileActivityContract.Presenter mPresenter = new SunplusFileActivityPresenter();
    private SunplusFileFragment mFragment;

    public static void start(Context context, int column, int type) {
        context.startActivity(new Intent(context, SunplusFileActivity.class).putExtra("column", column).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A generated id lets the fragment transaction target the frame without a layout file.
        content.setId(View.generateViewId());
        setContentView(content);
        init();
        // Missing extras default to 3 columns and type 32, the photo list; the same type default
        // is used whenever the list is reloaded.
        mFragment = SunplusFileFragment.newInstance(getIntent().getIntExtra("column", 3), getIntent().getIntExtra("type", 32));
        getSupportFragmentManager().beginTransaction().replace(content.getId(), mFragment).commit();
        // The view is attached before initFile, which returns at once when no view is attached.
        mPresenter.attachView(this);
        mPresenter.initFile(getIntent().getIntExtra("type", 32));
    }

    @Override
    public void respGetFileList(List<ICatchFile> files) {
        // If the fragment's views do not exist yet, setData only stores the list, and it is drawn
        // when onCreateView runs.
        mFragment.setData(new ArrayList<>(files));
    }

    @Override
    public void showLoading() {
        showpDialog();
    }

    @Override
    public void showLoading(int resId) {
        showpDialog(resId);
    }

    @Override
    public void showLoading(String message) {
        showpDialog(message);
    }

    @Override
    public void hideLoading() {
        hidepDialog();
    }

    @Override
    public void deleteResult(boolean result) {
        // Whether the delete succeeded or failed, the list is read again from the camera so it
        // matches what was actually removed.
        mPresenter.initFile(getIntent().getIntExtra("type", 32));
    }

    @Override
    public Activity getAttachedActivity() {
        return this;
    }

    @Override
    public Context getAttachedContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter's worker threads drop results that arrive after the
        // screen is gone.
        mPresenter.detachView();
        super.onDestroy();
    }
}
