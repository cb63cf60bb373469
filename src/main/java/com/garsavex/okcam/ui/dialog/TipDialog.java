/*
 * Toast-like dialog that shows a message and closes itself one second after each show(), timed by
 * a Handler message.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class TipDialog extends BaseDialog {
    private TextView mTvContent;
    private static final int DELAY_HIDE = 1;
    private static final int DELAY_TIME = 1000;

    public TipDialog(Context context) {
        super(context);
    }

    /**
     * A null or empty text keeps the message that was shown before.
     */
    public TipDialog setMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            mTvContent.setText(msg);
        }
        return this;
    }

    public TipDialog setMsg(int resId) {
        mTvContent.setText(resId);
        return this;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_toast_center;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void assignViews() {
        mTvContent = findViewById(R.id.tv_content);
    }

    /**
     * The no-argument Handler uses the Looper of the thread that built the dialog. The isShowing
     * check skips dismiss if the dialog has already closed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DELAY_HIDE && isShowing()) {
                TipDialog.this.dismiss();
            }
        }
    };

    @Override
    public void show() {
        super.show();
        // Removing any pending hide first restarts the timer. For example, show() at 0 ms and
        // again at 600 ms closes the dialog at 1600 ms, not at 1000 ms.
        mHandler.removeMessages(DELAY_HIDE);
        mHandler.sendEmptyMessageDelayed(DELAY_HIDE, DELAY_TIME);
    }
}
