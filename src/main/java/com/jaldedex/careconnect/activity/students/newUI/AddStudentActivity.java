/*
 * Collects a new child's details in a form and saves them through a chain of network calls.
 * onCreate loads the program list, makes sure a current site is cached, and loads child statuses.
 * The filter view, gender popup and date picker write both the visible text fields and the
 * selectedProgram, currentClassroom and selectedStatus fields. Submit validates the form, creates
 * a family when none was passed in, creates or updates the child, then creates its care record,
 * posts ChangeStudentEvent and finishes. familyId and childId keep the ids returned by earlier
 * responses, so a repeated submit after a failure goes on from the step that failed.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.ClassroomAdapter;
import com.jaldedex.careconnect.adapter.ProgramAdapter;
import com.jaldedex.careconnect.adapter.StatusAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.event.ccm.ChangeStudentEvent;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.student.CareCalendarInfoNew;
import com.jaldedex.careconnect.newModel.student.CareScheduleInfoNew;
import com.jaldedex.careconnect.newModel.student.ChildReturnType;
import com.jaldedex.careconnect.newModel.student.ChildStatus;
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

import org.greenrobot.eventbus.EventBus;

public class AddStudentActivity extends BaseActivity {
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.program)
    TextView program;
    @BindView(R.id.classroom)
    TextView classroom;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.date_picker)
    LinearLayout picker_container;
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;

    /**
     * Created on first use in showFilterView and then reused for the program, classroom and status
     * lists; each open swaps in a new adapter and callback.
     */
    FilterView filterView;
    @BindView(R.id.content_view)
    RelativeLayout content_view;

    MMddyyyyDatePicker picker;
    /**
     * Date the picker opens on. It holds the last confirmed pick and is reset to now when the DOB
     * is cleared; submit reads the dob text, not this field.
     */
    Date currentDate = new Date();

    /**
     * Replaced wholesale by the getProgramList response; it stays empty until that call succeeds.
     */
    ArrayList<CustomerProgram> programList = new ArrayList<>();
    CustomerProgram selectedProgram = null;

    ArrayList<String> tags = new ArrayList<>();

    /**
     * Comes from the "childStatus" intent extra or from getAllStatus. The getAllStatus path keeps
     * only statuses that are not disabled.
     */
    ArrayList<ChildStatus> childStatuses = new ArrayList<>();
    /**
     * Set by getAllStatus to the status whose dict value is "1". When the statuses come from the
     * intent extra it stays null until the user picks one, and createOrUpdateChild then sends "1".
     */
    ChildStatus selectedStatus = null;

    Boolean changedData = false;
    /**
     * Empty means no family exists yet, so submit must create one first. It is filled from the
     * intent or from the createFamily response.
     */
    String familyId  = "";
    /**
     * Empty until the first child save succeeds. After that, later submits send it as "Id".
     */
    String childId = "";
    /**
     * Read from GlobalDataUtil. It supplies the classroom list and the provider id and name for
     * the care record. createOrUpdateChild does nothing while it is null.
     */
    SiteAndClassroom currentSite;
    Classroom currentClassroom;
    ChildReturnType child;

    View popupView;
    PopupWindow popupWindow;


    @OnClick({
            R.id.back,
            R.id.dob_view,
            R.id.close_dob,
            R.id.cancel_picker,
            R.id.done_picker,
            R.id.gender_view,
            R.id.program_view,
            R.id.classroom_view,
            R.id.status_view,
            R.id.date_picker_view,
            R.id.submit,
    })
    public void onClick(View view) {
        // Only cancel, done, overlay and submit are guarded against fast double clicks. The other
        // buttons act on every tap.
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.close_dob:
                // Clearing the DOB also resets the picker's date to today and hides the clear
                // button. An empty dob text makes checkContent fail again.
                dob.setText("");
                currentDate = new Date();
                findViewById(R.id.close_dob).setVisibility(View.GONE);
                break;
            case R.id.cancel_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_picker)){
                   date_picker_view.setVisibility(View.GONE);
                }
                break;
            case R.id.done_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_picker)){
                    date_picker_view.setVisibility(View.GONE);
                    // Reads the picked date before formatting, so currentDate always matches what
                    // the dob field shows.
                    currentDate = picker.getCurrentDate();
                    Date today = new Date();
                    int months = TimeUtils.getDifferMonth(currentDate, today);
                    // Splits the month count from TimeUtils.getDifferMonth into years and months.
                    // For example, 27 months gives year 2 and month 3, shown as "MM/dd/yyyy (2" +
                    // yr + "3" + mth + ")".
                    int year = months / 12;
                    int month = months % 12;
                    dob.setText(TimeUtils.dateToString(currentDate, "MM/dd/yyyy") + " (" +
                    year + getString(R.string.yr)+month + getString(R.string.mth) + ")");
                    findViewById(R.id.close_dob).setVisibility(View.VISIBLE);
                }
                break;
            // Tapping the dimmed area around the picker closes it without keeping the spinner's
            // date.
            case R.id.date_picker_view:
                if (!ButtonUtil.isFastDoubleClick(R.id.date_picker_view)){
                    date_picker_view.setVisibility(View.GONE);
                }
                break;
            case R.id.dob_view:
                showDob();
                break;
            case R.id.program_view:
                showFilterView("program");
                break;
            case R.id.classroom_view:
                showFilterView("classroom");
                break;
            case R.id.gender_view:
                showGender();
                break;
            case R.id.status_view:
                showFilterView("status");
                break;
            case R.id.submit:
                if (!ButtonUtil.isFastDoubleClick(R.id.submit)){
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a familyId extra, the child is added to that family and the createFamily step is
        // skipped.
        if (getIntent().hasExtra("familyId")){
            familyId = getIntent().getStringExtra("familyId");
        }
        getProgramList();
        currentSite = GlobalDataUtil.getCurrentSite();
        // No cached site yet: the callback re-reads the cache after the fetch and closes the
        // screen with a network error if it is still empty.
        if (currentSite == null){
            getSiteAndClassroomList(new Block() {
                @Override
                public void doSomething() {
                    dismissLoadingDialog();
                    currentSite = GlobalDataUtil.getCurrentSite();
                    if (currentSite == null){
                        alert(getString(R.string.str_net_error));
                        AddStudentActivity.this.finish();
                    }
                }
            });
        }
        // An empty status list from the extra is treated like a missing one and triggers a fetch.
        if (getIntent().hasExtra("childStatus")){
            childStatuses = (ArrayList<ChildStatus>) getIntent().getSerializableExtra("childStatus");
            if (childStatuses.size() == 0){
                getAllStatus();
            }
        }else {
            getAllStatus();
        }
    }
    private void back(){
        // Asks for confirmation before discarding any entered data. Choosing the cancel button
        // only dismisses the dialog and keeps the form open.
        if (hasChangedData()){
            alert(getString(R.string.warning),
                    getString(R.string.cancel_add_family),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AddStudentActivity.this.finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }else {
            AddStudentActivity.this.finish();
        }
    }

    private boolean hasChangedData(){
        if (first_name.getText().length() > 0) return true;
        if (last_name.getText().length() > 0) return true;
        if (gender.getText().length() > 0) return true;
        if (dob.getText().length() > 0) return true;
        if (program.getText().length() > 0) return true;
        if (classroom.getText().length() > 0) return true;
        // The default status has dict value "1", so only a different chosen status counts as an
        // edit.
        if (selectedStatus != null && !selectedStatus.getDictValue().equals("1")) return true;
        if (notes.getText().length() > 0) return true;
        return false;
    }

    @Override
    public int onLayout() {
        return R.layout.activity_add_student;
    }

    /**
     * Checks fields in order and shows a toast for the first one that fails only. Gender,
     * classroom, status and notes are optional.
     */
    private boolean checkContent(){
        if (first_name.getText().toString().trim().length() == 0){
            Toast(getString(R.string.first_name_null));
            return false;
        }
        if (last_name.getText().toString().trim().length() == 0){
            Toast(getString(R.string.last_name_null));
            return false;
        }

        // Checks the displayed text, which done_picker fills and close_dob empties.
        if (dob.getText().length() == 0){
            Toast(getString(R.string.dob_null));
            return false;
        }

        if (selectedProgram == null){
            Toast(getString(R.string.program_null));
            return false;
        }

        return true;
    }

    private void submit(){
        if (checkContent()){
            // Family creation runs only while familyId is empty. Once a family has been created, a
            // retried submit goes straight to saving the child.
            if (familyId.length() > 0){
                createOrUpdateChild();
            }else {
                createFamily();
            }
        }
    }

    private void createFamily(){
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerId", CacheUtils.getCustomerId());
        StudentManager.getManager().createOrUpdateFamily(params, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                // The response body's string form is taken as the new family id. It is stored
                // before the child call, so a failing child save does not create a second family
                // on retry.
                familyId = data.toString();
                dismissLoadingDialog();
                createOrUpdateChild();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    private void createOrUpdateChild(){
        // Returns without a message or a loading dialog if no site has been loaded.
        if (currentSite == null){
            return;
        }
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        // Converts the displayed MM/dd/yyyy date into the yyyy-MM-dd form that the request sends.
        params.put("DateOfBirth", TimeUtils.dateStringToFormatStringNoTimezone(dob.getText().toString(), "MM/dd/yyyy", "yyyy-MM-dd"));
        params.put("FamilyId", familyId);
        params.put("FirstName", first_name.getText().toString().trim());
        params.put("LastName", last_name.getText().toString().trim());
        params.put("CustomerId", CacheUtils.getCustomerId());
        // Maps the displayed, localized gender text back to a one-letter code, for example the
        // male string gives "M". An unset gender is sent as an empty string.
        if (gender.getText().toString().equals(getString(R.string.female))){
            params.put("Gender", "F");
        }else if (gender.getText().toString().equals(getString(R.string.male))){
            params.put("Gender", "M");
        }else if (gender.getText().toString().equals(getString(R.string.other))){
            params.put("Gender", "O");
        }else {
            params.put("Gender", "");
        }
        params.put("Note", notes.getText().toString());
        // With no selection, status "1" is sent.
        if (selectedStatus !=  null){
            params.put("Status", selectedStatus.getDictValue());
        }else {
            params.put("Status", "1");
        }
        // A child saved by an earlier submit is updated by its id rather than created again.
        if (childId.length() > 0){
            params.put("Id", childId);
        }
        StudentManager.getManager().createOrUpdateChild(familyId, params, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                // Storing the child id before the care call means that if the care call fails, the
                // next submit updates this same child and then retries the care step.
                childId = data.toString();
                HashMap<String, Object> params = new HashMap<>();
                params.put("ChildId", childId);
                params.put("FamilyId", familyId);
                // Sends the program's display name from the text field, not an id from
                // selectedProgram.
                params.put("Program", program.getText().toString());
                params.put("ProviderId", currentSite.getId());
                params.put("CustomerId", CacheUtils.getCustomerId());
                params.put("ProviderName", currentSite.getName());
                // Classroom is optional, so ClassroomName is left out when none was picked.
                if (currentClassroom != null){
                    params.put("ClassroomName", currentClassroom.getName());
                }
                // The weekly day and hour limits are sent as zero.
                params.put("MaxDaysPerWeek", 0);
                params.put("MaxHoursPerWeek", 0);
                params.put("VMaxHoursPerWeek", 0);
                params.put("VMaxDaysPerWeek", 0);
                // Builds one care calendar holding one schedule entry, both with calendar type
                // "2". The calendar is converted with toJson and sent as a one-item list.
                CareCalendarInfoNew careCalendarInfo = new CareCalendarInfoNew();
                careCalendarInfo.setCalendarType("2");
                careCalendarInfo.setWeeklySchedule(62);
                ArrayList<CareScheduleInfoNew> scheduleList = new ArrayList<>();
                CareScheduleInfoNew careScheduleInfoNew = new CareScheduleInfoNew();
                careScheduleInfoNew.setCalendarType("2");
                scheduleList.add(careScheduleInfoNew);
                careCalendarInfo.setCareScheduleInfo(scheduleList);
                ArrayList<Object> calendarInfoList = new ArrayList<>();
                calendarInfoList.add(careCalendarInfo.toJson());
                params.put("CareCalendarInfo", calendarInfoList);

                StudentManager.getManager().createOrUpdateCare(familyId, childId, params, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable data) {
                        // The loading dialog shown in createOrUpdateChild stays up across both
                        // requests and is dismissed only here or in one of the two failure
                        // callbacks.
                        dismissLoadingDialog();
                        Toast(msg, getString(R.string.save_success));
                        // Notifies EventBus subscribers that student data changed, then closes the
                        // form.
                        EventBus.getDefault().post(new ChangeStudentEvent());
                        AddStudentActivity.this.finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable data) {
                        dismissLoadingDialog();
                        Toast(msg, data.toString());
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                Toast(msg, data.toString());
            }
        });
    }

    private void showFilterView(String type){
        // The filter view is added once to content_view, filling it, and later calls only change
        // its data and visibility.
        if (filterView == null){
            filterView = new FilterView(this, null, getString(R.string.please_select), false, false);
            filterView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            content_view.addView(filterView);
        }

        if (type.equals("program")){
            // A null item leaves the current program selected but still hides the list.
            filterView.updateData(new ProgramAdapter(), programList, selectedProgram, false, new ViewClickCallback() {
                @Override
                public void click(Object item) {
                    super.click(item);
                    if (item != null){
                        selectedProgram = (CustomerProgram) item;
                        program.setText(selectedProgram.getProgramName());
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        }else if (type.equals("classroom")){
            // Without a site the classroom list is not shown at all. The filter view keeps
            // whatever visibility it had.
            if (currentSite == null) return;
            filterView.updateData(new ClassroomAdapter(), currentSite.getOnlyClassrooomList(), currentClassroom, false, new ViewClickCallback() {
                @Override
                public void click(Object item) {
                    super.click(item);
                    if (item != null){
                        currentClassroom = (Classroom) item;
                        classroom.setText(currentClassroom.getName());
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        }else if (type.equals("status")){
            // The list offered here is whatever childStatuses holds at the time, so it can be
            // empty if the status fetch has not yet returned or has failed.
            filterView.updateData(new StatusAdapter(), childStatuses, selectedStatus, false, new ViewClickCallback() {
                @Override
                public void click(Object item) {
                    super.click(item);
                    if (item != null){
                        selectedStatus = (ChildStatus) item;
                        status.setText(selectedStatus.getDisplayName());
                    }
                    filterView.setVisibility(View.GONE);
                }
            });
        }
        // Shown after the adapter and callback are set, so the view opens on the list that was
        // just chosen.
        filterView.setVisibility(View.VISIBLE);
    }

    public void getProgramList(){
        // This loading dialog and the one from getSiteAndClassroomList are both dismissed in their
        // own callbacks.
        showLoadingDialog();
        StudentManager.getManager().getProgramList(new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                programList = (ArrayList<CustomerProgram>) data;
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                dismissLoadingDialog();
                // On failure programList stays empty, and the program picker then has nothing to
                // offer.
                Toast(msg, data.toString());
            }
        });
    }

    private void showGender(){
        // A new popup view and window are built on every open. The listeners dismiss through the
        // popupWindow field, which points at the newest window.
        popupView = View.inflate(this, R.layout.popup_window_gender, null);
        popupView.findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.male));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.female));
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.other));
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's background area closes it without changing the gender.
        popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Consume touches so they don't reach the views behind the popup
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Anchored to content_view at the bottom, spanning the full width.
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private void getAllStatus(){
        StudentManager.getManager().getChildStatus(new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                // The list is rebuilt in place, so the same list object stays in use.
                childStatuses.clear();
                for (ChildStatus childStatus : (ArrayList<ChildStatus>) data){
                    if (!childStatus.isDisable()){
                        childStatuses.add(childStatus);
                    }
                    // This check runs for every status, disabled ones included. If several have
                    // dict value "1", the last one wins.
                    if (childStatus.getDictValue().equals("1")){
                        selectedStatus = childStatus;
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable data) {
                // A failed status fetch is only logged. childStatuses keeps its previous contents
                // and no message is shown to the user.
                Log.i("TAG", "onResponse: "+data);
            }
        });
    }

    private void showDob(){
        // The picker is built on the first open and kept inside picker_container. Its constructor
        // date is then overridden by show(currentDate) on every open.
        if (picker == null){
            if (dob.getText() == null || dob.getText().equals("")){
                picker = new MMddyyyyDatePicker(this, null, new Date());
            }else {
                picker = new MMddyyyyDatePicker(this, null, TimeUtils.timeStringToDateNoTimezone(dob.getText().toString(), "MM/dd/yyyy"));
            }
            picker_container.addView(picker);
        }
        // Opens on the last confirmed date, or on today if nothing was picked or the DOB was
        // cleared.
        picker.show(currentDate);

        date_picker_view.setVisibility(View.VISIBLE);
    }
}
