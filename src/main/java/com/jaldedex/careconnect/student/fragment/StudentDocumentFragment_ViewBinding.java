/*
 * Binds the document fragment's view fields to views found by id under a given root, and clears
 * them again on unbind. The constructor needs an inflated root that holds every listed id. unbind
 * works once per binding.
 */
package com.jaldedex.careconnect.student.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentDocumentFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private StudentDocumentFragment target;

  /**
   * Each required lookup throws if its id is missing from source, and the typed lookups also throw
   * if the view is not of the given class; the quoted field name goes into that error message.
   * viewDocSearchLine1 and viewDocSearchLine2 are fetched as plain View, so any view type fits
   * them.
   */
  public StudentDocumentFragment_ViewBinding(StudentDocumentFragment target, View source) {
    this.target = target;

    target.rlvDocuments = Utils.findRequiredViewAsType(source, R.id.rlvDocuments, "field 'rlvDocuments'", RecyclerView.class);
    target.rlDocSearch = Utils.findRequiredViewAsType(source, R.id.rlDocSearch, "field 'rlDocSearch'", LinearLayout.class);
    target.tvDocCancelSearch = Utils.findRequiredViewAsType(source, R.id.tvDocCancelSearch, "field 'tvDocCancelSearch'", TextView.class);
    target.searchStuDocument = Utils.findRequiredViewAsType(source, R.id.searchStuDocument, "field 'searchStuDocument'", SearchView.class);
    target.viewDocSearchLine1 = Utils.findRequiredView(source, R.id.viewDocSearchLine1, "field 'viewDocSearchLine1'");
    target.tvDocTimeSearch = Utils.findRequiredViewAsType(source, R.id.tvDocTimeSearch, "field 'tvDocTimeSearch'", TextView.class);
    target.viewDocSearchLine2 = Utils.findRequiredView(source, R.id.viewDocSearchLine2, "field 'viewDocSearchLine2'");
    target.tvAllDocumentNull = Utils.findRequiredViewAsType(source, R.id.tvAllDocumentNull, "field 'tvAllDocumentNull'", TextView.class);
    target.ivDocUpload = Utils.findRequiredViewAsType(source, R.id.ivDocUpload, "field 'ivDocUpload'", CardView.class);
    target.trlDocuments = Utils.findRequiredViewAsType(source, R.id.trlDocuments, "field 'trlDocuments'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentDocumentFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception instead of
    // repeating the work. Nulling each field afterwards drops the fragment's references to the old
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvDocuments = null;
    target.rlDocSearch = null;
    target.tvDocCancelSearch = null;
    target.searchStuDocument = null;
    target.viewDocSearchLine1 = null;
    target.tvDocTimeSearch = null;
    target.viewDocSearchLine2 = null;
    target.tvAllDocumentNull = null;
    target.ivDocUpload = null;
    target.trlDocuments = null;
  }
}
