/*
 * Shows today's attendance list for one site so the user can pick several children at once and
 * send them to a group signature screen to sign in, sign out, mark absent or record an activity.
 * The site comes from the launching intent. getDailyChildList asks SubsidyManager for the children
 * that match the status tab, the search text, the tag filters and the chosen classrooms, sorts the
 * reply and hands it to StudentAdapter. Taps on the grid add children to or remove them from
 * selectedChildren, which drives the counter, the select-all label and the button tints through
 * enableBtn. Classroom and tag filters are stored twice: in selectedClasses or tagFilters for the
 * request, and in filterConditions for the chips drawn by showFilterConditionView; a
 * DeleteFilterEvent from a chip removes both. When GroupSignatureActivity returns result code 1,
 * the selection is cleared and the list is reloaded.
 */
package com.jaldedex.careconnect.activity.attendance.groupAttendance;

import android.annotation.SuppressLint;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.FilterConditionView;
import com.jaldedex.careconnect.view.GridSpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupAttendanceActivity extends BaseActivity  {
    @BindView(R.id.list_view)
    RecyclerView list_view;
    /**
     * Adapter for the classroom picker. Its selection is edited on its own and copied into
     * selectedClasses only when the done button is pressed.
     */
    FilterConditionAdapter filterAdapter = new FilterConditionAdapter();
    @BindView(R.id.child_list)
    RecyclerView child_list;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.child_all)
    TextView child_all;
    @BindView(R.id.child_in)
    TextView child_in;
    @BindView(R.id.child_out)
    TextView child_out;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refresh_layout;
    @BindView(R.id.select_all)
    TextView select_all;
    @BindView(R.id.sign_in)
    TextView sign_in;
    @BindView(R.id.sign_out)
    TextView sign_out;
    /**
     * Latest list from the server, replaced on every reload and sorted by last name and then first
     * name. The select-all logic compares the selection against this list.
     */
    ArrayList<DailyChildReturnType> childrenList = new ArrayList<>();
    /**
     * Children the user has picked, matched by child id. A reload alone does not clear it; the
     * status tabs and a returning signature screen do.
     */
    ArrayList<DailyChildReturnType> selectedChildren = new ArrayList<>();
    @BindView(R.id.selected_child)
    TextView selected_child;
    @BindView(R.id.show_action)
    RelativeLayout show_action;
    /**
     * Tag texts typed into the tag box and sent with every request. The same text entered twice is
     * stored twice.
     */
    ArrayList<String> tagFilters=new ArrayList<>();
    @BindView(R.id.tag_text)
    EditText tag_text;
    /**
     * Status tab value sent with each request: "all", "signin" or "notsignin", set by the three
     * tab buttons.
     */
    String status = "all";
    StudentAdapter adapter = new StudentAdapter();
    @Override
    public int onLayout() {
        return R.layout.activity_group_attendance_2;
    }
    /**
     * Site passed in the "site" extra. Its id and its classroom list feed every request and the
     * classroom picker.
     */
    SiteAndClassroom currentSite;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.classes)
    TextView classes;
    /**
     * Chosen classrooms. When every classroom was picked, it also holds an extra entry with id
     * "-99" that stands for all classrooms of the site.
     */
    ArrayList<Classroom> selectedClasses = new ArrayList<>();
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "site" extra the screen closes.
        if (getIntent().hasExtra("site")) {
            currentSite = (SiteAndClassroom) getIntent().getSerializableExtra("site");
            title.setText(currentSite.getName());
        } else {
            finish();
        }
        // This linear manager is replaced further down by the grid manager built from the screen
        // width.
        child_list.setLayoutManager(new LinearLayoutManager(this));
        child_list.setAdapter(adapter);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setAdapter(filterAdapter);
        // Starts the first load with status "all", an empty query and no filters.
        getDailyChildList();
        selected_child.setText("0 " + getResources().getString(R.string.selected));
        setRefresh();
        WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics1);
        // The column count is how many 120 dp cells fit across the screen, rounded down by integer
        // division; on a 1080 px wide screen where 120 dp is 320 px this gives 3.
        int columnNumber = outMetrics1.widthPixels / DisplayUtil.dip2px(GroupAttendanceActivity.this, 120);
        GridLayoutManager layoutManager = new GridLayoutManager(GroupAttendanceActivity.this, columnNumber, GridLayoutManager.VERTICAL, false);
        child_list.setLayoutManager(layoutManager);
        // The leftover width is split evenly over the gaps at both edges and between the columns.
        // With 1080 px, 320 px cells and 3 columns this is (1080 - 960) / 4 = 30 px per gap.
        int spaceWidth = (outMetrics1.widthPixels-DisplayUtil.dip2px(GroupAttendanceActivity.this, 120)*columnNumber)/(columnNumber+1);
        child_list.addItemDecoration(new GridSpacingItemDecoration(columnNumber, spaceWidth , true));
        setSearch();
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Pull-to-refresh reloads the list. Load-more is switched off because getDailyChildList
     * fetches the list in a single request.
     */
    public void setRefresh(){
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
                // The pull indicator is closed right after the request starts; the loading dialog
                // shown by getDailyChildList covers the wait for the reply.
                getDailyChildList();
                refresh_layout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With load-more disabled, this only closes the footer if the library still calls
                // it.
                super.onLoadMore(refreshLayout);
                refresh_layout.finishLoadmore();

            }
        });
    }
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.search_view)
    SearchView search_view;
    /**
     * The search view stays expanded but unfocused, so the keyboard does not open when the screen
     * appears. Its query text is read by getDailyChildList on every request.
     */
    private void setSearch() {
        search_view.setIconified(false);
        search_view.setIconifiedByDefault(false);
        search_view.clearFocus();
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                search_view.clearFocus();
                getDailyChildList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only emptying the box triggers a reload, so typing does not send a request on
                // each keystroke. Returning true marks the change as handled.
                if (s.equals("")) {
                    search_view.clearFocus();
                    getDailyChildList();
                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        enableBtn();
    }
    /**
     * Posted when the user removes a filter chip. The payload is either a Classroom or a tag
     * String, and each kind updates its own list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(DeleteFilterEvent event) {
        Object object = event.getData();
        if(object instanceof Classroom){
            Classroom data = (Classroom) object;
            for (Classroom classroom : selectedClasses
                    ) {
                // Classrooms are matched by id, not by object identity. The loop breaks right
                // after removing, so the iterator is not used once the list has changed.
                if(classroom.getClassroomId().equals(data.getClassroomId())){
                    // Removing the "all classes" chip drops every classroom filter, not only the
                    // marker entry.
                    if(classroom.getClassroomId().equals("-99")){
                        selectedClasses.clear();
                    }else{
                        selectedClasses.remove(classroom);
                    }
                    filterConditions.remove(classroom);
                    break;
                }
            }
        }else if(object instanceof String){
            String data = (String) object;
            // Only the first equal tag is removed from each list.
            if(tagFilters.contains(data)){
                tagFilters.remove(data);
                filterConditions.remove(data);
            }

        }
        // The chips, the search icon and the list are refreshed after any event, even when nothing
        // matched.
        showFilterConditionView();
        updateSearchIcon();
        getDailyChildList();
    }
    @OnClick({R.id.back,R.id.select_all,R.id.sign_in,R.id.sign_out,R.id.show_action,R.id.child_all,R.id.child_in,R.id.child_out
    ,R.id.select_all_class,R.id.cancel_filter_condition,R.id.done_filter_condition,R.id.hide_filter,R.id.filter_class,R.id.filter_tag
    ,R.id.search,R.id.cancel_filter,R.id.action_view,R.id.filter_content,R.id.cancel,R.id.done})
    public void onClick(View view) {
        // One handler serves all the bound views. Several cases return early when
        // ButtonUtil.isFastDoubleClick reports true for their id.
        switch (view.getId()) {
            // Closes the tag box and discards the typed text.
            case R.id.cancel:
                tag_view.setVisibility(View.GONE);
                tag_text.setText("");
                tag_text.clearFocus();
                break;
            case R.id.done:
                // Empty text closes the box without adding a filter. Non-empty text goes into
                // tagFilters for the request and into filterConditions for its chip.
                if(!tag_text.getText().toString().equals("")){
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
            // Bound with no action. The listener makes the view clickable, so taps on it stop
            // there.
            case R.id.action_view:
                break;
            case R.id.back:
                finish();
                break;
            // Swaps the title header for the filter bar.
            case R.id.search:
                header.setVisibility(View.GONE);
                filter_view.setVisibility(View.VISIBLE);
                break;
            // Each status tab highlights itself, greys the other two, reloads with its status
            // value, and empties the selection and the counter.
            case R.id.child_all:
                status = "all";
                child_all.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.white)));
                child_all.setTextColor(getResources().getColor(R.color.color_theme));
                child_in.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_in.setTextColor(getResources().getColor(R.color.black));
                child_out.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_out.setTextColor(getResources().getColor(R.color.black));
                getDailyChildList();
                selectedChildren.clear();
                selected_child.setText("0 " + getString(R.string.selected));
                enableBtn();

                break;
            case R.id.child_in:
                // "signin" is the request value for this tab.
                status = "signin";
                child_in.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.white)));
                child_in.setTextColor(getResources().getColor(R.color.color_theme));
                child_all.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_all.setTextColor(getResources().getColor(R.color.black));
                child_out.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_out.setTextColor(getResources().getColor(R.color.black));
                getDailyChildList();
                selectedChildren.clear();
                selected_child.setText("0 " + getString(R.string.selected));
                enableBtn();
                break;
            case R.id.child_out:
                // "notsignin" is the request value for this tab.
                status = "notsignin";
                child_out.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.white)));
                child_out.setTextColor(getResources().getColor(R.color.color_theme));
                child_in.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_in.setTextColor(getResources().getColor(R.color.black));
                child_all.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(GroupAttendanceActivity.this, R.color.color_d8)));
                child_all.setTextColor(getResources().getColor(R.color.black));
                getDailyChildList();
                selectedChildren.clear();
                selected_child.setText("0 " + getString(R.string.selected));
                enableBtn();
                break;
            case R.id.select_all:
                // When every listed child is selected, everything is deselected; otherwise the
                // whole current list is selected.
                if (getIds(selectedChildren).containsAll(getIds(childrenList))) {
                    // Example: with childrenList ids [a, b] and selected ids [a, b, c],
                    // containsAll is true and everything is cleared. With an empty childrenList it
                    // is always true, so the tap only clears.
                    selectedChildren.clear();
                    select_all.setText(getString(R.string.select_all));
                } else {
                    // Selecting all replaces rather than merges, so children picked earlier but
                    // missing from the current list are dropped.
                    selectedChildren.clear();
                    selectedChildren.addAll(childrenList);
                    select_all.setText(getString(R.string.deselect_all));
                }
                enableBtn();
                selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                adapter.notifyDataSetChanged();
                break;
            case R.id.sign_in:
                // The buttons stay clickable while greyed out; with no child selected, the size
                // check below makes the tap do nothing. Type 0 asks the signature screen for
                // sign-in.
                if(ButtonUtil.isFastDoubleClick(R.id.sign_in)){
                    return;
                }
                if(selectedChildren.size()>0){
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(0);
                }
                break;
            case R.id.sign_out:
                if(ButtonUtil.isFastDoubleClick(R.id.sign_out)){
                    return;
                }
                // Type 1 asks the signature screen for sign-out.
                if(selectedChildren.size()>0){
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(1);
                }
                break;
            case R.id.show_action:
                if(ButtonUtil.isFastDoubleClick(R.id.show_action)){
                    return;
                }
                // Opens the action panel only when at least one child is selected.
                if(selectedChildren.size()>0){
                    showActionView();
                }
                break;
            case R.id.cancel_filter:
                // Closes the filter bar and brings back the header. The filters stay applied, and
                // the icon shows whether any remain.
                header.setVisibility(View.VISIBLE);
                filter_view.setVisibility(View.GONE);
                updateSearchIcon();
                break;
            case R.id.filter_class:
                search_view.clearFocus();
                filter_condition_view.setVisibility(View.VISIBLE);
                // The picker gets a new list without the "-99" entry. Edits made there do not
                // touch selectedClasses until done is pressed, and the marker never shows as a
                // row.
                ArrayList<Classroom> temp = new ArrayList<>();
                for (Classroom classroom : selectedClasses
                        ) {
                    if(!classroom.getClassroomId().equals("-99")){
                        temp.add(classroom);
                    }
                }
                // The rows come from the site's classroom list; the check marks come from the
                // copy.
                filterAdapter.update(currentSite.getOnlyClassrooomList(),temp);
                break;
            case R.id.filter_tag:
                search_view.clearFocus();
                // Opens the tag box and focuses its text field so the user can type right away.
                tag_view.setVisibility(View.VISIBLE);
                tag_text.requestFocus();
                break;
            case R.id.cancel_filter_condition:
                // Cancelling drops the picker's changes, because selectedClasses is reassigned
                // only on done.
                filter_condition_view.setVisibility(View.GONE);
                break;
            case R.id.done_filter_condition:
                // On a repeat tap the picker state is not applied, but the icon, chips and list
                // below are still refreshed.
                if(!ButtonUtil.isFastDoubleClick(R.id.done_filter_condition)){
                    filter_condition_view.setVisibility(View.GONE);
                    // From here on, selectedClasses and the adapter share one list object. The
                    // "-99" entry added below therefore also sits in the picker's selection until
                    // filter_class rebuilds it.
                    selectedClasses = filterAdapter.getSelectItems();
                    // Counts are compared, not ids. For example, a site with 4 classrooms and 4
                    // picked takes this branch.
                    if(selectedClasses.size()==currentSite.getOnlyClassrooomList().size()){
                        // every classroom is selected: replace the single classroom filters with one "all classes" entry
                        Classroom allClassroom = new Classroom();
                        allClassroom.setName(getString(R.string.all_classes));
                        allClassroom.setClassroomId("-99");
                        selectedClasses.add(allClassroom);
                        // Classroom chips are counted first and then removed one per pass. Each
                        // pass restarts the for-each and breaks right after its removal, so no
                        // iterator is used on a changed list. Tag chips stay: [A, "x", B] becomes
                        // ["x"] and then ["x", All classes].
                        int classroomFilterCount = 0;
                        for(Object o:filterConditions){
                            if(o instanceof Classroom){
                                classroomFilterCount++;
                            }
                        }
                        for(int i=0;i<classroomFilterCount;i++){
                            for(Object o:filterConditions){
                                if(o instanceof Classroom){
                                    filterConditions.remove(o);
                                    break;
                                }
                            }
                        }
                        filterConditions.add(allClassroom);
                    }else{
                        // Walking from the end keeps the indexes of unvisited entries valid after
                        // remove(i). A classroom chip, including the "all classes" one, is dropped
                        // when its id is no longer selected.
                        for(int i=filterConditions.size()-1;i>=0;i--){
                            Object o = filterConditions.get(i);
                            if(o instanceof Classroom){
                                Boolean kept = false;
                                for (Classroom classroom : selectedClasses) {
                                    if (((Classroom) o).getClassroomId().equals(classroom.getClassroomId())) {
                                        kept = true;
                                        break;
                                    }
                                }
                                if (!kept) {
                                    filterConditions.remove(i);
                                }
                            }
                        }
                        // Each selected classroom without a chip then gets one at the end. Chips
                        // [A, B] with selection [B, C] become [B] and then [B, C].
                        for (Classroom classroom : selectedClasses
                        ) {
                            Boolean exist = false;
                            for (Object o : filterConditions
                            ) {
                                if(o instanceof Classroom){
                                    Classroom classroom1 = (Classroom)o;
                                    if (classroom1.getClassroomId().equals(classroom.getClassroomId())) {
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

                    // Rebinds the picker so its rows and its select-all label match the applied
                    // selection.
                    filterAdapter.update(currentSite.getOnlyClassrooomList(),selectedClasses);

                }
                updateSearchIcon();
                showFilterConditionView();
                getDailyChildList();
                break;
            case R.id.hide_filter:
                filter_condition_view.setVisibility(View.GONE);
                break;
            case R.id.select_all_class:
                // Toggles between all and none in the picker only; nothing is applied until done.
                filterAdapter.selectAll();
                break;
            case R.id.filter_content:
                //只为了防止点穿
                break;

        }
    }
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.tag_view)
    RelativeLayout tag_view;
    @BindView(R.id.filter_view)
    LinearLayout filter_view;
    @BindView(R.id.filter_condition_view)
    RelativeLayout filter_condition_view;
    @BindView(R.id.select_mark)
    ImageView select_mark;
    @BindView(R.id.select_txt)
    TextView select_txt;
    /**
     * Lists the site's classrooms, each with a check mark. Selection is tracked by classroom id in
     * selectItems, and the activity's select-all label is updated after every change.
     */
    class FilterConditionAdapter extends RecyclerView.Adapter {
        ArrayList<Classroom> items = new ArrayList<>();
        ArrayList<Classroom> selectItems = new ArrayList<>();
        ArrayList<String> tags = new ArrayList<>();
        /**
         * Both lists are stored by reference, so later edits through selectAll or row taps change
         * the caller's list.
         */
        public void update(ArrayList<Classroom>items,ArrayList<Classroom>selectItems){
            this.items=items;
            this.selectItems = selectItems;
            notifyDataSetChanged();
            changeSelectAllStatus();
        }

        public ArrayList<Classroom> getSelectItems(){
            return selectItems;
        }
        public void selectAll(){
            // The size comparison decides the toggle. Equal sizes mean all are selected, so
            // everything is cleared; otherwise every row is added.
            if (selectItems.size() == items.size()) {
                selectItems.clear();
            } else {
                selectItems.clear();
                for (Classroom r:items){
                    selectItems.add(r);
                }
            }
            changeSelectAllStatus();
            notifyDataSetChanged();
        }
        /**
         * Updates the activity's select_mark and select_txt views, not the row views with the same
         * names.
         */
        public void changeSelectAllStatus(){
            if(selectItems.size() == items.size()){
                select_txt.setText(getString(R.string.deselect_all_up));
                select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
            }else{
                select_txt.setText(getString(R.string.select_all_up));
                select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectFilterConditionViewHolder(LayoutInflater.from(GroupAttendanceActivity.this).inflate(R.layout.view_holder_select_condition, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SelectFilterConditionViewHolder holder1 = (SelectFilterConditionViewHolder) holder;
            holder1.showClassroom(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SelectFilterConditionViewHolder extends RecyclerView.ViewHolder {
            ImageView select_mark;
            TextView condition;

            public SelectFilterConditionViewHolder(@NonNull View itemView) {
                super(itemView);
                select_mark = itemView.findViewById(R.id.select_mark);
                condition = itemView.findViewById(R.id.condition);
            }

            /**
             * A row shows the green mark when any selected item has the same classroom id.
             */
            public void showClassroom(Classroom classroom) {
                condition.setText(classroom.getName());
                Boolean selected = false;
                for(Classroom classroom1:selectItems){
                    if(classroom1.getClassroomId().equals(classroom.getClassroomId())){
                        selected = true;
                        break;
                    }
                }
                if(selected){
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                }else{
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the row. An entry with the same id is removed by its
                        // index; otherwise the row's classroom is added. The whole list is redrawn
                        // afterwards.
                        int foundItemIndex = -1;
                        for(int i=0;i<selectItems.size();i++){
                            if(selectItems.get(i).getClassroomId().equals(classroom.getClassroomId())){
                                foundItemIndex = i;
                                break;
                            }
                        }
                        if(foundItemIndex>=0){
                            selectItems.remove(foundItemIndex);
                        }else{
                            selectItems.add(classroom);
                        }
                        changeSelectAllStatus();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
    /**
     * Only tints the three action buttons. The click handlers check the selection size themselves.
     */
    private void enableBtn() {
        if (selectedChildren.size() > 0) {
            sign_in.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.status_in_color)));
            sign_out.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.status_out_color)));
            show_action.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_theme)));
        } else {
            sign_in.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color9B)));
            sign_out.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color9B)));
            show_action.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color9B)));
        }
    }
    /**
     * Action panel, inflated on first use and afterwards only hidden or shown.
     */
    View attendanceView = null;
    private void showActionView() {
        if (attendanceView == null) {
            // Inflated without a parent and added to view_container, where it is drawn over the
            // screen.
            attendanceView = LayoutInflater.from(this).inflate(R.layout.view_attendance_type, null);
            RelativeLayout rl = findViewById(R.id.view_container);
            rl.addView(attendanceView);
            // Cancel and dismiss only hide the panel, so it is kept for reuse.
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
            // Every action hides the panel first. Sign-in and sign-out pass types 0 and 1, absent
            // passes 2 and activity passes 3.
            attendanceView.findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(0);
                }
            });
            attendanceView.findViewById(R.id.sign_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(1);
                }
            });
            attendanceView.findViewById(R.id.absent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    // The panel is already hidden even when the repeat-tap check returns early.
                    if(ButtonUtil.isFastDoubleClick(R.id.absent)){
                        return;
                    }
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(2);
                }
            });
            attendanceView.findViewById(R.id.activity).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendanceView.setVisibility(View.GONE);
                    if(ButtonUtil.isFastDoubleClick(R.id.activity)){
                        return;
                    }
                    if (selectedChildren.size() == 0) {
                        Toast(getString(R.string.select_child));
                        return;
                    }
                    goSignature(3);
                }
            });
        } else {
            attendanceView.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Checks the add-attendance permission, then passes the selected child ids, the site id and
     * the type to GroupSignatureActivity with request code 1. onActivityResult reacts only to
     * result code 1.
     */
    private void goSignature(int type) {
        if(!CacheUtils.hasPermission("Provider.carecloud.io.ccn.attendance.daily.addAttendance")){
            Toast(getString(R.string.no_add_att_permission));
            return;
        }
        // Only the child ids are sent, in selection order.
        final ArrayList<String> childIds = new ArrayList<>();
        for (DailyChildReturnType item : selectedChildren) {
            childIds.add(item.getChildId());
        }
        Intent intent = new Intent(this, GroupSignatureActivity.class);
        intent.putExtra("childIds", childIds);
        intent.putExtra("siteId", currentSite.getId());
        intent.putExtra("type", type);
        startActivityForResult(intent, 1);
    }
    /**
     * Grid adapter for the child list. Selection state lives in the activity's selectedChildren;
     * the adapter reads it when binding and edits it on taps.
     */
    public class StudentAdapter extends RecyclerView.Adapter {

        List<DailyChildReturnType> items = new ArrayList<>();

        /**
         * Replaces the rows without touching the select-all label.
         */
        public void update(List<DailyChildReturnType> dailyChildList) {
            this.items = dailyChildList;
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void updateStudents(List<DailyChildReturnType> dailyChildReturnTypes) {
            // A null reply is ignored, so the list already shown stays.
            if (dailyChildReturnTypes == null) {
                return;
            }
            this.items = dailyChildReturnTypes;
            // The label reads "deselect all" only when the selection is non-empty and has as many
            // entries as childrenList. Counts are compared, not ids.
            if (selectedChildren.size() == 0 || selectedChildren.size() != childrenList.size()) {
                select_all.setText(getResources().getString(R.string.select_all));

            } else {
                select_all.setText(getResources().getString(R.string.deselect_all));
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GroupStudentViewHolder(LayoutInflater.from(GroupAttendanceActivity.this).inflate(R.layout.view_holder_group_student_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GroupStudentViewHolder holder1 = (GroupStudentViewHolder) holder;
            DailyChildReturnType children = items.get(position);
            // A new listener is set on every bind. A tap hides the keyboard, toggles the child by
            // id, then updates the counter, the button tints and the select-all label.
            holder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_view.getWindowToken(), 0);
                    // Reads the position captured at bind time. After a data-set change the row is
                    // bound again with a fresh listener.
                    DailyChildReturnType clickedChild = items.get(position);
                    Boolean selected = false;
                    if (selectedChildren != null && selectedChildren.size() > 0) {
                        for (DailyChildReturnType selectedChild : selectedChildren
                        ) {
                            if (selectedChild.getChildId().equals(clickedChild.getChildId())) {
                                selected = true;
                                selectedChildren.remove(selectedChild);
                                break;
                            }
                        }
                    }
                    if (selected) {
                        notifyItemChanged(position);
                        selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                    } else {
                        selectedChildren.add(clickedChild);
                        notifyItemChanged(position);
                        selected_child.setText(selectedChildren.size() + " " + getResources().getString(R.string.selected));
                    }
                    enableBtn();
                    // Again a count comparison: the selection size equal to the list size counts
                    // as all selected.
                    if (selectedChildren.size() == childrenList.size()) {
                        select_all.setText(getString(R.string.deselect_all));
                    } else {
                        select_all.setText(getString(R.string.select_all));
                    }

                }
            });
            // Selected cells are found by child id, so a reloaded list keeps the marks of children
            // that are still selected.
            if (getIds(selectedChildren).contains(items.get(position).getChildId())) {
                holder1.bindView(children, GroupAttendanceActivity.this, true);
            } else {
                holder1.bindView(children, GroupAttendanceActivity.this, false);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * One grid cell. children holds the last child bound here, so late picture replies can be
         * checked against it.
         */
        public class GroupStudentViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            ImageView profile;
            View select_circle;
            TextView status;
            TextView firstName;
            TextView lastName;
            DailyChildReturnType children;

            public DailyChildReturnType getChildren() {
                return this.children;
            }

            public GroupStudentViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                profile = itemView.findViewById(R.id.child_profile);
                select_circle = itemView.findViewById(R.id.select_circle);
                status = itemView.findViewById(R.id.status);
                firstName = itemView.findViewById(R.id.first_name);
                lastName = itemView.findViewById(R.id.last_name);
            }

            public void setOnClickListener(View.OnClickListener listener) {
                itemView.setOnClickListener(listener);
            }

            /**
             * The absent status takes priority. A child with absent "1" shows the absent badge
             * even if in/out is also "1"; with neither, the badge is hidden.
             */
            public void bindView(DailyChildReturnType children, Context context, Boolean selected) {
                this.children = children;
                firstName.setText(children.getFirstName());
                lastName.setText(children.getLastName());
                status.setVisibility(View.VISIBLE);
                if (children.getAbsentStatus().equals("1")) {
                    status.setText(getString(R.string.ab_lower));
                    status.setBackground(context.getResources().getDrawable(R.drawable.ab_circle));
                } else if (children.getInOutStatus().equals("1")) {
                    status.setText(getString(R.string.in_lower));
                    status.setBackground(context.getResources().getDrawable(R.drawable.in_circle));
                } else {
                    status.setVisibility(View.GONE);
                }
                if (selected == true) {
                    select_circle.setVisibility(View.VISIBLE);
                } else {
                    select_circle.setVisibility(View.GONE);
                }

                // An empty picture value shows the default avatar. Otherwise the memory cache is
                // tried first, keyed by the picture string, and the network only on a miss.
                if (!children.getChildPicture().equals("")) {
                    Bitmap childImage = MApplication.getmApplication().getBitmapFromMemCache(children.getChildPicture());
                    if (childImage != null) {
                        profile.setImageBitmap(childImage);
                    } else {
                        UserManager.getManager().getAnyPicture(context, "120", children.getChildPicture(), new ResponseCallback() {
                            @Override
                            public void onResponse(String order, Serializable serializable) {
                                // Cells are recycled, so a reply for a child no longer bound to
                                // this holder is dropped.
                                if (!children.getChildPicture().equals(GroupStudentViewHolder.this.children.getChildPicture())) {
                                    return;
                                }
                                String photo = serializable.toString();
                                // An empty reply falls back to the default avatar.
                                if (photo.equals("")) {
                                    profile.setImageResource(R.mipmap.default_user);
                                } else {
                                    // the picture arrives as a data URI; decode the part after the comma
                                    Bitmap bitmap = ImageUtils.stringToBitmap(photo.split(",")[1]);

                                    // The clipped bitmap is cached under the picture key so later
                                    // binds skip the request. A null result shows the default
                                    // avatar and is not cached.
                                    Bitmap round = ImageUtils.ClipSquareBitmap(bitmap, 60, 30);
                                    if (round != null) {
                                        MApplication.getmApplication().addBitmapToMemoryCache(children.getChildPicture(), round);
                                        profile.setImageBitmap(round);
                                    } else {
                                        profile.setImageResource(R.mipmap.default_user);
                                    }

                                }
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String order, Serializable serializable) {
                                // The failure reply gets the same recycling check before it shows
                                // the default avatar.
                                if (!children.getChildPicture().equals(GroupStudentViewHolder.this.children.getChildPicture())) {
                                    return;
                                }
                                profile.setImageResource(R.mipmap.default_user);
                            }
                        });
                    }
                } else {
                    profile.setImageResource(R.mipmap.default_user);
                }
            }

        }
    }
    /**
     * The search icon switches to its marked variant when any query, tag or classroom filter is
     * active.
     */
    public void updateSearchIcon() {
        if (search_view.getQuery().length() > 0 || tagFilters.size()>0||selectedClasses.size()>0) {
            search.setImageDrawable(getDrawable(R.mipmap.search_exist));
        } else {
            search.setImageDrawable(getDrawable(R.mipmap.search));
        }
    }
    @BindView(R.id.condition_view)
    LinearLayout condition_view;
    /**
     * Chips in the order the filters were added. The list mixes Classroom objects and tag Strings,
     * which FilterConditionView.showData receives as they are.
     */
    ArrayList<Object> filterConditions=new ArrayList<>();
    public void showFilterConditionView(){
        // Rebuilt from scratch on each call, so the chips always mirror filterConditions.
        condition_view.removeAllViews();
        for (Object o:filterConditions
                ) {
            FilterConditionView filterView = new FilterConditionView(GroupAttendanceActivity.this);
            filterView.showData(o);
            condition_view.addView(filterView);

        }
    }
    /**
     * Builds the request from the status, the query, the tags, the classroom ids and the site id,
     * for the device's current date formatted as yyyy-MM-dd.
     */
    private void getDailyChildList() {
        showLoadingDialog();
        List<String> classroomIds = new ArrayList<>();
        for(Classroom classroom:selectedClasses){
            // A "-99" entry adds every classroom of the site and ends the loop; other entries add
            // their own id. With no classroom chosen, the id list is empty.
            if(!classroom.getClassroomId().equals("-99")){
                classroomIds.add(classroom.getClassroomId());
            }else{
                for(Classroom siteClassroom:currentSite.getOnlyClassrooomList()){
                    classroomIds.add(siteClassroom.getClassroomId());
                }
                break;
            }

        }
        List<String> siteIds = new ArrayList<>();
        siteIds.add(currentSite.getId());
        SubsidyManager.getManager().getDailyChildList2(1, TimeUtils.dateToString(new Date(), "yyyy-MM-dd"), status, search_view.getQuery().toString(), tagFilters, classroomIds,1, 10000, siteIds, new ResponseCallback() {

            @Override
            public void onResponse(String order, Serializable serializable) {
                dismissLoadingDialog();
                // The reply replaces childrenList; selectedChildren is left as it was.
                ArrayList<DailyChildReturnType> mData = (ArrayList<DailyChildReturnType>) serializable;
                childrenList = mData;
                Collections.sort(childrenList, new Comparator<DailyChildReturnType>() {
                    @Override
                    public int compare(DailyChildReturnType d1, DailyChildReturnType d2) {
                        // The sort key joins last and first name with no separator and upper-cases
                        // it. "Li" "Zoe" gives LIZOE and "Lin" "Amy" gives LINAMY; the third
                        // letters N and Z put Lin Amy first.
                        String full_name_1 = d1.getLastName()+d1.getFirstName();
                        String full_name_2 = d2.getLastName()+d2.getFirstName();
                        full_name_1 = full_name_1.toUpperCase();
                        full_name_2 = full_name_2.toUpperCase();
                        return full_name_1.compareTo(full_name_2);
                    }
                });
                adapter.updateStudents(childrenList);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String order, Serializable serializable) {
                dismissLoadingDialog();
                // On failure, the dialog is closed and the order string and payload text are
                // shown.
                Toast(order, serializable.toString());
            }
        });
    }

    /**
     * Child ids in list order, used for membership checks by id.
     */
    private List<String> getIds(List<DailyChildReturnType> selectedChildren) {
        List<String> result = new ArrayList<>();
        for (DailyChildReturnType dailyChildReturnType : selectedChildren) {
            result.add(dailyChildReturnType.getChildId());
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the signature screen clears the selection and reloads. Any other
        // result leaves the selection and the list as they are.
        if (resultCode == 1) {
            selectedChildren.clear();
            enableBtn();
            selected_child.setText("0 " + getString(R.string.selected));
            getDailyChildList();
        }
    }
}
