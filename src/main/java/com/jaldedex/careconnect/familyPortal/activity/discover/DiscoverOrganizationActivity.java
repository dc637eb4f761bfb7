/*
 * Shows the detail page of one organization. onCreate reads the organization id from the intent,
 * wires three adapters and the back, contact and location icons, then getDetail fetches the
 * profile through DiscoverManager. On success showDetail stores it in profileModel and fills the
 * binding, the adapters and the branch header. The contact and location listeners read
 * profileModel when clicked, not when attached. Every external link goes through openUri, which
 * checks that some app can open it before starting it.
 */
package com.jaldedex.careconnect.familyPortal.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.databinding.ActivityDiscoverOrganizationBinding;
import com.jaldedex.careconnect.familyPortal.adapter.OrgDetailBtnsAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.OrganizationBranchAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.OrganizationTagsAdapter;
import com.jaldedex.careconnect.familyPortal.net.manager.DiscoverManager;
import com.jaldedex.careconnect.familyPortal.net.response.ProfileModel;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;

/**
 * One discovered organization: its profile (name, description, address and contact icons), its
 * service-type tags, its link buttons and its branch locations. A branch opens the map.
 */
public class DiscoverOrganizationActivity extends BaseActivity {

    /**
     * Key shared by skipToActivity, which writes the extra, and onCreate, which reads it; changing
     * one side alone breaks the hand-off.
     */
    private static final String INTENT_PARAMS = "org_id";

    private ActivityDiscoverOrganizationBinding binding;
    private String orgId;
    /**
     * Assigned only in showDetail; the click listeners set up in onCreate read this field at click
     * time.
     */
    private ProfileModel profileModel;
    private final OrganizationTagsAdapter tagsAdapter = new OrganizationTagsAdapter(this);
    private final OrganizationBranchAdapter branchAdapter = new OrganizationBranchAdapter(this);
    private final OrgDetailBtnsAdapter btnsAdapter = new OrgDetailBtnsAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discover_organization);
        // A missing or empty id closes the screen before any view is wired, so getDetail never
        // runs with a blank id.
        orgId = getIntent().getStringExtra(INTENT_PARAMS);
        if (TextUtils.isEmpty(orgId)) {
            finish();
            return;
        }
        // Tags scroll in one horizontal row, while branches and link buttons stack vertically.
        binding.rlvOrgTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rlvOrgTag.setAdapter(tagsAdapter);
        binding.rlvOrgBranch.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvOrgBranch.setAdapter(branchAdapter);
        binding.rlOrgBtns.setLayoutManager(new LinearLayoutManager(this));
        binding.rlOrgBtns.setAdapter(btnsAdapter);
        // Each link button passes its url through openUri, so a link with an empty url does
        // nothing.
        btnsAdapter.setClickListener(customerLink -> openUri(customerLink.url));

        binding.ivOrgBack.setOnClickListener(v -> finish());
        // The call, email and web listeners are each shared by two icons (for example ivOrgCall
        // and ivOrgCall1), so both copies act the same. The "tel:" and "mailto:" prefixes make
        // ACTION_VIEW go to a dialer or mail app; a phone number 5551234 becomes "tel:5551234".
        // The website is passed unchanged.
        View.OnClickListener call = v -> openUri("tel:" + profileModel.phoneNumber);
        View.OnClickListener email = v -> openUri("mailto:" + profileModel.email);
        View.OnClickListener web = v -> openUri(profileModel.website);
        binding.ivOrgCall.setOnClickListener(call);
        binding.ivOrgCall1.setOnClickListener(call);
        binding.ivOrgEmail.setOnClickListener(email);
        binding.ivOrgEmail1.setOnClickListener(email);
        binding.ivOrgWeb.setOnClickListener(web);
        binding.ivOrgWeb1.setOnClickListener(web);
        binding.ivOrgLocation.setOnClickListener(v -> {
            // The map opens only when both networkAddress and its geometry are present; otherwise
            // the click does nothing.
            if (profileModel.networkAddress != null && profileModel.networkAddress.geometry != null) {
                OrganizationMarkActivity.skipToActivity(this, profileModel.networkAddress.geometry.location);
            }
        });
        // Called last so the adapters and listeners exist before any response can arrive.
        getDetail();
    }

    /**
     * The loading dialog opened here is dismissed first in both callbacks, so it closes whether
     * the request succeeds or fails.
     */
    private void getDetail() {
        showLoadingDialog();
        DiscoverManager.getManager().getDiscoverOrgDetail(orgId, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable data) {
                dismissLoadingDialog();
                showDetail((ProfileModel) data);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, Serializable message) {
                dismissLoadingDialog();
                // Reveals the no-data label; a later successful showDetail hides it again.
                binding.tvOrgDetailNoData.setVisibility(View.VISIBLE);
                Toast(code, String.valueOf(message));
            }
        });
    }

    /**
     * Applies a loaded profile: stores it for the click listeners, binds it to the layout, and
     * hands its lists to the three adapters.
     */
    private void showDetail(ProfileModel profile) {
        profileModel = profile;
        binding.setDetailModel(profile);
        binding.tvOrgTitle.setText(profile.networkName);
        binding.tvOrgDetailNoData.setVisibility(View.GONE);
        // The WebView is given the description only when descType is 1 and the text is not null;
        // any other descType leaves the WebView untouched.
        if (profile.descType == 1 && profile.familyServiceDescription != null) {
            // The description is loaded as UTF-8 HTML with no base URL and no history URL.
            binding.wbOrgDesc.loadDataWithBaseURL(null, profile.familyServiceDescription, "text/html", "UTF-8", null);
        }
        tagsAdapter.setData(profile.serviceTypes);
        btnsAdapter.setData(profile.customerLinks);
        branchAdapter.setData(profile.FamilyServiceLocationGrid);
        // The branch header and its divider are hidden when the grid is null or empty, although
        // the adapter still receives the same list.
        boolean hasBranches = profile.FamilyServiceLocationGrid != null && !profile.FamilyServiceLocationGrid.isEmpty();
        binding.tvBranchLocations.setVisibility(hasBranches ? View.VISIBLE : View.GONE);
        binding.tvBranchLine.setVisibility(hasBranches ? View.VISIBLE : View.GONE);
        // Applies the new detailModel binding right away instead of on the next frame.
        binding.executePendingBindings();
    }

    /**
     * Null or empty uris are ignored. Otherwise the ACTION_VIEW intent is started only if an
     * activity resolves it, so an unhandled scheme shows a toast instead of throwing
     * ActivityNotFoundException.
     */
    private void openUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast(getString(R.string.discover_no_app));
        }
    }

    /**
     * Entry point for opening this screen: it puts orgId under INTENT_PARAMS, which onCreate
     * requires to be non-empty.
     */
    public static void skipToActivity(Context context, String orgId) {
        Intent intent = new Intent(context, DiscoverOrganizationActivity.class);
        intent.putExtra(INTENT_PARAMS, orgId);
        context.startActivity(intent);
    }
}
