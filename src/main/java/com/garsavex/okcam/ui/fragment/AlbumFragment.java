/*
 * Album screen that pages through file-list fragments in a ViewPager with fixed tabs and drives a
 * shared select/edit toolbar for the current page. initData picks one of two tab sets from
 * CameraUtils.isSuportCamera: three NovatekFileManagerFragment pages when the flag is false, four
 * NovatekRemoteFileFragment pages when it is true. Each page reports mode and select-all changes
 * back through FileEditModeChangeListener. An ACTION_FRESH broadcast marks the video or photo
 * lists stale, reloading them at once if the fragment is resumed, and otherwise onResume reloads
 * them later. The receiver is registered in initData and unregistered in onDestroy.
 */
package com.garsavex.okcam.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekRemoteFileFragment;
import com.garsavex.okcam.camera.novatek.util.CameraUtils;
import com.garsavex.okcam.databinding.FragmentAlbumBinding;
import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding> implements FileEditModeChangeListener {

    private SectionsPagerAdapter adapter;
    /**
     * Page fragments are kept in fields and created only when null, so running initData again
     * reuses the existing instances.
     */
    private NovatekFileManagerFragment mPhotoFragment;
    private NovatekFileManagerFragment mVideoFragment;
    private NovatekRemoteFileFragment mNornamlVideoFragment;
    private NovatekFileManagerFragment mUrgentVideoFragment;
    private NovatekRemoteFileFragment mTimeVideoFragment;
    private NovatekRemoteFileFragment mPhotoFragment2;
    private NovatekRemoteFileFragment mUrgentFragment;

    /**
     * Mirrors the current page's select-all state. switchSelectAll flips it before applying it, so
     * setting it true and then calling switchSelectAll clears the selection.
     */
    private boolean isSelectAll;
    /**
     * Set by the refresh broadcast and cleared in onResume once the matching fragment has
     * reloaded. This lets a broadcast that arrives while paused take effect on return.
     */
    private boolean needRefreshVideo = false;
    private boolean needRefreshPicture = false;
    private BroadcastReceiver mFreshReceiver;
    /**
     * The receiver listens for this action. Its boolean extra "isVideo" chooses which lists are
     * marked stale, and a missing extra counts as photos.
     */
    public static final String ACTION_FRESH = "com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh";


    @Override
    protected int getLayoutId(Bundle bundle) {
        return R.layout.fragment_album;
    }


    @Override
    protected void initData(Bundle bundle) {

        // Using the child fragment manager ties the pages' lifecycle to this fragment.
        adapter = new SectionsPagerAdapter(getChildFragmentManager());
        // The flag is read only here, so changing it later does not rebuild the pager.
        if (!CameraUtils.isSuportCamera) {
            if (mVideoFragment == null) {
                mVideoFragment = NovatekFileManagerFragment.newInstance(2, 4, Constant.FilePath.VIDEO_PATH);
                mVideoFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mVideoFragment, getString(R.string.video));


            if (mUrgentVideoFragment == null) {
                mUrgentVideoFragment = NovatekFileManagerFragment.newInstance(2, 128, Constant.FilePath.VIDEO_URGENT_PATH);
                mUrgentVideoFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mUrgentVideoFragment, getString(R.string.urgent_video));

            if (mPhotoFragment == null) {
                mPhotoFragment = NovatekFileManagerFragment.newInstance(3, 2, Constant.FilePath.PHOTO_PATH);
                mPhotoFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mPhotoFragment, getString(R.string.photo));
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(R.string.video), true);
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(R.string.urgent_video));
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(R.string.photo));
            // An offscreen limit of 2 with three pages, or 3 with four pages below, keeps every
            // page alive, so switching tabs never recreates a page fragment.
            mBinding.viewpager.setOffscreenPageLimit(2);
        } else {
            if (mNornamlVideoFragment == null) {
                mNornamlVideoFragment = NovatekRemoteFileFragment.newInstance(3, 4);
                mNornamlVideoFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mNornamlVideoFragment, getString(R.string.nornaml));


            if (mUrgentFragment == null) {
                mUrgentFragment = NovatekRemoteFileFragment.newInstance(3, 128);
                mUrgentFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mUrgentFragment, getString(R.string.urgent));

            if (mTimeVideoFragment == null) {
                mTimeVideoFragment = NovatekRemoteFileFragment.newInstance(3, 256);
                mTimeVideoFragment.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mTimeVideoFragment, getString(R.string.timelapse));

            if (mPhotoFragment2 == null) {
                mPhotoFragment2 = NovatekRemoteFileFragment.newInstance(3, 2);
                mPhotoFragment2.setFileEditModeChangeListener(this);
            }
            adapter.addFragment(mPhotoFragment2, getString(R.string.photo));
            mBinding.viewpager.setOffscreenPageLimit(3);
        }
        mBinding.tabs.setTabMode(TabLayout.MODE_FIXED);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        mBinding.viewpager.setAdapter(adapter);
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting true and then switching flips the flag to false, which deselects
                // everything on the newly shown page and resets the label to select all.
                // getCurrentItem already equals the new position at this point.
                isSelectAll = true;
                switchSelectAll();
                NovatekFileManagerFragment item = (NovatekFileManagerFragment)adapter.getItem(mBinding.viewpager.getCurrentItem());
                item.isShowSelect(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called once per initData; onDestroy undoes it.
        registReciver();
    }

    private void registReciver() {
        mFreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The stale flag is set even when the refresh runs immediately. It stays set until
                // onResume reloads that list again and clears it.
                boolean isVideo = intent.getBooleanExtra("isVideo", false);
                if (isVideo) {
                    needRefreshVideo = true;
                } else {
                    needRefreshPicture = true;
                }
                // Reloads now only while resumed. Only the NovatekFileManagerFragment fields are
                // touched here, and the null checks skip pages that the chosen tab set never
                // created.
                if (isResumed()) {
                    if (isVideo) {
                        if (mVideoFragment != null)
                            mVideoFragment.initFile();
                        if (mUrgentVideoFragment != null)
                            mUrgentVideoFragment.initFile();
                    } else {
                        if (mPhotoFragment != null) {
                            mPhotoFragment.initFile();
                        }
                    }

                }

            }
        };

        IntentFilter filter = new IntentFilter(ACTION_FRESH);
        // The flags overload of registerReceiver exists from API 26. RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach the receiver as well.
        if (Build.VERSION.SDK_INT >= 26) {
            mContext.registerReceiver(mFreshReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mFreshReceiver, filter);
        }

    }

    @Override
    protected void initEvent() {
        // Both the right icon and the right text toggle edit mode on the current page.
        mBinding.ivRight.setOnClickListener(view -> changeSelectMode());
        mBinding.tvRight.setOnClickListener(view -> changeSelectMode());
        mBinding.selectAll.setOnClickListener(view -> switchSelectAll());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When hidden, any page in edit mode leaves it; when shown, the current page exits edit
        // mode and reloads its files. adapter is still null if this runs before initData, so that
        // case is skipped.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            setEditMode(false);
        } else {
            Log.e("TAG555", "setUserVisibleHint: " + (adapter != null));
            if (adapter != null) {
                NovatekFileManagerFragment item = (NovatekFileManagerFragment) adapter.getItem(mBinding.viewpager.getCurrentItem());
                item.setEditMode(false);
                item.initFile();
            }
        }
    }

    @Override
    public void onModeChange(boolean isEditMode) {
        // Called back by a page. Entering edit mode shows the cancel label, the select-all control
        // reset to select all, and the title. Leaving it hides select-all and shows the tabs
        // again.
        mBinding.tvRight.setText(isEditMode ? R.string.cancel : R.string.select);
        if (isEditMode) {
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.ivRight.setVisibility(View.GONE);
            mBinding.selectAll.setVisibility(View.VISIBLE);
            mBinding.selectAll.setText(R.string.select_all);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.tabs.setVisibility(View.VISIBLE);
            mBinding.selectAll.setVisibility(View.GONE);
        }
    }

    private void changeSelectMode() {
        // The label shows what the next click will do: cancel after entering edit mode, select
        // after leaving it. The page's mode and selection visibility flip together.
        NovatekFileManagerFragment item = (NovatekFileManagerFragment) adapter.getItem(mBinding.viewpager.getCurrentItem());
        boolean isEditMode = item.isEditMode();
        mBinding.tvRight.setText(isEditMode ? R.string.select : R.string.cancel);
        item.setEditMode(!isEditMode);
        item.isShowSelect(!isEditMode);
        // Leaving edit mode shows the tabs again. Entering it clears any selection through the
        // isSelectAll reset and switches the toolbar to its editing controls.
        if (isEditMode) {
            mBinding.tabs.setVisibility(View.VISIBLE);
        } else {
            isSelectAll = true;
            switchSelectAll();
            mBinding.tvRight.setVisibility(View.VISIBLE);
            mBinding.ivRight.setVisibility(View.GONE);
            mBinding.selectAll.setVisibility(View.VISIBLE);
            mBinding.selectAll.setText(R.string.select_all);
            mBinding.tvTitle.setVisibility(View.VISIBLE);
        }
    }

    private void switchSelectAll() {
        NovatekFileManagerFragment item = (NovatekFileManagerFragment) adapter.getItem(mBinding.viewpager.getCurrentItem());
        // The assignment inside the call flips the flag and passes the new value. For example,
        // false becomes true, everything is selected and the label then offers cancel select all.
        item.selectAll(isSelectAll = !isSelectAll);
        mBinding.selectAll.setText(getString(isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    @Override
    public void onAllSelect(boolean isSelectAll) {
        // A page calls this when its selection changes, so the label tracks manual selection
        // without calling back into the page.
        this.isSelectAll = isSelectAll;
        mBinding.selectAll.setText(getString(this.isSelectAll ? R.string.cancel_select_all : R.string.select_all));
    }

    public void setEditMode(boolean isEditMode) {
        // Only the photo and video page fields are checked, and only a page that is currently
        // editing gets the new mode.
        if (mPhotoFragment != null && mPhotoFragment.isEditMode()) {
            mPhotoFragment.setEditMode(isEditMode);
        }
        if (mVideoFragment != null && mVideoFragment.isEditMode()) {
            mVideoFragment.setEditMode(isEditMode);
        }
    }

    public boolean isEditMode() {
        // True if the photo or the video page is editing, and false when neither exists.
        if (mPhotoFragment != null && mPhotoFragment.isEditMode()) {
            return true;
        }
        return mVideoFragment != null && mVideoFragment.isEditMode();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each flag is cleared only after its main fragment exists and has reloaded, so a flag
        // raised before the pages exist stays set for a later resume. The urgent page reloads
        // whenever the video flag is set.
        if (needRefreshVideo) {
            if (mVideoFragment != null) {
                mVideoFragment.initFile();
                needRefreshVideo = false;
            }
            if (mUrgentVideoFragment != null) {
                mUrgentVideoFragment.initFile();
            }
        }
        if (needRefreshPicture) {
            if (mPhotoFragment != null) {
                mPhotoFragment.initFile();
                needRefreshPicture = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData registered the receiver.
        if (mFreshReceiver != null)
            mContext.unregisterReceiver(mFreshReceiver);
    }
}
