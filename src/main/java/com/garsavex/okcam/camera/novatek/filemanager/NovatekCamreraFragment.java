/*
 * Hosts a two-tab pager whose pages are NovatekRemoteFileFragment instances, one for front-camera
 * files and one for rear-camera files, and acts as the contract View that receives file lists and
 * delete results. respGetFileList splits incoming files by cameraType on the IO executor, then on
 * the main thread stores each list and hands it to the matching child. Select, edit-mode and
 * select-all commands from outside are forwarded to whichever child is on the current pager page.
 * Loading dialogs and toasts go through shared singletons that initData binds to the host
 * activity.
 */
package com.garsavex.okcam.camera.novatek.filemanager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.garsavex.okcam.ui.adapter.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.DownloadStateManager;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.LoadingManager;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekRemoteFileFragment;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekVideoFileContract;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.databinding.FragmentCameraFileBinding;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NovatekCamreraFragment extends BaseFragment<FragmentCameraFileBinding> implements NovatekVideoFileContract.View {

    /**
     * Read from the arguments in onCreate and passed unchanged to both child fragments; mType is
     * also reapplied to a child before each setData.
     */
    private int mColumnCount;
    private int mType;

    private NovatekRemoteFileFragment mFontVideoFragment, mRearVideoFragment;
    private SectionsPagerAdapter mAdapter;
    private ArrayList<FileDomain> mFontVideos = new ArrayList<>();
    private ArrayList<FileDomain> mRearVideos = new ArrayList<>();

    /**
     * Last select-all state pushed by switchSelectAll; onPageSelected forces it to false for the
     * newly shown page.
     */
    private boolean isSelectAll;
    private FileEditModeChangeListener mFileEditModeChangeListener;
    /**
     * The "columnCount" and "type" keys must match the ones onCreate reads back.
     */
    public static NovatekCamreraFragment newInstance(int columnCount, int type) {
        NovatekCamreraFragment fragment = new NovatekCamreraFragment();
        Bundle args = new Bundle();
        args.putInt("columnCount", columnCount);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public NovatekCamreraFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay at 0.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt("columnCount");
            mType = getArguments().getInt("type");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initView must run before the adapter is used below, because it is what creates mAdapter.
        init();
        initView();

        // Existing children are reused, and the edit-mode listener is copied into a child only
        // when it is created, so setFileEditModeChangeListener must be called before initData for
        // the children to get it.
        if (mFontVideoFragment == null) {
            mFontVideoFragment = NovatekRemoteFileFragment.newInstance(mColumnCount, mType);
            mFontVideoFragment.setFileEditModeChangeListener(mFileEditModeChangeListener);
        }
        mAdapter.addFragment(mFontVideoFragment, getString(R.string.font_camer));

        if (mRearVideoFragment == null) {
            mRearVideoFragment = NovatekRemoteFileFragment.newInstance(mColumnCount, mType);
            mRearVideoFragment.setFileEditModeChangeListener(mFileEditModeChangeListener);
        }
        mAdapter.addFragment(mRearVideoFragment, getString(R.string.rear_camer));

        // The limit equals the page count (two here), so neither child is destroyed while
        // off-screen and respGetFileList can push data into the hidden one.
        mBinding.viewpager.setOffscreenPageLimit(mAdapter.getCount());
        mBinding.viewpager.setAdapter(mAdapter);
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);

        // Logging only; the page-change handling that affects selection was registered in
        // initView.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("TAG123", "onPageScrolled: " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("TAG123", "onPageSelected: " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("TAG123", "onPageScrollStateChanged: " + state);
            }
        });

        // Highlights the selected tab, clears the unselected one, and reports edit mode off to the
        // outer listener whenever the selected tab changes.
        mBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));
                if (mFileEditModeChangeListener != null)
                    mFileEditModeChangeListener.onModeChange(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // This listener was added after setupWithViewPager had already selected the first tab, so
        // that tab's highlight has to be set by hand here.
        mBinding.tabs.getTabAt(0).view.setBackgroundColor(getContext().getResources().getColor(R.color.main_color));

        // Both dialog managers are bound to the activity here, before showLoading or hideLoading
        // use them.
        DownloadStateManager.getInstance().initDialog(getActivity());
        LoadingManager.getInstance().initDialog(getActivity());
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener fileEditModeChangeListener) {
        this.mFileEditModeChangeListener = fileEditModeChangeListener;
    }

    /**
     * Moving to page 0 from page 1 also runs onPageSelected, which clears selection on page 0.
     */
    public void setFontSelect() {
        mBinding.viewpager.setCurrentItem(0);
    }

    /**
     * Like the methods below, this acts only on the child at the current page and casts the
     * adapter item, so every page added must be a NovatekRemoteFileFragment.
     */
    public void selectAll(boolean all) {
        ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).selectAll(all);
    }

    public void isShowSelect(boolean isShowSelect) {
        ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).isShowSelect(isShowSelect);
    }

    public void setEditMode(boolean editMode) {
        ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).setEditMode(editMode);
    }

    public boolean isEditMode() {
        return ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).isEditMode();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_camera_file;
    }

    @Override
    protected void init() {

    }

    protected void initView() {
        mAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clear any selection on the newly shown page and leave select mode
                isSelectAll = true;
                // With the flag set to true just above, the toggle flips it to false and calls
                // selectAll(false) on the new page, so switching pages never carries a select-all
                // over.
                switchSelectAll();
                ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).isShowSelect(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Each call inverts the stored flag and applies it to the current page, for example false
     * becomes true and selects all, and the next call deselects all.
     */
    public void switchSelectAll() {
        isSelectAll = !isSelectAll;
        ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem())).selectAll(isSelectAll);
    }

    /**
     * Reads the current page's edit mode and sets the opposite on that same child.
     */
    public void changeSelectMode() {
        NovatekRemoteFileFragment fragment = ((NovatekRemoteFileFragment) mAdapter.getItem(mBinding.viewpager.getCurrentItem()));
        fragment.setEditMode(!fragment.isEditMode());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showLoading() {
        // Falls back to the generic please-wait text when no tip is given.
        LoadingManager.getInstance().show(getString(R.string.please_wait));
    }

    @Override
    public void showLoading(String tip) {
        LoadingManager.getInstance().show(tip);
    }

    @Override
    public void showLoading(int tip) {
        LoadingManager.getInstance().show(getString(tip));
    }

    @Override
    public void showToast(String tip) {
        ToastUtil.showShortToast(mContext, tip);
    }

    @Override
    public void showToast(int tip) {
        ToastUtil.showShortToast(mContext, tip);
    }

    @Override
    public void hideLoading() {
        LoadingManager.getInstance().dismiss();
    }

    @Override
    public Context getAttachedContext() {
        // Both accessors return getActivity(), which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity();
    }

    /**
     * The loading dialog is dismissed only after both children have been given data or told they
     * are empty.
     */
    @Override
    public void respGetFileList(final List<FileDomain> cameraFiles) {
        final ArrayList<FileDomain> fontVideos = new ArrayList<>();
        final ArrayList<FileDomain> rearVideos = new ArrayList<>();
        // New lists are filled on the IO thread and then stored and handed to the child fragments
        // on the main thread. Each call uses its own two list instances.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Split files into front and rear camera lists
                for (FileDomain file : cameraFiles) {
                    // Files whose cameraType matches "front" or "A" in any case go to the front
                    // list, and every other value goes to the rear list; cameraType must be
                    // non-null because equalsIgnoreCase is called on it.
                    if (file.cameraType.equalsIgnoreCase("front") || file.cameraType.equalsIgnoreCase("A")) {
                        Log.e("TAG123", "run: " + file.cameraType);
                        fontVideos.add(file);
                    } else {
                        Log.e("TAG123", "run2: " + file.cameraType);
                        rearVideos.add(file);
                    }
                }

                ArchTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The fields are replaced rather than appended to, so each response fully
                        // replaces what the children showed before.
                        mFontVideos = fontVideos;
                        mRearVideos = rearVideos;
                        Log.e("TAG123", "run3: " + mFontVideos.size());
                        // An empty list calls empty() instead of setData, so setType is applied
                        // only when there is data to show.
                        if (mFontVideos.size() > 0) {
                            mFontVideoFragment.setType(mType);
                            mFontVideoFragment.setData(mFontVideos);
                        } else {
                            mFontVideoFragment.empty();
                        }
                        if (mRearVideos.size() > 0) {
                            mRearVideoFragment.setType(mType);
                            mRearVideoFragment.setData(mRearVideos);
                        } else {
                            mRearVideoFragment.empty();
                        }
                        hideLoading();
                    }
                });
            }
        });

    }

    @Override
    public void deleteResult(boolean success) {
        // Dismisses the dialog in both outcomes; only a failure produces a toast.
        hideLoading();
        if (!success) showToast(R.string.delete_failed);
    }

    @Override
    public void exit() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shared ImageLoader singleton, which halts all of its loading tasks, not only
        // those started by this fragment's pages.
        ImageLoader.getInstance().stop();
    }
}
