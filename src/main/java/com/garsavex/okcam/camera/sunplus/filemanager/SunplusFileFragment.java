/*
 * Keeps the shown files and the selection in two lists and redraws through show(), which syncs the
 * adapter, empty text, bottom bar and button states. Setting data, changing edit mode, selecting
 * all, downloading and deleting each clear the selection. Download and delete work on copies of
 * the selection, so clearing it right after does not change what is sent. Deletion goes through a
 * new presenter attached to the host activity, which must therefore implement the contract's View.
 */
package com.garsavex.okcam.camera.sunplus.filemanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.camera.sunplus.preview.BaseActivity;
import com.garsavex.okcam.camera.sunplus.tool.SunplusMinuteFileDownloadManager;
import com.icatch.wificam.customer.type.ICatchFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One list of Sunplus camera files (type 8 loop videos, 16 urgent videos, 32 photos). A tap opens a
 * file, fetched into the album first; in edit mode (the activity's Select, or a long press) taps
 * select rows, and the bar below downloads the selection into the album or deletes it from the
 * camera, whose result goes to the activity (deleteResult).
 */
public class SunplusFileFragment extends Fragment {
    private RecyclerView mList;
    private View mEmpty, mBar, mBtnDownload, mBtnDelete;
    private final List<ICatchFile> mFiles = new ArrayList<>();
    private final List<ICatchFile> mSelected = new ArrayList<>();
    private boolean mEditMode;
    private FileEditModeChangeListener mListener;
    private int mType;

    public static SunplusFileFragment newInstance(int column, int type) {
        SunplusFileFragment fragment = new SunplusFileFragment();
        Bundle args = new Bundle();
        args.putInt("column", column);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type read here picks the MIME type when a file is opened; only 32 counts as images,
        // any other type as video.
        mType = requireArguments().getInt("type");
        View root = inflater.inflate(R.layout.fragment_filemanager, container, false);
        // The refresh layout is disabled, so the list changes only through setData.
        root.findViewById(R.id.srl).setEnabled(false);
        mEmpty = root.findViewById(R.id.tv_empty);
        mBar = root.findViewById(R.id.bottom_layout);
        mBtnDownload = root.findViewById(R.id.btn_download);
        mBtnDownload.setOnClickListener(v -> download(new ArrayList<>(mSelected), false));
        mBtnDelete = root.findViewById(R.id.btn_delete);
        mBtnDelete.setOnClickListener(v -> new AlertDialog.Builder(getActivity()).setTitle(R.string.notice).setMessage(R.string.navi_confDel)
                .setPositiveButton(R.string.ok, (dialog, which) -> delete(new ArrayList<>(mSelected)))
                .setNegativeButton(R.string.cancel, null).show());
        mList = root.findViewById(R.id.rv_list);
        mList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        mList.setAdapter(new Rows());
        show();
        return root;
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener listener) {
        mListener = listener;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Turning edit mode on or off always starts with an empty selection, and the listener hears of
     * the change after the redraw.
     */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mSelected.clear();
        show();
        if (mListener != null) mListener.onModeChange(editMode);
    }

    public void selectAll(boolean all) {
        // Outside edit mode the call does nothing and the listener is not told.
        if (!mEditMode) return;
        mSelected.clear();
        if (all) mSelected.addAll(mFiles);
        show();
        if (mListener != null) mListener.onAllSelect(all);
    }

    public void setData(ArrayList<ICatchFile> files) {
        mFiles.clear();
        mFiles.addAll(files);
        mSelected.clear();
        show();
    }

    public void empty() {
        setData(new ArrayList<>());
    }

    private void show() {
        // Data can arrive before onCreateView; until the views exist only the lists change, and
        // onCreateView calls show() to catch up.
        if (mList == null) return;
        // A full rebind is needed because the view type depends on edit mode, so every row
        // switches between the plain and the checkable layout.
        mList.getAdapter().notifyDataSetChanged();
        mEmpty.setVisibility(mFiles.isEmpty() ? View.VISIBLE : View.GONE);
        mBar.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mBtnDownload.setEnabled(!mSelected.isEmpty());
        mBtnDelete.setEnabled(!mSelected.isEmpty());
    }

    private void open(ICatchFile file) {
        File local = new File(SunplusMinuteFileDownloadManager.localPath(file));
        // A file already in the album opens at once; otherwise it is downloaded first and opened
        // from the saved path.
        if (local.exists()) {
            view(local.getPath());
        } else {
            download(Collections.singletonList(file), true);
        }
    }

    private void view(String path) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), mType == 32 ? "image/*" : "video/*"));
    }

    /** Into the album; then opens the first file when asked to. */
    private void download(List<ICatchFile> files, boolean thenOpen) {
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.showpDialog(R.string.downloading);
        SunplusMinuteFileDownloadManager.download(files, saved -> {
            activity.hidepDialog();
            // Fewer saved paths than requested files counts as an error, so one failure in a batch
            // of three shows download_error.
            activity.showToast(saved.size() < files.size() ? R.string.download_error : R.string.download_success);
            // isAdded keeps a fragment that left its host during the download from starting the
            // viewer.
            if (thenOpen && !saved.isEmpty() && isAdded()) view(saved.get(0));
        });
        // The selection is cleared when the download starts, not when it ends.
        mSelected.clear();
        show();
    }

    private void delete(List<ICatchFile> files) {
        SunplusFileActivityPresenter presenter = new SunplusFileActivityPresenter();
        // The cast requires the host activity to implement the contract's View; its deleteResult
        // then reloads the list.
        presenter.attachView((SunplusFileActivityContract.View) requireActivity());
        presenter.deleteFile(files);
        mSelected.clear();
        show();
    }

    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Two view types let the adapter inflate a checkable row in edit mode and a plain row
            // otherwise.
            return mEditMode ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int row = viewType == 1 ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ICatchFile file = mFiles.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(file.getFileName());
            // Plain rows are not Checkable, so only multiple-choice rows show the selection.
            if (row instanceof Checkable) ((Checkable) row).setChecked(mSelected.contains(file));
            row.setOnClickListener(v -> {
                if (!mEditMode) {
                    open(file);
                } else {
                    // remove returns false when the file was not selected, so one tap toggles it
                    // in or out.
                    if (!mSelected.remove(file)) mSelected.add(file);
                    show();
                }
            });
            row.setOnLongClickListener(v -> {
                // A long press enters edit mode without selecting the pressed row, and it always
                // consumes the event.
                if (!mEditMode) setEditMode(true);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mFiles.size();
        }
    }
}
