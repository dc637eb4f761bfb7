/*
 * Maps a DocumentSubmitModel onto a row whose root container is tinted when the document is
 * selected. Its two text views show the receive-and-submit time and the receive time, each hidden
 * when its string is empty. setDocument or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, reads the model into locals, and
 * writes the root background and both texts. The download icon and name text are only handed to
 * the parent class, and no expression here touches them.
 */
package com.jaldedex.careconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class FragmentDocumentSubmitBindingImpl extends FragmentDocumentSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDocumentName1, 3);
        // These two views take slots 3 and 4 after the three tagged views in slots 0 to 2, which
        // is why mapBindings is given 5.
        sViewsWithIds.put(R.id.ivDocDownload, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentDocumentSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass even with no document. 0x1 is the bit setDocument sets.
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
        // Only id 8 is handled. Any other id returns false and changes nothing.
        if (8 == variableId) {
            setDocument((com.jaldedex.careconnect.both.model.DocumentSubmitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocument(@Nullable com.jaldedex.careconnect.both.model.DocumentSubmitModel Document) {
        // The model is stored before the flag is set, so the scheduled pass reads it.
        this.mDocument = Document;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock makes a setDocument during this pass
            // schedule its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String documentReceviceDateTime = null;
        int colorInt = 0;
        java.lang.String documentReceviceAndSubmitTime = null;
        boolean documentMSelected = false;
        int documentMReceviceAndSubmitTimeViewVISIBLEViewGONE = 0;
        com.jaldedex.careconnect.both.model.DocumentSubmitModel Document = mDocument;
        int documentMReceviceDateTimeViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null document both strings stay null and selected stays false. The
                // background is then white and both text views are GONE.
                if (Document != null) {
                    // read Document.receviceAndSubmitTime
                    documentReceviceAndSubmitTime = Document.getReceviceAndSubmitTime();
                    // read Document.selected
                    documentMSelected = Document.selected;
                    // read Document.receviceDateTime
                    documentReceviceDateTime = Document.getReceviceDateTime();
                }
            // A selected document gives the root the c_4d021516 color and any other gets white,
            // both resolved through mboundView0's context. The branch bits set here stay in the
            // local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMSelected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            //         is Document.selected ? @color/c_4d021516 : @color/white
            colorInt = ((documentMSelected) ? (getColorFromResource(mboundView0, com.jaldedex.careconnect.R.color.c_4d021516)) : (getColorFromResource(mboundView0, com.jaldedex.careconnect.R.color.white)));
            // check if(TextUtils.isEmpty(Document.receviceAndSubmitTime)) {
            boolean receviceAndSubmitTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceAndSubmitTime);
            // check if(TextUtils.isEmpty(Document.receviceDateTime)) {
            boolean receviceDateTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceDateTime);
            // isEmpty is true for null or zero length. For example, an empty receviceAndSubmitTime
            // with a set receviceDateTime leaves mboundView1 GONE and mboundView2 VISIBLE with
            // that time.
            if((dirtyFlags & 0x3L) != 0) {
                if(receviceAndSubmitTimeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Whatever their names suggest, both visibility locals below hold GONE for an empty
            // string and VISIBLE otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(receviceDateTimeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            //         is TextUtils.isEmpty(Document.receviceAndSubmitTime) ? View.GONE : View.VISIBLE
            documentMReceviceAndSubmitTimeViewVISIBLEViewGONE = ((receviceAndSubmitTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            //         is TextUtils.isEmpty(Document.receviceDateTime) ? View.GONE : View.VISIBLE
            documentMReceviceDateTimeViewVISIBLEViewGONE = ((receviceDateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Same test as the compute block, so the views only ever receive values computed in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The color int becomes a ColorDrawable set as the root container's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, documentReceviceAndSubmitTime);
            this.mboundView1.setVisibility(documentMReceviceAndSubmitTimeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, documentReceviceDateTime);
            this.mboundView2.setVisibility(documentMReceviceDateTimeViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): document
        flag 1 (0x2L): null
    flag mapping end*/
}
