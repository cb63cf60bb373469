/*
 * Lists device check results, showing each item's name with a status icon.
 */
package com.garsavex.okcam.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.okcam.R;
import com.garsavex.okcam.data.bean.DeviceCheckBean;

public class DeviceCheckAdapter extends BaseQuickAdapter<DeviceCheckBean, BaseViewHolder> {

    public DeviceCheckAdapter() {
        super(R.layout.item_device_check);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceCheckBean item) {
        helper.setText(R.id.tv_name, item.name);
        // State 1 shows the normal icon and 3 the danger icon; every other value, such as 0 or 2,
        // shows the testing image.
        switch (item.state) {
            case 1:
                helper.setImageResource(R.id.iv_state, R.drawable.ic_normal);
                break;
            case 3:
                helper.setImageResource(R.id.iv_state, R.drawable.ic_danger);
                break;
            default:
                helper.setImageResource(R.id.iv_state, R.drawable.testing);
                break;

        }

    }
}
