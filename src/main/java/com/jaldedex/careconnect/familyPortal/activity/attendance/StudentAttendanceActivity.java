/*
 * Shows one child's attendance and moment log for a family user, filtered by an
 * attendance-or-moment type and an optional cut-off date, and loaded page by page. Loading takes
 * two requests: getFamilyChildAttendanceDate fetches a page of dates, then getFamilyChildLogs
 * fetches the entries for those dates into attendanceAndMoments, which feeds
 * FamilyStudentLogAdapter. currentPage, currentDate and selectAttendanceOrMoment are shared state
 * that every reload reads. Resume, pull-to-refresh, each filter change and a return from
 * ReportAbsenceActivity reset currentPage to 1 before reloading; load-more increments it. Each
 * resume also refreshes the child's name and picture through getChildDetail.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.adapter.FamilyStudentLogAdapter;
import com.jaldedex.careconnect.familyPortal.model.GetChildAttendanceWithMomentModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyAttendanceManager;
import com.jaldedex.careconnect.familyPortal.net.response.GetChildAttendanceDateByCustomerResponse;
import com.jaldedex.careconnect.familyPortal.views.AttendanceOrMomentDialog;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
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

public class StudentAttendanceActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.profile)
    ImageView profile;
    @BindView(R.id.profile_txt)
    TextView profile_txt;
    @BindView(R.id.date)
    TextView dateText;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.sign_log)
    RecyclerView sign_log;
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;
    @BindView(R.id.date_picker)
    LinearLayout picker_container;
    @BindView(R.id.clear_date)
    ImageView clear_date;
    @BindView(R.id.no_result)
    RelativeLayout no_result;
    FamilyStudentLogAdapter adapter;
    /**
     * childrenInfo supplies the child id and family id for requests, and getChildDetail overwrites
     * its name and picture URL; selectedChild is only null-checked before the detail request and
     * the absence report.
     */
    ChildrenInfoNew childrenInfo;
    ChildrenInfoNew selectedChild;
    String siteId;
    MMddyyyyDatePicker picker;
    /**
     * The rows handed to the adapter: cleared when page 1 loads and appended to for later pages,
     * with the same list instance passed to adapter.setData each time.
     */
    private ArrayList<GetChildAttendanceWithMomentModel> attendanceAndMoments = new ArrayList<>();
    View attendanceView = null;
    /**
     * Request code for ReportAbsenceActivity; onActivityResult reloads page 1 when it matches,
     * whatever the result code.
     */
    final int DO_ATTENDANCE = 1;
    /**
     * Null means no cut-off, so getAttendanceDate uses its far-future end date; otherwise the
     * picked day becomes the end of the range.
     */
    Date currentDate = null;
    /**
     * 1-based page index sent with the dates request; failure callbacks step it back, but never
     * below 1.
     */
    int currentPage = 1;
    /**
     * Index chosen in AttendanceOrMomentDialog, sent with both the dates and the logs requests; 0
     * until the user picks.
     */
    private int selectAttendanceOrMoment = 0;
    /**
     * Minutes between local time and UTC, recomputed before each logs request.
     */
    private int minutesOffset = 0;

    private NestedScrollView nsvContent;
    private ImageView ivBackToTop;

    @Override
    public int onLayout() {
        return R.layout.activity_student_attendance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a "student" extra whose picture URL is not null, because both are
        // dereferenced here; a non-empty URL shows the image view before the picture has
        // downloaded.
        childrenInfo = (ChildrenInfoNew) getIntent().getSerializableExtra("student");
        if (!childrenInfo.getPictureUrl().equals("")) {
            profile_txt.setVisibility(View.GONE);
            profile.setVisibility(View.VISIBLE);
        }
        // Read from the same extra as childrenInfo; only this field is checked for null by
        // getChildDetail and goAttendancePage.
        selectedChild = (ChildrenInfoNew) getIntent().getSerializableExtra("student");
        siteId = getIntent().getStringExtra("siteId");
        // Shown as "Last, First M"; getChildDetail later replaces it with fresh values from the
        // server.
        String name = childrenInfo.getChildLastName() + ", " + childrenInfo.getChildFirstName() + " " + childrenInfo.getChildMiddleInitial();
        title.setText(name);
        sign_log.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FamilyStudentLogAdapter(this, childrenInfo.getChildId(), siteId, selectedChild);
        sign_log.setAdapter(adapter);
        nsvContent = findViewById(R.id.nsvContent);
        ivBackToTop = findViewById(R.id.ivBackToTop);
        setRefresh();
        nsvContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows only once the content is scrolled more than 50
                // pixels down.
                if (scrollY > 50) {
                    ivBackToTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackToTop.setVisibility(View.GONE);
                }
            }
        });
        ivBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nsvContent.scrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load of the list happens here, always
        // starting from page 1.
        currentPage = 1;
        getAttendanceDate(selectAttendanceOrMoment);
        getChildDetail();
    }

    /**
     * Requests the picture at size "360" and decodes the text after the first comma of the result.
     * An empty result, a failed decode, a failed clip or the error callback each fall back to
     * initials through showTxtProfile. Only the profile image depends on the clip, so the blurred
     * background can still be set when the profile falls back.
     */
    private void showPicture(ChildrenInfoNew childInfo) {
        UserManager.getManager().getAnyPicture(this, "360", childInfo.getPictureUrl(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable result) {
                        String s = result.toString();
                        if (s.equals("")) {
                            showTxtProfile(childInfo);
                        } else {
                            // Decoded twice, giving separate bitmaps for the blurred background
                            // and the clipped profile.
                            Bitmap bitmap = ImageUtils.stringToBitmap(s.split(",")[1]);
                            Bitmap b2 = ImageUtils.stringToBitmap(s.split(",")[1]);
                            if (b2 != null) {
                                // Blurs with radius 10 for the backdrop behind the profile
                                // picture.
                                Bitmap bitmapBlur = BlurKit.getInstance().blur(b2, 10);
                                background.setImageBitmap(bitmapBlur);
                            }
                            if (bitmap != null) {
                                Bitmap bitmap1 = ImageUtils.ClipSquareBitmap(bitmap, 360, 180);
                                if (bitmap1 != null) {
                                    profile.setImageBitmap(bitmap1);
                                    profile.setVisibility(View.VISIBLE);
                                    profile_txt.setVisibility(View.GONE);
                                } else {
                                    showTxtProfile(childInfo);
                                }
                            } else {
                                showTxtProfile(childInfo);
                            }
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String s, Serializable result) {
                        showTxtProfile(childInfo);
                    }
                }
        );
    }

    /**
     * Shows initials built by StringUtil.getFirstCharByName and hides the image view.
     */
    private void showTxtProfile(ChildrenInfoNew cin) {
        profile_txt.setVisibility(View.VISIBLE);
        profile.setVisibility(View.GONE);
        profile_txt.setText(StringUtil.getFirstCharByName(cin.getChildFirstName(), cin.getChildLastName()));
    }

    /**
     * Sets up pull-to-refresh and load-more on the TwinklingRefreshLayout. Both listeners end the
     * layout's own spinner at once; the loading dialog shows progress instead. A pull without a
     * network connection reloads nothing. Load-more is enabled here, and after each dates response
     * the page size decides whether it stays on.
     */
    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setBottomView(new LoadingView(this));
        // Turned off later when a dates page returns fewer than 5 items.
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(StudentAttendanceActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    mrefresh_layout.finishRefreshing();
                    currentPage = 1;
                    getAttendanceDate(selectAttendanceOrMoment);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                // The page number moves forward before the request; a failed request moves it
                // back.
                currentPage++;
                getAttendanceDate(selectAttendanceOrMoment);
            }
        });
    }

    /**
     * Does nothing when selectedChild is null. On success it copies the server's name and picture
     * URL into childrenInfo, so later title and initials use fresh values. It then builds a
     * separate ChildrenInfoNew for the title and showPicture. Failure only shows a toast.
     */
    private void getChildDetail() {
        if (selectedChild == null)
            return;
        StudentManager.getManager().getChildDetail2(selectedChild.getChildId(), new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                GetChildDetailsNewResponseModel response = (GetChildDetailsNewResponseModel) serializable;
                ChildReturnType childInfo = response.getChildInfo();
                ChildrenInfoNew cin = new ChildrenInfoNew();
                cin.setChildId(childInfo.getId());
                cin.setPictureUrl(childInfo.getPictureUrl());
                cin.setChildFirstName(childInfo.getFirstName());
                cin.setChildLastName(childInfo.getLastName());
                cin.setChildMiddleInitial(childInfo.getMiddleInitial());
                childrenInfo.setChildFirstName(childInfo.getFirstName());
                childrenInfo.setChildLastName(childInfo.getLastName());
                childrenInfo.setChildMiddleInitial(childInfo.getMiddleInitial());
                childrenInfo.setPictureUrl(childInfo.getPictureUrl());

                String name = cin.getChildLastName() + ", " + cin.getChildFirstName() + " " + cin.getChildMiddleInitial();
                title.setText(name);
                showPicture(cin);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                Toast(s, serializable.toString());
            }
        });
    }

    /**
     * Handles clicks for the views wired in StudentAttendanceActivity_ViewBinding. Every branch
     * except back, clear_date and select_type first checks ButtonUtil.isFastDoubleClick with its
     * own view id, so a quick repeat tap does nothing.
     */
    @OnClick({R.id.back, R.id.cancel_picker, R.id.date_picker_view, R.id.select_date, R.id.select_type, R.id.done_picker, R.id.go_attendance, R.id.clear_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_picker)) {
                    date_picker_view.setVisibility(View.GONE);
                }
                break;
            // Drops the cut-off date, shows the all-dates label and reloads from page 1.
            case R.id.clear_date:
                clear_date.setVisibility(View.GONE);
                currentDate = null;
                currentPage = 1;
                dateText.setText(getText(R.string.all_date));
                getAttendanceDate(selectAttendanceOrMoment);
                break;
            // Tapping the picker's backdrop closes it like cancel, leaving currentDate and the
            // list unchanged.
            case R.id.date_picker_view:
                if (!ButtonUtil.isFastDoubleClick(R.id.date_picker_view)) {
                    date_picker_view.setVisibility(View.GONE);
                }
                break;
            case R.id.done_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_picker)) {
                    date_picker_view.setVisibility(View.GONE);
                    // The picker's date becomes the cut-off, is shown as MM/dd/yyyy, and makes the
                    // clear button visible before page 1 reloads.
                    currentDate = picker.getCurrentDate();
                    dateText.setText(TimeUtils.dateToString(currentDate, "MM/dd/yyyy"));
                    clear_date.setVisibility(View.VISIBLE);
                    currentPage = 1;
                    getAttendanceDate(selectAttendanceOrMoment);
                }
                break;
            case R.id.go_attendance:
                if (!ButtonUtil.isFastDoubleClick(R.id.go_attendance)) {
                    goAttendance();
                }
                break;
            case R.id.select_date:
                if (!ButtonUtil.isFastDoubleClick(R.id.select_date)) {
                    selectDate();
                }
                break;
            case R.id.select_type:
                selectType();
                break;
        }
    }

    private void goAttendance() {
        goAttendancePage(2);
    }

    /**
     * Needs selectedChild. It sends the family id from childrenInfo and a one-item list holding
     * the child id. The list reloads in onActivityResult when the report screen returns.
     */
    private void goAttendancePage(int position) {
        if (selectedChild == null) {
            Toast(getString(R.string.select_child));
            return;
        }
        ArrayList<String> childIds = new ArrayList<>();
        childIds.add(selectedChild.getChildId());

        Intent intent = new Intent(this, ReportAbsenceActivity.class);
        intent.putExtra("familyId", childrenInfo.getFamilyId());
        intent.putExtra("childIds", childIds);
        startActivityForResult(intent, DO_ATTENDANCE);
    }

    /**
     * Defaults currentDate to the current time before the picker is built. The picker is created
     * once, with the date at its first opening, and added to picker_container; later openings
     * reuse it and show its last selection.
     */
    private void selectDate() {
        if (currentDate == null) {
            currentDate = new Date();
        }
        if (picker == null) {
            picker = new MMddyyyyDatePicker(this, null, currentDate);
            picker_container.addView(picker);
        }
        date_picker_view.setVisibility(View.VISIBLE);
    }

    private void selectType() {
        AttendanceOrMomentDialog msDialog = new AttendanceOrMomentDialog(this);
        // The chosen index becomes the type filter, the label shows the item text, and page 1
        // reloads before the dialog closes.
        msDialog.setClickListener(new AttendanceOrMomentDialog.SelectClickListener() {

            @Override
            public void onSelectClick(int index, String item) {
                selectAttendanceOrMoment = index;
                currentPage = 1;
                if (type != null)
                    type.setText(item);
                getAttendanceDate(selectAttendanceOrMoment);
                msDialog.dismiss();
            }
        });
        msDialog.show();
    }

    /**
     * The range always starts at 20000101. The end is 29991231 when no cut-off is set, otherwise
     * the cut-off formatted as yyyyMMdd.
     */
    private void getAttendanceDate(int attendanceOrMoment) {
        String startDate = "20000101";
        String endDate = "29991231";
        endDate = currentDate == null ? endDate : TimeUtils.dateToString(currentDate, "yyyyMMdd");
        getFamilyChildAttendanceDate(startDate, endDate, attendanceOrMoment);
    }

    /**
     * First step of a load. It shows the loading dialog, which is closed here on an empty page or
     * an error, and otherwise by getFamilyChildLogs. A non-empty page moves on to the logs request
     * with that page's date strings.
     */
    private void getFamilyChildAttendanceDate(String startDate, String endDate, int attendanceOrMoment) {
        showLoadingDialog();
        String childId = childrenInfo.getChildId();
        FamilyAttendanceManager.getManager().getChildAttendanceDate(childId, startDate, endDate, currentPage, attendanceOrMoment, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                GetChildAttendanceDateByCustomerResponse response = (GetChildAttendanceDateByCustomerResponse) serializable;
                // Page 1 clears the rows as soon as its dates arrive, so a new filter does not
                // show older rows under the new label.
                if (currentPage == 1)
                    attendanceAndMoments.clear();
                // A page with fewer than 5 dates is the last one
                if (response.getData().size() < 5) {
                    mrefresh_layout.setEnableLoadmore(false);
                } else {
                    mrefresh_layout.setEnableLoadmore(true);
                }
                // An empty page 1 shows the no-result view and gives the adapter the cleared list.
                // An empty later page leaves the rows already shown.
                if (response.getData().size() == 0) {
                    if (currentPage == 1) {
                        no_result.setVisibility(View.VISIBLE);
                        if (adapter != null)
                            adapter.setData(attendanceAndMoments);
                    }
                    dismissLoadingDialog();
                } else {
                    no_result.setVisibility(View.GONE);
                    getFamilyChildLogs(response.getData());
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                // Steps the page back so the next load-more asks for the same page again.
                if (currentPage > 1)
                    currentPage--;
                Toast(s, serializable.toString());
            }
        });
    }

    /**
     * Second step of a load: fetches entries for the given date strings with the current type and
     * the UTC offset. On success it closes the loading dialog, adds the rows and makes the
     * no-result view follow whether the list is empty. A failure undoes the page step as the dates
     * request does.
     */
    private void getFamilyChildLogs(ArrayList<String> logs) {
        String childId = childrenInfo.getChildId();
        minutesOffset = TimeUtils.getUTCTimeDifference();
        FamilyAttendanceManager.getManager().getChildLogs(childId, logs, selectAttendanceOrMoment, minutesOffset, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                // The success result is expected to be an ArrayList of
                // GetChildAttendanceWithMomentModel; any other type would throw ClassCastException
                // here.
                ArrayList<GetChildAttendanceWithMomentModel> amlist = (ArrayList<GetChildAttendanceWithMomentModel>) serializable;
                // Page 1 clears the list again here, so overlapping page-1 loads do not add their
                // rows twice; later pages are appended.
                if (currentPage == 1)
                    attendanceAndMoments.clear();
                attendanceAndMoments.addAll(amlist);
                if (adapter != null)
                    adapter.setData(attendanceAndMoments);
                if (attendanceAndMoments.size() == 0) {
                    no_result.setVisibility(View.VISIBLE);
                } else {
                    no_result.setVisibility(View.GONE);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String s, Serializable serializable) {
                dismissLoadingDialog();
                if (currentPage > 1)
                    currentPage--;
                Toast(s, serializable.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 on any return from ReportAbsenceActivity, including a cancelled one.
        if (requestCode == DO_ATTENDANCE) {
            currentPage = 1;
            getAttendanceDate(selectAttendanceOrMoment);
        }

    }
}
