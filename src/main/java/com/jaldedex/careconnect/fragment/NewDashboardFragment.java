/*
 * Shows a dashboard for the selected site: a three-column grid of summary counts, a list of agency
 * announcements, and a bar showing how many visible setup items are read. onViewCreated resolves
 * the site from the cached site id, prepares both lists and sends three requests (site summary,
 * setup info, announcements). Each callback fills its own views, so they may finish in any order.
 * Pull-to-refresh, a site-change event, a student-change event and a return from the program setup
 * screen each send some of these requests again. The menu, summary cells and help entry cast the
 * host to MainActivity, so this fragment must be hosted there.
 */
package com.jaldedex.careconnect.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.activity.dashboard.AnnouncementDetailActivity;
import com.jaldedex.careconnect.activity.dashboard.ProgramSetupActivity;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.event.ccm.ChangeSiteEvent;
import com.jaldedex.careconnect.event.ccm.ChangeStudentEvent;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.SetupInfoModel;
import com.jaldedex.careconnect.newModel.SiteSummaryModel;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.subsidy.AnnouncementModel;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.view.SpacingItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDashboardFragment extends BaseFragment {
    /**
     * Static, so the selection outlives this instance and is shared with other code. It is set
     * from the cached site id in onViewCreated or from a ChangeSiteEvent. While it is null, the
     * announcement and summary requests are skipped.
     */
    public static SiteAndClassroom currentSite;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refresh_layout;

    @BindView(R.id.announcement_list)
    RecyclerView announcement_list;

    @BindView(R.id.summary_list)
    RecyclerView summary_list;

    @BindView(R.id.menu)
    ImageView mmenu;

    @BindView(R.id.site_name)
    TextView site_name;

    @BindView(R.id.select_site)
    LinearLayout select_site;

    @BindView(R.id.no_announcement)
    LinearLayout no_announcement;

    @BindView(R.id.read_status)
    LinearLayout read_status;

    @BindView(R.id.count)
    TextView count;

    /**
     * Request code for ProgramSetupActivity; onActivityResult matches it to reload setup info.
     */
    final int PROGRAM_SETUP = 1;

    /**
     * Holds only the visible setup items from the latest response. It drives the count text and
     * the read-status bar, and is passed to ProgramSetupActivity.
     */
    ArrayList<SetupInfoModel> setups = new ArrayList<>();
    ArrayList<AnnouncementModel> announcementModels = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because EventBus throws if an already registered subscriber registers again. The
        // same check at the end of this method then finds it registered and does nothing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(getContext());
        // The name can use the screen width minus 160dp. For example, 1080px at density 3 gives
        // 1080 - 480 = 600px.
        site_name.setMaxWidth((int) (dm.widthPixels - DisplayUtil.getScreenDensity(getContext()) * 160));
        site_name.getPaint().setFakeBoldText(true);

        // Runs only when a site id is cached. If several sites match, the last one wins.
        if (GlobalDataUtil.getSiteAndClassrooms() != null && !CacheUtils.getSiteData("siteId").equals(""))
            for (SiteAndClassroom site : GlobalDataUtil.getSiteAndClassrooms()) {
                if (CacheUtils.getSiteData("siteId").equals(site.getId())) {
                    currentSite = site;
                    site_name.setText(site.getName());
                }
            }
        // Copies the current "siteId" cache value under the "cacheSiteId" key.
        CacheUtils.setSiteData("cacheSiteId", CacheUtils.getSiteData("siteId"));
        // Repeats the match without the empty-id check. If nothing matches, currentSite keeps
        // whatever static value it already held.
        if (GlobalDataUtil.getSiteAndClassrooms() != null) {
            for (SiteAndClassroom site : GlobalDataUtil.getSiteAndClassrooms()) {
                if (site.getId().equals(CacheUtils.getSiteData("siteId"))) {
                    currentSite = site;
                }
            }
        }

        if (currentSite != null) {
            site_name.setText(currentSite.getName());
            getAnnouncement();
        }


        // Three summary cells per row. The spacing values are 10dp converted to pixels, e.g. 20px
        // at density 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        summary_list.setLayoutManager(gridLayoutManager);
        summary_list.addItemDecoration(new SpacingItemDecoration((int) (10 * DisplayUtil.getScreenDensity(getContext())), 0, (int) (10 * DisplayUtil.getScreenDensity(getContext())), 0));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);

        divider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_A0)));

        announcement_list.addItemDecoration(divider);
        announcement_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // These three requests run independently. Only the summary request shows a loading dialog.
        getSiteSummary();
        getSetupInfo();
        getAnnouncement();

        setRefresh();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 设置下拉刷新
    public void setRefresh() {
        // The header spinner takes its colors from getColor() supplied by the base fragment.
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        refresh_layout.setHeaderView(headerView);
        // Only pull-down refresh is active; load-more and bottom overscroll are turned off.
        refresh_layout.setEnableLoadmore(false);
        refresh_layout.setOverScrollBottomShow(false);
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The header collapses at once, before the requests return, so refresh gives no
                // progress beyond the summary's loading dialog.
                refresh_layout.finishRefreshing();
                getSetupInfo();
                getSiteSummary();
                getAnnouncement();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refresh_layout.finishLoadmore();
            }
        });
    }

    /**
     * A student change reloads only the summary counts, not announcements or setup info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeStudentEvent event) {
        getSiteSummary();
    }

    @OnClick({R.id.menu, R.id.tvStudentDoc, R.id.select_site, R.id.program_setup, R.id.need_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu:
                ((MainActivity) getActivity()).openNavigation();
                break;
            case R.id.tvStudentDoc:
                StudentDocumentActivity.skipToActivity(getContext());
                break;
            case R.id.select_site:
                selectSite();
                break;
            case R.id.program_setup:
                goProgramSetup();
                break;
            case R.id.need_help:
                goHelp();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSiteEvent event) {
        // A null site or a site with id "0" is ignored, leaving the current site and its data
        // unchanged.
        if (event.getCurrentSite() == null) return;
        if (event.getCurrentSite().getId().equals("0")) return;

        currentSite = event.getCurrentSite();
        if (site_name != null) {
            site_name.setText(currentSite.getName());
        }
        getAnnouncement();
        getSiteSummary();
        getSetupInfo();
    }

    private void getAnnouncement() {
        // Skipped with no site, so the list keeps whatever it showed before.
        if (currentSite == null) return;
        SubsidyManager.getManager().getAgencyAnnouncements(currentSite.getId(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        ArrayList<AnnouncementModel> models = (ArrayList<AnnouncementModel>) obj;
                        // Updates are skipped when the fragment is no longer attached to an
                        // activity or the response carries no list.
                        if (getActivity() != null && models != null) {
                            announcementModels.clear();
                            // An empty response leaves the list cleared and shows the empty-state
                            // view instead of the list.
                            if (models.size() == 0) {
                                if (announcement_list.getAdapter() != null)
                                    announcement_list.getAdapter().notifyDataSetChanged();
                                no_announcement.setVisibility(View.VISIBLE);
                                announcement_list.setVisibility(View.GONE);
                                return;
                            }
                            for (AnnouncementModel model : models) {
                                // Entries with customer id "888" are renamed to the cc_team string
                                // and always kept. Other entries are kept only when flagged to
                                // show and their announcement text is not empty.
                                if (model.getAgencyCustomerId().equals("888")) {
                                    model.setAgencyName(getContext().getResources().getString(R.string.cc_team));
                                }
                                if (model.getAgencyCustomerId().equals("888") || (model.isShowAnnouncement() && model.getAnnouncement().length() > 0)) {
                                    announcementModels.add(model);
                                }
                            }

                            if (announcementModels.size() > 1) {
                                // Entries with id "888" sort first. The rest sort by lower-cased
                                // agency name in descending order because the comparison is
                                // negated, e.g. "beta" comes before "alpha".
                                Collections.sort(announcementModels, new Comparator<AnnouncementModel>() {
                                    @Override
                                    public int compare(AnnouncementModel o1, AnnouncementModel o2) {
                                        if (o1.getAgencyCustomerId().equals("888")) return -1;
                                        if (o2.getAgencyCustomerId().equals("888")) return 1;

                                        String a1 = o1.getAgencyName();
                                        String a2 = o2.getAgencyName();
                                        a1 = a1.toLowerCase();
                                        a2 = a2.toLowerCase();
                                        return (-a1.compareTo(a2));
                                    }
                                });
                            }

                            // If filtering left nothing, a single cc_team entry with id "888" is
                            // added, so the list is shown rather than the empty-state view. Its
                            // announcement text is not set here.
                            if (announcementModels.size() == 0) {
                                AnnouncementModel model = new AnnouncementModel();
                                model.setAgencyName(getString(R.string.cc_team));
                                model.AgencyCustomerId = "888";
                                announcementModels.add(model);
                            }

                            no_announcement.setVisibility(View.GONE);
                            announcement_list.setVisibility(View.VISIBLE);
                            // A new adapter is built for every response rather than refreshing the
                            // existing one.
                            announcement_list.setAdapter(new AnnouncementAdapter(announcementModels));
                        }
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        // On failure a toast is shown and the empty-state view replaces the list.
                        Toast(msg, obj.toString());
                        no_announcement.setVisibility(View.VISIBLE);
                        announcement_list.setVisibility(View.GONE);
                    }
                }
        );
    }

    private void getSetupInfo() {
        AdministrationManager.getManager().getSetupInfo(
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        // Cleared before refilling so repeated loads don't duplicate items.
                        setups.clear();
                        ArrayList<SetupInfoModel> models = (ArrayList<SetupInfoModel>) obj;
                        for (SetupInfoModel model : models) {
                            if (model.isVisible())
                                setups.add(model);
                        }

                        // Counts read items among visible setups. For example, five visible setups
                        // with two read give "2/5" and two theme-colored segments followed by
                        // three grey ones.
                        int count = 0;
                        for (SetupInfoModel model : setups) {
                            if (model.isRead()) {
                                count = count + 1;
                            }
                        }
                        updateReadStatus(count);
                        // The outer class name is needed because the local int count hides the
                        // TextView field.
                        NewDashboardFragment.this.count.setText(String.valueOf(count) + "/" + String.valueOf(setups.size()));
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        Toast(msg, obj.toString());
                    }
                }
        );
    }

    private void getSiteSummary() {
        if (currentSite == null) return;
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showLoadingDialog();
        AdministrationManager.getManager().getSiteSummary(currentSite.getId(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        ArrayList<SiteSummaryModel> models = (ArrayList<SiteSummaryModel>) obj;
                        ArrayList<SiteSummaryModel> items = new ArrayList<>();
                        for (SiteSummaryModel model : models) {
                            if (model.isVisible())
                                items.add(model);
                        }

                        // Sorts ascending by order value, e.g. orders 3, 1, 2 display as 1, 2, 3.
                        Collections.sort(items, new Comparator<SiteSummaryModel>() {
                            @Override
                            public int compare(SiteSummaryModel o1, SiteSummaryModel o2) {
                                return (o1.getOrder() - o2.getOrder());
                            }
                        });

                        summary_list.setAdapter(new SummaryAdapter(items));
                    }
                },
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(msg, obj.toString());
                    }
                }
        );
    }

    /**
     * One grid cell per visible summary item, shown in the list built by getSiteSummary.
     */
    class SummaryAdapter extends RecyclerView.Adapter {
        ArrayList<SiteSummaryModel> items = new ArrayList<>();

        public SummaryAdapter(ArrayList<SiteSummaryModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SummaryViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_site_summary, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SummaryViewHolder) holder).bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SummaryViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView text;
            TextView count;

            public SummaryViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                text = itemView.findViewById(R.id.text);
                count = itemView.findViewById(R.id.count);
            }

            public void bindData(SiteSummaryModel model) {
                text.setText(model.getText());

                Drawable drawable = null;
                // A known type replaces the server text with a local label and picks an icon. An
                // unknown type keeps the server text and sets a null drawable, which leaves the
                // icon empty.
                if (model.getType().equals("ActiveStudentCount")) {
                    text.setText(getString(R.string.students));
                    drawable = getResources().getDrawable(R.mipmap.icon_students);
                } else if (model.getType().equals("SubsidyClaimCount")) {
                    text.setText(getString(R.string.timesheets));
                    drawable = getResources().getDrawable(R.mipmap.icon_claims);
                } else if (model.getType().equals("EOPCount")) {
                    text.setText(getString(R.string.payments));
                    drawable = getResources().getDrawable(R.mipmap.icon_payments);
                }

                icon.setImageDrawable(drawable);
                count.setText(model.getData());

                // Clicks route on the same type strings; a cell of any other type does nothing
                // when tapped.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (model.getType().equals("ActiveStudentCount")) goStudentList();
                        else
                        if (model.getType().equals("SubsidyClaimCount")) goClaimList();
                        else
                        if (model.getType().equals("EOPCount")) goEopList();
                    }
                });
            }
        }
    }

    /**
     * One row per announcement entry, in the filtered and sorted order built by getAnnouncement.
     */
    class AnnouncementAdapter extends RecyclerView.Adapter {
        ArrayList<AnnouncementModel> items = new ArrayList<>();

        public AnnouncementAdapter(ArrayList<AnnouncementModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AnnouncementViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_announcement_new, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AnnouncementViewHolder) holder).bindData(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class AnnouncementViewHolder extends RecyclerView.ViewHolder {
            ImageView agency_icon;
            TextView agency_name;
            TextView announcement;

            public AnnouncementViewHolder(View itemView) {
                super(itemView);
                agency_icon = itemView.findViewById(R.id.agency_icon);
                agency_name = itemView.findViewById(R.id.agency_name);
                announcement = itemView.findViewById(R.id.announcement);
            }

            public void bindData(AnnouncementModel model) {
                // The app icon stands in while the logo loads and when loading fails.
                Glide.with(getContext()).load(model.LogoUrl).placeholder(R.mipmap.round_appicon).error(R.mipmap.round_appicon).into(agency_icon);
                agency_name.setText(model.getAgencyName());
                // HTML markup is reduced to plain text. The row hides this text view when the raw
                // Announcement field is empty.
                String text = Html.fromHtml(model.getAnnouncement()).toString();
                announcement.setText(text);
                if (TextUtils.isEmpty(model.Announcement))
                    announcement.setVisibility(View.GONE);
                else
                    announcement.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goAnnouncementDetailPage(model);
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the bar from scratch each time, one 20dp by 3dp segment per visible setup. The
     * first count segments get the theme color and the rest grey. The 10 right margin is raw
     * pixels, not dp.
     */
    private void updateReadStatus(int count) {
        if (getActivity() != null) {
            read_status.removeAllViews();
            for (int i = 0; i < setups.size(); i++) {
                // Inflated without a parent, so the layout params are set explicitly before the
                // view is added.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.view_read_status, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (20 * DisplayUtil.getScreenDensity(getContext())), (int) (3 * DisplayUtil.getScreenDensity(getContext())));
                params.rightMargin = 10;
                item.setLayoutParams(params);
                if (i < count)
                    item.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                else
                    item.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_d8)));
                read_status.addView(item);
            }
        }
    }

    /**
     * Opens the site picker without classrooms or an "all" option. No result is read here.
     */
    private void selectSite() {
        Intent intent = new Intent(getContext(), SelectSiteAndClassroomActivity.class);
        intent.putExtra("showClass", false);
        intent.putExtra("showAll", false);
        startActivity(intent);
    }

    /**
     * These three handlers ask MainActivity to switch views using the given index arguments,
     * passing currentSite.
     */
    private void goStudentList() {
        ((MainActivity) getContext()).switchTo(1, 0, null, currentSite);
    }

    private void goClaimList() {
        ((MainActivity) getContext()).switchTo(3, 0, null, currentSite);
    }

    private void goEopList() {
        ((MainActivity) getContext()).switchTo(3, 1, null, currentSite);
    }

    private void goProgramSetup() {
        Intent intent = new Intent(getContext(), ProgramSetupActivity.class);
        // The current visible setups are sent along. ArrayList is Serializable, so the cast holds.
        intent.putExtra("setups", (Serializable) setups);
        startActivityForResult(intent, PROGRAM_SETUP);
    }

    private void goHelp() {
        ((MainActivity) getContext()).showZendesk();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PROGRAM_SETUP:
                getSetupInfo();
                break;
        }
    }

    private void goAnnouncementDetailPage(AnnouncementModel model) {
        // Opening details needs this permission key. Without it, only a no-permission toast
        // appears.
        if (CacheUtils.hasPermission("Provider.carecloud.io.ccn.dashboard.annoucement.view")) {
            Intent intent = new Intent(getContext(), AnnouncementDetailActivity.class);
            intent.putExtra("announcement", model);
            startActivity(intent);
        } else
            Toast(getString(R.string.no_permission));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_dashboard_new;
    }
}
