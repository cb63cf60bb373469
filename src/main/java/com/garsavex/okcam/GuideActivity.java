/*
 * An activity that binds activity_guide and supplies empty data setup, status-bar and back
 * handlers, so the base class's own versions of these do not run.
 */
package com.garsavex.okcam;

import android.os.Bundle;

import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityGuideBinding;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    protected void goBack() {

    }

}
