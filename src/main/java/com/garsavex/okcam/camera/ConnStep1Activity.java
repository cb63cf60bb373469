/*
 * First connection-guide screen: next opens step two and closes this one, while exit just closes
 * it.
 */
package com.garsavex.okcam.camera;

import android.os.Bundle;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityConnStep1Binding;

public class ConnStep1Activity extends BaseActivity<ActivityConnStep1Binding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.ivNextStep.setOnClickListener(v -> {
            startActivity(ConnStep2Activity.class);
            // Finishing here removes step one from the back stack, which is why step two's back
            // button starts it again.
            finish();
        });

        mBinding.exit.setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_conn_step1;
    }
}
