/*
 * Shows a month's claims or EOP entries in two paged lists that share one set of filters: sites,
 * submission status, claim status and agencies, plus a month picker and, for claims only, a
 * child-name search. Each filter change, date change, pull-to-refresh, EventBus message or
 * returned activity resets both page counters and lists, then fetches only the list of the active
 * tab, chosen by the type field. Selections are edited in one reusable panel driven by
 * FilterConditionAdapter and committed by its done button, which also rebuilds the removable chips
 * from filterConditions. Replies of 20 items or more keep load-more on, later pages are merged
 * without duplicate ids, and rows open detail, attendance or submission-record screens, or
 * download and open EOP documents.
 */
package com.jaldedex.careconnect.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.attendance.attendance.NewAttendanceCalendarActivity;
import com.jaldedex.careconnect.activity.subsidy.claim.ClaimDetailActivity;
import com.jaldedex.careconnect.activity.subsidy.claim.DownloadClaimActivity;
import com.jaldedex.careconnect.activity.subsidy.claim.ViewSubmissionRecordWebActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.event.ccm.FilterClaimEvent;
import com.jaldedex.careconnect.event.ccm.RefreshDataEvent;
import com.jaldedex.careconnect.familyPortal.util.DownloadHelper;
import com.jaldedex.careconnect.familyPortal.util.DownloadListener;
import com.jaldedex.careconnect.familyPortal.util.ImageBrowserDialog;
import com.jaldedex.careconnect.file.OpenFileUtil;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.PaymentSearchReturnType;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.subsidy.Agency;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.NetworkUtils;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.FilterConditionView;
import com.jaldedex.careconnect.view.MMddyyyyDatePicker;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClaimListFragment extends BaseFragment {

    /**
     * Loaded claim pages, shared by reference with the adapter; replaced outright by a page-1
     * reply and by merges, so it is always passed back to adapter.update afterwards.
     */
    ArrayList<SubmissionInfo> claims = new ArrayList<>();
    ClaimAdapter adapter = new ClaimAdapter();
    MMddyyyyDatePicker picker;
    /**
     * Month being viewed; only its month and year matter, since requests use its first and last
     * day and the picker hides the day column.
     */
    Date date = new Date();
    /**
     * Submission statuses selected in the filter panel, as the same key/type/value maps as
     * submissionStatusArray, or an empty list when none are selected.
     */
    ArrayList<Object> submissionStatus = new ArrayList<>();
    ArrayList<Object> claimStatus = new ArrayList<>();
    /**
     * Next claim page to request, not the page on screen; 0 is set only by FilterClaimEvent and is
     * sent as page 1.
     */
    int currentPage = 1;
    /**
     * Every site offered in the site panel, filled once by getSiteClassroomList; its size decides
     * whether a selection counts as "all sites".
     */
    ArrayList<Object> sites = new ArrayList<>();
    /**
     * Fixed option lists built in onViewCreated; their order is the order shown in the panel.
     */
    ArrayList<Object> submissionStatusArray = new ArrayList<>();
    ArrayList<Object> claimStatusArray = new ArrayList<>();
    /**
     * Sites used in requests; holds SiteAndClassroom objects only, because the request builders
     * cast every entry.
     */
    ArrayList<Object> selectSites = new ArrayList<>();
    /**
     * Agency objects and their customer ids are kept in step; the ids go to both fetches, the
     * objects feed the panel's ticks and the label.
     */
    ArrayList<Object> selectAgencies = new ArrayList<>();
    ArrayList<String> selectAgencyIds = new ArrayList<>();
    /**
     * Chips shown in condition_view, mixing SiteAndClassroom objects and status maps; an "all"
     * choice is stored as one synthetic entry with id or value "-99".
     */
    ArrayList<Object> filterConditions = new ArrayList<>();
    /**
     * Set after a detail screen returns (request 2) or an EOP is marked read; nothing in this
     * class reads it.
     */
    Boolean changeData = false;
    EOPAdapter eopAdapter = new EOPAdapter();
    List<PaymentSearchReturnType> eops = new ArrayList<>();
    /**
     * Next EOP page to request, with the same 0 convention as currentPage.
     */
    int eopPage = 1;
    /**
     * Agencies offered in the agency panel, merged without duplicates by customer id.
     */
    ArrayList<Object> agencies = new ArrayList<>();
    /**
     * One adapter serves every selection panel; its type string says which list it is editing when
     * done is tapped.
     */
    FilterConditionAdapter filterAdapter = new FilterConditionAdapter();
    //0 表示正在展示claim，1表示正在展示eop
    int type = 0;

    @BindView(R.id.claim_list)
    RecyclerView claim_list;
    @BindView(R.id.search_view)
    SearchView search_view;
    @BindView(R.id.claim)
    TextView claim;
    @BindView(R.id.segment_view)
    LinearLayout segment_view;
    @BindView(R.id.goto_top)
    LinearLayout goto_top;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.filter_view)
    LinearLayout filter_view;
    @BindView(R.id.no_result)
    RelativeLayout no_result;
    /**
     * Holds the month picker, which is created in code and added here.
     */
    @BindView(R.id.date_picker)
    LinearLayout picker_container;
    @BindView(R.id.date_picker_view)
    RelativeLayout date_picker_view;
    @BindView(R.id.period)
    TextView period;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.filter_condition_view)
    RelativeLayout filter_condition_view;
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.condition_view)
    LinearLayout condition_view;
    @BindView(R.id.filter_img)
    ImageView filter_img;
    @BindView(R.id.done_picker)
    TextView done_picker;
    @BindView(R.id.cancel_picker)
    TextView cancel_picker;
    @BindView(R.id.eop_list)
    RecyclerView eop_list;
    @BindView(R.id.eop)
    TextView eop;
    @BindView(R.id.no_result_text)
    TextView no_result_text;
    @BindView(R.id.download)
    ImageView download;
    @BindView(R.id.select_mark)
    ImageView select_mark;
    @BindView(R.id.select_txt)
    TextView select_txt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second register call for the same instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.activity_claim;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        claim_list.setLayoutManager(new LinearLayoutManager(getContext()));
        claim_list.setAdapter(adapter);

        eop_list.setLayoutManager(new LinearLayoutManager(getContext()));
        eop_list.setAdapter(eopAdapter);

        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(filterAdapter);

        // Initial period label; later updates upper-case the same MM/yyyy text.
        period.setText(TimeUtils.dateToString(date, "MM/yyyy"));

        picker  = new MMddyyyyDatePicker(getContext(), null, date);
        picker_container.addView(picker);

        // Month and year only, matching the whole-month ranges sent to the server.
        picker.hideDay();

        initClaimStatus();

        initSubmissionStatus();

        // Sites and agencies are fetched once here so the panels can open without waiting; the
        // agency call passes false to skip the loading dialog.
        getSiteClassroomList();

        //获取所有关联的agency
        getAllLinkedAgency(false);

        // Expanding the search view without focus keeps the field visible but leaves the keyboard
        // closed on entry.
        search_view.setIconified(false);
        search_view.setIconifiedByDefault(false);
        search_view.clearFocus();

        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submit restarts claims from page 1; getClaimList reads the query text straight
                // from search_view, so nothing else needs storing.
                currentPage = 1;
                claims.clear();
                adapter.update(claims, date);
                getClaimList();
                search_view.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Only clearing the field reloads, so typing does not fire a request per key; the
                // query text is then empty and the full list returns.
                if (newText.equals("")) {
                    currentPage = 1;
                    claims.clear();
                    adapter.update(claims, date);
                    getClaimList();

                    return true;
                }
                return false;
            }
        });

        setRefresh();

        getClaimList();

        // The scroll view lives in the host activity's layout, so this assumes the fragment sits
        // in a BaseActivity holding R.id.scrollView.
        ScrollView scrollView = (ScrollView) ((BaseActivity) getContext()).findViewById(R.id.scrollView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The threshold is 70 times the density, about 70dp; at density 3 the jump
                    // button shows once the page has scrolled past 210 px.
                    if (scrollY > DisplayUtil.getScreenDensity(getContext())*70) {
                        goto_top.setVisibility(View.VISIBLE);
                    }else{
                        goto_top.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Sets the filter icon for the initial state, which has no selections.
        updateFilterNum();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Claim status options sent as codes 0 to 3; ClaimViewHolder shows the same labels for these
     * codes.
     */
    private void initClaimStatus() {

        HashMap<String,String> new_up = new HashMap<>();
        new_up.put("key",getString(R.string.new_up));
        new_up.put("type","claimStatus");
        new_up.put("value","0");
        claimStatusArray.add(new_up);

        HashMap<String,String> processed = new HashMap<>();
        processed.put("key",getString(R.string.processed));
        processed.put("type","claimStatus");
        processed.put("value","1");
        claimStatusArray.add(processed);

        HashMap<String,String> received = new HashMap<>();
        received.put("key",getString(R.string.received));
        received.put("type","claimStatus");
        received.put("value","2");
        claimStatusArray.add(received);

        HashMap<String,String> returned = new HashMap<>();
        returned.put("key",getString(R.string.returned));
        returned.put("type","claimStatus");
        returned.put("value","3");
        claimStatusArray.add(returned);
    }

    /**
     * Submission status options whose values are sent to the server as codes; "-99" is kept free
     * for the synthetic "all" chip.
     */
    private void initSubmissionStatus() {

        HashMap<String,String> not_ready = new HashMap<>();
        not_ready.put("key",getString(R.string.not_ready));
        not_ready.put("type","submissionStatus");
        not_ready.put("value","-1");
        submissionStatusArray.add(not_ready);

        HashMap<String,String> ready = new HashMap<>();
        ready.put("key",getString(R.string.ready));
        ready.put("type","submissionStatus");
        ready.put("value","0");
        submissionStatusArray.add(ready);
        
        HashMap<String,String> pending = new HashMap<>();
        pending.put("key",getString(R.string.pending));
        pending.put("type","submissionStatus");
        pending.put("value","99");
        submissionStatusArray.add(pending);

        HashMap<String,String> ready_for_parent = new HashMap<>();
        ready_for_parent.put("key",getString(R.string.ready_for_parent));
        ready_for_parent.put("type","submissionStatus");
        ready_for_parent.put("value","20");
        submissionStatusArray.add(ready_for_parent);
        
        HashMap<String,String> submitted = new HashMap<>();
        submitted.put("key",getString(R.string.submitted));
        submitted.put("type","submissionStatus");
        submitted.put("value","100");
        submissionStatusArray.add(submitted);

        HashMap<String,String> failure = new HashMap<>();
        failure.put("key",getString(R.string.failure));
        failure.put("type","submissionStatus");
        failure.put("value","90");
        submissionStatusArray.add(failure);
    }

    public void getSiteClassroomList() {

        AdministrationManager.getManager().getSiteAndClassroom(null, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                ArrayList<SiteAndClassroom> siteClassrooms = (ArrayList<SiteAndClassroom>) response;

                // Sorting ignores case by upper-casing both names, so "annex" and "Annex" sort
                // together.
                Collections.sort(siteClassrooms, new Comparator<SiteAndClassroom>() {
                    @Override
                    public int compare(SiteAndClassroom o1, SiteAndClassroom o2) {
                        return o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
                    }
                });

                // Publishes the sorted list for other screens and then copies it into the site
                // panel's options.
                GlobalDataUtil.setSiteAndClassrooms(siteClassrooms);

                // Appends rather than replaces, so sites holds what this call returned only if it
                // starts empty.
                for(SiteAndClassroom class0 : siteClassrooms) {
                    sites.add(class0);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                Toast(url,response.toString());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterClaimEvent event) {
        // Another screen asks for a fresh view: the filter panel closes, the event's site and
        // agency become the only selections, statuses and the month reset, and the requested tab
        // loads.
        filter_view.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        segment_view.setVisibility(View.VISIBLE);
        selectSites.clear();
        if (event.getCurrentSite() != null) {
            selectSites.add(event.getCurrentSite());
        }
        selectAgencies.clear();
        selectAgencyIds.clear();
        if (event.getAgency() != null) {
            selectAgencies.add(event.getAgency());
            selectAgencyIds.add(event.getAgency().getAgencyCustomerId());
            customer_name.setText(event.getAgency().getAgencyName());
        }
        claimStatus.clear();
        submissionStatus.clear();
        // Resets to the current month, and the picker and label are moved to it at the end.
        date = new Date();
        filterConditions.clear();

        if (event.getCurrentSite() != null) {
            filterConditions.add(event.getCurrentSite());
        }

        search_view.setQuery("", false);
        type = event.getType();
        claims.clear();
        adapter.update(claims, date);

        eops.clear();
        eopAdapter.update(eops);
        // 0 marks a fresh load started by this event; both fetchers send page 1 and replace their
        // list with the reply.
        currentPage = 0;
        eopPage = 0;
        if (type == 0) {
            showClaim();
            getClaimList();
        }else{
            showEOP();
            getEOPList();
        }

        showFilterConditionView();
        updateFilterNum();

        // Moves the hidden picker to the new date so reopening it does not show a stale month.
        picker.show(date);
        period.setText(TimeUtils.dateToString(date, "MM/yyyy").toUpperCase());
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onMessageEvent(DeleteFilterEvent event) {

        Object selectFilterItem = event.getData();
        if (!filterConditions.contains(selectFilterItem)) return; // a chip of another screen
        //判断删除的filter 是site 还是status
        if (selectFilterItem instanceof SiteAndClassroom) {
            //首先判断是否是"所有Site"
            SiteAndClassroom siteClassroom = ((SiteAndClassroom) selectFilterItem);
            // "-99" is the synthetic "All sites" chip; removing it drops every site chip and
            // selection.
            if (!siteClassroom.getId().equals("-99")) {
                // Chips are matched by id rather than identity, and the break right after remove
                // ends the for-each before its iterator advances on the changed list.
                for (Object filter : filterConditions) {
                    if (selectFilterItem instanceof SiteAndClassroom && filter instanceof SiteAndClassroom) {
                        if (((SiteAndClassroom) selectFilterItem).getId().equals(((SiteAndClassroom) filter).getId())) {
                            filterConditions.remove(filter);

                            for (Object select : selectSites) {
                                if (((SiteAndClassroom) select).getId().equals(((SiteAndClassroom) selectFilterItem).getId())) {
                                    selectSites.remove(select);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            } else {
                // Each pass removes at most one site chip and breaks out; repeating as many times
                // as there are chips removes them all, e.g. three site chips among five take the
                // first three passes.
                int count = filterConditions.size();

                for (int i = 0; i < count; i++) {
                    for (Object filter : filterConditions) {
                        if (filter instanceof SiteAndClassroom) {
                            filterConditions.remove(filter);
                            break;
                        }
                    }
                }

                selectSites.clear();
            }
        } else {
            //首先判断是否是"所有Status"
            HashMap<String,String> filterItem = (HashMap<String, String>) selectFilterItem;

            // One status chip is matched by both type and value, since claim and submission codes
            // overlap (both use "0"), then its match in the selection list is removed by value.
            if (!filterItem.get("value").equals("-99")) {
                for (Object filter : filterConditions) {
                    if (selectFilterItem instanceof HashMap && filter instanceof HashMap) {
                        if (filterItem.get("type").equals(((HashMap<String,String>) filter).get("type")) && filterItem.get("value").equals(((HashMap<String,String>) filter).get("value"))) {
                            filterConditions.remove(filter);

                            if (filterItem.get("type").equals("submissionStatus")) {
                                for (Object select : submissionStatus) {
                                    if (((HashMap<String,String>) select).get("value").equals(((HashMap<String,String>) filter).get("value"))) {
                                        submissionStatus.remove(select);
                                        break;
                                    }
                                }
                            } else if (filterItem.get("type").equals("claimStatus")) {
                                for (Object select : claimStatus) {

                                    if (filterItem.get("type").equals("claimStatus")) {
                                        if (((HashMap<String,String>) select).get("value").equals(((HashMap<String,String>) filter).get("value"))) {
                                            claimStatus.remove(select);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            } else {
                // Deleting an "All" status chip removes every chip of the same type and clears
                // that type's selection; the other status type is kept.
                if (filterItem.get("type").equals("claimStatus")) {
                    int count = filterConditions.size();

                    for (int i = 0; i < count; i++) {
                        //首先需要找到要删除的index
                        for (Object filter : filterConditions) {
                            if (filter instanceof HashMap) {
                                if (((HashMap<String,String>) filter).get("type").equals("claimStatus")) {
                                    filterConditions.remove(filter);
                                    break;
                                }
                            }
                        }
                    }

                    claimStatus.clear();
                } else {
                    int count = filterConditions.size();

                    for (int i = 0; i < count; i++) {
                        //首先需要找到要删除的index
                        for (Object filter : filterConditions) {
                            if (filter instanceof  HashMap) {
                                if (((HashMap<String,String>) filter).get("type").equals("submissionStatus")) {
                                    filterConditions.remove(filter);
                                    break;
                                }
                            }
                        }
                    }

                    submissionStatus.clear();
                }
            }
        }

        // After any deletion the chips and icon are rebuilt and both lists restart from page 1,
        // but only the active tab is fetched.
        updateFilterNum();
        showFilterConditionView();

        currentPage = 1;
        claims.clear();
        adapter.update(claims, date);

        eopPage = 1;
        eops.clear();
        eopAdapter.update(eops);

        if (type == 0) {
            showClaim();
            getClaimList();
        }else{
            showEOP();
            getEOPList();
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onMessageEvent(RefreshDataEvent event) {
        // Reloads the active tab from page 1 with the current filters unchanged; the other list is
        // emptied and refills when its tab is opened.
        currentPage = 1;
        claims.clear();
        adapter.update(claims, date);
        eopPage = 1;
        eops.clear();
        eopAdapter.update(eops);
        if (type == 0) {
            showClaim();
            getClaimList();
        }else{
            showEOP();
            getEOPList();
        }
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
        picker = null;
    }

    public void showClaim() {
        // Switches the segment to claims: the placeholder follows the list size, and the download
        // button needs the listed permission.
        if (claims.size() == 0) {
            no_result_text.setText(getString(R.string.no_claim));
            no_result.setVisibility(View.VISIBLE);
        }else{
            no_result.setVisibility(View.GONE);
        }
        claim_list.setVisibility(View.VISIBLE);
        eop_list.setVisibility(View.GONE);
        // Downloading exists only for claims; showEOP always hides this button.
        download.setVisibility(CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.list.downloadBtn") ? View.VISIBLE : View.GONE);
        claim.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.white)));
        claim.setTextColor(getResources().getColor(R.color.color_theme));
        eop.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.segment_background)));
        eop.setTextColor(getResources().getColor(R.color.black));
    }

    public void showEOP() {
        if (eops.size() == 0) {
            no_result_text.setText(getString(R.string.no_eop));
            no_result.setVisibility(View.VISIBLE);
        }else{
            no_result.setVisibility(View.GONE);
        }
        claim_list.setVisibility(View.GONE);
        eop_list.setVisibility(View.VISIBLE);
        download.setVisibility(View.GONE);
        eop.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.white)));
        eop.setTextColor(getResources().getColor(R.color.color_theme));
        claim.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.segment_background)));
        claim.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.back, R.id.filter_claim_status, R.id.filter_site, R.id.done_picker, R.id.customer_name,
            R.id.filter_condition_view, R.id.cancel_filter_condition, R.id.done_filter_condition, R.id.hide_filter,
            R.id.filter_submission_status, R.id.claim, R.id.eop, R.id.filter, R.id.select_customer, R.id.select_time,
            R.id.cancel_picker, R.id.date_picker_view, R.id.goto_top, R.id.download, R.id.cancel_filter, R.id.no_result,
            R.id.select_all})
    public void onClick(View view) {
        // Panel buttons open filter_condition_view and hide the host's bottom tab bar; closing
        // paths show it again.
        switch (view.getId()) {
            case R.id.back:

                break;
            case R.id.cancel_filter:

                header.setVisibility(View.VISIBLE);
                filter_view.setVisibility(View.GONE);
                segment_view.setVisibility(View.VISIBLE);

                break;
            // The panel gets a copy of the selection, so ticks made before cancel leave
            // selectSites untouched.
            case R.id.filter_site:

                filter_condition_view.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.choose_site_for_filtr));
                ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);

                ArrayList<Object> siteSelect = new ArrayList<>();
                for (Object select : selectSites) {
                    siteSelect.add(select);
                }

                filterAdapter.update("0", sites, siteSelect);

                break;
            case R.id.filter_submission_status:

                filter_condition_view.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.choose_submission_for_filtr));
                ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);

                ArrayList<Object> submissionStatusSelect = new ArrayList<>();
                for (Object select : submissionStatus) {
                    submissionStatusSelect.add(select);
                }

                filterAdapter.update("1", submissionStatusArray, submissionStatusSelect);

                break;
            case R.id.filter_claim_status:

                filter_condition_view.setVisibility(View.VISIBLE);
                title.setText(getString(R.string.choose_claim_for_filtr));
                ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);

                ArrayList<Object> claimStatusSelect = new ArrayList<>();
                for (Object select : claimStatus) {
                    claimStatusSelect.add(select);
                }

                filterAdapter.update("2", claimStatusArray, claimStatusSelect);

                break;
            case R.id.cancel_filter_condition:

                filter_condition_view.setVisibility(View.GONE);
                ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);

                break;
            case R.id.done_filter_condition:

                // The guard drops a second tap on this id within ButtonUtil's interval, so one
                // commit is not applied twice.
                if (!ButtonUtil.isFastDoubleClick(R.id.done_filter_condition)) {
                    filter_condition_view.setVisibility(View.GONE);
                    ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);

                    if (filterAdapter.getType().equals("0")) {

                        // Old site chips go before the new set is added, so the chips never hold
                        // both.
                        clearFilter(0);

                        // The adapter's own list becomes the selection; the next opening of a
                        // panel passes a fresh copy, so later ticks do not edit it.
                        selectSites = filterAdapter.getSelectItems();
                        // Counts decide "all": with four sites and four ticked, one "All sites"
                        // chip with id "-99" is shown, while selectSites still holds the four real
                        // sites for requests.
                        Boolean selectAll = selectSites.size() == sites.size();

                        //如果选择了所有的site
                        if (selectAll) {
                            SiteAndClassroom siteAndClassroom = new SiteAndClassroom();
                            siteAndClassroom.setName(getString(R.string.all_sites));
                            siteAndClassroom.setId("-99");

                            filterConditions.add(siteAndClassroom);
                        } else {
                            for (Object site : selectSites) {
                                filterConditions.add(site);
                            }
                        }

                    } else if (filterAdapter.getType().equals("1")) {
                        //清掉所有的submission status的 condition
                        clearFilter(1);

                        // Same pattern as sites: the picked maps become the selection and one
                        // "-99" chip stands for all of them.
                        submissionStatus = filterAdapter.getSelectItems();

                        Boolean selectAll = submissionStatus.size() == submissionStatusArray.size();

                        if (selectAll) {
                            HashMap<String,String> submission = new HashMap<>();
                            submission.put("type", "submissionStatus");
                            submission.put("key", getString(R.string.all_submission_status));
                            submission.put("value", "-99");

                            filterConditions.add(submission);
                        } else {
                            for (Object site : submissionStatus) {
                                filterConditions.add(site);
                            }
                        }
                    } else if (filterAdapter.getType().equals("2")){
                        //清掉所有的claimStatus的 condition
                        clearFilter(2);

                        claimStatus = filterAdapter.getSelectItems();
                        Boolean selectAll = claimStatus.size() == claimStatusArray.size();

                        if (selectAll) {
                            HashMap<String,String> child = new HashMap<>();
                            child.put("type", "claimStatus");
                            child.put("key", getString(R.string.all_claim_status));
                            child.put("value", "-99");

                            filterConditions.add(child);
                        } else {
                            for (Object site : claimStatus) {
                                filterConditions.add(site);
                            }
                        }
                    } else if (filterAdapter.getType().equals("5")) {
                        // Agency entries whose id is "-99" are skipped, so only real agencies
                        // reach the request ids.
                        selectAgencies.clear();
                        selectAgencyIds.clear();
                        for (Agency agency : (ArrayList<Agency>) (ArrayList) filterAdapter.getSelectItems()) {
                            if (!agency.getAgencyCustomerId().equals("-99")) {
                                selectAgencies.add(agency);
                                selectAgencyIds.add(agency.getAgencyCustomerId());
                            }
                        }

                        // Label rule: none selected shows the "all agency" text, one shows its
                        // name, more show a count such as "3 agencies".
                        if (selectAgencies.size() == 0) {
                            customer_name.setText(getString(R.string.all_agency));
                        } else if (selectAgencies.size() == 1) {
                            customer_name.setText(((Agency) selectAgencies.get(0)).getAgencyName());
                        } else {
                            customer_name.setText(selectAgencies.size() + " " + getString(R.string.agencies));
                        }

                        currentPage = 1;
                        eopPage = 1;
                        claims.clear();
                        adapter.update(claims, date);
                        eops.clear();
                        eopAdapter.update(eops);
                        if (type == 0) {
                            getClaimList();
                        }else{
                            getEOPList();
                        }
                    }

                    // The agency branch reloads by itself above; every other panel type rebuilds
                    // chips and the icon and reloads here.
                    if (!filterAdapter.getType().equals("5")) {
                        showFilterConditionView();
                        updateFilterNum();

                        currentPage = 1;
                        eopPage = 1;
                        claims.clear();
                        adapter.update(claims, date);
                        eops.clear();
                        eopAdapter.update(eops);

                        // After a filter commit only the active tab is fetched, and the other
                        // adapter gets an empty list; that tab fetches when opened because its
                        // list is empty.
                        if (type == 1) {
                            showEOP();
                            getEOPList();
                            adapter.update(new ArrayList<>(), date);
                        } else {
                            showClaim();
                            getClaimList();
                            eopAdapter.update(new ArrayList<>());
                        }
                    }
                }

                break;
            case R.id.hide_filter:

                filter_condition_view.setVisibility(View.GONE);
                ((MainActivity)getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);

                break;
            case R.id.claim:

                // Switching to claims keeps the loaded pages and counter and fetches only when
                // nothing is loaded.
                if (!ButtonUtil.isFastDoubleClick(R.id.claim)) {
                    type = 0;

                    period.setText(TimeUtils.dateToString(date,"MM/yyyy").toUpperCase());

                    updateFilterNum();

                    // The jump button is hidden when the newly shown list is near its top, using
                    // the same 70dp threshold as the scroll listener.
                    if (goto_top.getVisibility() == View.VISIBLE && claim_list.computeVerticalScrollOffset() < DisplayUtil.getScreenDensity(getContext())*70) {
                        goto_top.setVisibility(View.GONE);
                    }

                    showClaim();
                    if (claims.size() == 0) {
                        getClaimList();
                    }
                }

                break;
            case R.id.eop:

                if (!ButtonUtil.isFastDoubleClick(R.id.eop)) {
                    type = 1;

                    period.setText(TimeUtils.dateToString(date,"MM/yyyy").toUpperCase());

                    updateFilterNum();

                    if (goto_top.getVisibility() == View.VISIBLE && eop_list.computeVerticalScrollOffset() < DisplayUtil.getScreenDensity(getContext())*70) {
                        goto_top.setVisibility(View.GONE);
                    }

                    showEOP();
                    if (eops.size() == 0) {
                        getEOPList();
                    }
                }

                break;
            case R.id.filter:

                if (!ButtonUtil.isFastDoubleClick(R.id.filter)) {
                    // In EOP mode the filter button opens the site panel directly; in claim mode
                    // it swaps the header for the filter menu with its three choices.
                    if (type == 1) {
                        ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
                        filter_condition_view.setVisibility(View.VISIBLE);
                        title.setText(getString(R.string.choose_site_for_filtr));

                        ArrayList<Object> selectedSites = new ArrayList<>();
                        for (Object select : selectSites) {
                            selectedSites.add(select);
                        }
                        filterAdapter.update("0", sites, selectedSites);
                    } else {
                        header.setVisibility(View.GONE);
                        filter_view.setVisibility(View.VISIBLE);
                        segment_view.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.select_customer:
                if (!ButtonUtil.isFastDoubleClick(R.id.select_customer)) {
                    // With no agencies loaded this tap only starts the fetch, with a dialog; the
                    // panel opens on a later tap once agencies is filled.
                    if (agencies.size() == 0) {
                        getAllLinkedAgency(true);
                    } else {
                        title.setText(getString(R.string.choose_agency));
                        filter_condition_view.setVisibility(View.VISIBLE);
                        ArrayList<Object> findAgencies = new ArrayList<>();
                        for (Object agencie : selectAgencies) {
                            findAgencies.add(agencie);
                        }

                        filterAdapter.update("5", agencies, findAgencies);
                    }

                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
                }

                break;
            case R.id.select_time:

                if (!ButtonUtil.isFastDoubleClick(R.id.select_time)) {
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
                    date_picker_view.setVisibility(View.VISIBLE);
                    // Both tabs use the month-only picker, opened at the current date.
                    if (type == 1) {
                        picker.hideDay();
                    } else {
                        picker.hideDay();
                    }
                    picker.show(date);
                }

                break;
            case R.id.cancel_picker:

                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_picker)) {
                    date_picker_view.setVisibility(View.GONE);
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                }

                break;
            case R.id.done_picker:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_picker)) {
                    date_picker_view.setVisibility(View.GONE);

                    // Done applies the picker's date and reloads through setUpTime; cancel and
                    // tapping the backdrop only close the picker.
                    setUpTime();

                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                }

                break;
            case R.id.date_picker_view:
                if (!ButtonUtil.isFastDoubleClick(R.id.date_picker_view)) {
                    date_picker_view.setVisibility(View.GONE);
                    ((MainActivity) getContext()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
                }

                break;
            case R.id.goto_top:
                // Scrolls only the claim list to the top.
                claim_list.scrollToPosition(0);
                goto_top.setVisibility(View.GONE);

                break;
            case R.id.download:

                if (!ButtonUtil.isFastDoubleClick(R.id.download)) {

                    Intent intent = new Intent(getContext(), DownloadClaimActivity.class);

                    // Hands the download screen the loaded claims together with the same filter
                    // values getClaimList sends, so both describe one query.
                    intent.putExtra("claims",claims);
                    String status = "";
                    // Joins the selected codes with commas and skips "-99"; ready plus failure
                    // gives "0,90", and no selection gives "".
                    for (HashMap<String,String> st : (ArrayList<HashMap<String,String>>) (ArrayList) submissionStatus) {
                        if (st.get("value").equals("-99")) {
                            continue;
                        } else {
                            if (status.equals("")) {
                                status = st.get("value");
                            }else{
                                status += "," + st.get("value");
                            }
                        }
                    }

                    intent.putExtra("status",status);

                    String claimStatusStr = "";
                    for (HashMap<String,String> st : (ArrayList<HashMap<String,String>>) (ArrayList) claimStatus) {
                        if (st.get("value").equals("-99")) {
                            continue;
                        } else {
                            if (claimStatusStr.equals("")) {
                                claimStatusStr = st.get("value");
                            }else{
                                claimStatusStr += "," + st.get("value");
                            }
                        }
                    }

                    intent.putExtra("claimStatus",claimStatusStr);

                    // The month range is sent as the first and last day of date's month in
                    // yyyy-MM-dd.
                    intent.putExtra("startDate",TimeUtils.getDateStrForMonthFirst(date,"yyyy-MM-dd"));
                    intent.putExtra("endDate",TimeUtils.getDateStrForMonthLast(date,"yyyy-MM-dd"));
                    intent.putExtra("childName",search_view.getQuery().toString());
                    intent.putExtra("selectAgencyIds", selectAgencyIds);

                    ArrayList<String> ids = new ArrayList<>();
                    for (SiteAndClassroom site : (ArrayList<SiteAndClassroom>) (ArrayList) selectSites) {
                        ids.add(site.getId());
                    }
                    intent.putExtra("selectSiteIds", ids);
                    // currentPage is the next page to fetch, one past the last page loaded.
                    intent.putExtra("currentPage",currentPage);

                    startActivity(intent);
                }

                break;
            case R.id.no_result:
                // Tapping the empty placeholder retries the active list from page 1.
                if (type == 0) {
                    claims.clear();
                    adapter.update(claims, date);
                    currentPage = 1;
                    getClaimList();
                } else {
                    eops.clear();
                    eopAdapter.update(eops);
                    eopPage = 1;
                    getEOPList();
                }

                break;
            case R.id.select_all:
                // Toggles all on or off in whichever panel is open.
                filterAdapter.selectAll();

                break;
        }
    }

    /**
     * The type parameter hides the field of the same name: 0 removes site chips, 1
     * submission-status chips, 2 claim-status chips.
     */
    public void clearFilter(int type) {
        int count = filterConditions.size();

        // Each outer pass removes at most one match and then breaks the for-each, so the iterator
        // is not used after the change; size passes are enough to remove them all.
        for (int i = 0; i < count; i++) {
            //首先需要找到要删除的index
            for (Object filter : filterConditions) {

                if (type == 0 && filter instanceof SiteAndClassroom) {
                    filterConditions.remove(filter);
                    break;
                } else if (type == 1) {
                    // Entries that are not sites are cast to the status maps and matched on their
                    // "type" entry.
                    if (!(filter instanceof SiteAndClassroom) && ((HashMap<String,String>) filter).get("type").equals("submissionStatus")) {
                        filterConditions.remove(filter);
                        break;
                    }
                } else if (type == 2) {
                    if (!(filter instanceof SiteAndClassroom) && ((HashMap<String,String>) filter).get("type").equals("claimStatus")) {
                        filterConditions.remove(filter);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every chip from filterConditions; each FilterConditionView gets the condition
     * object itself, which DeleteFilterEvent later hands back.
     */
    public void showFilterConditionView() {
        condition_view.removeAllViews();
        for ( Object condition : filterConditions ) {
            FilterConditionView filterView = new FilterConditionView(getContext());
            filterView.showData(condition);
            condition_view.addView(filterView);
        }
    }

    /**
     * Counts categories with any selection, 0 to 3; only zero versus nonzero matters. Agency
     * choices are not counted.
     */
    public void updateFilterNum() {
        int count = 0;
        if (submissionStatus.size() > 0) {
            count++;
        }
        if (claimStatus.size() > 0) {
            count++;
        }
        if (selectSites.size() > 0) {
            count++;
        }

        // EOP mode uses the filter icons and claim mode the search icons, each in an "_exist" form
        // while any selection is active.
        if (count == 0) {
            if (type == 1) {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter));
            } else {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.search));
            }
        } else {
            if (type == 1) {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter_exist));
            } else {
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.search_exist));
            }
        }
    }

    public void setUpTime() {

        // The picker's current date becomes the viewed month; only its month and year are used
        // afterwards.
        date = picker.getCurrentDate();

        if (type == 1) {
            period.setText(TimeUtils.dateToString(date,"MM/yyyy").toUpperCase());
        } else {
            period.setText(TimeUtils.dateToString(date,"MM/yyyy").toUpperCase());
        }

        // A new month makes both loaded lists stale, so both reset while only the active tab
        // fetches.
        currentPage = 1;
        eopPage = 1;
        claims.clear();
        adapter.update(claims, date);
        eops.clear();
        eopAdapter.update(eops);

        if (type == 0) {
            getClaimList();
        } else {
            getEOPList();
        }
    }

    /**
     * Pull-down restarts the active list from page 1 and pull-up loads its next page; both
     * indicators are closed at once and the loading dialog of the fetch shows progress instead.
     */
    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getContext());
        mrefresh_layout.setBottomView(loadingView);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // Offline, the refresh only stops the spinner and keeps the lists that are already
                // loaded.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    mrefresh_layout.finishRefreshing();
                }else{
                    mrefresh_layout.finishRefreshing();
                    currentPage = 1;
                    eopPage = 1;
                    claims.clear();
                    adapter.update(claims, date);
                    eops.clear();
                    eopAdapter.update(eops);

                    if (type == 0) {
                        getClaimList();
                    } else {
                        getEOPList();
                    }
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Load-more asks for the page held in the counter, which earlier replies already
                // advanced.
                mrefresh_layout.finishLoadmore();

                if (type == 0) {
                    getClaimList();
                } else {
                    getEOPList();
                }
            }
        });
    }

    /**
     * Builds the claim request from fragment state: site ids, comma-joined status codes without
     * "-99", the month range, the search text and an empty list, for the page in currentPage.
     */
    public void getClaimList() {
        showLoadingDialog();

        List<String> ids = new ArrayList<>();
        for (SiteAndClassroom site : (ArrayList<SiteAndClassroom>) (ArrayList) selectSites) {
            ids.add(site.getId());
        }

        String submissionStatusStr = "";
        for (HashMap<String,String> st : (ArrayList<HashMap<String,String>>) (ArrayList) submissionStatus) {
            if (st.get("value").equals("-99")) {
                continue;
            } else {
                if (submissionStatusStr.equals("")) {
                    submissionStatusStr = st.get("value");
                }else{
                    submissionStatusStr += "," + st.get("value");
                }
            }
        }

        String claimStatusStr = "";
        for (HashMap<String,String> st : (ArrayList<HashMap<String,String>>) (ArrayList) claimStatus) {
            if (st.get("value").equals("-99")) {
                continue;
            } else {
                if (claimStatusStr.equals("")) {
                    claimStatusStr = st.get("value");
                }else{
                    claimStatusStr += "," + st.get("value");
                }
            }
        }

        // page is captured so the callback branches on the page actually requested, even if
        // currentPage changes while the call is in flight.
        final int page = currentPage == 0 ? 1 : currentPage;
        SubsidyManager.getManager().getMonthlyClaimList(selectAgencyIds,
                submissionStatusStr,
                claimStatusStr,
                TimeUtils.getDateStrForMonthFirst(date,"yyyy-MM-dd"),
                TimeUtils.getDateStrForMonthLast(date,"yyyy-MM-dd"),
                search_view.getQuery().toString(),
                ids,
                new ArrayList<>(),
                page, new ResponseCallback() {
                    @Override
                    public void onResponse(String url, Serializable response) {

                        ArrayList<SubmissionInfo> submissions = (ArrayList<SubmissionInfo>) response;

                        // Pages 0 and 1 both mean a fresh list, so the response replaces claims
                        // outright. Page 0 is set only by FilterClaimEvent. The request still asks
                        // for page 1, and the counter then moves on to 2, also when two page-1
                        // requests were in flight.
                        if (page == 1) {
                            claims = submissions;
                            currentPage = 2;
                        } else {
                            if (submissions.size() != 0) {
                                //如果当前列表有数据
                                if (claims.size() != 0) {
                                    // Later pages are merged into a copy of the list, adding only
                                    // claim ids not already shown, so an overlap between pages
                                    // does not duplicate rows.
                                    ArrayList<SubmissionInfo> infos = new ArrayList<>(claims);
                                    for (SubmissionInfo info : submissions) {
                                        Boolean flag = false;
                                        for (SubmissionInfo transaction : claims) {
                                            if (transaction.getClaimId().equals(info.getClaimId())) {
                                                flag = true;
                                                break;
                                            }
                                        }

                                        if (!flag) {
                                            infos.add(info);
                                        }
                                    }

                                    claims = infos;
                                } else {
                                    // With nothing shown yet the reply is appended as is.
                                    claims.addAll(submissions);
                                }
                            }

                            // The counter advances even when the reply is empty, so the next
                            // load-more asks for the following page.
                            currentPage++;
                        }

                        // 20 is the full page size here: a reply of 7 turns load-more off, a reply
                        // of 20 keeps it on.
                        if (submissions.size() < 20) {
                            mrefresh_layout.setEnableLoadmore(false);
                        } else {
                            mrefresh_layout.setEnableLoadmore(true);
                        }

                        // The empty placeholder appears only while the claims tab is active, so a
                        // late claim reply does not cover the EOP list.
                        if (claims.size() == 0 && type == 0) {
                            if (type == 0) {
                                no_result.setVisibility(View.VISIBLE);
                                no_result_text.setText(getString(R.string.no_claim));
                            }else{
                                no_result.setVisibility(View.GONE);
                            }
                        }else{
                            no_result.setVisibility(View.GONE);
                        }

                        adapter.update(claims, date);
                        dismissLoadingDialog();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String url, Serializable response) {
                        // On failure the dialog is closed and the list already held is bound
                        // again, so the screen shows what is loaded.
                        dismissLoadingDialog();
                        Toast(url,response.toString());

                        adapter.update(claims, date);

                    }
                });
    }

    /**
     * Joins agency ids and site ids into comma strings, e.g. "12,15", and sends the month as
     * yyyyMMdd dates; the search text is not part of this request.
     */
    public void getEOPList() {

        String ids = "";
        for (String id : selectAgencyIds) {
            if (ids.equals("")) {
                ids = id;
            } else {
                ids = ids + "," + id;
            }
        }

        String sites = "";
        for (Object site : selectSites) {
            if (sites.equals("")) {
                sites = ((SiteAndClassroom) site).getId();
            }else{
                sites = sites + "," + ((SiteAndClassroom) site).getId();
            }
        }

        showLoadingDialog();
        // The dialog is shown only after the joins, right before the call; page 0 is sent as 1.
        SubsidyManager.getManager().getEOPList(TimeUtils.getDateStrForMonthFirst(date,"yyyyMMdd"), TimeUtils.getDateStrForMonthLast(date,"yyyyMMdd"), sites, ids, eopPage == 0 ? 1 : eopPage, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                dismissLoadingDialog();

                List<PaymentSearchReturnType> eopss = (List<PaymentSearchReturnType>) response;

                // eopPage is read when the reply arrives rather than captured; 0 becomes 1 here
                // and 2 after the increment below, the same as a page-1 reply.
                if (eopPage == 0 || eopPage == 1) {
                    eops = eopss;
                    if (eopPage == 0) {
                        eopPage = 1;
                    }
                } else {
                    if (eopss.size() != 0) {
                        //如果当前列表有数据
                        if (eops.size() != 0) {
                            ArrayList<PaymentSearchReturnType> infos = new ArrayList<>(eops);
                            for (PaymentSearchReturnType info : eopss) {
                                Boolean flag = false;
                                for (PaymentSearchReturnType transaction : eops) {
                                    if (transaction.getEOPId().equals(info.getEOPId())) {
                                        flag = true;
                                        break;
                                    }
                                }

                                if (!flag) {
                                    infos.add(info);
                                }
                            }

                            eops = infos;
                        } else {
                            eops.addAll(eopss);
                        }
                    }
                }

                // Advances after every reply, empty or not, and the same 20-item rule then turns
                // load-more on or off.
                eopPage++;

                if (eopss.size() < 20) {
                    mrefresh_layout.setEnableLoadmore(false);
                } else {
                    mrefresh_layout.setEnableLoadmore(true);
                }

                // The no-EOP placeholder is shown only while the EOP tab is active.
                if (eops.size() == 0) {
                    if (type == 0) {
                        no_result.setVisibility(View.GONE);
                    }else{
                        no_result.setVisibility(View.VISIBLE);
                        no_result_text.setText(getString(R.string.no_eop));
                    }
                }else{
                    no_result.setVisibility(View.GONE);
                }

                eopAdapter.update(eops);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                dismissLoadingDialog();
                Toast(url,response.toString());
            }
        });
    }

    /**
     * showLoading is true only for the user-triggered fetch, and the dialog is closed on both the
     * success and failure paths.
     */
    public void getAllLinkedAgency(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }

        SubsidyManager.getManager().getAllLinkedAgency(new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {

                ArrayList<Agency> allAgencies = (ArrayList<Agency>) response;

                // New agencies are merged in by customer id, so a repeated fetch adds no
                // duplicates.
                for (Agency agency : allAgencies) {
                    Boolean flag = false;
                    for(Agency additionAgency : (ArrayList<Agency>) (ArrayList) agencies) {
                        if (additionAgency.getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        agencies.add(agency);
                    }
                }

                if (showLoading) {
                    dismissLoadingDialog();
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {

                if (showLoading) {
                    dismissLoadingDialog();
                }
                Toast(url,response.toString());
            }
        });
    }
    
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Request 3 returns the agency selection as serializable extras and request 2 only sets
        // changeData; after any result the active list reloads from page 1.
        if (requestCode == 1 && resultCode == 1 && data != null) {

        } else if (requestCode == 2 && resultCode == 1) {
            changeData = true;
        } else if (requestCode == 3 && resultCode == 1 && data != null) {

            selectAgencies = (ArrayList<Object>) data.getSerializableExtra("selectAgencies");
            selectAgencyIds = (ArrayList<String>) data.getSerializableExtra("selectAgencyIds");

            if (selectAgencies.size() == 0) {
                customer_name.setText(getString(R.string.all_agency));
            } else if (selectAgencies.size() == 1) {
                customer_name.setText(((Agency) selectAgencies.get(0)).getAgencyName());
            } else {
                customer_name.setText(selectAgencies.size() + " " + getString(R.string.agencies));
            }
        }

        currentPage = 1;
        eopPage = 1;
        claims.clear();
        adapter.update(claims, date);
        eops.clear();
        eopAdapter.update(eops);
        if (type == 0) {
            getClaimList();
        } else {
            getEOPList();
        }
    }

    /**
     * Inside this method type is the PaymentSearchReturnType parameter, which hides the int field.
     * The saved name is built from the cached site name with spaces turned into underscores and
     * the viewed year, e.g. "Payment_Main_Campus_" plus the year and ".pdf".
     */
    public void downloadEOP(String docId, PaymentSearchReturnType type) {
        showLoadingDialog();

        String siteName = CacheUtils.getSiteData("siteName").replace(" ", "_");

        String fileName = "Payment_" + siteName + "_" + TimeUtils.dateToString(date,"yyyy") + ".pdf";

        SubsidyManager.getManager().downloadEOP(docId, "", fileName, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                dismissLoadingDialog();
                String urls = (String) response;

                // An unread EOP ("0") is first marked read locally so its dot disappears, then
                // readEop reports it and opens the file; one already read opens at once.
                if (type.getEOPIsRead().equals("0")) {
                    type.setEOPIsRead("1");
                    readEop(type.getEOPId(), urls);
                    eopAdapter.update(eops);
                } else {
                    openFile(urls);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                dismissLoadingDialog();
                Toast(url,response.toString());
            }
        });
    }

    /**
     * The file opens only after the read call succeeds; on failure a toast is shown and nothing
     * opens.
     */
    public void readEop(String eopId, String url) {
        showLoadingDialog();
        SubsidyManager.getManager().readEop(eopId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable response) {
                dismissLoadingDialog();
                changeData = true;
                openFile(url);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String url, Serializable response) {
                dismissLoadingDialog();
                Toast(url,response.toString());
            }
        });
    }

    /**
     * Without the write permission nothing is downloaded and only a hint is shown.
     */
    public void openFile(String url) {
        if (PermissionUtil.checkPermission("write")) {
            DownloadHelper.download(url, getContext(), new DownloadListener() {
                @Override
                public void onDownloadSuccess( String path) {
                    if (getActivity() == null)
                        return;
                    // Results are posted to the UI thread, and dropped when the fragment no longer
                    // has an activity.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // The type is judged from substrings of the URL: image names open in
                            // ImageBrowserDialog with the local path, everything else goes to
                            // OpenFileUtil.
                            if (url.contains("png") || url.contains("jpg") || url.contains("jpeg") || url.contains("gif")) {
                                ImageBrowserDialog imageBrowserDialog = new ImageBrowserDialog(getContext());

                                ArrayList<String> imageUrls = new ArrayList<>();
                                imageUrls.add(path);

                                imageBrowserDialog.setUrls(imageUrls);
                                imageBrowserDialog.show();
                            } else {
                                OpenFileUtil.openFile(ClaimListFragment.this, path);
                            }
                        }
                    });
                }

                @Override
                public void onDownloading() {

                }

                @Override
                public void onDownloadFailed() {
                    if (getActivity() == null)
                        return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            Toast(getString(R.string.download_fail));
                        }
                    });
                }
            });
        } else {
            Toast(getString(R.string.open_permission));
        }
    }

    /**
     * Binds SubmissionInfo rows; each row can open a detail screen, an attendance calendar or a
     * submission record through MainActivity's startActivityForResult.
     */
    public class ClaimAdapter extends RecyclerView.Adapter {

        Date date;
        List<SubmissionInfo> items = new ArrayList<>();

        /**
         * The list is kept by reference, not copied, so clearing claims elsewhere also empties
         * this data before the next redraw; date is stored for the intents rows send.
         */
        public void update(List<SubmissionInfo> items, Date date) {
            this.date = date;
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            return new ClaimViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_claim_item, parent, false));
        }

        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
            ClaimViewHolder viewHolder = (ClaimViewHolder) holder;
            viewHolder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ClaimViewHolder extends RecyclerView.ViewHolder {
            TextView child_name;
            TextView status;
            TextView claim;
            TextView agency_code;
            TextView claim_status;
            TextView amount;
            TextView fee_invoice;
            TextView read;
            ImageView no_contact_info;
            RelativeLayout goDetail;
            LinearLayout goAttendance;

            public ClaimViewHolder( View itemView ) {
                super( itemView );

                child_name = itemView.findViewById(R.id.child_name);
                status = itemView.findViewById(R.id.status);
                claim = itemView.findViewById(R.id.claim);
                agency_code = itemView.findViewById(R.id.agency_code);
                claim_status = itemView.findViewById(R.id.claim_status);
                amount = itemView.findViewById(R.id.amount);
                fee_invoice = itemView.findViewById(R.id.fee_invoice);
                read = itemView.findViewById(R.id.read);
                no_contact_info =itemView.findViewById(R.id.no_contact_info);
                goDetail = itemView.findViewById(R.id.goDetail);
                goAttendance = itemView.findViewById(R.id.goAttendance);
            }

            public void bindView(SubmissionInfo submissionInfo) {
                // Names show as "Last, First Middle".
                child_name.setText(submissionInfo.getLastName() + ", " + submissionInfo.getFirstName() + " " + submissionInfo.getMiddleName());

                // The missing-contact icon shows only for claims not processed whose status is
                // "20" and whose lack flag is "1".
                if (submissionInfo.getClaimStatus() != 1 && submissionInfo.getStatus().equals("20") && submissionInfo.getLackContactInfo().equals("1")) {
                    no_contact_info.setVisibility(View.VISIBLE);
                } else {
                    no_contact_info.setVisibility(View.GONE);
                }

                // Claim codes 0 to 3 and 9 map to their labels; each branch also shows the CC3
                // claim id.
                if (submissionInfo.getClaimStatus() == 0) {
                    claim.setText("#" + submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.new_up));
                } else if (submissionInfo.getClaimStatus() == 1) {
                    claim.setText("#" + submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.processed));

                    // A processed claim is shown as submitted: the item's own status becomes "100"
                    // unless it is "-2", so the status badge and the attendance tap below see
                    // "100" too.
                    if (!submissionInfo.getStatus().equals("-2")) {
                        submissionInfo.setStatus("100");
                    }
                } else if (submissionInfo.getClaimStatus() == 2) {
                    claim.setText("#" + submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.received));
                } else if (submissionInfo.getClaimStatus() == 3) {
                    claim.setText("#" + submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.returned));
                } else if (submissionInfo.getClaimStatus() == 9) {
                    claim.setText("#" + submissionInfo.getCC3ClaimId());
                    claim_status.setText(getString(R.string.void_status));
                }

                // Locale.CHINA symbols give '.' as the decimal mark on any device, and FLOOR
                // rounding truncates rather than rounds.
                DecimalFormat df = new DecimalFormat("#0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    df.setRoundingMode(RoundingMode.FLOOR);
                }
                if (submissionInfo.getClaimStatus() == 1) {
                    amount.setVisibility(View.VISIBLE);
                    if (submissionInfo.getAmount().doubleValue() < 0) {
                        double amounts = -(submissionInfo.getAmount().doubleValue());
                        String str = StringUtil.getFormatString(new BigDecimal(String.valueOf(amounts)));

                        // The cut keeps two characters after whichever of '.' or ',' comes later
                        // in the formatted text.
                        int index = str.indexOf(".") > str.indexOf(",") ? str.indexOf(".") : str.indexOf(",");
                        amount.setText("-$" + str.substring(0, index + 3));
                    } else {

                        // Positive amounts: 1234.56789 formats as "1234.5678" with no grouping,
                        // '.' sits at 4, and the cut gives "$1234.56".
                        String str = df.format(submissionInfo.getAmount());

                        int index = str.indexOf(".") > str.indexOf(",") ? str.indexOf(".") : str.indexOf(",");
                        amount.setText("$" + str.substring(0, index + 3));
                    }
                } else {
                    amount.setVisibility(View.GONE);
                }

                //Family fee
                String feeStr = "--";
                String familyFeeStr = submissionInfo.getFamilyFeeStr();
                if (!TextUtils.isEmpty(familyFeeStr)) {
                    // A missing separator counts as position 0, so the cut then keeps at most the
                    // first three characters.
                    int dotIndex = familyFeeStr.contains(".") ? familyFeeStr.indexOf(".") : 0;
                    int commaIndex = familyFeeStr.contains(",") ? familyFeeStr.indexOf(",") : 0;
                    int pointIndex = dotIndex > commaIndex ? dotIndex : commaIndex;

                    // For "45.678" the '.' is at 2 and the cut keeps five characters, giving
                    // "45.67".
                    String substring = familyFeeStr.substring(0, Math.min(pointIndex + 3, familyFeeStr.length()));

                    if (submissionInfo.getStatus().equals("-1") || submissionInfo.getStatus().equals("0")) {
                        if (!TextUtils.isEmpty(substring)) {
                            feeStr = "$" + substring;
                        }
                    } else {
                        feeStr = "$" + substring;
                    }
                }

                //InvoiceAmount
                String invoiceAmountStr = "--";
                String invoiceAmount = submissionInfo.getInvoiceAmountStr();
                if (!TextUtils.isEmpty(invoiceAmount)) {
                    int dotIndex = invoiceAmount.contains(".") ? invoiceAmount.indexOf(".") : 0;
                    int commaIndex = invoiceAmount.contains(",") ? invoiceAmount.indexOf(",") : 0;
                    int pointIndex = dotIndex > commaIndex ? dotIndex : commaIndex;
                    // For "1,234.567" the later separator is '.' at 5 and the text is long enough,
                    // giving "1,234.56"; a shorter text gets ".00" appended.
                    String substring = invoiceAmount.length() >= pointIndex + 3 ? invoiceAmount.substring(0, pointIndex + 3) : (invoiceAmount + ".00");

                    if (submissionInfo.getStatus().equals("-1") || submissionInfo.getStatus().equals("0")) {
                        if (!TextUtils.isEmpty(substring)) {
                            invoiceAmountStr = "$" + substring;
                        }
                    } else {
                        invoiceAmountStr = "$" + substring;
                    }
                }

                // Shown as invoice over family fee, e.g. "$120.00/$45.67", with "--" for either
                // value that is empty.
                fee_invoice.setText(invoiceAmountStr + "/" + feeStr);

                if (submissionInfo.getTimeSheetIsRead().equals("0")) {
                    read.setVisibility(View.VISIBLE);
                } else {
                    read.setVisibility(View.GONE);
                }

                // Each status code sets its label and colours; every code except "-2" shows the
                // attendance button.
                if (submissionInfo.getStatus().equals("-1")) {
                    status.setText(getString(R.string.not_ready));
                    status.setTextColor(getResources().getColor(R.color.color61));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.not_ready)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else if (submissionInfo.getStatus().equals("-2")) {
                    status.setText(getString(R.string.unable_to_submit));
                    status.setTextColor(getResources().getColor(R.color.color61));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.not_ready)));
                    goAttendance.setVisibility(View.GONE);
                } else if (submissionInfo.getStatus().equals("20")) {
                    status.setText(getString(R.string.ready_for_parent));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.ready_for_parent)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else if (submissionInfo.getStatus().equals("0")) {
                    status.setText(getString(R.string.ready));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.ready)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else if (submissionInfo.getStatus().equals("100")) {
                    status.setText(getString(R.string.submitted));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.submitted)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else if (submissionInfo.getStatus().equals("99")) {
                    status.setText(getString(R.string.submitting));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.ready_for_parent)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else if (submissionInfo.getStatus().equals("90")) {
                    status.setText(getString(R.string.failure));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.failure)));
                    goAttendance.setVisibility(View.VISIBLE);
                } else {
                    status.setText("");
                    goAttendance.setVisibility(View.VISIBLE);
                }

                goDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen gets the claim and the adapter's date and returns as
                        // request 2.
                        if (!ButtonUtil.isFastDoubleClick() && submissionInfo != null) {
                            Intent intent = new Intent(getContext(), ClaimDetailActivity.class);
                            intent.putExtra("claim",submissionInfo);
                            intent.putExtra("date",date);
                            ((MainActivity)getContext()).startActivityForResult(intent,2);
                        }
                    }
                });

                goAttendance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtil.isFastDoubleClick()) {
                            if (submissionInfo != null) {
                                // Statuses "-1", "0" and "90" open the attendance calendar as
                                // request 5; other statuses lead to the submission record, which
                                // needs the listed permission.
                                if (submissionInfo.getStatus().equals("-1") || submissionInfo.getStatus().equals("0") || submissionInfo.getStatus().equals("90")) {

                                    Intent intent = new Intent(getContext(), NewAttendanceCalendarActivity.class);
                                    intent.putExtra("dob", submissionInfo.getDateOfBirth());
                                    intent.putExtra("claim", submissionInfo);
                                    intent.putExtra("date", date);
                                    ((MainActivity)getContext()).startActivityForResult(intent, 5);
                                } else {

                                    //如果用户没有权限查看的话
                                    if (!CacheUtils.hasPermission("Provider.carecloud.io.ccn.subsidies.claim.detail.viewSubmissionDetailBtn")) {
                                        Toast(getString(R.string.no_permission));
                                        return;
                                    }

                                    // An empty attendance id means no record exists, so only a
                                    // toast is shown.
                                    if (submissionInfo.getClaimAttendanceId().equals("")) {
                                        ((BaseActivity)getContext()).Toast(getString(R.string.no_download));
                                    } else {
                                        Intent intent = new Intent(getContext(), ViewSubmissionRecordWebActivity.class);
                                        intent.putExtra("claim", submissionInfo);
                                        intent.putExtra("date",date);
                                        // A sign process id, or status "100", selects the "record"
                                        // view; otherwise the "oldRecord" view is opened.
                                        if ((submissionInfo.getSignProcessId() != null && !submissionInfo.getSignProcessId().equals("")) || submissionInfo.getStatus().equals("100")) {
                                            intent.putExtra("type", "record");
                                            intent.putExtra("signProcessId",submissionInfo.getSignProcessId());
                                        }else{
                                            //老数据
                                            intent.putExtra("type", "oldRecord");
                                        }

                                        ((MainActivity)getContext()).startActivityForResult(intent, 2);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds EOP rows; tapping a row downloads its document through downloadEOP.
     */
    class EOPAdapter extends RecyclerView.Adapter {

        List<PaymentSearchReturnType> items = new ArrayList<>();

        public void update(List<PaymentSearchReturnType> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            return new EOPViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_eop_item, parent, false));
        }

        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
            EOPViewHolder viewHolder = (EOPViewHolder) holder;
            viewHolder.bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class EOPViewHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView amount;
            TextView read;
            TextView agency;
            TextView site;

            public EOPViewHolder( View itemView ) {
                super( itemView );
                date = itemView.findViewById(R.id.date);
                amount = itemView.findViewById(R.id.amount);
                read = itemView.findViewById(R.id.read);
                agency = itemView.findViewById(R.id.agency);
                site = itemView.findViewById(R.id.site);
            }

            public void bindView(PaymentSearchReturnType type) {
                // The pay date text is reparsed from "M/d/yyyy hh:mm:ss a" and shown as
                // MM/dd/yyyy.
                date.setText(TimeUtils.dateStringToFormatStringNoTimezone(type.getPayDate(), "M/d/yyyy hh:mm:ss a", "MM/dd/yyyy"));

                DecimalFormat df = new DecimalFormat("#,##0.0000",DecimalFormatSymbols.getInstance(Locale.CHINA));//格式化小数  
                df.setRoundingMode(RoundingMode.FLOOR);
                String str = df.format(type.getAmount());

                // With grouping, 1234.5 becomes "1,234.5000"; '.' at 5 comes after ',' at 1, so
                // the cut gives "$1,234.50".
                int index = str.indexOf(".") > str.indexOf(",") ? str.indexOf(".") : str.indexOf(",");
                amount.setText("$" + str.substring(0, index + 3));

                agency.setText(type.getAgencyShortName());
                site.setText(type.getSite());

                // "0" means unread and shows the dot; downloadEOP flips it to "1" on first open.
                if (type.getEOPIsRead().equals("0")) {
                    read.setVisibility(View.VISIBLE);
                } else {
                    read.setVisibility(View.GONE);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadEOP(type.getDocId(), type);
                    }
                });
            }
        }
    }

    /**
     * Drives the shared selection panel; the fragment reads getType and getSelectItems when done
     * is tapped.
     */
    class FilterConditionAdapter extends RecyclerView.Adapter {

        ArrayList<Object> items = new ArrayList<>();
        ArrayList<Object> selectItems = new ArrayList<>();

        //0 site；1 submission status；2 claim status；5 agency
        String type = "";

        /**
         * The selection list is kept by reference and edited in place by taps; callers pass
         * copies, so a cancelled panel leaves the fragment's lists as they were.
         */
        public void update( String type, ArrayList<Object> items, ArrayList<Object> selectItems ) {
            this.items = items;
            this.type = type;
            this.selectItems = selectItems;
            notifyDataSetChanged();
            changeSelectAllStatus();
        }

        public ArrayList<Object> getSelectItems() {
            return selectItems;
        }

        public String getType() {
            return type;
        }

        /**
         * Tapping when everything is ticked clears all; otherwise every option is ticked.
         */
        public void selectAll() {
            if (selectItems.size() == items.size()) {
                selectItems.clear();
            } else {
                selectItems.clear();
                for (Object item : items) {
                    selectItems.add(item);
                }
            }

            changeSelectAllStatus();
            notifyDataSetChanged();
        }

        /**
         * Compares sizes only, and updates the fragment's header toggle, not a row.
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

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
            return new SelectFilterConditionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_select_condition, parent, false));
        }

        @Override
        public void onBindViewHolder( @NonNull RecyclerView.ViewHolder holder, int position ) {
            SelectFilterConditionViewHolder viewHolder = (SelectFilterConditionViewHolder) holder;

            // Types "0" and "5" hold sites and agencies; any other type holds status maps.
            if (type.equals("0")) {
                viewHolder.showSite((SiteAndClassroom)items.get(position));
            } else if (type.equals("5")) {
                viewHolder.showAgency((Agency)items.get(position));
            } else {
                viewHolder.showStatus((HashMap<String, String>) items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SelectFilterConditionViewHolder extends RecyclerView.ViewHolder {
            /**
             * This row's select_mark hides the fragment field of the same name;
             * changeSelectAllStatus still reaches the header one because it belongs to the
             * adapter.
             */
            ImageView select_mark;
            TextView condition;

            public SelectFilterConditionViewHolder( View itemView ) {
                super( itemView );
                select_mark = itemView.findViewById(R.id.select_mark);
                condition = itemView.findViewById(R.id.condition);
            }

            public void showSite(SiteAndClassroom site) {
                condition.setText(site.getName());

                Boolean flag = false;
                // Ticks are matched by id, so objects from different fetches of the same site
                // still show as selected.
                for (SiteAndClassroom s : (ArrayList<SiteAndClassroom>) (ArrayList) selectItems) {
                    if (s.getId().equals(site.getId())) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap removes the site when its id is already selected and adds it
                        // otherwise, then refreshes the toggle and rows.
                        int index = -1;
                        for (int i = 0; i < selectItems.size(); i++) {
                            if (((SiteAndClassroom)selectItems.get(i)).getId().equals(site.getId())) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectItems.remove(index);
                        } else {
                            selectItems.add(site);
                        }

                        changeSelectAllStatus();
                        notifyDataSetChanged();
                    }
                });
            }

            public void showAgency(Agency agency) {
                condition.setText(agency.getAgencyName());

                Boolean flag = false;
                for (Agency a : (ArrayList<Agency>) (ArrayList) selectItems) {
                    if (a.getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = -1;

                        for (int i = 0; i < selectItems.size(); i++) {
                            if (((Agency)selectItems.get(i)).getAgencyCustomerId().equals(agency.getAgencyCustomerId())) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectItems.remove(index);
                        } else {
                            selectItems.add(agency);
                        }

                        changeSelectAllStatus();
                        notifyDataSetChanged();
                    }
                });
            }

            public void showStatus(HashMap<String,String> status) {
                condition.setText(status.get("key"));

                Boolean flag = false;
                for (Object s : selectItems) {
                    if (status.get("type").equals(((HashMap<String, String>)s).get("type")) && status.get("value").equals(((HashMap<String, String>)s).get("value"))) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getResources().getDrawable(R.mipmap.unselect));
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = -1;
                        for (int i = 0; i < selectItems.size(); i++) {
                            // Matching by value alone is enough because one panel only holds
                            // statuses of a single type.
                            if (((HashMap<String, String>)selectItems.get(i)).get("value").equals(status.get("value"))) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            selectItems.remove(index);
                        } else {
                            selectItems.add(status);
                        }

                        changeSelectAllStatus();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }


}
