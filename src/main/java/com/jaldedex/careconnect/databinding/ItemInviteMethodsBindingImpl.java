/*
 * Fills one row of the invite-methods list from an InviteMethodsModel. The model's methods string
 * goes into the TextView, and its selected flag shows or hides the ImageView. setMethod stores the
 * model, sets bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings
 * later takes and clears the flags under the object lock and writes both views when either bit is
 * set. The model's fields are read only inside executeBindings, so editing a model that is already
 * set shows nothing until setMethod or invalidateAll runs again.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * One way to invite a parent: the address or number, and a tick when it is the chosen one.
 */
public class ItemInviteMethodsBindingImpl extends ItemInviteMethodsBinding {

    /**
     * Null tables tell mapBindings that this layout has no included layouts and no views to look
     * up by id.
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
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemInviteMethodsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots: 0 for the root LinearLayout, and 1 and 2 for the
        // TextView and ImageView, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInviteMethodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // invalidateAll marks the binding dirty, so the first pass writes the views even if
        // setMethod is never called.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it replaces any pending bits, but 0x2 alone
                // still passes the 0x3 test in executeBindings, so both views are rewritten.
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
        // Only variable id 17 is routed to setMethod; any other id returns false, and a value of
        // the wrong type fails the cast.
        if (17 == variableId) {
            setMethod((com.jaldedex.careconnect.student.model.InviteMethodsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMethod(@Nullable com.jaldedex.careconnect.student.model.InviteMethodsModel Method) {
        this.mMethod = Method;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags, so a change made during a pass survives for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind here.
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
        com.jaldedex.careconnect.student.model.InviteMethodsModel method = mMethod;
        java.lang.String methodMethods = null;
        boolean methodSelected = false;

        // 0x3 covers both the model bit and the invalidate bit. With a null model the text becomes
        // null and selected stays false, so the tick is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                if (method != null) {
                    // read method.methods
                    methodMethods = method.methods;
                }
                if (method != null) {
                    // read method.selected
                    methodSelected = method.selected;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, methodMethods);
            // INVISIBLE, unlike GONE, keeps the tick's space, so the text does not shift between
            // selected and unselected rows.
            this.mboundView2.setVisibility(methodSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): method
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
