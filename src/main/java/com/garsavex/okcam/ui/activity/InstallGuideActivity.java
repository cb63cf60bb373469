package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityGpsUpdateBinding;

/**
 * Static install guide page. All content comes from the layout, so initData has nothing to do.
 */
public class InstallGuideActivity extends BaseActivity<ActivityGpsUpdateBinding> {

    /**
     * 提供布局id
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_install_guide;
    }

    /**
     * 提供标题id
     */
    @Override
    protected int customGetTitle() {
        return R.string.install_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
