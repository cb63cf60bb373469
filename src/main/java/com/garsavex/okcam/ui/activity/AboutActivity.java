/*
 * Fills the about page from stored values: the app version goes into both version views, and the
 * camera version is read from preferences under camera_version_current, empty when none is saved;
 * the feedback row passes that same camera version on to ReportTypeActivity.
 */
package com.garsavex.okcam.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garsavex.libcommon.utils.SpUtils;
import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityAboutBinding;
import com.garsavex.okcam.util.SystemUtil;
import com.garsavex.questionlibrary.activity.ReportTypeActivity;

/**
 * About: the app's version and the version of the camera last connected, and a way to feedback.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected int customGetTitle() {
        return R.string.about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String appVersion = SystemUtil.getAppversion(this);
        mBinding.tvAppVersion.setText(appVersion);
        mBinding.versionCode.setText(appVersion);
        mBinding.tvCameraVersion.setText(SpUtils.getString("camera_version_current", ""));
    }

    @Override
    protected void initEvent() {
        mBinding.llFeedback.setOnClickListener(v -> {
            Intent intent = new Intent(this, ReportTypeActivity.class);
            // ReportTypeActivity receives the version under the key "8567"; the value is an empty
            // string when no camera version is stored.
            intent.putExtra("8567", SpUtils.getString("camera_version_current", ""));
            startActivity(intent);
        });
    }
}
