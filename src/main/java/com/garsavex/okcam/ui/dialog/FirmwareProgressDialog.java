/*
 * Progress dialog with a bar and a free-form text label, both set from outside through setProgress
 * and setProgressText. It registers no click handlers.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class FirmwareProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView txt_progress;

    public FirmwareProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_progressbar_dialog;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void assignViews() {
        progressBar = findViewById(R.id.progressBar);
        txt_progress = findViewById(R.id.txt_progress);
    }

    /**
     * The value goes straight to the ProgressBar, which clamps it to the range set by the layout's
     * max.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressText(String text) {
        txt_progress.setText(text);
    }
}
