/*
 * Shows a Novatek camera's files in a RecyclerView grid, each MinuteFile drawn from its first
 * FileDomain. Selection lives in two places that toggle and selectAll update together: each
 * MinuteFile's isChecked flag and the shared Constant.selectedMinuteFile collection. One edit flag
 * serves all holders and decides whether a tap toggles or opens. A long press sets the flag and
 * reports it through EventListener, and setEditMode(false) clears every selection. open hands this
 * holder and the presenter to the picture browser through its static fields.
 */
package com.garsavex.okcam.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekRemoteFilePresenter;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.view.ProgressCircleView;
import com.quabetor.imagebrowse.RemotePictureBrowseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a Novatek camera's files, one MinuteFile per file. A long press starts edit mode, where
 * taps select into Constant.selectedMinuteFile; otherwise a tap opens the file (pictures in the
 * browser, videos in the phone's player).
 */
public class NovatekFileManagerAdapter extends RecyclerView.Adapter<NovatekFileManagerAdapter.ContentViewHolder> {
    private final Activity mActivity;
    /**
     * Held by reference, so changes the caller makes show only after a notify call.
     */
    private final List<MinuteFile> mMinuteFiles;
    private final NovatekRemoteFilePresenter mPresenter;
    /**
     * Read by the holders' click handlers at tap time, so a change takes effect on the next tap
     * without rebinding.
     */
    private boolean isEditMode;
    private EventListener mEventListener;

    /**
     * modeChange reports entering edit mode by long press. hasFile reports, after each toggle,
     * whether the shared selection holds anything.
     */
    public interface EventListener {
        void modeChange(boolean editMode);

        void hasFile(boolean hasFile);
    }

    /** presenter: the list's own, through which the picture browser deletes the shown picture. */
    public NovatekFileManagerAdapter(Activity activity, List<MinuteFile> minuteFiles, NovatekRemoteFilePresenter presenter) {
        mActivity = activity;
        mMinuteFiles = minuteFiles;
        mPresenter = presenter;
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Leaving edit mode unchecks every file and removes each one from the shared selection.
        if (!editMode) selectAll(false);
        notifyDataSetChanged();
    }

    public void selectAll(boolean selectAll) {
        for (MinuteFile minuteFile : mMinuteFiles) {
            minuteFile.isChecked = selectAll;
            // Keeps the shared selection in step with each isChecked flag.
            if (selectAll) Constant.selectedMinuteFile.add(minuteFile);
            else Constant.selectedMinuteFile.remove(minuteFile);
        }
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_ablum_grid_hisi, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.bind(mMinuteFiles.get(position));
    }

    @Override
    public int getItemCount() {
        return mMinuteFiles.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImageView;
        private final TextView mTvTime;
        private final TextView mTvSize;
        private final View mRlSelectMark;
        private final ProgressCircleView mDownloaded;
        private MinuteFile mMinuteFile;

        ContentViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvSize = itemView.findViewById(R.id.tv_size);
            mRlSelectMark = itemView.findViewById(R.id.rl_select_mark);
            mDownloaded = itemView.findViewById(R.id.item_btn_download);
            // A long press outside edit mode enters it and selects the pressed file; inside edit
            // mode it does nothing. Returning true consumes the press, so no click follows it.
            itemView.setOnLongClickListener(v -> {
                if (!isEditMode) {
                    isEditMode = true;
                    toggle();
                    if (mEventListener != null) mEventListener.modeChange(true);
                }
                return true;
            });
            itemView.setOnClickListener(v -> {
                if (isEditMode) toggle();
                else open();
            });
        }

        void bind(MinuteFile minuteFile) {
            mMinuteFile = minuteFile;
            // Expects at least one FileDomain per MinuteFile; only the first one is shown.
            FileDomain file = minuteFile.fileDomains.get(0);
            mTvTime.setText(file.time);
            mTvSize.setText(Strings.readableFileSize(file.getSize()));
            mRlSelectMark.setVisibility(minuteFile.isChecked ? View.VISIBLE : View.GONE);
            ImageLoaderUtil.getInstance().loadImageWithSign(mActivity, file.getThumbnailUrl(), R.drawable.default_image_holder,
                    String.valueOf(file.timeCode), mImageView);
            // A downloaded .ts clip is kept as its mp4.
            String saved = MinuteFileDownloadManager.getInstance().getDownloadPath(file.getName());
            // The regex swaps a final .ts, in any case, for .mp4. For a saved path ending in
            // clip.TS, both clip.TS and clip.mp4 are checked.
            boolean local = new File(saved).exists() || new File(saved.replaceAll("(?i)\\.ts$", ".mp4")).exists();
            mDownloaded.setVisibility(local ? View.VISIBLE : View.GONE);
            mDownloaded.setIcon(R.drawable.downloaded);
        }

        private void toggle() {
            // Flips the flag, mirrors it in the shared selection and redraws only this row's mark.
            // It then reports whether the whole shared selection, not just this list, is
            // non-empty.
            mMinuteFile.isChecked = !mMinuteFile.isChecked;
            if (mMinuteFile.isChecked) Constant.selectedMinuteFile.add(mMinuteFile);
            else Constant.selectedMinuteFile.remove(mMinuteFile);
            mRlSelectMark.setVisibility(mMinuteFile.isChecked ? View.VISIBLE : View.GONE);
            if (mEventListener != null) mEventListener.hasFile(!Constant.selectedMinuteFile.isEmpty());
        }

        private void open() {
            FileDomain file = mMinuteFile.fileDomains.get(0);
            if (file.isPicture) {
                ArrayList<FileDomain> pictures = new ArrayList<>();
                // One entry per file in list order, so this row's adapter position points the
                // browser at the same file.
                for (MinuteFile minuteFile : mMinuteFiles) pictures.add(minuteFile.fileDomains.get(0));
                // Handed over through static fields rather than the start arguments. They are set
                // before start so they are in place when the browser runs.
                RemotePictureBrowseActivity.contentViewHolder = this;
                RemotePictureBrowseActivity.mPresenter = mPresenter;
                RemotePictureBrowseActivity.start(mActivity, RemotePictureBrowseActivity.REQUEST_FILE_DELETE, pictures,
                        new ArrayList<>(), getAdapterPosition(), RemotePictureBrowseActivity.MODE_NETWORK);
            } else {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(file.getDownloadPath()), "video/*"));
            }
        }
    }
}
