/*
 * Implements the document-edit binding. setDocName and setEnableSubmit store their values, set
 * dirty bits 0x1 and 0x2, and request a rebind, while invalidateAll sets 0x4. executeBindings
 * copies and clears the flags, applies the title when 0x1 or 0x4 is set, and restyles the cancel
 * and submit buttons when 0x2 or 0x4 is set. Changing one variable therefore leaves the other
 * variable's views alone.
 */
package com.jaldedex.careconnect.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaldedex.careconnect.R;

public class ActivityDocReceiveEditsBindingImpl extends ActivityDocReceiveEditsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are views found by id; slots 0 to 3 are the bound views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.ivFormBack, 4);
        sViewsWithIds.put(R.id.tvForm1, 5);
        sViewsWithIds.put(R.id.llcIcons, 6);
        sViewsWithIds.put(R.id.IvDocumentBasicInfo, 7);
        sViewsWithIds.put(R.id.ivFormMore, 8);
        sViewsWithIds.put(R.id.llcWebContent, 9);
    }

    public ActivityDocReceiveEditsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDocReceiveEditsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root view, becomes llcContent; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[5]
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
                // 0x4 falls inside both masks 0x6 and 0x5, so one bit forces both the title and
                // the button updates.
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
        // Id 7 routes to setDocName and id 10 to setEnableSubmit; any other id returns false.
        if (7 == variableId) {
            setDocName((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setEnableSubmit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocName(@Nullable java.lang.String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            // Bit 0x1 only selects the title update through mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEnableSubmit(@Nullable java.lang.Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            // Bit 0x2 only selects the button restyle through mask 0x6.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setter called mid-pass sets new bits and
            // triggers a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String docName = mDocName;
        Drawable tvFormCancelBackground = null;
        java.lang.Boolean enableSubmit = mEnableSubmit;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSubmit = false;
        int tvFormCancelTextColor = 0;
        int tvFormSubmitTint = 0;

        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset flag gives the disabled
                // styling.
                androidxDatabindingViewDataBindingSafeUnboxEnableSubmit = ViewDataBinding.safeUnbox(enableSubmit);
            // Records the chosen branch as bits on the local copy; the values used below come from
            // the ternaries, not from these bits.
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnableSubmit) {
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
            // enabled: outlined cancel button and theme-tinted submit; disabled: greyed out
            tvFormCancelTextColor = getColorFromResource(tvFormCancel, androidxDatabindingViewDataBindingSafeUnboxEnableSubmit ? R.color.color11 : R.color.white);
            tvFormCancelBackground = AppCompatResources.getDrawable(tvFormCancel.getContext(), androidxDatabindingViewDataBindingSafeUnboxEnableSubmit ? R.drawable.stroke_gray_border_4 : R.drawable.corner_1a000000_4);
            // Example: true picks color11 text, the stroke_gray_border_4 background and the
            // color_theme tint; false or null picks white text, the corner_1a000000_4 background
            // and the c_1a000000 tint.
            tvFormSubmitTint = getColorFromResource(tvFormSubmit, androidxDatabindingViewDataBindingSafeUnboxEnableSubmit ? R.color.color_theme : R.color.c_1a000000);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.tvFormCancel, tvFormCancelBackground);
            // Both buttons' clickability follows the same flag, so in the disabled state taps on
            // either button are ignored.
            this.tvFormCancel.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableSubmit);
            this.tvFormCancel.setTextColor(tvFormCancelTextColor);
            this.tvFormSubmit.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnableSubmit);
            // setBackgroundTintList exists only from API 21, so on older builds the submit tint is
            // skipped while clickability still changes.
            if (getBuildSdkInt() >= 21) {
                this.tvFormSubmit.setBackgroundTintList(Converters.convertColorToColorStateList(tvFormSubmitTint));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null docName is passed as is; this runs for bit 0x1 or the invalidateAll bit.
            TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
