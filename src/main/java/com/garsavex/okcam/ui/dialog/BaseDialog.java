/*
 * Base for the app's dialogs: the constructor applies a theme, defaulting to
 * R.style.CustomDialog_Dim, inflates the subclass layout, then runs assignViews before initEvent
 * so listeners can use the found views.
 */
package com.garsavex.okcam.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garsavex.okcam.R;

public abstract class BaseDialog extends Dialog {

    protected abstract int getLayoutId();

    protected abstract void initEvent();

    protected abstract void assignViews();

    public BaseDialog(Context context) {
        this(context, R.style.CustomDialog_Dim);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(getLayoutId());
        assignViews();
        initEvent();
    }

}
