// Stand-in for happy-bubble's BubbleDialog (com.github.xujiaji:happy-bubble, not served by any registry here); only the members the project calls.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A dialog showing a content view in a rounded white bubble next to the clicked view: below it
 * for Position.BOTTOM, above for TOP, and beside it for LEFT/RIGHT. Tapping outside closes it.
 */
public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private Position position = Position.BOTTOM;
    private View contentView;
    private View clickedView;
    private int offsetX;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        this.contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    /** Whether the status bar height is taken off the clicked view's screen position. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bubble here is a plain rounded white box with no arrow pointing at the clicked view,
        // unlike happy-bubble, whose bubble layout draws a pointer toward it.
        FrameLayout bubble = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * getContext().getResources().getDisplayMetrics().density);
        bubble.setBackground(background);
        int pad = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubble.addView(contentView);
        }
        setContentView(bubble);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            placeWindow(window);
        }
    }

    private void placeWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (clickedView == null) {
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
            return;
        }
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int barHeight = 0;
        if (calBar) {
            int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            barHeight = id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
        }
        window.setGravity(Gravity.TOP | Gravity.START);
        int x = location[0] + offsetX;
        int y = location[1] - barHeight;
        switch (position) {
            case TOP:
                y -= clickedView.getHeight();
                break;
            case LEFT:
                x -= clickedView.getWidth();
                break;
            case RIGHT:
                x += clickedView.getWidth();
                break;
            case BOTTOM:
            default:
                y += clickedView.getHeight();
                break;
        }
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        boolean vertical = position == Position.BOTTOM || position == Position.TOP;
        if (vertical && location[0] + clickedView.getWidth() / 2 > screenWidth / 2) {
            // A view on the right half gets a bubble ending at its right edge, so it stays on screen.
            window.setGravity(Gravity.TOP | Gravity.END);
            x = screenWidth - (location[0] + clickedView.getWidth()) - offsetX;
        }
        params.x = Math.max(0, x);
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }
}
