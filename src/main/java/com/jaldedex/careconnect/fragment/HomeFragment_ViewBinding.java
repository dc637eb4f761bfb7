/*
 * Binds a HomeFragment's view fields to views found by id under a given root view, and sends
 * clicks on four of those views to the fragment's onClick. The constructor fills each field and
 * keeps each clickable view in its own field, so that unbind can later remove the listeners and
 * null every field. Bindings are made once per instance: after unbind the target is null, and a
 * second unbind call throws IllegalStateException.
 */
package com.jaldedex.careconnect.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.ZoomImageView;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind; a null value here marks the bindings as already cleared.
     */
    private HomeFragment target;

    /**
     * Clickable views are kept only so unbind can clear their click listeners.
     */
    private View view7f0a04af;

    private View view7f0a0728;

    private View view7f0a0526;

    private View view7f0a05f0;

    /**
     * Each required lookup fails with an exception if the id is absent or the view has another
     * type; the quoted description names the field, and the method when there is one, for that
     * error message.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.item_list = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_list'", RecyclerView.class);
        target.announcement_list = Utils.findRequiredViewAsType(source, R.id.announcement_list, "field 'announcement_list'", RecyclerView.class);
        View view;
        // Found and cast in two steps because the same view both fills the field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.menu, "field 'mmenu' and method 'onClick'");
        target.mmenu = Utils.castView(view, R.id.menu, "field 'mmenu'", ImageView.class);
        view7f0a04af = view;
        // A debouncing listener filters rapid repeated clicks before forwarding to target.onClick,
        // so one tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_site, "field 'select_site' and method 'onClick'");
        target.select_site = Utils.castView(view, R.id.select_site, "field 'select_site'", LinearLayout.class);
        view7f0a0728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.site_name = Utils.findRequiredViewAsType(source, R.id.site_name, "field 'site_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_agency, "field 'no_agency' and method 'onClick'");
        target.no_agency = Utils.castView(view, R.id.no_agency, "field 'no_agency'", RelativeLayout.class);
        view7f0a0526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.no_permission_view = Utils.findRequiredViewAsType(source, R.id.no_permission_view, "field 'no_permission_view'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.preview_view, "field 'preview_view' and method 'onClick'");
        target.preview_view = Utils.castView(view, R.id.preview_view, "field 'preview_view'", RelativeLayout.class);
        view7f0a05f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.prevew_image = Utils.findRequiredViewAsType(source, R.id.prevew_image, "field 'prevew_image'", ZoomImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied locally and the field nulled first, so any later unbind call hits
        // the null check and throws.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_list = null;
        target.announcement_list = null;
        target.mmenu = null;
        target.select_site = null;
        target.site_name = null;
        target.no_agency = null;
        target.no_permission_view = null;
        target.preview_view = null;
        target.prevew_image = null;

        // Removing the listeners stops each view from holding the fragment through its anonymous
        // listener after unbind.
        view7f0a04af.setOnClickListener(null);
        view7f0a04af = null;
        view7f0a0728.setOnClickListener(null);
        view7f0a0728 = null;
        view7f0a0526.setOnClickListener(null);
        view7f0a0526 = null;
        view7f0a05f0.setOnClickListener(null);
        view7f0a05f0 = null;
    }
}
