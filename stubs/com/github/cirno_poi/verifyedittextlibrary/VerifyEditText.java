// Stand-in for cirno_poi's VerifyEditText (a JitPack library not served here): a row of one-digit boxes.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerifyEditText extends LinearLayout {
    private static final int COUNT = 4;
    private final EditText[] boxes = new EditText[COUNT];

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            final int next = i + 1;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 1 && next < COUNT) {
                        boxes[next].requestFocus();
                    }
                }
            });
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
    }

    /** How many boxes hold a digit. */
    public int getInputCount() {
        int n = 0;
        for (EditText box : boxes) {
            n += box.length() > 0 ? 1 : 0;
        }
        return n;
    }

    /** The digits entered, in box order. */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    public float getTextSize() {
        return boxes[0].getTextSize();
    }
}
