/*
 * Wires RelatedClaimActivity to its layout. It stores the claim_list RecyclerView into the
 * activity and routes clicks on back and next to the activity's onClick through debouncing
 * listeners. Both clicked views are kept so that unbind can detach their listeners, and unbind
 * clears everything and may be called only once.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class RelatedClaimActivity_ViewBinding implements Unbinder {
  private RelatedClaimActivity target;

  private View view7f0a0118;

  private View view7f0a051f;

  public RelatedClaimActivity_ViewBinding(RelatedClaimActivity target) {
    // Searches the whole window through its decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RelatedClaimActivity_ViewBinding(final RelatedClaimActivity target, View source) {
    this.target = target;

    View view;
    target.claim_list = Utils.findRequiredViewAsType(source, R.id.claim_list, "field 'claim_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0a0118 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap on next does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view7f0a051f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelatedClaimActivity target = this.target;
    // A second unbind throws instead of failing on the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claim_list = null;

    view7f0a0118.setOnClickListener(null);
    view7f0a0118 = null;
    view7f0a051f.setOnClickListener(null);
    view7f0a051f = null;
  }
}
