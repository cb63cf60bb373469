/*
 * Shows a connected camera's files in a tabbed pager. Each page is a NovatekCamreraFragment built
 * with a different second argument. The presenter is created in init and started from initData. It
 * delivers the camera's file list to respGetFileList, which sorts entries on a background executor
 * by picture flag and attr value, then hands each page its list on the main thread. The toolbar
 * buttons drive edit mode and select-all on whichever page the pager is showing. Page callbacks
 * update the toolbar and pass on to an outer listener. A broadcast only marks the list stale; the
 * list is reloaded the next time the fragment becomes visible to the user.
 */
package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.LoadingManager;
import com.garsavex.okcam.camera.novatek.filemanager.NovatekCamreraFragment;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.FragmentNovatekFileBinding;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NovatekFileFragment extends BaseFragment<FragmentNovatekFileBinding> implements NovatekVideoFileContract.View, FileEditModeChangeListener {

    private static final int TIME_OUT = 1;

    private NovatekCamreraFragment mCyclicVideoFragment;
    private NovatekCamreraFragment mTimeVideoFragment;
    private NovatekCamreraFragment mUrgentVideoFragment;
    private NovatekCamreraFragment mPhotoFragment;
    private SectionsPagerAdapter mAdapter;
    private NovatekVideoFilePresenter mPresenter;
    /**
     * These four lists hold the latest split from respGetFileList. They start empty and are
     * replaced, not refilled, on each delivery, always on the main thread.
     */
    private ArrayList<FileDomain> mCyclicVideos = new ArrayList<>();
    private ArrayList<FileDomain> mTimeVideos = new ArrayList<>();
    private ArrayList<FileDomain> mPhotoVideos = new ArrayList<>();
    private ArrayList<FileDomain> mUrgentVideos = new ArrayList<>();
    /**
     * Set by the broadcast receiver and cleared in setUserVisibleHint right after a reload, so
     * several broadcasts before the next visit cause only one reload.
     */
    boolean isFresh;
    /**
     * onModeChange and onAllSelect call this without a null check, so it must be set before any
     * page reports a change. onTabSelected does check it.
     */
    private FileEditModeChangeListener mFileEditModeChangeListener;
    /**
     * Callers that want selection cleared set this to true and then call switchSelectAll, which
     * flips it back to false.
     */
    private boolean isSelectAll;
    /**
     * Taken from the arguments; it decides whether the photo tab comes first or last.
     */
    boolean isSuport;

    @Override
    protected void init() {
        // The presenter must exist before mPresenter.init() in initData and before
        // setUserVisibleHint can reload.
        mPresenter = new NovatekVideoFilePresenter();
        mPresenter.attachView(this);
    }

    public static final String ACTION_FRESH2 = "com.garsavex.kingslim.ui.fragment.NovatekFileFragment.fresh";

    private BroadcastReceiver mFreshReceiver = null;

    @Override
    protected void initEvent() {
        mBinding.tvRight1.setOnClickListener(v -> changeSelectMode());
        mBinding.leftText.setOnClickListener(v -> switchSelectAll());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView creates mAdapter, which every addFragment call below needs, so it must run
        // first.
        init();
        initView();
        // getArguments() must be non-null here, so this fragment has to be created with an
        // arguments bundle.
        isSuport = getArguments().getBoolean("isSuportCamera", false);
        // The two photo branches test isSuport in opposite ways, so at most one adds the photo
        // page. The tab order is either photo, normal, urgent, timelapse or normal, urgent,
        // timelapse, photo, and no photo page exists when CameraUtils.isSuportCamera is false.
        if (isSuport && CameraUtils.isSuportCamera) {
            if (mPhotoFragment == null) {
                mPhotoFragment = NovatekCamreraFragment.newInstance(3, 32);
                mPhotoFragment.setFileEditModeChangeListener(this);
            }
            mAdapter.addFragment(mPhotoFragment, getString(R.string.photo));
        }
        /** 通常视频录制 **/
        if (mCyclicVideoFragment == null) {
            mCyclicVideoFragment = NovatekCamreraFragment.newInstance(3, 8);
            mCyclicVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mCyclicVideoFragment, getString(R.string.nornaml));

        /**紧急事件的视频**/
        if (mUrgentVideoFragment == null) {
            mUrgentVideoFragment = NovatekCamreraFragment.newInstance(3, 16);
            mUrgentVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mUrgentVideoFragment, getString(R.string.urgent));

        /** 时间缩时录影 **/
        if (mTimeVideoFragment == null) {
            mTimeVideoFragment = NovatekCamreraFragment.newInstance(3, 512);
            mTimeVideoFragment.setFileEditModeChangeListener(this);
        }
        mAdapter.addFragment(mTimeVideoFragment, getString(R.string.timelapse));

        /**照片抓拍**/
        if ((!isSuport) && CameraUtils.isSuportCamera) {
            if (mPhotoFragment == null) {
                mPhotoFragment = NovatekCamreraFragment.newInstance(3, 32);
                mPhotoFragment.setFileEditModeChangeListener(this);
            }
            mAdapter.addFragment(mPhotoFragment, getString(R.string.photo));
        }
        // Setting the limit to the page count keeps every page's view retained as the user swipes,
        // not only the neighbours of the current page.
        mBinding.viewpager.setOffscreenPageLimit(mAdapter.getCount());
        mBinding.viewpager.setAdapter(mAdapter);
        // The tabs take their titles from the adapter, so the strings passed to addFragment become
        // the tab labels.
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        mBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tells the outer listener that edit mode is off, then turns edit mode off on the
                // page the pager now reports as current.
                if (mFileEditModeChangeListener != null) {
                    mFileEditModeChangeListener.onModeChange(false);
                }
                //切换tab后重置当前fragment的编辑框和状态
                NovatekCamreraFragment item = (NovatekCamreraFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem());
                item.setEditMode(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Both dialogs are bound to the host activity before the first fetch starts below.
        DownloadStateManager.getInstance().initDialog(getActivity());
        LoadingManager.getInstance().initDialog(getActivity());
        // The first fetch; its result comes back through respGetFileList.
        mPresenter.init();

        IntentFilter pauseFilter = new IntentFilter(ACTION_FRESH2);
        //动态注册广播接收器
        mFreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only marks the list as stale; the reload itself waits for setUserVisibleHint.
                isFresh = true;
            }
        };
        // From API 26 the flagged overload is used; RECEIVER_EXPORTED lets broadcasts sent from
        // outside the app reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mFreshReceiver, pauseFilter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mFreshReceiver, pauseFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after unregistering stops a second unregister, which would throw
        // IllegalArgumentException for a receiver that is no longer registered.
        if (mFreshReceiver != null) {
            mContext.unregisterReceiver(mFreshReceiver);
            mFreshReceiver = null;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_novatek_file;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check covers calls made before initData has created the presenter; nothing
            // reloads unless the broadcast flagged the list.
            if (mPresenter != null && isFresh) {
                mPresenter.init();
                isFresh = false;
            }
        }
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener fileEditModeChangeListener) {
        mFileEditModeChangeListener = fileEditModeChangeListener;
    }

    protected void initView() {
        mBinding.tvRight1.setVisibility(View.VISIBLE);
        mBinding.tvRight1.setText(R.string.select);
        // The adapter uses the child fragment manager, so the pages belong to this fragment.
        mAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Setting true and then toggling leaves isSelectAll false. selectAll(false) clears
                // the selection on the newly shown page, and the label reads "select all".
                isSelectAll = true;
                switchSelectAll();
                NovatekCamreraFragment item = (NovatekCamreraFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem());
                item.isShowSelect(false);
                item.setFontSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * XOR with true flips the flag, so true becomes false and false becomes true. The new value is
     * applied to the current page and picked for the left label.
     */
    public void switchSelectAll() {
        NovatekCamreraFragment item = (NovatekCamreraFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem());
        isSelectAll ^= true;
        item.selectAll(isSelectAll);
        mBinding.leftText.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void changeSelectMode() {
        NovatekCamreraFragment item = (NovatekCamreraFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem());
        // The current page's edit state decides everything below. If it is editing, the label goes
        // back to "select", the page leaves edit mode, the back button shows and "select all" is
        // hidden and reset. Otherwise the page enters edit mode with any previous selection
        // cleared.
        boolean editMode = item.isEditMode();
        Log.e("TAG555", "changeSelectMode: " + editMode);
        mBinding.tvRight1.setText(editMode ? R.string.select : R.string.cancel);
        item.setEditMode(!editMode);
        mBinding.toolbarBack.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mBinding.leftText.setVisibility(editMode ? View.GONE : View.VISIBLE);
        if (editMode) {
            mBinding.leftText.setText(R.string.select_all);
        } else {
            // Same trick as in onPageSelected: forcing true and then toggling results in
            // selectAll(false).
            isSelectAll = true;
            switchSelectAll();
        }
    }

    public boolean isEditMode() {
        // Reports only the page currently shown in the pager, not the other tabs.
        NovatekCamreraFragment item = (NovatekCamreraFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem());
        return item.isEditMode();
    }

    @Override
    public void onModeChange(boolean editMode) {
        // Uses the same mapping as changeSelectMode, keyed on the page's new mode instead of its
        // old one.
        mBinding.tvRight1.setText(editMode ? R.string.cancel : R.string.select);
        mBinding.toolbarBack.setVisibility(editMode ? View.GONE : View.VISIBLE);
        mBinding.leftText.setVisibility(editMode ? View.VISIBLE : View.GONE);

        mFileEditModeChangeListener.onModeChange(editMode);
    }

    @Override
    public void onAllSelect(boolean isSelectAll) {
        // Keeps the flag in step with the page, so the next switchSelectAll flips from the state
        // the page actually reported.
        this.isSelectAll = isSelectAll;
        mFileEditModeChangeListener.onAllSelect(isSelectAll);
    }

    /**
     * Builds four new lists for each call, which the IO task fills, so every call starts from an
     * empty split; each call hands its own list objects to the pages.
     */
    @Override
    public void respGetFileList(final List<FileDomain> domains) {
        final ArrayList<FileDomain> cyclicVideos = new ArrayList<>();
        final ArrayList<FileDomain> timeVideos = new ArrayList<>();
        final ArrayList<FileDomain> urgentVideos = new ArrayList<>();
        final ArrayList<FileDomain> photoVideos = new ArrayList<>();

        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Sorting rule: any picture goes to photos. A non-picture with attr 33 goes to
                // urgent, one with attr 30 to timelapse, and any other attr to cyclic. For
                // example, a video with attr 30 lands in timeVideos.
                for (FileDomain domain : domains) {
                    if (!domain.isPicture) {
                        if (domain.attr == 33) {
                            urgentVideos.add(domain);
                        } else if (domain.attr == 30) {
                            timeVideos.add(domain);
                        } else {
                            cyclicVideos.add(domain);
                        }
                    } else {
                        photoVideos.add(domain);
                    }
                }
                // Page updates and the loading dialog run on the main thread, and the member lists
                // are only swapped there.
                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        mCyclicVideos = cyclicVideos;
                        mTimeVideos = timeVideos;
                        mUrgentVideos = urgentVideos;
                        mPhotoVideos = photoVideos;
                        // Each page always receives a non-null list, empty when nothing matched,
                        // so a page that showed files before is cleared.
                        if (mCyclicVideos.size() > 0) {
                            mCyclicVideoFragment.respGetFileList(mCyclicVideos);
                        } else {
                            mCyclicVideoFragment.respGetFileList(new ArrayList<FileDomain>());
                        }
                        if (mTimeVideos.size() > 0) {
                            mTimeVideoFragment.respGetFileList(mTimeVideos);
                        } else {
                            mTimeVideoFragment.respGetFileList(new ArrayList<FileDomain>());
                        }

                        // the photo page only exists when the camera supports it
                        if (mPhotoFragment != null) {
                            if (mPhotoVideos.size() > 0) {
                                mPhotoFragment.respGetFileList(mPhotoVideos);
                            } else {
                                mPhotoFragment.respGetFileList(new ArrayList<FileDomain>());
                            }
                        }
                        if (mUrgentVideos.size() > 0) {
                            mUrgentVideoFragment.respGetFileList(mUrgentVideos);
                        } else {
                            mUrgentVideoFragment.respGetFileList(new ArrayList<FileDomain>());
                        }
                        // Runs only after every page has received its list.
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void deleteResult(boolean isSuccess) {

    }

    @Override
    public void showLoading() {
        // All three showLoading variants go through the shared LoadingManager dialog that initData
        // bound to the activity.
        LoadingManager.getInstance().show(getString(R.string.please_wait));
    }

    @Override
    public void showLoading(String msg) {
        LoadingManager.getInstance().show(msg);
    }

    @Override
    public void showLoading(int strId) {
        LoadingManager.getInstance().show(getString(strId));
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void showToast(int strId) {
        ToastUtil.showShortToast(mContext, strId);
    }

    @Override
    public void hideLoading() {
        LoadingManager.getInstance().dismiss();
    }

    @Override
    public Context getAttachedContext() {
        // getActivity() returns null once the fragment is detached, so callers get null then.
        return getActivity();
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity();
    }

    @Override
    public void exit() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops Universal Image Loader's running display tasks while the fragment is not visible.
        ImageLoader.getInstance().stop();

    }

    private void goBack(NovatekRemoteFileFragment remoteFileFragment) {
        if (remoteFileFragment.isEditMode()) {
            remoteFileFragment.setEditMode(false);
        } else {
            if (MinuteFileDownloadManager.isDownloading) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.notice)
                        .setMessage(R.string.downloading_exit)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.goBack();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                mPresenter.goBack();
            }
        }
    }


}
