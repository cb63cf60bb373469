/*
 * Joins adverts kept per slot into one list for a Gallery. setAdvs replaces one slot's list, and
 * every count, item and view lookup joins the slots in slot order, so a position indexes that
 * joined list. Each view is an ImageView that shows a placeholder and then the cover from the
 * image loader; a tap opens the advert's link in WebViewActivity.
 */
package com.garsavex.okcam.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garsavex.libcommon.utils.imageloader.ImageLoaderUtil;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.AdvertisementInfoBean;
import com.garsavex.okcam.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The advert strip of Discover and Home: the pictures of the slots that AdvUtil fills; a tap opens
 * an advert's link.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * One list per slot index. Slots that were never set but lie below a set one stay as empty
     * lists, so any index can be set directly.
     */
    private final List<List<AdvertisementInfoBean>> mSlots = new ArrayList<>();

    public ImageAdapter(Context context) {
        mContext = context;
    }

    /** Puts the adverts of one slot in place of what that slot showed before. */
    public void setAdvs(int slot, List<AdvertisementInfoBean> advs) {
        // Pads with empty slots up to index slot. For example, setting slot 2 on an empty adapter
        // adds three lists and then replaces the last one.
        while (mSlots.size() <= slot) {
            mSlots.add(new ArrayList<>());
        }
        // A null list clears the slot. A non-null list is stored as given, not copied.
        mSlots.set(slot, advs == null ? new ArrayList<>() : advs);
        notifyDataSetChanged();
    }

    private List<AdvertisementInfoBean> filled() {
        List<AdvertisementInfoBean> filled = new ArrayList<>();
        for (List<AdvertisementInfoBean> slot : mSlots) {
            filled.addAll(slot);
        }
        return filled;
    }

    @Override
    public int getCount() {
        return filled().size();
    }

    @Override
    public AdvertisementInfoBean getItem(int position) {
        // Rebuilds the joined list on each call. With 2 adverts in slot 0 and 3 in slot 1,
        // position 2 is slot 1's first advert.
        return filled().get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdvertisementInfoBean adv = getItem(position);
        // The placeholder shows until the loader sets the cover, and it also replaces a recycled
        // view's old picture.
        imageView.setImageResource(R.drawable.default_image_holder);
        ImageLoaderUtil.getInstance().loadImage(mContext, adv.cover, imageView);
        imageView.setOnClickListener(v -> WebViewActivity.start(mContext, 0, adv.link, adv.title));
        return imageView;
    }
}
