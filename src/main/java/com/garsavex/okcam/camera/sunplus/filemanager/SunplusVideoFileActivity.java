/*
 * Shows a camera's video files in two tabs, one for loop recordings and one for emergency
 * recordings, with a select mode shared across them. The launch extras give the grid column count
 * and a file type. init reads them and attaches a presenter, and initFile asks that presenter for
 * the file list. The presenter answers through respGetFileList, which sorts the files into the two
 * fragments by a substring of their path, and deleteResult loads the list again after a delete.
 * The select button toggles edit mode on the visible tab only, while select-all and back act on
 * both fragments.
 */
package com.garsavex.okcam.camera.sunplus.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.icatch.wificam.customer.type.ICatchFile;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.CameraFactory;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.product.ISunplusCamera;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;
import com.garsavex.okcam.camera.sunplus.tool.SunplusMinuteFileDownloadManager;
import com.garsavex.okcam.camera.sunplus.tool.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class SunplusVideoFileActivity extends BaseActivity implements SunplusFileActivityContract.View, FileEditModeChangeListener {
    /**
     * Reused buffers filled by getLoopVideo and getUrgencyVideo; the fragments receive these same
     * list objects on every load.
     */
    private ArrayList<ICatchFile> mLoopFiles = new ArrayList<>();
    private ArrayList<ICatchFile> mUrgentFiles = new ArrayList<>();
    private ISunplusCamera mSunplusCamera;
    private SunplusFileFragment mCyclicVideoFragment;
    private SunplusFileFragment mUrgentVideoFragment;
    private SectionsPagerAdapter mAdapter;
    private ViewPager mViewpager;
    private int mColumn;
    private int mType;
    private TextView mTvSelect;
    private ImageView mBack;
    private SunplusFileActivityContract.Presenter mPresenter;
    private TextView mTvSelectAll;
    /**
     * One flag for both tabs; true means every file in both fragments was last told to be
     * selected.
     */
    private boolean isSelectAll;

    /**
     * init falls back to 2 columns and type 600 when these extras are missing.
     */
    public static void start(Context context, int column, int chooseType) {
        Intent intent = new Intent(context, SunplusVideoFileActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("type", chooseType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunplus_video_file);
        // init must run before initView, because the fragments are built with mColumn; initFile
        // comes last, so both fragments exist before respGetFileList hands them data.
        init();
        initView();
        initFile();
    }

    @Override
    protected void onStart() {
        super.onStart();
        WifiUtil.checkDefaultNetwork(mContext);
    }

    @Override
    protected void init() {
        super.init();
        Intent intent = getIntent();
        mColumn = intent.getIntExtra("column", 2);
        mType = intent.getIntExtra("type", 600);
        mSunplusCamera = CameraFactory.getInstance().getSunplusCamera();
        mPresenter = new SunplusFileActivityPresenter();
        mPresenter.attachView(this);
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.video_collection);
        mViewpager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        mAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tabLayout.addTab(tabLayout.newTab().setText(R.string.cyclic_video), true);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.urgent_video));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forcing the flag to true makes switchSelectAll flip it to false, so a tab change
                // clears the selection in both fragments and resets the label to select all; the
                // newly shown page then leaves edit mode.
                isSelectAll = true;
                switchSelectAll();
                ((SunplusFileFragment) mAdapter.getItem(mViewpager.getCurrentItem())).setEditMode(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (mCyclicVideoFragment == null) {
            // The two fragments differ only in this second argument, 8 here and 16 for the urgent
            // tab; both report mode changes back through onModeChange.
            mCyclicVideoFragment = SunplusFileFragment.newInstance(mColumn, 8);
            mCyclicVideoFragment.setFileEditModeChangeListener(this);
        }
        // The order of addFragment sets the page index: cyclic is page 0 and urgent is page 1,
        // matching the tab order above.
        mAdapter.addFragment(mCyclicVideoFragment, getString(R.string.cyclic_video));
        if (mUrgentVideoFragment == null) {
            mUrgentVideoFragment = SunplusFileFragment.newInstance(mColumn, 16);
            mUrgentVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mUrgentVideoFragment, getString(R.string.urgent_video));
        // With only two pages, a limit of 1 keeps both fragments alive, so selectAll and
        // setEditMode calls also reach the hidden tab.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(mViewpager);
        mBack = findViewById(R.id.back);

        mTvSelectAll = findViewById(R.id.start_text);
        mTvSelectAll.setOnClickListener(v -> {
            switchSelectAll();
        });
        mTvSelect = findViewById(R.id.right_text);
        mTvSelect.setText(R.string.select);
        mTvSelect.setVisibility(View.VISIBLE);
        mTvSelect.setOnClickListener(v -> {
            changeSelectMode();
        });
    }

    /**
     * The label names what the next tap will do: from false, a tap flips to true, selects
     * everything in both fragments, and the label becomes cancel select all.
     */
    private void switchSelectAll() {
        isSelectAll = !isSelectAll;
        mCyclicVideoFragment.selectAll(isSelectAll);
        mUrgentVideoFragment.selectAll(isSelectAll);
        mTvSelectAll.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }


    /**
     * The visible fragment's mode is read before it is toggled. On leaving edit mode, back returns
     * and select-all is hidden and relabelled. On entering it, back is hidden, select-all is
     * shown, and the selection is cleared by forcing the flag to true and flipping it.
     */
    private void changeSelectMode() {
        SunplusFileFragment videoFileFragment = (SunplusFileFragment) mAdapter.getItem(mViewpager.getCurrentItem());
        boolean isEdit = videoFileFragment.isEditMode();
        mTvSelect.setText(isEdit ? R.string.select : R.string.cancel);
        videoFileFragment.setEditMode(!isEdit);
        mBack.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mTvSelectAll.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        if (isEdit) {
            mTvSelectAll.setText(R.string.select_all);
        } else {
            isSelectAll = true;
            switchSelectAll();
        }
    }

    /**
     * The same launch type is sent each time, including the reload after a delete.
     */
    private void initFile() {
        mPresenter.initFile(mType);
    }
    /**
     * Back first leaves edit mode; otherwise, while a download runs, it asks for confirmation
     * before finishing; otherwise it falls back to the base behaviour.
     */
    @Override
    protected void goBack() {
        // Either fragment's mode is checked, and both are switched off.
        if (mCyclicVideoFragment.isEditMode() || mUrgentVideoFragment.isEditMode()) {
            mUrgentVideoFragment.setEditMode(false);
            mCyclicVideoFragment.setEditMode(false);
        } else if (SunplusMinuteFileDownloadManager.isDownloading) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notice)
                    .setMessage(R.string.downloading_exit)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            super.goBack();
        }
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
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        showpDialog(msg);
    }

    @Override
    public void hideLoading() {
        hidepDialog();
    }

    /**
     * Cleared first, so repeated loads do not pile up duplicates. A path containing neither "emr"
     * nor "norm" lands in no tab, and one containing both lands in both.
     */
    private ArrayList<ICatchFile> getUrgencyVideo(List<ICatchFile> list) {
        mUrgentFiles.clear();
        for (ICatchFile iCatchFile : list) {
            if (iCatchFile.getFilePath().contains("emr")) {
                mUrgentFiles.add(iCatchFile);
            }
        }
        return mUrgentFiles;
    }

    /**
     * Same scan as getUrgencyVideo, but it matches "norm" and fills mLoopFiles.
     */
    private ArrayList<ICatchFile> getLoopVideo(List<ICatchFile> list) {
        mLoopFiles.clear();
        for (ICatchFile iCatchFile : list) {
            if (iCatchFile.getFilePath().contains("norm")) {
                mLoopFiles.add(iCatchFile);
            }
        }
        return mLoopFiles;
    }

    @Override
    public void respGetFileList(List<ICatchFile> list) {

        // An empty list makes both fragments show their empty state instead of receiving empty
        // lists.
        if (list.size() > 0) {
            mCyclicVideoFragment.setData(getLoopVideo(list));
            mUrgentVideoFragment.setData(getUrgencyVideo(list));
        } else {
            mUrgentVideoFragment.empty();
            mCyclicVideoFragment.empty();
        }
    }

    @Override
    public void deleteResult(boolean result) {
        // The camera's list is read again, so the tabs show what is left on it.
        initFile();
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
    public void onAllSelect(boolean isAll) {

    }

    @Override

    public void showToast(int resId) {
        super.showToast(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in init.
        mPresenter.detachView();
    }

    @Override
    public void onModeChange(boolean isEdit) {
        // Keeps the select button's label in step when a fragment changes its own edit mode, for
        // example after goBack turns both off.
        mTvSelect.setText(isEdit ? R.string.cancel : R.string.select);
    }
}
