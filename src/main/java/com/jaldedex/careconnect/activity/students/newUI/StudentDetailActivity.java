/*
 * Shows one child's name, photo and a paged list of attendance dates, each filled with that day's
 * attendance records. The child and site come from the launching intent. onResume reloads page 1
 * and the child's details, and the detail reply starts the picture download.
 * getProviderChildAttendanceDate fetches a page of dates and then makes one getProviderChildLogs
 * request per date, and both redraw the adapter from the shared dateItems and childAttendances.
 * Pull-to-refresh, load-more, the date picker and the clear button all change currentPage or
 * currentDate before reloading.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.groupAttendance.GroupSignatureActivity;
import com.jaldedex.careconnect.adapter.StudentLogAdapter;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.model.ccm.ChildAttendanceByRangeReturnType;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.net.httpManager.attendance.response.getChildAttendanceDateResponse;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.ChildAttendanceDateItem;
import com.jaldedex.careconnect.newModel.student.ChildReturnType;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;
import com.jaldedex.careconnect.newModel.student.GetChildDetailsNewResponseModel;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import io.alterac.blurkit.BlurKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class StudentDetailActivity extends BaseActivity {

    /**
     * Each update hands it the whole dateItems list and the whole childAttendances map, never a
     * single page.
     */
    StudentLogAdapter adapter;
    /**
     * Child shown here. Its id drives every attendance request, and getChildDetail overwrites its
     * names and picture URL with the server's values, so goProfile passes the refreshed copy.
     */
    ChildrenInfoNew childrenInfo;
    /**
     * Read from the launching intent and passed on to the adapter, the attendance requests and
     * GroupSignatureActivity.
     */
    String siteId;

    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.profile_txt)
    TextView profile_txt;
    @BindView(R.id.profile)
    ImageView profile;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.type)
    TextView type;
    /**
     * Attendance choice sheet. The first goAttendance call inflates and wires it; later calls only
     * show it again.
     */
    View attendanceView=null;
    /**
     * Request codes checked in onActivityResult: a return from GroupSignatureActivity reloads page
     * 1, and a return from the profile may close this screen.
     */
    final int DO_ATTENDANCE=1;
    final int GO_PROFILE=2;
    @BindView(R.id.date)
    TextView dateText;

    @BindView(R.id.clear_date)
    ImageView clear_date;

    @BindView(R.id.sign_log)
    RecyclerView sign_log;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    /**
     * Upper bound of the date filter. Null means no filter: the request then uses a far-future end
     * bound, and the label shows the all-dates text.
     */
    Date currentDate=null;
    /**
     * 1-based page of attendance dates. The page 1 reply replaces dateItems, and replies for
     * higher pages append to it.
     */
    int currentPage=1;

    /**
     * Created once by selectDate and kept inside picker_container, so it keeps its own selected
     * date between openings.
     */
    MMddyyyyDatePicker picker;
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;
    @BindView(R.id.date_picker)
    LinearLayout picker_container;

    /**
     * Read from the same "student" extra as childrenInfo. getChildDetail and goAttendancePage
     * return early when it is null.
     */
    ChildrenInfoNew selectedChild;
    /**
     * Dates loaded so far across all pages, in the order the server returned them.
     */
    ArrayList<ChildAttendanceDateItem> dateItems=new ArrayList<>();
    @BindView(R.id.no_result)
    RelativeLayout no_result;
    ArrayList<String> dateArray=new ArrayList<>();
    /**
     * Attendance records keyed by the date string of each ChildAttendanceDateItem. Cleared when
     * page 1 arrives and filled in as each per-date request answers.
     */
    HashMap<String, ArrayList<AttendanceViewData>> childAttendances=new HashMap<>();
    HashMap<String, ArrayList<ChildAttendanceByRangeReturnType>> familyChildAttendances=new HashMap<>();
    @Override
    public int onLayout() {
        return R.layout.activity_student_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childrenInfo = (ChildrenInfoNew) getIntent().getSerializableExtra("student");
        // When a picture URL exists, the image view replaces the initials before the download that
        // onResume starts. An empty URL leaves both views as the layout sets them.
        if (!childrenInfo.getPictureUrl().equals("")){
            profile_txt.setVisibility(View.GONE);
            profile.setVisibility(View.VISIBLE);
        }
        siteId=getIntent().getStringExtra("siteId");
        // Title is last name, a comma, first name, then middle initial. getChildDetail rebuilds it
        // from the server's data.
        title.setText(childrenInfo.getChildLastName()+", "+childrenInfo.getChildFirstName()+" "+childrenInfo.getChildMiddleInitial());
        sign_log.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentLogAdapter(this,childrenInfo.getChildId(),siteId);
        sign_log.setAdapter(adapter);

        selectedChild= (ChildrenInfoNew) getIntent().getSerializableExtra("student");
        // Loading is left to onResume, so it also reruns after returning from any screen opened
        // here.
        setRefresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts at page 1, so the list is rebuilt rather than appended to.
        currentPage=1;
        getAttendanceDate();
        getChildDetail();
    }
    /**
     * Downloads the picture as text and uses it twice: a blurred copy fills the background and a
     * clipped copy fills the profile view. An empty reply, a failed decode, a failed clip or the
     * error callback all fall back to the initials from showTxtProfile.
     */
    private void showPicture(ChildrenInfoNew childInfo) {
        UserManager.getManager().getAnyPicture(this, "360", childInfo.getPictureUrl(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                String base64 = data.toString();
                if (base64.equals("")){
                    showTxtProfile(childInfo);
                    return;
                }

                // Only the text after the first comma is decoded. It is decoded twice, so the
                // background and the profile each start from their own bitmap.
                Bitmap bigPicture = ImageUtils.stringToBitmap(base64.split(",")[1]);
                Bitmap picture = ImageUtils.stringToBitmap(base64.split(",")[1]);
                if (picture != null) {
                    Bitmap bitmap = BlurKit.getInstance().blur(picture, 10);
                    background.setImageBitmap(bitmap);
                }
                if (bigPicture != null) {
                    bigPicture = ImageUtils.ClipSquareBitmap(bigPicture, 360, 180);
                    if (bigPicture != null) {
                        profile.setImageBitmap(bigPicture);
                        profile.setVisibility(View.VISIBLE);
                        profile_txt.setVisibility(View.GONE);
                    }else {
                        showTxtProfile(childInfo);
                    }
                }else {
                    showTxtProfile(childInfo);
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                showTxtProfile(childInfo);
            }
        });
    }
    /**
     * Hides the image view and shows the letters StringUtil.getFirstCharByName builds from the
     * first and last names.
     */
    private void showTxtProfile(ChildrenInfoNew cin){
        profile_txt.setVisibility(View.VISIBLE);
        profile.setVisibility(View.GONE);
        profile_txt.setText(StringUtil.getFirstCharByName(cin.getChildFirstName(),cin.getChildLastName()));

    }
    /**
     * Pull-down closes its spinner at once and reloads page 1, but only when the network is
     * connected. Pull-up closes its footer, advances the page and loads it. While the request
     * runs, the loading dialog from getProviderChildAttendanceDate shows progress.
     */
    public void setRefresh(){
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setBottomView(new LoadingView(this));
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(StudentDetailActivity.this)){
                    mrefresh_layout.finishRefreshing();
                }else {
                    mrefresh_layout.finishRefreshing();
                    currentPage=1;
                    getAttendanceDate();
                }
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                // The page is advanced before the request, and the error path steps it back.
                // Example: from page 1, load-more asks for page 2; if that fails, currentPage
                // returns to 1, so the next pull asks for page 2 again.
                currentPage++;
                getAttendanceDate();
            }
        });
    }

    /**
     * Fetches fresh details and copies the names and picture URL into childrenInfo, so later
     * screens get current values. It then rebuilds the title and loads the picture from a new
     * ChildrenInfoNew holding the same fields. An error only shows a toast and keeps the title
     * taken from the intent.
     */
    private void getChildDetail() {
        if (selectedChild==null){return;}
        StudentManager.getManager().getChildDetail2(selectedChild.getChildId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                ChildReturnType childInfo=((GetChildDetailsNewResponseModel)data).getChildInfo();
                ChildrenInfoNew cin=new ChildrenInfoNew();
                cin.setChildId(childInfo.getId());
                cin.setPictureUrl(childInfo.getPictureUrl());
                cin.setChildFirstName(childInfo.getFirstName());
                cin.setChildLastName(childInfo.getLastName());
                cin.setChildMiddleInitial(childInfo.getMiddleInitial());
                childrenInfo.setChildFirstName(childInfo.getFirstName());
                childrenInfo.setChildLastName(childInfo.getLastName());
                childrenInfo.setChildMiddleInitial(childInfo.getMiddleInitial());
                childrenInfo.setPictureUrl(childInfo.getPictureUrl());
                title.setText(cin.getChildLastName()+", "+cin.getChildFirstName()+" "+cin.getChildMiddleInitial());
                showPicture(cin);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                Toast(message,data.toString());
            }
        });
    }

    /**
     * Every bound button except back, select_type and clear_date first goes through
     * ButtonUtil.isFastDoubleClick, keyed by its own id, before acting.
     */
    @OnClick({R.id.back,R.id.go_attendance,R.id.done_picker,R.id.cancel_picker,R.id.select_date,R.id.select_type,R.id.clear_date , R.id.go_profile, R.id.date_picker_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.go_attendance:
                if (!ButtonUtil.isFastDoubleClick(R.id.go_attendance)){
                    goAttendance();
                }
                break;
            case R.id.go_profile:
                if (!ButtonUtil.isFastDoubleClick(R.id.go_profile)){
                    goProfile();
                }
                break;
            case R.id.done_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_picker)) {
                    date_picker_view.setVisibility(View.GONE);
                    // Confirming stores the picker's date as the new upper bound, shows it as
                    // MM/dd/yyyy, reveals the clear button and reloads from page 1.
                    currentDate=picker.getCurrentDate();
                    dateText.setText(TimeUtils.dateToString(currentDate,"MM/dd/yyyy"));
                    clear_date.setVisibility(View.VISIBLE);
                    currentPage=1;
                    getAttendanceDate();
                }
                break;
            case R.id.cancel_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_picker)) {
                    date_picker_view.setVisibility(View.GONE);
                }
                break;
            // Tapping the picker's container closes it like cancel, without reading the picker.
            case R.id.date_picker_view:
                if (!ButtonUtil.isFastDoubleClick(R.id.date_picker_view)) {
                    date_picker_view.setVisibility(View.GONE);
                }
                break;
            case R.id.select_date:
                if (!ButtonUtil.isFastDoubleClick(R.id.select_date)){
                    selectDate();
                }
                break;
            case R.id.select_type:
                selectType();
                break;
            case R.id.clear_date:
                // Clearing hides the clear button, drops the bound and reloads all dates from page
                // 1.
                clear_date.setVisibility(View.GONE);
                currentDate=null;
                currentPage=1;
                dateText.setText(getText(R.string.all_date));
                getAttendanceDate();
                break;
        }
    }

    /**
     * Uses request code GO_PROFILE, so the profile's result code is checked in onActivityResult.
     */
    private void goProfile() {
        Intent intent=new Intent(this,StudentProfileActivity.class);
        intent.putExtra("student",childrenInfo);
        startActivityForResult(intent,GO_PROFILE);
    }
    /**
     * Adds the sheet to content_view on first use. Cancel and dismiss only hide it. Each other
     * choice hides it and opens GroupSignatureActivity with a type: sign in 0, sign out 1, absent
     * 2, activity 3. Absent and activity also check ButtonUtil.isFastDoubleClick after hiding the
     * sheet.
     */
    private void goAttendance(){
        if (attendanceView==null){
            attendanceView=LayoutInflater.from(this).inflate(R.layout.view_attendance_type,null);
            RelativeLayout content_view=findViewById(R.id.content_view);
            content_view.addView(attendanceView);
            attendanceView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                }
            });
            attendanceView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                }
            });
            attendanceView.findViewById(R.id.sign_in).setVisibility(View.VISIBLE);
            attendanceView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    goAttendancePage(0);
                }
            });
            attendanceView.findViewById(R.id.sign_out).setVisibility(View.VISIBLE);
            attendanceView.findViewById(R.id.sign_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    goAttendancePage(1);
                }
            });
            attendanceView.findViewById(R.id.absent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    if (!ButtonUtil.isFastDoubleClick(R.id.absent)){
                        goAttendancePage(2);
                    }
                }
            });
            attendanceView.findViewById(R.id.activity).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    if(! ButtonUtil.isFastDoubleClick(R.id.activity)){
                        goAttendancePage(3);
                    }
                }
            });
        }else {
            attendanceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a one-element childIds list holding this child, together with the site and the chosen
     * type. The return arrives as DO_ATTENDANCE and reloads page 1.
     */
    private void goAttendancePage(int type) {
        if (selectedChild==null){
            Toast(getString(R.string.select_child));
            return;
        }
        ArrayList<String> ids=new ArrayList<>();
        ids.add(selectedChild.getChildId());
        Intent intent=new Intent(this, GroupSignatureActivity.class);
        intent.putExtra("siteId",siteId);
        intent.putExtra("type",type);
        intent.putExtra("childIds",ids);
        startActivityForResult(intent,DO_ATTENDANCE);
    }

    /**
     * With no filter set, currentDate becomes the current time before the picker is built, so the
     * picker is constructed with today's date. The picker is constructed only once and afterwards
     * is only shown again.
     */
    private void selectDate() {
        if (currentDate==null)currentDate=new Date();
        if (picker==null) {
            picker = new MMddyyyyDatePicker(this, null, currentDate);
            picker_container.addView(picker);
        }
        date_picker_view.setVisibility(View.VISIBLE);

    }

    private void selectType() {
    }

    /**
     * Builds a yyyyMMdd range: a fixed early start, and either a far-future end or the chosen
     * date, so picking a date limits the list to dates up to it.
     */
    private void getAttendanceDate(){
        String start="20000101";
        String end;
        if (currentDate==null){
            end="29991231";
        }else {
            end=TimeUtils.dateToString(currentDate,"yyyyMMdd");
        }
        getProviderChildAttendanceDate(start,end);
    }

    /**
     * The reply replaces or extends dateItems, sets load-more and starts one getProviderChildLogs
     * per returned date. The list is redrawn here only when the page is empty, because otherwise
     * each per-date reply redraws it.
     */
    private void getProviderChildAttendanceDate(String start,String end) {
        showLoadingDialog();
        AttendanceManager.getManager().getChildAttendanceDate(childrenInfo.getChildId(), start, end, currentPage, siteId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                getChildAttendanceDateResponse logsRes = (getChildAttendanceDateResponse) data;
                if (currentPage==1){
                    dateItems= logsRes.getData();
                    childAttendances.clear();
                }else {
                    dateItems.addAll(logsRes.getData());
                }
                // An empty page starts no per-date requests, so the adapter is refreshed here.
                // no_result appears only when no dates are loaded at all: an empty page 3 after
                // two full pages keeps the list and hides no_result.
                if (logsRes.getData().size()==0){
                    adapter.update(dateItems,childAttendances);
                    no_result.setVisibility(dateItems.size()==0 ? View.VISIBLE : View.GONE);
                }else {
                    no_result.setVisibility(View.GONE);
                }
                // Load-more stays on only while a page brings at least 5 dates. A page of 4 ends
                // paging; a page of exactly 5 leaves it on, so the next pull may return an empty
                // page.
                if (logsRes.getData().size() < 5)
                    mrefresh_layout.setEnableLoadmore(false);
                else
                    mrefresh_layout.setEnableLoadmore(true);
                for (ChildAttendanceDateItem item:logsRes.getData()){
                    getProviderChildLogs(item);
                }
                dismissLoadingDialog();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                // Steps back the page that onLoadMore advanced, never below 1.
                if (currentPage>1) currentPage--;
                Toast(message,data.toString());
            }
        });
    }

    /**
     * Asks for a single day by passing the item's date as both start and end, stores the records
     * under that date and redraws the whole list. Replies can arrive in any order, and each redraw
     * shows whichever dates have records so far.
     */
    private void getProviderChildLogs(ChildAttendanceDateItem item) {
        AttendanceManager.getManager().getLinkedMonthlyAttendance(childrenInfo.getChildId(), siteId, item.getAttendanceDate(), item.getAttendanceDate(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                // Each reply also dismisses the loading dialog, which the page reply may already
                // have dismissed.
                dismissLoadingDialog();
                ArrayList<AttendanceViewData> attendnaces = (ArrayList<AttendanceViewData>) data;
                childAttendances.put(item.getAttendanceDate(),attendnaces);
                adapter.update(dateItems,childAttendances);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message,data.toString());
            }
        });
    }

    /**
     * Any return from GroupSignatureActivity reloads page 1, whatever its result code. From the
     * profile, only result code 9 makes this screen set RESULT_OK and close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==DO_ATTENDANCE){
            currentPage=1;
            getAttendanceDate();
        }else if (requestCode==GO_PROFILE){
            if (resultCode==9){
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
