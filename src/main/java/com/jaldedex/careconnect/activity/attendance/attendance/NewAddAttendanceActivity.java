/*
 * Lets the user record or edit one child's attendance for a single day, either as an absence with
 * a type and a comment or as sign-in/sign-out time pairs with selected attendance types. onCreate
 * takes the child (from a claim or a daily child record), the day and the month's records from the
 * Intent, then loads absence and attendance types from the server, and each successful load
 * redraws the screen through showAttendance. Edits live in shared fields (attendanceViewData,
 * signOperation, selectedAttendanceTypeList, selectAbsenceType, isCurrentAbsence) and are copied
 * into the record by saveType and saveCurrentData before a save or a type edit. A save goes to the
 * linked or the unlinked endpoint depending on the claim. Moving to another day checks the dirty
 * flags changeData and changeTime, can offer to save first, and then takes the new day's record
 * from the month list.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.flowlayout.FlowLayoutManager;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.setting.setting.attendance.AbsenceTypeEditActivity;
import com.jaldedex.careconnect.activity.setting.setting.attendance.ActivityEditActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.net.httpManager.attendance.response.ClaimAttendanceInfoResponse;
import com.jaldedex.careconnect.newModel.Tracer;
import com.jaldedex.careconnect.newModel.attendance.AttTime;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.CustomerTimePicker;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The inner adapters read and write this activity's fields (signOperation,
 * selectedAttendanceTypeList, currentTime, inOrOut, changeTime) directly, so changing how one of
 * those fields is used also changes how the time rows and type chips behave.
 */
public class NewAddAttendanceActivity extends BaseActivity {

    @BindView(R.id.select_site)
    RelativeLayout select_site;

    @BindView(R.id.site_view)
    LinearLayout site_view;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.absent_view)
    LinearLayout mabsent_view;

    @BindView(R.id.profile)
    ImageView profile;

    @BindView(R.id.child_name)
    TextView child_name;

    @BindView(R.id.gender)
    ImageView gender;

    @BindView(R.id.comment_text)
    TextView comment_text;

    @BindView(R.id.period)
    TextView period;

    @BindView(R.id.date_picker_view)
    RelativeLayout mdate_picker_view;

    @BindView(R.id.picker_view)
    LinearLayout mpicker_view;

    @BindView(R.id.time_picker_container)
    LinearLayout mtime_picker_container;

    @BindView(R.id.site_name)
    TextView site_name;

    @BindView(R.id.absent)
    Switch absent;

    @BindView(R.id.no_attendance_type)
    TextView no_attendance_type;

    @BindView(R.id.attendance_type_view)
    RecyclerView attendance_type_view;

    @BindView(R.id.picker_title)
    TextView picker_title;

    @BindView(R.id.sign_view)
    LinearLayout sign_view;

    @BindView(R.id.sign_time_view)
    RecyclerView sign_time_view;

    @BindView(R.id.dob)
    TextView dob;

    @BindView(R.id.child_view)
    RelativeLayout child_view;

    @BindView(R.id.no_link_attendance)
    LinearLayout no_link_attendance;

    @BindView(R.id.comments)
    EditText comments;

    @BindView(R.id.picker_operation_view)
    RelativeLayout picker_operation_view;

    @BindView(R.id.absence_type)
    TextView absence_type;

    /**
     * Enabled attendance types from the last successful load. getAttendanceTypeList clears and
     * refills it, and it is handed to the chip adapter by reference, so the adapter sees later
     * changes to this list after its next notify.
     */
    List<AttendanceTypeItem> attendanceTypeList = new ArrayList<>();

    /**
     * Starts on its own empty list; it shows attendanceTypeList only after processAttendance or
     * showAttendance calls updateAttendanceType.
     */
    AttendanceTypeAdapter attendanceTypeAdapter = new AttendanceTypeAdapter(new ArrayList<>());

    /**
     * Absence types whose status is 0, sorted by short name, with one blank AbsentTypeModel put at
     * index 0 whenever at least one real type exists. The popup's click handler indexes this list
     * by position, so the blank entry is position 0.
     */
    List<AbsentTypeModel> absentTypeModelList = new ArrayList<>();

    /**
     * Short names gathered next to absentTypeModelList during each load, sorted, with the blank
     * model's short name inserted first.
     */
    List<String> absenceTypeStr = new ArrayList<>();

    /**
     * Attendance type values currently highlighted. Chip taps toggle entries here, saveType and
     * saveCurrentData copy it into the record, and processAttendance rebuilds it from the record.
     */
    ArrayList<String> selectedAttendanceTypeList = new ArrayList<>();

    /**
     * Date picker; it shares mtime_picker_container with timePicker, and whichever of the two is
     * VISIBLE decides what done_picker applies.
     */
    MMddyyyyDatePicker picker;

    /**
     * Working list of in/out rows for the day. Rows flagged deleted stay here so a save can send
     * their removal, while the on-screen list shows only rows not flagged deleted.
     */
    List<AttTime> signOperation = new ArrayList<>();

    CustomerTimePicker timePicker;

    /**
     * Absence type chosen in the popup or restored from the record; it reaches the record only
     * through saveType or saveCurrentData.
     */
    String selectAbsenceType = "";
    
    int indexSign = 0;

    /**
     * True while the time picker edits currentTime's sign-in, false while it edits its sign-out;
     * set by the row text that opened the picker.
     */
    Boolean inOrOut = true;

    /**
     * Row whose time the picker is editing; set by a tap on a row's in or out text and read when
     * done_picker is pressed.
     */
    AttTime currentTime;

    /**
     * Set when the screen is opened for a claim. Most branches treat an unlinked claim
     * (getLinkedToCurrentCustomer false) differently from a linked claim or no claim.
     */
    SubmissionInfo claim;

    /**
     * Set when the screen is opened for a child without a claim; only then is the profile photo
     * loaded.
     */
    DailyChildReturnType child;

    /**
     * Day being edited; only its year, month and day feed the times built from the time picker.
     */
    Date currentDate = new Date();
    
    /**
     * Record for the current day. createNewData replaces a record taken from the Intent or the
     * month list with a new object built from its fields.
     */
    AttendanceViewData attendanceViewData;

    /**
     * Mirror of the absent switch, set by its listener and reset from the record on each day
     * change; the save paths read this rather than the record's own absence flag.
     */
    Boolean isCurrentAbsence = false;

    /**
     * Records of the month, used to find a day's record on navigation and to set dirty flags after
     * clear. Replaced after a save that moves the day, through updateAttendance, and sent whole by
     * an unlinked save when saveAll is set.
     */
    ArrayList<AttendanceViewData> attendances = new ArrayList<>();

    /**
     * When true, an unlinked save sends every record in attendances instead of only the current
     * one; a missing extra means false.
     */
    Boolean saveAll = false;

    /**
     * Type value returned by the attendance type edit screen; the next getAttendanceTypeList marks
     * a matching enabled type as selected.
     */
    String newActivity = "";

    /**
     * Absence short name returned by the absence type edit screen; the next getAbsenceTypeList
     * selects a matching enabled type.
     */
    String newAbsenceType = "";

    /**
     * Dirty flag for in/out rows. Set by time edits, row removals, judgeChanges and clear; cleared
     * by doChangeDate.
     */
    Boolean changeTime = false;

    /**
     * Dirty flag for absence, types and comment. Set by judgeChanges and clear; cleared by
     * doChangeDate, and reset to false at the start of clear's comparison when a saved record
     * exists for the day.
     */
    Boolean changeData = false;

    /**
     * Server setting loaded in onResume; when true, save warns before storing any complete in/out
     * pair of 12 hours or more.
     */
    Boolean over12Check =  false;

    String childId = "";

    String siteId = "";

    /**
     * When false, the day arrows and the xiala view are hidden and select_time does nothing, so
     * the screen stays on one day.
     */
    Boolean changeDateEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveAll = getIntent().getBooleanExtra("saveAll",false);
        // If both a claim and a child extra are present only the claim is used, and child stays
        // null; the ids come from whichever one was read.
        if (getIntent().hasExtra("claim")){
            claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
            childId = claim.getChildId();
            siteId = claim.getSiteId();
            child_name.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
            // Any gender value other than "M", including an empty one, shows the female icon.
            if (claim.getGender().equals("M")){
                gender.setImageResource(R.mipmap.male);
            }else {
                gender.setImageResource(R.mipmap.female);
            }

            title.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
            // The child_view block with photo and birth date is hidden for a claim and shown for a
            // child.
            child_view.setVisibility(View.GONE);
        }else if (getIntent().hasExtra("child")){
            child = (DailyChildReturnType) getIntent().getSerializableExtra("child");
            childId = child.getChildId();
            siteId = child.getProviderId();
            child_name.setText(child.getLastName() + ", " + child.getFirstName() + " " + child.getMiddleName());
            title.setText(child.getLastName() + ", " + child.getFirstName() + " " + child.getMiddleName());
            child_view.setVisibility(View.VISIBLE);
            getPicture();
        }
        // Explicit childId and siteId extras override whatever the claim or child supplied.
        if (getIntent().hasExtra("childId")){
            childId = getIntent().getStringExtra("childId");
        }
        if (getIntent().hasExtra("siteId")){
            siteId = getIntent().getStringExtra("siteId");
        }
        title.getPaint().setFakeBoldText(true);
        period.getPaint().setFakeBoldText(true);
        // Without a date extra the day stays at the moment the screen was opened.
        if (getIntent().hasExtra("date")){
            currentDate = (Date) getIntent().getSerializableExtra("date");
        }
        if (getIntent().hasExtra("attendances")){
            attendances = (ArrayList<AttendanceViewData>) getIntent().getSerializableExtra("attendances");
        }
        if (getIntent().hasExtra("dob")){
            String birthdate = getIntent().getStringExtra("dob");
            // An empty birth date or the value "01/01/0001" is shown as " - ".
            if (birthdate.equals("")|| birthdate.equals("01/01/0001")){
                dob.setText(" - ");
            }else {
                dob.setText(birthdate);
            }

        }
        // An existing record is copied by createNewData, and its yyyyMMdd date then replaces
        // currentDate, so the record's date wins over any date extra.
        if (getIntent().hasExtra("attendance")){
            attendanceViewData = (AttendanceViewData) getIntent().getSerializableExtra("attendance");
            createNewData();

            currentDate = TimeUtils.timeStringToDateNoTimezone(attendanceViewData.getAttDate(),"yyyyMMdd");
        }else{
            // A blank record. Only the claim case gets ids here; for a child the date, child and
            // site are written by saveCurrentData at save time.
            attendanceViewData = new AttendanceViewData();
            if (claim != null){
                attendanceViewData.setChildId(childId);
                attendanceViewData.setSiteId(siteId);
            }
        }
        // Default true keeps day navigation available.
        changeDateEnable = getIntent().getBooleanExtra("changeDateEnable",true);
        if (!changeDateEnable) {
            findViewById(R.id.pre).setVisibility(View.GONE);
            findViewById(R.id.next).setVisibility(View.GONE);
            findViewById(R.id.xiala).setVisibility(View.GONE);
        }
        // init must run before showAttendance, because showAttendance casts sign_time_view's
        // adapter and refreshes attendance_type_view's adapter, and both are set in init.
        init();
        showAttendance();


        // Type lists load only for no claim or a linked claim, so for an unlinked claim the chip
        // list stays empty. getAbsenceTypeList redraws after every successful load,
        // getAttendanceTypeList after one that returns an enabled type.
        if (claim == null || claim.getLinkedToCurrentCustomer()){
            getAbsenceTypeList();
            getAttendanceTypeList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so the value is current after returning from the type edit
        // screens; until the reply arrives over12Check keeps its previous value, false at first.
        getOver12Check();
    }

    /**
     * Rebuilds attendanceViewData as a new object holding only the fields listed here: in/outs
     * from getCreatedInOuts, a new list of the attendance types, and child and site from this
     * screen's fields. Fields not copied keep the new object's defaults.
     */
    private void createNewData() {
        AttendanceViewData temp = new AttendanceViewData();
        temp.setChildId(childId);
        temp.setInOuts(attendanceViewData.getCreatedInOuts());
        temp.setAbsenceType(attendanceViewData.getAbsenceType());
        temp.setAttendanceTypes(new ArrayList<>(attendanceViewData.getAttendanceTypes()));
        temp.setAttendanceDateId(attendanceViewData.getAttendanceDateId());
        temp.setAttDate(attendanceViewData.getAttDate());
        temp.setClassroomId(attendanceViewData.getClassroomId());
        temp.setFamilyId(attendanceViewData.getFamilyId());
        temp.setSiteId(siteId);
        temp.setComment(attendanceViewData.getComment());
        temp.setAbsence(attendanceViewData.getAbsence());
        temp.setAttendanceStatus(attendanceViewData.getAttendanceStatus());
        attendanceViewData = temp;
        // The condition holds for no claim or an unlinked claim. There, rows with no id get
        // "-000000", seven characters long, so the later timeId length tests (< 3, > 3) treat them
        // like stored rows: clear marks them deleted, and saveLinkedAttendance counts them as
        // changed only when they are flagged changeInout or delete.
        if (claim != null && !claim.getLinkedToCurrentCustomer() ||claim == null){

            for (AttTime t: attendanceViewData.getInOuts()){
                if (t.getTimeId() == null || t.getTimeId().equals("")){
                    t.setTimeId("-000000");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Redraws every section from attendanceViewData. It runs at start, after each type list load,
     * after a day change and after clear, so it has to cope with type lists that are not loaded
     * yet.
     */
    public void showAttendance(){
        if (attendanceViewData == null){
            return;
        }
        // With an absence type already set, the chosen value shows without the dropdown. With
        // none, the dropdown shows only if types are loaded, otherwise the no-types text; before
        // getAbsenceTypeList answers the list is empty, so the no-types text can show until its
        // redraw.
        if (attendanceViewData.getAbsence()){
            if (!attendanceViewData.getAbsenceType().equals("")){
                findViewById(R.id.no_absent_type).setVisibility(View.GONE);
                findViewById(R.id.dropdown).setVisibility(View.GONE);
                findViewById(R.id.select_absence_type).setVisibility(View.VISIBLE);
            }else {
                if (absentTypeModelList.size() == 0){
                    findViewById(R.id.no_absent_type).setVisibility(View.VISIBLE);
                    findViewById(R.id.select_absence_type).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.no_absent_type).setVisibility(View.GONE);
                    findViewById(R.id.select_absence_type).setVisibility(View.VISIBLE);
                    findViewById(R.id.dropdown).setVisibility(View.VISIBLE);
                }

            }
            // setChecked calls the switch listener in init only when the checked state actually
            // changes, and that listener updates isCurrentAbsence.
            absent.setChecked(true);
            comment_text.setText(getString(R.string.comments_));


            // An unlinked claim hides the absence type block; a linked claim or no claim shows it.
            if (claim != null){
                if (claim.getLinkedToCurrentCustomer()){
                    mabsent_view.setVisibility(View.VISIBLE);
                }else {
                    mabsent_view.setVisibility(View.GONE);
                }
            }else {
                mabsent_view.setVisibility(View.VISIBLE);
            }

            absence_type.setText(attendanceViewData.getAbsenceType());

            sign_view.setVisibility(View.GONE);
            absent.setChecked(true);

            if (attendanceViewData.getAbsence()){
                selectAbsenceType = attendanceViewData.getAbsenceType();
            }

        }else {
            absent.setChecked(false);
            comment_text.setText(getString(R.string.comments));
            mabsent_view.setVisibility(View.GONE);
            sign_view.setVisibility(View.VISIBLE);

            // no_link_attendance is shown for a linked claim or no claim and hidden for an
            // unlinked claim.
            if (claim != null){
                if (claim.getLinkedToCurrentCustomer()){
                    no_link_attendance.setVisibility(View.VISIBLE);
                }else {
                    no_link_attendance.setVisibility(View.GONE);
                }
            }else {
                no_link_attendance.setVisibility(View.VISIBLE);
            }
            // When the day has no rows that getSignNumber counts, a blank row flagged changeInout
            // is added so there is a row to tap for a first sign-in.
            signOperation = attendanceViewData.getInOuts();
            if (getSignNumber() == 0){
                AttTime temp = new AttTime();
                temp.setChangeInout(true);
                signOperation.add(temp);
            }

            // processAttendance syncs the switch, refreshes the rows and rebuilds the selection
            // from record types present in attendanceTypeList.
            processAttendance();
            // Then every record type still missing is added back, even one not in
            // attendanceTypeList. Example: record types A and B with a loaded list holding only A;
            // processAttendance selects A and this loop adds B.
            if (!attendanceViewData.getAbsence()){
                for (String s : attendanceViewData.getAttendanceTypes()) {
                    if (!selectedAttendanceTypeList.contains(s)) {
                        selectedAttendanceTypeList.add(s);
                    }
                }
            }

            ((AttendanceTypeAdapter)attendance_type_view.getAdapter()).updateAttendanceType(attendanceTypeList);
        }
        // Puts the saved comment back with the cursor at its end; a null comment shows as empty.
        if (attendanceViewData.getComment() != null){
            comments.setText(attendanceViewData.getComment());
            comments.setSelection(attendanceViewData.getComment().length());
            comments.clearFocus();
        }else {
            comments.setText("");
            comments.clearFocus();
        }

    }

    @Override
    public int onLayout() {
        return R.layout.activity_add_attendance_new;
    }

    /**
     * Sets up the date header, both pickers, the two lists and the absent switch; it runs once
     * from onCreate after attendanceViewData exists.
     */
    public void init(){
        // The header holds the full month name, two-digit day and four-digit year, upper-cased;
        // select_time parses this same text back to preset the date picker.
        period.setText(TimeUtils.dateToString(currentDate,"MMMM dd, yyyy").toUpperCase());
        picker = new MMddyyyyDatePicker(this, null, currentDate);
        picker.hideYearAndMonth();
        mdate_picker_view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // 拦截事件传递,从而屏蔽父布局定义的点击效果。
                            case MotionEvent.ACTION_UP:
                                return true;
                        }
                        return true;
                    }
                });
        sign_time_view.setLayoutManager(new LinearLayoutManager(this));
        // The row adapter is built from signOperation as it is at this point, then signOperation
        // is pointed at a copy of the record's rows; showAttendance replaces it again, and
        // showSignView pushes whichever list is current into the adapter.
        sign_time_view.setAdapter(new SignTimeAdapter(signOperation));
        signOperation = new ArrayList<>(attendanceViewData.getInOuts());
        // One column and a 5 dp gap converted to pixels; at density 2.0 each chip gets a 10 px top
        // offset.
        attendance_type_view.addItemDecoration(new GridSpacingItemDecoration(1,(int) (DisplayUtil.getDisplayMetrics(this).density * 5.0F),false));
        attendance_type_view.setLayoutManager(new FlowLayoutManager());
        attendance_type_view.setAdapter(attendanceTypeAdapter);

        timePicker = new CustomerTimePicker(this,null);
        timePicker.setTag("timePickerView");
        // Both pickers share one container; the code that opens the overlay makes one VISIBLE and
        // the other GONE.
        mtime_picker_container.addView(picker);
        mtime_picker_container.addView(timePicker);
        // The only place where isCurrentAbsence follows user input. processAttendance at the end
        // calls setChecked with the value just stored, which already matches the switch, so the
        // listener is not entered again.
        absent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCurrentAbsence = isChecked;
                if (isChecked){
                    comment_text.setText(getString(R.string.comments_));
                    if (claim != null && !claim.getLinkedToCurrentCustomer()){
                        mabsent_view.setVisibility(View.GONE);
                    }else {
                        mabsent_view.setVisibility(View.VISIBLE);
                    }

                    // Same absence type visibility rules as in showAttendance.
                    if (!attendanceViewData.getAbsenceType().equals("")){
                        findViewById(R.id.no_absent_type).setVisibility(View.GONE);
                        findViewById(R.id.dropdown).setVisibility(View.GONE);
                        findViewById(R.id.select_absence_type).setVisibility(View.VISIBLE);
                    }else {
                        if (absentTypeModelList.size() == 0){
                            findViewById(R.id.no_absent_type).setVisibility(View.VISIBLE);
                            findViewById(R.id.select_absence_type).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.no_absent_type).setVisibility(View.GONE);
                            findViewById(R.id.select_absence_type).setVisibility(View.VISIBLE);
                            findViewById(R.id.dropdown).setVisibility(View.VISIBLE);
                        }

                    }

                    sign_view.setVisibility(View.GONE);
                    comment_text.setText(getString(R.string.comments_));
                }else {
                    comment_text.setText(getString(R.string.comments));
                    sign_view.setVisibility(View.VISIBLE);
                    comment_text.setText(getString(R.string.comments));
                    if (claim != null && !claim.getLinkedToCurrentCustomer()){
                        no_link_attendance.setVisibility(View.GONE);
                    }else {
                        no_link_attendance.setVisibility(View.VISIBLE);
                    }
                    mabsent_view.setVisibility(View.GONE);
                    // Switching back to present reloads the rows from the record and adds a blank
                    // changeInout row when none count.
                    signOperation = attendanceViewData.getInOuts();
                    if (getSignNumber() == 0){
                        AttTime temp = new AttTime();
                        temp.setChangeInout(true);
                        signOperation.add(temp);
                    }
                }
                processAttendance();
            }
        });
    }

    @OnClick({R.id.back, R.id.pre, R.id.next, R.id.select_time, R.id.done_picker, R.id.add_time,R.id.edit_attendance_type,R.id.edit_absence_type, R.id.cancel_picker,R.id.save, R.id.clear, R.id.select_absence_type})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Moves one day back. For a claim the new day must stay in currentDate's calendar
            // month: from the first day of a month the previous day falls in another month, so the
            // alert shows and the day stays.
            case R.id.pre:
                Calendar preCalendar = Calendar.getInstance();
                preCalendar.setTime(currentDate);
                preCalendar.add(Calendar.DAY_OF_MONTH,-1);

                if ((preCalendar.getTime().getYear() != currentDate.getYear() || preCalendar.getTime().getMonth() != currentDate.getMonth()) && claim != null){
                    alert(getString(R.string.time_beyond_period));
                }else {
                    changeDate(preCalendar.getTime());
                }
                break;
            // Same month rule as pre, one day forward; from the last day of a month a claim gets
            // the alert.
            case R.id.next:
                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.setTime(currentDate);
                nextCalendar.add(Calendar.DAY_OF_MONTH,1);
                if ((nextCalendar.getTime().getYear() != currentDate.getYear() || nextCalendar.getTime().getMonth() != currentDate.getMonth()) && claim != null){
                    alert(getString(R.string.time_beyond_period));
                }else {
                    changeDate(nextCalendar.getTime());
                }
                break;
            // Opens the overlay with the date picker, preset from the header text, or to now when
            // the header is empty.
            case R.id.select_time:
                if (!changeDateEnable){
                    return;
                }
                picker_title.setText(R.string.date_picker);
                picker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
                mdate_picker_view.setVisibility(View.VISIBLE);
                if (period.getText().toString().equals("")){
                    Date now = new Date();
                    picker.show(now);
                }else {
                    Date showTime = TimeUtils.timeStringToDateNoTimezone(period.getText().toString(),"MMMM dd, yyyy");
                    picker.show(showTime);
                }
                break;
            // Hides the overlay without applying anything, so an open time edit leaves its row
            // untouched.
            case R.id.cancel_picker:
                mdate_picker_view.setVisibility(View.GONE);
                break;

            // Applies whichever picker is visible. A picked date follows the same claim month rule
            // before changeDate.
            case R.id.done_picker:
                mdate_picker_view.setVisibility(View.GONE);
                if (picker.getVisibility() == View.VISIBLE){
                    Date date = picker.getCurrentDate();
                    if ((date.getYear() != currentDate.getYear() || date.getMonth() != currentDate.getMonth()) && claim != null){
                        alert(getString(R.string.time_beyond_period));
                    }else {
                        changeDate(picker.getCurrentDate());
                    }
                }else {
                    if (timePicker.getVisibility() == View.VISIBLE){
                        mdate_picker_view.setVisibility(View.GONE);
                        // A time is written as HHmmss, built from currentDate's day plus the
                        // picker's hour and minute: 2:05 PM becomes "140500". changeTime and the
                        // row's changeInout are set only when that string differs from the stored
                        // one.
                        AttTime temp = null;
                        // A row flagged deleted by close_in or close_out can still be on screen,
                        // because notifyDataSetChanged does not refilter the adapter's copy;
                        // picking a time for it appends a new row, which receives the time
                        // instead.
                        if(currentTime.getDelete()){
                            temp = new AttTime();
                            currentTime = temp;
                            signOperation.add(temp);
                        }else {
                            temp = currentTime;
                        }
                        if (inOrOut) {
                            Date date = new Date(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                            if (!temp.getSignIn().equals(TimeUtils.dateToString(date,"HHmmss"))){
                                changeTime = true;
                                currentTime.setChangeInout(true);
                            }
                            temp.setSignIn(TimeUtils.dateToString(date,"HHmmss"));
                        }else {
                            Date date = new Date(currentDate.getYear(), currentDate.getMonth(), currentDate.getDate(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                            if (!temp.getSignOut().equals(TimeUtils.dateToString(date,"HHmmss"))){
                                changeTime = true;
                                currentTime.setChangeInout(true);
                            }
                            temp.setSignOut(TimeUtils.dateToString(date,"HHmmss"));
                        }
                        // Refreshes the list, which now drops deleted rows, and points the record
                        // at signOperation.
                        showSignView();
                        attendanceViewData.setInOuts(signOperation);
                    }
                }
                break;
            // Appends a blank row flagged changeInout; the fast double click guard stops one tap
            // from adding two rows.
            case R.id.add_time:
                if (ButtonUtil.isFastDoubleClick(R.id.add_time)){
                    break;
                }
                AttTime time = new AttTime();
                time.setChangeInout(true);
                signOperation.add(time);
                attendanceViewData.setInOuts(signOperation);
                showSignView();
                break;

            case R.id.edit_attendance_type:
                // The comment, the absence switch and the chosen types are stored first because
                // the type reload on return runs showAttendance(), which refills them from the record.
                attendanceViewData.setComment(comments.getText().toString());
                attendanceViewData.setAbsence(isCurrentAbsence);
                saveType();
                Intent toActivityEdit = new Intent(this, ActivityEditActivity.class);
                startActivityForResult(toActivityEdit,1);
                break;

            // Same ordering reason as edit_attendance_type; request code 2 routes the result to
            // the absence type reload in onActivityResult.
            case R.id.edit_absence_type:
                attendanceViewData.setComment(comments.getText().toString());
                attendanceViewData.setAbsence(isCurrentAbsence);
                saveType();
                Intent toAbsentEdit = new Intent(this, AbsenceTypeEditActivity.class);
                startActivityForResult(toAbsentEdit,2);
                break;
            // An absent day needs a comment. A valid save passes changeDay false, so on success
            // the screen returns result 1 and finishes; the date argument matters only when
            // changeDay is true.
            case R.id.save:
                if (ButtonUtil.isFastDoubleClick(R.id.save)){
                    break;
                }
                if(absent.isChecked() && comments.getText().toString().equals("")){
                    alert(getString(R.string.comment_required));
                }else {
                    save(false,true,new Date());
                }

                break;
            // clear asks for confirmation before resetting the day.
            case R.id.clear:
                if (ButtonUtil.isFastDoubleClick(R.id.clear)){
                    break;
                }
                clear();
                break;

            case R.id.select_absence_type:
                showAbsenceTypePopupWindow();
                break;
        }
    }

    /**
     * Created on first open and reused; later opens only reset its anchor and adapter, so its
     * width stays what mabsent_view measured the first time.
     */
    ListPopupWindow absenceTypePopupWindow;

    public void showAbsenceTypePopupWindow(){

        // Empty before getAbsenceTypeList answers, or when no type has status 0; a toast shows
        // instead of the popup.
        if (absentTypeModelList.size() == 0){
            Toast(getString(R.string.no_absent_type));
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            if (absenceTypePopupWindow == null){
                absenceTypePopupWindow = new ListPopupWindow(NewAddAttendanceActivity.this);
                absenceTypePopupWindow.setAdapter(new AbsentTypeAdapter(absentTypeModelList));
                absenceTypePopupWindow.setWidth(mabsent_view.getWidth());
                absenceTypePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                absenceTypePopupWindow.setAnchorView(findViewById(R.id.line));
                absenceTypePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        absenceTypePopupWindow.dismiss();
                        // Position indexes absentTypeModelList directly, because the adapter's
                        // getItem returns null. Position 0 is the blank model, whose short name
                        // becomes the selection. The choice reaches the record only at save.
                        selectAbsenceType = absentTypeModelList.get(position).getShortName();
                        absence_type.setText(selectAbsenceType);
                    }
                });
                absenceTypePopupWindow.show();
            }else {
                absenceTypePopupWindow.setAnchorView(findViewById(R.id.line));
                absenceTypePopupWindow.setAdapter(new AbsentTypeAdapter(absentTypeModelList));
                absenceTypePopupWindow.show();
            }
        }
    }

    /**
     * Builds the short names in the list's current order, with the blank entry first when present.
     */
    public ArrayList<String> getAbsenceTypeStr(){
        ArrayList<String> result = new ArrayList<>();
        for (AbsentTypeModel a: absentTypeModelList){
            result.add(a.getShortName());
        }
        return result;
    }


    /**
     * changeDay means move to newDate afterwards; save false skips storing and only moves the day
     * when changeDay is set. Storing goes through saveAttendance, possibly after a 12-hour
     * warning.
     */
    private void save( Boolean changeDay,Boolean save,Date newDate){
        if (save){
            // Copies the screen's selections into the record first, so the record is up to date
            // even when the warning dialog delays the save.
            saveType();
            // No check when the setting is off or the day is an absence, since an absence sends no
            // rows.
            if (!over12Check || isCurrentAbsence){
               saveAttendance(changeDay,newDate);
            }else {
                Boolean over12 = false;
                for (AttTime a: attendanceViewData.getInOuts()){
                    // Only pairs with both times set and not flagged deleted are measured.
                    if (!a.getSignIn().equals("") && !a.getSignOut().equals("") && !a.getDelete()){
                        Date signIn = TimeUtils.timeStringToDateNoTimezone(a.getSignIn(),"HHmmss");
                        Date signOut = TimeUtils.timeStringToDateNoTimezone(a.getSignOut(),"HHmmss");
                        float secondsBtw;
                        // A sign-out earlier than the sign-in counts as the next day, adding 24
                        // hours. In 220000 and out 090000 give 11 h, 39600 s, so no warning; in
                        // 070000 and out 193000 give 45000 s, at least 43200, so the warning
                        // shows.
                        if (signIn.compareTo(signOut)<=0){
                            long diff = signOut.getTime()-signIn.getTime();
                            secondsBtw  = diff/1000;
                        }else {
                            long diff = new Date(signOut.getTime()+24*60*60*1000).getTime()-signIn.getTime();
                            secondsBtw  = diff/1000;
                        }
                        if (secondsBtw >= 12*60*60) {
                            over12 = true;
                            break;
                        }
                    }
                }
                if (over12) {
                    // Confirming saves anyway; the other button only closes the dialog and keeps
                    // the edits.
                    alert(getString(R.string.warning), getString(R.string.over_12), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            saveAttendance(changeDay, newDate);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }else {
                    saveAttendance(changeDay, newDate);

                }
            }
        }else {
            // With save false nothing is sent and the edits of the current day are dropped by
            // doChangeDate.
            if (changeDay){
                doChangeDate(newDate);
            }
        }
    }

    /**
     * A reply of "1" turns the check on and anything else turns it off; a failure shows a toast
     * and keeps the previous value.
     */
    private void getOver12Check(){

        AdministrationManager.getManager().getSettingCheck(new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                if (responseObject.toString().equals("1")){
                    over12Check = true;
                }else {
                    over12Check = false;
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                Toast(responseCode,responseObject.toString());
            }
        });

    }

    /**
     * An unlinked claim saves through saveunLinkedAttendance; a linked claim or no claim saves
     * through saveLinkedAttendance.
     */
    private void saveAttendance(Boolean changeDay, Date newDate){
        if (claim != null){
            if (claim.getLinkedToCurrentCustomer()){
                saveLinkedAttendance(attendanceViewData,changeDay,newDate);
            }else {
                saveunLinkedAttendance(attendanceViewData, changeDay, newDate);
            }
        }else {
            saveLinkedAttendance(attendanceViewData,changeDay,newDate);
        }
    }

    /**
     * judgeChanges first raises the dirty flags from the screen. An absent day prompts only on
     * changeData, a present day also on changeTime. The dialog offers save then move, move without
     * saving, or stay.
     */
    private void changeDate(Date newDate){
        judgeChanges();
        if (isCurrentAbsence && changeData){
            alert(getString(R.string.warning), getString(R.string.save_before_switchday), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    save(true,true,newDate);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    save(true,false,newDate);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else if (!isCurrentAbsence && (changeData || changeTime)){
            alert(getString(R.string.warning), getString(R.string.save_before_switchday), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    save(true,true,newDate);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    save(true,false,newDate);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else {
            doChangeDate(newDate);
        }
    }

    /**
     * Resets the dirty flags and header, then loads the new day's record: a month entry whose
     * yyyyMMdd date matches is copied through createNewData, otherwise a blank record is made with
     * the date and ids.
     */
    private void doChangeDate(Date newDate){
        changeData = false;
        changeTime = false;
        currentDate = newDate;
        period.setText(TimeUtils.dateToString(newDate,"MMMM dd, yyyy").toUpperCase());

        if (attendances != null){
            boolean inrange = false;

            for (AttendanceViewData temp : attendances){
                if (temp.getAttDate().equals(TimeUtils.dateToString(currentDate,"yyyyMMdd"))){
                    attendanceViewData = temp;
                    createNewData();
                    inrange= true;
                    break;
                }
            }
            if (!inrange){
                attendanceViewData = new AttendanceViewData();
                attendanceViewData.setAttDate(TimeUtils.dateToString(currentDate,"yyyyMMdd"));
                attendanceViewData.setChildId(childId);
                attendanceViewData.setSiteId(siteId);
            }
            showAttendance();
        }else {
            // Without a month list the current record is kept, only its date changes, and nothing
            // is redrawn.
            attendanceViewData.setAttDate(TimeUtils.dateToString(currentDate,"yyyyMMdd"));
        }

        // The switch listener already updates isCurrentAbsence when showAttendance flips the
        // switch; this line sets it from the record in every case, including the branch that does
        // not redraw.
        isCurrentAbsence = attendanceViewData.getAbsence();
    }

    private int getSignNumber(){
        int numble = 0;
        // For a linked claim or no claim, deleted rows stay in signOperation to carry the removal,
        // so only live rows count. Otherwise every row counts, deleted ones included.
        if (claim == null || claim.getLinkedToCurrentCustomer()){
            for (AttTime temp: signOperation){
                if (!temp.getDelete()){
                    numble ++;
                }
            }
        }else {
            numble = signOperation.size();
        }
        return numble;
    }

    /**
     * Shows the default image first, then requests the child's picture with size argument "100".
     * The reply is expected to contain a comma; the text after the first comma is decoded to a
     * bitmap and clipped with arguments 50 and 25. An empty reply, a null clip result or a failure
     * keeps the default image.
     */
    public void getPicture() {
        profile.setImageDrawable(getResources().getDrawable(R.mipmap.default_user));
        if (!child.getChildPicture().equals("")) {
            UserManager.getManager().getAnyPicture(this, "100", child.getChildPicture(), new ResponseCallback() {
                @Override
                public void onResponse(String responseCode, Serializable responseObject) {
                    String imgStr = responseObject.toString();
                    if (imgStr.equals("")) {
                        profile.setImageResource(R.mipmap.default_user);
                    } else {

                        Bitmap bitmap = ImageUtils.stringToBitmap(imgStr.split(",")[1]);
                        Bitmap resultBitmap = ImageUtils.ClipSquareBitmap( bitmap, 50, 50 / 2);
                        if (resultBitmap != null){
                            profile.setImageBitmap(resultBitmap);
                        }else {
                            profile.setImageResource(R.mipmap.default_user);
                        }
                    }
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String responseCode, Serializable responseObject) {
                    profile.setImageResource(R.mipmap.default_user);
                }
            });
        }
    }

    /**
     * Shows the loading dialog for the request. Disabled types are dropped, and a type equal to
     * newActivity is selected and also added to the record, because processAttendance rebuilds the
     * selection from the record and would otherwise drop it.
     */
    public void getAttendanceTypeList(){
        showLoadingDialog();
        AdministrationManager.getManager().getAttendanceTypeList(new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                ArrayList<AttendanceTypeItem> list = (ArrayList<AttendanceTypeItem>) responseObject;
                attendanceTypeList.clear();


                for (AttendanceTypeItem a: list){
                    if (!a.getDisable()){
                        if (a.getDictValue().equals(newActivity)){
                            selectedAttendanceTypeList.add(a.getDictValue());
                            attendanceViewData.getAttendanceTypes().add(a.getDictValue());
                        }
                        attendanceTypeList.add(a);
                    }
                }
                // An empty result shows the no-types text and skips the redraw.
                if (attendanceTypeList.size() == 0){
                    no_attendance_type.setVisibility(View.VISIBLE);
                    attendance_type_view.setVisibility(View.GONE);
                }else {
                    no_attendance_type.setVisibility(View.GONE);
                    attendance_type_view.setVisibility(View.VISIBLE);
                    showAttendance();
                }
            }
        }, new ResponseCallback() {
            // On failure the no-types text replaces the chip list.
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                Toast(responseCode, responseObject.toString());
                no_attendance_type.setVisibility(View.VISIBLE);
                attendance_type_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps types with status 0, sorts them, adds a blank first entry and redraws. A type equal to
     * newAbsenceType becomes the selection and is written to the record, so showAttendance keeps
     * it.
     */
    public void getAbsenceTypeList(){
        AdministrationManager.getManager().getAbsenceTypeList(new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                ArrayList<AbsentTypeModel> list = (ArrayList<AbsentTypeModel>) responseObject;
                absentTypeModelList.clear();

                for (AbsentTypeModel a: list){
                    if (a.getStatus() == 0){
                        if (a.getShortName().equals(newAbsenceType)){
                            selectAbsenceType = a.getShortName();
                            attendanceViewData.setAbsenceType(selectAbsenceType);
                        }
                        absentTypeModelList.add(a);
                        absenceTypeStr.add(a.getShortName());
                    }
                }

                // String.compareTo is case-sensitive, so upper-case names sort before lower-case
                // ones: "Sick" comes before "absent".
                Collections.sort(absentTypeModelList, new Comparator<AbsentTypeModel>() {
                    @Override
                    public int compare(AbsentTypeModel o1, AbsentTypeModel o2) {
                        return o1.getShortName().compareTo(o2.getShortName());
                    }
                });

                Collections.sort(absenceTypeStr, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                // The blank entry is added only when a real type exists, so a size of 0 still
                // means no types.
                if (absentTypeModelList.size() != 0){
                    AbsentTypeModel n = new AbsentTypeModel();
                    absentTypeModelList.add(0,n);
                    absenceTypeStr.add(0,n.getShortName());
                }
                showAttendance();

            }
        }, new ResponseCallback() {
            // On failure the no-types text replaces the selector.
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                Toast(responseCode, responseObject.toString());
                findViewById(R.id.no_absent_type).setVisibility(View.VISIBLE);
                findViewById(R.id.select_absence_type).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the current record, merged with the screen by saveCurrentData, as a one-item list
     * together with a Tracer holding an app label, the device id, the local IP and the user id.
     */
    public void saveLinkedAttendance(AttendanceViewData attendanceViewData, Boolean changeDay, Date date){
        showLoadingDialog();
        Tracer tracer = new Tracer();
        tracer.setAPP("CareConnect Mobile");
        tracer.setDeviceNumber(DeviceUtils.getDeviceId(this));
        tracer.setIP(DeviceUtils.getLocalIpAddress());
        tracer.setUserId(CacheUtils.getUserId());
        ArrayList<AttendanceViewData> list = new ArrayList<>();
        attendanceViewData = saveCurrentData(attendanceViewData);
        Boolean signOperationChanged = false;
        // A row counts as changed when it is new (id under 3 characters) and has any time, or is
        // stored (id over 3 characters) and flagged changeInout or deleted. A 3-character id
        // matches neither test. Example: id "" with sign-in "090000" counts; id "-000000" counts
        // only when flagged.
        for (AttTime temp : attendanceViewData.getInOuts()){
            if (temp.getTimeId().length() < 3 && (!temp.getSignIn().equals("") || !temp.getSignOut().equals(""))){
                signOperationChanged = true;
                break;
            }else if ((temp.getChangeInout() || temp.getDelete()) && temp.getTimeId().length() > 3){
                signOperationChanged = true;
                break;
            }
        }
        // The result goes on the record as its changeInout flag.
        attendanceViewData.setChangeInout(signOperationChanged);
        list.add(attendanceViewData);
        AttendanceManager.getManager().saveLinkedAttendance(list,tracer, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                // On success with changeDay the screen moves to the given date and reloads the
                // month; otherwise it returns result 1 and finishes.
                dismissLoadingDialog();
                if (changeDay){
                    doChangeDate(date);
                    updateAttendance();
                }else {
                    setResult(1);
                    finish();
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                // Only code "1001" gets its own text. If the message contains "date:", the rest is
                // parsed as a JSON array of yyyyMMdd strings, each shown as MM/dd/yyyy and joined
                // by commas, then a space and the time_overlap_on_date text; two entries give two
                // dates and one comma. A JSON error prints the stack trace and shows no toast.
                if (responseCode.equals("1001")){
                    if (responseObject.toString().contains("date:")){
                        String jsonStr = responseObject.toString().replace("date:","");
                        try {
                            JSONArray array = new JSONArray(jsonStr);
                            String result = "";
                            for (int i = 0; i < array.length(); i++) {
                                result += TimeUtils.dateStringToFormatStringNoTimezone(array.get(i).toString(),"yyyyMMdd","MM/dd/yyyy") + ",";
                            }

                            if (result.substring(result.length() - 1, result.length()).equals(",")){
                                result = result.substring(0,result.length()-1);
                            }
                            result += " " + getString(R.string.time_overlap_on_date);

                            Toast(responseCode,result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Toast(responseCode,getString(R.string.time_overlap));
                    }
                }else {
                    Toast(responseCode, responseObject.toString());
                }
            }
        });
    }


    /**
     * With no claim it returns before the loading dialog. Change detection matches
     * saveLinkedAttendance, except that a stored row flagged deleted but not changeInout does not
     * count.
     */
    public void saveunLinkedAttendance(AttendanceViewData attendanceViewData, Boolean changeDay, Date date){

        if (claim == null){
            return;
        }
        showLoadingDialog();
        attendanceViewData = saveCurrentData(attendanceViewData);

        Boolean signOperationChanged = false;
        for (AttTime temp : attendanceViewData.getInOuts()){
            if (temp.getTimeId().length() < 3 && (!temp.getSignIn().equals("") || !temp.getSignOut().equals(""))){
                signOperationChanged = true;
                break;
            }else if (temp.getChangeInout() && temp.getTimeId().length() > 3){
                signOperationChanged = true;
                break;
            }
        }
        attendanceViewData.setChangeInout(signOperationChanged);

        ArrayList<AttendanceViewData> list = new ArrayList<>();
        // With saveAll the whole month is sent. A record with no date id replaces any month entry
        // on the same date and is appended; a record with an id replaces the month entry with that
        // id in place, and attendances itself is sent. Both paths change attendances before the
        // request.
        if (saveAll){
            if (attendanceViewData.getAttendanceDateId().equals("")){
                for (AttendanceViewData a : attendances){
                    if (a.getAttDate().equals(attendanceViewData.getAttDate())){
                        attendances.remove(a);
                        break;
                    }
                }
                list.addAll(attendances);
                list.add(attendanceViewData);
            }else {
                for (int i = 0; i < attendances.size(); i ++){
                    if (attendances.get(i).getAttendanceDateId().equals(attendanceViewData.getAttendanceDateId())){
                        attendances.set(i,attendanceViewData);
                    }
                }
                list = attendances;
            }
        }else {
            list.add(attendanceViewData);
        }

        // Sent with the claim id; success and failure are handled as in saveLinkedAttendance.
        AttendanceManager.getManager().saveunLinkedAttendance(claim.getClaimId(),list, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                if (changeDay){
                    doChangeDate(date);
                    updateAttendance();
                }else {
                    setResult(1);
                    finish();
                }


            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();

                if (responseCode.equals("1001")){
                    if (responseObject.toString().contains("date:")){
                            String jsonStr = responseObject.toString().replace("date:","");
                        try {
                            JSONArray array = new JSONArray(jsonStr);
                            String result = "";
                            for (int i = 0; i < array.length(); i++) {
                                result += TimeUtils.dateStringToFormatStringNoTimezone(array.get(i).toString(),"yyyyMMdd","MM/dd/yyyy") +  ",";
                            }

                            if (result.substring(result.length() - 1, result.length()).equals(",")){
                                result = result.substring(0,result.length()-1);
                            }
                            result += " " + getString(R.string.time_overlap_on_date);

                            Toast(responseCode,result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        Toast(responseCode,getString(R.string.time_overlap));
                    }
                }else {

                    Toast(responseCode, responseObject.toString());
                }
            }
        });

    }

    /**
     * Reloads attendances after a save that moved the day: by claim id for an unlinked claim, by
     * child, site and month otherwise; with neither a claim nor a child nothing reloads.
     */
    public void updateAttendance(){
        if (claim != null){
            if (claim.getLinkedToCurrentCustomer()){
                getLinkedMonthlyAttendance();
            }else {
                getunLinkedMonthlyAttendance();
            }
        }else {
            if (child != null){
                getLinkedMonthlyAttendance();
            }
        }
    }

    public void getLinkedMonthlyAttendance(){
        showLoadingDialog();

        // The month range, first to last day as yyyyMMdd, comes from the "date" Intent extra
        // rather than currentDate, so it stays on the month the screen was opened with. The reply
        // replaces attendances.
        AttendanceManager.getManager().getLinkedMonthlyAttendance(childId,siteId, TimeUtils.getDateStrForMonthFirst((Date) getIntent().getSerializableExtra("date"), "yyyyMMdd"), TimeUtils.getDateStrForMonthLast((Date) getIntent().getSerializableExtra("date"), "yyyyMMdd"), new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                attendances.clear();
                attendances= (ArrayList<AttendanceViewData>) responseObject;
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                Toast(responseCode,responseObject.toString());
            }
        });

    }


    public void getunLinkedMonthlyAttendance(){

        showLoadingDialog();

        // The claim's attendance data replaces attendances.
        AttendanceManager.getManager().getunLinkedMonthlyAttendance(claim.getClaimId(), new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                ClaimAttendanceInfoResponse result = (ClaimAttendanceInfoResponse) responseObject;
                attendances.clear();
                attendances= result.getAttData();

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String responseCode, Serializable responseObject) {
                dismissLoadingDialog();
                Toast(responseCode,responseObject.toString());
            }
        });
    }


    /**
     * Writes the screen into the given record before a save: date from currentDate, child id
     * passed through StringUtil.addSplit, site, and attendanceTypeChanged set to true.
     */
    private  AttendanceViewData saveCurrentData(AttendanceViewData attendanceViewData){
        attendanceViewData.setAttDate(TimeUtils.dateToString(currentDate,"yyyyMMdd"));
        attendanceViewData.setChildId(StringUtil.addSplit(childId));
        attendanceViewData.setSiteId(siteId);
        attendanceViewData.setAttendanceTypeChanged(true);
        // An absence sends no rows and no types, only the absence type and the comment.
        if (isCurrentAbsence){
            attendanceViewData.setAbsence(true);
            attendanceViewData.setAbsenceType(selectAbsenceType);
            attendanceViewData.getInOuts().clear();
            attendanceViewData.setAttendanceTypes(new ArrayList<>());
            attendanceViewData.setDelete(false);
        }else {
            attendanceViewData.setAbsence(false);
            attendanceViewData.setAbsenceType("");
            ArrayList<String> list = new ArrayList<>();
            // setDelete(false) runs once per selected type, so it clears the delete flag only when
            // at least one type is selected.
            for (String s: selectedAttendanceTypeList){
                list.add(s);
                attendanceViewData.setDelete(false);
            }
            attendanceViewData.setAttendanceTypes(list);
            // Blank rows are dropped before sending. For an unlinked claim every blank row goes;
            // otherwise only blank rows with an id under 3 characters go, so a stored row whose
            // times were cleared is still sent.
            ArrayList<AttTime> removeList = new ArrayList<>();
            for (AttTime a: signOperation){
                if (a.getSignIn().equals("") && a.getSignOut().equals("")){
                    if (claim != null && !claim.getLinkedToCurrentCustomer()){
                        removeList.add(a);
                    }else {
                        if (a.getTimeId().length() < 3){
                            removeList.add(a);
                        }
                    }
                }
            }
            if (removeList.size() > 0){
                for (AttTime removeItem : removeList){
                    signOperation.remove(removeItem);
                }
            }
            // The record's delete flag, which clear sets for an unlinked claim, is reset when any
            // type, row or comment remains.
            if (signOperation.size()>0){
                attendanceViewData.setDelete(false);
            }
            attendanceViewData.setInOuts(signOperation);
        }
        if (comments.getText().toString().length() > 0){
            attendanceViewData.setDelete(false);
        }
        attendanceViewData.setComment(comments.getText().toString());

        return attendanceViewData;
    }

    /**
     * Syncs the switch and the absence type, refreshes the rows, then rebuilds the selection from
     * record types that exist in attendanceTypeList, skipping repeats: record A, A, C against
     * loaded A, B gives A.
     */
    private void processAttendance(){

        absent.setChecked(isCurrentAbsence);

        if (isCurrentAbsence){
            selectAbsenceType = attendanceViewData.getAbsenceType();
        }

        showSignView();

        selectedAttendanceTypeList.clear();
        for (String s : attendanceViewData.getAttendanceTypes()){
            for (AttendanceTypeItem a: attendanceTypeList){
                if (a.getDictValue().equals(s) && !selectedAttendanceTypeList.contains(s)){
                    selectedAttendanceTypeList.add(s);
                }
            }

        }
        attendanceTypeAdapter.updateAttendanceType(attendanceTypeList);

    }



    /**
     * update filters out rows flagged deleted, so they leave the screen here.
     */
    private void showSignView() {
        SignTimeAdapter signTimeAdapter = (SignTimeAdapter) sign_time_view.getAdapter();
        signTimeAdapter.update(signOperation);
    }

    /**
     * After confirmation it builds a new record that keeps the day's id, date and current absence
     * state, replaces attendanceViewData with it and redraws.
     */
    private void clear() {

        alert(getString(R.string.warning), getString(R.string.clear_attendance), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AttendanceViewData temp = new AttendanceViewData();
                temp.setAttendanceDateId(attendanceViewData.getAttendanceDateId());
                temp.setAttDate(attendanceViewData.getAttDate());
                temp.setAbsence(isCurrentAbsence);
                // Clearing an absence empties the absence type but keeps the types and rows.
                if (isCurrentAbsence){
                    selectAbsenceType = "";
                    temp.setAttendanceTypes(attendanceViewData.getAttendanceTypes());
                    temp.setAbsenceType("");
                    temp.setInOuts(attendanceViewData.getInOuts());

                }else {
                    temp.setAbsenceType(selectAbsenceType);
                    selectedAttendanceTypeList = new ArrayList<>();
                    // Linked claim: stored rows (id over 3 characters) are flagged deleted and
                    // changeInout and kept, so the save removes them; unsaved rows are dropped.
                    if (claim != null && claim.getLinkedToCurrentCustomer()){
                        temp.setAttendanceTypes(new ArrayList<>());
                        for (AttTime t : attendanceViewData.getInOuts()){
                            if (t.getTimeId().length() > 3){
                                t.setDelete(true);
                                t.setChangeInout(true);
                                temp.getInOuts().add(t);
                            }
                        }
                    }else if (claim != null){
                        // Unlinked claim: the record itself is flagged deleted, and its types and
                        // rows stay at the new record's defaults.
                        temp.setDelete(true);
                    }
                    else {
                        // No claim: like the linked case, but the rows are not flagged
                        // changeInout.
                        temp.setAttendanceTypes(new ArrayList<>());
                        for (AttTime t : attendanceViewData.getInOuts()) {
                            if (t.getTimeId().length() > 3) {
                                t.setDelete(true);
                                temp.getInOuts().add(t);
                            }
                        }
                    }

                }
                temp.setComment("");
                temp.setAttendanceTypeChanged(true);
                temp.setChildId(StringUtil.addSplit(childId));
                temp.setSiteId(siteId);
                attendanceViewData = temp;
                // The dirty flags are compared with the month's saved record for this date, so
                // moving days after a clear prompts when that day had saved data; a saved record
                // with one in/out sets changeTime.
                AttendanceViewData selectedAttendanceData = null;
                for (AttendanceViewData a : attendances){
                    if (a.getAttDate().equals(attendanceViewData.getAttDate())){
                        selectedAttendanceData = a;
                        break;
                    }
                }
                if (selectedAttendanceData != null){
                    changeData = false;
                    if (selectedAttendanceData.getComment().length() > 0){
                        changeData = true;
                    }
                    if (selectedAttendanceData.getAbsence()){
                        if (selectedAttendanceData.getAbsenceType().length() > 0){
                            changeData = true;
                        }
                    }else {

                        if (selectedAttendanceData.getInOuts().size() > 0){
                            changeTime = true;
                        }else {
                            changeTime = false;
                        }
                        if (selectedAttendanceData.getAttendanceTypes().size() > 0){
                            changeData = true;
                        }
                    }
                }
                showAttendance();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Raises changeData or changeTime when the screen differs from the record; it never clears
     * them.
     */
    private void judgeChanges() {
        if (attendanceViewData == null){
            return;
        }
        // A switch state different from the record's absence flag counts as a data change.
        if ( (!isCurrentAbsence && attendanceViewData.getAbsence())||isCurrentAbsence&& !attendanceViewData.getAbsence()){
            changeData = true;
        }else {
            if (isCurrentAbsence) {
                if (!selectAbsenceType.equals(attendanceViewData.getAbsenceType())) {
                    changeData = true;
                }
            } else {
                changeAttendanceType();

                for (AttTime temp: attendanceViewData.getInOuts()){
                    // New rows still without any id that hold a time count as a time change; rows
                    // given the "-000000" id by createNewData do not match here.
                    if ((temp.getTimeId() == null || temp.getTimeId().equals("") )&& (!temp.getSignIn().equals("") || !temp.getSignOut().equals(""))){
                        changeTime = true;
                    }
                }
            }
        }
        // Any comment edit counts, comparing the record's comment with the text box.
        if (!attendanceViewData.getComment().equals(comments.getText().toString())){
            changeData = true;
        }
    }

    /**
     * Equal sizes with every selected value present means unchanged: A, B against B, A is
     * unchanged, while A against A, B is changed by size.
     */
    public void changeAttendanceType(){
        if (selectedAttendanceTypeList.size() == attendanceViewData.getAttendanceTypes().size()){
            for (String s:selectedAttendanceTypeList){
                if (!attendanceViewData.getAttendanceTypes().contains(s)){
                    changeData = true;
                    break;
                }
            }
        }else{
            changeData = true;
        }
    }

    /**
     * Copies only the active side: an absence stores the absence type and leaves the types, a
     * present day stores a new copy of the selection and leaves the absence type.
     */
    private void saveType(){
        if (isCurrentAbsence) {
            attendanceViewData.setAbsenceType(selectAbsenceType);
        }else {
            ArrayList<String> list = new ArrayList<>();
            for (String s: selectedAttendanceTypeList){
                list.add(s);
            }
            attendanceViewData.setAttendanceTypes(list);
        }
    }


    /**
     * Lists rows from its own copy holding only rows not flagged deleted; positions index that
     * copy, not signOperation.
     */
    class SignTimeAdapter extends RecyclerView.Adapter{
        List<AttTime> timeList;

        public SignTimeAdapter(List<AttTime> timeList) {
            ArrayList<AttTime> newTimeList = new ArrayList<>();
            for (AttTime a : timeList){
                if (!a.getDelete()){
                    newTimeList.add(a);
                }
            }
            this.timeList = newTimeList;
        }

        /**
         * Called through showSignView; refiltering happens only here and in the constructor.
         */
        public void update(List<AttTime> timeList) {
            ArrayList<AttTime> newTimeList = new ArrayList<>();
            for (AttTime a : timeList){
                if (!a.getDelete()){
                    newTimeList.add(a);
                }
            }
            this.timeList = newTimeList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NewAddAttendanceActivity.this).inflate(R.layout.view_holder_attendance_time_new,parent,false);
            return new SignTimeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SignTimeViewHolder)holder).bindView(timeList.get(position),position);
        }

        @Override
        public int getItemCount() {
            return timeList.size();
        }

        class SignTimeViewHolder extends RecyclerView.ViewHolder{
            TextView select_in_time;
            ImageView close_in;
            TextView select_out_time ;
            ImageView close_out;
            ImageView delete;

            public SignTimeViewHolder(@NonNull View itemView) {
                super(itemView);
                select_in_time = itemView.findViewById(R.id.select_in_time);
                close_in = itemView.findViewById(R.id.close_in);
                select_out_time = itemView.findViewById(R.id.select_out_time);
                close_out = itemView.findViewById(R.id.close_out);
                delete = itemView.findViewById(R.id.delete);
            }

            /**
             * Times are stored as HHmmss and shown as hh:mm a, so "140500" shows as 02:05 PM. A
             * close icon appears only beside a time that is set.
             */
            public void bindView(AttTime time, int count){

                if (time.getSignIn().equals("")){
                    close_in.setVisibility(View.GONE);
                    select_in_time.setText("");
                }else {
                    close_in.setVisibility(View.VISIBLE);
                    select_in_time.setText(TimeUtils.dateStringToFormatStringNoTimezone(time.getSignIn(),"HHmmss","hh:mm a"));
                }

                if (time.getSignOut().equals("")){
                    close_out.setVisibility(View.GONE);
                    select_out_time.setText("");
                }else {
                    close_out.setVisibility(View.VISIBLE);
                    select_out_time.setText(TimeUtils.dateStringToFormatStringNoTimezone(time.getSignOut(),"HHmmss","hh:mm a"));
                }

                // Opens the time picker for this row's sign-in. An empty sign-in presets the
                // picker to the current clock time on currentDate's day; a set one presets the
                // stored time.
                select_in_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comments.clearFocus();
                        mdate_picker_view.setVisibility(View.VISIBLE);
                        inOrOut = true;
                        currentTime = time;

                        picker_title.setText(R.string.time_picker);
                        picker.setVisibility(View.GONE);
                        timePicker.setVisibility(View.VISIBLE);
                        if (currentTime.getSignIn() == null || currentTime.getSignIn().equals("")){
                            Date now = new Date();
                            now.setYear(currentDate.getYear());
                            now.setMonth(currentDate.getMonth());
                            now.setDate(currentDate.getDate());
                            timePicker.updateTime(now);
                        }else {
                            timePicker.updateTime(TimeUtils.timeStringToDateNoTimezone(currentTime.getSignIn(),"HHmmss"));
                        }
                    }
                });

                // Same as the sign-in handler, for sign-out.
                select_out_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        comments.clearFocus();
                        mdate_picker_view.setVisibility(View.VISIBLE);
                        inOrOut = false;
                        currentTime = time;
                        picker_title.setText(R.string.time_picker);
                        picker.setVisibility(View.GONE);
                        timePicker.setVisibility(View.VISIBLE);
                        if (currentTime.getSignOut() == null || currentTime.getSignOut().equals("")){
                            Date now = new Date();
                            now.setYear(currentDate.getYear());
                            now.setMonth(currentDate.getMonth());
                            now.setDate(currentDate.getDate());
                            timePicker.updateTime(now);
                        }else {
                            timePicker.updateTime(TimeUtils.timeStringToDateNoTimezone(currentTime.getSignOut(),"HHmmss"));
                        }
                    }
                });

                // Clears the sign-in. A row with an id is flagged changed; for no claim, a linked
                // claim or a child, a row with a non-empty id and no sign-out left is also flagged
                // deleted.
                close_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time.setSignIn("");
                        if (time.getTimeId() != null && !time.getTimeId().equals("")){
                            changeTime = true;
                            time.setChangeInout(true);
                        }
                        if (claim == null || (claim != null && claim.getLinkedToCurrentCustomer()) || child != null ){
                            if (!time.getTimeId().equals("") && (time.getSignOut() == null||time.getSignOut().equals(""))){
                                time.setDelete(true);
                                time.setChangeInout(true);
                            }
                        }
                        attendanceViewData.setInOuts(signOperation);
                        // notifyDataSetChanged redraws this adapter's current copy, so a row just
                        // flagged deleted stays on screen until showSignView refilters.
                        notifyDataSetChanged();
                    }
                });

                // Mirror of close_in for the sign-out.
                close_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        time.setSignOut("");
                        if (time.getTimeId() != null && !time.getTimeId().equals("")){
                            changeTime = true;
                            time.setChangeInout(true);
                        }
                        if ((claim != null && claim.getLinkedToCurrentCustomer()) || child != null ||  claim == null){
                            if (!time.getTimeId().equals("") && (time.getSignIn() == null||time.getSignIn().equals(""))){
                                time.setDelete(true);
                                time.setChangeInout(true);
                            }
                        }
                        attendanceViewData.setInOuts(signOperation);
                        notifyDataSetChanged();
                    }
                });

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a row with an id, outside the unlinked-claim case, a deleted,
                        // changed copy with the same id and times is appended to signOperation so
                        // the save sends the removal; the adapter never shows it because it is
                        // flagged deleted. The original row then leaves both lists.
                        if (((claim != null && claim.getLinkedToCurrentCustomer()) || child != null || claim == null) && time.getTimeId() != null && !time.getTimeId().equals("")){

                            AttTime temp = new AttTime();
                            temp.setDelete(true);
                            temp.setChangeInout(true);
                            temp.setTimeId(time.getTimeId());
                            temp.setSignIn(time.getSignIn());
                            temp.setSignOut(time.getSignOut());
                            signOperation.add(temp);
                        }
                        if (time.getTimeId() != null && !time.getTimeId().equals("")){
                            changeTime = true;
                        }
                        timeList.remove(time);
                        signOperation.remove(time);
                        attendanceViewData.setInOuts(signOperation);
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * Chips for attendance types; updateAttendanceType takes the list by reference and redraws.
     */
    class AttendanceTypeAdapter extends RecyclerView.Adapter{

        List<AttendanceTypeItem> attendanceTypeList;

        public AttendanceTypeAdapter(List<AttendanceTypeItem> attendanceTypeList) {
            this.attendanceTypeList = attendanceTypeList;
        }

        public void updateAttendanceType(List<AttendanceTypeItem> attendanceTypeList){
            this.attendanceTypeList = attendanceTypeList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(NewAddAttendanceActivity.this).inflate(R.layout.view_holder_attendance_type,parent,false);
            return new AttendanceTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((AttendanceTypeViewHolder)holder).bindView(attendanceTypeList.get(position));
        }

        @Override
        public int getItemCount() {
            if (attendanceTypeList == null){
                return 0;
            }
            return attendanceTypeList.size();
        }

        class AttendanceTypeViewHolder extends RecyclerView.ViewHolder{
            TextView name;

            public AttendanceTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
            }
            /**
             * A chip is highlighted when its value is in selectedAttendanceTypeList. The field is
             * read at bind and click time, so the new list that clear assigns is picked up. A tap
             * toggles the value and redraws all chips.
             */
            public void bindView(AttendanceTypeItem type){
                name.setText(type.getDictValue());

                if (selectedAttendanceTypeList != null && selectedAttendanceTypeList.contains(type.getDictValue())){
                    name.setTextColor(getResources().getColor(R.color.white));
                    name.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(NewAddAttendanceActivity.this,R.color.color_theme)));
                }else {
                    name.setTextColor(getResources().getColor(R.color.color4A));
                    name.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(NewAddAttendanceActivity.this,R.color.color_background)));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedAttendanceTypeList.contains(type.getDictValue())){
                            selectedAttendanceTypeList.remove(type.getDictValue());
                        }else {
                            selectedAttendanceTypeList.add(type.getDictValue());
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

    }



    /**
     * Minimal ListAdapter for the absence popup. Observer registration does nothing, so
     * updateAbsenceType changes the list without telling the popup; showAbsenceTypePopupWindow
     * sets a new adapter on each later open instead.
     */
    class AbsentTypeAdapter implements ListAdapter {

        List<AbsentTypeModel> absentTypeList;

        public AbsentTypeAdapter(List<AbsentTypeModel> absentTypeList) {
            this.absentTypeList = absentTypeList;
        }

        public void updateAbsenceType(List<AbsentTypeModel> absentTypeList){
            this.absentTypeList = absentTypeList;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public int getCount() {
            if (absentTypeList == null) return 0;
            return absentTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the popup's click handler reads absentTypeModelList by position
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row view on every call; convertView is not reused.
            AbsenceTypeViewHolder v = new AbsenceTypeViewHolder(NewAddAttendanceActivity.this);
            v.bindView(absentTypeList.get(position));
            return v;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Row view for one absence type, inflated into itself; bindView ignores a null model.
         */
        class AbsenceTypeViewHolder extends LinearLayout {
            TextView name;

            public AbsenceTypeViewHolder(Context context) {
                super(context);
                LayoutInflater.from(context).inflate(R.layout.view_holder_popup_item_absenttype, this);
                name = (TextView) findViewById(R.id.name);
            }

            public void bindView(AbsentTypeModel absence) {
                if (absence == null ){
                    return;
                }
                name.setText(absence.getShortName());
            }
        }
    }

    /**
     * Gives every item a top offset of spacing pixels and no left or right offset; with the 5 dp
     * value from init at density 3.0 that is 15 px.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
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
            int position = parent.getChildAdapterPosition(view);
            int column = position%spanCount;

            outRect.left = 0;
            outRect.right = 0;
            outRect.top = spacing;
        }
    }

    /**
     * Request 1 comes from edit_attendance_type and request 2 from edit_absence_type. Only result
     * code 1 is handled, and then data is expected to be non-null. The reload follows the same
     * claim rule as onCreate, and the returned value is matched in the reloaded list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1){
            newActivity = data.getStringExtra("attendanceType");
            if (claim == null || claim.getLinkedToCurrentCustomer()){
                getAttendanceTypeList();
            }
        }else if(requestCode == 2 && resultCode == 1){
            newAbsenceType  = data.getStringExtra("absentType");
            if (claim == null || claim.getLinkedToCurrentCustomer()){
                getAbsenceTypeList();
            }

        }
    }

}
