/*
 * Shows photo files as thumbnails with a selection overlay, adding photo-specific binding on top
 * of AbsListAdapter's download button.
 */
package com.garsavex.okcam.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.FileDomain;

public class PhotoListAdapter extends AbsListAdapter{

    public PhotoListAdapter() {
        super(R.layout.item_photo);
        // Both diff checks use equals, so on freshData an item stays in place only when equals
        // holds, and any difference is treated as a removal and an insertion.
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
        super.convert(holder, item);
        ImageLoaderUtil.getInstance().loadImage(getContext(), item.getThumbnailUrl(), (ImageView) holder.getView(R.id.iv_thumb));
        // The overlay follows isCheck, so a selection change shows only after the row is rebound.
        holder.setVisible(R.id.v_selected, item.isCheck);

    }
}
