/*
 * Connects NewDocumentsFragment's eleven view fields to views in its inflated layout by id and
 * clears them on unbind. The constructor looks up each view in the source view and assigns it to
 * the matching field, failing when a view is missing or has another class. unbind nulls the same
 * fields and the stored target.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class NewDocumentsFragment_ViewBinding implements Unbinder {
  private NewDocumentsFragment target;

  public NewDocumentsFragment_ViewBinding(NewDocumentsFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error that findRequiredViewAsType raises when the id is
    // absent or the view has the wrong class.
    target.vpDocuments = Utils.findRequiredViewAsType(source, R.id.vpDocuments, "field 'vpDocuments'", ViewPager.class);
    target.tvDocSubtitle = Utils.findRequiredViewAsType(source, R.id.tvDocSubtitle, "field 'tvDocSubtitle'", TextView.class);
    target.tvDocTitle = Utils.findRequiredViewAsType(source, R.id.tvDocTitle, "field 'tvDocTitle'", TextView.class);
    target.ivDocumentBack = Utils.findRequiredViewAsType(source, R.id.ivDocumentBack, "field 'ivDocumentBack'", ImageView.class);
    target.tcTabAll = Utils.findRequiredViewAsType(source, R.id.tcTabAll, "field 'tcTabAll'", TextView.class);
    target.tcTabComplete = Utils.findRequiredViewAsType(source, R.id.tcTabComplete, "field 'tcTabComplete'", TextView.class);
    target.tcTabSubmitted = Utils.findRequiredViewAsType(source, R.id.tcTabSubmitted, "field 'tcTabSubmitted'", TextView.class);
    target.tcTabForms = Utils.findRequiredViewAsType(source, R.id.tcTabForms, "field 'tcTabForms'", TextView.class);
    target.ivDocSearch = Utils.findRequiredViewAsType(source, R.id.ivDocSearch, "field 'ivDocSearch'", ImageView.class);
    target.llcDocumentTab = Utils.findRequiredViewAsType(source, R.id.llcDocumentTab, "field 'llcDocumentTab'", LinearLayoutCompat.class);
    target.rlDocumentTitle = Utils.findRequiredViewAsType(source, R.id.rlDocumentTitle, "field 'rlDocumentTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewDocumentsFragment target = this.target;
    // A second unbind throws because target is nulled on the first call, so each binding can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, so the
    // fragment can outlive those views without holding them.
    target.vpDocuments = null;
    target.tvDocSubtitle = null;
    target.tvDocTitle = null;
    target.ivDocumentBack = null;
    target.tcTabAll = null;
    target.tcTabComplete = null;
    target.tcTabSubmitted = null;
    target.tcTabForms = null;
    target.ivDocSearch = null;
    target.llcDocumentTab = null;
    target.rlDocumentTitle = null;
  }
}
