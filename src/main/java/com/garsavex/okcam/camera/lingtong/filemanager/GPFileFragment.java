/*
 * Shows camera files as grouped MinuteFile rows in a grid, with the column count and type taken
 * from newInstance arguments. Files given to setData are kept in mCameraFiles and passed to the
 * presenter's sortFile. initData creates the presenter and replays any earlier data, so setData
 * works before or after that point. Results come back through sortFileEnd, which builds or
 * refreshes the adapter, or through empty. Edit mode is tracked locally and drives the bottom bar
 * and the outside listener. The delete and download buttons call the presenter, and transcoding
 * states from the download manager show or hide a wait dialog.
 */
package com.garsavex.okcam.camera.lingtong.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kongzue.dialog.v3.WaitDialog;
import com.garsavex.libcommon.utils.ToastUtil;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseFragment;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.lingtong.adapter.GPFileAdapter;
import com.garsavex.okcam.data.MinuteFileDownloadInfo;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.okcam.view.WrapContentGridLayoutManager;

import java.util.ArrayList;

public class GPFileFragment extends BaseFragment implements GPFileFragmentContract.View, View.OnClickListener, MinuteFileDownloadManager.DownloadObserver {

    private int mColumnCount;
    private GPFileAdapter mAdapter;
    private int mType;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private ArrayList<FileDomain> mCameraFiles;
    private GPFileFragmentPresenter mPresenter;
    private LinearLayout mRlBottomLayout;
    private View mBtnDelete;
    private View mBtnDown;
    private ArrayList<MinuteFile> mMinuteFiles;
    private ImageView iv_fill;

    /**
     * Keys must match the ones read in onCreate; if the arguments are missing there, both values
     * stay 0.
     */
    public static GPFileFragment newInstance(int columnCount, int type) {
        GPFileFragment fragment = new GPFileFragment();
        Bundle args = new Bundle();
        args.putInt("columnCount", columnCount);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private FileEditModeChangeListener mFileEditModeChangeListener;

    public void setFileEditModeChangeListener(FileEditModeChangeListener fileEditModeChangeListener) {
        mFileEditModeChangeListener = fileEditModeChangeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mColumnCount = arguments.getInt("columnCount");
            mType = arguments.getInt("type");
        }
    }


    /**
     * The layout is inflated directly in onCreateView below instead of through this id.
     */
    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the root of fragment_filemanager to be a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) View.inflate(getContext(), R.layout.fragment_filemanager, null);
        mRlBottomLayout = root.findViewById(R.id.bottom_layout);
        mBtnDelete = root.findViewById(R.id.btn_delete);
        // Files of type 16 cannot be deleted from this screen
        if (mType == 16) {
            mBtnDelete.setVisibility(View.GONE);
        }
        mBtnDown = root.findViewById(R.id.btn_download);
        // The download button is shown for every type, unlike delete.
        mBtnDown.setVisibility(View.VISIBLE);
        mBtnDown.setOnClickListener(this);

        mSwipeRefreshLayout = root.findViewById(R.id.srl);
        // Pull-to-refresh is turned off, so the layout only serves as a container around the list.
        mSwipeRefreshLayout.setEnabled(false);
        mTvEmpty = root.findViewById(R.id.tv_empty);
        // Consuming ACTION_DOWN keeps touches on the empty label from reaching views behind it
        // while the label is shown.
        mTvEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
        mTvEmpty.setText(R.string.no_file);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRecyclerView = root.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, mColumnCount));
        mBtnDelete.setOnClickListener(this);
        // Registers with the download manager singleton so transcoding states arrive in
        // onDownloadStateChanged, until the view is destroyed.
        MinuteFileDownloadManager.getInstance().addObserver(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removed before super so the singleton does not keep this fragment after its view is
        // gone; this pairs with addObserver in onCreateView.
        MinuteFileDownloadManager.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mPresenter = new GPFileFragmentPresenter();
        mPresenter.attachView(this);
        // A non-null list here means setData ran before the presenter existed, so that sort is
        // replayed now.
        if (mCameraFiles != null) {
            mPresenter.sortFile(mCameraFiles);
        }
    }

    public void setData(ArrayList<FileDomain> cameraFiles) {
        mCameraFiles = cameraFiles;
        // Before initData the list is only stored; initData sorts it later.
        if (mPresenter != null) {
            mPresenter.sortFile(cameraFiles);
        }
    }

    @Override
    public void sortFileEnd(ArrayList<MinuteFile> minuteFiles) {
        mMinuteFiles = minuteFiles;
        // An empty result only greys the bottom bar; the empty label is shown only through
        // empty().
        if (mMinuteFiles.isEmpty()) {
            mRlBottomLayout.setBackgroundColor(getResources().getColor(R.color.bg_btn_gray));
        }
        // The first result creates the adapter on this list. Later results reuse the adapter,
        // leave edit mode and refresh every row.
        if (mAdapter == null) {
            mAdapter = new GPFileAdapter(mContext, mMinuteFiles, mType);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setEventListener(new GPFileAdapter.EventListener() {
                @Override
                public void modeChange(boolean editMode) {
                    // Keeps isEditMode in step when the adapter itself changes mode.
                    isEditMode = editMode;
                    mRlBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    if (mFileEditModeChangeListener != null) {
                        mFileEditModeChangeListener.onModeChange(editMode);
                    }
                }

                @Override
                public void hasFile(boolean hasFile) {
                    // Delete, download and the bar's enabled state all follow the single flag
                    // reported by the adapter.
                    mBtnDelete.setEnabled(hasFile);
                    mBtnDown.setEnabled(hasFile);
                    mRlBottomLayout.setEnabled(hasFile);
                }

            });
        } else {
            mAdapter.setEditMode(false);
            mAdapter.notifyDataSetChanged();
        }

        // This runs even for an empty list.
        mTvEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String msg) {
        // The cast requires the host activity to be an AppCompatActivity.
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void showLoading(int msg) {
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortToast(mContext, msg);
    }

    @Override
    public void showToast(int msg) {
        ToastUtil.showShortToast(mContext, msg);

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void empty() {
        // Each view is null-checked because this can be called before the adapter or views exist.
        if (mAdapter != null) {
            mAdapter.setEditMode(false);
            mAdapter.notifyDataSetChanged();
        }

        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void startThumb() {

    }

    @Override
    public void stopThumb() {

    }

    @Override
    public Context getAttachedContext() {
        return mContext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the rows; other results leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // mPresenter is set in initData, so these clicks depend on initData having run.
                mPresenter.deleteFile();

                break;
            case R.id.btn_download:
                mPresenter.download();

                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page is hidden, edit mode is dropped. The listener gets false here and again
        // from setEditMode.
        if (!isVisibleToUser) {
            if (mFileEditModeChangeListener != null) {
                mFileEditModeChangeListener.onModeChange(false);
            }
            setEditMode(false);
        }
    }

    /**
     * Written by setEditMode and by the adapter's modeChange callback.
     */
    private boolean isEditMode = false;

    public boolean isEditMode() {
        return isEditMode;
    }

    @Override
    public void setEditMode(boolean mode) {
        // May run before onCreateView through setUserVisibleHint, hence the null checks on the bar
        // and adapter.
        isEditMode = mode;
        isShowSelect(isEditMode);
        if (mRlBottomLayout != null)
            mRlBottomLayout.setVisibility(mode ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            // Constant.selectedMinuteFile is a shared selection. When it holds items, the buttons
            // keep their state and all rows redraw. When it is empty, delete, download and the bar
            // are disabled and no redraw is requested. mBtnDelete needs no null check here because
            // a non-null adapter means the view was built.
            if (Constant.selectedMinuteFile.size() > 0) {
                mAdapter.setEditMode(isEditMode);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setEditMode(isEditMode);
                mBtnDelete.setEnabled(false);
                mBtnDown.setEnabled(false);
                mRlBottomLayout.setEnabled(false);
            }
        }
        if (mFileEditModeChangeListener != null) {
            mFileEditModeChangeListener.onModeChange(isEditMode);
        }
    }

    @Override
    public void updateItem(FileDomain fileDomain) {
        // Same row lookup as updateThumb, reached through the contract.
        updateThumb(fileDomain);
    }

    public void isShowSelect(boolean show) {
    }

    public void selectAll(boolean isSelectAll) {
        if (mAdapter != null) {
            mAdapter.selectAll(isSelectAll);
            // The buttons are enabled only for select-all and disabled when clearing, whatever was
            // selected before.
            mBtnDelete.setEnabled(isSelectAll);
            mBtnDown.setEnabled(isSelectAll);
            mRlBottomLayout.setEnabled(isSelectAll);
        }
    }

    @Override
    public void onDownloadStateChanged(MinuteFileDownloadInfo minuteFileDownloadInfo) {
        // UI work is posted through UIUtils.post instead of running on the caller's thread. States
        // other than the two transcoding ones are ignored.
        UIUtils.post(() -> {
            // A START followed by an END shows and then dismisses the same WaitDialog; other
            // states do nothing.
            switch (minuteFileDownloadInfo.state) {
                // transcoding started
                case MinuteFileDownloadManager.STATE_TRANSCODE_START:
                    showLoading(R.string.Transcoding);
                    break;
                // transcoding finished
                case MinuteFileDownloadManager.STATE_TRANSCODE_END:
                    hideLoading();
                    break;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on return so changes made elsewhere, such as in
        // Constant.selectedMinuteFile, show up.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateThumb(FileDomain fileDomain) {
        // Before the first sortFileEnd there are no rows to update.
        if (mMinuteFiles == null) {
            return;
        }
        Log.e("GPFileFragment", "fileDomain:" + fileDomain);
        int size = mMinuteFiles.size();
        // The list index doubles as the adapter position because the adapter was built on this
        // same list. The scan uses equals through contains and stops at the first match. For
        // example, if fileDomain is in groups 0 and 2, only row 0 redraws. mAdapter is non-null
        // here because sortFileEnd sets it together with mMinuteFiles.
        for (int i = 0; i < size; i++) {
            MinuteFile minuteFile = mMinuteFiles.get(i);
            if (minuteFile.fileDomains == null) {
                continue;
            }
            if (minuteFile.fileDomains.contains(fileDomain)) {
                Log.e("GPFileFragment", "updateThumb:" + i);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
