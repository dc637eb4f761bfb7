/*
 * Builds the family-portal home tab: the linked children, the linked connections, a program-setup
 * progress bar and, only while there are no connections, a banner of nearby organizations.
 * onViewCreated binds views, adapters, pull-to-refresh and click handlers, then fires three
 * independent requests for children, connections and setup info. An empty connection list starts a
 * chain: location permission, last known GPS fix, reverse geocoding to a postal code, then a paged
 * discover request whose sorted results feed the banner. The adapters, the click handlers and the
 * hide calls all share the childrens and connections lists, while zipCode is rewritten at each
 * step of the discovery chain.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.activity.LinkActivity;
import com.jaldedex.careconnect.familyPortal.activity.attendance.StudentAttendanceActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.GetStartActivity;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.adapter.ConnectionAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.HomeChildAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.HomeOrgBannerAdapter;
import com.jaldedex.careconnect.familyPortal.event.ShowHideEvent;
import com.jaldedex.careconnect.familyPortal.event.UpdateTokenEvent;
import com.jaldedex.careconnect.familyPortal.model.DiscoverLocationModel;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.model.ProgramSetupItem;
import com.jaldedex.careconnect.familyPortal.net.manager.DiscoverManager;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyAdminManager;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.familyPortal.net.response.AddressComponentsModel;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverListResponse;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.util.ViewHolderClickListener;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.Router;
import com.jaldedex.careconnect.util.XPermissionUtils;
import com.jaldedex.filecommon.banner.Banner;
import com.jaldedex.filecommon.banner.indicator.CircleIndicator;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosted by ParentMainActivity: several handlers cast getActivity() to that class, so placing the
 * fragment in any other activity throws ClassCastException on those clicks.
 */
public class TabHomeFragment extends BaseFragment {
    TwinklingRefreshLayout mrefresh_layout;
    RecyclerView child_list;
    RecyclerView connection_list;
    ImageView add;
    ImageView menu;
    TextView no_child;
    TextView no_connection;
    RelativeLayout program_setup;
    RelativeLayout need_help;
    ConnectionAdapter adapter;
    HomeChildAdapter childAdapter;
    /**
     * Replaced wholesale by each successful getChildren response; click handlers index it by
     * adapter position, so a position is checked against its size before use.
     */
    ArrayList<MyChildrenReturnModel> childrens = new ArrayList<>();
    ArrayList<MyConnectionReturnModel> connections = new ArrayList<>();
    /**
     * Holds only the visible setup items from the last getSetupInfo response; it is also the list
     * handed to GetStartActivity.
     */
    ArrayList<ProgramSetupItem> setups = new ArrayList<>();
    RelativeLayout rlHomeDiscover;
    Banner bannerHomeOrgs;
    HomeOrgBannerAdapter bannerAdapter;
    /**
     * Sorted copy of the latest discover results; the banner receives at most its first five
     * entries.
     */
    private List<DiscoverItemModel> itemModels = new ArrayList<>();
    TextView count;
    LinearLayout read_status;
    LinearLayoutCompat llcHomeOrgs;
    CircleIndicator bannerIndicator;
    private RequestQueue queue;
    TextView tvHomeOrgs;
    LinearLayoutCompat tvHomeNoOrg;
    /**
     * Starts as the cached user zip, becomes the no_location string when location permission is
     * granted, then the geocoded postal code if one is found; getOrgList falls back to the cache
     * when it is empty and trims it at a hyphen.
     */
    private String zipCode;

    /**
     * Static, so its value is shared by every instance for the life of the process; this class
     * only ever sets it to 1 or 2, so once a prompt has been answered, later empty-connection
     * cases skip straight to getOrgList.
     */
    public static int isGetLocation = 0; // 0=null 1=gain location 2=no gain location


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tab_home;
    }

    /**
     * Must run before initData and before any request, because the adapters and response callbacks
     * write to the views bound here; the banner adapter starts with an empty list that getOrgList
     * fills later.
     */
    private void initView(View view) {
        mrefresh_layout = view.findViewById(R.id.refresh_layout);
        child_list = view.findViewById(R.id.child_list);
        connection_list = view.findViewById(R.id.connection_list);
        add = view.findViewById(R.id.add);
        menu = view.findViewById(R.id.menu);
        no_child = view.findViewById(R.id.no_child);
        no_connection = view.findViewById(R.id.no_connection);
        program_setup = view.findViewById(R.id.program_setup);
        need_help = view.findViewById(R.id.need_help);
        rlHomeDiscover = view.findViewById(R.id.rlHomeDiscover);
        count = view.findViewById(R.id.count);
        read_status = view.findViewById(R.id.read_status);
        bannerHomeOrgs = view.findViewById(R.id.bannerHomeOrgs);
        llcHomeOrgs = view.findViewById(R.id.llcHomeOrgs);
        bannerIndicator = view.findViewById(R.id.bannerIndicator);
        tvHomeOrgs = view.findViewById(R.id.tvHomeOrgs);
        tvHomeNoOrg = view.findViewById(R.id.tvHomeNoOrg);
        bannerAdapter = new HomeOrgBannerAdapter(getActivity(), new ArrayList<>());
        // One Volley queue is created per fragment instance and stopped in onDestroy. It is used
        // only for the geocode request.
        if (queue == null) {
            queue = Volley.newRequestQueue(getContext());
        }
        initBanner();

        // onViewCreated registers again; the isRegistered check prevents a second register call,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    /**
     * Both the banner and rlHomeDiscover lead to the same place: the host activity's switchTab.
     */
    private void initBanner(){
        bannerAdapter.setClickListener(new HomeOrgBannerAdapter.BannerClickListener() {
            @Override
            public void onBannerClick() {
                ((ParentMainActivity)getActivity()).switchTab();
            }
        });
        bannerHomeOrgs.setAdapter(bannerAdapter);
        bannerHomeOrgs.setIndicator(bannerIndicator, false);
        bannerHomeOrgs.setIndicatorNormalColorRes(R.color.c_26A4A4A4);
        bannerHomeOrgs.setIndicatorSelectedColorRes(R.color.c_A4A4A4);
        bannerHomeOrgs.setIndicatorGravity(CircleIndicator.GRAVITY_CENTER);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared FamilyCacheUtils.customer value every time this fragment resumes.
        FamilyCacheUtils.customer = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateTokenEvent event) {
        getChildren();
        getConnections();
        getSetupInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowHideEvent event) {
        // Type 0 reloads only the children; every other type reloads only the connections.
        if (event.getType() == 0) {
            getChildren();
        } else {
            getConnections();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                getSetupInfo();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Read before any request so getOrgList has a fallback zip even if location is never
        // resolved.
        zipCode = CacheUtils.getUserZipCode();
        // initData creates the adapters that the three requests below update, so it has to come
        // before them.
        initData();
        setRefreshLayout();
        setClick();
        getChildren();
        getConnections();
        getSetupInfo();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
    }

    /**
     * Sets up both lists with vertical dividers and wires their row clicks to the detail, hide and
     * confirm flows.
     */
    private void initData() {
        childAdapter = new HomeChildAdapter(getContext());
        childAdapter.setHasStableIds(true);
        child_list.setLayoutManager(new LinearLayoutManager(getContext()));
        child_list.setAdapter(childAdapter);
        DividerItemDecoration mDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.color_A0)));
        child_list.addItemDecoration(mDivider);

        adapter = new ConnectionAdapter(getContext());
        adapter.setHasStableIds(true);
        connection_list.setLayoutManager(new LinearLayoutManager(getContext()));
        connection_list.setAdapter(adapter);
        DividerItemDecoration mConnectionDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mConnectionDivider.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(),R.color.color_A0)));
        connection_list.addItemDecoration(mConnectionDivider);
        childAdapter.addClickListener(new ViewHolderClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The adapter may still show rows from an older list after childrens was replaced,
                // so an out-of-range position is ignored instead of throwing.
                if (position < childrens.size()) {
                    final MyChildrenReturnModel childInfo = childrens.get(position);
                    switch (view.getId()) {
                        case R.id.right_menu:
                            if (!ButtonUtil.isFastDoubleClick(R.id.right_menu)) {
                                // childInfo is captured when the menu is tapped; the position is
                                // checked again when the user confirms because the list can shrink
                                // while the dialog is open.
                                alert(getResources().getString(R.string.hide_connection), getResources().getString(R.string.hide_connection_msg_1), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (position < childrens.size()) {
                                            hideChild(childInfo,position);
                                        }
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                            break;
                        case R.id.child_view:
                            if (!ButtonUtil.isFastDoubleClick(R.id.child_view)) {
                                goChildDetail(childInfo);
                            }
                            break;
                    }
                }

            }
        });

        adapter.addClickListener(new ViewHolderClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (position < connections.size()) {
                    final MyConnectionReturnModel model = connections.get(position);
                    Log.i("TAG", "onClick: "+new Date());
                    // Both the content and the menu branch use the content_view key for the
                    // fast-click check, so a quick tap on one after the other is ignored as a
                    // repeat.
                    if (!ButtonUtil.isFastDoubleClick(R.id.content_view)) {
                        switch (view.getId()) {
                            case R.id.content_view:
                                goConnection(model);
                                break;
                            case R.id.right_menu:
                                alert(getResources().getString(R.string.hide_connection), getResources().getString(R.string.hide_connection_msg_1), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same re-check as for children: the model was captured
                                        // earlier, but the list may have changed while the dialog
                                        // was showing.
                                        if (position < connections.size()) {
                                            hideConnection(model,position);
                                        }
                                        dialog.dismiss();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog that getConnections and getOrgList also dismiss. On failure the
     * previous list stays on screen, the empty placeholder appears only if that list is empty, and
     * a message containing "unable to resolve host" in any letter case is not toasted.
     */
    private void getChildren() {
        showLoadingDialog();
        FamilyUserManager.getManager().getMyChildren(false, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                // The success payload must be an ArrayList of children; any other Serializable
                // type throws ClassCastException here.
                childrens = (ArrayList<MyChildrenReturnModel>) result;
                if (childrens.size() == 0) {
                    no_child.setVisibility(View.VISIBLE);
                    child_list.setVisibility(View.GONE);
                } else {
                    no_child.setVisibility(View.GONE);
                    child_list.setVisibility(View.VISIBLE);
                }
                childAdapter.update(childrens);
            }
        }, new ResponseCallback() {

            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                if (childrens.size() == 0) {
                    no_child.setVisibility(View.VISIBLE);
                }
                if (!result.toString().toLowerCase().contains("unable to resolve host")) {
                    Toast(result.toString());
                }
            }

        });
    }

    /**
     * Does not open the loading dialog itself; both callbacks dismiss the one getChildren opens
     * when the two run together. An empty result starts organization discovery and shows the org
     * header, leaving tvHomeNoOrg to be set by getOrgList.
     */
    private void getConnections() {
        FamilyUserManager.getManager().getMyConnections(false, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                connections = (ArrayList<MyConnectionReturnModel>) result;
                if (connections.size() == 0) {
                    requestLocationPres();
                    tvHomeOrgs.setVisibility(View.VISIBLE);
                    llcHomeOrgs.setVisibility(View.VISIBLE);
                    no_connection.setVisibility(View.VISIBLE);
                    connection_list.setVisibility(View.GONE);
                } else {
                    tvHomeOrgs.setVisibility(View.GONE);
                    tvHomeNoOrg.setVisibility(View.GONE);
                    llcHomeOrgs.setVisibility(View.GONE);
                    no_connection.setVisibility(View.GONE);
                    connection_list.setVisibility(View.VISIBLE);
                }
                adapter.update(connections);
            }
        }, new ResponseCallback() {

            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();

                // On failure the decision uses the previous list: if it was empty, discovery still
                // runs; otherwise the org section stays hidden. Unlike getChildren, every failure
                // message is toasted.
                if (connections.size() == 0) {
                    requestLocationPres();
                    no_connection.setVisibility(View.VISIBLE);
                }else {
                    tvHomeOrgs.setVisibility(View.GONE);
                    tvHomeNoOrg.setVisibility(View.GONE);
                    llcHomeOrgs.setVisibility(View.GONE);
                }
                Toast(result.toString());
            }

        });
    }

    /**
     * Prompts only when isGetLocation is still 0 and the fragment is visible to the user;
     * otherwise it goes straight to getOrgList with the current zipCode. Request code 8 comes back
     * through onRequestPermissionsResult, which forwards it to XPermissionUtils.
     */
    private void requestLocationPres(){
        if(isGetLocation == 0 && getUserVisibleHint()){
            XPermissionUtils.requestPermissions(getActivity(), 8, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    //位置权限
                    isGetLocation = 1;
                    // If geocoding then finds no postal code, this no_location string (not the
                    // cached zip) is what getOrgList sends, because it is not empty.
                    zipCode = getContext().getString(R.string.no_location);
                    getLocationInfo();
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                    // Denial restores the cached zip and fetches organizations at once, with no
                    // geocoding.
                    isGetLocation = 2;
                    zipCode = CacheUtils.getUserZipCode();
                    getOrgList(0);
                }
            });
        }else {
            getOrgList(0);
        }
    }

    /**
     * The guard returns without fetching when isGetLocation is 0; each path past it ends in
     * exactly one getOrgList or geocode call. Only the GPS provider's cached fix is read, and no
     * new fix is requested. A null fix, an exception such as SecurityException, or a missing
     * LocationManager all fall back to getOrgList with the current zipCode.
     */
    private void getLocationInfo() {
        if(isGetLocation == 0){
            return;
        }
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            Location gpsLoc;
            try {
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (null != gpsLoc) {
                    updateWithNewLocation(String.valueOf(gpsLoc.getLatitude()),
                            String.valueOf(gpsLoc.getLongitude()));
                } else {
                    getOrgList(0);
                }

            } catch (Exception ex) {
                getOrgList(0);
            }

        } else {
            getOrgList(0);
        }
    }

    /**
     * Sends a reverse-geocode GET on the fragment's Volley queue; coordinates are plain decimal
     * strings, so latitude 40.7 and longitude -74.0 give latlng=40.7,-74.0. Success, parse failure
     * and network error each end in getOrgList(0).
     */
    private void updateWithNewLocation(String latitude, String longitude) {
        StringBuilder url = new StringBuilder();
        url.append("https://maps.googleapis.com/maps/api/geocode/json?latlng=")
                .append(latitude)
                .append(",")
                .append(longitude)
                .append("&key=")
                .append("YOUR_GOOGLE_MAPS_API_KEY");

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url.toString(), null, response -> {

            try {
                DiscoverLocationModel locationModel = new Gson().fromJson(response.toString(), DiscoverLocationModel.class);
                if (locationModel != null && locationModel.results != null && locationModel.results.size() != 0) {
                    // Scans every component of every result. The break only leaves the inner types
                    // loop, so a later postal_code component overwrites an earlier one, and
                    // zipCode ends as the last match found. A null types list throws inside the
                    // try and is handled by the catch.
                    for (DiscoverLocationModel.LocationModel result : locationModel.results) {
                        if (result != null && result.address_components != null && result.address_components.size() != 0) {
                            for (AddressComponentsModel addressModel : result.address_components) {
                                for (String type : addressModel.types) {
                                    if (TextUtils.equals(type, "postal_code")) {
                                        zipCode = addressModel.short_name;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                getOrgList(0);
            } catch (Exception e) {
                e.printStackTrace();
                getOrgList(0);
            }

        }, error -> {
            getOrgList(0);
        });
        queue.add(request);
    }

    /**
     * Always asks for page size 10. An empty zipCode is refilled from the cache, and a ZIP+4 value
     * is cut at the hyphen, for example 12345-6789 becomes 12345.
     */
    private void getOrgList(int page) {
        if(TextUtils.isEmpty(zipCode)){
            zipCode = CacheUtils.getUserZipCode();
        }
        if (!TextUtils.isEmpty(zipCode) && zipCode.contains("-")) {
            zipCode = zipCode.split("-")[0];
        }
        DiscoverManager.getManager().getDiscoverList(zipCode, page, 10, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                DiscoverListResponse listResponse = (DiscoverListResponse) result;

                // A null response or null Data shows the no-organization state and leaves
                // itemModels and the banner unchanged.
                if (listResponse != null && listResponse.Data != null) {
                    itemModels.clear();
                    itemModels.addAll(listResponse.Data);
                    // Exactly one result hides the dots; zero leaves them visible, but showNoOrg
                    // then hides the whole banner section.
                    if(itemModels.size() == 1){
                        bannerIndicator.setVisibility(View.GONE);
                    }else {
                        bannerIndicator.setVisibility(View.VISIBLE);
                    }
                    // Orders by manualRankNumber ascending, with ties broken by networkName
                    // ignoring case; rank 0 "Zeta" comes before rank 1 "beta", and rank 1 "Alpha"
                    // before rank 1 "beta".
                    Collections.sort(itemModels, new Comparator<DiscoverItemModel>() {
                        @Override
                        public int compare(DiscoverItemModel o1, DiscoverItemModel o2) {
                            if (o1.manualRankNumber == o2.manualRankNumber) {
                                return o1.networkName.compareToIgnoreCase(o2.networkName);
                            } else {
                                return o1.manualRankNumber - o2.manualRankNumber;
                            }
                        }
                    });
                    if(itemModels.size() == 0){
                        showNoOrg();
                    }else {
                        showOrg();
                    }
                    if(bannerAdapter != null){
                        // Only the five best-ranked entries are shown; with 8 results the banner
                        // gets sorted positions 0 to 4, and with 3 it gets all three.
                        bannerAdapter.setDatas(itemModels.size() > 5 ? itemModels.subList(0, 5) : itemModels);
                        bannerAdapter.notifyDataSetChanged();
                    }
                } else {
                    showNoOrg();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                // Any failure hides the banner and shows the no-organization view; the message is
                // toasted only when one is supplied.
                showNoOrg();
                if(result != null){
                    Toast(result.toString());
                }
            }
        });
    }

    /**
     * Keeps only visible items and counts the read ones among them; for example, 5 returned, 4
     * visible and 3 of those read gives "3/4" and four bars with the first three highlighted.
     * Failures are toasted with their module.
     */
    private void getSetupInfo() {
        FamilyAdminManager.getManager().getSetupInfo(new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                ArrayList<ProgramSetupItem> returns = (ArrayList<ProgramSetupItem>) result;
                setups.clear();
                for (ProgramSetupItem setupItem : returns) {
                    if (setupItem.isVisible()) {
                        setups.add(setupItem);
                    }

                }
                int readCount = 0;
                for (ProgramSetupItem item : setups) {
                    if (item.isRead()) {
                        readCount++;
                    }
                }
                updateReadStatus(readCount);
                count.setText(String.valueOf(readCount) + "/" + String.valueOf(setups.size()));
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                Toast(module, result.toString());
            }
        });
    }

    /**
     * The getActivity check skips drawing when the response arrives after the fragment is
     * detached. Bars are rebuilt from scratch on each call and filled from the left by count, not
     * by which items are read. Size is 20 by 3 times the screen density, so density 2 gives 40 by
     * 6 pixels, while the 10-pixel right margin is not scaled.
     */
    private void updateReadStatus(int readCount) {
        if (getActivity() != null) {
            read_status.removeAllViews();
            for (int i = 0; i < setups.size(); i++) {
                // Inflated without a parent, so the layout params are set explicitly on the next
                // lines.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_read_status, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (DisplayUtil.getScreenDensity(getContext()) * 20), (int) (DisplayUtil.getScreenDensity(getContext()) * 3));
                params.rightMargin = 10;
                view.setLayoutParams(params);
                if (i < readCount) {
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_theme)));
                } else {
                    view.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.color_d8)));
                }
                read_status.addView(view);
            }
        }
    }

    /**
     * siteId is always "0" here; request code 1 is not handled by this fragment's
     * onActivityResult, so returning from that screen triggers no reload.
     */
    private void goChildDetail(MyChildrenReturnModel childInfo) {
        HashMap<String, Serializable> student = new HashMap<>();
        student.put("student", childInfo.getChild());
        student.put("siteId", "0");
        student.put("familyId", childInfo.getFamilyId());
        Router.jumpToActivity(getActivity(), StudentAttendanceActivity.class, 1, student);
    }

    private void goConnection(MyConnectionReturnModel model) {
        Intent intent = new Intent(getContext(), ConnectionDetailActivity.class);
        intent.putExtra("customer", model);
        startActivity(intent);
    }

    /**
     * Sends a hide request (flag true) for the child. On success the model is flagged, removed
     * from childrens by equals, and the whole list is redrawn after the removal notice; the empty
     * placeholder is then recomputed.
     */
    private void hideChild(MyChildrenReturnModel childInfo, int position) {
        showLoadingDialog();
        FamilyUserManager.getManager().showHideChild(childInfo.getChildId(), true, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                childInfo.setParentIgnore(true);
                childrens.remove(childInfo);
                childAdapter.notifyItemRemoved(position);
                childAdapter.notifyDataSetChanged();
                if (childrens.size() == 0) {
                    no_child.setVisibility(View.VISIBLE);
                    child_list.setVisibility(View.GONE);
                } else {
                    no_child.setVisibility(View.GONE);
                    child_list.setVisibility(View.VISIBLE);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                Toast(result.toString());
            }
        });
    }

    /**
     * A connection that carries a family model is hidden by family id with isFamily true;
     * otherwise it is hidden by its numeric customer id converted to a string.
     */
    private void hideConnection(MyConnectionReturnModel model, int position) {
        showLoadingDialog();
        String id;
        boolean isFamily;
        if (model.getFamilyModel() == null) {
            id = String.valueOf(model.getCustomerId());
            isFamily = false;
        } else {
            id = model.getFamilyModel().getFamilyId();
            isFamily = true;
        }
        FamilyUserManager.getManager().showHideConnection(id, isFamily, true, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                // Mirrors getConnections' success branch, so hiding the last connection also
                // starts organization discovery.
                dismissLoadingDialog();
                model.setParentIgnore(true);
                connections.remove(model);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                if (connections.size() == 0) {
                    requestLocationPres();
                    tvHomeOrgs.setVisibility(View.VISIBLE);
                    llcHomeOrgs.setVisibility(View.VISIBLE);
                    no_connection.setVisibility(View.VISIBLE);
                    connection_list.setVisibility(View.GONE);
                } else {
                    tvHomeOrgs.setVisibility(View.GONE);
                    tvHomeNoOrg.setVisibility(View.GONE);
                    llcHomeOrgs.setVisibility(View.GONE);
                    no_connection.setVisibility(View.GONE);
                    connection_list.setVisibility(View.VISIBLE);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String module, Serializable result) {
                dismissLoadingDialog();
                Toast(result.toString());
            }
        });
    }

    /**
     * Called when a fragment transaction shows or hides this tab; becoming visible reloads all
     * three sections.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getChildren();
            getConnections();
            getSetupInfo();
        }
    }

    /**
     * The menu, help and discover handlers call methods on the host activity, and the add button
     * opens the bubble after a fast-click check.
     */
    private void setClick() {
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentMainActivity) getActivity()).openNavigation();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtil.isFastDoubleClick(R.id.add)) {
                    showBubble();
                }
            }
        });
        program_setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goProgramSetup();
            }
        });

        need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentMainActivity) getActivity()).showZendesk();
            }
        });

        rlHomeDiscover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ParentMainActivity)getActivity()).switchTab();
            }
        });

    }

    /**
     * Passes the filtered visible setups and waits on request code 9 so progress is refetched when
     * the setup screen returns.
     */
    private void goProgramSetup() {
        Intent intent = new Intent(getContext(), GetStartActivity.class);
        intent.putExtra("setups", setups);
        startActivityForResult(intent, 9);
    }

    /**
     * Anchors a bubble below the add button. The dim amount is set after show because the dialog
     * window is used only once it is showing; 0 leaves the background undimmed. Tapping
     * add_connection opens the link screen and closes the bubble.
     */
    private void showBubble() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_bubble, null);
        BubbleDialog dialog = new BubbleDialog(getContext())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .addContentView(view)
                .setClickedView(add)
                .setOffsetX(0)
                .calBar(true);
        dialog.show();
        dialog.getWindow().setDimAmount(0.0f);
        view.findViewById(R.id.add_connection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButtonUtil.isFastDoubleClick(R.id.add_connection)) {
                    addConnection();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens the link screen with the agency-or-school invitation type and a flag marking the home
     * tab as its origin.
     */
    private void addConnection() {
        Intent intent = new Intent(getContext(), LinkActivity.class);
        intent.putExtra("invitation_type", "agencyOrSchool");
        intent.putExtra("isFromHome", true);
        startActivity(intent);
    }

    /**
     * The refresh spinner is stopped right away, before the reloads return, and pull-to-refresh
     * reloads children and connections but not setup info. Load-more is disabled, and its callback
     * only closes the footer.
     */
    public void setRefreshLayout() {
        ProgressLayout refreshLayout = new ProgressLayout(getContext());
        refreshLayout.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(refreshLayout);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mrefresh_layout.finishRefreshing();
                getChildren();
                getConnections();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
            }
        });
    }

    /**
     * The org header tvHomeOrgs is controlled separately by the connection callbacks.
     */
    private void showNoOrg() {
        tvHomeNoOrg.setVisibility(View.VISIBLE);
        llcHomeOrgs.setVisibility(View.GONE);
    }

    private void showOrg() {
        tvHomeNoOrg.setVisibility(View.GONE);
        llcHomeOrgs.setVisibility(View.VISIBLE);
    }

    /**
     * Stopping and clearing the queue ends this instance's geocode queue; XPermissionUtils is
     * cleared first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        XPermissionUtils.destory();
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    /**
     * Forwards the result to XPermissionUtils, which calls the grant or deny listener set in
     * requestLocationPres; any exception from either call is printed and swallowed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            XPermissionUtils.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
