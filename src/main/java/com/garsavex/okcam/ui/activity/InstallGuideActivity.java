/*
 * A static screen: it only supplies the activity_install_guide layout and the install_guide title
 * to BaseActivity, with a plain ViewDataBinding and an empty initData.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.okcam.R;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.base.BaseActivity;

public class InstallGuideActivity extends BaseActivity<ViewDataBinding> {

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
