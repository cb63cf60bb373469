/*
 * Shows resolution strings as plain text rows in a RecyclerView and reports the tapped string to a
 * single listener.
 */
package com.garsavex.okcam.camera.hisi.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Resolution choices of the preview, one text row each.
 */
public class HisiResolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given; positions index straight into it, so its size is the item count.
     */
    private final List<String> resolutions;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(String item);
    }

    public HisiResolutionAdapter(List<String> resolutions) {
        this.resolutions = resolutions;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code with no layout resource; setPadding takes pixels, not dp.
        TextView text = new TextView(parent.getContext());
        text.setPadding(24, 16, 24, 16);
        // An empty anonymous ViewHolder is enough, since the row itself is the TextView and
        // binding casts itemView back to it.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = resolutions.get(position);
        ((TextView) holder.itemView).setText(item);
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return resolutions.size();
    }
}
