/*
 * Fills two TextViews of the banner layout from a DiscoverItemModel: mboundView1 gets networkName
 * and mboundView2 gets familyServiceDescription. setDiscoverModel stores the model, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets the bits to 0x2. executeBindings takes and clears
 * the bits under the lock and, when either bit is set, writes both texts from one read of the
 * model. The card, images and RecyclerView are only looked up here; no values are bound to them.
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

public class ItemBannerOrgsBindingImpl extends ItemBannerOrgsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 hold views that have ids but no expression. Slots 0 to 2 are the root and
        // the two bound TextViews.
        sViewsWithIds.put(R.id.cvBannerOrgs, 3);
        sViewsWithIds.put(R.id.ivHomeOrgCover, 4);
        sViewsWithIds.put(R.id.rlvBannerServiceTypes, 5);
        sViewsWithIds.put(R.id.ivRightArrow, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemBannerOrgsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBannerOrgsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so later edits to the model's fields do not update the
        // views until the model is set again.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so the next executeBindings pass rewrites both texts; the
                // constructor relies on this for the first fill.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The setters write only 0x1 or 0x2 here, so true means a model change or a full
            // refresh is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id setDiscoverModel also announces. Other ids return false and leave the
        // binding unchanged.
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
            // ORing preserves a waiting 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change at once, but the views change only on the scheduled pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false; there are no observed fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a model set during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discoverModelFamilyServiceDescription = null;
        java.lang.String discoverModelNetworkName = null;
        // A single read gives both TextViews values from the same model.
        com.jaldedex.careconnect.familyPortal.net.response.DiscoverItemModel discoverModel = mDiscoverModel;

        // Either the model bit (0x1) or the refresh bit (0x2) passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



            // A null model leaves both strings null, so both TextViews are cleared.
            if (discoverModel != null) {
                // read discoverModel.familyServiceDescription
                discoverModelFamilyServiceDescription = discoverModel.familyServiceDescription;
                // read discoverModel.networkName
                discoverModelNetworkName = discoverModel.networkName;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView1 receives networkName and mboundView2 receives familyServiceDescription.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, discoverModelNetworkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, discoverModelFamilyServiceDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discoverModel
        flag 1 (0x2L): null
    flag mapping end*/
}
