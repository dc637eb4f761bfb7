/*
 * Builds the sheet once, in the constructor, from the given list: a centred row per model,
 * followed by a row labelled with the platform's cancel string. Rows look up the listener only
 * when tapped, so setClickListener may come after construction, and taps before it do nothing.
 */
package com.jaldedex.careconnect.familyPortal.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;

import java.util.ArrayList;

/**
 * Action sheet: one row per choice and a Cancel row. A tap on a choice hands the listener a
 * one-element list holding that MultiSelectModel; Cancel calls cancel. The single-choice sibling
 * of MultipleSelectListView.
 */
public class SingleActionView extends LinearLayout {
    /**
     * Read at tap time; while it is null, taps on any row are ignored.
     */
    DoneSelectListener listener;

    public SingleActionView(Context context, ArrayList<MultiSelectModel> data) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A null list throws here; an empty one leaves only the Cancel row.
        for (MultiSelectModel model : data) {
            addView(row(model.getTitle(), () -> {
                if (listener != null) {
                    // A new list on every tap, so the listener may keep or change it.
                    ArrayList<Object> selected = new ArrayList<>();
                    selected.add(model);
                    listener.select(selected);
                }
            }));
        }
        addView(row(context.getString(android.R.string.cancel), () -> {
            if (listener != null) {
                listener.cancel();
            }
        }));
    }

    private TextView row(String title, Runnable action) {
        TextView tv = new TextView(getContext());
        // 14dp on each side: at density 2.0 that is 28 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(title);
        tv.setOnClickListener(v -> action.run());
        return tv;
    }

    public void setClickListener(DoneSelectListener listener) {
        this.listener = listener;
    }
}
