/*
 * Turns a DocumentAllModel into the look of one document row: name and date texts, which of three
 * action icons shows, unread and past-due markers, and a tinted background when the document is
 * selected. setDocument or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the model once into
 * locals, and writes every bound view whenever either bit was set. The constructor maps the
 * inflated tree into 17 slots, clears the tags and invalidates, so the first pass runs even with
 * no document.
 */
package com.jaldedex.careconnect.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

public class FragmentAllDocBindingImpl extends FragmentAllDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the two document-name text views are found by id. Slots 0 to 14 go to views
        // carrying binding expressions, so these two take slots 15 and 16.
        sViewsWithIds.put(R.id.tvDocumentName, 15);
        sViewsWithIds.put(R.id.tvDocumentName1, 16);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView9;

    public FragmentAllDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: 0 to 14 for the expression views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAllDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The tags existed only so mapBindings could place each view in its slot. They are cleared
        // once the fields hold the views.
        this.ivDocDownload.setTag(null);
        this.ivDocEdit.setTag(null);
        this.ivDocUpload.setTag(null);
        this.llcDocContent.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // This schedules the first pass rather than running it. hasPendingBindings reports true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, separate from the document bit 0x1, so a pass
                // runs even while mDocument is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The constructor leaves the flags at 0x2, so this reports true until executeBindings has
        // run once.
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
        // 8 is the same id setDocument passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false, so the caller knows the variable was not used.
        if (8 == variableId) {
            setDocument((com.jaldedex.careconnect.familyPortal.model.DocumentAllModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocument(@Nullable com.jaldedex.careconnect.familyPortal.model.DocumentAllModel Document) {
        // The field is written before the flag is set, so the pass that the flag triggers reads
        // this model.
        this.mDocument = Document;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of property 8 at once, before the views are
        // updated by the scheduled pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setDocument that lands during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String documentName = null;
        java.lang.String documentReceviceAndSubmitTime = null;
        java.lang.String documentReceviceDateTime = null;
        java.lang.String documentDueDateTime = null;
        boolean documentMShowUnread = false;
        int documentMnButtonShow = 0;
        boolean documentMShowBoldStyle = false;
        boolean documentMSelected = false;
        boolean documentMIsPastDue = false;
        int documentMUnreadViewVISIBLEViewGONE = 0;
        int documentMShowBoldStyleViewVISIBLEViewGONE = 0;
        int documentMShowBoldStyleViewGONEViewVISIBLE = 0;
        int documentMIsPastDueViewVISIBLEViewGONE = 0;
        int documentMIsPastDueViewGONEViewVISIBLE = 0;
        int colorInt = 0;
        int documentMnButtonShowInt1 = 0;
        int documentMnButtonShowInt2 = 0;
        int documentMnButtonShowInt3 = 0;
        int receviceAndSubmitTimeViewGONEViewVISIBLE = 0;
        int dueDateTimeViewGONEViewVISIBLE = 0;
        int receviceDateTimeViewGONEViewVISIBLE = 0;
        // Read once, so the whole pass uses a single model even if setDocument is called
        // meanwhile.
        com.jaldedex.careconnect.familyPortal.model.DocumentAllModel Document = mDocument;

        // Either bit, 0x1 for a new document or 0x2 for invalidateAll, triggers the full
        // recompute. There is no partial update.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null document every local keeps its default: strings null, flags false,
                // buttonShow 0. That gives a white background, hides all three action icons, every
                // date text, mboundView1, mboundView3 and mboundView4, and shows mboundView6 and
                // mboundView9.
                if (Document != null) {
                    // read Document.Name
                    documentName = Document.Name;
                    // read Document.receviceAndSubmitTime
                    documentReceviceAndSubmitTime = Document.getReceviceAndSubmitTime();
                    // read Document.ShowUnread
                    documentMShowUnread = Document.getShowUnread();
                    // read Document.ButtonShow
                    documentMnButtonShow = Document.getButtonShow();
                    // read Document.isPastDue
                    documentMIsPastDue = Document.getIsPastDue();
                    // read Document.ShowBoldStyle
                    documentMShowBoldStyle = Document.getShowBoldStyle();
                    // read Document.selected
                    documentMSelected = Document.selected;
                    // read Document.receviceDateTime
                    documentReceviceDateTime = Document.getReceviceDateTime();
                    // read Document.DueDateTime
                    documentDueDateTime = Document.getDueDateTime();
                }
            // The bits OR-ed in from here on only mark, in the local copy, which branch was taken.
            // They lie above 0x3 and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMShowUnread) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMShowBoldStyle) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMIsPastDue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
            }


            //         is Document.ShowUnread ? View.VISIBLE : View.GONE
            documentMUnreadViewVISIBLEViewGONE = ((documentMShowUnread) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


            //         is Document.buttonShow == 2
            boolean documentMnButtonShowInt22 = (documentMnButtonShow) == (2);
            //         is Document.buttonShow == 3
            boolean documentMnButtonShowInt33 = (documentMnButtonShow) == (3);
            //         is Document.buttonShow == 1
            boolean documentMnButtonShowInt11 = (documentMnButtonShow) == (1);
            // check if(TextUtils.isEmpty(Document.receviceAndSubmitTime)) {
            boolean receviceAndSubmitTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceAndSubmitTime);
            // check if(Document.ShowBoldStyle) {} else {}
            documentMShowBoldStyleViewGONEViewVISIBLE = ((documentMShowBoldStyle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // The bold flag picks exactly one of two containers. True shows mboundView1 and hides
            // mboundView9; false does the reverse.
            documentMShowBoldStyleViewVISIBLEViewGONE = ((documentMShowBoldStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // check if(Document.selected) {} else {}
            if (documentMSelected) {
                // getColorFromResource resolves the color through llcDocContent's context. A
                // selected row gets c_4d021516; any other row gets white.
                colorInt = getColorFromResource(llcDocContent, com.jaldedex.careconnect.R.color.c_4d021516);
            }
            else {
                colorInt = getColorFromResource(llcDocContent, com.jaldedex.careconnect.R.color.white);
            }
            // check if(Document.isPastDue ) {} else {}
            documentMIsPastDueViewGONEViewVISIBLE = ((documentMIsPastDue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Past due swaps two containers the same way. True shows mboundView4 and hides
            // mboundView6; false does the reverse.
            documentMIsPastDueViewVISIBLEViewGONE = ((documentMIsPastDue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // check if(TextUtils.isEmpty(Document.DueDateTime)) {
            boolean dueDateTimeEmpty = android.text.TextUtils.isEmpty(documentDueDateTime);
            // check if(TextUtils.isEmpty(Document.receviceDateTime)) {
            boolean receviceDateTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceDateTime);
            // buttonShow picks at most one action icon: 1 shows ivDocEdit, 2 ivDocUpload, 3
            // ivDocDownload. For example, 3 leaves edit and upload GONE, while 0 or any other
            // value hides all three.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMnButtonShowInt22) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMnButtonShowInt33) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentMnButtonShowInt11) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(receviceAndSubmitTimeEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dueDateTimeEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(receviceDateTimeEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


            //         is Document.buttonShow == 2 ? View.VISIBLE : View.GONE
            documentMnButtonShowInt2 = ((documentMnButtonShowInt22) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            //         is Document.buttonShow == 3 ? View.VISIBLE : View.GONE
            documentMnButtonShowInt3 = ((documentMnButtonShowInt33) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            //         is Document.buttonShow == 1 ? View.VISIBLE : View.GONE
            documentMnButtonShowInt1 = ((documentMnButtonShowInt11) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            //         is TextUtils.isEmpty(Document.DueDateTime) ? View.GONE : View.VISIBLE
            dueDateTimeViewGONEViewVISIBLE = ((dueDateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            //         is TextUtils.isEmpty(Document.receviceDateTime) ? View.GONE : View.VISIBLE
            receviceDateTimeViewGONEViewVISIBLE = ((receviceDateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            //         is TextUtils.isEmpty(Document.receviceAndSubmitTime) ? View.GONE : View.VISIBLE
            receviceAndSubmitTimeViewGONEViewVISIBLE = ((receviceAndSubmitTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Uses the same test as the compute block, so views are written only with locals just
        // computed from the current model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivDocDownload.setVisibility(documentMnButtonShowInt3);
            this.ivDocEdit.setVisibility(documentMnButtonShowInt1);
            this.ivDocUpload.setVisibility(documentMnButtonShowInt2);
            // The resolved color int is wrapped in a ColorDrawable and set as the row container's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llcDocContent, androidx.databinding.adapters.Converters.convertColorToDrawable(colorInt));
            this.mboundView1.setVisibility(documentMShowBoldStyleViewVISIBLEViewGONE);
            // mboundView10 shows receviceAndSubmitTime and is GONE whenever that string is null or
            // zero length.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, documentReceviceAndSubmitTime);
            this.mboundView10.setVisibility(receviceAndSubmitTimeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, documentReceviceDateTime);
            this.mboundView11.setVisibility(receviceDateTimeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, documentName);
            this.mboundView3.setVisibility(documentMUnreadViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(documentMIsPastDueViewVISIBLEViewGONE);
            // The due date feeds both mboundView5 and mboundView7 with one shared visibility. The
            // receive date likewise feeds mboundView8 and mboundView11.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, documentDueDateTime);
            this.mboundView5.setVisibility(dueDateTimeViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(documentMIsPastDueViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, documentDueDateTime);
            this.mboundView7.setVisibility(dueDateTimeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, documentReceviceDateTime);
            this.mboundView8.setVisibility(receviceDateTimeViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(documentMShowBoldStyleViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change can
        // ever ask for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): document
        flag 1 (0x2L): null
    flag mapping end*/
}
