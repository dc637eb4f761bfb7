/*
 * Finds the fragment's views by id in the inflated layout and assigns them to its fields. It also
 * routes clicks on nomsg_layout and cancel_filter to EformFragment.onClick, and unbind undoes both
 * the field assignments and the listeners.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.eform;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class EformFragment_ViewBinding implements Unbinder {
    private EformFragment target;

    /**
     * Hold the two clickable views so that unbind can remove their listeners; cancel_filter has no
     * field of its own in the fragment.
     */
    private View view2131361920;
    private View view2131362147;

    public EformFragment_ViewBinding(final EformFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the layout lacks the id or the
        // view has another type, naming the field in the message.
        target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayoutCompat.class);
        target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.mitemDocuments = Utils.findRequiredViewAsType(source, R.id.itemDocuments, "field 'mitemDocuments'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.nomsg_layout, "field 'nomsg_layout' and method 'onClick'");
        target.nomsg_layout = Utils.castView(view, R.id.nomsg_layout, "field 'nomsg_layout'", RelativeLayout.class);
        view2131361920 = view;
        // DebouncingOnClickListener drops clicks that come too close together, on top of the
        // fragment's own isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
        view2131362147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EformFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter_view = null;
        target.search_view = null;
        target.mrefresh_layout = null;
        target.mitemDocuments = null;
        target.nomsg_layout = null;
        target.no_data = null;
        target.content_view = null;

        view2131361920.setOnClickListener(null);
        view2131361920 = null;
        view2131362147.setOnClickListener(null);
        view2131362147 = null;
    }
}
