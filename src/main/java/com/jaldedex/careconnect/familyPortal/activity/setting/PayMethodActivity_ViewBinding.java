/*
 * Connects PayMethodActivity's views and click handlers. The constructor finds each required view
 * under the given root, stores it in the activity's fields, and sends taps on the add and back
 * views to target.onClick through debouncing listeners. unbind undoes all of this, which is why
 * the target and both clickable views are kept.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.R;

public class PayMethodActivity_ViewBinding implements Unbinder {
    private PayMethodActivity target;

    private View addPayMethodView;
    private View backView;

    public PayMethodActivity_ViewBinding(PayMethodActivity target) {
        // This form binds against the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PayMethodActivity_ViewBinding(final PayMethodActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is missing or the view has another type, with a
        // message that names the field.
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.addPayMethod, "field 'addPayMethod' and method 'onClick'");
        target.addPayMethod = Utils.castView(view, R.id.addPayMethod, "field 'addPayMethod'", ImageView.class);
        addPayMethodView = view;
        // The debouncing wrapper ignores a click that follows another one immediately, so the
        // handler does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.itemPayMethod = Utils.findRequiredViewAsType(source, R.id.itemPayMethod, "field 'itemPayMethod'", RecyclerView.class);
        target.nomsg_layout = Utils.findRequiredViewAsType(source, R.id.nomsg_layout, "field 'nomsg_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayMethodActivity target = this.target;
        // unbind works only once: the target is set to null here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_view = null;
        target.addPayMethod = null;
        target.mrefresh_layout = null;
        target.itemPayMethod = null;
        target.nomsg_layout = null;

        // The listeners are removed so the views no longer hold a reference back to the activity.
        addPayMethodView.setOnClickListener(null);
        addPayMethodView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
