/*
 * Confirmation dialog with a message, a sure button and a cancel button. Cancel only dismisses,
 * while the sure action comes from callers through setSureClick.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class DelectDialog extends BaseDialog {
    private TextView tv_sure;
    private TextView tv_consle;
    private TextView mTvContent;
    private static final int DELAY_HIDE = 1;
    private static final int DELAY_TIME = 1000;


    public DelectDialog(Context context) {
        super(context);
    }

    /**
     * A null or empty message leaves the current text in place. Returning this lets calls chain
     * before show().
     */
    public DelectDialog setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mTvContent.setText(msg);
        }
        return this;
    }

    /**
     * The id is passed to TextView.setText, so it must be a string resource.
     */
    public DelectDialog setMsg(int resId) {
        mTvContent.setText(resId);
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_delet;
    }

    @Override
    protected void initEvent() {
        tv_consle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void assignViews() {
        tv_consle = findViewById(R.id.cancel_button);
        tv_sure = findViewById(R.id.sure_button);
        mTvContent = findViewById(R.id.tv_content);
    }

    /**
     * This class sets no other handler on the sure button, so the given listener must call dismiss
     * itself if the dialog should close.
     */
    public void setSureClick(View.OnClickListener listener) {
        tv_sure.setOnClickListener(listener);
    }
}
