/*
 * Shows camera files in four pager tabs, each a NovatekCamreraFragment, and drives them from one
 * NovatekVideoFilePresenter. A fetch returns one list, which is split on an IO thread by picture
 * flag and attr value into four lists and then handed to the tabs on the main thread. The header
 * buttons for select, cancel and select-all act on whichever tab is current. The tabs report back
 * through FileEditModeChangeListener, and those calls are forwarded to an optional outer listener.
 * A new fetch runs when an ACTION_FRESH broadcast arrives or when the fragment becomes visible;
 * both paths need initData to have created mPresenter and adapter.
 */
package com.garsavex.okcam.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.LoadingManager;
import com.garsavex.okcam.camera.novatek.filemanager.NovatekCamreraFragment;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekVideoFileContract;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekVideoFilePresenter;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.FragmentAlbumBinding;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 相册
 */
public class SuportAlbumFragment extends BaseFragment<FragmentAlbumBinding> implements FileEditModeChangeListener {

    /**
     * Tab fragments are created once. The null checks in initData reuse the same instances if it
     * runs again, so the listener wiring and the tab references used by respGetFileList stay
     * valid.
     */
    private NovatekCamreraFragment mNornamlVideoFragment;
    private NovatekCamreraFragment mTimeVideoFragment;
    private NovatekCamreraFragment mPhotoFragment2;
    private NovatekCamreraFragment mUrgentFragment;

    /**
     * Replaced on every init() call; the receiver and setUserVisibleHint always call whichever
     * presenter is current.
     */
    private NovatekVideoFilePresenter mPresenter;

    /**
     * These lists hold the latest response and are passed to the tabs as they are.
     */
    private ArrayList<FileDomain> mCyclicVideos = new ArrayList<>();
    private ArrayList<FileDomain> mTimeVideos = new ArrayList<>();
    private ArrayList<FileDomain> mPhotoVideos = new ArrayList<>();
    private ArrayList<FileDomain> mUrgentVideos = new ArrayList<>();

    /**
     * Select-all state of the current tab. switchSelectAll flips it before use, so callers set it
     * to true and then call switchSelectAll to reach the state where nothing is selected.
     */
    private boolean isSelectAll;
    /**
     * Any broadcast with this action makes the receiver refetch through initFile(2).
     */
    public static final String ACTION_FRESH = "com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh";

    private SectionsPagerAdapter adapter;
    private FileEditModeChangeListener mFileEditModeChangeListener;

    /**
     * When true, the header is shown and the loading dialog stays off. When false, the header is
     * hidden and init, the message variants of showLoading, and hideLoading use LoadingManager.
     */
    boolean isFlag = true;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Runs first so mPresenter exists before the receiver is registered and can call it.
        init();

        // The order of addFragment calls sets the tab positions: normal, urgent, timelapse, photo.
        // getItem(getCurrentItem()) depends on this order.
        adapter = new SectionsPagerAdapter(getChildFragmentManager());
        if (mNornamlVideoFragment == null) {
            mNornamlVideoFragment = NovatekCamreraFragment.newInstance(3, 4);
            mNornamlVideoFragment.setFileEditModeChangeListener(this);
        }
        adapter.addFragment(mNornamlVideoFragment, getString(R.string.nornaml));
        if (mUrgentFragment == null) {
            mUrgentFragment = NovatekCamreraFragment.newInstance(3, 128);
            mUrgentFragment.setFileEditModeChangeListener(this);
        }
        adapter.addFragment(mUrgentFragment, getString(R.string.urgent));
        if (mTimeVideoFragment == null) {
            mTimeVideoFragment = NovatekCamreraFragment.newInstance(3, 256);
            mTimeVideoFragment.setFileEditModeChangeListener(this);
        }
        adapter.addFragment(mTimeVideoFragment, getString(R.string.timelapse));
        if (mPhotoFragment2 == null) {
            mPhotoFragment2 = NovatekCamreraFragment.newInstance(3, 2);
            mPhotoFragment2.setFileEditModeChangeListener(this);
        }
        adapter.addFragment(mPhotoFragment2, getString(R.string.photo));

        // A limit of 4 covers every other tab, so swiping does not destroy the pages that
        // respGetFileList fills.
        mBinding.viewpager.setOffscreenPageLimit(4);
        mBinding.tabs.setTabMode(TabLayout.MODE_FIXED);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);

        //控制列表选择全部按钮
        mBinding.rlHead.setVisibility(isFlag ? View.VISIBLE : View.GONE);

        mBinding.viewpager.setAdapter(adapter);

        IntentFilter filter = new IntentFilter(ACTION_FRESH);

        // Drops any earlier registration, so repeated initData calls do not leave several
        // receivers that each start a fetch.
        if (mFreshReceiver != null) {
            mContext.unregisterReceiver(mFreshReceiver);
        }
        mFreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.initFile(2);
            }
        };

        // From API O on, the overload that takes a flag is used, and the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mFreshReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mFreshReceiver, filter);
        }

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Setting true and then flipping leaves isSelectAll false. This clears the
                // selection on the newly current tab, resets the button text, and then hides that
                // tab's selection UI.
                isSelectAll = true;
                switchSelectAll();//切换选择状态
                ((NovatekCamreraFragment) adapter.getItem(mBinding.viewpager.getCurrentItem())).isShowSelect(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Receives the forwarded onModeChange and onAllSelect calls. It may stay null; both forwards
     * check for this.
     */
    public void setFileEditModeChangeListener(FileEditModeChangeListener mFileEditModeChangeListener) {
        this.mFileEditModeChangeListener = mFileEditModeChangeListener;

    }

    @Override
    protected void initEvent() {
        // The icon and the text both run the same toggle on the current tab.
        mBinding.ivRight.setOnClickListener(view -> {
            changeSelectMode();
        });
        mBinding.tvRight.setOnClickListener(view -> {
            changeSelectMode();
        });


        mBinding.selectAll.setOnClickListener(view -> {
            switchSelectAll();
        });

    }

    private BroadcastReceiver mFreshReceiver = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When hidden, edit mode is turned off in every tab that is in it. When shown, the file
        // list is fetched again.
        if (!isVisibleToUser) {
            setEditMode(false);
        } else {
            mPresenter.initFile(2);
        }
    }

    /**
     * 是否显示(全选/清空按钮,和标题)
     * */
    public void setHeaderVisiable(boolean isFlag) {
        // The value is stored so initData applies it later if the view does not exist yet. The
        // null check lets this be called before the binding is created.
        this.isFlag = isFlag;
        //防错处理
        if (mBinding != null && mBinding.rlHead != null){
            mBinding.rlHead.setVisibility(isFlag ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_album;
    }

    @Override
    protected void init() {
        // The dialog is set up only when the header is hidden, which matches the !isFlag checks in
        // the loading callbacks.
        if (!isFlag) {
            LoadingManager.getInstance().initDialog(getActivity());
        }

        mPresenter = new NovatekVideoFilePresenter();
        // Of these view callbacks, only the loading ones and respGetFileList do any work; the
        // context getters return null.
        mPresenter.attachView(new NovatekVideoFileContract.View() {
            @Override
            public void showToast(String content) {

            }

            @Override
            public void showToast(int content) {

            }

            @Override
            public void showLoading() {
                LoadingManager.getInstance().show(getString(R.string.please_wait));
            }

            @Override
            public void respGetFileList(List<FileDomain> cameraFiles) {
                // Each response is sorted into new lists, so it replaces the previous
                // contents instead of appending to them.
                final ArrayList<FileDomain> cyclicVideos = new ArrayList<>();
                final ArrayList<FileDomain> timeVideos = new ArrayList<>();
                final ArrayList<FileDomain> urgentVideos = new ArrayList<>();
                final ArrayList<FileDomain> photoVideos = new ArrayList<>();

                // Sorting runs on the IO thread. Pictures go to photos whatever their attr. For
                // videos, attr 0x21 goes to urgent, 0x1E goes to timelapse, and any other value
                // goes to cyclic. For example, a video with attr 0x1E lands in timeVideos.
                ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (FileDomain cf : cameraFiles) {
                            if (!cf.isPicture) {
                                if (cf.attr == 0x21) {
                                    urgentVideos.add(cf);
                                } else if (cf.attr == 0x1E) {
                                    timeVideos.add(cf);
                                } else {
                                    cyclicVideos.add(cf);
                                }
                            } else {
                                photoVideos.add(cf);
                            }
                        }

                        // Results go back through the main-thread executor, so the fields and the
                        // tab updates are only touched on the main thread.
                        ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Each field is swapped for the new list as a whole, so a list a
                                // tab already holds is not changed later by another fetch.
                                mCyclicVideos = cyclicVideos;
                                mTimeVideos = timeVideos;
                                mUrgentVideos = urgentVideos;
                                mPhotoVideos = photoVideos;
                                // Every tab gets a list on every fetch; an empty category passes a
                                // fresh empty list, which still clears the tab.
                                if (mCyclicVideos.size() > 0) {
                                    mNornamlVideoFragment.respGetFileList(mCyclicVideos);
                                } else {
                                    mNornamlVideoFragment.respGetFileList(new ArrayList<>());
                                }

                                if (mTimeVideos.size() > 0) {
                                    mTimeVideoFragment.respGetFileList(mTimeVideos);
                                } else {
                                    mTimeVideoFragment.respGetFileList(new ArrayList<>());
                                }

                                if (mPhotoVideos.size() > 0) {
                                    mPhotoFragment2.respGetFileList(mPhotoVideos);
                                } else {
                                    mPhotoFragment2.respGetFileList(new ArrayList<>());
                                }

                                if (mUrgentVideos.size() > 0) {
                                    mUrgentFragment.respGetFileList(mUrgentVideos);
                                } else {

                                    mUrgentFragment.respGetFileList(new ArrayList<>());
                                }

                                // Called once, after all four tabs are filled.
                                hideLoading();
                            }
                        });
                    }
                });
            }

            @Override
            public void deleteResult(boolean success) {

            }

            @Override
            public void showLoading(String msg) {
                if (!isFlag) {
                    LoadingManager.getInstance().show(msg);
                }
            }

            @Override
            public void showLoading(int msg) {
                if (!isFlag) {
                    LoadingManager.getInstance().show(getString(msg));
                }
            }

            @Override
            public void hideLoading() {
                if (!isFlag) {
                    LoadingManager.getInstance().dismiss();
                }
            }

            @Override
            public void exit() {

            }

            @Override
            public Context getAttachedContext() {
                return null;
            }

            @Override
            public Activity getAttachedActivity() {
                return null;
            }
        });

        mPresenter.setmActivity(getActivity());
        mPresenter.setmContext(getContext());
    }


    @Override
    public void onModeChange(boolean editMode) {
        // In edit mode the text reads cancel; otherwise it reads select.
        mBinding.tvRight.setText(editMode ? R.string.cancel : R.string.select);
        if (editMode) {
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.ivRight.setVisibility(View.GONE);
            mBinding.selectAll.setVisibility(View.VISIBLE);
            mBinding.selectAll.setText(R.string.select_all);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        } else {

            // Leaving edit mode shows the tabs again and hides select-all; the title and the icon
            // keep their current visibility.
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.tabs.setVisibility(View.VISIBLE);
            mBinding.selectAll.setVisibility(View.GONE);
        }

        if (mFileEditModeChangeListener != null) {
            mFileEditModeChangeListener.onModeChange(editMode);
        }
    }

    public void changeSelectMode() {
        //回放中选择模式
        NovatekCamreraFragment curFragment = (NovatekCamreraFragment) adapter.getItem(mBinding.viewpager.getCurrentItem());
        // This is the tab's state before the toggle. The header text shows what the next press
        // will do.
        boolean mode = curFragment.isEditMode();
        mBinding.tvRight.setText(mode ? R.string.select : R.string.cancel);
        curFragment.setEditMode(!mode);
        curFragment.isShowSelect(!mode);

        // Exiting edit mode shows the tabs. Entering uses the same set-true-then-flip step to
        // start with nothing selected.
        if (mode) {
            mBinding.tabs.setVisibility(View.VISIBLE);
        } else {//(对应切换页面时的选择全部)
            isSelectAll = true;
            switchSelectAll();//切换选择状态

            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.ivRight.setVisibility(View.GONE);
            mBinding.selectAll.setVisibility(View.VISIBLE);
            mBinding.selectAll.setText(R.string.select_all);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void switchSelectAll() {
        // The value is flipped first and then applied to the current tab only. For example, false
        // becomes true, every file in that tab is selected, and the button reads cancel select
        // all.
        isSelectAll = !isSelectAll;
        NovatekCamreraFragment curFragemnt = (NovatekCamreraFragment) adapter.getItem(mBinding.viewpager.getCurrentItem());
        curFragemnt.selectAll(isSelectAll);
        mBinding.selectAll.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * The tab reports its own state, and it is stored so the next switchSelectAll flips from what
     * the tab actually shows.
     */
    @Override
    public void onAllSelect(boolean isSelect) {
        //分页控制选择全部按钮
        isSelectAll = isSelect;
        mBinding.selectAll.setText(getString(isSelect ? R.string.cancel_select_all : R.string.select_all));
        if (mFileEditModeChangeListener != null) {
            mFileEditModeChangeListener.onAllSelect(isSelect);
        }

    }


    /**
     * Only tabs already in edit mode receive the value, so false takes them out of edit mode, and
     * true changes nothing for tabs that are not in it.
     */
    public void setEditMode(boolean isSelect) {
        if (mNornamlVideoFragment != null && mNornamlVideoFragment.isEditMode()) {
            mNornamlVideoFragment.setEditMode(isSelect);
        }
        if (mTimeVideoFragment != null && mTimeVideoFragment.isEditMode()) {
            mTimeVideoFragment.setEditMode(isSelect);
        }
        if (mUrgentFragment != null && mUrgentFragment.isEditMode()) {
            mUrgentFragment.setEditMode(isSelect);
        }
        if (mPhotoFragment2 != null && mPhotoFragment2.isEditMode()) {
            mPhotoFragment2.setEditMode(isSelect);
        }
    }

    /**
     * Returns true if any tab is in edit mode, checking each one in turn.
     */
    public boolean isEditMode() {
        if (mNornamlVideoFragment != null && mNornamlVideoFragment.isEditMode()) {
            return true;
        }
        if (mTimeVideoFragment != null && mTimeVideoFragment.isEditMode()) {
            return true;
        }
        if (mUrgentFragment != null && mUrgentFragment.isEditMode()) {
            return true;
        }
        if (mPhotoFragment2 != null && mPhotoFragment2.isEditMode()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so a later initData or onDestroy does not
        // unregister the same receiver again.
        if (mFreshReceiver != null) {
            mContext.unregisterReceiver(mFreshReceiver);
            mFreshReceiver = null;
        }
    }

}
