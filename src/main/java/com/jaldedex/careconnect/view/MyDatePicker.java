/*
 * Presents a three-wheel month, day and year picker in a PopupWindow with cancel and done buttons.
 * show(View, …) creates the window on first use, displays it at the given location, then moves the
 * wheels to the given date. Tapping the background or cancel dismisses it, and done dismisses it
 * before calling the caller's listener. The selection is kept as three strings that the wheel
 * listeners update; updateDayPicker refits the day list after a year or month change, and
 * getCurrentDate converts the strings back into a Date.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.contrarywind.listener.OnItemSelectedListener;
import com.jaldedex.careconnect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyDatePicker extends LinearLayout {
    OnItemSelectedListener listener;

    WheelPicker monthPicker;
    WheelPicker dayPicker;
    WheelPicker yearPicker;

    RelativeLayout monthView;
    RelativeLayout dayView;
    RelativeLayout yearView;

    PopupWindow popupWindow;
    View contentView;

    TextView cancelPicker;
    TextView donePicker;


    public MyDatePicker(Context context, Date date) {
        super(context, null);
        // Inflating with a root attaches the layout to this view and returns that root, so
        // contentView is this picker itself and is what the popup later displays.
        contentView = LayoutInflater.from(context).inflate(R.layout.my_date_picker_view, this);

        monthPicker = contentView.findViewById(R.id.month_picker);
        dayPicker = contentView.findViewById(R.id.day_picker);
        yearPicker = contentView.findViewById(R.id.year_picker);

        dayView = contentView.findViewById(R.id.day_view);
        monthView = contentView.findViewById(R.id.month_view);
        yearView = contentView.findViewById(R.id.year_view);

        // A tap on the background dismisses the popup; before show has created popupWindow it is
        // null and the tap does nothing.
        View background = contentView.findViewById(R.id.background);
        background.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });


        int currentYearIndex = 0;

        // Scans every entry without breaking, so the last match wins; if the date's year is
        // absent, currentYear stays "0" and row 0 is selected.
        String[] years = context.getResources().getStringArray(R.array.year);
        for (int i = 0; i < years.length; i++) {
            String year = years[i];
            if(year.equals(String.valueOf(date.getYear()+1900))){
                currentYear = year;
                currentYearIndex = i;
            }
        }

        yearPicker.setCyclic(false);
        yearPicker.setData(Arrays.asList(years));
        yearPicker.setIndicator(true);
        yearPicker.setCurved(true);

        yearPicker.setSelectedItemPosition(currentYearIndex);
        yearPicker.setIndicatorColor(getResources().getColor(R.color.color_e5));


        int currentMonthIndex = 0;
        String[] months = context.getResources().getStringArray(R.array.month);
        for (int i = 0; i <months.length ; i++) {
            // Matches by position only: the row whose index equals date.getMonth(), which counts
            // from 0, is chosen, and the stored month is that index plus 1.
            if(date.getMonth() == i){
                currentMonthIndex = i;
                currentMonth = String.valueOf(i+1);
                Log.i("currentMonth", "MMddyyyyDatePicker: "+currentMonth);
                break;
            }
        }

        monthPicker.setCyclic(false);
        monthPicker.setData(Arrays.asList(months));
        monthPicker.setIndicator(true);
        monthPicker.setCurved(true);

        monthPicker.setSelectedItemPosition(currentMonthIndex);
        monthPicker.setIndicatorColor(getResources().getColor(R.color.color_e5));

        int currentDayIndex = 0;

        // getActualMaximum gives the number of days in this year and month, e.g. "2023" and "2"
        // give 28, and one row is built per day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(currentYear),Integer.valueOf(currentMonth)-1,date.getDate());
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dayItems = new ArrayList<>();
        for (int i = 0; i <days ; i++) {
            int currentNum = i+1;
            String item = String.valueOf(currentNum);

            // Rows run 1..days, so the date's day sits at index day minus 1.
            if(i == date.getDate()-1){
                currentDayIndex = i;
                currentDay = item;
            }

            dayItems.add(item);
        }
        dayPicker.setCyclic(false);
        dayPicker.setData(dayItems);
        dayPicker.setIndicator(true);
        dayPicker.setCurved(true);

        dayPicker.setSelectedItemPosition(currentDayIndex);
        dayPicker.setIndicatorColor(getResources().getColor(R.color.color_e5));
        // Default listeners that only update the stored strings; setOnDateSelectedListener
        // replaces them.
        setOnItemSelectedListener();

        cancelPicker = contentView.findViewById(R.id.cancel_picker);
        donePicker = contentView.findViewById(R.id.done_picker);
        // Cancel only dismisses: the stored strings keep whatever the wheels last set, and nothing
        // restores an earlier date.
        cancelPicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
            }
        });

    }

    public void hideDay(){
        yearView.setVisibility(VISIBLE);
        monthView.setVisibility(VISIBLE);
        dayView.setVisibility(GONE);
    }

    public void hideDayAndMonth(){
        yearView.setVisibility(VISIBLE);
        dayView.setVisibility(GONE);
        monthView.setVisibility(GONE);
    }

    /**
     * Only the year and month columns are hidden; the day column keeps its current visibility.
     */
    public void hideYearAndMonth(){
        yearView.setVisibility(GONE);
        monthView.setVisibility(GONE);
    }

    /**
     * Selection state read by the getters and getCurrentDate; all are decimal strings with the
     * month counting from 1.
     */
    String currentYear = "0";
    String currentMonth = "1";
    String currentDay = "1";

    public String getCurrentDay(){
        return currentDay;
    }

    public String getCurrentMonth(){
        return currentMonth;
    }

    public String getCurrentYear(){
        return currentYear;
    }

    /**
     * Creates the PopupWindow once, full width and wrapping its height, and reuses it on later
     * calls. It is shown first, then show(date) resets the wheels and the stored strings to date.
     */
    public void show(View view, int gravity, int x , int y, Date date){
        if (popupWindow == null){
            popupWindow = new PopupWindow(contentView,
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
        }

        popupWindow.showAtLocation(view, gravity, x, y);
        show(date);
    }

    /**
     * popupWindow is created only in show(View, …), so this must follow a call to it.
     */
    public void dismiss(){
        popupWindow.dismiss();
    }



    /**
     * Year and day store the row text, while month stores position+1 because its rows are names;
     * year and month changes rebuild the day list.
     */
    public void setOnItemSelectedListener() {

        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentYear = (String) data;
                updateDayPicker();
            }
        });

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentMonth = String.valueOf(position+1);

                updateDayPicker();
            }
        });

        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentDay = (String) data;
            }
        });

    }

    /**
     * Sets the day to 1 before changing year and month so a day such as the 31st can't roll the
     * Date into the following month; the resulting month length sets the row count.
     */
    public void updateDayPicker(){
        Date date = new Date();
        date.setDate(1);
        date.setYear(Integer.valueOf(currentYear) - 1900);
        date.setMonth(Integer.valueOf(currentMonth) - 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> dayItems = new ArrayList<>();
        for (int i = 0; i <days ; i++) {
            int currentNum = i+1;
            String item = String.valueOf(currentNum);
            dayItems.add(item);
        }

        // Clamps only the stored string, e.g. day "31" after picking a 30-day month becomes "30".
        if(Integer.valueOf(currentDay) > days){
            currentDay = String.valueOf(days);
        }

        dayPicker.setData(dayItems);
    }

    /**
     * Moves only the year wheel to the current year and stores it; with no match the first listed
     * year is taken.
     */
    public void setCurrentDate(Context context){
        String[] years = context.getResources().getStringArray(R.array.year);
        Date date = new Date();
        int index = 0;
        for (int i = 0; i < years.length; i++) {
            if(years[i].equals(String.valueOf(date.getYear()+1900))){
                index = i;
            }
        }
        yearPicker.setSelectedItemPosition(index);
        currentYear = (String) yearPicker.getData().get(index);
    }

    /**
     * Deprecated Date constructor: year minus 1900 and month minus 1, e.g. "2024", "2", "29" give
     * 29 February 2024 at local midnight.
     */
    public Date getCurrentDate(){
        return new Date(Integer.valueOf(currentYear) - 1900,Integer.valueOf(currentMonth) - 1,Integer.valueOf(currentDay));
    }

    /**
     * Updates year and month first, because the day rows depend on both; the first matching year
     * wins, or row 0 if none matches.
     */
    private void show(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int index = 0;
        for (int i = 0; i < yearPicker.getData().size(); i++) {
            if( yearPicker.getData().get(i).equals(String.valueOf(date.getYear()+1900))){
                index = i;
                break;
            }
        }

        yearPicker.setSelectedItemPosition(index);
        currentYear = (String) yearPicker.getData().get(index);


        int monthIndex = date.getMonth();
        monthPicker.setSelectedItemPosition(monthIndex);
        currentMonth = String.valueOf(date.getMonth()+1);


        // rebuild the day list for the new month before looking up the day
        updateDayPicker();

        // If the date's day isn't in the rebuilt list, row 0 (day "1") is selected and stored.
        int dayIndex = 0;

        for (int i = 0; i < dayPicker.getData().size(); i++) {
            if(dayPicker.getData().get(i).equals(String.valueOf(date.getDate()))){
                dayIndex = i;
                break;
            }
        }


        dayPicker.setSelectedItemPosition(dayIndex);
        currentDay = (String) dayPicker.getData().get(dayIndex);
    }

    /**
     * Replaces the default listeners with ones that do the same bookkeeping before forwarding, so
     * the callback sees the updated getters and getCurrentDate.
     */
    public void setOnDateSelectedListener(WheelPicker.OnItemSelectedListener listener){
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentYear = (String) data;
                updateDayPicker();
                listener.onItemSelected(picker,data,position);
            }
        });

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentMonth = String.valueOf(position+1);
                updateDayPicker();
                listener.onItemSelected(picker,data,position);
            }
        });

        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                currentDay = (String) data;
                listener.onItemSelected(picker,data,position);
            }
        });
    }

    /**
     * The popup is dismissed before the caller's listener runs; the callback can read
     * getCurrentDate for the selection.
     */
    public void setOnClickDoneListener(View.OnClickListener listener){
        donePicker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                listener.onClick(view);
            }
        });
    }
}
