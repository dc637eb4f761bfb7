/*
 * Renders one e-form row from a TemplateCodeReturnEntity: the template name goes into the text
 * view and the selected flag picks the row's background colour. setItemModel, reached directly or
 * through setVariable with id 16, stores the model, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings swaps out the flags under the lock, and when
 * either bit is set it reads the model and updates both text and background.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * One e-form row: the template name, and a tinted background while the row is the selected one.
 */
public class ItemEFormDocBindingImpl extends ItemEFormDocBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the edit icon has an id. The root and the text view take slots 0 and 1 through the
        // layout's binding tags, so three slots are mapped.
        sViewsWithIds.put(R.id.ivEFormDocEdit, 2);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemEFormDocBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEFormDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the edit icon the base class exposes, while slots 0 and 1 stay private here
        // because only this class writes to them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind and is kept apart from bit 0x1, which
                // setItemModel sets. executeBindings handles either bit the same way.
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
        // Any other id returns false, so the caller knows this row has no such variable.
        if (16 == variableId) {
            setItemModel((com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This is the same id setVariable accepts, so property listeners learn that the item model
        // changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.jaldedex.careconnect.familyPortal.model.TemplateCodeReturnEntity itemModel = mItemModel;
        java.lang.String itemModelTemplateName = null;
        boolean itemModelSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the name null and selected false, so the row shows no text
                // on the white background.
                if (itemModel != null) {
                    // read itemModel.getTemplateName()
                    itemModelTemplateName = itemModel.getTemplateName();
                }
                if (itemModel != null) {
                    // read itemModel.selected
                    itemModelSelected = itemModel.selected;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelTemplateName);
            // The selected flag picks the colour resource, which getColorFromResource resolves
            // against the row's context and Converters wraps in a drawable. For example, selected
            // true gives c_4d021516, and false or no model gives white.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, itemModelSelected ? com.jaldedex.careconnect.R.color.c_4d021516 : com.jaldedex.careconnect.R.color.white)));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
