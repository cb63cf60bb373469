// Stand-in for cirno_poi's VerifyEditText (the library is not served here): one numeric field for a verification code.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class VerifyEditText extends AppCompatEditText {
    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
    }

    /** How many characters have been typed so far. */
    public int getInputCount() {
        CharSequence text = getText();
        return text == null ? 0 : text.length();
    }

    /** The code typed so far. */
    public String getContent() {
        CharSequence text = getText();
        return text == null ? "" : text.toString();
    }
}
