package com.jaldedex.careconnect.view.ntb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a clear button at its end. The button shows while the field has focus and
 * holds text; a tap on it empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A drawable set as drawableEnd in the layout is used as the button; otherwise the
        // platform's clear icon.
        Drawable end = getCompoundDrawablesRelative()[2];
        clearDrawable = end != null ? end
                : getContext().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearVisible(false);
        setOnFocusChangeListener((v, hasFocus) -> setClearVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null,
                drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap released over the button area (the end padding plus the icon) clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            int buttonStart = getWidth() - getPaddingEnd() - clearDrawable.getBounds().width();
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            if (rtl ? event.getX() <= getWidth() - buttonStart : event.getX() >= buttonStart) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
