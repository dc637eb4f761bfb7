/*
 * Lets the user pick children at one site, from today's attendance-aware child list, and passes
 * the picks on to SendMessageActivity. The server does the filtering: status, tagFilters and
 * selectedClasses go into getDailyChildList, whose result replaces childrenList, is sorted, and is
 * pushed to the grid through filter(). Active filters are also kept in filterConditions and drawn
 * as chips, and a DeleteFilterEvent removes one and reloads. selectedChildren is matched by child
 * id, so picks survive reloads. getClassrooms fills allClassrooms asynchronously, so the classroom
 * picker is empty until that call succeeds.
 */
package com.jaldedex.careconnect.activity.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.familyPortal.views.SingleActionView;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetChildrenWithClassroomListResponse;
import com.jaldedex.careconnect.net.response.GetSiteClassroomResponse;
import com.jaldedex.careconnect.newModel.ChildrenInfoWithClassroomModel;
import com.jaldedex.careconnect.newModel.message.SimpleClassroom;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.FilterConditionView;
import com.jaldedex.careconnect.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The grid of children uses StudentAdapter and the classroom picker uses FilterConditionAdapter.
 * Both inner classes read and write the activity's selection lists directly, not copies.
 */
public class ChooseStudentActivity extends BaseActivity {

    @BindView(R.id.list_view)
    RecyclerView list_view;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.search)
    ImageView search;

    @BindView(R.id.select_txt)
    TextView select_txt;

    @BindView(R.id.select_mark)
    ImageView select_mark;

    @BindView(R.id.select_all)
    TextView select_all;

    @BindView(R.id.child_list)
    RecyclerView child_list;

    @BindView(R.id.selected_child)
    TextView selected_child;

    @BindView(R.id.condition_view)
    LinearLayout condition_view;

    @BindView(R.id.header)
    RelativeLayout header;

    @BindView(R.id.tag_view)
    RelativeLayout tag_view;

    @BindView(R.id.filter_condition_view)
    RelativeLayout filter_condition_view;

    @BindView(R.id.filter_view)
    LinearLayout filter_view;

    @BindView(R.id.tag_text)
    EditText tag_text;

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.status)
    TextView statusTxt;

    @BindView(R.id.classes)
    TextView classes;

    @BindView(R.id.view_container)
    RelativeLayout view_container;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refresh_layout;

    /**
     * Drives the classroom picker inside filter_condition_view. It works on a copy of the
     * classroom selection until the user taps done.
     */
    FilterConditionAdapter filterAdapter = new FilterConditionAdapter();
    /**
     * Replaced as a whole on each successful fetch and sorted there by last name, then first name.
     */
    ArrayList<ChildrenInfoWithClassroomModel> childrenList = new ArrayList<>();
    /**
     * Matched by child id rather than by object, so a child stays selected after a reload brings
     * new model objects. It can also hold children that the current filter no longer lists.
     */
    ArrayList<ChildrenInfoWithClassroomModel> selectedChildren = new ArrayList<>();
    /**
     * Free-text tags as typed, sent to the server unchanged. Duplicates are allowed.
     */
    ArrayList<String> tagFilters = new ArrayList<>();
    /**
     * An empty string means no status filter. The status picker sets it to "signin" or
     * "notsignin".
     */
    String status = "";
    SingleActionView actionView;
    StudentAdapter adapter = new StudentAdapter();
    /**
     * May end with a synthetic entry whose id is "-99", meaning every classroom. The done handler
     * appends it when every classroom is ticked.
     */
    ArrayList<SimpleClassroom> selectedClasses = new ArrayList<>();
    /**
     * Holds SimpleClassroom and String items together, in the order they were added, and each one
     * becomes a chip in condition_view.
     */
    ArrayList<Object> filterConditions = new ArrayList<>();
    SiteAndClassroom currentSite;
    /**
     * Stays empty until getClassrooms succeeds.
     */
    ArrayList<SimpleClassroom> allClassrooms = new ArrayList<>();
    View attendanceView = null;

    @Override
    public int onLayout() {
        return R.layout.activity_message_choose_children;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity needs a serialized SiteAndClassroom under "site". Its id scopes the fetch
        // and its name is the title.
        if (getIntent().hasExtra("site")) {
            currentSite = (SiteAndClassroom) getIntent().getSerializableExtra("site");
            title.setText(currentSite.getName());
        } else {
            finish();
        }
        // The linear manager is replaced below by a grid once the column count is known.
        child_list.setLayoutManager(new LinearLayoutManager(this));
        child_list.setAdapter(adapter);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(filterAdapter);
        // The first fetch has no filters, because status is "" and all three lists are empty.
        getDailyChildList();
        selected_child.setText(0 + " " + getResources().getString(R.string.selected));
        setRefresh();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // The column count is how many 120dp cells fit across the screen. For example, if 120dp
        // converts to 360 px on a 1080 px wide screen, num is 1080 / 360 = 3.
        int num = outMetrics.widthPixels / DisplayUtil.dip2px(this, 120);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, num, GridLayoutManager.VERTICAL, false);
        child_list.setLayoutManager(gridlayoutmanager);
        // The pixels left after num cells are split evenly over num + 1 gaps, counting both edges.
        // For example, with 1200 px and 3 cells of 360 px, the spacing is (1200 - 1080) / 4 = 30.
        int spacing = (outMetrics.widthPixels - DisplayUtil.dip2px(this, 120) * num) / (num + 1);
        child_list.addItemDecoration(new GridSpacingItemDecoration(num, spacing, true));
        statusTxt.setText(getString(R.string.status) + " (" + getString(R.string.all) + ")");
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        getClassrooms();
    }

    /**
     * Pull-to-refresh refetches the list and load-more is switched off. The header is closed at
     * once, not when the request returns, and the loading dialog shown by getDailyChildList covers
     * the wait.
     */
    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getColor());
        refresh_layout.setHeaderView(headerView);
        refresh_layout.setEnableLoadmore(false);
        refresh_layout.setOverScrollBottomShow(false);
        refresh_layout.setAutoLoadMore(true);
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDailyChildList();
                refresh_layout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh_layout.finishLoadmore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread when a chip asks to be removed. The event data is either a
     * SimpleClassroom or a tag String, matching what filterConditions holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteFilterEvent event) {
        Object object = event.getData();
        if (object instanceof SimpleClassroom) {
            // Looks up the matching entry in selectedClasses so the same object can be removed
            // from both lists.
            Iterator iterator = selectedClasses.iterator();
            SimpleClassroom remove = null;
            while (iterator.hasNext()) {
                SimpleClassroom classromm = (SimpleClassroom) iterator.next();
                if (classromm.getClassroomId() == ((SimpleClassroom) object).getClassroomId()) {
                    remove = classromm;
                    break;
                }
            }
            if (remove != null) {
                // Removing the "all classes" chip drops every classroom filter, because the
                // sentinel stands for the whole selection.
                if ("-99".equals(remove.getClassroomId()))
                    selectedClasses.clear();
                else
                    selectedClasses.remove(remove);
                filterConditions.remove(remove);
            }
        } else if (object instanceof String) {
            // remove(Object) drops only the first equal string. With duplicate tags, each chip
            // removal takes out one copy from each list.
            if (tagFilters.contains(object)) {
                tagFilters.remove(object);
                filterConditions.remove(object);
            }
        }
        // Redraws the chips and the filter icon, then refetches with the reduced filters.
        showFilterConditionView();
        updateSearchIcon();
        getDailyChildList();
    }

    /**
     * A single handler for every clickable view on the screen. Each filter change ends by
     * redrawing the chips, updating the search icon and refetching.
     */
    @OnClick({R.id.back, R.id.next, R.id.search, R.id.cancel_filter,
            R.id.select_all, R.id.filter_class, R.id.filter_tag, R.id.filter_status, R.id.cancel_filter_condition,
            R.id.done_filter_condition, R.id.hide_filter, R.id.select_all_class, R.id.cancel, R.id.done, R.id.filter_content, R.id.action_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // At least one child must be selected before moving on.
                if (selectedChildren.size() == 0) {
                    Toast(getString(R.string.select_child_attendance));
                    return;
                }
                Intent intent = new Intent(this, SendMessageActivity.class);
                intent.putExtra("children", selectedChildren);
                // The customer id comes from GlobalDataUtil's current site, not from currentSite.
                intent.putExtra("customerId", GlobalDataUtil.getCurrentSite().getId());
                // Request code 1. onActivityResult acts on the result code only.
                startActivityForResult(intent, 1);
                break;
            case R.id.search:
                // Swaps the title header for the filter bar. cancel_filter swaps them back.
                header.setVisibility(View.GONE);
                filter_view.setVisibility(View.VISIBLE);
                break;
            case R.id.select_all:
                // Acts as a toggle. Every listed child selected counts as everything selected, so
                // with an empty list this branch runs and shows "select all".
                if (getIds(selectedChildren).containsAll(getIds(childrenList))) {
                    selectedChildren.clear();
                    select_all.setText(getString(R.string.select_all));
                } else {
                    selectedChildren.clear();
                    selectedChildren.addAll(childrenList);
                    select_all.setText(getString(R.string.deselect_all));
                }
                selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                changeNextbackground();
                adapter.notifyDataSetChanged();
                break;
            // Only hides the bar. The filters stay in force.
            case R.id.cancel_filter:
                header.setVisibility(View.VISIBLE);
                filter_view.setVisibility(View.GONE);
                updateSearchIcon();
                break;
            case R.id.filter_class:
                filter_condition_view.setVisibility(View.VISIBLE);
                // The "-99" sentinel is left out so the picker only ever sees real classrooms.
                // Because the picker edits this copy, cancel_filter_condition leaves
                // selectedClasses untouched.
                ArrayList<SimpleClassroom> copy = new ArrayList<>();
                for (SimpleClassroom classroom : selectedClasses)
                    if (!"-99".equals(classroom.getClassroomId()))
                        copy.add(classroom);
                filterAdapter.update(allClassrooms, copy);
                break;
            case R.id.filter_tag:
                tag_view.setVisibility(View.VISIBLE);
                tag_text.requestFocus();
                break;
            case R.id.filter_status:
                showStatusView();
                break;
            case R.id.cancel_filter_condition:
                filter_condition_view.setVisibility(View.GONE);
                break;
            case R.id.done_filter_condition:
                // Only the commit is debounced. The icon, chip and list refresh after the if runs
                // on every tap.
                if (!ButtonUtil.isFastDoubleClick(R.id.done_filter_condition)) {
                    filter_condition_view.setVisibility(View.GONE);
                    // From here selectedClasses is the same list object the adapter edits.
                    selectedClasses = filterAdapter.getSelectItems();
                    // When every classroom is ticked, the sentinel is appended. For example, 3 of
                    // 3 ticked gives 4 entries, and the classroom chips collapse into one "all
                    // classes" chip. With no classrooms loaded and none ticked, 0 == 0 also takes
                    // this branch.
                    if (selectedClasses.size() == allClassrooms.size()) {
                        SimpleClassroom classroom = new SimpleClassroom();
                        classroom.setName(getString(R.string.all_classes));
                        classroom.setClassroomId("-99");
                        selectedClasses.add(classroom);
                        // Counts the classroom chips first, then removes them one per pass. Each
                        // pass restarts the for-each after a single removal, which avoids
                        // modifying the list while iterating it.
                        int count = 0;
                        for (Object object : filterConditions) {
                            if (object instanceof SimpleClassroom)
                                count++;
                        }
                        for (int i = 0; i < count; i++) {
                            for (Object object : filterConditions) {
                                if (object instanceof SimpleClassroom) {
                                    filterConditions.remove(object);
                                    break;
                                }
                            }
                        }
                        filterConditions.add(classroom);
                    } else {
                        // Drops chips for classrooms that are no longer ticked, including an
                        // earlier "all classes" chip, since "-99" is never in the ticked list. The
                        // iterator's remove is used so iteration can continue.
                        Iterator<Object> conditionIterator = filterConditions.iterator();
                        while (conditionIterator.hasNext()) {
                            Object condition = conditionIterator.next();
                            if (condition instanceof SimpleClassroom) {
                                boolean kept = false;
                                for (SimpleClassroom selected : selectedClasses) {
                                    if (selected.getClassroomId().equals(((SimpleClassroom) condition).getClassroomId())) {
                                        kept = true;
                                        break;
                                    }
                                }
                                if (!kept)
                                    conditionIterator.remove();
                            }
                        }
                        // Adds chips only for newly ticked classrooms, so existing chips keep
                        // their order.
                        for (SimpleClassroom classroom : selectedClasses) {
                            Boolean exist = false;
                            for (Object object : filterConditions) {
                                if (object instanceof SimpleClassroom) {
                                    if (((SimpleClassroom) object).getClassroomId().equals(classroom.getClassroomId())) {
                                        exist = true;
                                        break;
                                    }
                                }
                            }
                            if (!exist) {
                                filterConditions.add(classroom);
                            }
                        }
                    }
                    // Hands the committed list back to the picker so it reopens in sync.
                    filterAdapter.update(allClassrooms, selectedClasses);
                }
                updateSearchIcon();
                showFilterConditionView();
                getDailyChildList();
                break;
            case R.id.hide_filter:
                filter_condition_view.setVisibility(View.GONE);
                break;
            case R.id.select_all_class:
                // Toggles every classroom in the picker without committing anything.
                filterAdapter.selectAll();
                break;
            case R.id.filter_content:
            // These containers have a listener only so they are clickable and absorb taps meant
            // for views behind them. Nothing else happens.
            case R.id.action_view:

                break;
            // Discards the typed tag and closes the input without changing any filter.
            case R.id.cancel:
                tag_view.setVisibility(View.GONE);
                tag_text.setText("");
                tag_text.clearFocus();
                break;
            case R.id.done:
                // Empty text adds nothing. Text is not trimmed, so whitespace alone is kept as a
                // tag.
                if (!tag_text.getText().toString().equals("")) {
                    tagFilters.add(tag_text.getText().toString());
                    filterConditions.add(tag_text.getText().toString());
                }
                tag_view.setVisibility(View.GONE);
                tag_text.setText("");
                tag_text.clearFocus();
                showFilterConditionView();
                updateSearchIcon();
                getDailyChildList();
                break;
        }
    }

    /**
     * The next button is tinted with the theme colour when anything is selected and grey
     * otherwise.
     */
    private void changeNextbackground() {
        if (selectedChildren.size() > 0) {
            next.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_theme)));

        } else {
            next.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color9B)));

        }
    }

    /**
     * Each model uses its localized title as both its fields. showStatusView maps a choice back by
     * comparing titles.
     */
    private ArrayList<MultiSelectModel> getStatusModel() {
        MultiSelectModel model1 = new MultiSelectModel(getString(R.string.all), getString(R.string.all));
        MultiSelectModel model2 = new MultiSelectModel(getString(R.string.in_lower), getString(R.string.in_lower));
        MultiSelectModel model3 = new MultiSelectModel(getString(R.string.out_lower), getString(R.string.out_lower));
        ArrayList<MultiSelectModel> models = new ArrayList<>();
        models.add(model1);
        models.add(model2);
        models.add(model3);
        return models;
    }

    /**
     * Builds a new bottom-anchored single-choice panel on each tap and removes it when the user
     * picks or cancels.
     */
    private void showStatusView() {
        actionView = new SingleActionView(this, getStatusModel());
        actionView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> inputs) {
                MultiSelectModel model = (MultiSelectModel) inputs.get(0);
                // Maps the localized choice to the server's values: "in" gives "signin", "out"
                // gives "notsignin", and "all" gives "", meaning no status filter.
                if (model.getTitle().equals(getString(R.string.in_lower))) {
                    status = "signin";
                } else if (model.getTitle().equals(getString(R.string.out_lower))) {
                    status = "notsignin";
                } else {
                    status = "";
                }
                view_container.removeView(actionView);
                actionView = null;
                // The label echoes the chosen title, for example "Status (in)".
                statusTxt.setText(getString(R.string.status) + " (" + model.getTitle() + ")");
                getDailyChildList();
            }

            @Override
            public void cancel() {
                view_container.removeView(actionView);
                actionView = null;
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionView.setLayoutParams(lp);
        view_container.addView(actionView);
    }


    /**
     * Does no local filtering, since the server already applied the filters. It pushes the latest
     * childrenList to the grid.
     */
    private void filter() {
        adapter.updateStudents(childrenList);
    }


    /**
     * Shows children as grid cells. A tap toggles a child in selectedChildren, and selection is
     * drawn by child id.
     */
    public class StudentAdapter
            extends RecyclerView.Adapter {
        List<ChildrenInfoWithClassroomModel> items = new ArrayList<>();


        /**
         * Stores the caller's list itself and redraws, without updating the select-all label.
         */
        public void update(List<ChildrenInfoWithClassroomModel> children) {
            this.items = children;
            this.notifyDataSetChanged();
        }

        public void updateStudents(List<ChildrenInfoWithClassroomModel> pristineChildren) {
            // A null list leaves the current items shown.
            if (pristineChildren == null) {
                return;
            }
            this.items = pristineChildren;
            // Shows "deselect all" only when the counts are equal and non-zero. This compares
            // sizes, not ids, unlike the select_all click handler.
            if (selectedChildren.size() != 0 && selectedChildren.size() == childrenList.size())
                select_all.setText(getResources().getString(R.string.deselect_all));
            else
                select_all.setText(getResources().getString(R.string.select_all));
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupStudentViewHolder(LayoutInflater.from(ChooseStudentActivity.this).inflate(R.layout.view_holder_message_stu, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupStudentViewHolder groupStudentViewHolder = (GroupStudentViewHolder) holder;
            ChildrenInfoWithClassroomModel model = items.get(position);
            // The listener is rebuilt on every bind and captures this position.
            groupStudentViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChildrenInfoWithClassroomModel children = items.get(position);
                    Boolean removeAt = false;
                    // Toggles by child id. The break right after remove is what lets the for-each
                    // end without a ConcurrentModificationException.
                    if (selectedChildren != null && selectedChildren.size() > 0) {
                        for (ChildrenInfoWithClassroomModel selectedChild : selectedChildren) {
                            if (selectedChild.getChildId().equals(children.getChildId())) {
                                removeAt = true;
                                selectedChildren.remove(selectedChild);
                                break;
                            }
                        }
                    }
                    if (removeAt) {
                        adapter.notifyItemChanged(position);
                        selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                        changeNextbackground();
                    } else {
                        selectedChildren.add(children);
                        adapter.notifyItemChanged(position);
                        selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                        changeNextbackground();
                    }
                    // Compares sizes again, so selected children that are no longer listed count
                    // toward the total.
                    if (selectedChildren.size() == childrenList.size())
                        select_all.setText(getString(R.string.deselect_all));
                    else
                        select_all.setText(getString(R.string.select_all));
                }
            });
            // Compares ids rather than objects so that selection survives a reload.
            if (getIds(selectedChildren).contains(items.get(position).getChildId())) {
                groupStudentViewHolder.bindView(model, ChooseStudentActivity.this, true);
            } else {
                groupStudentViewHolder.bindView(model, ChooseStudentActivity.this, false);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class GroupStudentViewHolder
                extends RecyclerView.ViewHolder {

            ChildrenInfoWithClassroomModel children;
            View itemView;
            ImageView profile;
            View select_circle;
            TextView status, firstName, lastName, no_email, profile_txt;

            public ChildrenInfoWithClassroomModel getChildren() {
                return children;
            }

            public GroupStudentViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                profile = itemView.findViewById(R.id.child_profile);
                select_circle = itemView.findViewById(R.id.select_circle);
                status = itemView.findViewById(R.id.status);
                firstName = itemView.findViewById(R.id.first_name);
                no_email = itemView.findViewById(R.id.no_email);
                lastName = itemView.findViewById(R.id.last_name);
                profile_txt = itemView.findViewById(R.id.profile_txt);
            }

            public void setOnClickListener(View.OnClickListener listener) {
                itemView.setOnClickListener(listener);
            }

            /**
             * Holders are recycled, so every visible field is set or reset here, including the
             * initials and avatar visibility.
             */
            public void bindView(ChildrenInfoWithClassroomModel children, Context context, Boolean isSelected) {
                this.children = children;
                firstName.setText(children.getChildFirstName());
                // Shows "Lee," followed by "Ann", with the comma as separator.
                lastName.setText(children.getChildLastName() + ",");
                if (children.isFamilyHasEmailAddress()) {
                    no_email.setVisibility(View.GONE);
                } else {
                    no_email.setVisibility(View.VISIBLE);
                }
                status.setVisibility(View.VISIBLE);
                // "Absent" takes precedence over "in". With neither flag equal to "1", the badge
                // is hidden.
                if (children.getAbsentStatus().equals("1")) {
                    status.setText(getString(R.string.ab_lower));
                    status.setBackground(context.getResources().getDrawable(R.drawable.ab_circle));
                } else if (children.getInOutStatus().equals("1")) {
                    status.setText(getString(R.string.in_lower));
                    status.setBackground(context.getResources().getDrawable(R.drawable.in_circle));
                } else {
                    status.setVisibility(View.GONE);
                }


                if (isSelected) {
                    select_circle.setVisibility(View.VISIBLE);
                } else {
                    select_circle.setVisibility(View.GONE);
                }

                // Cleared first so a recycled holder never shows the previous child's initials.
                profile_txt.setText("");

                if (children.getChildFirstName().length() > 0) {
                    // The initials are the first letter of each non-empty name. For example, "Ann"
                    // "Lee" gives "AL", and an empty last name gives just "A".
                    profile_txt.setText(children.getChildFirstName().substring(0, 1));
                }
                if (children.getChildLastName().length() > 0) {
                    profile_txt.setText(profile_txt.getText() + children.getChildLastName().substring(0, 1));
                }

                // Shows the photo when a URL is present and falls back to the initials otherwise.
                if (children.getPictureUrl() != null && !children.getPictureUrl().equals(""))
                    showPicture();
                else {
                    profile.setVisibility(View.GONE);
                    profile_txt.setVisibility(View.VISIBLE);
                }
            }

            /**
             * Checks the application's memory cache by picture URL first. On a miss it fetches the
             * image, and a successful decode is cached under the same URL.
             */
            private void showPicture() {
                Bitmap cachedBitmap = MApplication.getmApplication().getBitmapFromMemCache(children.getPictureUrl());
                if (cachedBitmap != null) {
                    profile.setImageBitmap(cachedBitmap);
                    profile.setVisibility(View.VISIBLE);
                    profile_txt.setVisibility(View.GONE);
                } else {
                    // Remembers which child this request was for, because the holder may be
                    // rebound before the response arrives.
                    final ChildrenInfoWithClassroomModel requested = children;
                    UserManager.getManager().getAnyPicture(ChooseStudentActivity.this, "160", children.getPictureUrl(), new ResponseCallback() {
                        @Override
                        public void onResponse(String msg, Serializable serializable) {
                            // Ignores responses for a child this holder no longer shows, so a late
                            // image can't land in a reused cell.
                            if (children != requested)
                                return;
                            // An empty string means there is no picture. Otherwise only the part
                            // after the first comma is passed to the decoder.
                            String imageString = serializable.toString();
                            if (imageString.equals("")) {
                                profile.setVisibility(View.GONE);
                                profile_txt.setVisibility(View.VISIBLE);
                            } else {
                                Bitmap bitmap = ImageUtils.stringToBitmap(imageString.split(",")[1]);
                                bitmap = ImageUtils.ClipSquareBitmap(bitmap, 80, 40);
                                if (bitmap != null) {
                                    profile.setImageBitmap(bitmap);
                                    // The clipped bitmap is cached, so the next bind of this child
                                    // skips the network.
                                    MApplication.getmApplication().addBitmapToMemoryCache(children.getPictureUrl(), bitmap);
                                    profile.setVisibility(View.VISIBLE);
                                    profile_txt.setVisibility(View.GONE);
                                } else {
                                    profile.setVisibility(View.GONE);
                                    profile_txt.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, new ResponseCallback() {
                        @Override
                        public void onResponse(String msg, Serializable response) {
                            // On failure the initials are shown, but only if the holder still
                            // shows the same child.
                            if (children != requested)
                                return;
                            profile.setVisibility(View.GONE);
                            profile_txt.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }

    /**
     * The filled filter icon appears when any of the status, tag or classroom filters is active.
     */
    public void updateSearchIcon() {
        if (status.equals("") && tagFilters.size() <= 0 && selectedClasses.size() <= 0) {
            search.setImageDrawable(getDrawable(R.mipmap.filter));
        } else {
            search.setImageDrawable(getDrawable(R.mipmap.filter_exist));
        }
    }

    /**
     * Rebuilds every chip from filterConditions in list order, so it must be called after each
     * change to that list.
     */
    public void showFilterConditionView() {
        condition_view.removeAllViews();
        for (Object object : filterConditions) {
            FilterConditionView conditionView = new FilterConditionView(this);
            conditionView.showData(object);
            condition_view.addView(conditionView);
        }
    }

    /**
     * Single list of classrooms with tick marks. items is the full classroom list and selectItems
     * the working selection. Both are the caller's lists, not copies.
     */
    class FilterConditionAdapter extends RecyclerView.Adapter {

        ArrayList<SimpleClassroom> items = new ArrayList<>();
        ArrayList<SimpleClassroom> selectItems = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();

        /**
         * Keeps references to both lists and refreshes the "select all" header at once.
         */
        public void update(ArrayList<SimpleClassroom> itemList, ArrayList<SimpleClassroom> itemListSelect) {
            items = itemList;
            selectItems = itemListSelect;
            this.notifyDataSetChanged();
            changeSelectAllStatus();
        }

        public ArrayList<SimpleClassroom> getSelectItems() {
            return selectItems;
        }

        /**
         * Everything selected, by count, clears the selection. Otherwise it selects every item in
         * items order.
         */
        public void selectAll() {
            if (selectItems.size() == items.size()) {
                selectItems.clear();
            } else {
                selectItems.clear();
                for (SimpleClassroom simpleClassroom : items) {
                    selectItems.add(simpleClassroom);
                }
            }
            changeSelectAllStatus();
            notifyDataSetChanged();
        }

        /**
         * The header shows "deselect all" with a green mark only when the counts are equal.
         */
        public void changeSelectAllStatus() {
            if (selectItems.size() == items.size()) {
                select_txt.setText(getString(R.string.deselect_all_up));
                select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
            } else {
                select_txt.setText(getString(R.string.select_all_up));
                select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectFilterConditionViewHolder(LayoutInflater.from(ChooseStudentActivity.this).inflate(R.layout.view_holder_select_condition, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SelectFilterConditionViewHolder) holder).showClassroom(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SelectFilterConditionViewHolder extends RecyclerView.ViewHolder {
            ImageView select_mark;
            TextView condition;

            public SelectFilterConditionViewHolder(View itemView) {
                super(itemView);
                select_mark = itemView.findViewById(R.id.select_mark);
                condition = itemView.findViewById(R.id.condition);
            }

            /**
             * Matches by classroom id, so ticks hold even when the selected objects differ from
             * the ones listed.
             */
            public void showClassroom(SimpleClassroom classroom) {
                condition.setText(classroom.getName());
                Boolean exit = false;
                for (SimpleClassroom simpleClassroom : selectItems) {
                    if (simpleClassroom.getClassroomId().equals(classroom.getClassroomId())) {
                        exit = true;
                        break;
                    }
                }
                if (exit) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles by id: it removes the first entry with the same id if present
                        // and adds this classroom otherwise.
                        int index = -1;
                        for (int i = 0; i < selectItems.size(); i++) {
                            if (selectItems.get(i).getClassroomId().equals(classroom.getClassroomId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0)
                            selectItems.remove(index);
                        else
                            selectItems.add(classroom);
                        //change select all
                        changeSelectAllStatus();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Sends the current filters for today at the current site. On success it replaces
     * childrenList, sorts it and redraws the grid.
     */
    private void getDailyChildList() {
        showLoadingDialog();
        ArrayList<String> classroomIds = new ArrayList<>();
        // Turns the classroom selection into ids. Reaching the "-99" sentinel adds every known
        // classroom id and stops. An empty selection sends an empty list.
        for (SimpleClassroom simpleClassroom : selectedClasses) {
            if (!simpleClassroom.getClassroomId().equals("-99")) {
                classroomIds.add(simpleClassroom.getClassroomId());
            } else {
                for (SimpleClassroom simple : allClassrooms) {
                    classroomIds.add(simple.getClassroomId());
                }
                break;
            }
        }
        ArrayList<String> sites = new ArrayList<>();
        sites.add(currentSite.getId());
        // Today's date is formatted as yyyy-MM-dd from the device clock.
        AdministrationManager.getManager().getChilidrenWithAttenWithClassroom(TimeUtils.dateToString(new Date(), "yyyy-MM-dd"),
                status, tagFilters, sites, classroomIds, new NetworkCallback() {
                    @Override
                    public void onSuccess(Serializable result) {
                        dismissLoadingDialog();
                        GetChildrenWithClassroomListResponse response = (GetChildrenWithClassroomListResponse) result;
                        // The server result is stored before sorting, so childrenList itself ends
                        // up in name order.
                        childrenList = response.getData();
                        Collections.sort(childrenList, new Comparator<ChildrenInfoWithClassroomModel>() {
                            @Override
                            public int compare(ChildrenInfoWithClassroomModel o1, ChildrenInfoWithClassroomModel o2) {
                                String a = o1.getChildLastName() + o1.getChildFirstName();
                                String b = o2.getChildLastName() + o2.getChildFirstName();
                                // Orders by last name then first name, ignoring case. For example,
                                // "Lee"+"Ann" compares as "LEEANN".
                                return a.toUpperCase().compareTo(b.toUpperCase());
                            }
                        });
                        filter();
                    }

                    @Override
                    public void onFailure(String msg, Serializable data) {
                        dismissLoadingDialog();
                        // The loading dialog is closed before the error toast appears.
                        Toast(msg, data.toString());
                    }
                });
    }

    /**
     * Loads the site's classrooms for the picker. Until this succeeds, allClassrooms stays empty.
     */
    private void getClassrooms() {
        AdministrationManager.getManager().getSiteClassroom(new NetworkCallback() {

            @Override
            public void onSuccess(Serializable objects) {
                GetSiteClassroomResponse response = (GetSiteClassroomResponse) objects;
                // Keeps only the classrooms belonging to currentSite.
                allClassrooms = response.getClassroomsBySiteId(currentSite.getId());
            }

            @Override
            public void onFailure(String s, Serializable serializable) {
                Toast(serializable.toString());
            }
        });
    }

    /**
     * Returns the child ids in list order, keeping duplicates. It is used for containment checks
     * against selections.
     */
    private List<String> getIds(List<ChildrenInfoWithClassroomModel> list) {
        List<String> ids = new ArrayList<>();
        for (ChildrenInfoWithClassroomModel e : list) {
            ids.add(e.getChildId());
        }
        return ids;
    }

    /**
     * Only the result code is examined. Code 1 clears the selection and reloads, code 2 closes
     * this screen too, and any other code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            selectedChildren.clear();
            selected_child.setText(0 + " " + getString(R.string.selected));
            changeNextbackground();
            getDailyChildList();
        } else if (resultCode == 2) {
            finish();
        }
    }
}
