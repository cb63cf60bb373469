package com.garsavex.okcam.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder types of the album grid; the photo and video pages bind through PhotoListAdapter and
 * VideoListAdapter.
 */
public class NovatekFileManagerAdapter {
    /** A file cell. */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
