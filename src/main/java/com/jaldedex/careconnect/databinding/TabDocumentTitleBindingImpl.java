/*
 * Renders one document tab: the title string becomes the TextView text, and the selected flag
 * picks its colours. setTitle and setSelected each store the value, set their own bit in
 * mDirtyFlags under the lock, notify listeners and request a rebind. executeBindings then takes
 * and clears the bits and updates only what changed. Bit 0x1 is the title, 0x2 is selected and 0x4
 * is a full invalidation, so mask 0x5 gates the text and mask 0x6 gates the colours.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class TabDocumentTitleBindingImpl extends TabDocumentTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TabDocumentTitleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings expects one bound view, the root TextView itself at index 0, which becomes
        // tvDocumentTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabDocumentTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.tvDocumentTitle.setTag(null);
        setRootTag(root);
        // The first pass carries only bit 0x4, so both the text and the colours are applied even
        // if neither variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 30 maps to the title and 21 to selected, the same ids each setter passes to
        // notifyPropertyChanged; other ids return false.
        if (30 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            // The cast accepts a Boolean or null; any other type throws ClassCastException.
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field changes ever trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing under the lock means a setter called mid-binding keeps its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.Boolean selected = mSelected;
        int androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorWhiteRootViewTvDocumentTitleColorSegmentBackground = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxed = false;
        int androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorColorThemeColorBlack = 0;

        if ((dirtyFlags & 0x6L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
            androidxDatabindingViewDataBindingSafeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Selected text uses color_theme, otherwise black; the colour is read from the view's
            // resources on each pass that touches selection.
            if(androidxDatabindingViewDataBindingSafeUnboxed) {
                    androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorColorThemeColorBlack = ((getColorFromResource(tvDocumentTitle, R.color.color_theme)));
            }
            else {
                    androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorColorThemeColorBlack = ((getColorFromResource(tvDocumentTitle, R.color.black)));
            }

                // Selected background is white, otherwise segment_background; the int colour is
                // later wrapped as a drawable.
                if (androidxDatabindingViewDataBindingSafeUnboxed) {
                    // read tvDocumentTitle.getColor(@ColorWhite)
                    androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorWhiteRootViewTvDocumentTitleColorSegmentBackground = ((getColorFromResource(tvDocumentTitle, R.color.white)));
                }
                else {
                    // read tvDocumentTitle.getColor(@ColorSegmentBackground)
                    androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorWhiteRootViewTvDocumentTitleColorSegmentBackground = ((getColorFromResource(tvDocumentTitle, R.color.segment_background)));
                }
        }
        // For example, setSelected(true) alone leaves 0x2; 0x2 & 0x6 is non-zero, so the
        // background becomes white and the text color_theme, while the title text is not
        // rewritten.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDocumentTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorWhiteRootViewTvDocumentTitleColorSegmentBackground));
            this.tvDocumentTitle.setTextColor(androidxDatabindingViewDataBindingSafeUnboxedrootViewTvDocumentTitleColorColorThemeColorBlack);
        }
        // setTitle alone leaves 0x1, which passes 0x5 but not 0x6, so only the text changes and
        // the colours keep their last values.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDocumentTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(selected) ? tvDocumentTitle.getColor(@ColorTheme) : tvDocumentTitle.getColor(@ColorBlack)
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(selected) ? tvDocumentTitle.getColor(@ColorTheme) : tvDocumentTitle.getColor(@ColorBlack)
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(selected) ? tvDocumentTitle.getColor(@ColorWhite) : tvDocumentTitle.getColor(@ColorSegmentBackground)
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(selected) ? tvDocumentTitle.getColor(@ColorWhite) : tvDocumentTitle.getColor(@ColorSegmentBackground)
    flag mapping end*/
}
