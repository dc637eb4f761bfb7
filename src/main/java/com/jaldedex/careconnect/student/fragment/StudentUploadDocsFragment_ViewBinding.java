/*
 * ButterKnife-style binding that finds the views of the document list fragment inside a given root
 * view and stores each one in the fragment's fields. The constructor must run after the layout is
 * inflated. unbind then clears those same fields and may be called only once.
 */
package com.jaldedex.careconnect.student.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class StudentUploadDocsFragment_ViewBinding implements Unbinder {
  private StudentUploadDocsFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws here with a message
   * naming the field, so layout ids and fields must change together.
   */
  public StudentUploadDocsFragment_ViewBinding(StudentUploadDocsFragment target, View source) {
    this.target = target;

    target.rlvDocuments = Utils.findRequiredViewAsType(source, R.id.rlvDocuments, "field 'rlvDocuments'", RecyclerView.class);
    target.rlDocSearch = Utils.findRequiredViewAsType(source, R.id.rlDocSearch, "field 'rlDocSearch'", RelativeLayout.class);
    target.tvDocCancelSearch = Utils.findRequiredViewAsType(source, R.id.tvDocCancelSearch, "field 'tvDocCancelSearch'", TextView.class);
    // The field name and the layout id differ here, so renaming either side means editing this
    // line.
    target.svDocument = Utils.findRequiredViewAsType(source, R.id.searchDocument, "field 'svDocument'", SearchView.class);
    // The divider views are bound as plain View with no type cast.
    target.viewDocSearchLine1 = Utils.findRequiredView(source, R.id.viewDocSearchLine1, "field 'viewDocSearchLine1'");
    target.tvDocTimeSearch = Utils.findRequiredViewAsType(source, R.id.tvDocTimeSearch, "field 'tvDocTimeSearch'", TextView.class);
    target.viewDocSearchLine2 = Utils.findRequiredView(source, R.id.viewDocSearchLine2, "field 'viewDocSearchLine2'");
    target.tvAllDocumentNull = Utils.findRequiredViewAsType(source, R.id.tvAllDocumentNull, "field 'tvAllDocumentNull'", TextView.class);
    target.trlDocuments = Utils.findRequiredViewAsType(source, R.id.trlDocuments, "field 'trlDocuments'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentUploadDocsFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree.
    target.rlvDocuments = null;
    target.rlDocSearch = null;
    target.tvDocCancelSearch = null;
    target.svDocument = null;
    target.viewDocSearchLine1 = null;
    target.tvDocTimeSearch = null;
    target.viewDocSearchLine2 = null;
    target.tvAllDocumentNull = null;
    target.trlDocuments = null;
  }
}
