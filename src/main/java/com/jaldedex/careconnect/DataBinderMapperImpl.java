/*
 * Picks the data binding class for each of 40 layout resources and resolves bindable property
 * numbers to their names. Most calls pass a layout resource id. It goes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a dense local number from 1 to 40, and that
 * number selects a switch case. The case then checks the root view's tag against the one expected
 * string for that layout before it constructs the binding. getLayoutId does the reverse step,
 * turning a tag string back into a resource id, and convertBrIdToString turns a property number
 * into its name. All three tables are filled once, in static initializers, and are only read after
 * that.
 */
package com.jaldedex.careconnect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldedex.careconnect.databinding.ActivityDcoReceiveEditBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDiscoverOrganizationBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDocReceiveEditsBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDocSubmittedParentBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDocSubmittedProviderBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDocUploadBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityDocumentShowBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityEditDocFormsBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityLocationSearchBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityOrganizationMarkBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityPlayBindingImpl;
import com.jaldedex.careconnect.databinding.ActivitySignUpBindingImpl;
import com.jaldedex.careconnect.databinding.ActivityStudentDocumentBindingImpl;
import com.jaldedex.careconnect.databinding.DialogAttendanceOrMomentBindingImpl;
import com.jaldedex.careconnect.databinding.DialogDocumentLogBindingImpl;
import com.jaldedex.careconnect.databinding.DialogDocumentSearchTiemBindingImpl;
import com.jaldedex.careconnect.databinding.DialogDocumentUploadBindingImpl;
import com.jaldedex.careconnect.databinding.DialogInviteParentBindingImpl;
import com.jaldedex.careconnect.databinding.DialogMomentsSkillsBindingImpl;
import com.jaldedex.careconnect.databinding.DialogOrganizationDetailBindingImpl;
import com.jaldedex.careconnect.databinding.DialogStudentAgencyBindingImpl;
import com.jaldedex.careconnect.databinding.FragmentAllDocBindingImpl;
import com.jaldedex.careconnect.databinding.FragmentDocumentSubmitBindingImpl;
import com.jaldedex.careconnect.databinding.FragmentStudentUploadDocsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemBannerOrgsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemDiscoverBindingImpl;
import com.jaldedex.careconnect.databinding.ItemDocumentOptionsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemDocumentStudentBindingImpl;
import com.jaldedex.careconnect.databinding.ItemDocumentTimeBindingImpl;
import com.jaldedex.careconnect.databinding.ItemEFormDocBindingImpl;
import com.jaldedex.careconnect.databinding.ItemInviteMethodsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemMomentsSkillBindingImpl;
import com.jaldedex.careconnect.databinding.ItemMometsPicsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemOrgBranchBindingImpl;
import com.jaldedex.careconnect.databinding.ItemOrgDetailBtnBindingImpl;
import com.jaldedex.careconnect.databinding.ItemOrgTagBindingImpl;
import com.jaldedex.careconnect.databinding.ItemParentMomnetsBindingImpl;
import com.jaldedex.careconnect.databinding.ItemPlacePredictionBindingImpl;
import com.jaldedex.careconnect.databinding.ItemStudentAgencyBindingImpl;
import com.jaldedex.careconnect.databinding.TabDocumentTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tells the AndroidX data binding framework how to build bindings for this module's layouts, and
 * names one dependency mapper through collectDependencies. Every layout must appear in three
 * places that have to stay consistent: INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and
 * InnerLayoutIdLookup. If a layout is added to one and not the others, that layout will either
 * return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. That keeps 0 free to mean "not one of these layouts", which is why getDataBinder tests
   * for a value greater than 0. Each constant must stay unique within 1 to 40, and each must match
   * exactly one case label below.
   */
  private static final int LAYOUT_ACTIVITYDCORECEIVEEDIT = 1;

  private static final int LAYOUT_ACTIVITYDISCOVERORGANIZATION = 2;

  private static final int LAYOUT_ACTIVITYDOCRECEIVEEDITS = 3;

  private static final int LAYOUT_ACTIVITYDOCSUBMITTEDPARENT = 4;

  private static final int LAYOUT_ACTIVITYDOCSUBMITTEDPROVIDER = 5;

  private static final int LAYOUT_ACTIVITYDOCUPLOAD = 6;

  private static final int LAYOUT_ACTIVITYDOCUMENTSHOW = 7;

  private static final int LAYOUT_ACTIVITYEDITDOCFORMS = 8;

  private static final int LAYOUT_ACTIVITYLOCATIONSEARCH = 9;

  private static final int LAYOUT_ACTIVITYORGANIZATIONMARK = 10;

  private static final int LAYOUT_ACTIVITYPLAY = 11;

  private static final int LAYOUT_ACTIVITYSIGNUP = 12;

  private static final int LAYOUT_ACTIVITYSTUDENTDOCUMENT = 13;

  private static final int LAYOUT_DIALOGATTENDANCEORMOMENT = 14;

  private static final int LAYOUT_DIALOGDOCUMENTLOG = 15;

  private static final int LAYOUT_DIALOGDOCUMENTSEARCHTIEM = 16;

  private static final int LAYOUT_DIALOGDOCUMENTUPLOAD = 17;

  private static final int LAYOUT_DIALOGINVITEPARENT = 18;

  private static final int LAYOUT_DIALOGMOMENTSSKILLS = 19;

  private static final int LAYOUT_DIALOGORGANIZATIONDETAIL = 20;

  private static final int LAYOUT_DIALOGSTUDENTAGENCY = 21;

  private static final int LAYOUT_FRAGMENTALLDOC = 22;

  private static final int LAYOUT_FRAGMENTDOCUMENTSUBMIT = 23;

  private static final int LAYOUT_FRAGMENTSTUDENTUPLOADDOCS = 24;

  private static final int LAYOUT_ITEMBANNERORGS = 25;

  private static final int LAYOUT_ITEMDISCOVER = 26;

  private static final int LAYOUT_ITEMDOCUMENTOPTIONS = 27;

  private static final int LAYOUT_ITEMDOCUMENTSTUDENT = 28;

  private static final int LAYOUT_ITEMDOCUMENTTIME = 29;

  private static final int LAYOUT_ITEMEFORMDOC = 30;

  private static final int LAYOUT_ITEMINVITEMETHODS = 31;

  private static final int LAYOUT_ITEMMOMENTSSKILL = 32;

  private static final int LAYOUT_ITEMMOMETSPICS = 33;

  private static final int LAYOUT_ITEMORGBRANCH = 34;

  private static final int LAYOUT_ITEMORGDETAILBTN = 35;

  private static final int LAYOUT_ITEMORGTAG = 36;

  private static final int LAYOUT_ITEMPARENTMOMNETS = 37;

  private static final int LAYOUT_ITEMPLACEPREDICTION = 38;

  private static final int LAYOUT_ITEMSTUDENTAGENCY = 39;

  private static final int LAYOUT_TABDOCUMENTTITLE = 40;

  /**
   * Maps an R.layout resource id (the key) to one of the LAYOUT_ constants above (the value). The
   * initial capacity of 40 equals the number of entries, so the array is not expected to grow
   * while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // The order of these puts does not affect lookups, because each key is a distinct resource id.
    // A layout missing from this block makes getDataBinder return null for it, even if a case for
    // it exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dco_receive_edit, LAYOUT_ACTIVITYDCORECEIVEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_discover_organization, LAYOUT_ACTIVITYDISCOVERORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_receive_edits, LAYOUT_ACTIVITYDOCRECEIVEEDITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_submitted_parent, LAYOUT_ACTIVITYDOCSUBMITTEDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_submitted_provider, LAYOUT_ACTIVITYDOCSUBMITTEDPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doc_upload, LAYOUT_ACTIVITYDOCUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_show, LAYOUT_ACTIVITYDOCUMENTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_doc_forms, LAYOUT_ACTIVITYEDITDOCFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_search, LAYOUT_ACTIVITYLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_organization_mark, LAYOUT_ACTIVITYORGANIZATIONMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_document, LAYOUT_ACTIVITYSTUDENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_attendance_or_moment, LAYOUT_DIALOGATTENDANCEORMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_log, LAYOUT_DIALOGDOCUMENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_search_tiem, LAYOUT_DIALOGDOCUMENTSEARCHTIEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_document_upload, LAYOUT_DIALOGDOCUMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_parent, LAYOUT_DIALOGINVITEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moments_skills, LAYOUT_DIALOGMOMENTSSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_organization_detail, LAYOUT_DIALOGORGANIZATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_student_agency, LAYOUT_DIALOGSTUDENTAGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_doc, LAYOUT_FRAGMENTALLDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_submit, LAYOUT_FRAGMENTDOCUMENTSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_upload_docs, LAYOUT_FRAGMENTSTUDENTUPLOADDOCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_orgs, LAYOUT_ITEMBANNERORGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discover, LAYOUT_ITEMDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_options, LAYOUT_ITEMDOCUMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_student, LAYOUT_ITEMDOCUMENTSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_time, LAYOUT_ITEMDOCUMENTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_e_form_doc, LAYOUT_ITEMEFORMDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_methods, LAYOUT_ITEMINVITEMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moments_skill, LAYOUT_ITEMMOMENTSSKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_momets_pics, LAYOUT_ITEMMOMETSPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_branch, LAYOUT_ITEMORGBRANCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_detail_btn, LAYOUT_ITEMORGDETAILBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_org_tag, LAYOUT_ITEMORGTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_parent_momnets, LAYOUT_ITEMPARENTMOMNETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place_prediction, LAYOUT_ITEMPLACEPREDICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_student_agency, LAYOUT_ITEMSTUDENTAGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_document_title, LAYOUT_TABDOCUMENTTITLE);
  }

  /**
   * Builds the binding for a view inflated from one layout that has a single root. A null result
   * means this mapper holds no binding for layoutId. A known layoutId whose view has a missing or
   * mismatched tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_org_tag gives 36, which selects the LAYOUT_ITEMORGTAG case. A
    // resource id not stored in the table gives 0, which skips the whole block and reaches the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view tag is read only after the layout is known to belong to this mapper, so views from
    // other layouts are never checked for a tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tag is required because the switch below matches it against the layout's expected tag
      // string. An untagged root view for a known layout is treated as a hard error with a
      // RuntimeException, not as "no binding".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, built from the layout name. Any other tag throws
      // IllegalArgumentException, and the message includes the received tag. This catches a view
      // that was inflated from a different layout than the one layoutId names.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDCORECEIVEEDIT: {
          // equals is called on the string literal, not on the tag. A tag of another type, such as
          // an Integer, therefore just compares false and reaches the IllegalArgumentException,
          // rather than being cast.
          if ("layout/activity_dco_receive_edit_0".equals(tag)) {
            // The binding is built from the given component and the root view. The component may
            // be null here, because the value is passed through unchecked.
            return new ActivityDcoReceiveEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dco_receive_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCOVERORGANIZATION: {
          if ("layout/activity_discover_organization_0".equals(tag)) {
            return new ActivityDiscoverOrganizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discover_organization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCRECEIVEEDITS: {
          if ("layout/activity_doc_receive_edits_0".equals(tag)) {
            return new ActivityDocReceiveEditsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_receive_edits is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCSUBMITTEDPARENT: {
          if ("layout/activity_doc_submitted_parent_0".equals(tag)) {
            return new ActivityDocSubmittedParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_submitted_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCSUBMITTEDPROVIDER: {
          if ("layout/activity_doc_submitted_provider_0".equals(tag)) {
            return new ActivityDocSubmittedProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_submitted_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUPLOAD: {
          if ("layout/activity_doc_upload_0".equals(tag)) {
            return new ActivityDocUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doc_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCUMENTSHOW: {
          if ("layout/activity_document_show_0".equals(tag)) {
            return new ActivityDocumentShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_document_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDOCFORMS: {
          if ("layout/activity_edit_doc_forms_0".equals(tag)) {
            return new ActivityEditDocFormsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_doc_forms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSEARCH: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORGANIZATIONMARK: {
          if ("layout/activity_organization_mark_0".equals(tag)) {
            return new ActivityOrganizationMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_organization_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTDOCUMENT: {
          if ("layout/activity_student_document_0".equals(tag)) {
            return new ActivityStudentDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_document is invalid. Received: " + tag);
        }
        // The dialog_ cases follow the same pattern as the activity_ cases above: one tag string,
        // one constructor, and otherwise a throw.
        case  LAYOUT_DIALOGATTENDANCEORMOMENT: {
          if ("layout/dialog_attendance_or_moment_0".equals(tag)) {
            return new DialogAttendanceOrMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_attendance_or_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOCUMENTLOG: {
          if ("layout/dialog_document_log_0".equals(tag)) {
            return new DialogDocumentLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_document_log is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOCUMENTSEARCHTIEM: {
          if ("layout/dialog_document_search_tiem_0".equals(tag)) {
            return new DialogDocumentSearchTiemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_document_search_tiem is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOCUMENTUPLOAD: {
          if ("layout/dialog_document_upload_0".equals(tag)) {
            return new DialogDocumentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_document_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVITEPARENT: {
          if ("layout/dialog_invite_parent_0".equals(tag)) {
            return new DialogInviteParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMOMENTSSKILLS: {
          if ("layout/dialog_moments_skills_0".equals(tag)) {
            return new DialogMomentsSkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_moments_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORGANIZATIONDETAIL: {
          if ("layout/dialog_organization_detail_0".equals(tag)) {
            return new DialogOrganizationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_organization_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTUDENTAGENCY: {
          if ("layout/dialog_student_agency_0".equals(tag)) {
            return new DialogStudentAgencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_student_agency is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLDOC: {
          if ("layout/fragment_all_doc_0".equals(tag)) {
            return new FragmentAllDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCUMENTSUBMIT: {
          if ("layout/fragment_document_submit_0".equals(tag)) {
            return new FragmentDocumentSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_document_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTUPLOADDOCS: {
          if ("layout/fragment_student_upload_docs_0".equals(tag)) {
            return new FragmentStudentUploadDocsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_upload_docs is invalid. Received: " + tag);
        }
        // The item_ and tab_ cases from here to the end of the switch follow the same pattern.
        // Each case returns or throws, so no case falls through into the next one.
        case  LAYOUT_ITEMBANNERORGS: {
          if ("layout/item_banner_orgs_0".equals(tag)) {
            return new ItemBannerOrgsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_orgs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDISCOVER: {
          if ("layout/item_discover_0".equals(tag)) {
            return new ItemDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTOPTIONS: {
          if ("layout/item_document_options_0".equals(tag)) {
            return new ItemDocumentOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_options is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTSTUDENT: {
          if ("layout/item_document_student_0".equals(tag)) {
            return new ItemDocumentStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTTIME: {
          if ("layout/item_document_time_0".equals(tag)) {
            return new ItemDocumentTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEFORMDOC: {
          if ("layout/item_e_form_doc_0".equals(tag)) {
            return new ItemEFormDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_e_form_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITEMETHODS: {
          if ("layout/item_invite_methods_0".equals(tag)) {
            return new ItemInviteMethodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_methods is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMENTSSKILL: {
          if ("layout/item_moments_skill_0".equals(tag)) {
            return new ItemMomentsSkillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_moments_skill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOMETSPICS: {
          if ("layout/item_momets_pics_0".equals(tag)) {
            return new ItemMometsPicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_momets_pics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGBRANCH: {
          if ("layout/item_org_branch_0".equals(tag)) {
            return new ItemOrgBranchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_branch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGDETAILBTN: {
          if ("layout/item_org_detail_btn_0".equals(tag)) {
            return new ItemOrgDetailBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_detail_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORGTAG: {
          if ("layout/item_org_tag_0".equals(tag)) {
            return new ItemOrgTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_org_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARENTMOMNETS: {
          if ("layout/item_parent_momnets_0".equals(tag)) {
            return new ItemParentMomnetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parent_momnets is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACEPREDICTION: {
          if ("layout/item_place_prediction_0".equals(tag)) {
            return new ItemPlacePredictionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_place_prediction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDENTAGENCY: {
          if ("layout/item_student_agency_0".equals(tag)) {
            return new ItemStudentAgencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_student_agency is invalid. Received: " + tag);
        }
        case  LAYOUT_TABDOCUMENTTITLE: {
          if ("layout/tab_document_title_0".equals(tag)) {
            return new TabDocumentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_document_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every case inside the switch either returns or
    // throws.
    return null;
  }

  /**
   * The variant for layouts inflated with several root views. Only the first view's tag is
   * inspected, and the rest of the array is not read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same id translation as the single-view method. For example,
    // R.layout.fragment_all_doc gives 22, and an unknown id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // An untagged first view still throws here for any of the 40 known layouts, just as in the
      // single-view path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For any known layout with a tagged first view, control leaves
      // the switch and the method returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout resource id, using InnerLayoutIdLookup. It
   * returns 0 both for a null tag and for a tag the table does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null first keeps the null tag path apart from the map lookup. Its result, 0, is
    // the same value as for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_org_tag_0" gives R.layout.item_org_tag. The ternary on the next line
    // guards the unboxing, because unboxing a null Integer for an unknown tag would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property number into its name through InnerBrLookup. Valid numbers run from 0
   * to 30: for example, 21 gives "selected" and 0 gives "_all". Any number outside that range
   * gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on. Each call allocates a new list and a new mapper
   * instance, so the result is not shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the dependency's class has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first touches it,
   * under the JVM's class initialization rules. The capacity of 31 equals the entry count.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Keys run without gaps from 0 to 30. After "_all" at 0, the names are in alphabetical
      // order. A name at a given number must match the property number the binding classes use, or
      // convertBrIdToString will report the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "addressModel");
      sKeys.put(2, "agencyModel");
      sKeys.put(3, "agencyName");
      sKeys.put(4, "btnDesc");
      sKeys.put(5, "detailModel");
      sKeys.put(6, "discoverModel");
      sKeys.put(7, "docName");
      sKeys.put(8, "document");
      sKeys.put(9, "emptyDocDesc");
      sKeys.put(10, "enableSubmit");
      sKeys.put(11, "entityModel");
      sKeys.put(12, "imgUrl");
      sKeys.put(13, "isEmpty");
      sKeys.put(14, "isShowLine");
      sKeys.put(15, "isVideo");
      sKeys.put(16, "itemModel");
      sKeys.put(17, "method");
      sKeys.put(18, "moment");
      sKeys.put(19, "optionTitle");
      sKeys.put(20, "phoneOrEmail");
      sKeys.put(21, "selected");
      sKeys.put(22, "showDownloadByLan");
      sKeys.put(23, "showDownloadFile");
      sKeys.put(24, "showEmptyDoc");
      sKeys.put(25, "showForm");
      sKeys.put(26, "showFormButton");
      sKeys.put(27, "siteName");
      sKeys.put(28, "skill");
      sKeys.put(29, "time");
      sKeys.put(30, "title");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is a tag string and each value an
   * R.layout id. It is loaded lazily, like InnerBrLookup, on the first getLayoutId call that
   * reaches the map. The capacity of 40 matches the 40 layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key must equal, character for character, the string that the matching switch case
      // compares. Otherwise getLayoutId could return a layout whose binding getDataBinder then
      // rejects with IllegalArgumentException.
      sKeys.put("layout/activity_dco_receive_edit_0", R.layout.activity_dco_receive_edit);
      sKeys.put("layout/activity_discover_organization_0", R.layout.activity_discover_organization);
      sKeys.put("layout/activity_doc_receive_edits_0", R.layout.activity_doc_receive_edits);
      sKeys.put("layout/activity_doc_submitted_parent_0", R.layout.activity_doc_submitted_parent);
      sKeys.put("layout/activity_doc_submitted_provider_0", R.layout.activity_doc_submitted_provider);
      sKeys.put("layout/activity_doc_upload_0", R.layout.activity_doc_upload);
      sKeys.put("layout/activity_document_show_0", R.layout.activity_document_show);
      sKeys.put("layout/activity_edit_doc_forms_0", R.layout.activity_edit_doc_forms);
      sKeys.put("layout/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout/activity_organization_mark_0", R.layout.activity_organization_mark);
      sKeys.put("layout/activity_play_0", R.layout.activity_play);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_student_document_0", R.layout.activity_student_document);
      sKeys.put("layout/dialog_attendance_or_moment_0", R.layout.dialog_attendance_or_moment);
      sKeys.put("layout/dialog_document_log_0", R.layout.dialog_document_log);
      sKeys.put("layout/dialog_document_search_tiem_0", R.layout.dialog_document_search_tiem);
      sKeys.put("layout/dialog_document_upload_0", R.layout.dialog_document_upload);
      sKeys.put("layout/dialog_invite_parent_0", R.layout.dialog_invite_parent);
      sKeys.put("layout/dialog_moments_skills_0", R.layout.dialog_moments_skills);
      sKeys.put("layout/dialog_organization_detail_0", R.layout.dialog_organization_detail);
      sKeys.put("layout/dialog_student_agency_0", R.layout.dialog_student_agency);
      // The fragment_ entries keep the same "layout/<name>_0" form as the activity_ and dialog_
      // entries above them.
      sKeys.put("layout/fragment_all_doc_0", R.layout.fragment_all_doc);
      sKeys.put("layout/fragment_document_submit_0", R.layout.fragment_document_submit);
      sKeys.put("layout/fragment_student_upload_docs_0", R.layout.fragment_student_upload_docs);
      sKeys.put("layout/item_banner_orgs_0", R.layout.item_banner_orgs);
      sKeys.put("layout/item_discover_0", R.layout.item_discover);
      sKeys.put("layout/item_document_options_0", R.layout.item_document_options);
      sKeys.put("layout/item_document_student_0", R.layout.item_document_student);
      sKeys.put("layout/item_document_time_0", R.layout.item_document_time);
      sKeys.put("layout/item_e_form_doc_0", R.layout.item_e_form_doc);
      sKeys.put("layout/item_invite_methods_0", R.layout.item_invite_methods);
      sKeys.put("layout/item_moments_skill_0", R.layout.item_moments_skill);
      sKeys.put("layout/item_momets_pics_0", R.layout.item_momets_pics);
      sKeys.put("layout/item_org_branch_0", R.layout.item_org_branch);
      sKeys.put("layout/item_org_detail_btn_0", R.layout.item_org_detail_btn);
      sKeys.put("layout/item_org_tag_0", R.layout.item_org_tag);
      sKeys.put("layout/item_parent_momnets_0", R.layout.item_parent_momnets);
      sKeys.put("layout/item_place_prediction_0", R.layout.item_place_prediction);
      sKeys.put("layout/item_student_agency_0", R.layout.item_student_agency);
      // The last of the 40 entries. A new layout must be added here, to INTERNAL_LAYOUT_ID_LOOKUP
      // and to the switch, all under the same name.
      sKeys.put("layout/tab_document_title_0", R.layout.tab_document_title);
    }
  }
}
