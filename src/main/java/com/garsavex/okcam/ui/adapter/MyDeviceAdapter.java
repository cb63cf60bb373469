/*
 * Lists saved camera devices, showing each one's name, firmware version and last connection time.
 * It marks the row whose name equals the phone's current Wi-Fi SSID. Taps on a row and on its
 * delete icon go to the OnDeviceListen registered through setOnDeviceListen. That listener must be
 * set before any row is tapped, because the click handlers call it without a check.
 */
package com.garsavex.okcam.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsavex.libcommon.utils.Firmware;
import com.garsavex.okcam.R;
import com.garsavex.okcam.camera.WifiUtil;

public class MyDeviceAdapter extends BaseQuickAdapter<Firmware, BaseViewHolder> {

    public MyDeviceAdapter() {
        super(R.layout.item_device);
    }

    public interface OnDeviceListen {
        public void onClick(Firmware deviceCheckBean);
        public void DeletOnClick(Firmware deviceCheckBean);
    }
    OnDeviceListen onDeviceListen;

    public void setOnDeviceListen(OnDeviceListen onDeviceListen) {
        this.onDeviceListen = onDeviceListen;
    }

    @Override
    protected void convert(BaseViewHolder helper, Firmware deviceCheckBean) {
        helper.setText(R.id.tv_ssid_name, deviceCheckBean.name);//ssid名字
        // The version row is hidden when the version is null or empty, though its text is still
        // set.
        helper.setVisible(R.id.tv_ssid_version,!TextUtils.isEmpty(deviceCheckBean.version));
        helper.setText(R.id.tv_ssid_version,getContext().getResources().getString(R.string.fwver) + " : " + deviceCheckBean.version);//固件版本号
        helper.setText(R.id.tv_ssid_time,getContext().getResources().getString(R.string.last_time) + " : " + deviceCheckBean.time);//上次连接时间
        // The match is an exact, case-sensitive string comparison between the current SSID and the
        // stored name.
        if (WifiUtil.getInstance().currentSSid(getContext()).equals(deviceCheckBean.name)) {
            helper.setImageResource(R.id.v_selected, R.drawable.ic_camera_checked);
            helper.setVisible(R.id.img_selet,true);
        }else{
            helper.setVisible(R.id.img_selet,false);
            helper.setImageResource(R.id.v_selected, R.drawable.ic_camera);
        }
        ((ImageView)helper.findView(R.id.img_delect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeviceListen.DeletOnClick(deviceCheckBean);
            }
        });
        ((RelativeLayout)helper.findView(R.id.rel_contain)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeviceListen.onClick(deviceCheckBean);
            }
        });
    }
}
