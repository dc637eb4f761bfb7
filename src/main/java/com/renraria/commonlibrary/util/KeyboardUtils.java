package com.renraria.commonlibrary.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * hide keyboard
     *
     * @param context
     * @param editText
     */
    public static void hideSoftKeyboard(Context context, EditText editText) {
        // A null context does nothing; editText must not be null.
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * show keyboard
     *
     * @param context
     * @param editText
     */
    public static void showSoftKeyboard(Context context, EditText editText) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            imm.showSoftInput(editText,
                    InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * show keyboard
     *
     * @param context
     * @param view    view / editText /textview
     */
    public static void showSoftKeyboard(Context context, View view) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Takes any view, so any view type can be passed.
            imm.showSoftInput(view,
                    InputMethodManager.SHOW_FORCED);
        }
    }
}
