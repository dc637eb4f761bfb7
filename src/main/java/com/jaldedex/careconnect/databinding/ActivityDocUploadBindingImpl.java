/*
 * Drives the document-upload screen from two values: the document name shown as the title, and an
 * enable-submit flag. The flag switches the cancel and submit buttons between an active and an
 * inactive look and sets their clickability. Setters mark bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears the bits, resolves colors and drawables only when the
 * flag or a full refresh is pending, then applies them and the title.
 */
package com.jaldedex.careconnect.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaldedex.careconnect.R;

public class ActivityDocUploadBindingImpl extends ActivityDocUploadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are found by id. Slots 0 to 3 hold the root container and the title, submit and
     * cancel texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivFormBack, 4);
        sViewsWithIds.put(R.id.ivFormRefresh, 5);
        sViewsWithIds.put(R.id.llcWebContent, 6);
    }

    /**
     * Bit 0x1 is the document name, 0x2 the enable flag and 0x4 a full refresh. The initial -1
     * keeps hasPendingBindings true until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    public ActivityDocUploadBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the bindings array for indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDocUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In slot terms, index 1 is the title, 2 is submit and 3 is cancel. These must line up
        // with the superclass's parameter order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayoutCompat) bindings[0]
                , (LinearLayoutCompat) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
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
                // 0x4 is part of both masks, so it refreshes the title and both buttons.
                mDirtyFlags = 0x4L;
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
        // Any id other than 7 or 10 returns false and changes nothing.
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

    @Override
    public void setDocName(@Nullable String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setEnableSubmit(@Nullable Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        // 0x2 triggers the color and clickability work but not the title update.
        synchronized(this) {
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
        // The copy and reset share one lock, so a setter that runs during the pass marks a bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String docName = mDocName;
        Boolean enableSubmit = mEnableSubmit;
        Drawable cancelBackground = null;
        int submitTintColor = 0;
        int cancelTextColor = 0;
        boolean enableSubmitValue = false;
        // The OR mask 0x6 fires on the enable flag or a full refresh, and the AND mask 0x5 fires
        // on the document name or a full refresh.
        long dirtyFlagsOrMask = 0x6L;
        long dirtyFlagsAndMask = 0x5L;

        if ((dirtyFlags & dirtyFlagsOrMask) != 0) {
            // A null flag unboxes to false, so an unset value shows the inactive look.
            enableSubmitValue = ViewDataBinding.safeUnbox(enableSubmit);
            // mark which branch of each conditional resource was taken
            if(enableSubmitValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }

            // Example: if the flag is true, cancel gets color11 text, the stroke_gray_border_4
            // background and becomes clickable, and submit gets the color_theme tint. If false,
            // cancel gets white text and corner_1a000000_4, and submit gets the c_1a000000 tint.
            cancelTextColor = enableSubmitValue ? getColorFromResource(tvFormCancel, R.color.color11) : getColorFromResource(tvFormCancel, R.color.white);
            cancelBackground = enableSubmitValue ? AppCompatResources.getDrawable(tvFormCancel.getContext(), R.drawable.stroke_gray_border_4) : AppCompatResources.getDrawable(tvFormCancel.getContext(), R.drawable.corner_1a000000_4);
            submitTintColor = enableSubmitValue ? getColorFromResource(tvFormSubmit, R.color.color_theme) : getColorFromResource(tvFormSubmit, R.color.c_1a000000);
        }
        if ((dirtyFlags & dirtyFlagsOrMask) != 0) {
            ViewBindingAdapter.setBackground(this.tvFormCancel, cancelBackground);
            // Both buttons share the same clickability, taken from the flag.
            this.tvFormCancel.setClickable(enableSubmitValue);
            this.tvFormCancel.setTextColor(cancelTextColor);
            this.tvFormSubmit.setClickable(enableSubmitValue);
            // setBackgroundTintList exists only from API level 21, so older devices keep submit's
            // existing background untouched.
            if (getBuildSdkInt() >= 21) {
                this.tvFormSubmit.setBackgroundTintList(Converters.convertColorToColorStateList(submitTintColor));
            }
        }
        // Example: flags 0x1 give 0x1 & 0x5 = 1, so only the title changes, and since 0x1 & 0x6 is
        // 0, the buttons are skipped.
        if ((dirtyFlags & dirtyFlagsAndMask) != 0) {
            TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
}
