/*
 * Connects an AllDocFragment to its layout: the constructor finds ten views by id inside the given
 * root view and stores each in the matching fragment field, and unbind sets those fields back to
 * null so the fragment stops referencing the views.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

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

public class AllDocFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as already cleared.
   */
  private AllDocFragment target;

  public AllDocFragment_ViewBinding(AllDocFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws when the id is absent from source or the view is
    // not of the given class, and the quoted text names the field in that message.
    target.rlvDocuments = Utils.findRequiredViewAsType(source, R.id.rlvDocuments, "field 'rlvDocuments'", RecyclerView.class);
    target.rlDocSearch = Utils.findRequiredViewAsType(source, R.id.rlDocSearch, "field 'rlDocSearch'", LinearLayout.class);
    target.tvDocCancelSearch = Utils.findRequiredViewAsType(source, R.id.tvDocCancelSearch, "field 'tvDocCancelSearch'", TextView.class);
    // The layout id searchDocument feeds the field svDocument, so renaming either side means
    // changing this line.
    target.svDocument = Utils.findRequiredViewAsType(source, R.id.searchDocument, "field 'svDocument'", SearchView.class);
    target.viewDocSearchLine1 = Utils.findRequiredView(source, R.id.viewDocSearchLine1, "field 'viewDocSearchLine1'");
    target.tvDocTimeSearch = Utils.findRequiredViewAsType(source, R.id.tvDocTimeSearch, "field 'tvDocTimeSearch'", TextView.class);
    target.viewDocSearchLine2 = Utils.findRequiredView(source, R.id.viewDocSearchLine2, "field 'viewDocSearchLine2'");
    target.tvAllDocumentNull = Utils.findRequiredViewAsType(source, R.id.tvAllDocumentNull, "field 'tvAllDocumentNull'", TextView.class);
    target.trlDocuments = Utils.findRequiredViewAsType(source, R.id.trlDocuments, "field 'trlDocuments'", TwinklingRefreshLayout.class);
    target.ivDocUpload = Utils.findRequiredViewAsType(source, R.id.ivDocUpload, "field 'ivDocUpload'", CardView.class);
  }

  @Override
  public void unbind() {
    AllDocFragment target = this.target;
    // A second unbind throws instead of passing silently.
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
    target.ivDocUpload = null;
  }
}
