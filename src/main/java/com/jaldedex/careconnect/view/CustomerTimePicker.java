/*
 * Builds a time picker from two NumberPicker wheels with a colon label between them, laid out in a
 * row. The constructor creates and adds the three views, then seeds the wheels through updateTime.
 * The getters read the wheel values back as set by scrolling or by updateTime.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Hour and minute wheels side by side. The hour runs 0..23, so getCurrentHour can go straight
 * into a Date or Calendar. The picker starts at the current time.
 */
public class CustomerTimePicker extends LinearLayout {

    NumberPicker hourPicker;
    NumberPicker minutePicker;

    public CustomerTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Pads each value to two digits, so 7 shows as "07"; Locale.US keeps the digits ASCII
        // whatever the device locale.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);

        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(twoDigits);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change by scrolling.
        hourPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(twoDigits);
        minutePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels: at density 2.0 the colon gets 16 px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        colon.setPadding(pad, 0, pad, 0);

        addView(hourPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(colon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(minutePicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Must run after both wheels exist, since updateTime writes to both fields.
        updateTime(new Date());
    }

    /**
     * Moves both wheels to the hour and minute of date (local time zone). A null date is ignored.
     */
    public void updateTime(Date date) {
        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY runs 0..23 like the wheel; for 14:05 the wheels show 14 and "05".
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }
}
