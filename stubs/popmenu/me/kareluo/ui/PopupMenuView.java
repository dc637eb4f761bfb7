// Stand-in for kareluo PopupMenu's PopupMenuView (me.kareluo.ui, not served by any registry here); only the members the project calls.
package me.kareluo.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup listing the items of a menu resource, one row each, next to an anchor view. A tap on a
 * row calls the OnOptionMenuClickListener with the row's position and item. The layout resource
 * passed in is not used: the rows are built here.
 */
public class PopupMenuView {
    private final Context context;
    private final List<OptionMenu> menuItems = new ArrayList<>();
    private OptionMenuView.OnOptionMenuClickListener listener;
    private int orientation = LinearLayout.VERTICAL;
    private PopupWindow window;

    public PopupMenuView(Context context, int layoutRes) {
        this.context = context;
    }

    /** Reads the menu resource into the given menu and keeps one entry per visible item. */
    public void inflate(int menuRes, Menu menu) {
        new MenuInflater(context).inflate(menuRes, menu);
        menuItems.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                menuItems.add(new OptionMenu(item.getItemId(), item.getTitle()));
            }
        }
    }

    public List<OptionMenu> getMenuItems() {
        return menuItems;
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    /** Which sides the popup may open on; this popup always opens below the anchor. */
    public void setSites(int sites) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void show(View anchor) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(orientation);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        background.setStroke((int) Math.max(1, density), Color.LTGRAY);
        list.setBackground(background);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        for (int i = 0; i < menuItems.size(); i++) {
            final int position = i;
            final OptionMenu menu = menuItems.get(i);
            TextView row = new TextView(context);
            row.setText(menu.getTitle());
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padH, padV, padH, padV);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onOptionMenuClick(position, menu)) {
                        dismiss();
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }
}
