/*
 * Dialog with a title, a message, a confirm button and a cancel button, configured through
 * chainable setters that return this. Confirm runs the optional CustomOnClickListener and then
 * dismisses; cancel only dismisses.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class SingleBtnDialog extends BaseDialog {
    private CustomOnClickListener mOnRightClickListener;
    private TextView mTitle, mConfirm, mConsle;
    private TextView mTvNotice;

    public SingleBtnDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_dialog_singlebtn;
    }

    @Override
    protected void initEvent() {
        // The callback runs before dismiss, so the dialog is still showing while it executes. With
        // no listener set, confirm just closes the dialog.
        mConfirm.setOnClickListener(view -> {
            if (mOnRightClickListener != null) {
                mOnRightClickListener.onClick();
            }
            SingleBtnDialog.this.dismiss();
        });

        mConsle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleBtnDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void assignViews() {
        mTitle = findViewById(R.id.txt_title);
        mTvNotice = findViewById(R.id.txt_content);
        mConfirm = findViewById(R.id.btn_single);
        mConsle = findViewById(R.id.btn_consle);
    }


    public SingleBtnDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public SingleBtnDialog setMessage(int resId) {
        mTvNotice.setText(resId);
        return this;
    }

    public SingleBtnDialog setMessage(String msg) {
        mTvNotice.setText(msg);
        return this;
    }

    /**
     * buttonText replaces the confirm label. Passing a null listener leaves confirm as a plain
     * dismiss button.
     */
    public SingleBtnDialog setPositiveClickListener(String buttonText, CustomOnClickListener onLeftClickListener) {
        mConfirm.setText(buttonText);
        this.mOnRightClickListener = onLeftClickListener;
        return this;
    }


    /**
     * This only makes cancel visible. Its dismiss handler is already attached in initEvent, so no
     * listener is needed here.
     */
    public SingleBtnDialog setNegativeClickListener() {
        mConsle.setVisibility(View.VISIBLE);
        return this;
    }
}
