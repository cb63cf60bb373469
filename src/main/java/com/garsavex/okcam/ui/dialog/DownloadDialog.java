/*
 * Shows batch download progress: setProgress fills the bar and updates a title with a position
 * counter and a percent label. This class gives the cancel text no handler of its own, so callers
 * attach one with setCancelClick.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class DownloadDialog  extends BaseDialog {
    private ProgressBar progressBar;
    private TextView title;
    private TextView percent;
    private TextView cancel;
    public DownloadDialog(Context context){
        super(context);
    }

    public DownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void assignViews() {
        progressBar = findViewById(R.id.progressbar);
        title = findViewById(R.id.title);
        percent = findViewById(R.id.percent);
        cancel = findViewById(R.id.cancel_button);
    }

    public void setCancelClick( View.OnClickListener listener){
        cancel.setOnClickListener(listener);
    }

    /**
     * Example: setProgress(40, 2, 5) sets the bar to 40, appends "(2/5)" to the downloading string
     * and shows "40%". The %% in the format prints a literal percent sign.
     */
    public void setProgress(int progress ,int index,int total){
        progressBar.setProgress(progress);
        title.setText(getContext().getString(R.string.downloading)+String.format("(%d/%d)",index,total));
        percent.setText(String.format("%d%%",progress));
    }
}
