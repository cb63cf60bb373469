/*
 * A static screen: it only gives BaseActivity the activity_fqa layout and the FQA title, uses a
 * plain ViewDataBinding, and loads nothing in initData.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;

import com.garsavex.okcam.R;
import androidx.databinding.ViewDataBinding;

import com.garsavex.okcam.base.BaseActivity;

public class FQAActivity extends BaseActivity<ViewDataBinding> {

    /**
     * 提供布局id
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_fqa;
    }

    /**
     * 提供标题id
     */
    @Override
    protected int customGetTitle() {
        return R.string.FQA;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
