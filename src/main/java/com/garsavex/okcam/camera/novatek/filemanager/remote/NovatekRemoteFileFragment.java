/*
 * Shows one type of camera file in a grid whose column count and type come from the newInstance
 * arguments. Each file handed to setData becomes its own MinuteFile. That same list is given to
 * NovatekFileManagerAdapter, so the adapter and this fragment share the same entries. The adapter
 * reports edit-mode and selection changes through its EventListener, and setEditMode and
 * selectionChanged then update the bottom bar and buttons. The host hears the mode and the
 * all-selected state through FileEditModeChangeListener. The download and delete buttons call the
 * presenter.
 */
package com.garsavex.okcam.camera.novatek.filemanager.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.ui.adapter.NovatekFileManagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a Novatek camera's files (front or rear, of one type) in a grid, with download and
 * delete for the selection.
 */
public class NovatekRemoteFileFragment extends Fragment {
    private int mColumnCount;
    private int mType;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and never replaced.
     */
    private final ArrayList<MinuteFile> mMinuteFiles = new ArrayList<>();
    private NovatekFileManagerAdapter mAdapter;
    private NovatekRemoteFilePresenter mPresenter;
    private FileEditModeChangeListener mFileEditModeChangeListener;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    private View mBottomLayout;
    private View mBtnDelete;
    private View mBtnDownload;
    private boolean isEditMode;

    public static NovatekRemoteFileFragment newInstance(int columnCount, int type) {
        NovatekRemoteFileFragment fragment = new NovatekRemoteFileFragment();
        Bundle args = new Bundle();
        args.putInt("columnCount", columnCount);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener listener) {
        mFileEditModeChangeListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt("columnCount");
            mType = getArguments().getInt("type");
        }
        // Created with the fragment before its view, so the adapter and buttons can take it in
        // onCreateView.
        mPresenter = new NovatekRemoteFilePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filemanager, container, false);
        mBottomLayout = root.findViewById(R.id.bottom_layout);
        mBtnDelete = root.findViewById(R.id.btn_delete);
        // Urgent files (type 16) stay on the camera.
        mBtnDelete.setVisibility(mType == 16 ? View.GONE : View.VISIBLE);
        mBtnDelete.setOnClickListener(v -> mPresenter.deleteFile());
        mBtnDownload = root.findViewById(R.id.btn_download);
        mBtnDownload.setVisibility(View.VISIBLE);
        mBtnDownload.setOnClickListener(v -> mPresenter.download());
        root.findViewById(R.id.srl).setEnabled(false);
        mTvEmpty = root.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_file);
        mRecyclerView = root.findViewById(R.id.rv_list);
        // A column count of 0, as when no arguments were given, falls back to one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, mColumnCount)));
        mAdapter = new NovatekFileManagerAdapter(requireActivity(), mMinuteFiles, mPresenter);
        mAdapter.setEventListener(new NovatekFileManagerAdapter.EventListener() {
            @Override
            public void modeChange(boolean editMode) {
                setEditMode(editMode);
            }

            @Override
            public void hasFile(boolean hasFile) {
                // The flag itself is not used; the buttons and host are recomputed from the
                // checked marks.
                selectionChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        show();
        return root;
    }

    /** The page's file type (8 normal, 16 urgent, 512 timelapse, 32 photo). */
    public void setType(int type) {
        mType = type;
    }

    public void setData(List<FileDomain> files) {
        mMinuteFiles.clear();
        for (FileDomain file : files) {
            MinuteFile minuteFile = new MinuteFile();
            // Wrapping each file in its own MinuteFile gives it its own cell and check mark, with
            // the file's own time.
            minuteFile.time = file.time;
            minuteFile.fileDomains.add(file);
            mMinuteFiles.add(minuteFile);
        }
        show();
    }

    public void empty() {
        mMinuteFiles.clear();
        show();
    }

    /** After a delete: drops the files the camera deleted. */
    void removeFiles(List<MinuteFile> deleted) {
        mMinuteFiles.removeAll(deleted);
        // Ends edit mode after the removal and redraws the now shorter list.
        setEditMode(false);
        show();
    }

    private void show() {
        // setData or empty may come before the view exists; the list is then only filled, and
        // onCreateView draws it.
        if (mRecyclerView == null) return;
        mAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(mMinuteFiles.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mMinuteFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void selectAll(boolean all) {
        if (mAdapter != null) mAdapter.selectAll(all);
        selectionChanged();
    }

    /** Download and delete act on the selection, so with none they are disabled, as on the GP file pages; the host hears whether all are selected. */
    private void selectionChanged() {
        // Before onCreateView there are no buttons to update, and the host is not told.
        if (mBtnDelete == null) return;
        boolean any = false;
        // An empty list never counts as all selected. Example: three files with one checked give
        // any true and all false, so both buttons are enabled and the host hears false.
        boolean all = !mMinuteFiles.isEmpty();
        for (MinuteFile minuteFile : mMinuteFiles) {
            any |= minuteFile.isChecked;
            all &= minuteFile.isChecked;
        }
        mBtnDelete.setEnabled(any);
        mBtnDownload.setEnabled(any);
        if (mFileEditModeChangeListener != null) mFileEditModeChangeListener.onAllSelect(all);
    }

    /** Selection marks follow edit mode; nothing more to show here. */
    public void isShowSelect(boolean isShowSelect) {
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Only leaving edit mode clears the shared Constant.selectedMinuteFile; entering edit mode
        // keeps it.
        if (!editMode) Constant.selectedMinuteFile.clear();
        // The null checks let the host call this before the view exists; then only the flag and
        // the listener change.
        if (mAdapter != null) mAdapter.setEditMode(editMode);
        if (mBottomLayout != null) mBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (mFileEditModeChangeListener != null) mFileEditModeChangeListener.onModeChange(editMode);
        selectionChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }
}
