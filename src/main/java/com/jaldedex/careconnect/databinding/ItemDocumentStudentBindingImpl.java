/*
 * Fills one student-document row from a DocumentAllModel: it sets name and date texts, shows one
 * of three action icons according to buttonShow, switches past-due and bold-style sections, colors
 * the background by selection, and shows one view only when OnlineEdit is false and AvailableOpt
 * is 1. setDocument stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes a snapshot of the flags and clears them, reads the
 * model once, derives every visibility, then writes all the views in one block. The other bits it
 * ORs into its local copy only mark which branch was taken and never reach mDirtyFlags.
 */
package com.jaldedex.careconnect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.DocumentAllModel;

public class ItemDocumentStudentBindingImpl extends ItemDocumentStudentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two name TextViews are found by id and placed at indices 15 and 16 of the bindings
        // array. executeBindings never writes to them, so their content comes from the layout or
        // from callers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDocumentName, 15);
        sViewsWithIds.put(R.id.tvDocumentName1, 16);
    }
    /**
     * The private mboundViewN fields hold the views bound by position, and N is the view's index
     * in the bindings array.
     */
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

    // long field to indicate which bindings are dirty
    private long mDirtyFlags = -1L;

    public ItemDocumentStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: indices 0 to 14 are views found through layout tags, and 15 and 16
        // come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemDocumentStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices do not follow parameter order: download is 12, edit is 14, upload is 13,
        // and the content row is the root at index 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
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
        // The first pass runs with a null document. buttonShow defaults to 0, so all three icons
        // are GONE; the empty dates hide their TextViews; the background is white; mboundView1 and
        // mboundView4 are GONE while mboundView9 and mboundView6 are VISIBLE; and mboundView3 is
        // GONE because AvailableOpt stays 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 8 is accepted, and other ids return false. A non-null value of another
        // type fails the cast.
        if (8 == variableId) {
            setDocument((com.jaldedex.careconnect.familyPortal.model.DocumentAllModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDocument(@Nullable DocumentAllModel Document) {
        this.mDocument = Document;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setDocument call that arrives
        // during the pass sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldedex.careconnect.familyPortal.model.DocumentAllModel document = mDocument;
        java.lang.String documentDueDateTime = null;
        java.lang.String documentReceviceAndSubmitTime = null;
        int documentButtonShow = 0;
        int documentAvailableOpt = 0;
        boolean documentOnlineEdit = false;
        java.lang.String documentReceviceDateTime = null;
        boolean isDocumentReceviceAndSubmitTimeEmpty = false;
        boolean documentIsPastDue = false;
        java.lang.String documentName = null;
        boolean documentSelected = false;
        boolean documentShowBoldStyle = false;
        boolean isDocumentDueDateTimeEmpty = false;
        boolean isDocumentReceviceDateTimeEmpty = false;
        boolean documentButtonShowEQ1 = false;
        boolean documentButtonShowEQ2 = false;
        boolean documentButtonShowEQ3 = false;
        boolean documentAvailableOptNotEQ1 = false;
        boolean documentOnlineEditOrAvailableOptNotEQ1 = false;
        int llcDocContentBackgroundColor = 0;
        int documentShowBoldStyleGoneElseVisible = 0;
        int documentShowBoldStyleVisibleElseGone = 0;
        int documentIsPastDueGoneElseVisible = 0;
        int documentIsPastDueVisibleElseGone = 0;
        int documentButtonShowEQ1VisibleElseGone = 0;
        int documentButtonShowEQ2VisibleElseGone = 0;
        int documentButtonShowEQ3VisibleElseGone = 0;
        int mboundView3VISIBLEGONE = 0;
        int dueDateTimeVISIBLEGONE = 0;
        int receviceDateTimeVISIBLEGONE = 0;
        int mboundView10VISIBLEGONE = 0;

        // All derivation runs only when the document was set or everything was invalidated. Mask
        // 0x3 is tested again in each nested check below, and it is always true inside this block.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null document every local keeps its default: buttonShow 0, strings
                    // null, booleans false. That yields the all-hidden icon state and the white
                    // background.
                    if (document != null) {
                        // read document.buttonShow
                        documentButtonShow = document.getButtonShow();
                        // read document.Name
                        documentName = document.Name;
                        // read document.OnlineEdit
                        documentOnlineEdit = document.OnlineEdit;
                        // read document.ReceviceAndSubmitTime
                        documentReceviceAndSubmitTime = document.getReceviceAndSubmitTime();
                        // read document.ShowBoldStyle
                        documentShowBoldStyle = document.getShowBoldStyle();
                        // read document.selected
                        documentSelected = document.selected;
                        // read document.IsPastDue
                        documentIsPastDue = document.getIsPastDue();
                        // read document.DueDateTime
                        documentDueDateTime = document.getDueDateTime();
                        // read document.ReceviceDateTime
                        documentReceviceDateTime = document.getReceviceDateTime();
                    }
            // OnlineEdit true sets local bit 0x2000 and false sets 0x1000. Only 0x1000 is read
            // later, where it gates the read of AvailableOpt.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentOnlineEdit) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // ShowBoldStyle drives a pair: true shows mboundView1 and hides mboundView9, false
                // does the reverse, so exactly one of them is visible.
                if(documentShowBoldStyle) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            // selected picks R.color.c_4d021516 over R.color.white for the llcDocContent
            // background. Both colors are resolved through getColorFromResource against that view.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentSelected) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // IsPastDue drives a pair the same way: true shows mboundView4 and hides
                // mboundView6, false does the reverse.
                if(documentIsPastDue) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // read document.buttonShow == 3
                documentButtonShowEQ3 = (documentButtonShow == 3);
                // read document.buttonShow == 1
                documentButtonShowEQ1 = (documentButtonShow == 1);
                // read document.buttonShow == 2
                documentButtonShowEQ2 = (documentButtonShow == 2);
                // read TextUtils.isEmpty(document.ReceviceAndSubmitTime)
                isDocumentReceviceAndSubmitTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceAndSubmitTime);
                // read document.ShowBoldStyle ? View.GONE : View.VISIBLE
                documentShowBoldStyleGoneElseVisible = ((documentShowBoldStyle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read document.ShowBoldStyle ? View.VISIBLE : View.GONE
                documentShowBoldStyleVisibleElseGone = ((documentShowBoldStyle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read document.selected ? @color/c_4d021516 : @color/white
                llcDocContentBackgroundColor = ((documentSelected) ? (getColorFromResource(llcDocContent, R.color.c_4d021516)) : (getColorFromResource(llcDocContent, R.color.white)));
                // read document.IsPastDue ? View.GONE : View.VISIBLE
                documentIsPastDueGoneElseVisible = ((documentIsPastDue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read document.IsPastDue ? View.VISIBLE : View.GONE
                documentIsPastDueVisibleElseGone = ((documentIsPastDue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(document.DueDateTime)
                isDocumentDueDateTimeEmpty = android.text.TextUtils.isEmpty(documentDueDateTime);
                // read TextUtils.isEmpty(document.ReceviceDateTime)
                isDocumentReceviceDateTimeEmpty = android.text.TextUtils.isEmpty(documentReceviceDateTime);
            // Each icon matches exactly one buttonShow value: 3 shows download, 1 shows edit and 2
            // shows upload. Any other value, including the default 0, hides all three.
            if((dirtyFlags & 0x3L) != 0) {
                if(documentButtonShowEQ3) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentButtonShowEQ1) {
                        dirtyFlags |= 0x80000L;
                } else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(documentButtonShowEQ2) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // TextUtils.isEmpty treats null and "" alike. An empty ReceviceAndSubmitTime hides
                // mboundView10 but still writes the empty text into it.
                if(isDocumentReceviceAndSubmitTimeEmpty) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // For example, a DueDateTime of null or "" makes both mboundView5 and mboundView7
                // GONE, and "2:00" makes both VISIBLE.
                if(isDocumentDueDateTimeEmpty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // ReceviceDateTime drives mboundView8 and mboundView11 in the same way, with one
                // shared visibility.
                if(isDocumentReceviceDateTimeEmpty) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read (document.buttonShow == 2) ? (View.VISIBLE) : (View.GONE)
                documentButtonShowEQ2VisibleElseGone = ((documentButtonShowEQ2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (TextUtils.isEmpty(document.ReceviceAndSubmitTime)) ? (View.GONE) : (View.VISIBLE)
                mboundView10VISIBLEGONE = ((isDocumentReceviceAndSubmitTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (document.buttonShow == 3) ? (View.VISIBLE) : (View.GONE)
                documentButtonShowEQ3VisibleElseGone = ((documentButtonShowEQ3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (TextUtils.isEmpty(document.DueDateTime)) ? (View.GONE) : (View.VISIBLE)
                dueDateTimeVISIBLEGONE = ((isDocumentDueDateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (document.buttonShow == 1) ? (View.VISIBLE) : (View.GONE)
                documentButtonShowEQ1VisibleElseGone = ((documentButtonShowEQ1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (TextUtils.isEmpty(document.ReceviceDateTime)) ? (View.GONE) : (View.VISIBLE)
                receviceDateTimeVISIBLEGONE = ((isDocumentReceviceDateTimeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // AvailableOpt is only read when OnlineEdit is false
        if ((dirtyFlags & 0x1000L) != 0) {

                // Reached only through bit 0x1000, which means OnlineEdit is false. With a null
                // document AvailableOpt stays 0, so AvailableOpt != 1 is true.
                if (document != null) {
                    // read document.AvailableOpt
                    documentAvailableOpt = document.AvailableOpt;
                }
                // read document.AvailableOpt != 1
                documentAvailableOptNotEQ1 = (documentAvailableOpt != 1);
        }

        // When OnlineEdit is true, documentAvailableOpt is never read and stays 0, but the ternary
        // returns true before it would matter.
        if ((dirtyFlags & 0x3L) != 0) {

                // read document.OnlineEdit ? true : document.AvailableOpt != 1
                documentOnlineEditOrAvailableOptNotEQ1 = ((documentOnlineEdit) ? (true) : (documentAvailableOptNotEQ1));
            if((dirtyFlags & 0x3L) != 0) {
                if(documentOnlineEditOrAvailableOptNotEQ1) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // read (document.OnlineEdit || document.AvailableOpt != 1) ? (View.GONE) : (View.VISIBLE)
                mboundView3VISIBLEGONE = ((documentOnlineEditOrAvailableOptNotEQ1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All view writes happen together after every value is derived. Each date string feeds two
        // TextViews, and each text is paired with the visibility computed from that same string.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivDocDownload.setVisibility(documentButtonShowEQ3VisibleElseGone);
            this.ivDocEdit.setVisibility(documentButtonShowEQ1VisibleElseGone);
            this.ivDocUpload.setVisibility(documentButtonShowEQ2VisibleElseGone);
            // The color int is wrapped into a drawable by Converters.convertColorToDrawable before
            // it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llcDocContent, androidx.databinding.adapters.Converters.convertColorToDrawable(llcDocContentBackgroundColor));
            this.mboundView1.setVisibility(documentShowBoldStyleVisibleElseGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, documentReceviceAndSubmitTime);
            this.mboundView10.setVisibility(mboundView10VISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, documentReceviceDateTime);
            this.mboundView11.setVisibility(receviceDateTimeVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, documentName);
            this.mboundView3.setVisibility(mboundView3VISIBLEGONE);
            this.mboundView4.setVisibility(documentIsPastDueVisibleElseGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, documentDueDateTime);
            this.mboundView5.setVisibility(dueDateTimeVISIBLEGONE);
            this.mboundView6.setVisibility(documentIsPastDueGoneElseVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, documentDueDateTime);
            this.mboundView7.setVisibility(dueDateTimeVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, documentReceviceDateTime);
            this.mboundView8.setVisibility(receviceDateTimeVISIBLEGONE);
            this.mboundView9.setVisibility(documentShowBoldStyleGoneElseVisible);
        }
    }
}
