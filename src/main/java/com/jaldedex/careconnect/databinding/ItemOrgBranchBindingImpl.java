/*
 * Shows the formatted address of a NetworkAddressModel in the row's TextView. setAddressModel
 * stores the model, sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the object lock and rewrites the text when
 * either bit is set. The address is read only during that pass, so changing formatted_address on a
 * model already set shows nothing until setAddressModel or invalidateAll is called again.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * One branch address of an organization.
 */
public class ItemOrgBranchBindingImpl extends ItemOrgBranchBinding {

    /**
     * Null tables mean there are no included layouts and no id lookups; the root and the TextView
     * are mapped without ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemOrgBranchBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root LinearLayout at 0 and the address TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemOrgBranchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // invalidateAll right after setRootTag makes sure the first pass runs even before a model
        // is set.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own still passes the 0x3 test, so the text is rewritten on the next
                // pass.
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
        // Only id 1 is routed to setAddressModel; other ids return false, and an object of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setAddressModel((com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressModel(@Nullable com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel AddressModel) {
        this.mAddressModel = AddressModel;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so a change made during a pass is kept
            // for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldedex.careconnect.familyPortal.net.response.NetworkAddressModel addressModel = mAddressModel;
        java.lang.String addressModelFormattedAddress = null;

        // 0x3 is the model bit or the invalidate bit. With a null model the address stays null, so
        // a reused row shows no address instead of the previous one.
        if ((dirtyFlags & 0x3L) != 0) {

                if (addressModel != null) {
                    // read addressModel.formatted_address
                    addressModelFormattedAddress = addressModel.formatted_address;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, addressModelFormattedAddress);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
