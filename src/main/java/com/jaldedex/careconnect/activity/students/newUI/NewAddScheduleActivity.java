/*
 * Screen for adding or editing a child's care schedule. It loads a care record passed in the
 * intent and lets the user pick site, classroom, program, status, start and end dates, and up to
 * two weekly calendars, then saves the result through StudentManager. The two calendars are type
 * "2" (the normal section) and type "3" (the school section). Each calendar keeps its days as a
 * seven-bit weekly mask, from Sunday as 1 up to Saturday as 64, mirrored by that section's day
 * switches. showData runs again whenever the site list or the program list arrives, so it must
 * give the same result when repeated. Submitting validates the form, asks the server to check for
 * overlapping periods, then sends the whole record as a map; going back asks for confirmation when
 * hasChangedData finds the form differs from the loaded record.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.ClassroomAdapter;
import com.jaldedex.careconnect.adapter.MyBaseAdapter;
import com.jaldedex.careconnect.adapter.ProgramAdapter;
import com.jaldedex.careconnect.adapter.SiteAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.student.CareCalendarInfoNew;
import com.jaldedex.careconnect.newModel.student.CareInfoNew;
import com.jaldedex.careconnect.newModel.student.CareScheduleInfoNew;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.view.FilterView;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class NewAddScheduleActivity extends BaseActivity {
    /**
     * Container of the school calendar's day switches, shown while a type "3" calendar is part of
     * the form.
     */
    @BindView(R.id.school)
    LinearLayout school;

    //nor
    @BindView(R.id.nor_sunday)
    Switch nor_sunday;
    @BindView(R.id.nor_monday)
    Switch nor_monday;
    @BindView(R.id.nor_tuesday)
    Switch nor_tuesday;
    @BindView(R.id.nor_wednesday)
    Switch nor_wednesday;
    @BindView(R.id.nor_thursday)
    Switch nor_thursday;
    @BindView(R.id.nor_friday)
    Switch nor_friday;
    @BindView(R.id.nor_saturday)
    Switch nor_saturday;

    //school
    @BindView(R.id.school_sunday)
    Switch school_sunday;
    @BindView(R.id.school_monday)
    Switch school_monday;
    @BindView(R.id.school_tuesday)
    Switch school_tuesday;
    @BindView(R.id.school_wednesday)
    Switch school_wednesday;
    @BindView(R.id.school_thursday)
    Switch school_thursday;
    @BindView(R.id.school_friday)
    Switch school_friday;
    @BindView(R.id.school_saturday)
    Switch school_saturday;
    /**
     * Overlay that holds the date picker. Cancel, Done and taps on the overlay itself hide it.
     */
    @BindView(R.id.picker_view)
    RelativeLayout picker_view;
    @BindView(R.id.date_picker)
    LinearLayout picker_container;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.site)
    TextView site;
    @BindView(R.id.classroom)
    TextView classroom;
    @BindView(R.id.program)
    TextView program;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.close_start)
    ImageView close_start;
    @BindView(R.id.close_end)
    ImageView close_end;
    @BindView(R.id.delete_schedule)
    TextView delete_schedule;
    @BindView(R.id.add_school)
    TextView add_school;
    @BindView(R.id.add_normal)
    TextView add_normal;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    /**
     * Container of the normal calendar's day switches, shown while a type "2" calendar is part of
     * the form.
     */
    @BindView(R.id.normal)
    LinearLayout normal;
    /**
     * Status code sent to the server: "0" active, "1" pending, "2" inactive, "3" void, as set by
     * showData, the status popup and deleteSchedule. It starts at "0", so a new schedule defaults
     * to active.
     */
    String statusStr = "0";
    MyBaseAdapter adapter;
    String childId = "";
    String familyId = "";
    /**
     * Record being edited, or an empty one when the intent has no "care" extra. showData reads its
     * dates as yyyy-MM-dd, while the date picker writes them back as yyyyMMdd.
     */
    CareInfoNew careInfo = new CareInfoNew();
    /**
     * Type "2" calendar being edited. Null means the normal section was removed, and it is then
     * left out of the saved calendars.
     */
    CareCalendarInfoNew normalCare = null;
    /**
     * Type "3" calendar being edited. Null means the school section is absent and is not saved.
     */
    CareCalendarInfoNew schoolCare = null;
    /**
     * True while the picker edits the start date and false for the end date. It is set when the
     * picker opens and read when Done is pressed.
     */
    Boolean startOrEnd = true;
    /**
     * Set from the "edit" extra. It decides the title, whether the void button can show, whether
     * saving needs a permission, and how hasChangedData compares site and classroom.
     */
    Boolean edit = false;
    SiteAndClassroom currentSite;
    Classroom currentClassroom;
    CustomerProgram currentProgram;
    /**
     * Built together with popupView on the first status tap and reused afterwards.
     */
    PopupWindow popupWindow;
    /**
     * Created on the first site, classroom or program tap and reused for all three lists.
     */
    FilterView filterView;
    /**
     * Empty until the server list arrives in getProgramList.
     */
    ArrayList<CustomerProgram> programList = new ArrayList<>();
    MMddyyyyDatePicker picker;
    Boolean changedData = false;
    /**
     * Weekly masks as loaded from the record. hasChangedData compares against them to see whether
     * the user's toggles net out to the original days.
     */
    int savedNormalSchedule;
    int savedSchoolSchedule;
    View popupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no site is cached globally, the site list is fetched and the form refreshed once it
        // arrives. The rest of onCreate runs without waiting, so showData may return early here.
        currentSite = GlobalDataUtil.getCurrentSite();
        if (currentSite == null) {
            getSiteAndClassroomList(new Block() {
                @Override
                public void doSomething() {
                    currentSite = GlobalDataUtil.getCurrentSite();
                    showData();
                }
            });
        }
        childId = getIntent().getStringExtra("childId");
        familyId = getIntent().getStringExtra("familyId");
        edit = getIntent().getBooleanExtra("edit", false);
        // Only edit mode can show the void button, and only when the user holds the void
        // permission.
        if (edit) {
            title.setText(getString(R.string.edit_schedule));
            if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.schedule.voidBtn")) {
                delete_schedule.setVisibility(View.VISIBLE);
            } else {
                delete_schedule.setVisibility(View.GONE);
            }
        } else {
            title.setText(getString(R.string.add_schedule));
            delete_schedule.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("care")) {
            careInfo = (CareInfoNew) getIntent().getSerializableExtra("care");
            // A record without a provider takes the current site, when one is known.
            if (careInfo.getProviderId().equals("") && currentSite != null) {
                careInfo.setProviderId(currentSite.getId());
                careInfo.setProviderName(currentSite.getName());
            }
            // Type "2" fills the normal section and type "3" the school section; any other type is
            // ignored. Each mask is remembered for change detection and drawn on the switches.
            for (CareCalendarInfoNew item : careInfo.getCareCalendarInfo()) {
                if (item.getCalendarType().equals("2")) {
                    normalCare = item;
                    savedNormalSchedule = item.getWeeklySchedule();
                    checkDay(true, item.getWeeklySchedule());
                } else if (item.getCalendarType().equals("3")) {
                    schoolCare = item;
                    savedSchoolSchedule = item.getWeeklySchedule();
                    checkDay(false, item.getWeeklySchedule());
                }
            }
            // A record with no calendar of either type starts with a default normal calendar.
            if (normalCare == null && schoolCare == null) {
                initNormal();
            } else {
                if (normalCare != null) {
                    normal.setVisibility(View.VISIBLE);
                    add_normal.setVisibility(View.GONE);
                } else {
                    normal.setVisibility(View.GONE);
                    add_normal.setVisibility(View.VISIBLE);
                }
                if (schoolCare != null) {
                    school.setVisibility(View.VISIBLE);
                    add_school.setVisibility(View.GONE);
                } else {
                    school.setVisibility(View.GONE);
                    add_school.setVisibility(View.VISIBLE);
                }
                // Delete buttons appear only when both calendars exist, so the user can remove one
                // of the two.
                if (normalCare != null && schoolCare != null) {
                    findViewById(R.id.delete_normal).setVisibility(View.VISIBLE);
                    findViewById(R.id.delete_school).setVisibility(View.VISIBLE);
                }
            }
            showData();
        } else {
            // A new schedule starts with the normal calendar; the school calendar is offered
            // through its add button.
            initNormal();
            school.setVisibility(View.GONE);
            add_school.setVisibility(View.VISIBLE);
        }
        // The program list loads after the form is filled. Its callback calls showData again so a
        // stored program name can be matched.
        getProgramList();
        // The picker starts at today and sits inside the hidden picker overlay.
        picker = new MMddyyyyDatePicker(this, null, new Date());
        picker_container.addView(picker);
        initListener();
    }

    /**
     * Replaces normalCare with a fresh type "2" calendar. It uses mask 62 (2+4+8+16+32, Monday to
     * Friday) and one schedule entry of the same type, linked to the care id. It then shows the
     * section and sets its switches. Delete buttons appear only when the school section is also
     * visible; otherwise the normal delete button is hidden, so a lone calendar cannot be removed.
     */
    private void initNormal() {
        normalCare = new CareCalendarInfoNew();
        normalCare.setCalendarType("2");
        normalCare.setWeeklySchedule(62);
        ArrayList<CareScheduleInfoNew> list = new ArrayList<>();
        CareScheduleInfoNew schedule = new CareScheduleInfoNew();
        schedule.setCalendarType("2");
        list.add(schedule);
        normalCare.setCareScheduleInfo(list);
        normalCare.setCareId(careInfo.getId());
        normal.setVisibility(View.VISIBLE);
        add_normal.setVisibility(View.GONE);
        checkDay(true, normalCare.getWeeklySchedule());
        if (school.getVisibility() == View.VISIBLE) {
            findViewById(R.id.delete_normal).setVisibility(View.VISIBLE);
            findViewById(R.id.delete_school).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.delete_normal).setVisibility(View.GONE);
        }
    }

    /**
     * Type "3" counterpart of initNormal. It also defaults to mask 62 (Monday to Friday) and hides
     * the school delete button when the normal section is not visible.
     */
    private void initSchool() {
        schoolCare = new CareCalendarInfoNew();
        schoolCare.setCalendarType("3");
        schoolCare.setWeeklySchedule(62);
        ArrayList<CareScheduleInfoNew> list = new ArrayList<>();
        CareScheduleInfoNew schedule = new CareScheduleInfoNew();
        schedule.setCalendarType("3");
        list.add(schedule);
        schoolCare.setCareScheduleInfo(list);
        schoolCare.setCareId(careInfo.getId());
        school.setVisibility(View.VISIBLE);
        add_school.setVisibility(View.GONE);
        checkDay(false, schoolCare.getWeeklySchedule());
        if (normal.getVisibility() == View.VISIBLE) {
            findViewById(R.id.delete_normal).setVisibility(View.VISIBLE);
            findViewById(R.id.delete_school).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.delete_school).setVisibility(View.GONE);
        }
    }

    /**
     * Unchecks all seven switches of one section (true means normal, false means school), so that
     * checkDay only has to set the days present in the mask.
     */
    private void initStatus(boolean nor) {
        if (nor) {
            nor_sunday.setChecked(false);
            nor_monday.setChecked(false);
            nor_tuesday.setChecked(false);
            nor_wednesday.setChecked(false);
            nor_thursday.setChecked(false);
            nor_friday.setChecked(false);
            nor_saturday.setChecked(false);
        } else {
            school_sunday.setChecked(false);
            school_monday.setChecked(false);
            school_tuesday.setChecked(false);
            school_wednesday.setChecked(false);
            school_thursday.setChecked(false);
            school_friday.setChecked(false);
            school_saturday.setChecked(false);
        }
    }

    /**
     * Walks the mask from its lowest bit up. num | 1 equals num exactly when the lowest bit is
     * set; then num shifts right and pos advances, with pos 0 as Sunday and 6 as Saturday.
     * Example: 62 is binary 0111110, so pos 0 is clear and pos 1 to 5 are set, checking Monday to
     * Friday. Bits above the seventh are walked but match no day.
     */
    private void checkDay(boolean nor, int weeklySchedule) {
        initStatus(nor);
        int num = weeklySchedule;
        int pos = 0;
        while (num > 0) {
            int temp = num | 1;
            if (temp == num) {
                if (pos == 0) {
                    if (nor) {
                        nor_sunday.setChecked(true);
                    } else {
                        school_sunday.setChecked(true);
                    }
                } else if (pos == 1) {
                    if (nor) {
                        nor_monday.setChecked(true);
                    } else {
                        school_monday.setChecked(true);
                    }
                } else if (pos == 2) {
                    if (nor) {
                        nor_tuesday.setChecked(true);
                    } else {
                        school_tuesday.setChecked(true);
                    }
                } else if (pos == 3) {
                    if (nor) {
                        nor_wednesday.setChecked(true);
                    } else {
                        school_wednesday.setChecked(true);
                    }
                } else if (pos == 4) {
                    if (nor) {
                        nor_thursday.setChecked(true);
                    } else {
                        school_thursday.setChecked(true);
                    }
                } else if (pos == 5) {
                    if (nor) {
                        nor_friday.setChecked(true);
                    } else {
                        school_friday.setChecked(true);
                    }
                } else if (pos == 6) {
                    if (nor) {
                        nor_saturday.setChecked(true);
                    } else {
                        school_saturday.setChecked(true);
                    }
                }
            }
            num = num >> 1;
            pos++;
        }
    }

    /**
     * Every day row toggles its switch and adds or removes that day's bit in the mask. The bit is
     * 1 for Sunday and doubles up to 64 for Saturday, with type 2 for the normal rows and 3 for
     * the school rows. One listener serves all fourteen rows, told apart by view id.
     */
    private void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rv_nor_sun:
                        // The switch is flipped in code rather than by touch, so the value passed
                        // to updateCare is the inverse of the old state.
                        Boolean b = !nor_sunday.isChecked();
                        nor_sunday.setChecked(b);
                        updateCare(2, b, 1);
                        break;
                    case R.id.rv_nor_mon:
                        b = !nor_monday.isChecked();
                        nor_monday.setChecked(b);
                        updateCare(2, b, 2);
                        break;
                    case R.id.rv_nor_tue:
                        b = !nor_tuesday.isChecked();
                        nor_tuesday.setChecked(b);
                        updateCare(2, b, 4);
                        break;
                    case R.id.rv_nor_wed:
                        b = !nor_wednesday.isChecked();
                        nor_wednesday.setChecked(b);
                        updateCare(2, b, 8);
                        break;
                    case R.id.rv_nor_thu:
                        b = !nor_thursday.isChecked();
                        nor_thursday.setChecked(b);
                        updateCare(2, b, 16);
                        break;
                    case R.id.rv_nor_fri:
                        b = !nor_friday.isChecked();
                        nor_friday.setChecked(b);
                        updateCare(2, b, 32);
                        break;
                    case R.id.rv_nor_sat:
                        b = !nor_saturday.isChecked();
                        nor_saturday.setChecked(b);
                        updateCare(2, b, 64);
                        break;
                    case R.id.rv_sch_sun:
                        b = !school_sunday.isChecked();
                        school_sunday.setChecked(b);
                        updateCare(3, b, 1);
                        break;
                    case R.id.rv_sch_mon:
                        b = !school_monday.isChecked();
                        school_monday.setChecked(b);
                        updateCare(3, b, 2);
                        break;
                    case R.id.rv_sch_tue:
                        b = !school_tuesday.isChecked();
                        school_tuesday.setChecked(b);
                        updateCare(3, b, 4);
                        break;
                    case R.id.rv_sch_wed:
                        b = !school_wednesday.isChecked();
                        school_wednesday.setChecked(b);
                        updateCare(3, b, 8);
                        break;
                    case R.id.rv_sch_thu:
                        b = !school_thursday.isChecked();
                        school_thursday.setChecked(b);
                        updateCare(3, b, 16);
                        break;
                    case R.id.rv_sch_fri:
                        b = !school_friday.isChecked();
                        school_friday.setChecked(b);
                        updateCare(3, b, 32);
                        break;
                    case R.id.rv_sch_sat:
                        b = !school_saturday.isChecked();
                        school_saturday.setChecked(b);
                        updateCare(3, b, 64);
                        break;
                }
            }
        };
        findViewById(R.id.rv_nor_sun).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_mon).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_tue).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_wed).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_thu).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_fri).setOnClickListener(onClickListener);
        findViewById(R.id.rv_nor_sat).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_sun).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_mon).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_tue).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_wed).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_thu).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_fri).setOnClickListener(onClickListener);
        findViewById(R.id.rv_sch_sat).setOnClickListener(onClickListener);
    }

    /**
     * Adjusts a calendar's mask: it adds the day's bit when the day is turned on and subtracts it
     * when turned off. This relies on the switch and the mask agreeing about that bit beforehand.
     * Example: mask 62 with Saturday turned on gives 62 + 64 = 126, and turning Monday off then
     * gives 126 - 2 = 124. A calendar that is null is first created with the default mask.
     */
    private void updateCare(int type, boolean add, int value) {
        if (!add) {
            value = -value;
        }
        if (type == 2) {
            if (normalCare == null) {
                initNormal();
            }
            normalCare.setWeeklySchedule(normalCare.getWeeklySchedule() + value);
        } else if (type == 3) {
            if (schoolCare == null) {
                initSchool();
            }
            schoolCare.setWeeklySchedule(schoolCare.getWeeklySchedule() + value);
        }
    }

    /**
     * Handles every ButterKnife-bound control. The start and end cases share one picker and record
     * which date it edits in startOrEnd.
     */
    @OnClick({R.id.back, R.id.submit, R.id.select_site, R.id.select_classroom, R.id.select_program, R.id.select_status, R.id.select_start, R.id.select_end, R.id.add_normal, R.id.add_school, R.id.cancel, R.id.done, R.id.delete_normal, R.id.delete_school, R.id.delete_schedule, R.id.picker_view, R.id.close_start, R.id.close_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.select_site:
                showFilterView("site");
                break;
            case R.id.select_classroom:
                showFilterView("classroom");
                break;
            case R.id.select_program:
                showFilterView("program");
                break;
            case R.id.select_status:
                showStatusWindow();
                break;
            case R.id.select_start:
                startOrEnd = true;
                picker_view.setVisibility(View.VISIBLE);
                Date checkedDate;
                // An empty field opens the picker at today; otherwise it opens at the shown date,
                // parsed as MM/dd/yyyy.
                if (start.getText().toString().equals("")) {
                    checkedDate = new Date();
                    picker.show(checkedDate);
                } else {
                    checkedDate = TimeUtils.timeStringToDateNoTimezone(start.getText().toString(), "MM/dd/yyyy");
                    picker.show(checkedDate);
                }
                break;
            case R.id.select_end:
                startOrEnd = false;
                picker_view.setVisibility(View.VISIBLE);
                if (end.getText().toString().equals("")) {
                    checkedDate = new Date();
                    picker.show(checkedDate);
                } else {
                    checkedDate = TimeUtils.timeStringToDateNoTimezone(end.getText().toString(), "MM/dd/yyyy");
                    picker.show(checkedDate);
                }
                break;
            case R.id.add_normal:
                initNormal();
                break;
            case R.id.add_school:
                initSchool();
                break;
            case R.id.cancel:
                picker_view.setVisibility(View.GONE);
                break;
            case R.id.done:
                if (careInfo == null) {
                    return;
                }
                // The overlay is hidden before validation, so a rejected date closes the picker
                // and leaves the field unchanged.
                picker_view.setVisibility(View.GONE);
                if (startOrEnd) {
                    // The picked date is formatted as MM/dd/yyyy and parsed back to drop its time
                    // of day, so it is compared with the end date by calendar day only. A start
                    // equal to the end passes because after is strict.
                    Date d1 = TimeUtils.timeStringToDateNoTimezone(TimeUtils.dateToString(picker.getCurrentDate(), "MM/dd/yyyy"), "MM/dd/yyyy");
                    if (end.getText().length() > 0 && d1.after(TimeUtils.timeStringToDateNoTimezone(end.getText().toString(), "MM/dd/yyyy"))) {
                        Toast(getString(R.string.care_start_date_after_care_end_date));
                        return;
                    }
                    start.setText(TimeUtils.dateToString(picker.getCurrentDate(), "MM/dd/yyyy"));
                    close_start.setVisibility(View.VISIBLE);
                    // careInfo keeps the date as yyyyMMdd while the field shows MM/dd/yyyy. What
                    // is finally saved is read from the field.
                    careInfo.setStartDate(TimeUtils.dateToString(picker.getCurrentDate(), "yyyyMMdd"));
                } else {
                    // Mirror of the start case: the end must not fall before a start that is
                    // already set.
                    Date d2 = TimeUtils.timeStringToDateNoTimezone(TimeUtils.dateToString(picker.getCurrentDate(), "MM/dd/yyyy"), "MM/dd/yyyy");
                    if (start.getText().length() > 0 && TimeUtils.timeStringToDateNoTimezone(start.getText().toString(), "MM/dd/yyyy").after(d2)) {
                        Toast(getString(R.string.care_start_date_after_care_end_date));
                        return;
                    }
                    end.setText(TimeUtils.dateToString(picker.getCurrentDate(), "MM/dd/yyyy"));
                    close_end.setVisibility(View.VISIBLE);
                    careInfo.setEndDate(TimeUtils.dateToString(picker.getCurrentDate(), "yyyyMMdd"));
                }
                break;
            // Removing one calendar also hides the other calendar's delete button, so the
            // remaining calendar cannot be removed as well.
            case R.id.delete_normal:
                normalCare = null;
                normal.setVisibility(View.GONE);
                add_normal.setVisibility(View.VISIBLE);
                findViewById(R.id.delete_school).setVisibility(View.GONE);
                break;
            case R.id.delete_school:
                schoolCare = null;
                school.setVisibility(View.GONE);
                add_school.setVisibility(View.VISIBLE);
                findViewById(R.id.delete_normal).setVisibility(View.GONE);
                break;
            case R.id.delete_schedule:
                deleteSchedule();
                break;
            case R.id.picker_view:
                // A tap on the dimmed overlay closes it, unless ButtonUtil reports a rapid repeat
                // under the picker's id.
                if (!ButtonUtil.isFastDoubleClick(R.id.date_picker_view)) {
                    picker_view.setVisibility(View.GONE);
                }
                break;
            // Clearing a date empties only the field; careInfo keeps its old date. checkOverlap
            // and createOrUpdateCare treat an empty field as no date.
            case R.id.close_start:
                start.setText("");
                close_start.setVisibility(View.GONE);
                break;
            case R.id.close_end:
                end.setText("");
                close_end.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Leaves at once when nothing changed. Otherwise a warning dialog lets the user discard the
     * edits and leave, or stay on the screen.
     */
    private void back() {
        if (hasChangedData()) {
            alert(getString(R.string.warning), getString(R.string.cancel_add_family), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Compares the form with the loaded record field by field and returns true at the first
     * difference. Site and classroom compare with the record in edit mode. When adding, they
     * compare with the current site's name and an empty classroom. Program compares its label with
     * the record's program name, and the status label must match the code held in statusStr.
     */
    private boolean hasChangedData() {
        // An empty field matches an empty record date or 00010101, which showData also shows as
        // blank. A filled field is converted to yyyy-MM-dd and must occur inside the record's date
        // text.
        if (start.getText().length() == 0) {
            if (careInfo.getStartDate().length() > 0 && !careInfo.getStartDate().equals("00010101")) {
                return true;
            }
        } else {
            String time = TimeUtils.dateStringToFormatStringNoTimezone(start.getText().toString(), "MM/dd/yyyy", "yyyy-MM-dd");
            if (!careInfo.getStartDate().contains(time)) {
                return true;
            }
        }
        if (end.getText().length() == 0) {
            if (careInfo.getEndDate().length() > 0 && !careInfo.getEndDate().equals("00010101")) {
                return true;
            }
        } else {
            String time = TimeUtils.dateStringToFormatStringNoTimezone(end.getText().toString(), "MM/dd/yyyy", "yyyy-MM-dd");
            if (!careInfo.getEndDate().contains(time)) {
                return true;
            }
        }
        if (edit) {
            if (!site.getText().toString().equals(careInfo.getProviderName())) {
                return true;
            }
        } else if (currentSite != null && !site.getText().toString().equals(currentSite.getName())) {
            return true;
        }
        if (edit) {
            if (!classroom.getText().toString().equals(careInfo.getClassroomName())) {
                return true;
            }
        } else {
            if (!classroom.getText().toString().equals("")) {
                return true;
            }
        }
        if (!program.getText().toString().equals(careInfo.getProgram())) {
            return true;
        }
        if (status.getText().toString().equals(getString(R.string.active)) && !statusStr.equals("0")) {
            return true;
        }
        if (status.getText().toString().equals(getString(R.string.inactive)) && !statusStr.equals("2")) {
            return true;
        }
        if (status.getText().toString().equals(getString(R.string.pending)) && !statusStr.equals("1")) {
            return true;
        }

        // For a record with no calendars, only an untouched default normal calendar (mask 62)
        // counts as unchanged.
        if (careInfo.getCareCalendarInfo().size() == 0) {
            if (!(normalCare != null && normalCare.getWeeklySchedule() == 62)) {
                return true;
            }
        }

        // With one stored calendar, having both sections now counts as a change. Otherwise the
        // matching section must still exist with its saved mask. Only the final mask is compared,
        // so a day toggled off and on again counts as unchanged.
        if (careInfo.getCareCalendarInfo().size() == 1) {
            CareCalendarInfoNew item = careInfo.getCareCalendarInfo().get(0);
            if (normalCare != null && schoolCare != null) {
                return true;
            } else if (item.getCalendarType().equals("2")) {
                if (!(normalCare != null && normalCare.getWeeklySchedule() == savedNormalSchedule)) {
                    return true;
                }
            } else if (item.getCalendarType().equals("3")) {
                if (!(schoolCare != null && schoolCare.getWeeklySchedule() == savedSchoolSchedule)) {
                    return true;
                }
            }
        } else {
            // For any other count, each stored calendar of type "2" or "3" must still be present
            // with its saved mask.
            for (CareCalendarInfoNew item : careInfo.getCareCalendarInfo()) {
                if (item.getCalendarType().equals("2")) {
                    if (!(normalCare != null && normalCare.getWeeklySchedule() == savedNormalSchedule)) {
                        return true;
                    }
                } else if (item.getCalendarType().equals("3")) {
                    if (!(schoolCare != null && schoolCare.getWeeklySchedule() == savedSchoolSchedule)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Toggles the void state after the user confirms: a void record goes back to active ("0") and
     * any other becomes void ("3"). It saves straight through createOrUpdateCare, so submit's
     * checks and the overlap check are not run. The dialog text follows the same void test.
     */
    private void deleteSchedule() {
        String message = "";
        if (careInfo.getStatus().toLowerCase().equals("void")) {
            message = getString(R.string.unvoid_schedule_hint);
        } else {
            message = getString(R.string.void_schedule_hint);
        }

        alert(getString(R.string.warning), message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (careInfo.getStatus().toLowerCase().equals("void")) {
                    statusStr = "0";
                } else {
                    statusStr = "3";
                }
                createOrUpdateCare();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Builds the status popup once and reuses it. The all and void choices are hidden, so only
     * active, inactive and pending can be picked here, each setting the label and the code
     * together. Touches on the popup's root view are consumed, and a tap on its background view
     * dismisses it. It opens at full width along the bottom of the content view.
     */
    private void showStatusWindow() {
        if (popupView == null) {
            popupView = View.inflate(NewAddScheduleActivity.this, R.layout.popup_window_schedule_filter, null);
            popupView.findViewById(R.id.all).setVisibility(View.GONE);
            popupView.findViewById(R.id.void_status).setVisibility(View.GONE);
            popupView.findViewById(R.id.active).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status.setText(getString(R.string.active));
                    statusStr = "0";
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.inactive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status.setText(getString(R.string.inactive));
                    statusStr = "2";
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.pending).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    status.setText(getString(R.string.pending));
                    statusStr = "1";
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.showAtLocation((View) findViewById(R.id.content_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Validates before saving. In edit mode the save permission is required, and a site and a
     * program must be chosen. An end date without a start date, or a start after the end, is
     * rejected with the same message. Only then does it go on to the server overlap check.
     */
    private void submit() {
        if (edit) {
            if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.schedule.edit.saveBtn")) {
                Toast(getString(R.string.no_edit_schedule_permission));
                return;
            }
        }
        if (currentSite == null) {
            Toast(getString(R.string.no_site));
            return;
        }
        if (currentProgram == null) {
            Toast(getString(R.string.program_null));
            return;
        }
        if (start.getText().length() == 0 && end.getText().length() > 0) {
            Toast(getString(R.string.care_start_date_after_care_end_date));
            return;
        } else if (start.getText().length() > 0 && end.getText().length() > 0) {
            Date d = TimeUtils.timeStringToDateNoTimezone(end.getText().toString(), "MM/dd/yyyy");
            if (TimeUtils.timeStringToDateNoTimezone(start.getText().toString(), "MM/dd/yyyy").after(d)) {
                Toast(getString(R.string.care_start_date_after_care_end_date));
                return;
            }
        }
        checkOverlap();
    }

    /**
     * Asks the server whether the child's period overlaps, passing this care id. Record dates in
     * yyyy-MM-dd are converted to yyyyMMdd, and an empty field sends an empty string whatever the
     * record holds. A true result saves at once. Any other result shows a warning where Ignore
     * saves anyway and the other button only closes it. On failure the loading dialog closes and
     * the error is shown.
     */
    public void checkOverlap() {
        showLoadingDialog();
        String startDate = careInfo.getStartDate();
        if (startDate.contains("-")) {
            startDate = TimeUtils.dateStringToFormatStringNoTimezone(careInfo.getStartDate(), "yyyy-MM-dd", "yyyyMMdd");
        }
        String endDate = careInfo.getEndDate();
        if (endDate.contains("-")) {
            endDate = TimeUtils.dateStringToFormatStringNoTimezone(careInfo.getEndDate(), "yyyy-MM-dd", "yyyyMMdd");
        }
        if (start.getText().length() == 0) {
            startDate = "";
        }
        if (end.getText().length() == 0) {
            endDate = "";
        }
        StudentManager.getManager().checkOverlap(childId, startDate, endDate, careInfo.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                if ((Boolean) data) {
                    createOrUpdateCare();
                } else {
                    alert(getString(R.string.warning), getString(R.string.your_schedule_period_overlaped), getString(R.string.ignore), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            createOrUpdateCare();
                        }
                    }, getString(R.string.close_up), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                Toast(res, data.toString());
            }
        });
    }

    /**
     * Sends the whole record as a map built from the form. Dates come from the text fields,
     * converted from MM/dd/yyyy to yyyyMMdd, or sent empty. Program and classroom come from their
     * labels, the provider from currentSite, and the four weekly limits are sent as 0. Id is
     * included only when the record has one, so a new schedule goes without it. Success shows a
     * toast and finishes the screen when the toast's block runs.
     */
    private void createOrUpdateCare() {
        if (careInfo == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (start.getText().length() > 0) {
            map.put("StartDate", TimeUtils.dateStringToFormatStringNoTimezone(start.getText().toString(), "MM/dd/yyyy", "yyyyMMdd"));
        } else {
            map.put("StartDate", "");
        }
        if (end.getText().length() > 0) {
            map.put("EndDate", TimeUtils.dateStringToFormatStringNoTimezone(end.getText().toString(), "MM/dd/yyyy", "yyyyMMdd"));
        } else {
            map.put("EndDate", "");
        }
        map.put("ChildId", childId);
        map.put("FamilyId", familyId);
        map.put("Program", program.getText().toString());
        map.put("ProviderId", currentSite.getId());
        map.put("ProviderName", currentSite.getName());
        map.put("CustomerId", CacheUtils.getCustomerId());
        map.put("MaxDaysPerWeek", 0);
        map.put("MaxHoursPerWeek", 0);
        map.put("VMaxHoursPerWeek", 0);
        map.put("VMaxDaysPerWeek", 0);
        if (careInfo.getId().length() > 0) {
            map.put("Id", careInfo.getId());
        }
        map.put("ClassroomName", classroom.getText().toString());
        if (statusStr.length() > 0) {
            map.put("Status", statusStr);
        }
        // CareCalendarInfo holds the JSON of each calendar that is not null.
        ArrayList<Object> calendars = new ArrayList<>();
        if (normalCare != null) {
            calendars.add(normalCare.toJson());
        }
        if (schoolCare != null) {
            calendars.add(schoolCare.toJson());
        }
        map.put("CareCalendarInfo", calendars);
        showLoadingDialog();
        StudentManager.getManager().createOrUpdateCare(familyId, childId, map, new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                Toast(getString(R.string.save_success), new Block() {
                    @Override
                    public void doSomething() {
                        finish();
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                Toast(res, data.toString());
            }
        });
    }

    /**
     * Fills the form from careInfo once a site is known. It runs again after the site list and the
     * program list load, so each call recomputes from careInfo. For the classroom, the record's
     * name wins; otherwise the current classroom's name is written back into careInfo. For the
     * program, the record's name is matched against the loaded list to set currentProgram. With no
     * name and exactly one program, that program is chosen.
     */
    public void showData() {
        if (careInfo != null && currentSite != null) {
            site.setText(careInfo.getProviderName());
            if (currentSite != null) {
                site.setText(currentSite.getName());
            }
            if (!careInfo.getClassroomName().equals("")) {
                classroom.setText(careInfo.getClassroomName());
            } else if (currentClassroom != null) {
                classroom.setText(currentClassroom.getName());
                careInfo.setClassroomName(currentClassroom.getName());
            }
            program.setText(careInfo.getProgram());
            if (programList != null) {
                if (!careInfo.getProgram().equals("")) {
                    for (CustomerProgram p : programList) {
                        if (p.getProgramName().equals(careInfo.getProgram())) {
                            currentProgram = p;
                            program.setText(currentProgram.getProgramName());
                            careInfo.setProgram(currentProgram.getProgramName());
                            break;
                        }
                    }
                } else {
                    if (programList.size() == 1) {
                        currentProgram = programList.get(0);
                        program.setText(currentProgram.getProgramName());
                        careInfo.setProgram(currentProgram.getProgramName());
                    }
                }
            }

            // An empty date or 00010101 shows blank. Any other date is expected as yyyy-MM-dd and
            // shown as MM/dd/yyyy, with its clear button visible.
            if (careInfo.getStartDate().equals("") || careInfo.getStartDate().equals("00010101")) {
                start.setText("");
            } else {
                start.setText(TimeUtils.dateStringToFormatStringNoTimezone(careInfo.getStartDate(), "yyyy-MM-dd", "MM/dd/yyyy"));
                close_start.setVisibility(View.VISIBLE);
            }

            if (careInfo.getEndDate().equals("") || careInfo.getEndDate().equals("00010101")) {
                end.setText("");
            } else {
                end.setText(TimeUtils.dateStringToFormatStringNoTimezone(careInfo.getEndDate(), "yyyy-MM-dd", "MM/dd/yyyy"));
                close_end.setVisibility(View.VISIBLE);
            }
            // Matching ignores case. A void record also relabels the delete button as unvoid, and
            // an unrecognised status leaves statusStr and the label unchanged.
            if (careInfo.getStatus().toLowerCase().equals("active")) {
                statusStr = "0";
                status.setText(getString(R.string.active));
            } else if (careInfo.getStatus().toLowerCase().equals("pending")) {
                statusStr = "1";
                status.setText(getString(R.string.pending));
            } else if (careInfo.getStatus().toLowerCase().equals("inactive")) {
                statusStr = "2";
                status.setText(getString(R.string.inactive));
            } else if (careInfo.getStatus().toLowerCase().equals("void")) {
                statusStr = "3";
                status.setText(getString(R.string.void_status));
                delete_schedule.setText(getString(R.string.unvoid_schedule));
            }
            // The classroom of the current site whose name matches the record becomes
            // currentClassroom; with duplicate names the last one wins.
            if (careInfo.getClassroomName() != null) {
                classroom.setText(careInfo.getClassroomName());
                for (Classroom classroom : currentSite.getOnlyClassrooomList()) {
                    if (classroom.getName().equals(careInfo.getClassroomName())) {
                        currentClassroom = classroom;
                    }
                }
            }
        }
    }

    /**
     * One FilterView is created on first use and laid over the content, then refilled for each
     * kind of choice with a fresh adapter and the current selection. A null pick only closes it.
     */
    private void showFilterView(String type) {
        if (filterView == null) {
            filterView = new FilterView(this, null, getString(R.string.please_select), false, false);
            filterView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content_view.addView(filterView);
        }

        if (type.equals("program")) {
            adapter = new ProgramAdapter();
            filterView.updateData(adapter, programList, currentProgram, false, new ViewClickCallback() {
                @Override
                public void click(Object data) {
                    super.click(data);
                    if (data != null) {
                        currentProgram = (CustomerProgram) data;
                        program.setText(currentProgram.getProgramName());
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        } else if (type.equals("site")) {
            adapter = new SiteAdapter(GlobalDataUtil.getSiteAndClassrooms(), this);
            filterView.updateData(adapter, GlobalDataUtil.getSiteAndClassrooms(), currentSite, false, new ViewClickCallback() {
                @Override
                public void click(Object data) {
                    super.click(data);
                    if (data != null) {
                        // Choosing a site clears the classroom, because classrooms are listed from
                        // the chosen site.
                        currentSite = (SiteAndClassroom) data;
                        site.setText(currentSite.getName());
                        currentClassroom = null;
                        classroom.setText("");
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        } else if (type.equals("classroom")) {
            adapter = new ClassroomAdapter();
            // Without a site the classroom list returns before the view is made visible.
            if (currentSite == null) {
                return;
            }
            filterView.updateData(adapter, currentSite.getOnlyClassrooomList(), currentClassroom, false, new ViewClickCallback() {
                @Override
                public void click(Object data) {
                    super.click(data);
                    if (data != null) {
                        currentClassroom = (Classroom) data;
                        classroom.setText(currentClassroom.getName());
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        }
        filterView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the filter view, if one was made, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (filterView != null) {
            filterView.clear();
        }
        super.onDestroy();
    }

    /**
     * Loads the program list behind a loading dialog, stores it and calls showData so a stored
     * program name can be matched or a lone program picked. On failure the error is shown and
     * programList keeps its previous value.
     */
    public void getProgramList() {
        showLoadingDialog();
        StudentManager.getManager().getProgramList(new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                programList = (ArrayList<CustomerProgram>) data;
                showData();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String res, Serializable data) {
                dismissLoadingDialog();
                Toast(res, data.toString());
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_add_schedule_new;
    }

    /**
     * Passes results from a started screen upward and closes this one. Codes 1 and 3 become 3; 4
     * becomes 5 and 5 becomes 6, each with childId added to the returned intent; 7 becomes 1. Any
     * other code leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            setResult(3);
            finish();
        } else if (resultCode == 3) {
            setResult(3);
            finish();
        } else if (resultCode == 4) {
            data.putExtra("childId", childId);
            setResult(5, data);
            finish();
        } else if (resultCode == 5) {
            data.putExtra("childId", childId);
            setResult(6, data);
            finish();
        }else if(resultCode==7){
            setResult(1);
            finish();
        }
    }
}
