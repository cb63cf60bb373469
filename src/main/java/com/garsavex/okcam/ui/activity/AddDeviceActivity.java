/*
 * Shows the device types from Constant.deviceDatas as a two-column grid and lets the user pick one
 * to add. initData wires a WrapContentGridLayoutManager to the inner RecyclerviewAdapter. Each
 * bound cell shows the bean's name and icon. Tapping the icon saves that name under "CUR_DEVICE"
 * through SpUtils, opens DeviceAddGuideActivity and closes this screen.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.Constant;
import com.garsavex.okcam.R;
import com.garsavex.okcam.Router;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.camera.bean.DeviceBean;
import com.garsavex.okcam.view.WrapContentGridLayoutManager;

import java.util.List;

public class AddDeviceActivity extends BaseActivity {
    private RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_device;
    }

    @Override
    protected int customGetTitle() {
        return R.string.add_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_list);
        // A span count of 2 puts items side by side, so five devices, for example, lay out as
        // three rows with the last row holding one cell.
        mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        // The adapter keeps the list reference it is given, so its count and contents follow
        // Constant.deviceDatas.
        RecyclerviewAdapter recyclerviewAdapter = new RecyclerviewAdapter(this, Constant.deviceDatas);
        mRecyclerView.setAdapter(recyclerviewAdapter);
    }

    public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {


        private Context context;
        private List<DeviceBean> data;

        public RecyclerviewAdapter(Context context, List<DeviceBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

            View view = LayoutInflater.from(context).inflate(R.layout.add_device_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            holder.tv_name.setText(data.get(position).name);
            holder.iv_icon.setBackgroundResource(data.get(position).icon);
            // Only the icon is clickable, not the whole cell. At click time the listener reads
            // data.get(position), using the position captured when this holder was bound.
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("9527", "position = " + position + ",name = " + data.get(position).name);
                    SpUtils.putString("CUR_DEVICE",data.get(position).name);
                    Router.start(AddDeviceActivity.this, DeviceAddGuideActivity.class);
                    // finish() removes this picker from the back stack, so backing out of the
                    // guide does not return here.
                    finish();
                }
            });


        }

        @Override
        public int getItemCount() {
            // The count is the list size, so an empty list shows an empty grid.
            return data.size();
        }

        /**
         * Looks up the icon and name views once per inflated cell, so binding only sets the text,
         * background and listener.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv_icon;
            private TextView tv_name;

            public ViewHolder(View view) {
                super(view);
                this.iv_icon = view.findViewById(R.id.iv_icon);
                this.tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
