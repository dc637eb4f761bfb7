/*
 * Binds an Agency model onto a list-item layout with a container and one text view showing the
 * agency name. Setters set a bit in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and writes the name into the text view. Bit
 * 0x1 marks a new model and bit 0x2 marks a full invalidation, so either one rewrites the text.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemStudentAgencyBindingImpl extends ItemStudentAgencyBinding {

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
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    @NonNull
    private final android.widget.TextView agencyNameText;

    public ItemStudentAgencyBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root expecting 2 bound views; the private constructor relies on index
        // 0 being the container and index 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemStudentAgencyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.containerLayout.setTag(null);
        this.agencyNameText = (android.widget.TextView) bindings[1];
        this.agencyNameText.setTag(null);
        setRootTag(root);
        // Starts with only the full-invalidation bit, so the first pass writes the text even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending model bit, because 0x2 alone
                // already forces every binding.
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
        // Only variable id 2 is accepted; any other id returns false and leaves the model
        // untouched.
        if (2 == variableId) {
            setAgencyModel((com.jaldedex.careconnect.newModel.subsidy.Agency) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgencyModel(@Nullable com.jaldedex.careconnect.newModel.subsidy.Agency AgencyModel) {
        this.mAgencyModel = AgencyModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields exist to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter running during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldedex.careconnect.newModel.subsidy.Agency model = mAgencyModel;
        java.lang.String modelAgencyName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the name null, which clears the text.
                if (model != null) {
                    // read model.agencyName
                    modelAgencyName = model.getAgencyName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agencyNameText, modelAgencyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): agencyModel
        flag 1 (0x2L): null
    flag mapping end*/
}
