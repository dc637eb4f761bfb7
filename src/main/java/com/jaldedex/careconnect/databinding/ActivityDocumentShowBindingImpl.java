/*
 * Binds the document-viewing screen's views to five variables: two Boolean flags that control
 * visibility and three strings shown as text. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies listeners and requests a rebind. executeBindings later takes a copy of
 * those bits, clears them, and writes only the views whose bits (or the invalidate-all bit 0x20)
 * are set. The constructor maps the inflated hierarchy into a 14-slot array, hands fixed slots to
 * the parent binding and keeps three views for itself. It ends with invalidateAll so the first
 * pass writes every view.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class ActivityDocumentShowBindingImpl extends ActivityDocumentShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry no binding expression to slots 6 to 13 by id; slots 0 to 5 hold
        // the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivFormBack, 6);
        sViewsWithIds.put(R.id.llcIcons, 7);
        sViewsWithIds.put(R.id.ivDocumentBasicInfo, 8);
        sViewsWithIds.put(R.id.ivFormDownload, 9);
        sViewsWithIds.put(R.id.tvForm, 10);
        sViewsWithIds.put(R.id.tvForm1, 11);
        sViewsWithIds.put(R.id.viewSplit, 12);
        sViewsWithIds.put(R.id.tvFormUpload, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;

    public ActivityDocumentShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the eight id-mapped views plus slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityDocumentShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // Arguments follow the parent constructor's parameter order, not slot order; for example,
        // slot 8 (ivDocumentBasicInfo) is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            );
        // Once slots 0 to 5 are captured in the array, their view tags are cleared; the root is
        // then tagged through setRootTag.
        this.llcContent.setTag(null);
        this.llcWebContent.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFormTitle.setTag(null);
        setRootTag(root);
        // Marks the invalidate-all bit so the first executeBindings pass writes every bound view,
        // whatever the variables hold.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings (0x21, 0x22, 0x24, 0x28,
                // 0x30) includes 0x20, so this single bit forces all writes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked bits that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setShowFormButton((Boolean) variable);
        }
        else if (24 == variableId) {
            setShowEmptyDoc((Boolean) variable);
        }
        else if (3 == variableId) {
            setAgencyName((String) variable);
        }
        else if (7 == variableId) {
            setDocName((String) variable);
        }
        else if (9 == variableId) {
            setEmptyDocDesc((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Uses bit 0x1; the other setters use 0x2, 0x4, 0x8 and 0x10 in the same store, mark, notify,
     * rebind order. Because of that order the field is written before the rebind can read it.
     */
    public void setShowFormButton(@Nullable Boolean ShowFormButton) {
        this.mShowFormButton = ShowFormButton;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setShowEmptyDoc(@Nullable Boolean ShowEmptyDoc) {
        this.mShowEmptyDoc = ShowEmptyDoc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setAgencyName(@Nullable String AgencyName) {
        this.mAgencyName = AgencyName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setDocName(@Nullable String DocName) {
        this.mDocName = DocName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setEmptyDocDesc(@Nullable String EmptyDocDesc) {
        this.mEmptyDocDesc = EmptyDocDesc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a setter that runs during this pass marks
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showFormButton = mShowFormButton;
        java.lang.Boolean showEmptyDoc = mShowEmptyDoc;
        java.lang.String agencyName = mAgencyName;
        java.lang.String docName = mDocName;
        java.lang.String emptyDocDesc = mEmptyDocDesc;

        int locbooleanViewVISIBLEViewGONE = 0;
        int booleanShowFormButtonViewVISIBLEViewGONE = 0;
        int booleanShowEmptyDocViewGONEViewVISIBLE = 0;
        boolean booleanShowFormButton = false;
        boolean booleanShowEmptyDoc = false;

        // Runs when showFormButton changed or on invalidateAll. safeUnbox turns null into false,
        // so a null flag hides mboundView5 with GONE.
        if ((dirtyFlags & 0x21L) != 0) {



                booleanShowFormButton = androidx.databinding.ViewDataBinding.safeUnbox(showFormButton);
                if((dirtyFlags & 0x21L) != 0) {
                    if(booleanShowFormButton) {
                            // These higher bits change only the local copy; every later mask tests
                            // bits 0x1 to 0x20 only.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(showFormButton)
            booleanShowFormButtonViewVISIBLEViewGONE = ((booleanShowFormButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x22L) != 0) {



                booleanShowEmptyDoc = androidx.databinding.ViewDataBinding.safeUnbox(showEmptyDoc);
                if((dirtyFlags & 0x22L) != 0) {
                    if(booleanShowEmptyDoc) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // The empty-doc flag drives two opposite visibilities. True shows mboundView4 (the
                // description) and hides llcWebContent; false or null does the reverse.
                locbooleanViewVISIBLEViewGONE = ((booleanShowEmptyDoc) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(showEmptyDoc)
            booleanShowEmptyDocViewGONEViewVISIBLE = ((booleanShowEmptyDoc) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.llcWebContent.setVisibility(booleanShowEmptyDocViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(locbooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Under mask 0x24, agencyName is written to mboundView2 when it changed or everything
            // was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, agencyName);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, emptyDocDesc);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Example: setShowFormButton(true) leaves the dirty bits at 0x1; since 0x1 & 0x21 is
            // nonzero, mboundView5 becomes VISIBLE while no text view is rewritten.
            this.mboundView5.setVisibility(booleanShowFormButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFormTitle, docName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
