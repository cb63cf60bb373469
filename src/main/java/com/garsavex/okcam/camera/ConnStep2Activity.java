/*
 * Second connection-guide screen. Next opens the system Wi-Fi settings through WifiUtil and closes
 * this screen. Back restarts step one and closes this screen, and exit closes it.
 */
package com.garsavex.okcam.camera;

import android.os.Bundle;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityConnStep2Binding;

public class ConnStep2Activity extends BaseActivity<ActivityConnStep2Binding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.ivNextStep.setOnClickListener(v -> {
            WifiUtil.getInstance().gotoWifiSetting(mContext);
            finish();
        });

        mBinding.back.setOnClickListener(v -> {
            startActivity(ConnStep1Activity.class);
            finish();
        });

        mBinding.exit.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_conn_step2;
    }
}
