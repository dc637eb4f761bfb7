/*
 * Fills the document-log dialog's views from four bound values: a DocumentAllModel, a show-form
 * flag, a site name and an agency name. Each setter stores its value, sets one bit in mDirtyFlags
 * (0x1 model, 0x2 show-form, 0x4 site, 0x8 agency) and requests a rebind, while invalidateAll sets
 * 0x10, which every mask in executeBindings includes. executeBindings takes and clears those bits,
 * then recomputes and writes only the texts, visibilities and due-date colour that depend on
 * changed values. Empty or null texts hide their rows, and the show-form flag decides between the
 * form code row and the agency row.
 */
package com.jaldedex.careconnect.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.R;

/**
 * Views are held by slot: mapBindings puts the root at index 0, the views that binding expressions
 * write at 1 to 20, and the single id-mapped view at 21.
 */
public class DialogDocumentLogBindingImpl extends DialogDocumentLogBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the view that no expression touches needs an id entry, giving it slot 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlBasicInfoPCancel, 21);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * The number in each field name is that view's slot in the bindings array; this one shows the
     * document Name.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public DialogDocumentLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the view array, slots 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogDocumentLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[21] goes to the base class as rlBasicInfoPCancel. The local field count of 0
        // means no observable value gets listeners, which is why onFieldChange has nothing to do.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[21]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding again from
        // that view.
        setRootTag(root);
        // Forces a first full pass before any setter runs; with no model or names yet, every text
        // is null and every row starts hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone matches every mask in executeBindings (0x11,
                // 0x13, 0x14, 0x18, 0x1a), so individual bits add nothing.
                mDirtyFlags = 0x10L;
        }
        // Schedules the pass instead of running it, so several changes made together are applied
        // in one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting, including straight after construction, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged. An unlisted id
        // returns false, and a value of the wrong type for a listed id fails in the cast.
        if (11 == variableId) {
            setEntityModel((com.jaldedex.careconnect.familyPortal.model.DocumentAllModel) variable);
        }
        else if (25 == variableId) {
            setShowForm((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setSiteName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setAgencyName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting the bit, so executeBindings, which reads the fields only
     * after taking the bits, sees the new value. Bit 0x1 drives every model text, the due-date
     * colour and, through mask 0x13, the form code row.
     */
    public void setEntityModel(@Nullable com.jaldedex.careconnect.familyPortal.model.DocumentAllModel EntityModel) {
        this.mEntityModel = EntityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only re-evaluates the form code and agency visibilities (masks 0x13 and 0x1a); no
     * text depends on it.
     */
    public void setShowForm(@Nullable java.lang.Boolean ShowForm) {
        this.mShowForm = ShowForm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Bit 0x4 touches only the site text and the visibility of the two site views.
     */
    public void setSiteName(@Nullable java.lang.String SiteName) {
        this.mSiteName = SiteName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x8 updates the agency text (mask 0x18) and the agency row's visibility (mask 0x1a),
     * which also depends on the show-form flag.
     */
    public void setAgencyName(@Nullable java.lang.String AgencyName) {
        this.mAgencyName = AgencyName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no change callback arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter called during this pass sets its bit in the
        // now-empty field and gets a later pass of its own, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, and 0 equals View.VISIBLE.
        java.lang.String stringValueOfItemName = null;
        java.lang.String stringValueOfItemUploadDocumentName = null;
        java.lang.String stringValueOfItemSubmitDateTime = null;
        java.lang.String stringValueOfItemFormCode = null;
        java.lang.String stringValueOfItemDocumentStatus = null;
        // Bound values are copied into locals once, after the bits are taken, so the whole pass
        // works on one consistent set.
        com.jaldedex.careconnect.familyPortal.model.DocumentAllModel entityModel = mEntityModel;
        java.lang.String stringValueOfItemSubmitPerson = null;
        java.lang.String stringValueOfItemFamilyName = null;
        java.lang.Boolean showForm = mShowForm;
        java.lang.String stringValueOfItemDueDateTime = null;
        java.lang.String siteName = mSiteName;
        java.lang.String agencyName = mAgencyName;
        java.lang.String stringValueOfItemReceiveDateTime = null;
        boolean entityModelIsPastDue = false;
        boolean formCodeEmpty = false;
        boolean agencyNameEmpty = false;
        int colorValueOfItemIsPastDue = 0;
        int nameVisibility = 0;
        int submitDateTimeVisibility = 0;
        int documentStatusVisibility = 0;
        int receiveDateTimeVisibility = 0;
        int submitPersonVisibility = 0;
        int familyNameVisibility = 0;
        int dueDateTimeVisibility = 0;
        int uploadDocumentNameVisibility = 0;
        int siteNameVisibility = 0;
        int formCodeShowFormVisibility = 0;
        int agencyShowFormVisibility = 0;
        int formCodeVisibility = 0;
        int agencyNameVisibility = 0;

        // 0x13 means model, show-form or full refresh: the form code is needed both for the model
        // texts and for the show-form choice, so a change to either re-reads it.
        if ((dirtyFlags & 0x13L) != 0) {

            // 0x11 means model or full refresh; a show-form change alone skips all of these reads.
            if ((dirtyFlags & 0x11L) != 0) {

                // A null model leaves every text null, so every row below is hidden and the
                // past-due flag stays false, which gives the c_black_50 colour.
                if (entityModel != null) {
                    // read entityModel.Name
                    stringValueOfItemName = entityModel.Name;
                    // read entityModel.getSubmitDateTime()
                    stringValueOfItemSubmitDateTime = entityModel.getSubmitDateTime();
                    // read entityModel.getDocumentStatus()
                    stringValueOfItemDocumentStatus = entityModel.getDocumentStatus();
                    // read entityModel.getReceiveDateTime()
                    stringValueOfItemReceiveDateTime = entityModel.getReceiveDateTime();
                    // read entityModel.getSubmitPerson()
                    stringValueOfItemSubmitPerson = entityModel.getSubmitPerson();
                    // read entityModel.familyName
                    stringValueOfItemFamilyName = entityModel.familyName;
                    // read entityModel.getDueDateTime1()
                    stringValueOfItemDueDateTime = entityModel.getDueDateTime1();
                    // read entityModel.UploadDocumentName
                    stringValueOfItemUploadDocumentName = entityModel.UploadDocumentName;
                    // read entityModel.getIsPastDue()
                    entityModelIsPastDue = entityModel.getIsPastDue();
                }
                // Records which way the past-due test went in the local bits; each emptiness test
                // below follows the same pattern.
                if((dirtyFlags & 0x11L) != 0) {
                    if(entityModelIsPastDue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read TextUtils.isEmpty(entityModel.Name)
                boolean TextUtilsIsEmptyEntityModelNameItemNameEmpty = TextUtils.isEmpty(stringValueOfItemName);
                // read TextUtils.isEmpty(entityModel.getSubmitDateTime())
                boolean TextUtilsIsEmptyEntityModelGetSubmitDateTimeItemSubmitDateTimeEmpty = TextUtils.isEmpty(stringValueOfItemSubmitDateTime);
                // read TextUtils.isEmpty(entityModel.getDocumentStatus())
                boolean TextUtilsIsEmptyEntityModelGetDocumentStatusItemDocumentStatusEmpty = TextUtils.isEmpty(stringValueOfItemDocumentStatus);
                // read TextUtils.isEmpty(entityModel.getReceiveDateTime())
                boolean TextUtilsIsEmptyEntityModelGetReceiveDateTimeItemReceiveDateTimeEmpty = TextUtils.isEmpty(stringValueOfItemReceiveDateTime);
                // read TextUtils.isEmpty(entityModel.getSubmitPerson())
                boolean TextUtilsIsEmptyEntityModelGetSubmitPersonItemSubmitPersonEmpty = TextUtils.isEmpty(stringValueOfItemSubmitPerson);
                // read TextUtils.isEmpty(entityModel.familyName)
                boolean TextUtilsIsEmptyEntityModelFamilyNameItemFamilyNameEmpty = TextUtils.isEmpty(stringValueOfItemFamilyName);
                // read TextUtils.isEmpty(entityModel.getDueDateTime1())
                boolean TextUtilsIsEmptyEntityModelGetDueDateTime1ItemDueDateTimeEmpty = TextUtils.isEmpty(stringValueOfItemDueDateTime);
                // read TextUtils.isEmpty(entityModel.UploadDocumentName)
                boolean TextUtilsIsEmptyEntityModelUploadDocumentNameItemUploadDocumentNameEmpty = TextUtils.isEmpty(stringValueOfItemUploadDocumentName);
                // R.color.failure when getIsPastDue() is true, otherwise R.color.c_black_50,
                // resolved through mboundView14's context.
                colorValueOfItemIsPastDue = entityModelIsPastDue
                ? getColorFromResource(mboundView14, R.color.failure)
                : getColorFromResource(mboundView14, R.color.c_black_50)
                ;
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelNameItemNameEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelGetSubmitDateTimeItemSubmitDateTimeEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelGetDocumentStatusItemDocumentStatusEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelGetReceiveDateTimeItemReceiveDateTimeEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelGetSubmitPersonItemSubmitPersonEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelFamilyNameItemFamilyNameEmpty) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelGetDueDateTime1ItemDueDateTimeEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(TextUtilsIsEmptyEntityModelUploadDocumentNameItemUploadDocumentNameEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read TextUtils.isEmpty(entityModel.Name) ? View.GONE : View.VISIBLE
                nameVisibility = TextUtilsIsEmptyEntityModelNameItemNameEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.getSubmitDateTime()) ? View.GONE : View.VISIBLE
                submitDateTimeVisibility = TextUtilsIsEmptyEntityModelGetSubmitDateTimeItemSubmitDateTimeEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.getDocumentStatus()) ? View.GONE : View.VISIBLE
                documentStatusVisibility = TextUtilsIsEmptyEntityModelGetDocumentStatusItemDocumentStatusEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.getReceiveDateTime()) ? View.GONE : View.VISIBLE
                receiveDateTimeVisibility = TextUtilsIsEmptyEntityModelGetReceiveDateTimeItemReceiveDateTimeEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.getSubmitPerson()) ? View.GONE : View.VISIBLE
                submitPersonVisibility = TextUtilsIsEmptyEntityModelGetSubmitPersonItemSubmitPersonEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.familyName) ? View.GONE : View.VISIBLE
                familyNameVisibility = TextUtilsIsEmptyEntityModelFamilyNameItemFamilyNameEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.getDueDateTime1()) ? View.GONE : View.VISIBLE
                dueDateTimeVisibility = TextUtilsIsEmptyEntityModelGetDueDateTime1ItemDueDateTimeEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
                // read TextUtils.isEmpty(entityModel.UploadDocumentName) ? View.GONE : View.VISIBLE
                uploadDocumentNameVisibility = TextUtilsIsEmptyEntityModelUploadDocumentNameItemUploadDocumentNameEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
            }

            // FormCode is read outside the 0x11 block because a show-form change alone (0x2) must
            // still know whether a form code exists.
            if (entityModel != null) {
                // read entityModel.FormCode
                stringValueOfItemFormCode = entityModel.FormCode;
            }
            // isEmpty is true for both null and an empty string, so a missing model and a blank
            // code both hide the form code row.
            formCodeEmpty = TextUtils.isEmpty(stringValueOfItemFormCode);
            // The branch bit goes only into this local copy; mDirtyFlags was already cleared, so
            // it never carries into the next pass.
            if((dirtyFlags & 0x13L) != 0) {
                if(formCodeEmpty) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
        }
        // 0x14 means site name or full refresh.
        if((dirtyFlags & 0x14L) != 0) {

                // read TextUtils.isEmpty(siteName)
                boolean TextUtilsIsEmptySiteNameItemSiteNameEmpty = TextUtils.isEmpty(siteName);
            if((dirtyFlags & 0x14L) != 0) {
                if(TextUtilsIsEmptySiteNameItemSiteNameEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read TextUtils.isEmpty(siteName) ? View.GONE : View.VISIBLE
                siteNameVisibility = TextUtilsIsEmptySiteNameItemSiteNameEmpty
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
        }
        // 0x1a means agency name, show-form or full refresh: the agency row depends on both
        // values, so the emptiness test reruns when either one changes.
        if((dirtyFlags & 0x1aL) != 0) {

                // read TextUtils.isEmpty(agencyName)
                agencyNameEmpty = TextUtils.isEmpty(agencyName);
            if((dirtyFlags & 0x1aL) != 0) {
                if(agencyNameEmpty) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        // showForm only matters for a non-empty agency name (0x8000000L) or form code (0x80000000L)
        if((dirtyFlags & 0x88000000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(showForm)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowForm = androidx.databinding.ViewDataBinding.safeUnbox(showForm);
            // safeUnbox above maps a null show-form to false, so null acts like false: with a
            // non-empty agency name, the agency row then stays visible.
            if((dirtyFlags & 0x8000000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowForm) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            // For the form code the flag is inverted, so the form code row is VISIBLE only when
            // show-form is true, the opposite of the agency row. For example, FormCode "F1",
            // agency "A" and show-form true show the form code and hide the agency; show-form
            // false or null swaps them.
            if((dirtyFlags & 0x80000000L) != 0) {

                // read !androidx.databinding.ViewDataBinding.safeUnbox(showForm)
                boolean androidxDatabindingViewDataBindingSafeUnboxShowForm1 = !androidxDatabindingViewDataBindingSafeUnboxShowForm;
                if((dirtyFlags & 0x80000000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxShowForm1) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read !androidx.databinding.ViewDataBinding.safeUnbox(showForm) ? View.GONE : View.VISIBLE
                formCodeShowFormVisibility = androidxDatabindingViewDataBindingSafeUnboxShowForm1
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(showForm) ? View.GONE : View.VISIBLE
                agencyShowFormVisibility = ((dirtyFlags & 0x8000000L) != 0 && androidxDatabindingViewDataBindingSafeUnboxShowForm)
                ? android.view.View.GONE
                : android.view.View.VISIBLE
                ;
        }
        // An empty agency name hides the row outright; otherwise the row follows the show-form
        // choice computed just above.
        if((dirtyFlags & 0x1aL) != 0) {
                agencyNameVisibility = agencyNameEmpty
                ? android.view.View.GONE
                : agencyShowFormVisibility
                ;
        }
        // An empty code hides the row; otherwise it is VISIBLE only when show-form is true.
        if((dirtyFlags & 0x13L) != 0) {
                formCodeVisibility = formCodeEmpty
                ? android.view.View.GONE
                : formCodeShowFormVisibility
                ;
        }

        // Each text view shares its visibility with a neighbouring view that gets no text (11 with
        // 12, 13 with 14, 7 with 8, and so on), so both disappear together.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueOfItemName);
            this.mboundView1.setVisibility(nameVisibility);
            this.mboundView11.setVisibility(receiveDateTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, stringValueOfItemReceiveDateTime);
            this.mboundView12.setVisibility(receiveDateTimeVisibility);
            this.mboundView13.setVisibility(dueDateTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, stringValueOfItemDueDateTime);
            // The colour is applied on every model change, even when the due-date row is hidden.
            this.mboundView14.setTextColor(colorValueOfItemIsPastDue);
            this.mboundView14.setVisibility(dueDateTimeVisibility);
            this.mboundView15.setVisibility(submitDateTimeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, stringValueOfItemSubmitDateTime);
            this.mboundView16.setVisibility(submitDateTimeVisibility);
            this.mboundView17.setVisibility(submitPersonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, stringValueOfItemSubmitPerson);
            this.mboundView18.setVisibility(submitPersonVisibility);
            this.mboundView19.setVisibility(documentStatusVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfItemUploadDocumentName);
            this.mboundView2.setVisibility(uploadDocumentNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, stringValueOfItemDocumentStatus);
            this.mboundView20.setVisibility(documentStatusVisibility);
            // Only the form code text is set here. Its visibility is applied under the wider 0x13
            // mask below, so a show-form change alone can still flip it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfItemFormCode);
            this.mboundView7.setVisibility(familyNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, stringValueOfItemFamilyName);
            this.mboundView8.setVisibility(familyNameVisibility);
        }
        // mboundView10 shows the site name, while mboundView9 only follows its visibility.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, siteName);
            this.mboundView10.setVisibility(siteNameVisibility);
            this.mboundView9.setVisibility(siteNameVisibility);
        }
        // This mask includes the show-form bit, because form code visibility depends on that flag.
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView3.setVisibility(formCodeVisibility);
            this.mboundView4.setVisibility(formCodeVisibility);
        }
        // Agency visibility changes with either the name or the show-form flag.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView5.setVisibility(agencyNameVisibility);
            this.mboundView6.setVisibility(agencyNameVisibility);
        }
        // 0x18 leaves out the show-form bit: that flag never changes the agency text, only whether
        // it is shown.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, agencyName);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x10. Every
     * read and write below takes this object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
