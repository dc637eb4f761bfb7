/*
 * Shows one month of attendance as a seven-column grid of day cells and reports which day the user
 * picks. Public setters and month navigation update currentData, a yyyy-MM-dd string, then call
 * getMonthData. getMonthData asks getMonth to build one entity per date, with leading blank cells
 * so the 1st lands under its weekday, and to attach any AttendanceViewData whose attDate equals
 * that date without dashes. It then refills the list shared with DateAdapter, highlights the cell
 * whose date equals currentData and notifies the OnSelectListener. DateAdapter draws each cell's
 * number, highlight and attendance icons, and taps on non-blank cells move the highlight and
 * notify the listener.
 */
package com.jaldedex.careconnect.view.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewCustomCalendarView extends LinearLayout implements AdapterView.OnItemClickListener {

    GridView list;
    private DateAdapter mAdapter;
    private OnSelectListener onSelectListener;
    /**
     * Backing list shared by reference with mAdapter, whose constructor assigns this same object
     * back; it is only cleared and refilled in place, so notifying the adapter is enough to
     * redraw.
     */
    private ArrayList<DateEntity> datas = new ArrayList<>();
    /**
     * Pattern for currentData and every DateEntity.date, e.g. 2024-03-15.
     */
    private String dataFormate = "yyyy-MM-dd";
    /**
     * Result of the last getMonth call; it holds the same DateEntity objects in the same order as
     * datas, so a grid position indexes both lists.
     */
    private ArrayList<DateEntity> millisList = new ArrayList<>();
    /**
     * Static, so shared by all instances; getMonth writes the index of the cell whose date equals
     * its argument and keeps the previous value if none does.
     */
    public static int selectPosition = -1;
    List<AttendanceViewData> attendanceViewDatas = new ArrayList<>();
    /**
     * Selected day as yyyy-MM-dd; matched against cell dates to pick the highlighted cell, and
     * against attDate with dashes removed in getCurrentAttendance.
     */
    private String currentData;


    /**
     * The attendance list is stored before the rebuild because getMonth reads attendanceViewDatas
     * while creating cells; the month shown is the one containing date.
     */
    public void setAttendanceData(String date ,List<AttendanceViewData> data){
        this.attendanceViewDatas = data;
        currentData = date;
        // Clears the highlight so that getMonthData only re-highlights the cell matching the new
        // date.
        mAdapter.setSelectedPosition(-1);
        getMonthData(getSomeMonthDay(currentData, 0));
    }

    /**
     * Moves the grid to the month of date and highlights that day without touching the attendance
     * list, e.g. 2024-03-15 rebuilds March 2024 and selects the 15th.
     */
    public void setCurrentData(String date ){
        currentData = date;
        mAdapter.setSelectedPosition(-1);
        getMonthData(getSomeMonthDay(currentData, 0));
    }

    /**
     * Linear scan for the record whose attDate equals currentData without dashes, e.g. 2024-03-15
     * matches 20240315; returns the first match, or null if there is none.
     */
    public AttendanceViewData getCurrentAttendance(){
       for (int i = 0 ; i<attendanceViewDatas.size(); i++){
           AttendanceViewData v = attendanceViewDatas.get(i);
           if (v.getAttDate().equals(currentData.replace("-",""))){
                   return v;
           }
       }
        return null;
    }

    public NewCustomCalendarView(Context context) {
        super(context);


        LayoutInflater.from(context).inflate(R.layout.view_calendar, this);
        // Starts on today's date so the first build highlights today.
        currentData = TimeUtils.dateToString(new Date(),dataFormate);

        list = findViewById(R.id.list);
        list.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter has to exist before getMonthData runs, because it calls setSelectedPosition;
        // no listener is set yet, so this first build reports no selection.
        mAdapter = new DateAdapter(getContext(), datas);
        getMonthData(getSomeMonthDay(currentData, 0));
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits
     * hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside the page's ScrollView the grid would measure one row; it gets room for all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * Rebuilds the grid for the month of data, read from its yyyy-MM prefix, and uses today's date
     * when data is empty.
     */
    public void getMonthData(String data) {
        datas.clear();
        millisList.clear();
        if (TextUtils.isEmpty(data)) {
            data = getCurrDate(dataFormate);
        }
        // Replaces millisList with a fresh list; the shared datas list is refilled below rather
        // than reassigned.
        millisList = getMonth(data);

        
        if (millisList != null) {
            if (millisList.size() > 0) {

                datas.addAll(millisList);

                // Cells are compared with currentData rather than data, so a day other than the
                // 1st can stay selected; padding cells have null dates and never match. The
                // matched entity is marked selected and passed to the listener.
                for (int i = 0; i < millisList.size(); i++) {
                    if (currentData.equals(millisList.get(i).date)) {
                        mAdapter.setSelectedPosition(i);
                        currentData = millisList.get(i).date;
                        if (onSelectListener != null) {
                            DateEntity dateEntity = millisList.get(i);
                            dateEntity.selected = true;
                            onSelectListener.onSelected(dateEntity);
                        }
                    }

                }
                // Only reached when currentData is empty; the highlight then falls back to grid
                // position 0.
                if (TextUtils.isEmpty(currentData)) {
                    mAdapter.setSelectedPosition(0);
                    currentData = millisList.get(0).date;
                    if (onSelectListener != null) {
                        DateEntity dateEntity = millisList.get(0);
                        dateEntity.selected = true;
                        onSelectListener.onSelected(dateEntity);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Returns the static index last written by getMonth, not the adapter's highlighted position.
     */
    public static int getSelectPosition() {
        return selectPosition;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Receives the DateEntity of the highlighted day, either after a rebuild that finds
     * currentData or after a tap.
     */
    public static interface OnSelectListener {
        void onSelected(DateEntity data);

    }

    /**
     * 获取当前时间
     */
    public static String getCurrDate(String format) {
        // Formats the current time with the given pattern, e.g. yyyy-MM-dd.
        Date currentTimer = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        return simpleDateFormat.format(currentTimer);
    }


    /**
     * 时间转换
     */
    public static String formatDate(String data, String format) {

        // Parses and reformats with the same pattern to normalise the text, e.g. 2024-3-5 with
        // yyyy-MM-dd becomes 2024-03-05.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return simpleDateFormat.format(date);
    }

    /**
     * Shifts a yyyy-MM-dd date by value days, and Calendar.add carries across months and years,
     * e.g. 2024-02-28 plus 1 gives 2024-02-29 and 2024-12-31 plus 1 gives 2025-01-01.
     */
    public static String getSomeDays(String oldData, int value) {
      
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            calendar.setTime(format.parse(oldData));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, value);

     
        return format.format(calendar.getTime());
    }

    /**
     * Moves currentData to the 1st of the next month, so the rebuilt grid highlights that day;
     * preMonth does the same backwards.
     */
    public void nextMonth() {
        mAdapter.setSelectedPosition(-1);
       currentData = getSomeMonthDay(currentData, 1);
       getMonthData(currentData);
    }

    public void preMonth() {
        mAdapter.setSelectedPosition(-1);
      currentData = getSomeMonthDay(currentData, -1);
      getMonthData(currentData);
    }

    /**
     * The yyyy-MM parse reads only the leading year and month, so the result is the 1st of a
     * month. Because the Calendar is lenient, month overflow rolls the year, e.g. 2024-12-15 with
     * 1 gives 2025-01-01 and with -1 gives 2024-11-01.
     */
    public static String getSomeMonthDay(String oldData, int value) {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM").parse(oldData));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + value);


     
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday) to the string stored in weekName,
     * which the adapter compares to grey out Sunday and Saturday; any other value gives an empty
     * string.
     */
    private static String getWeekName(int i) {
        String week = "";
        switch (i) {
            case Calendar.SUNDAY:
                week = "Sunday";
                break;
            case Calendar.MONDAY:
                week = "Monday";
                break;
            case Calendar.TUESDAY:
                week = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                week = "Wedesday";
                break;
            case Calendar.THURSDAY:
                week = "Thursday";
                break;
            case Calendar.FRIDAY:
                week = "Friday";
                break;
            case Calendar.SATURDAY:
                week = "Saturday";
                break;
        }
        return week;


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Leading padding cells have a null date and are ignored.
        if (datas.get(position).date == null){
            return;
        }
        currentData = datas.get(position).date;
        mAdapter.setSelectedPosition(position);
        if (onSelectListener != null) {
            // millisList holds the same objects as datas, so the grid position indexes it
            // directly.
            onSelectListener.onSelected(millisList.get(position));
        }
    }


    /**
     * Pads values below 10 to two digits, e.g. 3 gives 03 and 2024 stays 2024, so the built dates
     * match yyyy-MM-dd.
     */
    public static String getValue(int i) {
        return String.valueOf(i > 9 ? i : "0" + i);
    }

    /**
     * Builds one entity per day of the month named by the yyyy-MM prefix of date, starting at
     * midnight on the 1st and advancing one day per iteration.
     */
    public ArrayList<DateEntity> getMonth(String date) {
        ArrayList<DateEntity> newList = new ArrayList<>();
        //取系统当前时间
        Calendar calendar = Calendar.getInstance();
        //设置时间为指定月份的第一天
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //获取该月天数，根据月份
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<DateEntity> dateList = new ArrayList<>();

        for (int i = 1; i <= days; i++) {
            DateEntity dateEntity = new DateEntity();
            dateEntity.date = getValue(calendar.get(Calendar.YEAR)) + "-" + getValue((calendar.get(Calendar.MONTH) + 1)) + "-" + getValue(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.million = calendar.getTimeInMillis();
            dateEntity.weekNum = calendar.get(Calendar.DAY_OF_WEEK);
            dateEntity.day = getValue(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.weekName = getWeekName(dateEntity.weekNum);
            dateEntity.isToday = StringUtil.isToday(dateEntity.date, "yyyy-MM-dd");
            dateEntity.data = null;
            // There is no break, so the last record whose attDate matches wins; days with no match
            // keep data null and show no icons.
            if (attendanceViewDatas != null) {
                for (int j = 0; j < attendanceViewDatas.size(); j++) {
                    AttendanceViewData data = attendanceViewDatas.get(j);
                    if (data.getAttDate().equals(dateEntity.date.replace("-", "")))
                        dateEntity.data = data;
                }
            }

            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dateList.add(dateEntity);
        }
        //填充首部空格
        int weekNum = dateList.get(0).weekNum;
        for (int i = 0; i < weekNum - 1; i++) {
            DateEntity dateEntity = new DateEntity();
            dateList.add(0, dateEntity);
        }
        newList = dateList;
        //获取当前的日期对应的位置
        for (int i = 0; i < newList.size(); i++) {
            if (date.equals(newList.get(i).date)) {
                selectPosition = i;
            }
        }
        return newList;
    }

    /**
     * Builds seven consecutive days starting from the day the Calendar resolves as DAY_OF_WEEK 1
     * (Sunday) in the week of date. Attendance is attached the same way as in getMonth, and no
     * padding cells are added.
     */
    public ArrayList<DateEntity> getWeek(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<DateEntity> dateList = new ArrayList<>();
        //取系统当前时间
        Calendar calendar = Calendar.getInstance();
        //设置时间为指定日期
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.set(Calendar.DAY_OF_WEEK, 1);//星期日为一周的开始
        for (int i = 0, k = 7; i < k; i++) {
            DateEntity dateEntity = new DateEntity();
            dateEntity.date = getValue(calendar.get(Calendar.YEAR)) + "-" + getValue((calendar.get(Calendar.MONTH) + 1)) + "-" + getValue(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.million = calendar.getTimeInMillis();
            dateEntity.day = getValue(calendar.get(Calendar.DAY_OF_MONTH));
            dateEntity.weekNum = calendar.get(Calendar.DAY_OF_WEEK);

            dateEntity.weekName = getWeekName(dateEntity.weekNum);
            dateEntity.isToday = StringUtil.isToday(dateEntity.date, "yyyy-MM-dd");
            if (attendanceViewDatas != null) {
                for (int j = 0; j < attendanceViewDatas.size(); j++) {
                    AttendanceViewData data = attendanceViewDatas.get(j);
                    if (data.getAttDate().equals(dateEntity.date.replace("-", "")))
                        dateEntity.data = data;
                }
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dateList.add(dateEntity);
        }

        return dateList;
    }

    /**
     * One grid cell; padding cells keep every default, so a null date marks a blank cell.
     */
    public static class DateEntity {

        public DateEntity() {

        }

        public Boolean selected = false;
        public AttendanceViewData data;
        /**
         * Start of the day in epoch milliseconds, local time.
         */
        public long million;
        public String weekName;
        public int weekNum;
        public String date;
        public boolean isToday;
        public String day;

        @Override
        public String toString() {
            return "DateEntity{" +
                    "million=" + million +
                    ", weekName='" + weekName + '\'' +
                    ", weekNum=" + weekNum +
                    ", date='" + date + '\'' +
                    ", isToday=" + isToday +
                    ", day='" + day + '\'' +
                    '}';
        }
    }

    /**
     * Inner class, so datas in its methods is the outer view's list.
     */
    public class DateAdapter extends BaseAdapter {
        private String[] weekTitle = {"日", "一", "二", "三", "四", "五", "六",};

        /**
         * Grid index drawn with the theme background, where -1 highlights nothing; it is set
         * separately from DateEntity.selected.
         */
        private int selectedPosition = -1;


        private Context mContext;

        /**
         * Notifies at once so the highlight moves without a separate refresh.
         */
        public void setSelectedPosition(int selected) {
            selectedPosition = selected;
            notifyDataSetChanged();
        }

        public DateAdapter(Context context, ArrayList<DateEntity> dateList) {
            this.mContext = context;
            // Assigns the outer datas field; the view passes that same list, so both refer to one
            // object.
            datas = dateList;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public DateEntity getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DateEntity bean = datas.get(position);
            Log.i("DateEntity", "getView: " + bean.day);
            ViewHolder viewHolder = null;
            // View recycling: a new cell is inflated and tagged with its holder, otherwise the
            // holder is read back from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                View parentView = LayoutInflater.from(mContext).inflate(R.layout.item_date, parent, false);
                LinearLayout linearLayout = parentView.findViewById(R.id.attendance_view);

                viewHolder.item_data = (TextView) parentView.findViewById(R.id.item_data);
                if (bean.selected) {
                }

                parentView.setTag(viewHolder);
                convertView = parentView;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                LinearLayout linearLayout = convertView.findViewById(R.id.attendance_view);
            }

            ImageView inIcon = convertView.findViewById(R.id.in);
            ImageView outIcon = convertView.findViewById(R.id.out);
            ImageView absenceIcon = convertView.findViewById(R.id.ab);
            ImageView noSignatureIcon = convertView.findViewById(R.id.no_signature);

            // Blank cells and days without a record hide all four icons, because a recycled view
            // may still show icons from an earlier day.
            if (bean.date == null) {
                inIcon.setVisibility(GONE);
                outIcon.setVisibility(GONE);
                absenceIcon.setVisibility(GONE);
                noSignatureIcon.setVisibility(GONE);
            } else {
                if (bean.data == null) {
                    inIcon.setVisibility(GONE);
                    outIcon.setVisibility(GONE);
                    absenceIcon.setVisibility(GONE);
                    noSignatureIcon.setVisibility(GONE);
                } else {
                    // The missing-signature marker needs both an unsigned record and that
                    // permission string among the cached permissions, and it is set independently
                    // of the other icons.
                    if (bean.data.getIsSignature() == 0 && CacheUtils.getPermission().contains("providerportal.attendance.digital.signature")) {
                        noSignatureIcon.setVisibility(VISIBLE);
                    } else {
                        noSignatureIcon.setVisibility(GONE);
                    }


                    // Absence takes precedence and hides in and out. Otherwise status 1 shows the
                    // out icon, and the in icon shows unless the status is 0 with no in/out
                    // entries.
                    if (bean.data.getAbsence()) {
                        absenceIcon.setVisibility(VISIBLE);
                        inIcon.setVisibility(GONE);
                        outIcon.setVisibility(GONE);
                    } else {
                        absenceIcon.setVisibility(GONE);
                        if (bean.data.getAttendanceStatus() == 1) {
                            outIcon.setVisibility(VISIBLE);
                            inIcon.setVisibility(GONE);

                        } else {
                            outIcon.setVisibility(GONE);
                            if (bean.data.getAttendanceStatus() == 0 && bean.data.getInOuts().size() <= 0) {
                                inIcon.setVisibility(GONE);
                            } else {
                                inIcon.setVisibility(VISIBLE);
                            }
                        }
                    }
                }
            }


            viewHolder.item_data.setText(bean.day);

            // Styling order is selected, then today, then normal, with weekend days in color9B
            // text unless selected; each branch sets both text colour and tint so recycled views
            // lose earlier styling.
            if (selectedPosition == position) {
                viewHolder.item_data.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                viewHolder.item_data.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_theme)));
            } else if (bean.isToday) {
                if (bean.weekName != null && (bean.weekName.equals("Sunday") || bean.weekName.equals("Saturday"))) {
                    viewHolder.item_data.setTextColor(ContextCompat.getColor(mContext, R.color.color9B));
                } else {
                    viewHolder.item_data.setTextColor(ContextCompat.getColor(mContext, R.color.color11));
                }
                viewHolder.item_data.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.today_color)));
            } else {
                viewHolder.item_data.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white)));

                if (bean.weekName != null && (bean.weekName.equals("Sunday") || bean.weekName.equals("Saturday"))) {
                    viewHolder.item_data.setTextColor(ContextCompat.getColor(mContext, R.color.color9B));
                } else {
                    viewHolder.item_data.setTextColor(ContextCompat.getColor(mContext, R.color.color11));
                }


            }


            return convertView;
        }

        public class ViewHolder {
            View layout_week;
            TextView week_num;
            TextView item_data;
            ImageView image;
            ImageView in;
            ImageView out;
            ImageView ab;
        }
    }
}
