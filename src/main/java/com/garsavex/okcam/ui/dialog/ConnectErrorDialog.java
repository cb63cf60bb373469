/*
 * Shows the dialog_connect_error layout as a full-width sheet at the bottom of the screen. Its
 * acknowledge text dismisses it, and callers attach handlers to the Wi-Fi list, add-recorder and
 * error-reason texts through the three setters.
 */
package com.garsavex.okcam.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsavex.okcam.R;

public class ConnectErrorDialog extends BaseDialog {
    private TextView tv_add_new_recorder, tv_to_wifi_list;
    private TextView tv_connect_error_reason, tv_i_know;

    public ConnectErrorDialog(Context context) {
        super(context);
    }


    public ConnectErrorDialog(Context context, int theme) {
        super(context, theme);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_connect_error;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * All view lookups and the window setup happen here, which runs inside the BaseDialog
     * constructor, so initEvent has nothing left to do.
     */
    @Override
    protected void assignViews() {
        tv_add_new_recorder = findViewById(R.id.tv_add_new_recorder);
        tv_to_wifi_list = findViewById(R.id.tv_to_wifi_list);
        tv_connect_error_reason = findViewById(R.id.tv_connect_error_reason);
        tv_i_know = findViewById(R.id.tv_i_know);

        tv_i_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Window attributes are set before the first show, so the dialog first appears already
        // sized to full width and content height and anchored to the bottom.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * The setters are safe to call any time after construction because the views were found in the
     * superclass constructor. Each call replaces the listener that view had before.
     */
    public void setWifiListClick(View.OnClickListener listener) {
        tv_to_wifi_list.setOnClickListener(listener);
    }

    public void setAddNewRecorderClick(View.OnClickListener listener) {
        tv_add_new_recorder.setOnClickListener(listener);
    }

    public void setConnectErrorReasonClick(View.OnClickListener listener) {
        tv_connect_error_reason.setOnClickListener(listener);
    }
}
