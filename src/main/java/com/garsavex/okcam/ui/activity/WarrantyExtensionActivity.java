package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityGpsUpdateBinding;

/**
 * Extension of warranty period
 */
class WarrantyExtensionActivity extends BaseActivity<ActivityGpsUpdateBinding> {
    /**
     * Nothing is initialised here; the screen sets up no fields or listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }
}
