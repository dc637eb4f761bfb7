/*
 * Connects BannerActivity to its layout. The constructor looks up each view by id and stores it in
 * the activity's field. It also routes clicks on the two account buttons to the activity's
 * onClick. unbind undoes all of this. The binding keeps its own references to the clickable views,
 * so it can still remove their listeners after the activity's fields are nulled.
 */
package com.jaldedex.careconnect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.filecommon.banner.Banner;
import com.jaldedex.filecommon.banner.indicator.CircleIndicator;

/**
 * Finds BannerActivity's views, attaches its click handler, and clears both in unbind.
 */
public class BannerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private BannerActivity target;

    private View viewAsProvider;

    private View viewAsParent;

    public BannerActivity_ViewBinding(BannerActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BannerActivity_ViewBinding(BannerActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong class, throws IllegalStateException, and the quoted
        // text names the field in the message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        view = Utils.findRequiredView(source, R.id.as_provider, "field 'as_provider' and method 'onClick'");
        target.as_provider = Utils.castView(view, R.id.as_provider, "field 'as_provider'", TextView.class);
        viewAsProvider = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap doesn't start LoginActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.as_parent, "field 'as_parent' and method 'onClick'");
        target.as_parent = Utils.castView(view, R.id.as_parent, "field 'as_parent'", TextView.class);
        viewAsParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BannerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.indicator = null;
        target.as_provider = null;
        target.as_parent = null;

        // Each listener holds the activity, so the listener is removed as well as the reference.
        // Otherwise the views would keep the activity reachable.
        viewAsProvider.setOnClickListener(null);
        viewAsProvider = null;
        viewAsParent.setOnClickListener(null);
        viewAsParent = null;
    }
}
