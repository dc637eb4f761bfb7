/*
 * Shows today's students for the current site as a paged, filterable list. MainActivity's site
 * callback or a ChangeSiteEvent sets currentSite. After that, getStudents builds each request from
 * currentSite, currentClassrooms, selectedStatus and selectedTags, adds the paged results to
 * childrenInfoList and passes that list to the nested adapter. The filter pop-ups (showFilterView)
 * and the EventBus handlers change this shared state, set currentPage back to 1 and reload.
 * filterConditions mirrors the chosen statuses and tags as removable chips. Pull-to-refresh resets
 * the page and load-more raises it, and each request keeps a copy of its page number so stale
 * responses can be thrown away.
 */
package com.jaldedex.careconnect.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.students.newUI.AddStudentActivity;
import com.jaldedex.careconnect.activity.students.newUI.StudentDetailActivity;
import com.jaldedex.careconnect.adapter.ClassroomAdapter;
import com.jaldedex.careconnect.adapter.StatusAdapter;
import com.jaldedex.careconnect.adapter.StringAdapter;
import com.jaldedex.careconnect.adapter.ViewClickCallback;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.ChangeSiteEvent;
import com.jaldedex.careconnect.event.ccm.ChangeStudentEvent;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.event.ccm.StudentSignInOutEvent;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.student.StudentManager;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildListWithAttendResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.student.ChildStatus;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.FilterConditionView;
import com.jaldedex.careconnect.view.FilterView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host must be MainActivity: site loading, the tab bar toggling in showFilterView and its
 * callbacks all cast getContext() to it.
 */
public class StudentListFragment extends BaseFragment {

    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.filter)
    ImageView filter;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.student_list)
    RecyclerView student_list;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.nomsg_layout)
    RelativeLayout nomsg_layout;
    @BindView(R.id.condition_view)
    LinearLayout condition_view;
    @BindView(R.id.filter_view)
    LinearLayout filter_view;
    /**
     * One adapter instance for the fragment's lifetime. After the first update its items field
     * refers to childrenInfoList itself, so each later update redraws a list that was already
     * changed in place.
     */
    StudentListAdapter adapter = new StudentListAdapter();
    /**
     * Null until MainActivity's site callback or a ChangeSiteEvent sets it. While it is null,
     * getStudents, addStudent, row clicks and every filter pop-up return early.
     */
    SiteAndClassroom currentSite;
    /**
     * Request code used for both the add screen and the detail screen. onActivityResult ignores
     * the code and the result and reloads page 1 either way.
     */
    final int ADD_STUDENT = 1;
    /**
     * Chips shown in condition_view. ChildStatus objects and tag Strings sit side by side in this
     * list, and resetFilterCondition and the delete handler tell them apart with instanceof.
     */
    ArrayList<Object> filterConditions = new ArrayList<>();
    /**
     * Enabled statuses from the server, filled by getAllStatus. This is the choice list for the
     * status pop-up and the lookup table for deleting a status chip.
     */
    ArrayList<ChildStatus> childStatuses = new ArrayList<>();
    /**
     * Statuses sent as comma-joined dict values. It starts with a local placeholder for dict value
     * "1", which getAllStatus swaps for the server's object.
     */
    ArrayList<ChildStatus> selectedStatus = new ArrayList<>();
    /**
     * Tag choices, replaced by getTags on each resume. The tag pop-up does not open while this
     * list is null or empty.
     */
    ArrayList<String> tags = new ArrayList<>();
    /**
     * Tags sent with every request. The tag pop-up's result replaces the whole list, and deleting
     * a chip removes one entry.
     */
    ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * Selected classrooms. The list may hold the added "-2" or "-1" entries from
     * getClassrooomListWithUnasigned, which getStudents turns into its id list.
     */
    ArrayList<Classroom> currentClassrooms = new ArrayList<>();
    /**
     * The pop-up last attached to content_view, or null before the first one. It is kept so the
     * next showFilterView can detach it.
     */
    FilterView filterView;
    PopupWindow popupWindow;
    /**
     * Page number, counted from 1, of the latest request. Every filter or event change sets it to
     * 1, load-more raises it by one and a failed load-more steps it back.
     */
    int currentPage = 1;
    /**
     * Rows gathered across pages. The list is cleared only when a page-1 response arrives, not
     * when the reload is requested.
     */
    List<ChildrenInfoNew> childrenInfoList = new ArrayList<>();
    View popupView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are separated by the divide_height_1 drawable, set on a vertical
        // DividerItemDecoration.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divide_height_1));
        student_list.addItemDecoration(itemDecoration);
        student_list.setLayoutManager(new LinearLayoutManager(getContext()));
        student_list.setAdapter(adapter);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Status "1" (shown as Active) is selected before the status list loads, so the first
        // request already filters by it. getAllStatus later replaces this placeholder with the
        // server's object and adds it as a chip.
        ChildStatus status= new ChildStatus();
        status.setDictValue("1");
        status.setDisplayName(getString(R.string.active));
        selectedStatus.add(status);
        // The quick-add button is shown only when the cached permissions contain this key.
        if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.student.list.add.quickAddStudentBtn"))
            add.setVisibility(View.VISIBLE);
        else
            add.setVisibility(View.GONE);

        ((MainActivity) getContext()).getSiteAndClassroomList(new Block() {
            @Override
            public void doSomething() {
                // Runs once MainActivity has the site list. The site is read from GlobalDataUtil
                // rather than passed to the callback.
                currentSite = GlobalDataUtil.getCurrentSite();
                if (currentSite != null) {
                    // When the site has classrooms, all of them become the selection and the title
                    // reads all classrooms. With none, the selection stays empty, which
                    // getStudents also sends as an empty id list.
                    if (currentSite.getOnlyClassrooomList() .size()!= 0) {
                        currentClassrooms = currentSite.getOnlyClassrooomList();
                        title.setText( getString(R.string.all_classrooms));
                    }
                    subtitle.setText(currentSite.getName());
                }
                // Called even when no site is set. In that case getStudents only closes the
                // load-more footer.
                getStudents();
            }
        });
        // The status list and refresh setup start right after the site request is sent, without
        // waiting for its callback.
        getAllStatus();
        setRefresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Tags are fetched again on each resume, replacing the list the tag pop-up offers.
        getTags();
    }

    @Override
    public void onDestroy() {
        filterView = null;
        super.onDestroy();

    }

    @OnClick({R.id.select_classroom, R.id.add, R.id.cancel_filter, R.id.filter, R.id.filter_status, R.id.filter_tag})
    public void onClick(View view) {
        // The filter icon shows the filter bar and hides the header, and cancel reverses that.
        // Cancel keeps every chosen filter and does not reload.
        switch (view.getId()) {
            case R.id.select_classroom:
                selectClassroom();
                break;
            case R.id.cancel_filter:
                filter_view.setVisibility(View.GONE);
                header.setVisibility(View.VISIBLE);
                break;
            case R.id.add:
                addStudent();
                break;
            case R.id.filter_status:
                showFilterView("status");
                break;
            case R.id.filter_tag:
                showFilterView("tag");
                break;
            case R.id.filter:
                filter_view.setVisibility(View.VISIBLE);
                header.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Reloads from page 1; the rows gathered so far are cleared when that response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StudentSignInOutEvent event) {
        currentPage = 1;
        getStudents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeStudentEvent event) {
        currentPage = 1;
        getStudents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSiteEvent event) {
        // Events with no site, or with the site whose id is "0", are ignored. Any other site
        // becomes current, with all of its classrooms selected.
        if(event .getCurrentSite() == null)
            return;
        if (event.getCurrentSite().getId().equals("0")){
            return;
        }
        currentSite = event.getCurrentSite();
        if (currentSite != null) {
            subtitle.setText(currentSite.getName());
            currentClassrooms = currentSite.getOnlyClassrooomList();
            title.setText( getString(R.string.all_classrooms));
        }
        currentPage = 1;
        getStudents();
    }

    /**
     * Redraws the chip row from filterConditions and shows the filter_exist icon while any chip
     * exists. Callers change filterConditions first and then call this.
     */
    public void showFilterConditionView() {
        if (filterConditions.size() > 0) {
            filter.setImageResource(R.mipmap.filter_exist);
        } else {
            filter.setImageResource(R.mipmap.filter);
        }
        // Every chip is rebuilt on each call, so the chips appear in filterConditions order.
        condition_view.removeAllViews();
        for (Object data : filterConditions) {
            FilterConditionView filterConditionView = new FilterConditionView(getContext());
            filterConditionView.showData(data);
            condition_view.addView(filterConditionView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteFilterEvent event) {
        // Handles a chip removed from the row. A status chip is matched by dict value against
        // childStatuses, and the matching childStatuses element is removed from selectedStatus and
        // filterConditions with List.remove, which compares with equals. Only the first match is
        // handled.
        Object data = event.getData();
        if (data instanceof ChildStatus) {
            for (ChildStatus status : childStatuses
            ) {
                if (status.getDictValue().equals(((ChildStatus) data).getDictValue())) {
                    selectedStatus.remove(status);
                    filterConditions.remove(status);
                    break;
                }
            }
        } else if (data instanceof String) {
            // A tag chip is a plain String, removed from both lists by value. A tag that is not in
            // selectedTags changes nothing, but the list still reloads below.
            if (selectedTags.contains(data)) {
                selectedTags.remove(data);
                filterConditions.remove(data);
            }
        }
        // The chip row is redrawn, and the list reloads from page 1 with the narrower filter.
        showFilterConditionView();
        currentPage = 1;
        getStudents();
    }



    private void selectClassroom() {
        // Classroom choice uses the same pop-up path as the status and tag filters.
        showFilterView("classroom");

    }
    private void addStudent(){
        // Does nothing until a site is known. When the add screen returns, onActivityResult
        // reloads page 1.
        if(currentSite == null)
            return;
        Intent intent= new Intent(getContext(), AddStudentActivity.class);
        startActivityForResult(intent,ADD_STUDENT);
    }

    private void setRefresh() {
        // The pull header uses getColor() from the base fragment. Bottom overscroll is off, and
        // load-more fires on its own at the end of the list.
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 is set and the header closes at once in both branches. The reload runs
                // only when a network is connected.
                currentPage = 1;
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    mrefresh_layout.finishRefreshing();

                } else {
                    mrefresh_layout.finishRefreshing();
                    getStudents();

                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number advances before the request, and the footer is closed when the
                // response arrives.
                currentPage += 1;
                getStudents();
            }
        });
    }

    /**
     * Builds the classroom pop-up's choices. "Unassigned" (id "-1") and then "All" (id "-2") are
     * each inserted at index 0 of the site's classroom list, so All comes first: [A, B] becomes
     * [All, Unassigned, A, B]. A null list gives just the two added entries. The caller must have
     * checked currentSite.
     */
    public ArrayList<Classroom> getClassrooomListWithUnasigned(){
        ArrayList<Classroom> classrooms = currentSite.getOnlyClassrooomList();
        if (classrooms == null)
            classrooms = new ArrayList<>();
        Classroom unassigned = new Classroom();
        unassigned.setClassroomId("-1");
        unassigned.setName(getString(R.string.unassigned));
        classrooms.add(0,unassigned);
        Classroom all= new Classroom();
        all.setClassroomId("-2");
        all.setName(getString(R.string.all));
        classrooms.add(0,all);
        return  classrooms;
    }
    /**
     * Each call builds a new FilterView and inserts it at index 1 of content_view, in place of the
     * one before. The bottom tab
     * bar is hidden while the view is open, and each callback shows it again. A null callback tag
     * means the view was closed without a choice, so the filter is kept.
     */
    private void showFilterView(String type){
        // The earlier pop-up is detached before the type checks, even when a check then returns
        // without building a new one.
        if (filterView != null)
            content_view.removeView(filterView);
        if (type.equals("classroom")) {
            if (currentSite == null)
                return;
            filterView = new FilterView(getContext(),null, getString(R.string.please_select), false, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            filterView.setLayoutParams(layoutParams);
            // Index 1 places the pop-up after child 0 of content_view, so it is drawn above that
            // child and below any later children.
            content_view.addView(filterView,1);
            // Receives the full choice list and the current selection. The callback gets the new
            // selection as an ArrayList of Classroom, or null when the pop-up is dismissed.
            filterView.updateData( new ClassroomAdapter(), getClassrooomListWithUnasigned(),currentClassrooms, true, new ViewClickCallback() {
                @Override
                public void click(Object tag) {
                    super.click(tag);
                    if (tag != null) {
                        currentClassrooms = (ArrayList<Classroom>)tag;
                        // Title rule: one classroom shows its name, a count equal to the site's
                        // classroom count shows all classrooms, and any other count shows the
                        // number, e.g. 3 of 5 chosen gives "3" followed by the classrooms string.
                        if (currentClassrooms.size() == 1)
                            title.setText(currentClassrooms.get(0).getName());
                        else if(currentClassrooms.size() == currentSite.getOnlyClassrooomList().size())
                            title.setText(getString(R.string.all_classrooms));
                        else
                            title.setText(currentClassrooms.size()+" "+getString(R.string.classrooms));
                        // Only a real choice resets the page and reloads. A dismissal only hides
                        // the pop-up.
                        currentPage = 1;
                        getStudents();
                    }
                    // The pop-up is hidden rather than removed. The next showFilterView call
                    // detaches it.
                    filterView.setVisibility(View.GONE);
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                }
            });
        } else if (type.equals("tag")) {
            if (currentSite == null)
                return;
            // With no tags loaded, the pop-up is not built, and the return skips the tab bar
            // hiding below.
            if(tags == null || tags.size() ==0 )
                return;
            filterView = new FilterView<>(getContext(), null,getString(R.string.please_select), true, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            filterView.setLayoutParams(layoutParams);
            content_view.addView(filterView,1);
            filterView.updateData(new StringAdapter(),tags, selectedTags, true, new ViewClickCallback() {
                @Override
                public void click(Object tag) {
                    super.click(tag);
                    if (tag != null) {
                        // The chosen tags replace selectedTags before the reload.
                        // resetFilterCondition then rebuilds the tag chips from them.
                        selectedTags = (ArrayList<String>) tag;
                        currentPage = 1;
                        getStudents();
                        resetFilterCondition("tag");
                    }
                    filterView.setVisibility(View.GONE);
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                }
            });
        } else if (type.equals("status")) {
            if (currentSite == null)
                return;
            filterView = new FilterView<>(getContext(), null,getString(R.string.please_select), true, true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            filterView.setLayoutParams(layoutParams);
            content_view.addView(filterView,1);
            filterView.updateData( new StatusAdapter(),childStatuses, selectedStatus, true, new ViewClickCallback() {
                @Override
                public void click(Object tag) {
                    super.click(tag);
                    if (tag != null) {
                        // Same flow as tags: the new statuses are sent in the reload, and the
                        // status chips are rebuilt from them.
                        selectedStatus = (ArrayList<ChildStatus>) tag;
                        currentPage = 1;
                        getStudents();
                        resetFilterCondition("status");
                    }
                    filterView.setVisibility(View.GONE);
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);

                }
            });
        }

        // Reached only when a pop-up was built. It is shown, and MainActivity's tab bar stays
        // hidden until a callback restores it.
        filterView.setVisibility(View.VISIBLE);
        ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);

    }
    /**
     * Replaces one kind of chip and keeps the other. For "tag", every String is removed and
     * selectedTags appended; for "status", every ChildStatus is removed and selectedStatus
     * appended. The replaced kind moves to the end: [Active, "red"] after choosing the status
     * Inactive becomes ["red", Inactive].
     */
    private void resetFilterCondition(String flag) {
        if (flag.equals("tag")) {
            ArrayList<String> needremove = new ArrayList<>();
            for (Object condition : filterConditions) {
                if (condition instanceof String)
                    needremove.add((String) condition);
            }
            filterConditions.removeAll(needremove);
            filterConditions.addAll(selectedTags);
        } else if (flag.equals("status")) {
            ArrayList<ChildStatus> needremove = new ArrayList<>();
            for (Object condition : filterConditions) {
                if (condition instanceof ChildStatus)
                    needremove.add((ChildStatus) condition);
            }
            filterConditions.removeAll(needremove);
            filterConditions.addAll(selectedStatus);

        }
        showFilterConditionView();
    }

    /**
     * Loads the status list, keeping only enabled entries. While selectedStatus still holds just
     * the "1" placeholder, the server's matching object takes its place and is added as a chip.
     * The failure callback only logs.
     */
    private void getAllStatus() {
        StudentManager.getManager().getChildStatus(new ResponseCallback() {
            @Override
            public void onResponse(String errorCode, Serializable resultObject) {
                // The list is cleared before refilling, so it holds exactly the enabled entries of
                // the latest response.
                childStatuses.clear();
                ArrayList<ChildStatus> all = (ArrayList<ChildStatus>) resultObject;
                for (ChildStatus status : all) {
                    if (!status.isDisable()) {
                        childStatuses.add(status);
                        if (status.getDictValue().equals("1") && selectedStatus.size() == 1
                        && selectedStatus.get(0).getDictValue().equals("1")){
                            selectedStatus.remove(0);
                            selectedStatus.add(status);
                            filterConditions.add(status);
                            showFilterConditionView();
                        }
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String errorCode, Serializable resultObject) {
                Log.i("TAG", "onResponse: "+ resultObject);

            }
        });
    }

    /**
     * Sends one page request built from the shared filter state. Status codes are joined with
     * commas, e.g. "1" and "3" give "1,3", and no statuses give an empty string. Today's date is
     * sent as yyyyMMdd.
     */
    private void getStudents() {
        if (currentSite == null) {
            mrefresh_layout.finishLoadmore();
            return;
        }
        String statusCodes = "";
        for (ChildStatus status : selectedStatus) {
            if (statusCodes.equals(""))
                statusCodes = status.getDictValue();
            else
                statusCodes = statusCodes + "," + status.getDictValue();
        }
        // "-2" selects all classrooms (empty id list), "-1" selects unassigned students only
        ArrayList<String> classroomIds = new ArrayList<>();
        // Examples: [A, B] sends [A, B]. [All, A] or [A, All] sends []. [Unassigned, A] and [A,
        // Unassigned] both send ["-1"], because ids gathered earlier are cleared.
        for (Classroom classroom : currentClassrooms) {
            if (classroom.getClassroomId().equals("-2")){
                classroomIds.clear();
                break;
            }
            if (classroom.getClassroomId().equals("-1")){
                classroomIds.clear();
                classroomIds.add("-1");
                break;
            }
            classroomIds.add(classroom.getClassroomId());
        }
        // Both callbacks dismiss this dialog.
        showLoadingDialog();
        // Copy of the page this request asks for. Both callbacks compare it with currentPage,
        // which may have moved on by the time they run.
        final int page = currentPage;
        StudentManager.getManager().getChildListWithAttend(currentPage,
                TimeUtils.dateToString(new Date(), "yyyyMMdd"), statusCodes, selectedTags,
                currentSite.getId(), classroomIds, new ResponseCallback() {

                    @Override
                    public void onResponse(String errorCode, Serializable resultObject) {
                        dismissLoadingDialog();
                        // The footer closes before the stale check, so a discarded response still
                        // ends the load-more spinner.
                        mrefresh_layout.finishLoadmore();
                        // A response for a page other than the current one is dropped.
                        if (page != currentPage)
                            return;
                        GetChildListWithAttendResponse response = (GetChildListWithAttendResponse) resultObject;
                        // A page-1 response replaces the rows, and later pages are appended.
                        if (currentPage == 1)
                            childrenInfoList.clear();
                        List<ChildrenInfoNew> childrenInfoNewList = response.getData();
                        childrenInfoList.addAll(childrenInfoNewList);
                        // The empty view is shown only when no rows have been gathered across all
                        // loaded pages.
                        if (childrenInfoList.size() == 0) {
                            nomsg_layout.setVisibility(View.VISIBLE);
                        } else {
                            nomsg_layout.setVisibility(View.GONE);
                        }
                        // A short page ends paging. With a page size of 20, 12 rows disable
                        // load-more and a full 20 keep it on. A full page 1 from a later refresh
                        // turns it back on.
                        if (childrenInfoNewList.size() < response.getPager().getPageSize()) {
                            mrefresh_layout.setEnableLoadmore(false);
                        } else {
                            mrefresh_layout.setEnableLoadmore(true);
                        }

                        adapter.update(childrenInfoList);
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String errorCode, Serializable resultObject) {
                        // Failures show a toast and step a failed load-more back, so it is asked for
                        // again. The rows already shown stay as they are.
                        dismissLoadingDialog();
                        mrefresh_layout.finishLoadmore();
                        // Example: load-more raises currentPage from 2 to 3, page 3 fails, and
                        // currentPage returns to 2, so the next load-more asks for 3 again. A
                        // failed page 1, or a failure after the page has moved on, leaves
                        // currentPage alone.
                        if (page == currentPage && page > 1)
                            currentPage = page - 1;
                        Toast(errorCode, resultObject.toString());
                    }
                });
    }

    private void getTags() {
        // On success the server's list replaces tags. On failure a toast is shown and the previous
        // list stays.
        StudentManager.getManager().getCustomerTagByType("4", new ResponseCallback() {
            @Override
            public void onResponse(String errorCode, Serializable resultObject) {
                tags = (ArrayList<String>) resultObject;
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String errorCode, Serializable resultObject) {
                Toast(errorCode, resultObject.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its request or result code, triggers a page-1 reload.
        currentPage = 1;
        getStudents();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_student_list;
    }

    /**
     * Single-view-type adapter over the list passed to update, with one child bound per holder.
     */
    class StudentListAdapter extends RecyclerView.Adapter {

        List<ChildrenInfoNew> items = new ArrayList<>();

        class StudentListViewHolder extends RecyclerView.ViewHolder {

            ImageView child_profile;
            TextView child_profile_txt;
            TextView sign_status;
            TextView child_name;
            ImageView allergy;
            ImageView medication;
            ImageView diet_restrictions;
            TextView status;
            /**
             * Child last bound to this holder. The picture callbacks compare against it, so a
             * recycled holder is not painted with another child's picture.
             */
            ChildrenInfoNew boundChild;

            public StudentListViewHolder(@NonNull View itemView) {
                super(itemView);
                child_profile = (ImageView) itemView.findViewById(R.id.child_profile);
                child_profile_txt = (TextView) itemView.findViewById(R.id.child_profile_txt);
                sign_status = (TextView) itemView.findViewById(R.id.sign_status);
                child_name = (TextView) itemView.findViewById(R.id.child_name);
                allergy = (ImageView) itemView.findViewById(R.id.allergy);
                medication = (ImageView) itemView.findViewById(R.id.medication);
                diet_restrictions = (ImageView) itemView.findViewById(R.id.diet_restrictions);
                status = (TextView) itemView.findViewById(R.id.status);
            }

            public void bindData(ChildrenInfoNew childInfo) {
                if (childInfo == null)
                    return;
                boundChild = childInfo;
                // Shown as "Last, First M", where M is the middle initial.
                child_name.setText(childInfo.getChildLastName() + ", " + childInfo.getChildFirstName() + " " + childInfo.getChildMiddleInitial());
                // An empty picture URL shows initials. showPicture can also fall back to initials
                // after its fetch.
                if (!childInfo.getPictureUrl().equals("")) {
                    showPicture(childInfo);
                    child_profile_txt.setVisibility(View.GONE);
                    child_profile.setVisibility(View.VISIBLE);
                } else {
                    showTxtProfile(childInfo);
                }
                // Each badge shows only when its text is non-null and non-empty.
                if (childInfo.getAllergies() != null && childInfo.getAllergies().length() > 0)
                    allergy.setVisibility(View.VISIBLE);
                else
                    allergy.setVisibility(View.GONE);
                if (childInfo.getMedication() != null && childInfo.getMedication().length() > 0)
                    medication.setVisibility(View.VISIBLE);
                else
                    medication.setVisibility(View.GONE);
                if (childInfo.getDietRestrictions() != null && childInfo.getDietRestrictions().length() > 0)
                    diet_restrictions.setVisibility(View.VISIBLE);
                else
                    diet_restrictions.setVisibility(View.GONE);

                // Absent takes precedence over in site. When neither applies, the badge is hidden.
                if (childInfo.isAbsent()) {
                    sign_status.setVisibility(View.VISIBLE);
                    sign_status.setText(getString(R.string.ab_lower));
                    sign_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.status_ab_color)));
                } else if (childInfo.isInSite()) {
                    sign_status.setVisibility(View.VISIBLE);
                    sign_status.setText(getString(R.string.in_lower));
                    sign_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.status_in_color)));
                } else {
                    sign_status.setVisibility(View.GONE);
                }
                // Codes 1, 0, 2 and 3 map to active, inactive, pending and graduated. Any other
                // value leaves the text that this recycled holder already had.
                if (childInfo.getStatus().equals("1"))
                    status.setText(getString(R.string.active));
                else if (childInfo.getStatus().equals("0"))
                    status.setText(getString(R.string.inactive));
                else if (childInfo.getStatus().equals("2"))
                    status.setText(getString(R.string.pending));
                else if (childInfo.getStatus().equals("3"))
                    status.setText(getString(R.string.graduated));

                // A new listener is set on each bind. The detail screen receives the child and the
                // site id and uses ADD_STUDENT, so its return reloads page 1.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(currentSite == null)
                            return;
                        Intent intent = new Intent(getContext(), StudentDetailActivity.class);
                        intent.putExtra("student", childInfo);
                        intent.putExtra("siteId", currentSite.getId());
                        startActivityForResult(intent, ADD_STUDENT);
                    }
                });
            }

            private void showPicture(ChildrenInfoNew childInfo) {
                // The memory cache is keyed by picture URL. A hit is painted at once, and a miss
                // starts a fetch.
                Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(childInfo.getPictureUrl());
                if (bitmap != null) {
                    child_profile.setImageBitmap(bitmap);
                } else {
                    UserManager.getManager().getAnyPicture(getContext(), "100", childInfo.getPictureUrl(), new ResponseCallback() {
                        @Override
                        public void onResponse(String errorCode, Serializable resultObject) {
                            // The result is discarded if the holder was bound to another child in
                            // the meantime.
                            if (boundChild != childInfo) return;
                            String pics = resultObject.toString();
                            if (pics.equals(""))
                                showTxtProfile(childInfo);
                            else {
                                // The second comma-separated segment of the response is decoded to
                                // a bitmap and clipped. Only a non-null bitmap is shown and cached
                                // under the URL.
                                Bitmap bitmap = ImageUtils.ClipSquareBitmap(ImageUtils.stringToBitmap(pics.split(",")[1]), 100, 50);
                                if (bitmap != null) {
                                    child_profile.setImageBitmap(bitmap);
                                    MApplication.getmApplication().addBitmapToMemoryCache(childInfo.getPictureUrl(), bitmap);
                                } else {
                                    showTxtProfile(childInfo);
                                }
                            }
                        }
                    }, new ResponseCallback() {
                        @Override
                        public void onResponse(String errorCode, Serializable resultObject) {
                            // On failure the current child falls back to initials.
                            if (boundChild != childInfo) return;
                            showTxtProfile(childInfo);
                        }
                    });
                }
            }

            /**
             * Shows the initials text and hides the image view, the reverse of the picture branch
             * in bindData.
             */
            private void showTxtProfile(ChildrenInfoNew childInfo) {
                child_profile_txt.setVisibility(View.VISIBLE);
                child_profile.setVisibility(View.GONE);
                child_profile_txt.setText(StringUtil.getFirstCharByName(childInfo.getChildFirstName(), childInfo.getChildLastName()));
            }
        }

        /**
         * Keeps the given list reference without copying and redraws every row.
         */
        public void update(List<ChildrenInfoNew> array) {
            items = array;
            this.notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, as RecyclerView
            // requires.
            return new StudentListViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_students_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((StudentListViewHolder) holder).bindData(items.get(position));
        }


        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
