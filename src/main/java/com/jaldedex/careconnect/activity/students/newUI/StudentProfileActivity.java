/*
 * Shows and edits one child's profile screen: the child's own fields, its siblings, family
 * contacts and care schedules, plus photo upload, deletion and phone calls to contacts. The child
 * id comes from the launching intent. Three independent server requests then fill the screen:
 * getChildDetail feeds showChild; getFamilyInfo feeds showSiblings and showContacts, which sends
 * one getParentDetail request per contact; getSchedules feeds showCares. Names, birth date,
 * gender, notes and status stay in their views until save() rebuilds a request map from them. The
 * four tag lists are edited in a separate screen and written back onto the shared child object in
 * onActivityResult, which also uses the request-code fields to pick what to reload. Several
 * actions need the family to be loaded first and, when it is not, request it again and return
 * instead of acting.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.library.flowlayout.FlowLayoutManager;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.adapter.StatusAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.camera.CameraUtil;
import com.jaldedex.careconnect.event.ccm.ChangeStudentEvent;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.newModel.student.BasicFamilyInfoResponseModel;
import com.jaldedex.careconnect.newModel.student.CareCalendarInfoNew;
import com.jaldedex.careconnect.newModel.student.CareInfoNew;
import com.jaldedex.careconnect.newModel.student.CareScheduleInfoNew;
import com.jaldedex.careconnect.newModel.student.ChildReturnType;
import com.jaldedex.careconnect.newModel.student.ChildStatus;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;
import com.jaldedex.careconnect.newModel.student.FamilyMemberFieldReturnType;
import com.jaldedex.careconnect.newModel.student.GetChildDetailsNewResponseModel;
import com.jaldedex.careconnect.newModel.student.GetParentDetailsNewResponseModel;
import com.jaldedex.careconnect.newModel.student.ParentRelation;
import com.jaldedex.careconnect.newModel.student.ParentReturnType;
import com.jaldedex.careconnect.student.listeners.InviteMethodClickListener;
import com.jaldedex.careconnect.student.model.InviteMethodsModel;
import com.jaldedex.careconnect.student.views.InviteParentDialog;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.FilterView;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;
import com.jaldedex.careconnect.view.MyDividerItemDecoration;
import com.jaldedex.careconnect.view.SpacingItemDecoration;

import io.alterac.blurkit.BlurKit;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The list adapters and their view holders are inner classes so they can read activity state
 * directly (childId, family, parentA, parentB). They can also start sub-screens whose results come
 * back to this activity's onActivityResult.
 */
public class StudentProfileActivity extends BaseActivity {
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.view_all)
    LinearLayout view_all;
    @BindView(R.id.siblings_list)
    RecyclerView siblings_list;
    @BindView(R.id.picker_view)
    RelativeLayout picker_view;
    @BindView(R.id.date_picker)
    LinearLayout date_picker;
    /**
     * Date the birth-date picker opens at. It starts as now, becomes the stored birth date in
     * showChild, and becomes the picked date when done is tapped.
     */
    Date currentDate = new Date();
    /**
     * Created lazily by selectDob and reused afterwards, so it is null until the birth date row is
     * first tapped.
     */
    MMddyyyyDatePicker picker;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.contacts_list)
    RecyclerView contacts_list;
    @BindView(R.id.medication_list)
    RecyclerView medication_list;
    @BindView(R.id.diet_restrictions_list)
    RecyclerView diet_restrictions_list;
    @BindView(R.id.tags_list)
    RecyclerView tags_list;
    /**
     * These three adapters are attached once in setRecycler and later receive whole lists through
     * update(). The four tag lists instead get a new MyTagAdapter each time showChild runs.
     */
    ContactAdapter contactAdapter = new ContactAdapter();
    SiblingAdapter siblingAdapter = new SiblingAdapter();
    @BindView(R.id.schedules_list)
    RecyclerView schedules_list;
    @BindView(R.id.allergies_list)
    RecyclerView allergies_list;
    ScheduleAdapter scheduleAdapter = new ScheduleAdapter();
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.profile_txt)
    TextView profile_txt;
    /**
     * Id of the child on display, taken from either launch extra. While it stays empty,
     * getChildDetail and getFamilyInfo return without sending a request.
     */
    String childId = "";
    /**
     * Full record of the child, set from the child extra or replaced by getChildDetail. Its tag
     * lists are also the working copy that the tag editors write into and that saveInfo reads
     * back.
     */
    ChildReturnType child;
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.dob)
    TextView dob;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.notes)
    EditText notes;
    @BindView(R.id.goto_top)
    LinearLayout goto_top;
    /**
     * Created on first use by showFilterView and kept inside content_view; it is hidden and shown
     * again rather than rebuilt.
     */
    FilterView filterView;
    /**
     * Shared by the gender, phone and camera popups. Each builds a new window into this field, and
     * every dismiss handler closes whatever window the field holds when it runs.
     */
    PopupWindow popupWindow;
    View popupView;
    /**
     * Result of getFamilyInfo, null until that request succeeds. save, addContact, addSibling and
     * addSchedule need its family id, and while it is null they re-request it instead of
     * proceeding.
     */
    BasicFamilyInfoResponseModel family;
    /**
     * Request codes passed to startActivityForResult; onActivityResult matches on them to decide
     * what to reload, so every code must stay distinct from the others.
     */
    static int CHOOSE_CAMERA = 1;
    static int CHOOSE_PHOTO = 2;
    static int ADD_CONTACT = 3;
    static int ADD_SIBLING = 4;
    static int ADD_SCHEDULE = 5;
    static int EDIT_ALLERGIES = 6;
    static int EDIT_MEDICATION = 7;
    static int EDIT_DIET_RESTRICTION = 8;
    static int EDIT_TAG = 9;
    static int EDIT_CONTACT = 16;
    static int EDIT_SIBLING = 17;
    static int EDIT_SCHEDULE = 18;
    /**
     * Host for the lazily added FilterView and the anchor view for the bottom popups.
     */
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    /**
     * Receives the blurred copy of the child's own photo from showPicture when it is called with
     * currentUser true.
     */
    @BindView(R.id.background_img)
    ImageView background_img;
    @BindView(R.id.title)
    TextView title;
    /**
     * Every care record from the last getSchedules response. showCares filters it down to active
     * ones unless view all was tapped.
     */
    ArrayList<CareInfoNew> cares = new ArrayList<>();
    /**
     * Whether the family already has a contact in the parent A or parent B slot. They are passed
     * to the contact editor so it knows which slots are taken.
     */
    Boolean parentA = false;
    Boolean parentB = false;
    View.OnScrollChangeListener scrollListener;
    /**
     * Selectable statuses for the status picker, either passed in by the launcher or loaded by
     * getAllStatus. Disabled statuses are left out when they are loaded here.
     */
    ArrayList<ChildStatus> childStatuses = new ArrayList<>();
    /**
     * Status treated as current by the picker. getAllStatus and getChildDetail both try to match
     * it to the child's numeric status because either response may arrive first. Until one matches
     * it stays null, and saveInfo and hasChangedData skip status.
     */
    ChildStatus selectedStatus = null;
    /**
     * Set by onActivityResult when a tag editor returns a different list, because tag edits show
     * up in no view that hasChangedData compares. Only a successful save resets it.
     */
    Boolean changedData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A status list passed in by the launcher saves a request; the cast relies on the extra
        // holding an ArrayList of ChildStatus.
        if (getIntent().hasExtra("status")) {
            childStatuses = (ArrayList<ChildStatus>) getIntent().getSerializableExtra("status");
        } else {
            getAllStatus();
        }

        // Lists get their layout managers and adapters before any request is sent, so every
        // response can call update() on an already attached adapter.
        setRecycler();
        // The student extra carries only a summary, so just the title and id are set here and the
        // fields wait for getChildDetail. The child extra is a full record, so it is shown at once
        // and then refreshed by the same request.
        if (getIntent().hasExtra("student")) {
            ChildrenInfoNew info = (ChildrenInfoNew) getIntent().getSerializableExtra("student");
            // Title reads last name, comma, first name, space and middle initial, for example
            // Last, First M.
            title.setText(info.getChildLastName() + ", " + info.getChildFirstName() + " " + info.getChildMiddleInitial());
            childId = info.getChildId();
        } else if (getIntent().hasExtra("child")) {
            child = (ChildReturnType) getIntent().getSerializableExtra("child");
            childId = child.getId();
            showChild();
        }

        // setOnScrollChangeListener on a plain View exists only from API 23 (M), so on older
        // versions the go-to-top button keeps the visibility the layout gives it. The threshold is
        // in pixels: at density 3.0, 60dp becomes 180 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollListener = new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // show the go-to-top button once scrolled past 60dp
                    if (scrollY > 60 * DisplayUtil.getScreenDensity(StudentProfileActivity.this)) {
                        goto_top.setVisibility(VISIBLE);
                    } else {
                        goto_top.setVisibility(GONE);
                    }
                }
            };
            scroll_view.setOnScrollChangeListener(scrollListener);
        }
        // The three loads run in parallel and can finish in any order; each fills its own section.
        // Only getChildDetail depends on childStatuses, which may still be loading.
        getChildDetail();
        getFamilyInfo();
        getSchedules();
        sendClickEvent();
        setRefresh();
        // The three add buttons share the add-sibling permission key, so adding a sibling, contact
        // or schedule is offered or hidden together.
        if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.list.add.addSiblingBtn")) {
            findViewById(R.id.add_sibling).setVisibility(VISIBLE);
            findViewById(R.id.add_contact).setVisibility(VISIBLE);
            findViewById(R.id.add_schedule).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.add_sibling).setVisibility(GONE);
            findViewById(R.id.add_contact).setVisibility(GONE);
            findViewById(R.id.add_schedule).setVisibility(GONE);
        }
        if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.edit.deleteBtn")) {
            findViewById(R.id.delete_student).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.delete_student).setVisibility(GONE);
        }
    }

    /**
     * Makes taps on the four tag lists act as taps on their surrounding rows. Each listener
     * forwards down and up events to the matching row's onTouchEvent so the row sees a full press
     * and its entry in onClick runs. Returning false leaves the event unconsumed, so the
     * RecyclerView still handles it normally.
     */
    private void sendClickEvent() {
        allergies_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.allergies).onTouchEvent(event);
                }
                return false;
            }
        });
        medication_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.medication).onTouchEvent(event);
                }
                return false;
            }
        });
        diet_restrictions_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.diet_restrictions).onTouchEvent(event);
                }
                return false;
            }
        });
        tags_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.tags).onTouchEvent(event);
                }
                return false;
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_student_profile;
    }

    /**
     * Sets up pull-to-refresh only: the header spins in the base color, and load-more and bottom
     * overscroll are off. The spinner is stopped before the reloads start, and getFamilyInfo then
     * shows its own loading dialog. Without a network nothing is reloaded.
     */
    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(StudentProfileActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                    return;
                }
                mrefresh_layout.finishRefreshing();
                getChildDetail();
                getFamilyInfo();
                getSchedules();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    /**
     * Each vertical list gets its own divider instance. The four tag lists use a flow layout and
     * share one spacing decoration whose 10dp values are converted to pixels, for example 20
     * pixels at density 2.0. Their adapters are set later by showChild.
     */
    private void setRecycler() {
        MyDividerItemDecoration divider = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        contacts_list.addItemDecoration(divider);
        contacts_list.setLayoutManager(new LinearLayoutManager(this));
        contacts_list.setAdapter(contactAdapter);

        MyDividerItemDecoration divider1 = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        siblings_list.addItemDecoration(divider1);
        siblings_list.setLayoutManager(new LinearLayoutManager(this));
        siblings_list.setAdapter(siblingAdapter);

        MyDividerItemDecoration divider2 = new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        schedules_list.addItemDecoration(divider2);
        schedules_list.setLayoutManager(new LinearLayoutManager(this));
        schedules_list.setAdapter(scheduleAdapter);

        SpacingItemDecoration decoration = new SpacingItemDecoration(0, (int) (10 * DisplayUtil.getScreenDensity(this)), (int) (10 * DisplayUtil.getScreenDensity(this)), 0);
        allergies_list.setLayoutManager(new FlowLayoutManager());
        allergies_list.addItemDecoration(decoration);

        medication_list.setLayoutManager(new FlowLayoutManager());
        medication_list.addItemDecoration(decoration);

        diet_restrictions_list.setLayoutManager(new FlowLayoutManager());
        diet_restrictions_list.addItemDecoration(decoration);

        tags_list.setLayoutManager(new FlowLayoutManager());
        tags_list.addItemDecoration(decoration);
    }

    /**
     * Copies the child record into the header and edit fields. It runs again after every
     * getChildDetail response, so it overwrites anything typed into the fields since the last
     * load.
     */
    private void showChild() {
        if (child == null) return;
        // With a picture, the photo view is shown at once and showPicture loads it at width 360
        // together with the blurred background. showPicture falls back to initials by itself if
        // loading fails.
        if (child.getPictureUrl() != null && child.getPictureUrl().length() > 0) {
            showPicture(child.getPictureUrl(), "360", child.getFirstName(), child.getLastName(), profile, profile_txt, true);
            profile_txt.setVisibility(GONE);
            profile.setVisibility(VISIBLE);
        } else {
            profile_txt.setVisibility(VISIBLE);
            profile.setVisibility(GONE);
            profile_txt.setText(StringUtil.getFirstCharByName(child.getFirstName(), child.getLastName()));
        }
        first_name.setText(child.getFirstName());
        last_name.setText(child.getLastName());

        // Age is the whole months from birth to now, split into years and months. For example, 29
        // months gives 2 years 5 months, shown as the date, a space, then the years with the yr
        // text and the months with the mth text in parentheses. hasChangedData relies on the date
        // being the first space-separated word of this label.
        if (child.getDateOfBirth() != null && child.getDateOfBirth().length() > 0) {
            Date date = TimeUtils.timeStringToDateNoTimezone(child.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");
            int months = TimeUtils.getDifferMonth(date, new Date());
            int year = months / 12;
            months = months % 12;
            dob.setText(TimeUtils.dateToString(date, "MM/dd/yyyy") + " (" + year + getString(R.string.yr) + months + getString(R.string.mth) + ")");
            // Keeps the picker's starting date in step with the stored birth date.
            currentDate = date;
        }

        // Numeric status codes 0 to 3 map to inactive, active, pending and graduated. Any other
        // value leaves the previous text in place.
        if (child.getStatus() == 1) {
            status.setText(getString(R.string.active));
        } else if (child.getStatus() == 0) {
            status.setText(getString(R.string.inactive));
        } else if (child.getStatus() == 2) {
            status.setText(getString(R.string.pending));
        } else if (child.getStatus() == 3) {
            status.setText(getString(R.string.graduated));
        }

        // Gender codes are compared after upper-casing, so f and F both show female. An unknown or
        // empty code clears the field, and saveInfo then sends no gender.
        if (child.getGender().toUpperCase().equals("F")) {
            gender.setText(getString(R.string.female));
        } else if (child.getGender().toUpperCase().equals("M")) {
            gender.setText(getString(R.string.male));
        } else if (child.getGender().toUpperCase().equals("O")) {
            gender.setText(getString(R.string.other));
        } else {
            gender.setText("");
        }

        notes.setText(child.getNote());

        // Each adapter wraps the child's own list object. onActivityResult later replaces that
        // list on child and points the same adapter at the new one.
        allergies_list.setAdapter(new MyTagAdapter(child.getAllergy()));
        medication_list.setAdapter(new MyTagAdapter(child.getMedication()));
        diet_restrictions_list.setAdapter(new MyTagAdapter(child.getDietRestriction()));
        tags_list.setAdapter(new MyTagAdapter(child.getTags()));
    }

    @OnClick({R.id.back, R.id.add_sibling, R.id.cancel, R.id.select_dob, R.id.select_status, R.id.done, R.id.date_picker,
            R.id.submit, R.id.goto_top, R.id.allergies, R.id.medication, R.id.diet_restrictions, R.id.tags, R.id.picker_view,
            R.id.view_all, R.id.add_contact, R.id.add_schedule, R.id.camera, R.id.delete_student, R.id.gender_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                save();
                break;
            case R.id.goto_top:
                gotoTop();
                break;
            case R.id.gender_view:
                gender.requestFocus();
                showGender();
                break;
            // Cancel and taps on the picker's container hide the picker without keeping the picked
            // date.
            case R.id.cancel:
            case R.id.date_picker:
                picker_view.setVisibility(GONE);
                break;
            case R.id.picker_view:
                // Taps on the overlay behind the picker close it, unless
                // ButtonUtil.isFastDoubleClick flags the tap as a repeat, in which case the tap is
                // ignored.
                if (ButtonUtil.isFastDoubleClick(R.id.picker_view)) return;
                picker_view.setVisibility(GONE);
                break;
            // Done keeps the picked date as currentDate and recomputes the age label from whole
            // months up to today, the same way showChild does.
            case R.id.done:
                picker_view.setVisibility(GONE);
                currentDate = picker.getCurrentDate();
                Date date1 = new Date();
                int months = TimeUtils.getDifferMonth(currentDate, date1);
                int year = months / 12;
                months = months % 12;
                dob.setText(TimeUtils.dateToString(currentDate, "MM/dd/yyyy") + "(" + year + getString(R.string.yr) + months + getString(R.string.mth) + ")");
                break;
            case R.id.select_dob:
                dob.requestFocus();
                selectDob();
                break;
            // The status picker lists childStatuses; if getAllStatus has not answered yet, that
            // list is empty.
            case R.id.select_status:
                status.requestFocus();
                showFilterView("status");
                break;
            case R.id.view_all:
                viewAll();
                break;
            case R.id.add_contact:
                addContact();
                break;
            case R.id.camera:
                changeProfile();
                break;
            case R.id.allergies:
                findViewById(R.id.allergies).requestFocus();
                editAllergies();
                break;
            case R.id.medication:
                findViewById(R.id.medication).requestFocus();
                editMedication();
                break;
            case R.id.diet_restrictions:
                findViewById(R.id.diet_restrictions).requestFocus();
                editDietRestrictions();
                break;
            case R.id.tags:
                editTags();
                break;
            case R.id.add_sibling:
                addSibling();
                break;
            case R.id.add_schedule:
                addSchedule();
                break;
            case R.id.back:
                back();
                break;
            // Deletion asks for confirmation first; only the positive button calls deleteStudent.
            case R.id.delete_student:
                alert(getString(R.string.warning), getString(R.string.delete_contact_hint), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteStudent();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Leaves the screen, asking first when hasChangedData finds unsaved edits. The caller receives
     * RESULT_OK only when the child has a picture: the confirmed-discard path sends just the
     * picture location, and the no-change path also adds the child record. Otherwise no result is
     * set and the caller sees the default canceled result.
     */
    private void back() {
        if (hasChangedData()) {
            alert(getString(R.string.warning), getString(R.string.cancel_add_family), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // hasChangedData returns false while child is null, so child is always loaded
                    // when this dialog is showing.
                    if (child.getPictureUrl() != null && child.getPictureUrl().length() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("pictureUrl", child.getPictureUrl());
                        setResult(RESULT_OK, intent);
                    }

                    Intent intent = new Intent();
                    if (child != null) {
                        intent.putExtra("child", child);
                    }
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            if (child != null && child.getPictureUrl() != null && child.getPictureUrl().length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("pictureUrl", child.getPictureUrl());
                if (child != null) {
                    intent.putExtra("child", child);
                }
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Compares each edit field with the loaded child and returns true at the first difference. A
     * true changedData short-cuts all the checks, and a child that is not loaded yet gives false,
     * so back then leaves without asking.
     */
    private boolean hasChangedData() {
        if (child == null) return false;

        if (changedData) return changedData;

        // Takes the text before the first space, which is the MM/dd/yyyy date, converts it to
        // yyyy-MM-dd, and looks for it inside the stored value. A stored value of the form
        // yyyy-MM-ddT00:00:00.0000000 contains it when the date is unchanged.
        String dob_text = TimeUtils.dateStringToFormatStringNoTimezone(dob.getText().toString().split(" ")[0], "MM/dd/yyyy", "yyyy-MM-dd");
        if (!(child.getDateOfBirth().contains(dob_text))) {
            return true;
        } else if (!(first_name.getText().toString().trim().equals(child.getFirstName()))) {
            return true;
        } else if (!(last_name.getText().toString().trim().equals(child.getLastName()))) {
            return true;
        } else if (gender.getText().toString().equals(getString(R.string.female)) && !(child.getGender().toUpperCase().equals("F"))) {
            return true;
        } else if (gender.getText().toString().equals(getString(R.string.male)) && !(child.getGender().toUpperCase().equals("M"))) {
            return true;
        } else if (gender.getText().toString().equals(getString(R.string.other)) && !(child.getGender().toUpperCase().equals("O"))) {
            return true;
        } else if (gender.getText().length() > 0 && child.getGender().length() == 0) {
            return true;
        } else if (!(notes.getText().toString().equals(child.getNote()))) {
            return true;
        } else if (selectedStatus != null && (
                (child.getStatus() == 1 && !selectedStatus.getDictValue().equals("1")) ||
                        (child.getStatus() == 0 && !selectedStatus.getDictValue().equals("0")) ||
                        (child.getStatus() == 2 && !selectedStatus.getDictValue().equals("2")) ||
                        (child.getStatus() == 3 && !selectedStatus.getDictValue().equals("3"))
        )) {
            return true;
        }
        return false;
    }

    /**
     * Validates the required fields in the order first name, last name, birth date, and shows a
     * toast for the first one missing. Gender, notes and status are optional.
     */
    private boolean checkInfo() {
        if (first_name.getText().toString().trim().length() == 0) {
            Toast(getString(R.string.first_name_null));
            return false;
        }
        if (last_name.getText().toString().trim().length() == 0) {
            Toast(getString(R.string.last_name_null));
            return false;
        }
        if (dob.getText().length() == 0) {
            Toast(getString(R.string.dob_null));
            return false;
        }
        return true;
    }

    /**
     * Requires the save permission and a loaded family, because the update is sent under the
     * family id. Without the family it only starts getFamilyInfo, so the user has to tap submit
     * again. On success changedData is cleared and the screen finishes without setting a result.
     */
    private void save() {
        if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.edit.saveBtn")) {
            Toast(getString(R.string.no_edit_student_permission));
            return;
        }
        if (family == null) {
            getFamilyInfo();
            return;
        }
        if (checkInfo()) {
            HashMap<String, Object> info = saveInfo();
            showLoadingDialog();
            StudentManager.getManager().createOrUpdateChild(family.getFamilyBasic().getId(), info, new ResponseCallback() {
                @Override
                public void onResponse(String tag, Serializable data) {
                    dismissLoadingDialog();
                    changedData = false;
                    Toast(getString(R.string.save_success));
                    finish();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String tag, Serializable data) {
                    dismissLoadingDialog();
                    Toast(tag, data.toString());
                }
            });
        }
    }

    /**
     * Builds the create-or-update body keyed by the server's field names. The birth date label is
     * parsed with the MM/dd/yyyy pattern and sent as yyyy-MM-dd, names are trimmed, and gender
     * labels map back to F, M or O, with no key when the label is empty. Status is sent only when
     * one is selected.
     */
    private HashMap<String, Object> saveInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("Id", childId);
        info.put("CustomerId", CacheUtils.getCustomerId());
        info.put("DateOfBirth", TimeUtils.dateStringToFormatStringNoTimezone(
                dob.getText().toString(), "MM/dd/yyyy", "yyyy-MM-dd"));
        info.put("FirstName", first_name.getText().toString().trim());
        info.put("LastName", last_name.getText().toString().trim());

        if (gender.getText().toString().equals(getString(R.string.female))) {
            info.put("Gender", "F");
        } else if (gender.getText().toString().equals(getString(R.string.male))) {
            info.put("Gender", "M");
        } else if (gender.getText().toString().equals(getString(R.string.other))) {
            info.put("Gender", "O");
        }

        info.put("Note", notes.getText().toString());

        if (selectedStatus != null) {
            info.put("Status", selectedStatus.getDictValue());
        }

        // The four tag lists come from child, where onActivityResult stores the editor results, so
        // child must be loaded before saving.
        info.put("Allergy", child.getAllergy());
        info.put("Medication", child.getMedication());
        info.put("DietRestriction", child.getDietRestriction());
        info.put("Tags", child.getTags());
        return info;
    }

    /**
     * Sends a Base64 picture for this child. The success response is taken as the new picture
     * location, stored on child so back can return it, and loaded through showPicture along with
     * the blurred background.
     */
    public void uploadPicture(String picture) {
        showLoadingDialog();
        StudentManager.getManager().updateChildPicture(childId, picture, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                child.setPictureUrl(data.toString());
                showPicture(data.toString(), "360", child.getFirstName(), child.getLastName(), profile, profile_txt, true);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Photo changes reuse the save permission key, so a user who cannot save the profile cannot
     * change the picture either.
     */
    private void changeProfile() {
        if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.detail.edit.saveBtn")) {
            Toast(getString(R.string.no_edit_student_permission));
            return;
        }
        showCameraWindow();
    }

    /**
     * Loads the status list when the launcher did not pass one. Disabled statuses are kept out of
     * the picker, but the child's current status is matched against every status, disabled or not.
     * The match works only if child is already set; otherwise getChildDetail matches it later from
     * the enabled list.
     */
    private void getAllStatus() {
        StudentManager.getManager().getChildStatus(new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                childStatuses.clear();
                for (ChildStatus status : (ArrayList<ChildStatus>) data) {
                    if (child != null && status.getDictValue().equals(child.getStatus() + "")) {
                        selectedStatus = status;
                    }
                    if (!status.isDisable()) {
                        childStatuses.add(status);
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                Log.i("TAG", "onResponse: " + data);
                Toast(tag, data == null ? "" : data.toString());
            }
        });
    }

    /**
     * Lazily adds one FilterView over content_view, where -1 is MATCH_PARENT for both width and
     * height. Only the status type loads data; any other type shows the view with whatever it held
     * before.
     */
    private void showFilterView(String type) {
        if (filterView == null) {
            filterView = new FilterView(this, null, getString(R.string.please_select), false, false);
            filterView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            content_view.addView(filterView);
        }
        if (type.equals("status"))
            filterView.updateData(new StatusAdapter(), childStatuses, selectedStatus, false, new ViewClickCallback() {
                @Override
                public void click(Object object) {
                    super.click(object);
                    // A null pick closes the picker without changing the current selection.
                    if (object != null) {
                        selectedStatus = (ChildStatus) object;
                        status.setText(selectedStatus.getDisplayName());
                    }
                    filterView.setVisibility(GONE);
                }
            });
        filterView.setVisibility(VISIBLE);
    }

    /**
     * Builds a new bottom popup with three gender options on each call. A pick writes the
     * localized label, which saveInfo and hasChangedData translate back to a code; tapping the
     * background closes it unchanged.
     */
    private void showGender() {
        popupView = View.inflate(this, R.layout.popup_window_gender, null);
        View male = popupView.findViewById(R.id.male);
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.male));
                popupWindow.dismiss();
            }
        });
        View female = popupView.findViewById(R.id.female);
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.female));
                popupWindow.dismiss();
            }
        });
        View other = popupView.findViewById(R.id.other);
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender.setText(getString(R.string.other));
                popupWindow.dismiss();
            }
        });
        View background = popupView.findViewById(R.id.backgroundView);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Touches that reach the popup root without being handled by an option or the background
        // are consumed there.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The popup is full width and as tall as its content, anchored at the bottom center of
        // content_view.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation((View) findViewById(R.id.content_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Adds the date picker to its container only once, starting at currentDate. Later calls reuse
     * it and move it to currentDate before showing the overlay.
     */
    private void selectDob() {
        if (picker == null) {
            picker = new MMddyyyyDatePicker(this, null, currentDate);
            date_picker.addView(picker);
        }
        if (currentDate != null) {
            picker.show(currentDate);
        }
        picker_view.setVisibility(VISIBLE);
    }

    /**
     * The four tag edit methods open the same editor and differ only in the type text, the list
     * passed as the current selection, and the request code. Each reads a list from child, so
     * child must be loaded.
     */
    private void editAllergies() {
        Intent intent = new Intent(this, NewEditTagActicity.class);
        intent.putExtra("type", "allergy");
        intent.putExtra("selected", child.getAllergy());
        startActivityForResult(intent, EDIT_ALLERGIES);
    }

    private void editMedication() {
        Intent intent = new Intent(this, NewEditTagActicity.class);
        intent.putExtra("type", "medication");
        intent.putExtra("selected", child.getMedication());
        startActivityForResult(intent, EDIT_MEDICATION);
    }

    private void editDietRestrictions() {
        Intent intent = new Intent(this, NewEditTagActicity.class);
        intent.putExtra("type", "diet_restriction");
        intent.putExtra("selected", child.getDietRestriction());
        startActivityForResult(intent, EDIT_DIET_RESTRICTION);
    }

    private void editTags() {
        Intent intent = new Intent(this, NewEditTagActicity.class);
        intent.putExtra("type", "tag");
        intent.putExtra("selected", child.getTags());
        startActivityForResult(intent, EDIT_TAG);
    }

    /**
     * Needs both the child and the family. The editor receives the family id and whether parent
     * slots A and B are already filled, as computed by showContacts.
     */
    private void addContact() {
        if (child == null) return;
        if (family == null) {
            getFamilyInfo();
            return;
        }

        Intent intent = new Intent(this, NewAddContactActivity.class);
        intent.putExtra("familyId", family.getFamilyBasic().getId());
        intent.putExtra("parentA", parentA);
        intent.putExtra("parentB", parentB);
        startActivityForResult(intent, ADD_CONTACT);
    }

    /**
     * Opens the add-student screen for the same family; on return, onActivityResult reloads family
     * info, which refreshes the sibling list.
     */
    private void addSibling() {
        if (family == null) {
            getFamilyInfo();
            return;
        }
        Intent intent = new Intent(this, AddStudentActivity.class);
        intent.putExtra("familyId", family.getFamilyBasic().getId());
        startActivityForResult(intent, ADD_SIBLING);
    }

    /**
     * Opens the schedule editor in create mode for this child and family. Returning reloads
     * schedules whatever the result code.
     */
    private void addSchedule() {
        if (family == null) {
            getFamilyInfo();
            return;
        }
        Intent intent = new Intent(this, NewAddScheduleActivity.class);
        intent.putExtra("childId", childId);
        intent.putExtra("familyId", family.getFamilyBasic().getId());
        intent.putExtra("edit", false);
        startActivityForResult(intent, ADD_SCHEDULE);
    }

    /**
     * On success the caller gets result code 9 and a ChangeStudentEvent is posted on the default
     * EventBus so subscribers elsewhere can refresh; then the screen closes.
     */
    private void deleteStudent() {
        showLoadingDialog();
        StudentManager.getManager().deleteChild(childId, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                setResult(9);
                EventBus.getDefault().post(new ChangeStudentEvent());

                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Shows every care instead of only the active ones; the view all row hides itself.
     */
    private void viewAll() {
        showCares(true);
    }

    /**
     * Scrolls the profile back to the top with animation; the scroll listener then hides the
     * button again.
     */
    private void gotoTop() {
        scroll_view.smoothScrollTo(0, 0);
    }

    /**
     * Shows a list of plain strings as tags. It stores a reference to the list it is given, not a
     * copy, so the list on child and the one shown are the same object until update swaps it.
     */
    public class MyTagAdapter extends RecyclerView.Adapter {
        ArrayList<String> list = new ArrayList<>();

        public MyTagAdapter(ArrayList<String> tags) {
            this.list = tags;
            notifyDataSetChanged();
        }

        /**
         * Replaces the list and redraws every row; called after a tag editor returns.
         */
        public void update(ArrayList<String> tags) {
            this.list = tags;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(LayoutInflater.from(StudentProfileActivity.this).inflate(R.layout.view_holder_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TagViewHolder) holder).bindView(list.get(position), position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class TagViewHolder extends RecyclerView.ViewHolder {
            TextView tag;

            public TagViewHolder(View itemView) {
                super(itemView);
                tag = itemView.findViewById(R.id.tag);
            }

            public void bindView(String s, int pos) {
                tag.setText(s);
            }
        }

    }

    /**
     * Shows care records as schedule cards. The list passed to update is used as is, and with view
     * all on it is the activity's cares list itself.
     */
    class ScheduleAdapter extends RecyclerView.Adapter {
        ArrayList<CareInfoNew> cares = new ArrayList<>();

        public void update(ArrayList<CareInfoNew> cares) {
            this.cares = cares;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ScheduleViewHolder(LayoutInflater.from(StudentProfileActivity.this).inflate(R.layout.view_holder_schedule_new, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ScheduleViewHolder) holder).bindData(cares.get(position));
        }

        @Override
        public int getItemCount() {
            return cares.size();
        }

        class ScheduleViewHolder extends RecyclerView.ViewHolder {
            TextView site_name;
            TextView class_name;
            TextView period;
            TextView status;
            RelativeLayout normal_view;
            TextView nor_sun;
            TextView nor_mon;
            TextView nor_tue;
            TextView nor_wed;
            TextView nor_thu;
            TextView nor_fri;
            TextView nor_sat;
            RelativeLayout school_view;
            TextView sch_sun;
            TextView sch_mon;
            TextView sch_tue;
            TextView sch_wed;
            TextView sch_thu;
            TextView sch_fri;
            TextView sch_sat;

            public ScheduleViewHolder(View itemView) {
                super(itemView);
                site_name = itemView.findViewById(R.id.site_name);
                class_name = itemView.findViewById(R.id.class_name);
                period = itemView.findViewById(R.id.period);
                status = itemView.findViewById(R.id.status);
                normal_view = itemView.findViewById(R.id.normal_view);
                nor_sun = itemView.findViewById(R.id.nor_sun);
                nor_mon = itemView.findViewById(R.id.nor_mon);
                nor_tue = itemView.findViewById(R.id.nor_tue);
                nor_wed = itemView.findViewById(R.id.nor_wed);
                nor_thu = itemView.findViewById(R.id.nor_thu);
                nor_fri = itemView.findViewById(R.id.nor_fri);
                nor_sat = itemView.findViewById(R.id.nor_sat);
                school_view = itemView.findViewById(R.id.school_view);
                sch_sun = itemView.findViewById(R.id.sch_sun);
                sch_mon = itemView.findViewById(R.id.sch_mon);
                sch_tue = itemView.findViewById(R.id.sch_tue);
                sch_wed = itemView.findViewById(R.id.sch_wed);
                sch_thu = itemView.findViewById(R.id.sch_thu);
                sch_fri = itemView.findViewById(R.id.sch_fri);
                sch_sat = itemView.findViewById(R.id.sch_sat);
            }

            /**
             * Fills one card with the provider, the classroom (or -- when there is none), a date
             * range, a localized status, and the weekday chips for calendar types 2 and 3. Tapping
             * the card opens the schedule editor in edit mode.
             */
            public void bindData(CareInfoNew data) {
                String startDate = "";
                String endDate = "";
                String period_txt = "";

                site_name.setText(data.getProviderName());
                if (data.getClassroomName() == null || data.getClassroomName().length() == 0) {
                    class_name.setText("--");
                } else {
                    class_name.setText(data.getClassroomName());
                }

                // A date containing 0001-01-01 is treated like an empty one. The range reads start
                // - end when both dates exist, just the start or just the end when only one
                // exists, and -- when neither does.
                if (data.getStartDate().length() > 0 && !data.getStartDate().contains("0001-01-01")) {
                    startDate = TimeUtils.dateStringToFormatStringNoTimezone(data.getStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", "MM/dd/yyyy");
                }
                if (data.getEndDate().length() > 0 && !data.getEndDate().contains("0001-01-01")) {
                    if (startDate.length() == 0) {
                        endDate = TimeUtils.dateStringToFormatStringNoTimezone(data.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", "MM/dd/yyyy");
                    } else {
                        endDate = " - " + TimeUtils.dateStringToFormatStringNoTimezone(data.getEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS", "MM/dd/yyyy");
                    }
                }
                period_txt = startDate + endDate;
                if (period_txt.length() == 0) {
                    period_txt = "--";
                }
                period.setText(period_txt);

                // Care status is a text value compared case-insensitively, unlike the child's
                // numeric status; unknown values leave the label blank.
                if (data.getStatus().toLowerCase().equals("active")) {
                    status.setText(getString(R.string.active));
                } else if (data.getStatus().toLowerCase().equals("pending")) {
                    status.setText(getString(R.string.pending));
                } else if (data.getStatus().toLowerCase().equals("inactive")) {
                    status.setText(getString(R.string.inactive));
                } else if (data.getStatus().toLowerCase().equals("void")) {
                    status.setText(getString(R.string.void_status));
                } else {
                    status.setText("");
                }

                // Both weekday rows start hidden and appear only when some schedule entry has
                // calendar type 2 (the nor_ row) or 3 (the sch_ row). checkDay runs once per
                // matching entry and resets the row before painting, so when several calendars
                // share a type, the pattern of the last one processed is what shows.
                normal_view.setVisibility(GONE);
                school_view.setVisibility(GONE);
                for (CareCalendarInfoNew calendar : data.getCareCalendarInfo()) {
                    if (calendar.getCareScheduleInfo().size() > 0) {
                        for (CareScheduleInfoNew schedule : calendar.getCareScheduleInfo()) {
                            if (schedule.getCalendarType().equals("2")) {
                                normal_view.setVisibility(VISIBLE);
                                checkDay(true, calendar.getWeeklySchedule());
                            } else if (schedule.getCalendarType().equals("3")) {
                                school_view.setVisibility(VISIBLE);
                                checkDay(false, calendar.getWeeklySchedule());
                            }
                        }
                    }
                }

                // The family id comes from the loaded family when there is one, else from the care
                // record, so editing works before getFamilyInfo answers.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentProfileActivity.this, NewAddScheduleActivity.class);
                        intent.putExtra("care", data);
                        intent.putExtra("childId", childId);
                        if (family != null) {
                            intent.putExtra("familyId", family.getFamilyBasic().getId());
                        } else {
                            intent.putExtra("familyId", data.getFamilyId());
                        }

                        intent.putExtra("edit", true);
                        startActivityForResult(intent, EDIT_SCHEDULE);
                    }
                });
            }

            /**
             * Paints all seven chips of one row in color_A0 so that only the days checkDay marks
             * afterwards carry the theme color.
             */
            private void initStatus(boolean nor) {
                if (nor) {
                    nor_sun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_mon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_tue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_wed.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_thu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_fri.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    nor_sat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                } else {
                    sch_sun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_mon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_tue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_wed.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_thu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_fri.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                    sch_sat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_A0)));
                }
            }

            /**
             * Reads the weekly schedule as a bit mask, with bit 0 for Sunday up to bit 6 for
             * Saturday. (day | 1) == day holds when the lowest bit is set, after which the mask
             * shifts right and the index advances. For example, 62 (binary 0111110) has bit 0
             * clear and bits 1 to 5 set, so Monday to Friday are marked. Zero or negative values
             * paint nothing, and bits above 6 are read but match no chip.
             */
            private void checkDay(boolean nor, int day) {
                initStatus(nor);
                int i = 0;
                while (day > 0) {
                    if ((day | 1) == day) {
                        if (i == 0) {
                            if (nor) {
                                nor_sun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_sun.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 1) {
                            if (nor) {
                                nor_mon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_mon.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 2) {
                            if (nor) {
                                nor_tue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_tue.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 3) {
                            if (nor) {
                                nor_wed.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_wed.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 4) {
                            if (nor) {
                                nor_thu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_thu.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 5) {
                            if (nor) {
                                nor_fri.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_fri.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        } else if (i == 6) {
                            if (nor) {
                                nor_sat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            } else {
                                sch_sat.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                            }
                        }
                    }
                    day >>= 1;
                    i++;
                }
            }
        }
    }

    /**
     * Shows the family's other children; showSiblings removes the child on display before calling
     * update.
     */
    class SiblingAdapter extends RecyclerView.Adapter {
        ArrayList<ChildReturnType> children = new ArrayList<>();

        public void update(ArrayList<ChildReturnType> children) {
            this.children = children;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiblingViewHolder(LayoutInflater.from(StudentProfileActivity.this).inflate(R.layout.view_holder_sibling, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SiblingViewHolder) holder).bindData(children.get(position));
        }

        @Override
        public int getItemCount() {
            return children.size();
        }

        class SiblingViewHolder extends RecyclerView.ViewHolder {
            ImageView profile;
            TextView profile_txt;
            TextView status;
            TextView name;
            TextView dob;

            public SiblingViewHolder(View itemView) {
                super(itemView);
                profile = itemView.findViewById(R.id.profile);
                profile_txt = itemView.findViewById(R.id.profile_txt);
                status = itemView.findViewById(R.id.status);
                name = itemView.findViewById(R.id.name);
                dob = itemView.findViewById(R.id.dob);
            }

            /**
             * Sibling photos load at width 80 without the blurred background. The age label is
             * built the same way as in showChild, with -- when no birth date is stored.
             */
            public void bindData(ChildReturnType data) {
                if (data.getPictureUrl() != null && data.getPictureUrl().length() > 0) {
                    showPicture(data.getPictureUrl(), "80", data.getFirstName(), data.getLastName(), profile, profile_txt, false);
                    profile_txt.setVisibility(GONE);
                    profile.setVisibility(VISIBLE);
                } else {
                    profile_txt.setVisibility(VISIBLE);
                    profile.setVisibility(GONE);
                    profile_txt.setText(StringUtil.getFirstCharByName(data.getFirstName(), data.getLastName()));
                }

                name.setText(data.getLastName() + ", " + data.getFirstName() + " " + data.getMiddleInitial());

                // Same numeric status mapping as showChild; codes outside 0 to 3 leave the
                // recycled row's previous text.
                if (data.getStatus() == 1) {
                    status.setText(getString(R.string.active));
                } else if (data.getStatus() == 0) {
                    status.setText(getString(R.string.inactive));
                } else if (data.getStatus() == 2) {
                    status.setText(getString(R.string.pending));
                } else if (data.getStatus() == 3) {
                    status.setText(getString(R.string.graduated));
                }

                if (data.getDateOfBirth().length() > 0) {
                    Date date = TimeUtils.timeStringToDateNoTimezone(data.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");
                    int months = TimeUtils.getDifferMonth(date, new Date());
                    int year = months / 12;
                    months = months % 12;

                    dob.setText(TimeUtils.dateToString(date, "MM/dd/yyyy") + " (" + year + getString(R.string.yr) + months + getString(R.string.mth) + ")");
                } else {
                    dob.setText("--");
                }

                // Opens another instance of this same screen for the sibling. On return,
                // onActivityResult reloads family info so edits made there appear here.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentProfileActivity.this, StudentProfileActivity.class);
                        intent.putExtra("child", data);
                        startActivityForResult(intent, EDIT_SIBLING);
                    }
                });
            }
        }
    }

    /**
     * Shows the merged list of other contacts and parents built by showContacts, and sends parent
     * invitations from the row buttons.
     */
    class ContactAdapter extends RecyclerView.Adapter {
        ArrayList<ParentReturnType> parents = new ArrayList<>();

        public void update(ArrayList<ParentReturnType> parents) {
            this.parents = parents;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContactViewHolder(LayoutInflater.from(StudentProfileActivity.this).inflate(R.layout.view_holder_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ContactViewHolder) holder).bindData(parents.get(position));
        }

        @Override
        public int getItemCount() {
            return parents.size();
        }

        /**
         * 显示Invite Dialog
         *
         * @param parent 被邀请人信息
         */
        private void showInviteDialog(ParentReturnType parent) {
            if (parent == null) {
                return;
            }
            // The dialog reports the contact method the user picked, and inviteParent sends it.
            InviteParentDialog dialog = new InviteParentDialog(StudentProfileActivity.this);
            dialog.setParent(parent);
            dialog.setClickListener(new InviteMethodClickListener() {
                @Override
                public void onMethodClick(InviteMethodsModel methodInfo) {
                    inviteParent(parent, methodInfo);
                }
            });
            dialog.show();
        }

        /**
         * 邀请parent
         *
         * @param parent     被邀请人信息
         * @param methodInfo 邀请方式
         */
        private void inviteParent(ParentReturnType parent, InviteMethodsModel methodInfo) {
            if (parent == null || methodInfo == null || TextUtils.isEmpty(methodInfo.methods)) {
                return;
            }
            showLoadingDialog();
            // methodInfo.methods为phone或email
            String actualMethod = methodInfo.methods;
            // Method 0 is used when the chosen text contains @, and 1 otherwise.
            String inviteMethod = actualMethod.contains("@") ? "0" : "1";

            StudentManager.getManager().inviteProviderParentRequest(parent.getId(), inviteMethod, actualMethod, new ResponseCallback() {
                @Override
                public void onResponse(String tag, Serializable data) {
                    dismissLoadingDialog();
                    // After success the whole family is reloaded, so every contact's detail,
                    // including its invite state, is fetched again.
                    getFamilyInfo();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String tag, Serializable data) {
                    Toast(tag, data == null ? "" : data.toString());
                    dismissLoadingDialog();
                }
            });
        }

        class ContactViewHolder extends RecyclerView.ViewHolder {
            ImageView profile;
            TextView profile_txt;
            ImageView responsibility;
            ImageView pickup_authorization;
            TextView name;
            TextView relationship;
            TextView phone;
            TextView tvProfileInvite;
            TextView tvProfileReInvite;
            TextView tvProfileUpdate;

            public ContactViewHolder(View itemView) {
                super(itemView);
                profile = itemView.findViewById(R.id.profile);
                profile_txt = itemView.findViewById(R.id.profile_txt);
                responsibility = itemView.findViewById(R.id.responsibility);
                pickup_authorization = itemView.findViewById(R.id.pickup_authorization);
                name = itemView.findViewById(R.id.name);
                relationship = itemView.findViewById(R.id.relationship);
                phone = itemView.findViewById(R.id.phone);
                tvProfileInvite = itemView.findViewById(R.id.tvProfileInvite);
                tvProfileReInvite = itemView.findViewById(R.id.tvProfileReInvite);
                tvProfileUpdate = itemView.findViewById(R.id.tvProfileUpdate);
            }

            /**
             * Binds one contact row: photo or initials at width 80, name, parent A or B badge,
             * first phone, invite controls, pickup badge and relationship.
             */
            public void bindData(ParentReturnType data) {
                if (data.getPictureUrl() != null && data.getPictureUrl().length() > 0) {
                    showPicture(data.getPictureUrl(), "80", data.getFirstName(), data.getLastName(), profile, profile_txt, false);
                    profile_txt.setVisibility(GONE);
                    profile.setVisibility(VISIBLE);
                } else {
                    profile_txt.setVisibility(VISIBLE);
                    profile.setVisibility(GONE);
                    profile_txt.setText(StringUtil.getFirstCharByName(data.getFirstName(), data.getLastName()));
                }

                name.setText(data.getLastName() + ", " + data.getFirstName() + " " + data.getMiddleInitial());

                // icon_a and icon_b mark the parent A and parent B slots; other contacts show no
                // badge.
                if (data.getParentRelation() == ParentRelation.ParentA) {
                    responsibility.setVisibility(VISIBLE);
                    responsibility.setImageResource(R.mipmap.icon_a);
                } else if (data.getParentRelation() == ParentRelation.ParentB) {
                    responsibility.setVisibility(VISIBLE);
                    responsibility.setImageResource(R.mipmap.icon_b);
                } else {
                    responsibility.setVisibility(GONE);
                }

                // Only the first number is shown; tapping it offers up to three numbers through
                // showPhoneWindow.
                if (data.getPhones().size() == 0) {
                    phone.setVisibility(GONE);
                } else {
                    phone.setVisibility(VISIBLE);
                    phone.setText(data.getPhones().get(0));
                }

                // Invite controls apply only to parents A and B; inviteType on each contact is
                // filled in by getParentDetail.
                if (data.getParentRelation() == ParentRelation.ParentA || data.getParentRelation() == ParentRelation.ParentB) {
                    // 如果没有 email 和 手机，则提示是否更新
                    if (TextUtils.isEmpty(data.getCell()) && TextUtils.isEmpty(data.getEMailAddress())) {
                        tvProfileUpdate.setVisibility(VISIBLE);
                        tvProfileInvite.setVisibility(GONE);
                        tvProfileReInvite.setVisibility(GONE);
                    } else {
                        tvProfileUpdate.setVisibility(GONE);
                        // inviteType: 1 -> Invite, 2 -> Re-invite, otherwise none
                        if (data.inviteType == 1) {
                            tvProfileInvite.setVisibility(VISIBLE);
                            tvProfileReInvite.setVisibility(GONE);
                        } else if (data.inviteType == 2) {
                            tvProfileInvite.setVisibility(GONE);
                            tvProfileReInvite.setVisibility(VISIBLE);
                        } else {
                            tvProfileInvite.setVisibility(GONE);
                            tvProfileReInvite.setVisibility(GONE);
                        }
                    }
                } else {
                    tvProfileUpdate.setVisibility(GONE);
                    tvProfileInvite.setVisibility(GONE);
                    tvProfileReInvite.setVisibility(GONE);
                }

                // The pickup badge shows when a pin code is stored or one is required.
                if (data.getPinCode().length() > 0 || data.isNeedPinCode()) {
                    pickup_authorization.setVisibility(VISIBLE);
                } else {
                    pickup_authorization.setVisibility(GONE);
                }

                if (TextUtils.isEmpty(data.getRelationship())) {
                    relationship.setVisibility(GONE);
                } else {
                    relationship.setVisibility(VISIBLE);
                    relationship.setText(data.getRelationship());
                }

                // Editing passes parent-slot flags: a contact that itself holds slot A sends false
                // for A so its own slot does not count as taken, and otherwise the family-wide
                // flag is sent; slot B works the same way. Contacts with no parent relation open
                // with relationship set to other.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentProfileActivity.this, NewAddContactActivity.class);
                        intent.putExtra("contact", data);
                        intent.putExtra("edit", true);
                        intent.putExtra("addFamily", true);
                        if (data.getParentRelation() == ParentRelation.ParentA) {
                            intent.putExtra("parentA", false);
                        } else {
                            intent.putExtra("parentA", parentA);
                        }
                        if (data.getParentRelation() == ParentRelation.ParentB) {
                            intent.putExtra("parentB", false);
                        } else {
                            intent.putExtra("parentB", parentB);
                        }
                        if (data.getParentRelation() == ParentRelation.None) {
                            intent.putExtra("relationship", "other");
                        }
                        intent.putExtra("familyId", data.getFamilyId());
                        startActivityForResult(intent, EDIT_CONTACT);
                    }
                });

                // The phone list is non-empty here, because the phone view is hidden whenever the
                // list is empty.
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = data.getPhones();
                        showPhoneWindow(list, itemView);
                    }
                });

                // Invite handlers are attached again on every bind, since rows are recycled
                // between contacts.
                bindUI(data);
            }

            /**
             * 绑定 UI 和事件
             *
             * @param data 联系人信息
             */
            private void bindUI(ParentReturnType data) {
                /**
                 * 邀请 Parent
                 */
                tvProfileInvite.setOnClickListener(view -> showInviteDialog(data));

                /**
                 * 重新邀请 Parent
                 */
                tvProfileReInvite.setOnClickListener(view -> showInviteDialog(data));
            }
        }
    }

    /**
     * Bottom popup listing up to three numbers, using a layout whose rows have the ids chiness,
     * spanish and english. The chiness row shows phone 1, spanish shows phone 2 and english shows
     * phone 3, and rows without a number are hidden. Tapping a row closes the popup and passes
     * that number to callPhone, and the list must hold at least one number.
     */
    public void showPhoneWindow(ArrayList<String> list, View view) {
        popupView = View.inflate(this, R.layout.popup_window_language, null);
        TextView chiness = popupView.findViewById(R.id.chiness);
        chiness.setText(list.get(0));
        if (list.size() < 3) {
            popupView.findViewById(R.id.english).setVisibility(GONE);
        } else {
            ((TextView) popupView.findViewById(R.id.english)).setText(list.get(2));
        }
        if (list.size() < 2) {
            popupView.findViewById(R.id.spanish).setVisibility(GONE);
        } else {
            ((TextView) popupView.findViewById(R.id.spanish)).setText(list.get(1));
        }
        popupView.findViewById(R.id.cancel).setVisibility(VISIBLE);

        popupView.findViewById(R.id.chiness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callPhone(list.get(0));
            }
        });

        popupView.findViewById(R.id.spanish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callPhone(list.get(1));
            }
        });

        popupView.findViewById(R.id.english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                callPhone(list.get(2));
            }
        });

        popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Calls a number only after three gates: a SIM card must be present, the call permission must
     * be granted through PermissionUtil, and the user must confirm. Without a SIM a warning dialog
     * is shown; without permission a toast asks the user to enable it.
     */
    public void callPhone(final String phoneNum) {
        // 判断手机卡是否存在
        if (Boolean.valueOf(DeviceUtils.ishasSimCard(this))) {
            PermissionUtil.checkPermission("call", new PermissionCallback() {
                @Override
                public void granted() {
                    alert(getString(R.string.msign_call), getString(R.string.call_phone_hint),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_CALL places the call directly instead of opening the
                                    // dialer, which is why the call permission is requested first.
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // Drops everything from the letter x on, then strips brackets,
                                    // spaces and dashes; e.g. "(555) 123-4567" becomes "tel:5551234567".
                                    Uri data = Uri.parse("tel:" + (phoneNum.indexOf("x") >= 0 ? phoneNum.substring(0, phoneNum.indexOf("x")) : phoneNum)
                                            .replace("(", "").replace(")", "")
                                            .replace(" ", "").replace("-", ""));
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }

                @Override
                public void denied() {
                    Toast(getString(R.string.open_permission));
                }
            });

        } else {
            alert(getString(R.string.warning), getString(R.string.phone_unavailable));
        }
    }

    /**
     * Bottom popup offering the camera, the photo library or cancel. The library option asks for
     * read permission and, once it is granted, opens the system image picker with request code
     * CHOOSE_PHOTO. The popup closes right after the permission request, without waiting for the
     * answer.
     */
    public void showCameraWindow() {
        popupView = View.inflate(this, R.layout.popup_window_upload_picture, null);
        popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.photo_library).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtil.checkPermission("read", new PermissionCallback() {
                    @Override
                    public void granted() {
                        Intent choosePhotoIntent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        choosePhotoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(choosePhotoIntent, CHOOSE_PHOTO);
                    }

                    @Override
                    public void denied() {
                        Toast(getString(R.string.open_permission));
                    }
                });


                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation((View) findViewById(R.id.content_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Starts the camera through CameraUtil with request code CHOOSE_CAMERA. The Block passed here
     * shows a no-permission toast when CameraUtil calls it.
     */
    private void takePhoto() {
        CameraUtil.openCamera(this, true, CHOOSE_CAMERA, new Block() {
            @Override
            public void doSomething() {
                Toast(getString(R.string.no_permission));
            }
        });
    }

    /**
     * Routes results by request code. Photos are uploaded, schedule screens reload schedules,
     * contact and sibling screens reload family info, and tag editors that return RESULT_OK store
     * their list on child. Any other RESULT_OK also reloads family info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is handled whenever data is present, whatever the result code. It is
        // decoded from the content resolver stream, compressed to JPEG at quality 80, and Base64
        // encoded with the DEFAULT flag, which wraps lines, before upload. A stream that cannot be
        // decoded is closed and ignored.
        if (requestCode == CHOOSE_PHOTO && data != null) {
            ContentResolver resolver = getContentResolver();
            try {
                InputStream is = resolver.openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                if (bitmap == null) {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);

                String base64 = Base64.encodeToString(outStream.toByteArray(), Base64.DEFAULT);
                uploadPicture(base64);

                try {
                    is.close();
                    // The bitmap is recycled only after compress has written it into the byte
                    // array, so the upload already has its data.
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CHOOSE_CAMERA && resultCode == RESULT_FIRST_USER) {
            String base64 = data.getStringExtra("picture");
            uploadPicture(base64);
        } else if (requestCode == ADD_SCHEDULE || requestCode == EDIT_SCHEDULE) {
            getSchedules();
        } else if (requestCode == ADD_CONTACT || requestCode == EDIT_CONTACT || requestCode == ADD_SIBLING || requestCode == EDIT_SIBLING) {
            getFamilyInfo();
        } else if (resultCode == RESULT_OK && (requestCode == EDIT_ALLERGIES || requestCode == EDIT_MEDICATION || requestCode == EDIT_DIET_RESTRICTION || requestCode == EDIT_TAG)) {
            // The editor returns its list under tags. A list of a different size marks a change;
            // with the same size, a change is marked only when some returned item is missing from
            // the old list, so [a, b] returned as [b, a] is not a change.
            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("tags");
            if (child == null || data == null) return;
            if (requestCode == EDIT_ALLERGIES) {
                if (list.size() == child.getAllergy().size()) {
                    for (String s : list) {
                        if (!child.getAllergy().contains(s)) {
                            changedData = true;
                            break;
                        }
                    }
                } else {
                    changedData = true;
                }
                // The list is stored on child first, because the adapter is then pointed at that
                // same object and saveInfo later reads it from child.
                child.setAllergy(list);
                MyTagAdapter a = (MyTagAdapter) allergies_list.getAdapter();
                a.update(child.getAllergy());
            } else if (requestCode == EDIT_MEDICATION) {
                if (list.size() == child.getMedication().size()) {
                    for (String s : list) {
                        if (!child.getMedication().contains(s)) {
                            changedData = true;
                            break;
                        }
                    }
                } else {
                    changedData = true;
                }
                child.setMedication(list);
                MyTagAdapter m = (MyTagAdapter) medication_list.getAdapter();
                m.update(child.getMedication());
            } else if (requestCode == EDIT_DIET_RESTRICTION) {
                if (list.size() == child.getDietRestriction().size()) {
                    for (String s : list) {
                        if (!child.getDietRestriction().contains(s)) {
                            changedData = true;
                            break;
                        }
                    }
                } else {
                    changedData = true;
                }
                child.setDietRestriction(list);
                MyTagAdapter d = (MyTagAdapter) diet_restrictions_list.getAdapter();
                d.update(child.getDietRestriction());
            } else if (requestCode == EDIT_TAG) {
                if (list.size() == child.getTags().size()) {
                    for (String s : list) {
                        if (!child.getTags().contains(s)) {
                            changedData = true;
                            break;
                        }
                    }
                } else {
                    changedData = true;
                }
                child.setTags(list);
                MyTagAdapter t = (MyTagAdapter) tags_list.getAdapter();
                t.update(child.getTags());
            }
        } else if (resultCode == RESULT_OK) {
            getFamilyInfo();
        }
    }

    /**
     * Fetches every care for the child. An empty result hides the list and the view all row;
     * otherwise showCares shows the active ones.
     */
    private void getSchedules() {
        StudentManager.getManager().getCareForChild(childId, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                cares = (ArrayList<CareInfoNew>) data;
                if (cares.size() == 0) {
                    schedules_list.setVisibility(GONE);
                    view_all.setVisibility(GONE);
                } else {
                    schedules_list.setVisibility(VISIBLE);
                    showCares(false);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Fills the schedule list with either every care or only the active ones. In the active-only
     * case, no active cares shows no_schedule, all cares active hides view all, and a mix shows
     * view all. For example, 3 cares with 1 active give 1 card plus view all, while 2 of 2 active
     * give both cards and no view all.
     */
    private void showCares(boolean all) {
        ArrayList<CareInfoNew> c = new ArrayList<>();
        if (all) {
            // In the all case, c is the cares list itself, so the sort below reorders cares in
            // place.
            c = cares;
            view_all.setVisibility(GONE);
            if (c.size() > 0) {
                findViewById(R.id.no_schedule).setVisibility(GONE);
            } else {
                findViewById(R.id.no_schedule).setVisibility(VISIBLE);
            }
        } else {
            for (CareInfoNew care : cares) {
                if (care.getStatus().toLowerCase().equals("active")) {
                    c.add(care);
                }
            }
            if (c.size() <= 0 || c.size() >= cares.size()) {
                if (c.size() == 0) {
                    findViewById(R.id.no_schedule).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.no_schedule).setVisibility(GONE);
                }
                if (cares.size() > 0 && cares.size() != c.size()) {
                    view_all.setVisibility(VISIBLE);
                } else {
                    view_all.setVisibility(GONE);
                }
            } else {
                findViewById(R.id.no_schedule).setVisibility(GONE);
                view_all.setVisibility(VISIBLE);
            }
        }

        // Active cares come first. Collections.sort is stable, so cares of equal rank keep their
        // server order. In the active-only case every element is active and the order does not
        // change.
        Collections.sort(c, new Comparator<CareInfoNew>() {
            @Override
            public int compare(CareInfoNew o1, CareInfoNew o2) {
                if (o1.getStatus().toLowerCase().equals("active") && o2.getStatus().toLowerCase().equals("active")) {
                    return 0;
                } else if (o1.getStatus().toLowerCase().equals("active")) {
                    return -1;
                } else if (o2.getStatus().toLowerCase().equals("active")) {
                    return 1;
                }
                return 0;
            }
        });

        scheduleAdapter.update(c);
    }

    /**
     * Loads the full child record and replaces child with it, so any tag lists stored from an
     * editor but not yet saved are replaced by the server's. It then matches selectedStatus and
     * redraws through showChild.
     */
    private void getChildDetail() {
        if (childId == null || childId.length() == 0) return;
        StudentManager.getManager().getChildDetail2(childId, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                GetChildDetailsNewResponseModel model = (GetChildDetailsNewResponseModel) data;
                child = model.getChildInfo();
                // Matches only against the loaded, enabled statuses; if the list is still empty,
                // getAllStatus makes the match when it answers.
                if (childStatuses.size() > 0) {
                    for (ChildStatus status : childStatuses) {
                        if (child != null && status.getDictValue().equals(child.getStatus() + "")) {
                            selectedStatus = status;
                            break;
                        }
                    }
                }
                showChild();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Loads this child's family under a loading dialog, then rebuilds the siblings and then the
     * contacts; building the contacts in turn requests each contact's detail.
     */
    private void getFamilyInfo() {
        if (childId == null || childId.length() == 0) return;
        showLoadingDialog();
        StudentManager.getManager().getFamilyInfo2(childId, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                family = (BasicFamilyInfoResponseModel) data;
                showSiblings();
                showContacts();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Working list behind the contact adapter. showContacts clears and refills it, and each
     * getParentDetail response replaces entries in it by id.
     */
    private ArrayList<ParentReturnType> contacts = new ArrayList<>();

    /**
     * Merges other contacts and then parents into contacts, recomputes the parent-slot flags,
     * starts one detail request per contact, and shows the list sorted right away. Each detail
     * response sorts and redraws it again.
     */
    private void showContacts() {
        if (family == null) {
            findViewById(R.id.no_contact).setVisibility(VISIBLE);
            return;
        }

        contacts.clear();
        if (family.getOtherContactList() != null && family.getOtherContactList().size() != 0) {
            contacts.addAll(family.getOtherContactList());
        }

        if (family.getParentList() != null && family.getParentList().size() != 0) {
            contacts.addAll(family.getParentList());
        }
        // parentA and parentB are recomputed here on every load. They record whether the family
        // already has a contact in each parent slot.
        parentA = false;
        parentB = false;
        if (contacts != null && contacts.size() != 0) {
            for (ParentReturnType contact : contacts) {
                if (contact.getParentRelation() == ParentRelation.ParentA) {
                    parentA = true;
                } else if (contact.getParentRelation() == ParentRelation.ParentB) {
                    parentB = true;
                }
                // One request per contact, each showing the loading dialog; the responses can
                // arrive in any order.
                getParentDetail(contacts, contact);
            }
        }
        sortContacts(contacts);
    }

    /**
     * Orders parent A before parent B and both before other contacts; any other pair is ordered by
     * first name joined to last name, compared case-sensitively. For example, parent B against a
     * contact with no relation gives -1, so the parent comes first. It also toggles no_contact and
     * hands the list to the adapter.
     */
    private void sortContacts(ArrayList<ParentReturnType> contacts) {
        Collections.sort(contacts, new Comparator<ParentReturnType>() {
            @Override
            public int compare(ParentReturnType o1, ParentReturnType o2) {
                if (o1.getParentRelation() == ParentRelation.ParentA && o2.getParentRelation() == ParentRelation.ParentB) {
                    return -1;
                } else if (o1.getParentRelation() == ParentRelation.ParentB && o2.getParentRelation() == ParentRelation.ParentA) {
                    return 1;
                } else if ((o1.getParentRelation() == ParentRelation.ParentA || o1.getParentRelation() == ParentRelation.ParentB) && o2.getParentRelation() == ParentRelation.None) {
                    return -1;
                } else if (o1.getParentRelation() == ParentRelation.None && (o2.getParentRelation() == ParentRelation.ParentA || o2.getParentRelation() == ParentRelation.ParentB)) {
                    return 1;
                }

                return (o1.getFirstName() + o1.getLastName()).compareTo(o2.getFirstName() + o2.getLastName());
            }
        });
        if (contacts.size() == 0) {
            findViewById(R.id.no_contact).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.no_contact).setVisibility(GONE);
        }
        contactAdapter.update(contacts);
    }

    /**
     * 获取联系人详情
     *
     * @param contacts 联系人列表
     * @param contact  联系人信息
     */
    private void getParentDetail(ArrayList<ParentReturnType> contacts, ParentReturnType contact) {
        // Fetches the full record for one contact and sets its inviteType from the linked user and
        // the parent field with id 65. It then swaps the new record into the shared list and sorts
        // again.
        if (contact == null) return;

        showLoadingDialog();
        StudentManager.getManager().getParentDetailNew(contact.getId(), new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                GetParentDetailsNewResponseModel model = (GetParentDetailsNewResponseModel) data;
                ParentReturnType newContact = model.getParentInfo();

                boolean needInviteBtn = false;
                // 1、linkedUserInfo == null || linkedUserInfo.linkEntityId == 0
                if (newContact.getLinkedUser() == null || TextUtils.isEmpty(newContact.getLinkedUser().getLinkEntityId())
                        || TextUtils.equals(newContact.getLinkedUser().getLinkEntityId(), "0")) {
                    // 2、parentFields: none -> show invite
                    // 3、parentFields: has field 65: value isEmpty -> show invite, isNotEmpty -> show re-invite
                    for (FamilyMemberFieldReturnType parentField : model.getParentExt()) {
                        if (parentField.getFieldId().equals("65")) {
                            if (TextUtils.isEmpty(parentField.getDataValue())) {
                                newContact.inviteType = 1;
                            } else {
                                newContact.inviteType = 2;
                            }
                            needInviteBtn = true;
                            break;
                        }
                    }

                    if (!needInviteBtn) {
                        newContact.inviteType = 1;
                    }
                } else {
                    // 4、linkedUserInfo != null && linkEntityId != 0 -> show none
                    newContact.inviteType = 3;
                }

                // Every entry with the same id is replaced, and the next sort places the new
                // object. If showContacts has since refilled the list without this id, nothing
                // changes.
                for (int i = 0, size = contacts.size(); i < size; i++) {
                    if (TextUtils.equals(newContact.getId(), contacts.get(i).getId())) {
                        contacts.set(i, newContact);
                    }
                }

                sortContacts(contacts);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                dismissLoadingDialog();
                Toast(tag, data.toString());
            }
        });
    }

    /**
     * Removes the child on display from the family's child list, at most one entry, and shows the
     * rest. The removal edits the list held by family itself. Breaking right after remove also
     * keeps the for-each loop from continuing over a list it has just changed.
     */
    private void showSiblings() {
        ArrayList<ChildReturnType> children = family.getChildList();
        for (ChildReturnType child : children) {
            if (child.getId().equals(childId)) {
                children.remove(child);
                break;
            }
        }
        if (children.size() == 0) {
            findViewById(R.id.no_sibling).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.no_sibling).setVisibility(GONE);
        }
        siblingAdapter.update(children);
    }

    /**
     * Fetches a picture as a string through UserManager at the given width and draws it into
     * imageView. It falls back to initials in textView on an empty answer, a failed decode or a
     * failed request. The text is split at commas and only the part after the first comma is
     * decoded.
     */
    private void showPicture(String location, String LogoWidth, String firstName, String lastName, ImageView imageView, TextView textView, boolean currentUser) {
        UserManager.getManager().getAnyPicture(StudentProfileActivity.this, LogoWidth, location, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                String base64Str = data.toString();
                if (base64Str.equals("")) {
                    textView.setText(StringUtil.getFirstCharByName(firstName, lastName));
                    textView.setVisibility(VISIBLE);
                    imageView.setVisibility(GONE);
                } else {
                    Bitmap bitmap = ImageUtils.stringToBitmap(base64Str.split(",")[1]);

                    // For the child on display, a second decoded copy is blurred at radius 10 and
                    // set as the screen background.
                    if (currentUser) {
                        Bitmap blurCache = ImageUtils.stringToBitmap(base64Str.split(",")[1]);
                        if (blurCache != null) {
                            Bitmap bgBitmap = BlurKit.getInstance().blur(blurCache, 10);
                            background_img.setImageBitmap(bgBitmap);
                        }
                    }
                    if (bitmap != null) {
                        // Passes the width and half of it, so 360 and 180 for the main photo and
                        // 80 and 40 for list rows.
                        Bitmap b = ImageUtils.ClipSquareBitmap(bitmap, Integer.valueOf(LogoWidth),
                                Integer.valueOf(LogoWidth) / 2);
                        if (b != null) {
                            imageView.setImageBitmap(b);

                            textView.setVisibility(GONE);
                            imageView.setVisibility(VISIBLE);
                            // Returning here means the initials fallback below runs only when
                            // decoding or clipping produced null.
                            return;
                        }
                    }
                    textView.setText(StringUtil.getFirstCharByName(firstName, lastName));
                    textView.setVisibility(VISIBLE);
                    imageView.setVisibility(GONE);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String tag, Serializable data) {
                textView.setText(StringUtil.getFirstCharByName(firstName, lastName));
                textView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
            }
        });
    }
}
