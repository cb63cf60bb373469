package com.garsavex.okcam.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the feedback form (contact me, attach the log). Read with isChecked().
 */
public class UISwitchButton extends SwitchCompat {

    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
