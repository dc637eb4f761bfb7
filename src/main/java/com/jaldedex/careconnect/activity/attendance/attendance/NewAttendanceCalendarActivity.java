/*
 * Shows one child's attendance for one month, either as a calendar grid or as a scrolling list of
 * days, and opens NewAddAttendanceActivity to edit a day. With a "claim" extra the month is fixed
 * and data comes from the linked or unlinked endpoint; otherwise a "child" extra is used with the
 * linked endpoint and the month can change. Every reload goes through updateAttendance, whose
 * success callbacks replace the shared attendances list, add blank entries for days the server did
 * not return, and push the list to whichever view is visible. Editors are started with request
 * code 1; any return triggers a reload, and result code 1 is passed back to this screen's caller
 * on exit.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.net.httpManager.attendance.response.ClaimAttendanceInfoResponse;
import com.jaldedex.careconnect.newModel.attendance.AttTime;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;
import com.jaldedex.careconnect.view.calendar.NewCustomCalendarView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most fields are shared by the click handlers, the network callbacks and the adapters. Each of
 * them reads date, attendances, claim or child when it runs, so these must be current before a
 * reload or an editor launch.
 */
public class NewAttendanceCalendarActivity extends BaseActivity {
    @BindView(R.id.child_name)
    TextView child_name;
    @BindView(R.id.period)
    TextView period;
    @BindView(R.id.calendar)
    LinearLayout calendar;
    @BindView(R.id.attendance_list)
    RecyclerView attendance_list;
    @BindView(R.id.date_picker)
    LinearLayout picker_container;
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;
    @BindView(R.id.cancel_picker)
    TextView cancel_picker;
    @BindView(R.id.done_picker)
    TextView done_picker;
    @BindView(R.id.switch_type)
    LinearLayout switch_type;
    @BindView(R.id.switch_to_list)
    TextView switch_to_list;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.calendar_view)
    LinearLayout calendar_view;
    @BindView(R.id.attendance_list_view)
    RelativeLayout attendance_list_view;
    @BindView(R.id.switch_image)
    ImageView switch_image;
    @BindView(R.id.goto_top)
    LinearLayout goto_top;
    @BindView(R.id.date_attendance_list)
    RecyclerView date_attendance_list;
    @BindView(R.id.select_time)
    LinearLayout select_time;
    @BindView(R.id.filter)
    ImageView filter;

    /**
     * Built and attached only on API 23 and above, because View.OnScrollChangeListener does not
     * exist on older releases; on those releases the go-to-top button is only hidden, never shown
     * by scrolling.
     */
    View.OnScrollChangeListener scrollListener;
    /**
     * Holds the month being shown and, after a calendar tap, the exact day tapped; the month range
     * of every fetch, the labels and the editor's "date" extra all come from this value.
     */
    Date date = new Date();
    /**
     * Non-null only when the screen was opened with a "claim" extra; every later branch checks
     * claim first and falls back to child.
     */
    SubmissionInfo claim = null;
    /**
     * Replaced, not refilled, by each successful fetch. After padding, every day of date's month
     * has at least one entry, and each entry's attDate is a yyyyMMdd string.
     */
    ArrayList<AttendanceViewData> attendances = new ArrayList<>();
    /**
     * False in claim mode, where the previous and next month buttons and the month picker do
     * nothing.
     */
    Boolean canChangeDate = true;
    /**
     * Set only by the unlinked fetch, as the inverse of the response's getSavedInDb flag. It picks
     * the loading message and is forwarded to the editor.
     */
    Boolean saveAll = false;
    NewCustomCalendarView calendarView;
    MMddyyyyDatePicker picker;
    /**
     * The day last tapped in the calendar. Switching back to calendar mode looks it up again by
     * attDate, because a reload may have replaced the object it points to.
     */
    AttendanceViewData currentAttendance;
    DailyChildReturnType child = null;
    /**
     * One-shot flag, so the automatic scroll to today happens only after the first list-mode load.
     */
    Boolean scrollToToday = true;
    /**
     * Set when an editor returns result code 1; back and key presses then pass result 1 on to this
     * screen's caller.
     */
    Boolean changedData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefresh();
        // Claim mode fixes the month from the "date" extra and hides the month navigation and the
        // filter icon.
        if(getIntent().hasExtra("claim")){
            claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
            // The name shows as "Last, First Middle"; the same format is used for the child path
            // below.
            child_name.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
            date = (Date) getIntent().getSerializableExtra("date");
            canChangeDate = false;
            findViewById(R.id.pre).setVisibility(View.GONE);
            findViewById(R.id.next).setVisibility(View.GONE);
            findViewById(R.id.change_date_mark).setVisibility(View.GONE);
            filter.setVisibility(View.GONE);
        }else{
            filter.setVisibility(View.VISIBLE);
            date = (Date)getIntent().getSerializableExtra("date");
            child = (DailyChildReturnType) getIntent().getSerializableExtra("child");
            child_name.setText(child.getLastName() + ", " + child.getFirstName() + " " + child.getMiddleName());
            canChangeDate = true;
        }
        // Starts the first fetch for the month in date, choosing the endpoint from whichever of
        // claim or child was set above.
        updateAttendance();
        attendance_list.setLayoutManager(new LinearLayoutManager(this));
        // Two adapter instances: attendance_list shows the whole month, and date_attendance_list
        // shows only the single day tapped in the calendar.
        attendance_list.setAdapter(new AttendanceAdapter());
        date_attendance_list.setLayoutManager(new LinearLayoutManager(this));
        date_attendance_list.setAdapter(new AttendanceAdapter());
        calendarView = new NewCustomCalendarView(this);
        calendar.addView(calendarView);
        // The calendar receives the date as a yyyy-MM-dd string, and the header shows the month
        // name and four-digit year in upper case.
        calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
        period.setText(TimeUtils.dateToString(date, "MMMM yyyy").toUpperCase());
        picker = new MMddyyyyDatePicker(this, null,date);
        picker_container.addView(picker);
        // The picker hides its day column, so it only selects a month and year.
        picker.hideDay();
        // Returning true when the touch lands on the overlay itself consumes it, so taps around
        // the picker do not reach the views underneath.
        date_picker_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v == date_picker_view;
            }
        });
        calendarView.setOnSelectListener(new NewCustomCalendarView.OnSelectListener() {
            @Override
            public void onSelected(NewCustomCalendarView.DateEntity date) {
                // newInput is true only for a cell that is not marked selected and has no data, or
                // data with no absence and no in/out times; only then is the editor opened.
                Boolean newInput = false;
                // open the editor only for an unselected day that has no absence and no sign-in/out times
                if(!date.selected && (date.data == null
                        || !date.data.getAbsence() && date.data.getInOuts().size() == 0)){
                    newInput = true;
                }else{
                    // Because newInput is false on this branch, the cell's selected flag is
                    // cleared here.
                    date.selected = newInput;
                }
                // The tapped day replaces date, so the editor's "date" extra and later month
                // calculations use this exact day.
                NewAttendanceCalendarActivity.this.date = TimeUtils.timeStringToDateNoTimezone(date.date, "yyyy-MM-dd");
                Intent intent = new Intent(NewAttendanceCalendarActivity.this, NewAddAttendanceActivity.class);
                // A day without data hides the single-day list; a blank entry carrying only the
                // yyyyMMdd date is sent to the editor when it opens.
                if(date.data == null){
                    date_attendance_list.setVisibility(View.GONE);
                    AttendanceViewData data = new AttendanceViewData();
                    data.setAttDate(TimeUtils.dateToString(NewAttendanceCalendarActivity.this.date, "yyyyMMdd"));
                    if (newInput)
                        intent.putExtra("attendance", data);
                }else{
                    // A day with data is shown as the single row of the day list, and that same
                    // object is what the editor receives.
                    currentAttendance = date.data;
                    date_attendance_list.setVisibility(View.VISIBLE);
                    ((AttendanceAdapter)date_attendance_list.getAdapter()).update(currentAttendance);
                    if (newInput)
                        intent.putExtra("attendance", currentAttendance);
                }
                // The editor gets the edit flag, the day, exactly one of claim or child, the whole
                // month list, the "dob" extra passed through from this screen's intent, and
                // saveAll. Request code 1 brings control back to onActivityResult.
                if(newInput) {
                    intent.putExtra("edit", true);
                    intent.putExtra("date", NewAttendanceCalendarActivity.this.date);
                    if (claim != null)
                        intent.putExtra("claim", claim);
                    else
                        intent.putExtra("child", child);
                    intent.putExtra("attendances", attendances);
                    intent.putExtra("dob", getIntent().getStringExtra("dob"));
                    intent.putExtra("saveAll", saveAll);
                    startActivityForResult(intent, 1);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollListener = new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(calendar_view.getVisibility() == View.GONE){
                        // Only in list mode. The button appears once scrollY exceeds 30 times the
                        // value from DisplayUtil.getScreenDensity; for a value of 3.0 that is 90
                        // pixels.
                        if(scrollY > DisplayUtil.getScreenDensity(NewAttendanceCalendarActivity.this) * 30){
                            goto_top.setVisibility(View.VISIBLE);
                        }else{
                            goto_top.setVisibility(View.GONE);
                        }
                    }
                }
            };
            scroll_view.setOnScrollChangeListener(scrollListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_attendance_calendar_new;
    }


    /**
     * Estimates the list's scroll offset by assuming every row is as tall as the first visible
     * one: position times row height minus that row's top. For example, position 4, height 120 and
     * top -30 give 480 + 30 = 510. It returns 0 when no row view is laid out.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) attendance_list.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if(firstVisiableChildView == null)
            return 0;
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * The pull header uses the theme color from getColor(), and load-more is switched off. Both
     * callbacks stop the indicator at once and reload only when a network is connected.
     */
    public void setRefresh(){
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setHeaderHeight(60);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(NewAttendanceCalendarActivity.this)){
                    mrefresh_layout.finishRefreshing();
                }else{
                    mrefresh_layout.finishRefreshing();
                    updateAttendance();
                }
                // After a pull-to-refresh the page returns to the top, so the go-to-top button is
                // hidden to match.
                scroll_view.scrollTo(0,0);
                goto_top.setVisibility(View.GONE);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(NewAttendanceCalendarActivity.this)){
                    mrefresh_layout.finishLoadmore();
                }else{
                    mrefresh_layout.finishLoadmore();
                    updateAttendance();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every return, whatever the request or result code, so edits made in the
        // editor appear here.
        updateAttendance();
        if(resultCode == 1)
            changedData = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key, not only back. It records result 1 before the default handling
        // finishes the screen.
        if(changedData){
            setResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.goto_top, R.id.select_time,R.id.filter , R.id.switch_type, R.id.pre, R.id.next, R.id.cancel_picker, R.id.done_picker})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if(changedData){
                    setResult(1);
                }
                finish();
                break;
            // The filter icon is bound to this handler but has no action in this switch.
            case R.id.filter:
                break;
            case R.id.goto_top:
                scroll_view.scrollTo(0,0);
                goto_top.setVisibility(View.GONE);
                break;
            case R.id.pre:
                if(canChangeDate){
                    // Calendar.add moves back one month and clamps the day to the new month's
                    // length, so day 31 moving into a 30-day month becomes day 30.
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
                    c.add(Calendar.MONTH, -1);
                    String period_str = format.format(c.getTime());
                    // The calendar is handed the old date before preMonth is called, and date is
                    // updated only afterwards; the reload then fetches the new month.
                    calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
                    calendarView.preMonth();
                    date = c.getTime();
                    period.setText(period_str.toUpperCase());
                    updateAttendance();
                }
                break;
            case R.id.next:
                if(canChangeDate){
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    SimpleDateFormat format = new SimpleDateFormat("MMMM yyyy");
                    // This mirrors the previous-month case with +1, and the day is clamped the
                    // same way at month ends.
                    c.add(Calendar.MONTH, 1);
                    String period_str = format.format(c.getTime());
                    calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
                    calendarView.nextMonth();
                    date = c.getTime();
                    period.setText(period_str.toUpperCase());
                    updateAttendance();
                }
                break;
            case R.id.select_time:
                if (canChangeDate){
                    date_picker_view.setVisibility(View.VISIBLE);
                    // The picker starts from the month in the header, parsed back with "MMMM
                    // yyyy", or from the current time if the header is empty.
                    if (period.getText().toString().equals("")){
                        Date date = new Date();
                        picker.show(date);
                    }else {
                        Date date = TimeUtils.timeStringToDateNoTimezone(period.getText().toString(), "MMMM yyyy");
                        picker.show(date);
                    }
                }
                break;
            case R.id.cancel_picker:
                date_picker_view.setVisibility(View.GONE);
                break;
            case R.id.done_picker:
                setUpTime();
                break;
            case R.id.switch_type:
                // A GONE calendar means list mode is showing, so this branch switches to the
                // calendar and the else branch switches to the list.
                if(calendar_view.getVisibility() == View.GONE){
                    switch_image.setImageDrawable(getResources().getDrawable(R.mipmap.list));
                    switch_to_list.setText(getString(R.string.switch_to_list));
                    calendar_view.setVisibility(View.VISIBLE);
                    goto_top.setVisibility(View.GONE);
                    attendance_list_view.setVisibility(View.GONE);
                    // Recomputes the calendar from the current attendances, which may have been
                    // reloaded while the list was shown.
                    calendarView.setAttendanceData(TimeUtils.dateToString(date, "yyyy-MM-dd"), attendances);
                    if(currentAttendance != null){
                        Boolean rep = false;
                        // Rebinds currentAttendance to the entry with the same attDate in the
                        // current list. If none matches, the day list is hidden instead of showing
                        // an outdated entry.
                        for (AttendanceViewData data : attendances){
                            if(data.getAttDate().equals(currentAttendance.getAttDate())){
                                rep = true;
                                currentAttendance = data;
                                break;
                            }
                        }
                        if(rep)
                            ((AttendanceAdapter)date_attendance_list.getAdapter()).update(currentAttendance);
                        else
                            date_attendance_list.setVisibility(View.GONE);
                    }
                }else{
                    switch_image.setImageDrawable(getResources().getDrawable(R.mipmap.calendar));
                    switch_to_list.setText(getString(R.string.switch_to_calendar));
                    calendar_view.setVisibility(View.GONE);
                    attendance_list_view.setVisibility(View.VISIBLE);
                    calendarView.setAttendanceData(TimeUtils.dateToString(date, "yyyy-MM-dd"), attendances);
                    // Padding entries are appended at the end of the list, so it is sorted by
                    // attDate. Because the strings are yyyyMMdd, string order is date order.
                    Collections.sort(attendances, new Comparator<AttendanceViewData>() {
                        @Override
                        public int compare(AttendanceViewData o1, AttendanceViewData o2) {
                            return o1.getAttDate().compareTo(o2.getAttDate());
                        }
                    });
                    ((AttendanceAdapter)attendance_list.getAdapter()).update(attendances);
                }
                break;
        }
    }


    /**
     * Opens the editor for the day in date, attaching that day's entry when one with a matching
     * yyyyMMdd attDate exists. Unlike the other launches, it sends claim even when it is null, and
     * it sends neither the edit flag nor child.
     */
    public void addAttendance(){
        Intent intent = new Intent(this, NewAddAttendanceActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("claim", claim);
        intent.putExtra("attendances", attendances);
        intent.putExtra("saveAll", saveAll);
        intent.putExtra("dob", getIntent().getStringExtra("dob"));
        if(attendances != null){
            for(AttendanceViewData data : attendances){
                if(data.getAttDate().equals(TimeUtils.dateToString(date, "yyyyMMdd"))){
                    intent.putExtra("attendance", data);
                    break;
                }
            }
        }
        startActivityForResult(intent, 1);
    }


    public void setUpTime() {
        date_picker_view.setVisibility(View.GONE);
        // The picker has no day column, so the month and year come from the picker. The label, the
        // calendar and the fetch all follow the new date.
        date = picker.getCurrentDate();
        period.setText(TimeUtils.dateToString(picker.getCurrentDate(), "MMMM yyyy").toUpperCase());
        calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
        updateAttendance();
    }


    /**
     * The only entry point for reloading. A claim linked to the current customer, or a child, uses
     * the month-range fetch; an unlinked claim uses the claim-id fetch; with neither set, nothing
     * is requested.
     */
    public void updateAttendance(){
        if(claim != null) {
            if (claim.getLinkedToCurrentCustomer()) {
                getLinkedMonthlyAttendance();
            } else {
                getunLinkedMonthlyAttendance();
            }
        }else if(child != null){
            getLinkedMonthlyAttendance();
        }
    }

    /**
     * Fetches entries from the first to the last day of date's month, both as yyyyMMdd. The ids
     * come from the claim, or from the child's id and provider id. Errors dismiss the dialog and
     * show the message in a toast.
     */
    public void getLinkedMonthlyAttendance() {
        String child_id = "";
        if(claim != null)
            child_id = claim.getChildId();
        else
            child_id = child.getChildId();
        showLoadingDialog();
        AttendanceManager.getManager().getLinkedMonthlyAttendance(child_id, claim != null ? claim.getSiteId() : child.getProviderId(), TimeUtils.getDateStrForMonthFirst(date, "yyyyMMdd"),TimeUtils.getDateStrForMonthLast(date, "yyyyMMdd"), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                // clear() empties the previous list object, which the list adapter may still hold,
                // before the field is pointed at the response's list.
                attendances.clear();
                attendances = (ArrayList<AttendanceViewData>) serializable;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // getActualMaximum gives the real length of date's month, for example 28, 29, 30
                // or 31 for February through the long months, so only real days are padded.
                int maximum = calendar.getActualMaximum(Calendar.DATE);
                for(int i = 0; i < maximum; i ++){
                    Date d = new Date();
                    // The day is set to 1 before the year and month change, so a current day such
                    // as the 31st cannot roll the date into the following month when the target
                    // month is shorter.
                    d.setDate(1);
                    d.setYear(date.getYear());
                    d.setMonth(date.getMonth());
                    d.setDate(i + 1);
                    // Linear search per day, checking whether the server already returned an entry
                    // for that yyyyMMdd. Missing days get an empty AttendanceViewData carrying
                    // only the date.
                    Boolean rep = false;
                    for(int j = 0; j < attendances.size(); j ++){
                        if(attendances.get(j).getAttDate().equals(TimeUtils.dateToString(d, "yyyyMMdd"))){
                            rep = true;
                            break;
                        }
                    }
                    if(!rep){
                        AttendanceViewData data = new AttendanceViewData();
                        data.setAttDate(TimeUtils.dateToString(d, "yyyyMMdd"));
                        attendances.add(data);
                    }
                }
                // Only the visible mode is refreshed. The other mode is refreshed from attendances
                // when switch_type is clicked.
                if(calendar_view.getVisibility() == View.VISIBLE){
                    calendarView.setAttendanceData(TimeUtils.dateToString(date, "yyyy-MM-dd"), attendances);
                    calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
                    if(calendarView.getCurrentAttendance() != null){
                        ((AttendanceAdapter)date_attendance_list.getAdapter()).update(calendarView.getCurrentAttendance());
                    }
                }else{
                    Collections.sort(attendances, new Comparator<AttendanceViewData>() {
                        @Override
                        public int compare(AttendanceViewData o1, AttendanceViewData o2) {
                            return o1.getAttDate().compareTo(o2.getAttDate());
                        }
                    });
                    ((AttendanceAdapter)attendance_list.getAdapter()).update(attendances);
                    // In list mode, the first load also scrolls so that today's row is near the
                    // middle of the screen.
                    scrollToTodayPosition();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s, serializable.toString());
            }
        });
    }

    /**
     * Unlike the linked fetch, this request sends only the claim id and no month range; the
     * padding below still uses date's month. While saveAll is set, the loading dialog shows the
     * generated-attendance message.
     */
    public void getunLinkedMonthlyAttendance() {
        if (saveAll)
            showLoadingDialog(getString(R.string.generated_attendance));
        else
            showLoadingDialog();
        AttendanceManager.getManager().getunLinkedMonthlyAttendance(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                ClaimAttendanceInfoResponse response = (ClaimAttendanceInfoResponse) serializable;
                attendances.clear();
                attendances = response.getAttData();
                // A response not yet saved in the database turns saveAll on; it is forwarded to
                // the editor and changes the next loading message.
                saveAll = !response.getSavedInDb();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Same padding as the linked fetch: the day is set to 1 before the year and month,
                // and each day of date's month missing from the response gets an empty entry.
                int maximum = calendar.getActualMaximum(Calendar.DATE);
                for(int i = 0; i < maximum; i ++){
                    Date d = new Date();
                    d.setDate(1);
                    d.setYear(date.getYear());
                    d.setMonth(date.getMonth());
                    d.setDate(i + 1);
                    Boolean rep = false;
                    for(int j = 0; j < attendances.size(); j ++){
                        if(attendances.get(j).getAttDate().equals(TimeUtils.dateToString(d, "yyyyMMdd"))){
                            rep = true;
                            break;
                        }
                    }
                    if(!rep){
                        AttendanceViewData data = new AttendanceViewData();
                        data.setAttDate(TimeUtils.dateToString(d, "yyyyMMdd"));
                        attendances.add(data);
                    }
                }
                // Same view refresh as the linked fetch: the calendar is updated when visible,
                // otherwise the list is sorted, rebound and scrolled to today once.
                if(calendar_view.getVisibility() == View.VISIBLE){
                    calendarView.setAttendanceData(TimeUtils.dateToString(date, "yyyy-MM-dd"), attendances);
                    calendarView.setCurrentData(TimeUtils.dateToString(date, "yyyy-MM-dd"));
                    if(calendarView.getCurrentAttendance() != null){
                        ((AttendanceAdapter)date_attendance_list.getAdapter()).update(calendarView.getCurrentAttendance());
                    }
                }else{
                    Collections.sort(attendances, new Comparator<AttendanceViewData>() {
                        @Override
                        public int compare(AttendanceViewData o1, AttendanceViewData o2) {
                            return o1.getAttDate().compareTo(o2.getAttDate());
                        }
                    });
                    ((AttendanceAdapter)attendance_list.getAdapter()).update(attendances);
                    scrollToTodayPosition();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                Toast(s, serializable.toString());
            }
        });
    }
    /**
     * The scroll waits 500 ms on a Timer and then hops to the UI thread, giving the list time to
     * lay out its rows. The flag is cleared as soon as the task is scheduled, so later reloads do
     * not scroll again.
     */
    private void scrollToTodayPosition(){
        if(scrollToToday){
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer.cancel();
                            // Every entry dated today triggers a scroll; the loop does not stop at
                            // the first match. It returns without scrolling if no row view exists
                            // yet.
                            for(int i = 0; i < attendances.size(); i ++){
                                if(StringUtil.isToday(attendances.get(i).getAttDate(), "yyyyMMdd")){
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) attendance_list.getLayoutManager();
                                    View childView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                                    if(childView == null)
                                        return;
                                    // Estimates the row's offset from the first visible row's
                                    // height and subtracts half the scroll view's height to center
                                    // it. For example, index 9, height 100, top 0 and a view 800
                                    // high give 900 - 400 = 500; negative results are clamped to
                                    // 0.
                                    float scrollTo = (i) * childView.getHeight() - childView.getTop() - scroll_view.getHeight() / 2;
                                    if(scrollTo < 0){
                                        scrollTo = 0;
                                    }
                                    scroll_view.smoothScrollTo(0, (int)scrollTo);
                                }
                            }
                        }
                    });
                }
            }, 500);
            scrollToToday = false;
        }
    }

    /**
     * Gives every item spacing pixels above it and no offset at the sides. spanCount and
     * includeEdge are stored by the constructor.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = spacing;
        }

    }

    /**
     * Backs both lists. The list version of update keeps the caller's reference rather than a
     * copy, so the month list shares the object held in attendances.
     */
    class AttendanceAdapter extends RecyclerView.Adapter{
        List<AttendanceViewData> attendanceViewDatas = new ArrayList<>();

        /**
         * Wraps one entry in a new list; null produces an empty list, so the day list shows no
         * rows.
         */
        public void update(AttendanceViewData data){
            List<AttendanceViewData> list = new ArrayList<>();
            if(data != null)
                list.add(data);
            this.attendanceViewDatas = list;
            notifyDataSetChanged();
        }

        public void update(List<AttendanceViewData> list){
            this.attendanceViewDatas = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttendanceAdapter.AttendanceViewHolder(LayoutInflater.from(NewAttendanceCalendarActivity.this).inflate(R.layout.view_holder_attendance_simple, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AttendanceAdapter.AttendanceViewHolder)holder).bindView(attendanceViewDatas.get(position));
        }

        @Override
        public int getItemCount() {
            return attendanceViewDatas.size();
        }

        /**
         * The layout ids in, out and ab are bound to the attended, incomplete and absent icons
         * respectively.
         */
        class AttendanceViewHolder extends RecyclerView.ViewHolder{
            TextView date;
            TextView status;
            ImageView attended;
            ImageView incomplete;
            ImageView absent;
            ImageView no_signature;

            public AttendanceViewHolder(View itemView) {
                super(itemView);
                date = (TextView)itemView.findViewById(R.id.date);
                status = (TextView)itemView.findViewById(R.id.status);
                attended = itemView.findViewById(R.id.in);
                incomplete = itemView.findViewById(R.id.out);
                absent = itemView.findViewById(R.id.ab);
                no_signature = itemView.findViewById(R.id.no_signature);
            }

            public void bindView(AttendanceViewData attendanceViewData){
                // The row title is the weekday name and two-digit day, converted from the yyyyMMdd
                // attDate.
                date.setText(TimeUtils.dateStringToFormatStringNoTimezone(attendanceViewData.getAttDate(), "yyyyMMdd", "EEEE, dd"));
                // The date is greyed out for days with status 0 and no absence, meaning nothing
                // was recorded; any other day uses color11.
                if(attendanceViewData.getAttendanceStatus() == 0 && !attendanceViewData.getAbsence())
                    date.setTextColor(getResources().getColor(R.color.color9B));
                else
                    date.setTextColor(getResources().getColor(R.color.color11));

                // Both branches set a background, because recycled holders would otherwise keep
                // the today highlight from an earlier row.
                if(StringUtil.isToday(attendanceViewData.getAttDate(),"yyyyMMdd")){
                    itemView.setBackgroundColor(getResources().getColor(R.color.today_color));
                }else{
                    itemView.setBackgroundColor(getResources().getColor(R.color.white));
                }

                // The missing-signature icon appears only when the entry's isSignature is 0 and
                // the cached permission list contains the digital-signature permission.
                if(attendanceViewData.getIsSignature() == 0 && CacheUtils.getPermission().contains("providerportal.attendance.digital.signature")){
                    no_signature.setVisibility(View.VISIBLE);
                }else{
                    no_signature.setVisibility(View.GONE);
                }

                // Absence takes priority over the attendance status: only the absent icon and the
                // localized absent label are shown.
                if(attendanceViewData.getAbsence()){
                    absent.setVisibility(View.VISIBLE);
                    attended.setVisibility(View.GONE);
                    incomplete.setVisibility(View.GONE);
                    status.setText(getString(R.string.absent));
                    status.setTextColor(getResources().getColor(R.color.status_ab_color));
                }else {
                    absent.setVisibility(View.GONE);
                    // Status 1 shows the incomplete icon, status 2 shows the attended icon, and
                    // any other value shows none.
                    if (attendanceViewData.getAttendanceStatus() == 1) {
                        incomplete.setVisibility(View.VISIBLE);
                        attended.setVisibility(View.GONE);
                    } else if (attendanceViewData.getAttendanceStatus() == 2) {
                        incomplete.setVisibility(View.GONE);
                        attended.setVisibility(View.VISIBLE);
                    } else {
                        absent.setVisibility(View.GONE);
                        attended.setVisibility(View.GONE);
                        incomplete.setVisibility(View.GONE);
                    }


                    // Each AttTime becomes one line, and lines are joined with a newline. HHmmss
                    // times are converted to hh:mm a, so "083000" becomes "08:30 AM".
                    if (attendanceViewData.getInOuts().size() == 0) {
                        status.setText("");
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        for (AttTime time : attendanceViewData.getInOuts()) {
                            String in = "";
                            String out = "";
                            if (time.getSignIn() != null && !time.getSignIn().equals(""))
                                in = TimeUtils.dateStringToFormatStringNoTimezone(time.getSignIn(), "HHmmss", "hh:mm a") + " - ";
                            if (time.getSignOut() != null && !time.getSignOut().equals("")) {
                                if (in.equals("")) {
                                    // With only a sign-out, leading spaces stand in for the
                                    // missing start time so the dash lines up with full lines; the
                                    // line is colored color11, for example "… - 05:15 PM".
                                    out = "                   - " + TimeUtils.dateStringToFormatStringNoTimezone(time.getSignOut(), "HHmmss", "hh:mm a");
                                    SpannableString spannableString = new SpannableString(out);
                                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color11)), 0, out.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    if(spannableStringBuilder.length() == 0){
                                        spannableStringBuilder.append(spannableString);
                                    }else{
                                        spannableStringBuilder.append("\n");
                                        spannableStringBuilder.append(spannableString);
                                    }
                                    continue;
                                } else
                                    out = TimeUtils.dateStringToFormatStringNoTimezone(time.getSignOut(), "HHmmss", "hh:mm a");
                                // A complete pair such as "08:30 AM - 05:15 PM" is drawn in the
                                // theme color, setting it apart from incomplete lines.
                                String v = in + out;
                                SpannableString spannableString = new SpannableString(v);
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)), 0, v.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                if(spannableStringBuilder.length() == 0){
                                    spannableStringBuilder.append(spannableString);
                                }else{
                                    spannableStringBuilder.append("\n");
                                    spannableStringBuilder.append(spannableString);
                                }
                            } else {
                                // A missing sign-out leaves "08:30 AM - " followed by padding
                                // spaces in color11. If both times are empty, the line holds only
                                // the padding.
                                String v = in + "                  ";
                                SpannableString spannableString = new SpannableString(v);
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color11)), 0, v.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                if(spannableStringBuilder.length() == 0){
                                    spannableStringBuilder.append(spannableString);
                                }else{
                                    spannableStringBuilder.append("\n");
                                    spannableStringBuilder.append(spannableString);
                                }
                            }
                        }
                        status.setText(spannableStringBuilder);
                    }
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Repeated rapid taps are filtered by ButtonUtil. The editor receives this
                        // row's entry together with the activity's current date field and the same
                        // extras as a calendar tap, and it uses request code 1.
                        if(!ButtonUtil.isFastDoubleClick()){
                            Intent intent = new Intent(NewAttendanceCalendarActivity.this, NewAddAttendanceActivity.class);
                            intent.putExtra("edit", true);
                            intent.putExtra("date", NewAttendanceCalendarActivity.this.date);
                            intent.putExtra("attendance", attendanceViewData);
                            if (claim != null)
                                intent.putExtra("claim", claim);
                            else
                                intent.putExtra("child", child);
                            intent.putExtra("attendances", attendances);
                            intent.putExtra("dob", getIntent().getStringExtra("dob"));
                            intent.putExtra("saveAll", saveAll);
                            startActivityForResult(intent, 1);
                        }
                    }
                });
            }
        }
    }
}
