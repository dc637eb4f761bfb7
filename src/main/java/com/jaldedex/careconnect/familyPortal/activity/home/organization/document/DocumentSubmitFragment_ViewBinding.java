/*
 * Connects a DocumentSubmitFragment to its layout: the constructor finds the nine views the
 * fragment declares with @BindView and writes them into those fields, and unbind nulls them again
 * so the fragment stops referencing them.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class DocumentSubmitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as its already-cleared
   * marker.
   */
  private DocumentSubmitFragment target;

  public DocumentSubmitFragment_ViewBinding(DocumentSubmitFragment target, View source) {
    this.target = target;

    // DocumentSubmitFragment.pageInit uses these fields without null checks, so they must be bound
    // before it runs; a missing id or wrong view class makes ButterKnife throw here.
    target.rlvDocuments = Utils.findRequiredViewAsType(source, R.id.rlvDocuments, "field 'rlvDocuments'", RecyclerView.class);
    target.rlDocSearch = Utils.findRequiredViewAsType(source, R.id.rlDocSearch, "field 'rlDocSearch'", LinearLayout.class);
    target.tvDocCancelSearch = Utils.findRequiredViewAsType(source, R.id.tvDocCancelSearch, "field 'tvDocCancelSearch'", TextView.class);
    // The id searchDocument maps to the field svDocument; the quoted field name only feeds the
    // error message.
    target.svDocument = Utils.findRequiredViewAsType(source, R.id.searchDocument, "field 'svDocument'", SearchView.class);
    // The two divider views are plain View fields, so the untyped lookup is used and no class
    // check applies.
    target.viewDocSearchLine1 = Utils.findRequiredView(source, R.id.viewDocSearchLine1, "field 'viewDocSearchLine1'");
    target.tvDocTimeSearch = Utils.findRequiredViewAsType(source, R.id.tvDocTimeSearch, "field 'tvDocTimeSearch'", TextView.class);
    target.viewDocSearchLine2 = Utils.findRequiredView(source, R.id.viewDocSearchLine2, "field 'viewDocSearchLine2'");
    target.tvAllDocumentNull = Utils.findRequiredViewAsType(source, R.id.tvAllDocumentNull, "field 'tvAllDocumentNull'", TextView.class);
    target.trlDocuments = Utils.findRequiredViewAsType(source, R.id.trlDocuments, "field 'trlDocuments'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DocumentSubmitFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
