/*
 * Binds two text views of a document-submitted screen to the agency name and document name held in
 * the binding's fields. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock and rewrites only
 * the texts whose bits are set. The constructor must map the views before calling invalidateAll,
 * so that the first pass fills both texts.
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

public class ActivityDocSubmittedParentBindingImpl extends ActivityDocSubmittedParentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings builds. Slots 3 to 7 are found by id,
     * while slots 0 to 2 are not listed here.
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
     * Bit 0x1 marks the agency name, 0x4 the document name and 0x8 a full refresh. Starting at -1
     * keeps hasPendingBindings true until the constructor's invalidateAll replaces the value with
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    public ActivityDocSubmittedParentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, covering the indexes 0 to 7 that are cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDocSubmittedParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not in slot order, so swapping two
        // casts would give a field the wrong view or fail the cast.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (LinearLayoutCompat) bindings[0]
                , (LinearLayoutCompat) bindings[4]
                , (LinearLayoutCompat) bindings[7]
                , (TextView) bindings[1]
                );
        // Clears the tags on the views held in slots 0 to 2 once they have been mapped.
        this.llcContent.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvFormTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, because 0x8 alone already selects both texts in
        // executeBindings.
        synchronized(this) {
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
        // An unknown id returns false, so the caller can tell the value was not accepted. Ids 3
        // and 7 match the ids the setters pass to notifyPropertyChanged.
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
        // The bit is set under the lock that executeBindings uses, so a value set during a pass is
        // either read by that pass or left marked for the next one.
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
        // Snapshot and clear happen under one lock, so a setter that runs after this point marks a
        // fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String agencyName = mAgencyName;
        String docName = mDocName;
        // Example: after only setDocName the flags are 0x4. Since 0x4 & 0x9 is 0, the agency text
        // is left alone, and since 0x4 & 0xc is 4, the title is rewritten. After invalidateAll,
        // 0x8 matches both masks.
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
