/*
 * Connects SendMessageActivity to its layout: the four annotated view fields are looked up by id,
 * and each of the five clickable ids gets a listener that calls the activity's onClick with the
 * tapped view. The clicked views are kept so that unbind can detach their listeners. unbind clears
 * every field, and the binding can be undone only once.
 */
package com.jaldedex.careconnect.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
    private SendMessageActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these five views.
     */
    private View view7f0a0118;
    private View view7f0a015f;
    private View view7f0a00bc;
    private View view7f0a01c5;
    private View view7f0a0736;

    public SendMessageActivity_ViewBinding(SendMessageActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SendMessageActivity_ViewBinding(final SendMessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // so a layout change surfaces here.
        target.file_list = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'file_list'", RecyclerView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
        target.student_count = Utils.findRequiredViewAsType(source, R.id.student_count, "field 'student_count'", TextView.class);
        target.char_count = Utils.findRequiredViewAsType(source, R.id.char_count, "field 'char_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0a0118 = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onClick, which
        // then applies its own ButtonUtil double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view7f0a015f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_files, "method 'onClick'");
        view7f0a00bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
        view7f0a01c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'onClick'");
        view7f0a0736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendMessageActivity target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.file_list = null;
        target.message = null;
        target.student_count = null;
        target.char_count = null;

        // Removing the listeners drops their references to the activity.
        view7f0a0118.setOnClickListener(null);
        view7f0a0118 = null;
        view7f0a015f.setOnClickListener(null);
        view7f0a015f = null;
        view7f0a00bc.setOnClickListener(null);
        view7f0a00bc = null;
        view7f0a01c5.setOnClickListener(null);
        view7f0a01c5 = null;
        view7f0a0736.setOnClickListener(null);
        view7f0a0736 = null;
    }
}
