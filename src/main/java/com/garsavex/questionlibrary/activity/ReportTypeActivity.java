/*
 * Builds the feedback screen through BaseActivity's hooks: the spinner is filled from a string
 * array, the contact block shows only while its switch is on, and submit checks the input before
 * sending. Checking stops at the first problem with a toast: an empty description first, then a
 * malformed email when contact is requested. While the request runs, a progress dialog covers the
 * screen. A reply with ret 0 closes the screen; any other outcome shows a failure toast.
 */
package com.garsavex.questionlibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.garsavex.okcam.R;
import com.garsavex.okcam.base.BaseActivity;
import com.garsavex.okcam.databinding.ActivityFeedBackBinding;
import com.garsavex.okcam.net.RequestMethods_square;
import com.garsavex.okcam.util.Strings;
import com.garsavex.questionlibrary.QuestionLib;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form: a type, a description, the app's log files if wanted and a way to be
 * contacted; sent with RequestMethods_square.feedBack.
 */
public class ReportTypeActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected int customGetTitle() {
        return R.string.feedback;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.typeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.feedback_types)));
        // The block starts hidden; the listener set in initEvent reacts only to later switch
        // changes.
        mBinding.llContactMethod.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBinding.sbNeedContact.setOnCheckedChangeListener((button, checked) ->
                mBinding.llContactMethod.setVisibility(checked ? View.VISIBLE : View.GONE));
        mBinding.submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String description = mBinding.shareText.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showToast(R.string.feedback_empty);
            return;
        }
        boolean needContact = mBinding.sbNeedContact.isChecked();
        String email = mBinding.etEmail.getText().toString().trim();
        if (needContact && !Strings.isEmail(email)) {
            showToast(R.string.email_format_error);
            return;
        }
        List<File> logs = new ArrayList<>();
        // A missing log path, or a folder that cannot be listed, gives null, which the check below
        // treats as no logs.
        File[] logFiles = QuestionLib.getLogPath() == null ? null : new File(QuestionLib.getLogPath()).listFiles();
        if (mBinding.submitLog.isChecked() && logFiles != null) {
            for (File file : logFiles) {
                // Only plain files are attached; subfolders are skipped, not walked.
                if (file.isFile()) {
                    logs.add(file);
                }
            }
        }
        showpDialog();
        // Type codes are 1-based, so the first spinner entry sends 1. The log flag comes from the
        // gathered list, so a checked switch with no log files still sends 'N'. The mobile number
        // and email are sent whether or not contact was requested.
        RequestMethods_square.feedBack(mBinding.typeSpinner.getSelectedItemPosition() + 1, description,
                logs.isEmpty() ? 'N' : 'Y', logs, needContact ? 'Y' : 'N',
                mBinding.etMobile.getText().toString().trim(), email, new ArrayList<>(), bean -> runOnUiThread(() -> {
                    hidepDialog();
                    // A null bean, as a failed request gives, counts as failure.
                    if (bean != null && bean.ret == 0) {
                        showToast(R.string.feedback_success);
                        finish();
                    } else {
                        showToast(R.string.set_failure);
                    }
                }));
    }
}
