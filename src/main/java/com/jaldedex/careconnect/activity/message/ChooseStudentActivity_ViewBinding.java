/*
 * Connects ChooseStudentActivity to its layout: the constructor fills twenty view fields by id and
 * attaches a debouncing click listener to sixteen views. Each listener calls the activity's one
 * onClick(View) with the tapped view, so the activity tells the clicks apart only by the view's
 * id. The sixteen clickable views are kept in private fields here only so unbind() can detach
 * their listeners. unbind() then nulls the activity's twenty fields and its own references, and it
 * may run only once.
 */
package com.jaldedex.careconnect.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

/**
 * Connects the layout's views and click handlers to ChooseStudentActivity; unbind() undoes this.
 */
public class ChooseStudentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind(); a null value marks the binding as already undone and makes a
     * second unbind() throw.
     */
    private ChooseStudentActivity target;

    /**
     * One field per clickable view; none of them is read except by unbind(), which removes each
     * listener and drops the reference.
     */
    private View view_back;
    private View view_next;
    private View view_search;
    private View view_cancel_filter;
    private View view_select_all;
    private View view_filter_class;
    private View view_filter_tag;
    private View view_filter_status;
    private View view_cancel_filter_condition;
    private View view_done_filter_condition;
    private View view_hide_filter;
    private View view_select_all_class;
    private View view_cancel;
    private View view_done;
    /**
     * filter_content and action_view are bound only for clicks, with no matching field on the
     * activity.
     */
    private View view_filter_content;
    private View view_action_view;

    public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target) {
        // Uses the window's decor view as the search root, so each id is found anywhere in the
        // activity's content; the two-argument form lets another root be given.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it, so the listeners hold the
     * activity until unbind() removes them.
     */
    public ChooseStudentActivity_ViewBinding(final ChooseStudentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, with the quoted description in its message, if
        // the id is missing or the view has another type, so a layout change that drops one of
        // these ids fails when the binding is built rather than later.
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.select_txt = Utils.findRequiredViewAsType(source, R.id.select_txt, "field 'select_txt'", TextView.class);
        target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
        target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", TextView.class);
        target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
        // selected_child, condition_view and the filter layouts are held only as fields; they get
        // no listener here.
        target.selected_child = Utils.findRequiredViewAsType(source, R.id.selected_child, "field 'selected_child'", TextView.class);
        target.condition_view = Utils.findRequiredViewAsType(source, R.id.condition_view, "field 'condition_view'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", RelativeLayout.class);
        target.filter_condition_view = Utils.findRequiredViewAsType(source, R.id.filter_condition_view, "field 'filter_condition_view'", RelativeLayout.class);
        target.filter_view = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filter_view'", LinearLayout.class);
        target.tag_text = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tag_text'", EditText.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        // The field is statusTxt but the id is R.id.status, so renaming either one must keep this
        // pair in step.
        target.statusTxt = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTxt'", TextView.class);
        target.classes = Utils.findRequiredViewAsType(source, R.id.classes, "field 'classes'", TextView.class);
        target.view_container = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'view_container'", RelativeLayout.class);
        // TwinklingRefreshLayout comes from the tkrefreshlayout library, so this layout element
        // must be that class or a subclass for the type check to pass.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", TwinklingRefreshLayout.class);
        // From here on, views are found without a type check because only setOnClickListener is
        // needed; the local view variable is reused for each.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still pending, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // next, search and select_all are both fields above and click targets, so the activity can
        // change their text or images while they still send taps here.
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        view_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        view_search = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_filter, "method 'onClick'");
        view_cancel_filter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_all, "method 'onClick'");
        view_select_all = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // filter_class, filter_tag and filter_status all go to the same onClick; which filter is
        // meant comes only from the id of p0.
        view = Utils.findRequiredView(source, R.id.filter_class, "method 'onClick'");
        view_filter_class = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_tag, "method 'onClick'");
        view_filter_tag = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.filter_status, "method 'onClick'");
        view_filter_status = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The condition cancel and done buttons have ids distinct from cancel and done further
        // down, so they reach onClick with different ids.
        view = Utils.findRequiredView(source, R.id.cancel_filter_condition, "method 'onClick'");
        view_cancel_filter_condition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done_filter_condition, "method 'onClick'");
        view_done_filter_condition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hide_filter, "method 'onClick'");
        view_hide_filter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_all_class, "method 'onClick'");
        view_select_all_class = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
        view_done = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A missing id here throws at bind time, just as the typed lookups do, naming method
        // 'onClick' in the message.
        view = Utils.findRequiredView(source, R.id.filter_content, "method 'onClick'");
        view_filter_content = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // action_view likewise has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.action_view, "method 'onClick'");
        view_action_view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before clearing this.target lets the nulling below go ahead while
        // making any later unbind() fail at the check.
        ChooseStudentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs after
        // unbind() cannot use them.
        target.list_view = null;
        target.title = null;
        target.next = null;
        target.search = null;
        target.select_txt = null;
        target.select_mark = null;
        target.select_all = null;
        target.child_list = null;
        target.selected_child = null;
        target.condition_view = null;
        target.header = null;
        target.tag_view = null;
        target.filter_condition_view = null;
        target.filter_view = null;
        target.tag_text = null;
        target.tag = null;
        target.statusTxt = null;
        target.classes = null;
        target.view_container = null;
        target.refresh_layout = null;

        // Each listener is removed before its reference is dropped, ending the listener's hold on
        // the activity through the captured target.
        view_back.setOnClickListener(null);
        view_back = null;
        view_next.setOnClickListener(null);
        view_next = null;
        view_search.setOnClickListener(null);
        view_search = null;
        view_cancel_filter.setOnClickListener(null);
        view_cancel_filter = null;
        view_select_all.setOnClickListener(null);
        view_select_all = null;
        view_filter_class.setOnClickListener(null);
        view_filter_class = null;
        view_filter_tag.setOnClickListener(null);
        view_filter_tag = null;
        view_filter_status.setOnClickListener(null);
        view_filter_status = null;
        view_cancel_filter_condition.setOnClickListener(null);
        view_cancel_filter_condition = null;
        view_done_filter_condition.setOnClickListener(null);
        view_done_filter_condition = null;
        view_hide_filter.setOnClickListener(null);
        view_hide_filter = null;
        view_select_all_class.setOnClickListener(null);
        view_select_all_class = null;
        view_cancel.setOnClickListener(null);
        view_cancel = null;
        view_done.setOnClickListener(null);
        view_done = null;
        view_filter_content.setOnClickListener(null);
        view_filter_content = null;
        // action_view is the last of the sixteen; adding a clickable view to the constructor needs
        // a matching pair of lines here.
        view_action_view.setOnClickListener(null);
        view_action_view = null;
    }
}
