/*
 * Locates the layout's views once, records which bindable values changed in a bit mask, and on
 * each binding pass recomputes only the views that depend on those bits. A change to enableSubmit
 * restyles the cancel and submit buttons (background, text color, tint and clickability); a change
 * to docName rewrites the title text. The setters and invalidateAll set bits under the instance
 * lock and request a rebind. executeBindings snapshots and clears the mask under the same lock,
 * then applies the changes outside it.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ActivityDcoReceiveEditBindingImpl extends ActivityDcoReceiveEditBinding {

    /**
     * Null because the layout includes no other bindable layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 4 to 10; slots 0 to 3 carry
        // binding expressions and are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFormBack, 4);
        sViewsWithIds.put(R.id.tvForm, 5);
        sViewsWithIds.put(R.id.tvForm1, 6);
        sViewsWithIds.put(R.id.llcIcons, 7);
        sViewsWithIds.put(R.id.IvDocumentBasicInfo, 8);
        sViewsWithIds.put(R.id.ivFormMore, 9);
        sViewsWithIds.put(R.id.llcWebContent, 10);
    }

    public ActivityDcoReceiveEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one per view slot listed here plus the root and the three tagged
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDcoReceiveEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed to find these views during mapping; clearing them leaves each
        // view's tag free for other use.
        this.llcContent.setTag(null);
        this.tvFormCancel.setTag(null);
        this.tvFormSubmit.setTag(null);
        this.tvFormTitle.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Forces the first binding pass to apply every expression, even though no variable has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks checked in executeBindings (0x5 and 0x6), so a full
                // invalidation runs both the button block and the title block.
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
        // 10 and 7 are the binding ids of enableSubmit and docName; any other id returns false,
        // and a value of the wrong type throws ClassCastException at the cast.
        if (10 == variableId) {
            setEnableSubmit((Boolean) variable);
        }
        else if (7 == variableId) {
            setDocName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so a binding pass that sees the bit also
     * sees the value. notifyPropertyChanged(10) informs property listeners separately from the
     * view rebind.
     */
    public void setEnableSubmit(@Nullable Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setDocName(@Nullable String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a setter called during this pass sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enableSubmit = mEnableSubmit;
        java.lang.String docName = mDocName;
        // Stays false when enableSubmit is null, so null disables both buttons.
        boolean enableSubmitBoolean = false;
        int enableSubmittvFormCancelDrawableCookColor1ColorTpvFormCanceltvFormCancelAndroidColorWhiteCookColor11tvFormSubmitColorColorThemeCookColor1a000000 = 0;
        android.graphics.drawable.Drawable enableSubmittvFormCancelDrawableCookDrawablestrokegrayborder4Cookdrawablecorner1a0000004 = null;
        int enableSubmittvFormCancelAndroidColorWhitetvFormCancelColorColor11 = 0;

        // 0x5 combines the enableSubmit bit (0x1) with the invalidate-all bit (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (enableSubmit != null) {
                    // read EnableSubmit
                    enableSubmitBoolean = enableSubmit;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(enableSubmitBoolean) {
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


                // read EnableSubmit ? @color/color_theme : @color/c_1a000000
                enableSubmittvFormCancelDrawableCookColor1ColorTpvFormCanceltvFormCancelAndroidColorWhiteCookColor11tvFormSubmitColorColorThemeCookColor1a000000 = ((enableSubmitBoolean) ? (getColorFromResource(tvFormSubmit, R.color.color_theme)) : (getColorFromResource(tvFormSubmit, R.color.c_1a000000)));
                // read EnableSubmit ? @drawable/stroke_gray_border_4 : @drawable/corner_1a000000_4
            enableSubmittvFormCancelDrawableCookDrawablestrokegrayborder4Cookdrawablecorner1a0000004 = androidx.appcompat.content.res.AppCompatResources.getDrawable(tvFormCancel.getContext(), enableSubmitBoolean ? R.drawable.stroke_gray_border_4 : R.drawable.corner_1a000000_4);
                // read EnableSubmit ? @color/color11 : @color/white
                enableSubmittvFormCancelAndroidColorWhitetvFormCancelColorColor11 = ((enableSubmitBoolean) ? (getColorFromResource(tvFormCancel, R.color.color11)) : (getColorFromResource(tvFormCancel, R.color.white)));
        }
        // For example, true gives cancel the stroke_gray_border_4 background with color11 text and
        // a color_theme tint on submit. False gives cancel corner_1a000000_4 with white text,
        // gives submit a c_1a000000 tint, and makes neither button clickable.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFormCancel, enableSubmittvFormCancelDrawableCookDrawablestrokegrayborder4Cookdrawablecorner1a0000004);
            this.tvFormCancel.setClickable(enableSubmitBoolean);
            this.tvFormCancel.setTextColor(enableSubmittvFormCancelAndroidColorWhitetvFormCancelColorColor11);
            this.tvFormSubmit.setClickable(enableSubmitBoolean);
            // Background tint lists exist on View only from API 21, so older devices keep submit's
            // layout background.
            if (getBuildSdkInt() >= 21) {
                this.tvFormSubmit.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(enableSubmittvFormCancelDrawableCookColor1ColorTpvFormCanceltvFormCancelAndroidColorWhiteCookColor11tvFormSubmitColorColorThemeCookColor1a000000));
            }
        }
        // 0x6 combines the docName bit (0x2) with the invalidate-all bit, so title text is
        // rewritten only when the name changes or on a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
    // dirty flags: 0x1 EnableSubmit, 0x2 DocName, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
