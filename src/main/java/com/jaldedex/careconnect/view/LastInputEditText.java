package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that keeps the cursor after the last character: when text is set, and whenever
 * the user taps somewhere inside it.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor anywhere but the end is moved to the end. A real selection
        // (selStart != selEnd) is left alone so copy and cut still work.
        CharSequence text = getText();
        if (text != null && selStart == selEnd && selEnd != text.length()) {
            setSelection(text.length());
        }
    }
}
