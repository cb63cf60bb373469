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

/**
 * The advert strip of Discover and Home: one picture per slot that AdvUtil fills; a tap opens the
 * advert's link.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context mContext;
    private final AdvertisementInfoBean[] mSlots = new AdvertisementInfoBean[3];

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public void setAdv(int slot, AdvertisementInfoBean adv) {
        mSlots[slot] = adv;
        notifyDataSetChanged();
    }

    private AdvertisementInfoBean[] filled() {
        int count = 0;
        for (AdvertisementInfoBean adv : mSlots) {
            if (adv != null) {
                count++;
            }
        }
        AdvertisementInfoBean[] filled = new AdvertisementInfoBean[count];
        count = 0;
        for (AdvertisementInfoBean adv : mSlots) {
            if (adv != null) {
                filled[count++] = adv;
            }
        }
        return filled;
    }

    @Override
    public int getCount() {
        return filled().length;
    }

    @Override
    public AdvertisementInfoBean getItem(int position) {
        return filled()[position];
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
        imageView.setImageResource(R.drawable.default_image_holder);
        ImageLoaderUtil.getInstance().loadImage(mContext, adv.cover, imageView);
        imageView.setOnClickListener(v -> WebViewActivity.start(mContext, 0, adv.link, adv.title));
        return imageView;
    }
}
