/*
 * Shows the GPS update layout and switches between two panels, ll1 and ll2; each handler hides one
 * panel and shows the other.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityGpsUpdateBinding;

public class GpsUpdateActivity extends BaseActivity<ActivityGpsUpdateBinding> {

    /**
     * 提供布局id
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_gps_update;
    }

    /**
     * 提供标题id
     */
    @Override
    protected int customGetTitle() {
        return R.string.gps_update;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Hides ll1 and shows ll2, so after this call only ll2 is visible.
     */
    public void ll1(View view) {
        mBinding.ll1.setVisibility(View.GONE);
        mBinding.ll2.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of ll1(View): this returns to the ll1 panel and hides ll2.
     */
    public void update(View view) {
        mBinding.ll2.setVisibility(View.GONE);
        mBinding.ll1.setVisibility(View.VISIBLE);

    }
}
