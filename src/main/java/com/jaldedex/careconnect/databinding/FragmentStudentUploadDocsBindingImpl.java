/*
 * Pushes a DocumentSubmitModel into the upload-docs layout. The root's background follows
 * document.selected, and two TextViews show getReceviceAndSubmitTime() and getReceviceDateTime1(),
 * each set to View.GONE when its string is null or empty. setDocument stores the model, sets dirty
 * bit 0x1 and requests a rebind; invalidateAll sets the bits to 0x2 and does the same.
 * executeBindings later takes and clears the bits under the object lock, reads the model once, and
 * writes every bound view when either bit is set. mDirtyFlags is the state shared between the
 * setters and the binding pass.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.model.DocumentSubmitModel;

public class FragmentStudentUploadDocsBindingImpl extends FragmentStudentUploadDocsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expression to their slots in the bindings array:
        // tvDocumentName1 at 3 and ivDocDownload at 4. Slots 0 to 2 hold the root and the two
        // bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDocumentName1, 3);
        sViewsWithIds.put(R.id.ivDocDownload, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentStudentUploadDocsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot for each index 0 to 4 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStudentUploadDocsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, so changes inside the model are not watched. Only a
        // new setDocument call or invalidateAll refreshes the views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first pass,
        // so the views are filled even if setDocument is never called. With a null model the texts
        // are set to null, both TextViews become GONE and the background is white.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x2 alone is enough to force the full pass,
                // because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction, only 0x1 and 0x2 are written to the field. The higher bits exist
            // only on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setDocument passes to notifyPropertyChanged. Any other id returns
        // false, which tells the caller that this layout has no such variable.
        if (8 == variableId) {
            setDocument((DocumentSubmitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDocument(@Nullable DocumentSubmitModel Document) {
        this.mDocument = Document;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll. Both bits fall under the 0x3 mask, so
            // either one triggers the same full pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 8, then schedules the rebind; the views are not
        // updated inside this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no fields are observed (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and resets the bits in one locked step. A setDocument call that runs
            // during this pass then sets a fresh bit and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTime = null;
        boolean documentSelected = false;
        // Reads the model once into a local, so every view in this pass uses the same model even
        // if mDocument is replaced meanwhile.
        com.jaldedex.careconnect.both.model.DocumentSubmitModel document = mDocument;
        java.lang.String documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1 = null;
        android.graphics.drawable.ColorDrawable androidx_databinding_adaptersConvertersConvertColorToDrawableSelectedMboundView0AndroidColorWhiteAndroidColorC_4d021516 = null;
        boolean documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1Boolean = false;
        boolean documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTimeBoolean = false;
        int documentReceviceDateTime1Visibility = 0;
        int documentReceviceAndSubmitTimeVisibility = 0;

        // 0x3 covers the document bit and the invalidate bit; when neither is set, nothing is
        // recomputed or written.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves the defaults in place: selected is false and both strings are
            // null.
            if (document != null) {
                // read document.selected
                documentSelected = document.selected;
                // read document.getReceviceDateTime1()
                documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1 = document.getReceviceDateTime1();
                // read document.getReceviceAndSubmitTime()
                documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTime = document.getReceviceAndSubmitTime();
            }
            if((dirtyFlags & 0x3L) != 0) {
                // When selected is true the code picks R.color.c_4d021516, otherwise
                // R.color.white. That color int is then wrapped in a ColorDrawable for the root's
                // background.
                if(documentSelected) {
                        // These bits record which branch was taken, on the local copy only;
                        // nothing in this method reads them again.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.adapters.Converters.convertColorToDrawable(documentSelected ? @color/c_4d021516 : @color/white)
                androidx_databinding_adaptersConvertersConvertColorToDrawableSelectedMboundView0AndroidColorWhiteAndroidColorC_4d021516 = androidx.databinding.adapters.Converters.convertColorToDrawable(documentSelected ? getColorFromResource(mboundView0, R.color.c_4d021516) : getColorFromResource(mboundView0, R.color.white));
            // read android.text.TextUtils.isEmpty(document.getReceviceDateTime1())
            documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1Boolean = android.text.TextUtils.isEmpty(documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1);
            // read android.text.TextUtils.isEmpty(document.getReceviceAndSubmitTime())
            documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTimeBoolean = android.text.TextUtils.isEmpty(documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTime);
            if((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty is true for null as well as "". For example,
                // getReceviceDateTime1() returning "" sets bit 0x80 and gives mboundView2 GONE,
                // which removes it from the layout instead of showing a blank line.
                if(documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1Boolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // The same rule applies to getReceviceAndSubmitTime(): an empty or null value sets
                // bit 0x8 and hides mboundView1, while any other text sets bit 0x4 and shows it.
                if(documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTimeBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.text.TextUtils.isEmpty(document.getReceviceDateTime1()) ? View.GONE : View.VISIBLE
                documentReceviceDateTime1Visibility = documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
                // read android.text.TextUtils.isEmpty(document.getReceviceAndSubmitTime()) ? View.GONE : View.VISIBLE
                documentReceviceAndSubmitTimeVisibility = documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTimeBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only after all values are computed. mboundView1 receives the
            // submit-time text and mboundView2 the date-time text, each together with its own
            // visibility.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx_databinding_adaptersConvertersConvertColorToDrawableSelectedMboundView0AndroidColorWhiteAndroidColorC_4d021516);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, documentReceviceAndSubmitTimeJavaLangObjectNullDocumentReceviceAndSubmitTime);
            this.mboundView1.setVisibility(documentReceviceAndSubmitTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, documentReceviceDateTime1JavaLangObjectNullDocumentReceviceDateTime1);
            this.mboundView2.setVisibility(documentReceviceDateTime1Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): document
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(document.getReceviceAndSubmitTime()) ? View.GONE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(document.getReceviceAndSubmitTime()) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): document.selected ? @color/c_4d021516 : @color/white
        flag 5 (0x20L): document.selected ? @color/c_4d021516 : @color/white
        flag 6 (0x40L): TextUtils.isEmpty(document.getReceviceDateTime1()) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(document.getReceviceDateTime1()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
