/*
 * Lets the user pick a site, and optionally classrooms within it, from a list fetched from the
 * server, then either makes that choice the app-wide current site or returns it to the calling
 * screen. onCreate reads the starting site and intent flags, init wires the lists, side bars and
 * pull-to-refresh, and getSiteClassroomList fetches, sorts and stores the sites before updateSite
 * fills both adapters. The two inner adapters share the activity's selectSite, selectedClassrooms
 * and allSiteClassroom state. A site with id "0" is a synthetic "All sites" entry that is added
 * only when showAll is set. submit saves the choice to CacheUtils and posts EventBus events when
 * the "global" extra is true (its default), or returns result code 1 with the site otherwise.
 */
package com.jaldedex.careconnect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.ViewHolder.TextViewHolder;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.event.ccm.ChangeSiteEvent;
import com.jaldedex.careconnect.event.ccm.SettingEvent;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.SortUtil;
import com.jaldedex.careconnect.view.WaveSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSiteAndClassroomActivity extends BaseActivity {
    @BindView(R.id.site_list)
    RecyclerView site_list;
    @BindView(R.id.classroom_list)
    RecyclerView classroom_list;
    @BindView(R.id.site_side_bar)
    WaveSideBar site_side_bar;
    @BindView(R.id.class_side_bar)
    WaveSideBar class_side_bar;
    @BindView(R.id.class_view)
    RelativeLayout class_view;
    @BindView(R.id.site_refresh_layout)
    TwinklingRefreshLayout site_refresh_layout;
    @BindView(R.id.class_refresh_layout)
    TwinklingRefreshLayout class_refresh_layout;
    @BindView(R.id.no_site)
    TextView no_site;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Site currently highlighted in the site list; read by both adapters and by submit. It may be
     * the synthetic "All sites" entry with id "0".
     */
    SiteAndClassroom selectSite;
    /**
     * Stays null when showClass is false, because init only creates it when the classroom panel is
     * shown.
     */
    ClassroomAdapter classroomAdapter;
    SiteListAdapter siteAdapter = new SiteListAdapter();
    /**
     * Classroom ids currently ticked, shared by the site adapter (which refills it on a site tap),
     * the classroom adapter (which toggles entries) and submit (which saves it). updateSite
     * replaces it with the cached "activeClassrooms" set.
     */
    private List<String> selectedClassrooms = new ArrayList<>();
    //跟所有班级有关的都需要使用这个来判断选中状态
    Boolean allSiteClassroom = false;
    /**
     * First-letter index entries for the two side bars; classChars is only created when the
     * classroom panel is visible.
     */
    List<String> siteChars = new ArrayList<>(), classChars;
    /**
     * When false, the classroom panel and submit button are hidden and tapping a site submits at
     * once.
     */
    Boolean showClass = true;
    /**
     * When true, an "All sites" entry with id "0" is put at position 0 of the site list, shifting
     * every real site down by one.
     */
    Boolean showAll = false;

    @Override
    public int onLayout() {
        return R.layout.activity_select_site_classroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A site passed by the caller wins over the app-wide current site as the starting
        // selection.
        if (getIntent().hasExtra("site")) {
            selectSite = (SiteAndClassroom) getIntent().getSerializableExtra("site");
        } else {
            selectSite = GlobalDataUtil.getCurrentSite();
        }
        showClass = getIntent().getBooleanExtra("showClass", true);
        showAll = getIntent().getBooleanExtra("showAll",false);
        // init must run first so the adapters exist before the fetch result calls updateSite.
        init();
        getSiteClassroomList();

    }

    @OnClick({R.id.back, R.id.submit,R.id.no_site})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.no_site:
                getSiteClassroomList();
                break;
        }
    }

    /**
     * Configures pull-down refresh on both lists; load-more is switched off, so the onLoadMore
     * handlers only close the footer.
     */
    public void setRefresh(){
            ProgressLayout header = new ProgressLayout(this);
            //设置下拉刷新存货布局的颜色
            header.setColorSchemeColors(getColor());
            site_refresh_layout.setHeaderView(header);
            //不设置上拉加载
            site_refresh_layout.setEnableLoadmore(false);
            //设置过程监听器
            site_refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    // Without a network the spinner is closed and no request is made.
                    if (!NetworkUtils.isNetworkConnected(SelectSiteAndClassroomActivity.this)){
                        site_refresh_layout.finishRefreshing();
                        return;
                    }
                    // The pull spinner is closed at once because getSiteClassroomList shows its
                    // own loading dialog.
                    site_refresh_layout.finishRefreshing();
                    getSiteClassroomList();

                }
                //上拉加载
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    site_refresh_layout.finishLoadmore();

                }
            });

            ProgressLayout header1 = new ProgressLayout(this);
            //设置下拉刷新存货布局的颜色
            header1.setColorSchemeColors(getColor());
            class_refresh_layout.setHeaderView(header1);
            //不设置上拉加载
            class_refresh_layout.setEnableLoadmore(false);
            //设置过程监听器
            class_refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    if (!NetworkUtils.isNetworkConnected(SelectSiteAndClassroomActivity.this)){
                        class_refresh_layout.finishRefreshing();
                        return;
                    }
                    class_refresh_layout.finishRefreshing();
                    getSiteClassroomList();

                }
                //上拉加载
                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    class_refresh_layout.finishLoadmore();

                }
            });

    }

    /**
     * Commits the selection. Global state changes only when the chosen site differs from the
     * current global one, and the "All sites" entry (id "0") is never made the current site. Its
     * id is still cached as "cacheSiteId".
     */
    private void submit() {
        //切换了site
        if (selectSite!=null&&!selectSite.getId().equals(GlobalDataUtil.getCurrentSite().getId())){
            //ALL SITE 不改变actice site
            if(!selectSite.getId().equals("0")&&getIntent().getBooleanExtra("global",true)) {
                // The "global" extra defaults to true, so only callers that pass false avoid
                // changing the app-wide site.
                GlobalDataUtil.setCurrentSite(selectSite);
            }
            //维护activeSite
            if(!selectSite.getId().equals("0")&&getIntent().getBooleanExtra("global",true)) {
              // Persists the new active site's id and name so they survive beyond this screen.
              CacheUtils.setSiteData("siteId", GlobalDataUtil.getCurrentSite().getId());
              CacheUtils.setSiteData("siteName", GlobalDataUtil.getCurrentSite().getName());
              allSiteClassroom = false;
            }
            //换班级
            if (showClass) {
                // Reloads the classroom list for the newly chosen site, which is only possible
                // when the classroom adapter exists.
                classroomAdapter.update(selectSite.getClassrooomList());
            }
            if (getIntent().getBooleanExtra("global",true)) {
                CacheUtils.setSiteData("cacheSiteId", selectSite.getId());
            }
        }
        // The ticked ids are copied into a new ArrayList before caching, and a classroom
        // SettingEvent is posted even when nothing global was saved.
        if (showClass) {
            ArrayList<String> selected = new ArrayList<>();
            for (int i = 0; i < selectedClassrooms.size(); i++) {
                selected.add(selectedClassrooms.get(i));
            }
            //维护当前班级
            if (getIntent().getBooleanExtra("global",true)) {
                CacheUtils.setSiteDataSet("activeClassrooms", selected);
            }
           EventBus.getDefault().post(new SettingEvent("classroom"));
        }
        // For a "global" call the current site is broadcast, which for an "All sites" choice is
        // still the previous site. Otherwise the chosen site, including id "0", goes back to the
        // caller with result code 1.
        if (getIntent().getBooleanExtra("global",true)) {
            EventBus.getDefault().post(new ChangeSiteEvent(GlobalDataUtil.getCurrentSite()));
        } else {
            Intent intent = new Intent();
            intent.putExtra("site", selectSite);

            setResult(1, intent);
        }
        finish();
    }


    /**
     * Finds selectSite in the stored, sorted site list by id and scrolls to it. With showAll the
     * adapter row is one further down. Example: a match at index 2 scrolls to row 3.
     */
    private void scrollToCurrentSite() {
        if (selectSite != null && selectSite.getId() != null) {
            // Nothing to scroll to before the first fetch has stored a list.
            if (GlobalDataUtil.getSiteAndClassrooms() == null || GlobalDataUtil.getSiteAndClassrooms().size() <= 0) {
                return;
            }
            for (int i = 0; i < GlobalDataUtil.getSiteAndClassrooms().size(); i++) {
                if (GlobalDataUtil.getSiteAndClassrooms().get(i).getId().equals(selectSite.getId())) {
                    site_list.scrollToPosition(showAll ? i + 1 : i);
                    return;
                }
            }
        }

    }

    /**
     * Builds the one-row classroom list shown when "All sites" is selected. Its id "all" is what
     * the classroom adapter checks, and its name is replaced by a localized string at bind time.
     */
    private List<Classroom> allClassroomEntry() {
        List<Classroom> allClass = new ArrayList<>();
        Classroom classroom = new Classroom();
        classroom.setClassroomId("all");
        classroom.setName("All");
        allClass.add(classroom);
        return allClass;
    }

    /*******************************************************************************************************
     * Network
     *******************************************************************************************************/

    public void getSiteClassroomList() {
        // Fetches all sites with their classrooms. The first callback handles success and the
        // second handles failure. Both close the loading dialog.
        showLoadingDialog();
        AdministrationManager.getManager().getSiteAndClassroom(null, new ResponseCallback() {
            @Override
            public void onResponse(String name, Serializable data) {
                dismissLoadingDialog();
                List<SiteAndClassroom> siteAndClassrooms = (ArrayList<SiteAndClassroom>) data;
                // Sorts by upper-cased name so ordering ignores case, which keeps the list in line
                // with the first-letter side bar.
                Collections.sort(siteAndClassrooms, new Comparator<SiteAndClassroom>() {
                    @Override
                    public int compare(SiteAndClassroom o1, SiteAndClassroom o2) {
                        return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
                    }
                });
                // Stores a copy of the sorted list globally; updateSite and scrollToCurrentSite
                // read it from there.
                GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>(siteAndClassrooms));
                // The empty-list message doubles as a retry button through onClick.
                if(siteAndClassrooms.size()==0){
                    no_site.setVisibility(View.VISIBLE);
                }else{
                    no_site.setVisibility(View.GONE);
                }
                updateSite();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String name, Serializable data) {
                dismissLoadingDialog();
                Toast(name, data.toString());
            }
        });
    }
    /*******************************************************************************************************
     * Init
     *******************************************************************************************************/

    private void init() {

        // Hiding the classroom panel here matters beyond looks, because setSideBar, updateSite and
        // SiteListAdapter.updateSite test class_view visibility to decide whether to touch the
        // classroom list.
        if (!showClass) {
            class_view.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        } else {
            classroom_list.setLayoutManager(new LinearLayoutManager(this));
            classroomAdapter = new ClassroomAdapter();
            classroom_list.setAdapter(classroomAdapter);
        }
        site_list.setLayoutManager(new LinearLayoutManager(this));
        site_list.setAdapter(siteAdapter);
        setSideBar();
        setRefresh();

    }

    /**
     * Wires the letter side bars. Tapping a letter scrolls its list so the first row starting with
     * that letter is at the top.
     */
    public void setSideBar() {
        // With lazy respond on, the bar presumably reports a letter only when the finger lifts, as
        // the flag's name suggests.
        site_side_bar.setLazyRespond(true);
        site_side_bar.setIndexItems(siteChars);
        site_side_bar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {

            @Override
            public void onSelectIndexItem(String index) {
                int position = siteAdapter.getPositionForSection(index);
                ((LinearLayoutManager)site_list.getLayoutManager()).scrollToPositionWithOffset(position,0);
            }
        });
        // The classroom side bar is only wired when the panel is shown, since classroomAdapter is
        // null otherwise.
        if (class_view.getVisibility() == View.VISIBLE) {
            classChars = new ArrayList<>();
            class_side_bar.setLazyRespond(true);
            class_side_bar.setIndexItems(classChars);
            class_side_bar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {

                @Override
                public void onSelectIndexItem(String index) {
                    int position = classroomAdapter.getPositionForSection(index);
                    ((LinearLayoutManager)classroom_list.getLayoutManager()).scrollToPositionWithOffset(position,0);
                }
            });
        }
    }

    /*******************************************************************************************************
     * Update UI
     *******************************************************************************************************/


    public void updateSite() {
        // Rebuilds both lists from the stored sites. The site adapter runs first because it may
        // pick a default selectSite, then the classroom list, then both side-bar indexes.
        List<SiteAndClassroom> sites = new ArrayList<>(GlobalDataUtil.getSiteAndClassrooms());
        //如果require all site
        if (showAll) {
            // The synthetic "All sites" entry is only in this local list, never in the stored
            // global one.
            SiteAndClassroom all = new SiteAndClassroom();
            all.setId("0");
            all.setName(getString(R.string.all_sites));
            sites.add(0, all);
        }
        //selectSite可能是all site (id为0)
        siteAdapter.updateSite(sites);
        // Runs after the adapter update so the row offset from the "All sites" entry is already in
        // place.
        scrollToCurrentSite();
        if (class_view.getVisibility() == View.VISIBLE) {
            // Restores the saved classroom ticks, replacing any selection made by taps before this
            // refresh.
            selectedClassrooms = CacheUtils.getSiteDataSet("activeClassrooms");
            // The "All sites" choice is skipped here because the site adapter has already shown
            // its single "all" row.
            if (selectSite != null && !(showAll && "0".equals(selectSite.getId()))) {
                classroomAdapter.update(selectSite.getClassrooomList());
            }
        }
        // Index letters come from the list that may include "All sites", so that entry's first
        // letter also gets an index.
        siteChars = SortUtil.getSiteFirstCharactor(sites);
        site_side_bar.setIndexItems(siteChars);

        if (class_view.getVisibility() == View.VISIBLE) {
            // Classroom letters come from the selected site's own classrooms; with "All sites"
            // selected the bar is emptied.
            if (selectSite != null && selectSite.getId() != null && !(showAll && "0".equals(selectSite.getId()))) {
                classChars = SortUtil.getClassFirstCharactor(selectSite.getClassrooomList());
            } else {
                classChars = new ArrayList<>();
            }
            class_side_bar.setIndexItems(classChars);
        }
    }


    /*******************************************************************************************************
     * Adapter
     *******************************************************************************************************/

    class SiteListAdapter extends RecyclerView.Adapter {
        /**
         * Row of the selected site, or -1 before anything matches. getPositionForSection does not
         * use it.
         */
        private int mCurrentSelectIndex = -1;
        List<SiteAndClassroom> items = new ArrayList<>();

        public SiteListAdapter() {

        }

        /**
         * Stores the list, works out which row matches selectSite by id, and reloads the classroom
         * panel to match. When no site was chosen yet, it defaults to the first entry, which is
         * "All sites" when showAll is set. With an empty list it returns early and keeps the old
         * rows.
         */
        public void updateSite(List<SiteAndClassroom> sites) {
            if (selectSite == null || selectSite.getId() == null || sites == null) {
                if (sites.size()<=0){
                    return;
                }
                selectSite = sites.get(0);
                notifyDataSetChanged();
                if (class_view.getVisibility() == View.VISIBLE) {
                    classroomAdapter.update(new ArrayList<Classroom>());
                }

            }
            this.items = sites;
            // Stops at the first id match; if none matches, mCurrentSelectIndex keeps its previous
            // value.
            for (int i = 0; i < items.size(); i++) {
                SiteAndClassroom site = items.get(i);
                String currentSiteId = selectSite.getId();
                if (showAll&&selectSite!=null&&!selectSite.getId().equals("0")){
                    currentSiteId = selectSite.getId();
                }

                if (site.getId().equals(currentSiteId)) {
                    mCurrentSelectIndex = i;
                    break;
                }
            }
            //显示班级时更新班级列表
            if (showClass) {
                // With "All sites" selected the classroom list shows only the single "all" row.
                if (showAll && selectSite != null && selectSite.getId().equals("0")) {
                    classroomAdapter.update(allClassroomEntry());
                } else if (class_view.getVisibility() == View.VISIBLE) {
                    if (selectSite != null) {
                        classroomAdapter.update(selectSite.getClassrooomList());
                    } else {
                        classroomAdapter.update(new ArrayList<Classroom>());
                    }
                }
            }
            notifyDataSetChanged();

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new TextViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_holder_site_select, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            TextViewHolder holder1 = (TextViewHolder) holder;

            // The listener reads position when tapped, so it points at the row this holder was
            // last bound to.
            holder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ButtonUtil filters rapid repeated taps so one tap selects once.
                    if (!ButtonUtil.isFastDoubleClick()){
                        SiteAndClassroom item = items.get(position);
                        mCurrentSelectIndex = position;
                        selectSite = item;
                        if (showClass) {
                            //非all site
                            if (!item.getId().equals("0")) {
                                // Choosing a real site ticks every one of its classrooms. Choosing
                                // "All sites" turns on allSiteClassroom instead and leaves the id
                                // list as it is.
                                allSiteClassroom = false;
                                selectedClassrooms.clear();
                                for (Classroom classroom : item.getClassrooomList()) {
                                    selectedClassrooms.add(classroom.getClassroomId());
                                }
                            } else {
                                allSiteClassroom = true;
                            }
                            // With the classroom panel hidden, tapping a site commits immediately
                            // through submit.
                            classroomAdapter.update(item.getId().equals("0") ? allClassroomEntry() : item.getClassrooomList());
                        } else {
                            //班级隐藏的话
                            submit();
                        }

                        notifyDataSetChanged();
                    }

                }
            });

            // While "All sites" is selected only position 0 is highlighted, because that is where
            // updateSite inserted it.
            if (selectSite != null && selectSite.getId().equals("0") && showAll) {
                if (position == 0) {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), true);
                } else {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), false);
                }
            } else if (position == mCurrentSelectIndex) {
                holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), true);
            } else {
                holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), false);
            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the first row whose name starts with the given letter, after upper-casing, or -1
         * when none does. The side-bar listener passes this straight to
         * scrollToPositionWithOffset.
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < items.size(); i++) {
                String sortStr = items.get(i).getName().substring(0, 1).toUpperCase().substring(0, 1);
                if (sortStr.equals(section)) {
                    return i;
                }
            }
            return -1;
        }
    }


    /**
     * Shows the selected site's classrooms with ticks taken from selectedClassrooms, or from
     * allSiteClassroom while "All sites" is selected.
     */
    class ClassroomAdapter extends RecyclerView.Adapter {
        List<Classroom> items = new ArrayList<>();

        public ClassroomAdapter() {

        }

        /**
         * Unlike the no-argument constructor, this one also resets the shared selectedClassrooms
         * list.
         */
        public ClassroomAdapter(List<Classroom> items) {
            this.items = items;
            selectedClassrooms = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * Replaces the list without copying and redraws; callers pass the site's own classroom
         * list.
         */
        public void update(List<Classroom> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new TextViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_holder_site_select, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextViewHolder holder1 = (TextViewHolder) holder;
            CacheUtils.getSiteDataSet("activeClassrooms");
            holder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Classroom item = items.get(position);
                    // The "all" row selects everything or clears everything. Its site id falls
                    // back to the cached "cacheSiteId" when nothing is selected.
                    if (item.getClassroomId().equals("all")) {
                        String siteId = selectSite != null ? selectSite.getId() : CacheUtils.getSiteData("cacheSiteId");
                        // In "All sites" mode the single row just flips allSiteClassroom.
                        if (siteId.equals("0") && showAll) {
                            allSiteClassroom = !allSiteClassroom;
                        } else {
                            // Only a selection as large as the whole list counts as "everything",
                            // so it is cleared. Otherwise every missing id, including "all"
                            // itself, is added.
                            if (selectedClassrooms.size() == items.size()) {
                                selectedClassrooms.clear();
                            } else {
                                for (Classroom classroom : items) {
                                    if (!selectedClassrooms.contains(classroom.getClassroomId())) {
                                        selectedClassrooms.add(classroom.getClassroomId());
                                    }
                                }
                            }
                        }
                    } else {
                        // A plain classroom row toggles its own id in the list.
                        if (selectedClassrooms.contains(item.getClassroomId())) {
                            selectedClassrooms.remove(selectedClassrooms.indexOf(item.getClassroomId()));
                        } else {
                            selectedClassrooms.add(item.getClassroomId());
                        }

                        // Keeps the "all" tick in step when the list has an "all" row. Example
                        // with classrooms a, b, c plus "all" (4 rows): ticking c on {a,b} gives
                        // size 3 = 4-1, so "all" is added. Unticking b then leaves {a,c,all}, and
                        // "all" is removed.
                        if (selectedClassrooms.size() <= items.size() && selectedClassrooms.contains("all")) {
                            selectedClassrooms.remove("all");
                        } else if (selectedClassrooms.size() == items.size() - 1 && !selectedClassrooms.contains("all")) {
                            selectedClassrooms.add("all");
                        }

                    }

                    //挑到最后一个班级的时候如果是“all”按钮，则也选中
                    notifyDataSetChanged();
                }
            });
            Classroom classroom = items.get(position);
            // The "all" row's model name is changed to the localized label, so the change persists
            // on that object.
            if (classroom.getClassroomId().equals("all")) {
                classroom.setName(getString(R.string.all_classrooms));
            }


            // In "All sites" mode every row's tick follows allSiteClassroom; otherwise each row is
            // ticked when its id is in selectedClassrooms.
            if (selectSite != null && selectSite.getId().equals("0") && showAll) {
                if (allSiteClassroom) {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), true);
                } else {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), false);
                }
            } else {
                if (selectedClassrooms.contains(classroom.getClassroomId())) {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), true);
                } else {
                    holder1.bindView(SelectSiteAndClassroomActivity.this, items.get(position).getName(), false);
                }
            }


        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns the first classroom whose name starts with the given letter, after upper-casing,
         * or -1 when none does; used by the classroom side bar.
         */
        public int getPositionForSection(String section) {
            for (int i = 0; i < items.size(); i++) {
                String sortStr = items.get(i).getName().substring(0, 1).toUpperCase().substring(0, 1);
                if (sortStr.equals(section)) {
                    return i;
                }
            }
            return -1;
        }
    }


}
