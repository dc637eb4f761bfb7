/*
 * Keeps the agency-name and document-name text views of the provider's document-submitted layout
 * in step with the binding's fields. Setters record which value changed as a bit in mDirtyFlags
 * and request a rebind. executeBindings then copies and clears the bits under one lock and sets
 * only the matching texts. The constructor maps the views before calling invalidateAll, so the
 * first pass writes both texts.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaldedex.careconnect.R;

public class ActivityDocSubmittedProviderBindingImpl extends ActivityDocSubmittedProviderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 to 7 are located by view id. Slots 0 to 2 come from the views the mapper finds
     * without an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivFormBack, 3);
        sViewsWithIds.put(R.id.llcIcons, 4);
        sViewsWithIds.put(R.id.ivDocumentBasicInfo, 5);
        sViewsWithIds.put(R.id.ivFormDownload, 6);
        sViewsWithIds.put(R.id.llcWebContent, 7);
    }
    @NonNull
    private final TextView mboundView2;

    /**
     * Bits are 0x1 for agency name, 0x4 for document name and 0x8 for everything. The initial -1
     * reports pending work until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivityDocSubmittedProviderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 8 slots, matching the highest index 7 cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDocSubmittedProviderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, and the order must match the
        // superclass's parameter list.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (LinearLayoutCompat) bindings[0]
                , (LinearLayoutCompat) bindings[4]
                , (LinearLayoutCompat) bindings[7]
                , (TextView) bindings[1]
                );
        // Tags on the views in slots 0 to 2 are cleared after mapping.
        this.llcContent.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvFormTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One full-refresh bit is enough, because both masks in executeBindings include
                // 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 3, 26 or 7, leaving the binding unchanged.
        if (3 == variableId) {
            setAgencyName((String) variable);
        }
        else if (26 == variableId) {
            setShowFormButton((Boolean) variable);
        }
        else if (7 == variableId) {
            setDocName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgencyName(@Nullable String AgencyName) {
        this.mAgencyName = AgencyName;
        // Setting the bit under the lock pairs with the snapshot in executeBindings, so no change
        // falls between a read and a clear.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setShowFormButton(@Nullable Boolean ShowFormButton) {
        this.mShowFormButton = ShowFormButton;
    }
    @Override
    public void setDocName(@Nullable String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            // 0x4 selects only the title text in the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies then zeroes the flags atomically, so a setter that runs mid-pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String agencyName = mAgencyName;
        String docName = mDocName;
        // Example: with flags 0x1 from setAgencyName, 0x1 & 0x9 is 1, so only the agency text
        // updates. With flags 0x5, both texts update.
        long dirtyFlagsOrMask = 0x9L;
        long dirtyFlagsAndMask = 0xcL;

        if ((dirtyFlags & dirtyFlagsOrMask) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, agencyName);
        }
        if ((dirtyFlags & dirtyFlagsAndMask) != 0) {
            TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
}
