/*
 * Information dialog shown full width at the bottom of the screen and closed by its single
 * acknowledge text. It has no public setters, so all of its content comes from the layout.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class QualityDialog extends BaseDialog {

    private TextView tv_i_know;

    public QualityDialog(Context context) {
        super(context);
    }

    public QualityDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quality;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void assignViews() {
        tv_i_know = this.findViewById(R.id.tv_i_know);


        // The acknowledge text's only job is to close the dialog. It is wired here, in
        // assignViews, which is why initEvent is empty.
        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // These attributes change after the content is set and before any show, so the first
        // display already uses bottom gravity, full width and content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }


}
