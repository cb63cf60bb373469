/*
 * Shows a flat list of MinuteFile rows as a grid in which each title row heads the file rows that
 * follow it until the next title. Title rows span the full grid width, and content cells show a
 * thumbnail, time, size, a selection mark and a download button. Selection is kept in two places
 * that the code updates together: the isChecked and isTitleSelected flags on each row, and the
 * shared Constant.selectedMinuteFile list. In edit mode a tap toggles selection; otherwise it
 * opens a preview. Download state reaches each cell through MinuteFileDownloadManager callbacks,
 * which are matched by hashCode and applied on the main thread.
 */
package com.garsavex.okcam.camera.lingtong.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.libcommon.global.AppGlobals;
import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.novatek.filemanager.remote.NovatekRemoteFilePresenter;
import com.garsavex.okcam.data.MinuteFileDownloadInfo;
import com.garsavex.okcam.data.MinuteFileDownloadManager;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.data.bean.MinuteFile;
import com.garsavex.okcam.executor.ArchTaskExecutor;
import com.garsavex.okcam.util.FileTypeUtil;
import com.garsavex.okcam.util.Strings;
import com.garsavex.okcam.view.ProgressCircleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import generalplus.com.GPCamDemo.FileViewController;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Uses the raw Adapter type, so onBindViewHolder tells the two holder kinds apart with instanceof
 * rather than by a generic type.
 */
public class GPFileAdapter extends RecyclerView.Adapter {

    /**
     * These values are only compared with each other and with viewType. getItemViewType also
     * returns TYPE_TITLE for an empty list, and the grid span lookup gives every TYPE_TITLE row
     * the full width.
     */
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_CONTENT = 4;
    /**
     * Extra key on the selection broadcasts sent from a header tap; its boolean is whether the
     * shared selection is non-empty after the tap.
     */
    public static final String TAG_HASFILE = "hasFile";
    private Activity mActivity;
    /**
     * The constructor stores the caller's list reference, so rows the caller adds or removes take
     * effect once the adapter is notified. The whole grouping logic assumes that a title row comes
     * before any file rows.
     */
    private ArrayList<MinuteFile> mMinuteFiles;
    private ArrayList<FileDomain> mCameraFiles;
    /**
     * Decides which header text is shown, how the cell time is cut from its string, and whether
     * the download button starts out visible (only for 8 and 16).
     */
    private int mFileType;
    /**
     * When true, a tap on a cell toggles its selection instead of opening a preview; a long press
     * outside edit mode turns it on.
     */
    private boolean isEditMode;//是否是在编辑模式下
    private DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image_holder) // resource or drawable
            .showImageForEmptyUri(R.drawable.default_image_holder) // resource or drawable
            .showImageOnFail(R.drawable.default_image_holder) // resource or drawable
            .cacheInMemory(true) // default is false
            .cacheOnDisk(true) // default is false
            .bitmapConfig(Bitmap.Config.RGB_565) // default is ARGB_8888
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    private DisplayImageOptions mDisplayVideoOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_video_holder) // resource or drawable
            .showImageForEmptyUri(R.drawable.default_video_holder) // resource or drawable
            .showImageOnFail(R.drawable.default_video_holder) // resource or drawable
            .cacheInMemory(true) // default is false
            .cacheOnDisk(true) // default is false
            .bitmapConfig(Bitmap.Config.RGB_565) // default is ARGB_8888
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();
    private NovatekRemoteFilePresenter mPresenter;
    /**
     * May be null; every call through it is guarded, so the adapter works without a listener but
     * then reports nothing to the host.
     */
    private EventListener mEventListener;

    /**
     * Selecting adds every file row not yet selected to the shared selection and marks every
     * header selected. Deselecting clears the shared selection first, then resets the check and
     * header flags.
     */
    public void selectAll(boolean selectedAll) {
        if (selectedAll) {
            for (MinuteFile minuteFile : mMinuteFiles) {
                if (minuteFile.isTitle) {
                    minuteFile.isTitleSelected = true;
                    continue;
                }
                if (!minuteFile.isChecked) {
                    minuteFile.isChecked = true;
                    Constant.selectedMinuteFile.add(minuteFile);
                }
            }
        } else {
            Constant.selectedMinuteFile.clear();
            for (MinuteFile minuteFile : mMinuteFiles) {
                minuteFile.isChecked = false;
                minuteFile.isTitleSelected = false;
            }
        }
        // A full refresh is used because any row, header or file, may have changed its mark.
        notifyDataSetChanged();
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * Acts on the state only when the mode really changes, so calling it twice with the same value
     * leaves the selection alone.
     */
    public void setEditMode(boolean isEditMode) {
        if (this.isEditMode != isEditMode) {
            this.isEditMode = isEditMode;
            // Leaving edit mode drops the whole selection: the shared list is cleared and every
            // row's check and header flags are reset, so nothing stays selected for a later edit
            // session.
            if (!isEditMode) {
                Constant.selectedMinuteFile.clear();
                if (mMinuteFiles != null && mMinuteFiles.size() > 0){
                    for (MinuteFile file : mMinuteFiles){
                        file.isChecked = false;
                        file.isTitleSelected = false;
                    }
                }
            }
        }
        // The listener hears the requested mode on every call, including calls that did not change
        // it.
        if (mEventListener != null) {
            mEventListener.modeChange(isEditMode);
        }
    }

    /**
     * modeChange reports entering or leaving edit mode. Cells call hasFile only when the shared
     * selection goes from empty to one entry or from one entry to empty.
     */
    public interface EventListener {
        void modeChange(boolean inEdit);

        void hasFile(boolean has);
    }

    public GPFileAdapter(Activity activity, ArrayList<MinuteFile> minuteFileList, int fileType) {
        mActivity = activity;
        mMinuteFiles = minuteFileList;
        mFileType = fileType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows get the title layout and any other view type gets the grid cell layout, so
        // an unknown type falls back to a content cell.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TITLE:
                holder = new
                        TitleViewHolder(inflater.inflate(R.layout.item_file_gride_title, parent, false));
                break;
            default:
                holder = new ContentViewHolder(inflater.inflate(R.layout.item_ablum_grid_hisi, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).updateView(position);
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).updateView(position);
        }
    }

    /**
     * Header row of one group; mPosition is refreshed on each bind so the select handler acts on
     * the group this holder currently shows.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private int mPosition;
        private TextView mTime;
        private TextView mTvSelect;

        public TitleViewHolder(View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.tv_time);
            mTvSelect = itemView.findViewById(R.id.tv_select);
            initEvent();
        }

        private void initEvent() {
            mTvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The group end is found first: the scan starts after the header and stops at
                    // the next title (exclusive end) or at the last index (end = size). For
                    // [T0,f1,f2,T3,f4], header 0 gives end 3 and header 3 gives end 5.
                    int tempPosition = mPosition;
                    int size = mMinuteFiles.size();
                    for (int i = tempPosition + 1; ; i++) {
                        if (mMinuteFiles.get(i).isTitle == true) {
                            size = i;
                            break;
                        } else if (i == mMinuteFiles.size() - 1) {
                            size = mMinuteFiles.size();
                            break;
                        }
                    }
                    // Deselecting a header unchecks every checked row in its group and removes
                    // each one from the shared selection. The broadcast goes out only when this
                    // leaves nothing selected anywhere in the list.
                    if (mMinuteFiles.get(mPosition).isTitleSelected == true) {
                        mMinuteFiles.get(mPosition).isTitleSelected = false;
                        for (int i = mPosition; i < size; i++) {
                            if (mMinuteFiles.get(i).isChecked == true) {
                                mMinuteFiles.get(i).isChecked = false;
                                Constant.selectedMinuteFile.remove(mMinuteFiles.get(i));
                            }
                        }
                        boolean hasFile = Constant.selectedMinuteFile.size() > 0 ? true : false;
                        if (!hasFile) {
                            Intent intent = new Intent("com.adai.camera.FileManagerConstant.selected_file");
                            intent.putExtra(TAG_HASFILE, false);
                            mActivity.sendBroadcast(intent);
                        }
                    } else {
                        // Selecting a header checks and adds only the rows that are not yet
                        // checked, so no row appears twice in the shared selection even if some
                        // were already picked one by one.
                        mMinuteFiles.get(mPosition).isTitleSelected = true;
                        for (int i = mPosition + 1; i < size; i++) {
                            if (mMinuteFiles.get(i).isChecked == false) {
                                mMinuteFiles.get(i).isChecked = true;
                                Constant.selectedMinuteFile.add(mMinuteFiles.get(i));
                            }
                        }
                        // This is true whenever the group has at least one file row or something
                        // was already selected, so the broadcast then reports that files are
                        // available.
                        boolean hasFile = Constant.selectedMinuteFile.size() > 0 ? true : false;
                        if (hasFile) {
                            Intent intent = new Intent("com.adai.camera.FileManagerConstant.selected_file");
                            intent.putExtra(TAG_HASFILE, true);
                            mActivity.sendBroadcast(intent);
                        }
                    }
                    // The header and every row of its group are redrawn so that their marks match
                    // the flags just changed.
                    for (int i = mPosition; i < size; i++) {
                        notifyItemChanged(i);
                    }
                }
            });
        }

        void updateView(int position) {
            mPosition = position;
            // A bit-mask test that passes when mFileType has no bits outside 0x278. For example, 8
            // & 0x278 = 8 passes and shows parentTime, while 4 & 0x278 = 0 fails and shows
            // hourTime. A type of 0 also passes.
            if ((mFileType & 0x278) == mFileType) {
                mTime.setText(mMinuteFiles.get(position).parentTime);//设置相册日期
            } else {
                mTime.setText(mMinuteFiles.get(position).hourTime);
            }
        }
    }

    /**
     * Grid cell for one MinuteFile; it also listens for download state so its button can show
     * progress for the file it is bound to.
     */
    private class ContentViewHolder extends RecyclerView.ViewHolder implements MinuteFileDownloadManager.DownloadObserver {
        private int mPosition;
        private MinuteFile mMinuteFile;
        private ImageView mImageView;
        private View mItemView;
        private ProgressCircleView mProgressCircleView;
        private ImageView mIvIcon;
        private TextView mTvTime;
        private TextView mTvNum;
        private ImageView mIvLock;
        private RelativeLayout mRlSelectMark;
        private RelativeLayout mRlBottom;
        private TextView mTvSize;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Every holder that is created registers itself, so each one hears every download
            // change and filters by key, until the screen is destroyed.
            MinuteFileDownloadManager.getInstance().addObserver(this);
            ((LifecycleOwner) mActivity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // Only ON_DESTROY acts; other lifecycle events are ignored. The cast means the
                // activity passed to the constructor must implement LifecycleOwner, or creating a
                // cell throws ClassCastException.
                if (Lifecycle.Event.ON_DESTROY.equals(event)) MinuteFileDownloadManager.getInstance().deleteObserver(this);
            });
            mItemView = itemView;
            mProgressCircleView = itemView.findViewById(R.id.item_btn_download);
            // Sets the starting visibility only; updateView then sets it again for each bound
            // file, and download callbacks can set it once more.
            mProgressCircleView.setVisibility(((mFileType == 8) || (mFileType == 16)) ? View.VISIBLE : View.GONE);
            mImageView = (ImageView) itemView.findViewById(R.id.iv);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            //时间
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mIvLock = itemView.findViewById(R.id.down_lock);
            mRlSelectMark = itemView.findViewById(R.id.rl_select_mark);
            mRlBottom = itemView.findViewById(R.id.rl_bottom);
            mTvSize = itemView.findViewById(R.id.tv_size);
            initEvent();
        }

        private void initEvent() {
            mProgressCircleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performProgressClick();
                }
            });
            // A long press outside edit mode selects this cell, recomputes its header's flag,
            // shows the mark and enters edit mode. In edit mode it does nothing. Both cases return
            // true so no click follows.
            mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!isEditMode) {
                        mMinuteFile.isChecked = true;
                        Constant.selectedMinuteFile.add(mMinuteFile);
                        //处理全选
                        int startTitlePosition = mPosition;
                        int endTitlePosition = mPosition;
                        while (true) {
                            if (mMinuteFiles.get(startTitlePosition).isTitle == true) {
                                break;
                            } else {
                                startTitlePosition--;
                            }
                        }
                        while (true) {
                            if (mMinuteFiles.get(endTitlePosition).isTitle == true) {
                                break;
                            } else {
                                if (endTitlePosition == mMinuteFiles.size() - 1) {
                                    endTitlePosition = mMinuteFiles.size();
                                    break;
                                }
                                endTitlePosition++;
                            }
                        }
                        // The header counts as selected only if every file row strictly between
                        // the bounds is checked. With f1 checked and f2 not, the header flag
                        // becomes false.
                        boolean isSelectedAll = true;
                        for (int i = startTitlePosition + 1; i < endTitlePosition; i++) {
                            if (mMinuteFiles.get(i).isChecked == false) {
                                isSelectedAll = false;
                                break;
                            }
                        }
                        if (mMinuteFiles.get(startTitlePosition).isTitleSelected != isSelectedAll) {
                            mMinuteFiles.get(startTitlePosition).isTitleSelected = isSelectedAll;
                        }
                        mRlSelectMark.setVisibility(View.VISIBLE);
                        // Edit mode is switched on here only when a listener is set; without one,
                        // the row is checked but taps still open previews.
                        if (mEventListener != null) {
                            mEventListener.hasFile(true);
                            isEditMode = true;
                            mEventListener.modeChange(isEditMode);
                        }
                    }
                    return true;
                }
            });
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditMode) {
                        // A toggle flips the row's flag, its mark and its presence in the shared
                        // list together, so the three always agree.
                        mMinuteFile.isChecked = !mMinuteFile.isChecked;
                        mRlSelectMark.setVisibility(mMinuteFile.isChecked ? View.VISIBLE : View.GONE);
                        if (mMinuteFile.isChecked) {
                            //点击选中
                            Constant.selectedMinuteFile.add(mMinuteFile);
                            // The host is told only on the step from empty to one entry and on the
                            // step from one entry to empty, not on every tap.
                            if (Constant.selectedMinuteFile.size() == 1) {
                                if (mEventListener != null) {
                                    mEventListener.hasFile(true);
                                }
                            }
                        } else {
                            //取消选中
                            Constant.selectedMinuteFile.remove(mMinuteFile);
                            if (Constant.selectedMinuteFile.size() == 0) {
                                if (mEventListener != null) {
                                    mEventListener.hasFile(false);
                                }
                            }
                        }
                        //取消上级全选
                        int startTitlePosition = mPosition;
                        // The same group scan as the long press, so that deselecting one row
                        // clears the header's select-all flag and checking the last unchecked row
                        // sets it.
                        int endTitlePosition = mPosition;
                        while (true) {
                            if (mMinuteFiles.get(startTitlePosition).isTitle == true) {
                                break;
                            } else {
                                startTitlePosition--;
                            }
                        }
                        while (true) {
                            if (mMinuteFiles.get(endTitlePosition).isTitle == true) {
                                break;
                            } else {
                                if (endTitlePosition == mMinuteFiles.size() - 1) {
                                    endTitlePosition = mMinuteFiles.size();
                                    break;
                                }
                                endTitlePosition++;
                            }
                        }
                        boolean isSelectedAll = true;
                        for (int i = startTitlePosition + 1; i < endTitlePosition; i++) {
                            if (mMinuteFiles.get(i).isChecked == false) {
                                isSelectedAll = false;
                                break;
                            }
                        }
                        if (mMinuteFiles.get(startTitlePosition).isTitleSelected != isSelectedAll) {
                            mMinuteFiles.get(startTitlePosition).isTitleSelected = isSelectedAll;
                        }
                    } else {
                        //预览
                        Intent intent=new Intent(mActivity, FileViewController.class);
                        // Only the first file in the row is previewed. FileURL is passed empty,
                        // FileFlag is 2 for a picture and 1 otherwise, and the index and path come
                        // from that file.
                        Bundle bundle = new Bundle();
                        bundle.putString("FileURL", "");
                        bundle.putInt("FileFlag", mMinuteFile.fileDomains.get(0).isPicture ? 2 : 1);
                        bundle.putInt("FileIndex", mMinuteFile.fileDomains.get(0).index);
                        bundle.putString("FilePath", mMinuteFile.fileDomains.get(0).fpath);
                        // The thumbnail location is read as a local file path, and it is read only
                        // when it exists, is a regular file and is longer than 33 bytes.
                        String fname = mMinuteFile.fileDomains.get(0).getThumbnailUrl();
                        try {
                            File file = new File(fname);
                            if(file.exists()){
                                if(file.isFile()){
                                    int iLength = (int) file.length();
                                    if(iLength>33){
                                        byte buffer[] = new byte[33];
                                        try {
                                            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                                            // Only the first 33 bytes are read, enough for the
                                            // marker at bytes 25 to 28 and the value at bytes 29
                                            // to 32.
                                            inputStream.read(buffer, 0, 33);
                                            inputStream.close();
                                            // "TIME" marker followed by a little-endian 32-bit value
                                            if (buffer[25] == 'T' && buffer[26] == 'I' && buffer[27] == 'M' && buffer[28] == 'E') {
                                                // Byte 32 becomes the most significant byte and byte
                                                // 29 the least. For bytes 29 to 32 of 0x01, 0x02,
                                                // 0x00, 0x00, time is 0x0201 = 513. FileTime is
                                                // added only when the marker matches.
                                                long time=0;
                                                time=buffer[32] & 0xFF;
                                                time=(time<<8)|(buffer[31]&0xFF);
                                                time=(time<<8)|(buffer[30]&0xFF);
                                                time=(time<<8)|(buffer[29]&0xFF);
                                                bundle.putLong("FileTime", time);
                                            }
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Binding sets every view from the row's current flags, because holders are reused for
         * other rows while scrolling.
         */
        void updateView(int position) {
            mPosition = position;
            mMinuteFile = mMinuteFiles.get(position);
            if (mFileType == 8 || mFileType == 16) {
                // Takes characters 11 through 18 of the row's time string. A string shorter than
                // 19 characters throws StringIndexOutOfBoundsException, which this branch does not
                // catch.
                mTvTime.setText(mMinuteFile.time.substring(11, 19));
                mTvSize.setText(Strings.readableFileSize(mMinuteFile.fileDomains.get(0).LargeSize));
            } else {
                try {
                    // For other file types a non-picture shows its time from index 11 to the end,
                    // along with its size, while a picture hides the time. Any exception leaves
                    // the views as they were.
                    if (!mMinuteFile.fileDomains.get(0).isPicture) {
                        //视频
                        mTvTime.setVisibility(View.VISIBLE);
                        mTvTime.setText(mMinuteFile.fileDomains.get(0).time.substring(11));
                        mTvSize.setText(Strings.readableFileSize(mMinuteFile.fileDomains.get(0).LargeSize));
                    } else {
                        mTvTime.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // ignore missing or malformed time data
                }
            }
            mRlSelectMark.setVisibility(mMinuteFile.isChecked ? View.VISIBLE : View.GONE);

            //加载缩略图
            FileDomain fileDomain = mMinuteFiles.get(position).fileDomains.get(0);
            // The thumbnail is loaded through ImageLoaderUtil with the file's timeCode as an extra
            // string argument, so a cell keeps the placeholder until the image is ready.
            final String fileName = fileDomain.getThumbnailUrl();
            ImageLoaderUtil.getInstance().loadImageWithSign(mActivity, fileName, R.drawable.default_image_holder,
                    String.valueOf(fileDomain.timeCode), mImageView);
            //本地路径 已下载的视频用
            final String localPath = fileDomain.fpath;
            // The button is shown with the downloaded icon only when the local path exists. This
            // replaces the visibility set in the constructor, and later download callbacks can
            // change it again.
            boolean existLocal = new File(localPath).exists();
            mProgressCircleView.setVisibility(existLocal ? View.VISIBLE : View.GONE);
            mProgressCircleView.setIcon(R.drawable.downloaded);
        }

        @Override
        public void onDownloadStateChanged(MinuteFileDownloadInfo info) {
            // The holder is null-guarded because callbacks can arrive before the first bind.
            // Matching is done by the bound file's hashCode, so a holder ignores changes for every
            // other file.
            if (mMinuteFile == null) {
                return;
            }
            if (mMinuteFile.hashCode() == info.key) {
                saveUpdate(info);
            }
        }

        private void saveUpdate(MinuteFileDownloadInfo minuteFileDownloadInfo) {
            // The UI change is posted to the main thread executor, so the callback can come from
            // any thread.
            ArchTaskExecutor.getMainThreadExecutor().execute(() -> {
                updateState(minuteFileDownloadInfo);
            });
        }

        private void updateState(MinuteFileDownloadInfo info) {
            // The key is checked again on the main thread because the holder may have been rebound
            // to another file between posting and running.
            if (mMinuteFile.hashCode() == info.key) {
                int state = info.state;
                // Defaults are reset before each state so that nothing from an earlier state, such
                // as progress or a disabled click, carries over.
                mProgressCircleView.setProgressEnable(false);
                mProgressCircleView.setVisibility(View.VISIBLE);
                mProgressCircleView.setClickable(true);

                // STATE_NONE hides the button. Waiting, paused and failed states each show their
                // text and icon, while downloading shows the percentage on an enabled progress
                // ring.
                switch (state) {
                    case MinuteFileDownloadManager.STATE_NONE:
                        mProgressCircleView.setVisibility(View.GONE);
                        break;
                    case MinuteFileDownloadManager.STATE_WAITTING:
                        mProgressCircleView.setText(AppGlobals.getApplication().getString(R.string.wifi_waitdownload));
                        mProgressCircleView.setIcon(R.drawable.ic_pause);
                        break;
                    case MinuteFileDownloadManager.STATE_DOWNLOADING:
                        mProgressCircleView.setIcon(R.drawable.ic_pause);
                        mProgressCircleView.setProgressEnable(true);
                        int progress = info.progress;
                        mProgressCircleView.setProgress(progress);
                        mProgressCircleView.setText(progress + "%");
                        break;
                    case MinuteFileDownloadManager.STATE_PAUSE:
                        mProgressCircleView.setText(AppGlobals.getApplication().getString(R.string.wifi_continuedownload));
                        mProgressCircleView.setIcon(R.drawable.ic_resume);
                        break;
                    case MinuteFileDownloadManager.STATE_DOWNLOADED:
                        mProgressCircleView.setText(AppGlobals.getApplication().getString(R.string.download_cuccess));
                        mProgressCircleView.setIcon(R.drawable.downloaded);
                        // A finished download can no longer be tapped. A refresh broadcast then
                        // says whether the first saved file is a video, and any exception while
                        // building it is swallowed so the cell still shows as downloaded.
                        mProgressCircleView.setClickable(false);
                        try{
                            Intent intentMessage = new Intent("com.garsavex.kingslim.ui.fragment.AlbumFragment.fresh");
                            intentMessage.putExtra("isVideo", FileTypeUtil.getFileType(info.allDownloadInfos.get(0).savePath) == FileTypeUtil.TYPE_VIDEO ? true : false);
                            AppGlobals.getApplication().sendBroadcast(intentMessage);
                        }catch (Exception e){
                        }
                        break;
                    case MinuteFileDownloadManager.STATE_FAILED:
                        mProgressCircleView.setText(AppGlobals.getApplication().getString(R.string.wifi_retrydownload));
                        mProgressCircleView.setIcon(R.drawable.ic_redownload);
                        break;
                }
            }
        }

        /**
         * Tapping the button drives the download state. None, paused and failed start or resume
         * it, waiting cancels it, and downloading pauses it. Downloaded and any other state do
         * nothing.
         */
        private void performProgressClick() {
            switch (MinuteFileDownloadManager.getInstance().getMinuteFileDownloadInfo(mMinuteFile).state) {
                case MinuteFileDownloadManager.STATE_NONE:
                    MinuteFileDownloadManager.getInstance().download(mMinuteFile);
                    break;
                case MinuteFileDownloadManager.STATE_WAITTING:
                    MinuteFileDownloadManager.getInstance().cancel(mMinuteFile);
                    break;
                case MinuteFileDownloadManager.STATE_PAUSE:
                    MinuteFileDownloadManager.getInstance().download(mMinuteFile);
                    break;
                case MinuteFileDownloadManager.STATE_DOWNLOADING:
                    MinuteFileDownloadManager.getInstance().pause(mMinuteFile);
                    break;
                case MinuteFileDownloadManager.STATE_FAILED:
                    MinuteFileDownloadManager.getInstance().download(mMinuteFile);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list this returns TYPE_TITLE without reading a row, though getItemCount is
        // then 0, so no position is asked for.
        if (mMinuteFiles.size() == 0) {
            return TYPE_TITLE;
        } else {
            if (mMinuteFiles.get(position).isTitle == false) {
                return TYPE_CONTENT;
            } else {
                return TYPE_TITLE;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mMinuteFiles == null ? 0 : mMinuteFiles.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager. With a span count of 4, a
        // header takes all 4 columns and each file cell takes 1, so four files fit per line under
        // their header.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == TYPE_TITLE) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
}
