/*
 * Lets the user choose one site from a list fetched from the server and sorted by name, then
 * stores that site's id, name and distinct classroom ids in the cache and opens the main screen.
 * The list loads once in onCreate and again on each pull-down refresh. Tapping a row makes the
 * adapter record that row as selected and write the site into the activity's currentSite field.
 * The done handler reads currentSite, so nothing is stored until a row has been tapped and done is
 * pressed while online.
 */
package com.jaldedex.careconnect.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectDefaultSiteActivity extends BaseActivity {
    @BindView(R.id.done)
    TextView mdone;

    @BindView(R.id.site_list)
    RecyclerView msite_list;
    /**
     * Null until a row is tapped; the done handler does nothing while it is null or has an empty
     * id.
     */
    private SiteAndClassroom currentSite;
    private List<SiteAndClassroom> sites;
    /**
     * Created with the activity instance, so it already exists when onCreate attaches it to the
     * list and when a response calls updateSite.
     */
    private SiteListAdapter mSiteListAdapter = new SiteListAdapter();
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        msite_list.setLayoutManager(new LinearLayoutManager(this));
        msite_list.setAdapter(mSiteListAdapter);

        getSiteAndClassroomList();
        setRefresh();
    }

    /**
     * Configures a pull-down progress header. Load-more and the bottom overscroll are turned off,
     * so pull-to-refresh is the only gesture in use.
     */
    public void setRefresh() {
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Offline, the spinner is closed without a request. Online, the request runs
                // asynchronously and the spinner is closed right away rather than on the response;
                // the loading dialog covers the wait instead.
                if (!NetworkUtils.isNetworkConnected(SelectDefaultSiteActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    getSiteAndClassroomList();
                    mrefresh_layout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more is disabled in setRefresh, so this only closes the footer if it is
                // ever reached.
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    // The back key is swallowed so a site has to be chosen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super marks the back key as handled. Every other key goes
        // to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * On success the list is sorted in place by upper-cased name, published to GlobalDataUtil, and
     * read back from there for the adapter. For example, "beta", "Alpha" and "ALPS" become
     * "Alpha", "ALPS", "beta", because "ALPHA" sorts before "ALPS" at the fourth letter.
     */
    public void getSiteAndClassroomList(){
        showLoadingDialog();
        AdministrationManager.getManager().getSiteAndClassroom(null, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                dismissLoadingDialog();
                // The success callback's payload is cast straight to a list of sites.
                ArrayList<SiteAndClassroom> list = (ArrayList<SiteAndClassroom>) data;
                Collections.sort(list, new Comparator<SiteAndClassroom>() {
                    @Override
                    public int compare(SiteAndClassroom o1, SiteAndClassroom o2) {
                        return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
                    }
                });
                GlobalDataUtil.setSiteAndClassrooms(list);
                mSiteListAdapter.updateSite(GlobalDataUtil.getSiteAndClassrooms());
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String response, Serializable data) {
                // The error callback shows the response and the payload text in a toast, then
                // closes the dialog.
                Toast(response, data.toString());
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.done)
    protected void OnClick(View v){
        // Requires a selected site with a non-empty id. When offline it shows an alert and returns
        // before anything is written to the cache.
        if(currentSite != null && currentSite.getId().length() > 0){
            if (!NetworkUtils.isNetworkConnected(this)) {
                alert(false, getString(R.string.str_net_not_connect));
                return;
            }

            // Stored under the keys "siteId" and "siteName".
            CacheUtils.setSiteData("siteId", currentSite.getId());
            CacheUtils.setSiteData("siteName", currentSite.getName());

            // Keeps each classroom id once, in order of first appearance. For example, classrooms
            // with ids A, B, A give [A, B].
            List<String> classroomIds = new ArrayList<>();
            List<Classroom> currentSiteClassrooms = currentSite.getOnlyClassrooomList();
            for(Classroom classroom: currentSiteClassrooms){
                String classroomId = classroom.getClassroomId();
                if(!classroomIds.contains(classroomId)){
                    classroomIds.add(classroomId);
                }
            }

            // The de-duplicated ids are saved as the "activeClassrooms" set.
            CacheUtils.setSiteDataSet("activeClassrooms", classroomIds);

            Intent intent = new Intent(this, MainActivity.class);
            // This activity is not finished here, so it stays below MainActivity on the back
            // stack.
            startActivity(intent);
        }
    }

    @Override
    public int onLayout() {
        return R.layout.activity_select_site;
    }

    /**
     * A single-choice list: it keeps the displayed sites and the index of the highlighted row.
     */
    class SiteListAdapter extends RecyclerView.Adapter{
        List<SiteAndClassroom> items = new ArrayList<>();
        /**
         * -1 matches no position, so every row starts unselected.
         */
        private int mCurrentSelectIndex = -1;

        public SiteListAdapter() {
        }

        public SiteListAdapter(List<SiteAndClassroom> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        /**
         * Replaces the list reference rather than copying it, then redraws every row.
         */
        public void updateSite(List<SiteAndClassroom> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_site_select, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextViewHolder siteHolder = (TextViewHolder) holder;
            // The listener is set again on each bind and captures that bind's position. A tap
            // records the index and the site, then a full redraw clears the highlight from the
            // previously selected row.
            siteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrentSelectIndex = position;
                    currentSite = items.get(position);
                    SiteListAdapter.this.notifyDataSetChanged();
                }
            });
            // The final argument tells the holder whether to draw this row as selected.
            if(position == mCurrentSelectIndex){
                siteHolder.bindView(SelectDefaultSiteActivity.this, items.get(position).getName(), true);
            }
            else {
                siteHolder.bindView(SelectDefaultSiteActivity.this, items.get(position).getName(), false);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
