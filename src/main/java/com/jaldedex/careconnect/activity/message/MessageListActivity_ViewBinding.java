/*
 * Looks up the message screen's web view, open-in-browser icon and content container in the given
 * view tree, and stores them in the activity's fields. It then routes clicks on the back button
 * and the icon to the activity's single onClick. The views that carry listeners are kept here so
 * unbind can detach them, and unbind may run only once.
 */
package com.jaldedex.careconnect.activity.message;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Connects the layout's views and click handlers to MessageListActivity; unbind() undoes this.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null here is how a second unbind is detected.
     */
    private MessageListActivity target;

    private View view_back;
    private View view_tvOpenWeb;

    /**
     * Searches the whole window's decor view, so it must run after the activity's content view is
     * set, or the required lookups throw.
     */
    public MessageListActivity_ViewBinding(MessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvOpenWeb = Utils.findRequiredViewAsType(source, R.id.tvOpenWeb, "field 'tvOpenWeb'", ImageView.class);
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same id as the tvOpenWeb field above, so this is the same icon view, now given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tvOpenWeb, "method 'onClick'");
        view_tvOpenWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.tvOpenWeb = null;
        target.content_view = null;

        view_back.setOnClickListener(null);
        view_back = null;
        view_tvOpenWeb.setOnClickListener(null);
        view_tvOpenWeb = null;
    }
}
