/*
 * Binds device setting entries to rows, each showing the entry's name beside its icon.
 */
package com.garsavex.okcam.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.DeviceSettingBean;

public class DeviceSettingAdapter extends BaseQuickAdapter<DeviceSettingBean, BaseViewHolder> {
    public DeviceSettingAdapter() {
        super(R.layout.item_device_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSettingBean item) {
        helper.setText(R.id.tv, item.name);
        // icon holds a drawable resource id, not a bitmap or URL.
        helper.setImageResource(R.id.iv, item.icon);
    }
}
