/*
 * Concrete binding for the documents screen. The public constructor collects the root plus twelve
 * views by id through mapBindings in one pass, passes the twelve to the parent, retags the root
 * and marks itself dirty. There are no variables or observed fields, so binding passes only reset
 * the dirty flags.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * The provider's documents screen: title bar with the agency picker, four tabs and the pager.
 */
public class ActivityStudentDocumentBindingImpl extends ActivityStudentDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the alphabetical order of the ids and must equal the bindings
        // indexes read in the private constructor. Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.ivStudentDocSearch, 1);
        sViewsWithIds.put(R.id.ivStudentDocumentBack, 2);
        sViewsWithIds.put(R.id.llcAgency, 3);
        sViewsWithIds.put(R.id.llcStuDocTab, 4);
        sViewsWithIds.put(R.id.rlStuDocTitle, 5);
        sViewsWithIds.put(R.id.tvStudentDocSubtitle, 6);
        sViewsWithIds.put(R.id.tvStudentDocTitle, 7);
        sViewsWithIds.put(R.id.tvStudentTabComplete, 8);
        sViewsWithIds.put(R.id.tvStudentTabForms, 9);
        sViewsWithIds.put(R.id.tvStudentTabReceived, 10);
        sViewsWithIds.put(R.id.tvStudentTabSubmitted, 11);
        sViewsWithIds.put(R.id.vpStudentDoc, 12);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityStudentDocumentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve id-mapped views at 1 to 12. This size must stay
        // one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityStudentDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        // The root is kept as a LinearLayoutCompat to clear its layout tag. setRootTag below then
        // stores this binding on it.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it keeps hasPendingBindings true until the next
                // binding pass.
                mDirtyFlags = 0x1L;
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
        // No variable ids are accepted, so every call returns false.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no observed fields, no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read-and-clear runs under the same lock that invalidateAll uses, so
            // hasPendingBindings turns false once a pass has run. There is nothing else to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
