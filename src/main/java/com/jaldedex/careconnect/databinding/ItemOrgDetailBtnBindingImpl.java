/*
 * Shows one button-description string in a single TextView, which is the layout's root.
 * setBtnDesc, or setVariable with id 4, stores the text, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later reads and clears the dirty bits under the object lock. It writes the text
 * only when the description changed or a full refresh (bit 0x2) is pending.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemOrgDetailBtnBindingImpl extends ItemOrgDetailBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1, so every bit is set before invalidateAll runs; 0x1 means the description
     * changed and 0x2 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemOrgDetailBtnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root TextView at slot 0, with no included layouts and
        // no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemOrgDetailBtnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.tvOrgApply.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x2, so the first pass writes the text even if setBtnDesc
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 is the only variable this layout accepts; any other id returns false so the caller
        // knows the value was not applied.
        if (4 == variableId) {
            setBtnDesc((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBtnDesc(@Nullable java.lang.String BtnDesc) {
        // The field is stored before the dirty bit is set, so the pass that the rebind triggers
        // reads the new text.
        this.mBtnDesc = BtnDesc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btnDesc = mBtnDesc;
        // Mask 0x3 covers both bits. For example, after invalidateAll the flags are 0x2, and 0x2 &
        // 0x3 is not 0, so the text is written even when btnDesc is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrgApply, btnDesc);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): btnDesc
        flag 1 (0x2L): null
    flag mapping end*/
}
