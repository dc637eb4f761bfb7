/*
 * Implements the edit-document-forms binding. docName sets the title text, and the enableSubmit
 * flag controls both buttons' clickability, the cancel button's background and text colour, and
 * the submit button's background tint. Setters mark bit 0x1 or 0x2 in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits, resolves colours and drawables against the
 * views' contexts, and writes only the affected views. Bit 0x4 from invalidateAll is included in
 * each mask, so the first pass writes everything.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ActivityEditDocFormsBindingImpl extends ActivityEditDocFormsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views found by id; slots 0 to 3 are the root and the three text views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.ivFormBack, 4);
        sViewsWithIds.put(R.id.ivFormRefresh, 5);
        sViewsWithIds.put(R.id.llcWebContent, 6);
    }

    public ActivityEditDocFormsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the three id-mapped views plus slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEditDocFormsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: tvFormSubmit is slot 2 and tvFormTitle is slot
        // 1. Changing either the indices or the argument order without the other mismatches the
        // casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.llcContent.setTag(null);
        this.tvFormCancel.setTag(null);
        this.tvFormSubmit.setTag(null);
        this.tvFormTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views bit, tested by both masks 0x6 and 0x5.
                mDirtyFlags = 0x4L;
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
        // Ids 7 and 10 route to setDocName and setEnableSubmit; any other id returns false without
        // changing state.
        if (7 == variableId) {
            setDocName((String) variable);
        }
        else if (10 == variableId) {
            setEnableSubmit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocName(@Nullable String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            // Bit 0x1 reaches only the title write (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEnableSubmit(@Nullable Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            // Bit 0x2 reaches only the button-state block (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen inside the lock, so a setter running during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String docName = mDocName;
        java.lang.Boolean enableSubmit = mEnableSubmit;

        int locenableSubmitInt1color11Int1white = 0;
        android.graphics.drawable.Drawable enableSubmitTvFormCancelAndroidDrawableCornerTKtDrawableStrokeGrayBorderTKtDrawableJavaLangObjectTvFormCancelGetContextAndroidDrawableCornerInt1a000000 = null;
        boolean enableSubmit1 = false;
        int enableSubmittvFormSubmitInt1c1a000000tvFormSubmitInt1colorcolorTheme = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(enableSubmit)
                enableSubmit1 = androidx.databinding.ViewDataBinding.safeUnbox(enableSubmit);
                // The higher bits set below change only this local copy; no later mask reads them.
                if((dirtyFlags & 0x6L) != 0) {
                    if(enableSubmit1) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // With enableSubmit true, cancel gets color11 text on stroke_gray_border_4 and
                // submit is tinted color_theme. False or null (safeUnbox gives false) gives white
                // text on corner_1a000000_4 and a c_1a000000 tint.
                if (enableSubmit1) {
                    locenableSubmitInt1color11Int1white = ViewDataBinding.getColorFromResource(tvFormCancel, R.color.color11);
                }
                else {
                    locenableSubmitInt1color11Int1white = ViewDataBinding.getColorFromResource(tvFormCancel, R.color.white);
                }
                if (enableSubmit1) {
                    enableSubmitTvFormCancelAndroidDrawableCornerTKtDrawableStrokeGrayBorderTKtDrawableJavaLangObjectTvFormCancelGetContextAndroidDrawableCornerInt1a000000 = AppCompatResources.getDrawable(tvFormCancel.getContext(), R.drawable.stroke_gray_border_4);
                } else {
                    enableSubmitTvFormCancelAndroidDrawableCornerTKtDrawableStrokeGrayBorderTKtDrawableJavaLangObjectTvFormCancelGetContextAndroidDrawableCornerInt1a000000 = AppCompatResources.getDrawable(tvFormCancel.getContext(), R.drawable.corner_1a000000_4);
                }
                if (enableSubmit1) {
                    enableSubmittvFormSubmitInt1c1a000000tvFormSubmitInt1colorcolorTheme = ViewDataBinding.getColorFromResource(tvFormSubmit, R.color.color_theme);
                } else {
                    enableSubmittvFormSubmitInt1c1a000000tvFormSubmitInt1colorcolorTheme = ViewDataBinding.getColorFromResource(tvFormSubmit, R.color.c_1a000000);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons share one clickable flag, so when submit is disabled cancel cannot be
            // clicked either.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFormCancel, enableSubmitTvFormCancelAndroidDrawableCornerTKtDrawableStrokeGrayBorderTKtDrawableJavaLangObjectTvFormCancelGetContextAndroidDrawableCornerInt1a000000);
            this.tvFormCancel.setClickable(enableSubmit1);
            this.tvFormCancel.setTextColor(locenableSubmitInt1color11Int1white);
            this.tvFormSubmit.setClickable(enableSubmit1);
            // setBackgroundTintList exists from API 21; on older builds only the submit tint is
            // skipped, and the other writes still happen.
            if(getBuildSdkInt() >= 21) {
                this.tvFormSubmit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(enableSubmittvFormSubmitInt1c1a000000tvFormSubmitInt1colorcolorTheme));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Example: setDocName with any string marks 0x1; since 0x1 & 0x6 is 0, button state is
            // untouched and only the title text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
