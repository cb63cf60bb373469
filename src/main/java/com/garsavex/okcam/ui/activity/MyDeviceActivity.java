/*
 * Lists the devices saved in shared preferences under "DEVICE_LIST" and lets the user either
 * delete one, after confirming in a dialog, or pick one. Picking returns the device's name to the
 * caller as the "ssid" extra with RESULT_OK. The list loaded in initData is shared by the adapter
 * and the delete handler. Each deletion removes the device from that list, refills the adapter
 * from it and writes the whole list back under the same key.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavex.libcommon.utils.Firmware;
import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityMydeviceBinding;
import com.garsavex.okcam.ui.adapter.MyDeviceAdapter;
import com.garsavex.okcam.ui.dialog.DelectDialog;

import java.util.List;

public class MyDeviceActivity extends BaseActivity<ActivityMydeviceBinding> {
    MyDeviceAdapter myDeviceAdapter;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mydevice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Final so the delete listener can change it; this one list is what the adapter is rebuilt
        // from and what gets saved back.
        final List<Firmware> firmwares = SpUtils.getDevice("DEVICE_LIST");

        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        myDeviceAdapter = new MyDeviceAdapter();
        myDeviceAdapter.addData(firmwares);
        mBinding.recyclerView.setAdapter(myDeviceAdapter);
        myDeviceAdapter.setOnDeviceListen(new MyDeviceAdapter.OnDeviceListen() {
            @Override
            public void DeletOnClick(Firmware firmware) {
                final DelectDialog dialog = new DelectDialog(MyDeviceActivity.this);
                dialog.setSureClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // List.remove(Object) drops the first element equal to the tapped
                        // Firmware, so the later save no longer contains it.
                        firmwares.remove(firmware);
                        // The adapter's own data is cleared and refilled from firmwares so the
                        // screen matches the list that is about to be saved; setting the adapter
                        // again rebinds the RecyclerView.
                        myDeviceAdapter.getData().clear();
                        myDeviceAdapter.addData(firmwares);
                        mBinding.recyclerView.setAdapter(myDeviceAdapter);
                        // The shortened list is saved, so the deleted device stays gone the next
                        // time this screen loads "DEVICE_LIST".
                        SpUtils.putDevice("DEVICE_LIST", firmwares);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }

            @Override
            public void onClick(Firmware firmware) {
                // The caller reads the chosen device's name from the "ssid" extra of this result.
                Intent mIntent = new Intent();
                mIntent.putExtra("ssid", firmware.name);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });

    }

    @Override
    protected int customGetTitle() {
        return R.string.my_device;
    }
}
