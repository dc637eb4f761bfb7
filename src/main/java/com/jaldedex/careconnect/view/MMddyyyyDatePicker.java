/*
 * Shows three wheel pickers for month, day and year inside a LinearLayout and keeps the chosen
 * date as three strings: the year as listed in the year array, the month counting from 1, and the
 * day of month. The constructor fills the wheels from resource arrays and a starting Date, then
 * attaches listeners that write each wheel's choice back into those strings. A year or month
 * change calls updateDayPicker, which rebuilds the day list to that month's length and clamps the
 * stored day. show and setCurrentDate move the wheels from code, and getCurrentDate turns the
 * strings back into a Date.
 */
package com.jaldedex.careconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.contrarywind.listener.OnItemSelectedListener;
import com.jaldedex.careconnect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MMddyyyyDatePicker extends LinearLayout {
    OnItemSelectedListener listener;

    WheelPicker monthPicker;
    WheelPicker dayPicker;
    WheelPicker yearPicker;

    RelativeLayout monthView;
    RelativeLayout dayView;
    RelativeLayout yearView;


    /**
     * Only calls super and assigns no wheel or column views; hide*, show, updateDayPicker and the
     * listener setters all dereference those views, so they work only on an instance built with
     * the three-argument constructor.
     */
    public MMddyyyyDatePicker(Context context) {
        super(context, null);
    }


    /**
     * Selection state shared by the listeners, show, setCurrentDate and getCurrentDate; each holds
     * a decimal string, and currentYear stays "0" until a listed year is matched.
     */
    String currentYear = "0";
    String currentMonth = "1";
    String currentDay = "1";

    /**
     * Builds the wheels from the year and month string arrays and the given date, selecting its
     * year, month and day. The date is read with the deprecated Date getters, so getYear counts
     * years since 1900 and getMonth counts from 0.
     */
    public MMddyyyyDatePicker(Context context, AttributeSet attrs, Date date) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.date_picker_view, this);

        monthPicker = findViewById(R.id.month_picker);
        dayPicker = findViewById(R.id.day_picker);
        yearPicker = findViewById(R.id.year_picker);


        dayView = findViewById(R.id.day_view);
        monthView = findViewById(R.id.month_view);
        yearView = findViewById(R.id.year_view);



        int currentYearIndex = 0;

        // Scans the whole array without breaking, so with duplicate entries the last match wins;
        // if the year is absent, currentYear keeps its value and the first row is selected.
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
        // Months are matched by position only: the row whose index equals date.getMonth() is
        // chosen, e.g. getMonth 2 selects row 2 and stores "3".
        for (int i = 0; i <months.length ; i++) {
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

        // Calendar gets this year, the month made 0-based and the date's day; getActualMaximum
        // then gives that month's length, e.g. year "2024" and month "2" give 29 rows.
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
        // Attaches the default listeners that keep the stored strings in step with the wheels.
        setOnItemSelectedListener();

    }

    /**
     * Year and month stay visible; GONE removes the day column from the layout rather than just
     * hiding it.
     */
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
     * Only the year and month columns are hidden; the day column keeps whatever visibility it
     * already had.
     */
    public void hideYearAndMonth(){
        yearView.setVisibility(GONE);
        monthView.setVisibility(GONE);
    }



    /**
     * Getters return the stored strings, not live wheel positions; these change only through the
     * listeners, show, setCurrentDate and updateDayPicker's clamp.
     */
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
     * Year and day store the row text, while month stores position+1 because its rows are names. A
     * year or month change rebuilds the day list; setOnDateSelectedListener later replaces all
     * three listeners.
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
     * Sets the day to 1 before year and month so that, when today is the 31st, moving into a
     * 30-day month doesn't roll the Date into the next month. Example: year "2023" and month "2"
     * give 28 rows.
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

        // Clamps only the stored string, e.g. day "31" after switching to April becomes "30".
        if(Integer.valueOf(currentDay) > days){
            currentDay = String.valueOf(days);
        }

        dayPicker.setData(dayItems);
    }

    public void bindView(View view){

    }

    /**
     * Selects the current year on the year wheel and stores it; month and day are left unchanged.
     * With no match the index stays 0, so the first listed year is taken.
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
     * Uses the deprecated Date constructor, so the year loses 1900 and the month loses 1, e.g.
     * "2024", "2", "29" give new Date(124, 1, 29), 29 February 2024 at local midnight.
     */
    public Date getCurrentDate(){
       return new Date(Integer.valueOf(currentYear) - 1900,Integer.valueOf(currentMonth) - 1,Integer.valueOf(currentDay));
    }

    /**
     * Moves the wheels in the order year, month, day, because the day list depends on the first
     * two; the first matching year is used, or the first row if none matches.
     */
    public void show(Date date){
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
     * Replaces the default listeners with ones that do the same bookkeeping and then forward the
     * event, so the callback can already read the updated getters or getCurrentDate.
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
}
