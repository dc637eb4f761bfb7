/*
 * Lists organizations for a zip code, starting from the cached user zip code. getOrgList fetches
 * them through DiscoverManager, refills itemModels, sorts by manualRankNumber ascending and then
 * networkName ignoring case, and shows a no-data label when the list is empty. Tapping the
 * location label opens a full-screen search dialog that is built once. Submitting a zip code there
 * calls getZipInfo, and the returned address becomes the single entry in predictionAdapter.
 * Tapping that entry copies searchZip into zipCode, shows the place name and reloads the list.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.databinding.ActivityLocationSearchBinding;
import com.jaldedex.careconnect.familyPortal.adapter.DiscoverListAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.PlacePredictionAdapter;
import com.jaldedex.careconnect.familyPortal.model.GeocodingResult;
import com.jaldedex.careconnect.familyPortal.net.manager.DiscoverManager;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverListResponse;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The Discover tab: organizations near a zip code (the user's own at first), ranked as on the home
 * banner. The location row opens a search by zip code; a found place lists the organizations
 * there. A row opens the organization.
 */
public class TabDiscoverFragment extends BaseFragment {

    private TextView tvDiscoverLocation;
    private TextView tvDiscoverNoData;
    private DiscoverListAdapter adapter;
    /**
     * The one list handed to the adapter; every load clears and refills it in place.
     */
    private final List<DiscoverItemModel> itemModels = new ArrayList<>();
    private String zipCode;
    /**
     * Holds the zip code of the last successful lookup. It is copied to zipCode only when the user
     * taps the offered place, so typing a zip code without tapping keeps the list on the old one.
     */
    private String searchZip;
    private Dialog searchDialog;
    private ActivityLocationSearchBinding searchBinding;
    /**
     * Created with the fragment so its click listener can be set in onViewCreated, before the
     * search dialog exists.
     */
    private final PlacePredictionAdapter predictionAdapter = new PlacePredictionAdapter();

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_tab_discover;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDiscoverLocation = view.findViewById(R.id.tvDiscoverLocation);
        tvDiscoverNoData = view.findViewById(R.id.tvDiscoverNoData);
        RecyclerView rlvDiscover = view.findViewById(R.id.rlvDiscover);
        rlvDiscover.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverListAdapter(getActivity());
        adapter.setData(itemModels);
        rlvDiscover.setAdapter(adapter);
        tvDiscoverLocation.setOnClickListener(v -> showLocationSearch());
        // Predictions appear only inside the search dialog, so searchDialog is already built
        // whenever this runs.
        predictionAdapter.setPlaceClickListener(place -> {
            searchDialog.dismiss();
            zipCode = searchZip;
            tvDiscoverLocation.setText(place.name);
            getOrgList();
        });
        // With no cached zip code the label shows no_location, and the list is still requested
        // with that empty or null zip code.
        zipCode = CacheUtils.getUserZipCode();
        tvDiscoverLocation.setText(TextUtils.isEmpty(zipCode) ? getString(R.string.no_location) : zipCode);
        getOrgList();
    }

    private void getOrgList() {
        // A zip+4 code is searched by its first five digits.
        if (!TextUtils.isEmpty(zipCode) && zipCode.contains("-")) {
            // The shortened code is written back into zipCode, so later reloads also use five
            // digits; e.g. "12345-6789" becomes "12345".
            zipCode = zipCode.split("-")[0];
        }
        showLoadingDialog();
        DiscoverManager.getManager().getDiscoverList(zipCode, 0, 20, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable result) {
                dismissLoadingDialog();
                DiscoverListResponse listResponse = (DiscoverListResponse) result;
                // Clearing first keeps old results from mixing in. A null Data leaves the list
                // empty, which shows the no-data label.
                itemModels.clear();
                if (listResponse.Data != null) {
                    itemModels.addAll(listResponse.Data);
                }
                // Example: ranks 1 and 3 put rank 1 first; two rank-2 items named "beta" and
                // "Alpha" order as "Alpha", then "beta".
                Collections.sort(itemModels, (o1, o2) -> o1.manualRankNumber == o2.manualRankNumber
                        ? o1.networkName.compareToIgnoreCase(o2.networkName)
                        : o1.manualRankNumber - o2.manualRankNumber);
                adapter.setData(itemModels);
                tvDiscoverNoData.setVisibility(itemModels.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable message) {
                dismissLoadingDialog();
                // A failed request leaves the previously shown list and label unchanged.
                Toast(code, String.valueOf(message));
            }
        });
    }

    private void showLocationSearch() {
        // The dialog is built on first use and reused, so typed text and the last predictions
        // remain when it is reopened.
        if (searchDialog == null) {
            searchBinding = ActivityLocationSearchBinding.inflate(getLayoutInflater(), null, false);
            searchBinding.rlvLocations.setLayoutManager(new LinearLayoutManager(getContext()));
            searchBinding.rlvLocations.setAdapter(predictionAdapter);
            searchBinding.tvCancelSearch.setOnClickListener(v -> searchDialog.dismiss());
            searchBinding.ivSearchClear.setOnClickListener(v -> searchBinding.edtSearchLocation.setText(""));
            searchBinding.edtSearchLocation.setOnEditorActionListener((v, actionId, event) -> {
                // Only the search action starts a lookup; returning false for other actions lets
                // the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchLocation(v.getText().toString().trim());
                    return true;
                }
                return false;
            });
            searchDialog = new Dialog(getContext(), android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            searchDialog.setContentView(searchBinding.getRoot());
        }
        searchDialog.show();
    }

    /**
     * Looks the zip code up with the geocoder; a postal code found becomes the one place offered.
     */
    private void searchLocation(String zip) {
        // Blank input, after trimming, sends no request and leaves the predictions as they were.
        if (TextUtils.isEmpty(zip)) {
            return;
        }
        UserManager.getManager().getZipInfo(zip, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable address) {
                // The address text, via toString, serves as both name and formatted address; its
                // name becomes the location label when tapped.
                GeocodingResult place = new GeocodingResult();
                place.name = address.toString();
                place.formatted_address = address.toString();
                // searchZip changes only on a successful lookup, so the zip code tied to the
                // offered place is the one looked up.
                searchZip = zip;
                List<GeocodingResult> places = new ArrayList<>();
                places.add(place);
                predictionAdapter.setPredictions(places);
                searchBinding.setIsEmpty(false);
                searchBinding.executePendingBindings();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable message) {
                // On failure the predictions are cleared and the binding's empty state is switched
                // on, so no place can be tapped.
                predictionAdapter.setPredictions(null);
                searchBinding.setIsEmpty(true);
                searchBinding.executePendingBindings();
            }
        });
    }
}
