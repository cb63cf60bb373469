package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityWarrantyExtensionBinding;

/**
 * Extension of warranty period
 */
class WarrantyExtensionActivity extends BaseActivity<ActivityWarrantyExtensionBinding> {
    /**
     * Nothing is initialised here; the screen sets up no fields or listeners.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_warranty_extension;
    }
}
