// Stand-in for BottomTabBar (com.hjm:BottomTabBar, not served by any registry here); only the members the project calls.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A content area above a row of tabs. Each tab (name, icons, fragment class) shows its fragment in
 * the content area when chosen, by a tap or by setCurrentTab; the listener is told when the chosen
 * tab changes. The first tab added is shown at once. Fragments are made once per tab and kept.
 */
public class BottomTabBar extends LinearLayout {

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    private static final int SELECTED_COLOR = Color.rgb(0x2e, 0x7d, 0x32);
    private static final int UNSELECTED_COLOR = Color.GRAY;

    private final FrameLayout container;
    private final LinearLayout tabBar;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChangeListener listener;
    private int imgWidth = 22;
    private int imgHeight = 22;
    private int fontSize = 12;
    private int current = -1;

    private static class Tab {
        String name;
        int selIcon;
        int unselIcon;
        Class<? extends Fragment> fragmentClass;
        TextView view;
        String tag;
    }

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Icon size in dp. */
    public void setImgSize(int width, int height) {
        imgWidth = width;
        imgHeight = height;
    }

    /** Tab text size in sp. */
    public void setFontSize(int size) {
        fontSize = size;
    }

    public BottomTabBar init(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public BottomTabBar addTabItem(String name, int selIcon, int unselIcon, Class<? extends Fragment> fragmentClass) {
        final Tab tab = new Tab();
        tab.name = name;
        tab.selIcon = selIcon;
        tab.unselIcon = unselIcon;
        tab.fragmentClass = fragmentClass;
        tab.tag = "bottom_tab_" + container.getId() + "_" + tabs.size();
        TextView view = new TextView(getContext());
        view.setText(name);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        int pad = dp(4);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(dp(2));
        final int position = tabs.size();
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(position);
            }
        });
        tab.view = view;
        tabs.add(tab);
        tabBar.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        styleTab(tab, false);
        if (current < 0) {
            show(0);
        }
        return this;
    }

    /** Shows that tab's fragment; the listener is told when this changes the chosen tab. */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= tabs.size() || index == current) {
            return;
        }
        show(index);
        if (listener != null) {
            Tab tab = tabs.get(index);
            listener.onTabChange(index, tab.name, tab.view);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** The row holding the tabs. */
    public LinearLayout getTabBar() {
        return tabBar;
    }

    private void show(int index) {
        int previous = current;
        current = index;
        for (int i = 0; i < tabs.size(); i++) {
            styleTab(tabs.get(i), i == index);
        }
        if (fragmentManager == null) {
            return;
        }
        if (previous >= 0) {
            // the tab left may have been chosen just now: its fragment is added first, then found
            fragmentManager.executePendingTransactions();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (previous >= 0) {
            Fragment old = fragmentManager.findFragmentByTag(tabs.get(previous).tag);
            if (old != null) {
                transaction.detach(old);
            }
        }
        Tab tab = tabs.get(index);
        Fragment fragment = fragmentManager.findFragmentByTag(tab.tag);
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory()
                    .instantiate(getContext().getClassLoader(), tab.fragmentClass.getName());
            transaction.add(container.getId(), fragment, tab.tag);
        } else {
            transaction.attach(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void styleTab(Tab tab, boolean selected) {
        tab.view.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        Drawable icon = null;
        try {
            icon = ContextCompat.getDrawable(getContext(), selected ? tab.selIcon : tab.unselIcon);
        } catch (RuntimeException missing) {
            // A missing icon leaves the tab with its text only.
        }
        if (icon != null) {
            icon = icon.mutate();
            icon.setBounds(0, 0, dp(imgWidth), dp(imgHeight));
        }
        tab.view.setCompoundDrawables(null, icon, null, null);
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}
