/*
 * Confirmation screen that sets the toolbar title to a fixed "Successfully" text and closes itself
 * when login is invoked.
 */
package com.garsavex.okcam.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityCommitBinding;

public class CommitActivity extends BaseActivity<ActivityCommitBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_commit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("Successfully");
    }

    /**
     * The View parameter fits the signature of a layout onClick handler, and the method only
     * finishes this activity.
     */
    public void login(View v) {
        finish();
    }
}
