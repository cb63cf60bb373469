/*
 * Shows video files with a thumbnail, recording date and time, and readable size, on top of
 * AbsListAdapter's download button handling. Diffing and download state work as in the photo list;
 * only the row binding differs.
 */
package com.garsavex.okcam.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.FileDomain;
import com.garsavex.okcam.util.Strings;

public class VideoListAdapter extends AbsListAdapter{

    public VideoListAdapter() {
        super(R.layout.item_video);
        // Both checks use equals, so any item for which equals fails against its old version is
        // treated as removed and reinserted rather than updated.
        setDiffCallback(new DiffUtil.ItemCallback<FileDomain>() {
            @Override
            public boolean areItemsTheSame(@NonNull FileDomain oldItem, @NonNull FileDomain newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull FileDomain oldItem, @NonNull FileDomain newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, FileDomain item) {
        // The base call runs first, so the download button is drawn before the video-specific
        // views.
        super.convert(holder, item);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getThumbnailUrl(), (ImageView) holder.getView(R.id.iv_thumb));
        String datetime = item.getTime();
        // The time is expected as two parts separated by one space, e.g. "a b" gives date "a" and
        // time "b". Any other count leaves both fields empty.
        String[] finfo = datetime.split(" ");
        if (finfo.length == 2) {
            holder.setText(R.id.tv_date, finfo[0]);
            holder.setText(R.id.tv_time, finfo[1]);
        } else {
            holder.setText(R.id.tv_date, "");
            holder.setText(R.id.tv_time, "");
        }
        // Strings.readableFileSize turns the raw size into readable text for the size label.
        holder.setText(R.id.tv_size, Strings.readableFileSize(item.size));
        holder.setVisible(R.id.v_selected, item.isCheck);
    }
}
