/*
 * Binds a ProfileModel to an organization detail screen. It shows the network name, formatted
 * location and family-service description, and shows or hides the call, email, web and location
 * icons depending on which fields are filled in. setDetailModel stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes
 * and clears the flags under the lock. If either bit is set, it recomputes all shown values from
 * the model and writes them to the views. Views that get no bound values are only looked up
 * through the id table and handed to the superclass constructor.
 */
package com.jaldedex.careconnect.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel;
import com.jaldedex.careconnect.familyPortal.net.response.ProfileModel;

public class ActivityDiscoverOrganizationBindingImpl extends ActivityDiscoverOrganizationBinding  {

    /**
     * A null include table tells mapBindings that this layout has no included layouts to map into
     * the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slots 15 to
        // 28 are found by id, and slots 0 to 14 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlOrgTitle, 15);
        sViewsWithIds.put(R.id.ivOrgBack, 16);
        sViewsWithIds.put(R.id.tvOrgTitle, 17);
        sViewsWithIds.put(R.id.rlOrgBtns, 18);
        sViewsWithIds.put(R.id.trlOrg, 19);
        sViewsWithIds.put(R.id.nsvContent, 20);
        sViewsWithIds.put(R.id.ivOrgBackground, 21);
        sViewsWithIds.put(R.id.rlvOrgTag, 22);
        sViewsWithIds.put(R.id.rlOrgContent, 23);
        sViewsWithIds.put(R.id.tvBranchLine, 24);
        sViewsWithIds.put(R.id.tvBranchLocations, 25);
        sViewsWithIds.put(R.id.rlvOrgBranch, 26);
        sViewsWithIds.put(R.id.ivDetailOrgCover, 27);
        sViewsWithIds.put(R.id.tvOrgDetailNoData, 28);
    }
    /**
     * Slot 0 of the bindings array, the root layout; it is cast and stored by the private
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1, which executeBindings fills with the model's network name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityDiscoverOrganizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the bindings array size, covering slots 0 through 28, the highest slot in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDiscoverOrganizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot for one superclass field, in the order of that constructor's
        // parameters; the 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[19]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[4]
            , (android.webkit.WebView) bindings[14]
            );
        // Clearing the tags removes the markers mapBindings used to locate these bound views,
        // which leaves the views' tags free.
        this.ivOrgCall.setTag(null);
        this.ivOrgCall1.setTag(null);
        this.ivOrgEmail.setTag(null);
        this.ivOrgEmail1.setTag(null);
        this.ivOrgLocation.setTag(null);
        this.ivOrgWeb.setTag(null);
        this.ivOrgWeb1.setTag(null);
        this.llIcons.setTag(null);
        this.llIcons1.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLocation.setTag(null);
        this.tvOrgDesc.setTag(null);
        this.viewLine.setTag(null);
        this.wbOrgDesc.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules a first
        // pass even before a model is set, so the views start in the null-model state traced in
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because any bit inside mask 0x3 already
                // forces a full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and executeBindings use, so a flag set during
        // an update is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted and routed to setDetailModel; any other id returns false and
        // changes nothing.
        if (5 == variableId) {
            setDetailModel((com.jaldedex.careconnect.familyPortal.net.response.ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailModel(@Nullable com.jaldedex.careconnect.familyPortal.net.response.ProfileModel DetailModel) {
        // The field is written before the flag, so a pass triggered by the flag reads this model.
        this.mDetailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable accepts, then asks the superclass
        // to schedule executeBindings.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setter called during this pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked example with a null model: the email, phone and website are empty, so those icons
        // are GONE; descType is 0, so the text description is VISIBLE and the web view GONE; the
        // address is null, so the location views and llIcons are GONE and llIcons1 is VISIBLE.
        ProfileModel detailModel = mDetailModel;
        String detailModelNetworkName = null;
        String detailModelFamilyServiceDescription = null;
        String detailModelNetworkAddressFormattedPlace = null;
        boolean detailModelNetworkAddressIsNull = false;
        boolean detailModelNetworkAddressFormattedPlaceIsEmpty = false;
        int phoneNumberVisibility = 0;
        int emailVisibility = 0;
        int websiteVisibility = 0;
        int descTextVisibility = 0;
        int descWebVisibility = 0;
        int locationVisibility = 0;
        int noLocationIconsVisibility = 0;

        // Mask 0x3 covers both the model bit 0x1 and the invalidateAll bit 0x2; a pass with
        // neither bit set leaves every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                NetworkAddressModel detailModelNetworkAddress = null;
                String detailModelEmail = null;
                int detailModelDescType = 0;
                String detailModelWebsite = null;
                String detailModelPhoneNumber = null;

                if (detailModel != null) {
                    detailModelNetworkAddress = detailModel.networkAddress;
                    detailModelEmail = detailModel.email;
                    detailModelDescType = detailModel.descType;
                    detailModelNetworkName = detailModel.networkName;
                    detailModelWebsite = detailModel.website;
                    detailModelFamilyServiceDescription = detailModel.familyServiceDescription;
                    detailModelPhoneNumber = detailModel.phoneNumber;
                }

                // A null model also leaves the address null, so both cases later count as a
                // missing location.
                if (detailModelNetworkAddress != null) {
                    detailModelNetworkAddressFormattedPlace = detailModelNetworkAddress.formattedPlace;
                }
                detailModelNetworkAddressIsNull = detailModelNetworkAddress == null;
            boolean detailModelEmailIsEmpty = TextUtils.isEmpty(detailModelEmail);
            // descType 0 shows the plain text description, 1 the web view
            boolean detailModelDescTypeIsText = detailModelDescType == 0;
            boolean detailModelDescTypeIsWeb = detailModelDescType == 1;
            boolean detailModelWebsiteIsEmpty = TextUtils.isEmpty(detailModelWebsite);
            boolean detailModelPhoneNumberIsEmpty = TextUtils.isEmpty(detailModelPhoneNumber);
            // Each of these checks records which branch of a condition was taken as one bit of a
            // pair on the local copy; 0x400L, set when an address exists, is read below to decide
            // whether the formatted place is checked.
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelNetworkAddressIsNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelEmailIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelDescTypeIsText) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelDescTypeIsWeb) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelWebsiteIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(detailModelPhoneNumberIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // TextUtils.isEmpty is true for null and for zero length, so an empty-string email
            // hides both email icons just as null does.
            emailVisibility = detailModelEmailIsEmpty ? View.GONE : View.VISIBLE;
            descTextVisibility = detailModelDescTypeIsText ? View.VISIBLE : View.GONE;
            // A descType other than 0 or 1, for example 2, leaves both the text and the web
            // description GONE.
            descWebVisibility = detailModelDescTypeIsWeb ? View.VISIBLE : View.GONE;
            websiteVisibility = detailModelWebsiteIsEmpty ? View.GONE : View.VISIBLE;
            phoneNumberVisibility = detailModelPhoneNumberIsEmpty ? View.GONE : View.VISIBLE;
        }
        // the formatted place is only checked when a network address is present
        if ((dirtyFlags & 0x400L) != 0) {
            // Without an address this flag stays false, but the ternary below does not read it in
            // that case.
            detailModelNetworkAddressFormattedPlaceIsEmpty = TextUtils.isEmpty(detailModelNetworkAddressFormattedPlace);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with an address whose formattedPlace is empty this is true; with an address
            // whose place is non-empty it is false, which shows tvLocation, ivOrgLocation, llIcons
            // and viewLine and hides llIcons1.
            boolean locationMissing = detailModelNetworkAddressIsNull ? true : detailModelNetworkAddressFormattedPlaceIsEmpty;
            if (locationMissing) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x100L;
            }
            locationVisibility = locationMissing ? View.GONE : View.VISIBLE;
            // This is the inverse of locationVisibility, so exactly one of llIcons and llIcons1 is
            // visible after each pass.
            noLocationIconsVisibility = locationMissing ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The call, email and web icons each come as a pair of views, for example ivOrgCall
            // and ivOrgCall1, and both views in a pair get the same visibility.
            this.ivOrgCall.setVisibility(phoneNumberVisibility);
            this.ivOrgCall1.setVisibility(phoneNumberVisibility);
            this.ivOrgEmail.setVisibility(emailVisibility);
            this.ivOrgEmail1.setVisibility(emailVisibility);
            this.ivOrgLocation.setVisibility(locationVisibility);
            this.ivOrgWeb.setVisibility(websiteVisibility);
            this.ivOrgWeb1.setVisibility(websiteVisibility);
            this.llIcons.setVisibility(locationVisibility);
            this.llIcons1.setVisibility(noLocationIconsVisibility);
            // A null network name or place is passed straight to the text view.
            TextViewBindingAdapter.setText(this.mboundView1, detailModelNetworkName);
            TextViewBindingAdapter.setText(this.tvLocation, detailModelNetworkAddressFormattedPlace);
            this.tvLocation.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.tvOrgDesc, detailModelFamilyServiceDescription);
            this.tvOrgDesc.setVisibility(descTextVisibility);
            this.viewLine.setVisibility(locationVisibility);
            // Only the web view's visibility is bound here; this binding loads no content into it.
            this.wbOrgDesc.setVisibility(descWebVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x2
     * straight away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
