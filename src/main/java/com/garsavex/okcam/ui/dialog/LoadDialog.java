/*
 * Loading dialog showing one text view whose content callers set through setContent. It wires no
 * events, so closing it is left to the caller.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class LoadDialog extends BaseDialog {

    private TextView tv_content;

    public LoadDialog(Context context) {
        super(context);
    }

    public LoadDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_load;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void assignViews() {
        tv_content = findViewById(R.id.tv_content);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }
}
