/*
 * Fills three TextViews of the discover layout from a DiscoverItemModel: ccFamilyStatus,
 * networkName and familyServiceDescription, in that order on mboundView1 to mboundView3.
 * setDiscoverModel stores the model and sets bit 0x1, while invalidateAll sets bit 0x2; both then
 * request a rebind. executeBindings copies and clears the bits under the lock, and when either bit
 * is set it reads the model once and writes all three texts. The ImageView, layout and
 * RecyclerView fields are found by id but get no bound values here.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel;

public class ItemDiscoverBindingImpl extends ItemDiscoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps views with ids but no expression to slots 4 to 6. Slots 0 to 3 are the root and the
        // three bound TextViews.
        sViewsWithIds.put(R.id.llcLeftOrgInfo, 4);
        sViewsWithIds.put(R.id.ivOrgCover, 5);
        sViewsWithIds.put(R.id.rlvServiceTypes, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemDiscoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array length, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDiscoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means edits inside the model show only after setDiscoverModel or
        // invalidateAll runs again.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next pass to write all three texts, which gives the first
                // fill after construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Accepts only id 6, the same id setDiscoverModel announces; any other id returns false.
        if (6 == variableId) {
            setDiscoverModel((DiscoverItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiscoverModel(@Nullable DiscoverItemModel DiscoverModel) {
        this.mDiscoverModel = DiscoverModel;
        synchronized(this) {
            // ORing keeps a pending 0x2; either bit leads to the same full pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits atomically, so a model set mid-pass schedules another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discoverModelCcFamilyStatus = null;
        java.lang.String discoverModelFamilyServiceDescription = null;
        com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel discoverModel = mDiscoverModel;
        java.lang.String discoverModelNetworkName = null;

        // The 0x3 mask matches the model bit or the refresh bit; when neither is set, the views
        // are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null model, all three strings stay null and the TextViews are cleared.
            if (discoverModel != null) {
                // read discoverModel.ccFamilyStatus
                discoverModelCcFamilyStatus = discoverModel.ccFamilyStatus;
                // read discoverModel.familyServiceDescription
                discoverModelFamilyServiceDescription = discoverModel.familyServiceDescription;
                // read discoverModel.networkName
                discoverModelNetworkName = discoverModel.networkName;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 shows ccFamilyStatus, mboundView2 shows networkName and mboundView3
            // shows familyServiceDescription.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, discoverModelCcFamilyStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, discoverModelNetworkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, discoverModelFamilyServiceDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverModel
        flag 1 (0x2L): null
    flag mapping end*/
}
