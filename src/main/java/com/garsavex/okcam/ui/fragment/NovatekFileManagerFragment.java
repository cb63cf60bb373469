/*
 * Lists the files of one folder in a grid; the folder, the column count and the adapter type
 * (photo or video) come from the arguments. initFile reads the folder through LocalFileRepository
 * on a worker thread and posts the result to the adapter. mAdapter doubles as an alive flag:
 * onDestroyView nulls it, and late results are then dropped. Selection lives in each FileDomain's
 * isCheck flag. Deleting hands the checked files to LocalFileVM, then leaves edit mode and
 * reloads. The FileEditModeChangeListener hears mode changes and whether every item is checked.
 */
package com.garsavex.okcam.ui.fragment;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.FileEditModeChangeListener;
import com.garsavex.okcam.data.LocalFileRepository;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.ui.adapter.AbsListAdapter;
import com.garsavex.okcam.ui.adapter.PhotoListAdapter;
import com.garsavex.okcam.ui.adapter.VideoListAdapter;
import com.garsavex.okcam.util.UIUtils;
import com.garsavex.okcam.vm.LocalFileVM;
import com.quabetor.imagebrowse.RemotePictureBrowseActivity;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the album: the files downloaded into one folder, in a grid. In edit mode a tap
 * selects a file and the delete button removes the selected ones; otherwise a tap on a picture
 * opens the picture browser on the page's pictures.
 */
public class NovatekFileManagerFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_TYPE = "type";
    private static final String ARG_PATH = "path";
    /** The type of photo pages; the other types (normal 4, urgent 128) are videos. */
    private static final int TYPE_PHOTO = 2;

    private int mColumnCount;
    private int mType;
    private String mPath;
    private boolean mEditMode;
    private AbsListAdapter mAdapter;
    private TextView mTvEmpty;
    private View mBottomLayout;
    private SwipeRefreshLayout mRefresh;
    private FileEditModeChangeListener mFileEditModeChangeListener;

    /**
     * The arguments go into a Bundle so they survive the system recreating the fragment;
     * onCreateView reads them back.
     */
    public static NovatekFileManagerFragment newInstance(int columnCount, int type, String path) {
        NovatekFileManagerFragment fragment = new NovatekFileManagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFileEditModeChangeListener(FileEditModeChangeListener listener) {
        mFileEditModeChangeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on each view creation. requireArguments throws if the fragment has no arguments.
        mColumnCount = requireArguments().getInt(ARG_COLUMN_COUNT);
        mType = requireArguments().getInt(ARG_TYPE);
        mPath = requireArguments().getString(ARG_PATH);
        View root = inflater.inflate(R.layout.fragment_filemanager, container, false);
        mTvEmpty = root.findViewById(R.id.tv_empty);
        mTvEmpty.setText(R.string.no_file);
        mBottomLayout = root.findViewById(R.id.bottom_layout);
        // This page only deletes, so the shared layout's download button is hidden.
        root.findViewById(R.id.btn_download).setVisibility(View.GONE);
        root.findViewById(R.id.btn_delete).setOnClickListener(v -> deleteSelected());
        mRefresh = root.findViewById(R.id.srl);
        // A pull reloads the folder, and initFile stops the spinner when the result arrives.
        mRefresh.setOnRefreshListener(this::initFile);
        RecyclerView recyclerView = root.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), mColumnCount));
        // Any type other than 2 gets the video adapter.
        mAdapter = mType == TYPE_PHOTO ? new PhotoListAdapter() : new VideoListAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mEditMode) {
                FileDomain item = mAdapter.getItem(position);
                item.isCheck = !item.isCheck;
                mAdapter.notifyItemChanged(position);
                if (mFileEditModeChangeListener != null) {
                    // Reports whether every item is checked. With 4 items, checking the fourth
                    // reports true, and unchecking any one reports false.
                    mFileEditModeChangeListener.onAllSelect(selected().size() == mAdapter.getData().size());
                }
            } else if (mAdapter.getItem(position).isPicture) {
                // A local picture: no camera presenter, whose delete would go to the camera.
                RemotePictureBrowseActivity.mPresenter = null;
                // The browser gets a copy of the adapter's list in the same order, so the tapped
                // position points at the same file.
                RemotePictureBrowseActivity.start(requireActivity(), RemotePictureBrowseActivity.REQUEST_FILE_DELETE,
                        new ArrayList<>(mAdapter.getData()), new ArrayList<>(), position, RemotePictureBrowseActivity.MODE_LOCAL);
            }
        });
        recyclerView.setAdapter(mAdapter);
        initFile();
        return root;
    }

    /** Reads the folder again, on a background thread. */
    public void initFile() {
        // No adapter means the view is not built yet or is already destroyed, so there is nothing
        // to fill.
        if (mAdapter == null) {
            return;
        }
        new Thread(() -> {
            // The disk read runs off the main thread, and a null result is shown as an empty list.
            List<FileDomain> files = new LocalFileRepository().getFile(mPath);
            List<FileDomain> shown = files == null ? new ArrayList<>() : files;
            UIUtils.post(() -> {
                // Checked again on the main thread because the view may have been destroyed while
                // the read ran. In that case mTvEmpty and mRefresh would belong to a dead view.
                if (mAdapter == null) {
                    return;
                }
                mAdapter.setList(shown);
                mTvEmpty.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
                mRefresh.setRefreshing(false);
            });
        }).start();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        // mBottomLayout is null before onCreateView. The flag is stored even then, and only the
        // bar update is skipped.
        mEditMode = editMode;
        if (mBottomLayout != null) {
            mBottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (!editMode) {
            // Leaving edit mode clears every check.
            selectAll(false);
        }
        if (mFileEditModeChangeListener != null) {
            mFileEditModeChangeListener.onModeChange(editMode);
        }
    }

    /** Shows or hides the selection marks. */
    public void isShowSelect(boolean show) {
        // Only false has an effect: it clears every check.
        if (!show) {
            selectAll(false);
        }
    }

    public void selectAll(boolean select) {
        if (mAdapter == null) {
            return;
        }
        for (FileDomain item : mAdapter.getData()) {
            item.isCheck = select;
        }
        // A full redraw, since any row's mark may change.
        mAdapter.notifyDataSetChanged();
    }

    private List<FileDomain> selected() {
        List<FileDomain> selected = new ArrayList<>();
        for (FileDomain item : mAdapter.getData()) {
            if (item.isCheck) {
                selected.add(item);
            }
        }
        return selected;
    }

    private void deleteSelected() {
        // The result is observed on this view's lifecycle. Whatever it reports, the page leaves
        // edit mode and rereads the folder, so the grid reflects what is left on disk.
        new ViewModelProvider(this).get(LocalFileVM.class).deleteFiles(selected())
                .observe(getViewLifecycleOwner(), deleted -> {
                    setEditMode(false);
                    initFile();
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled so that pending background loads and later selectAll calls find no adapter and
        // stop.
        mAdapter = null;
    }
}
