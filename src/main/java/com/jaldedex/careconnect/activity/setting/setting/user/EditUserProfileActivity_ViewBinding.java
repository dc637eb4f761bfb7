/*
 * Looks up the profile-edit screen's title, text, two LastInputEditText fields and the
 * last_name_view container, and stores them in the activity. It also routes back and submit clicks
 * to the activity's onClick. unbind undoes all of it in one call and rejects a second call.
 */
package com.jaldedex.careconnect.activity.setting.setting.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.view.LastInputEditText;

/**
 * Finds EditUserProfileActivity's views, attaches its click handler, and clears both in unbind.
 */
public class EditUserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null state marks the binding as already cleared.
     */
    private EditUserProfileActivity target;

    /**
     * These view fields exist only so unbind can take the listeners off again.
     */
    private View view_back;

    private View view_submit;

    /**
     * Uses the whole window as the search root; the content view must be set first, or the
     * required lookups throw IllegalStateException.
     */
    public EditUserProfileActivity_ViewBinding(EditUserProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditUserProfileActivity_ViewBinding(EditUserProfileActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", LastInputEditText.class);
        target.last_name_view = Utils.findRequiredViewAsType(source, R.id.last_name_view, "field 'last_name_view'", LinearLayout.class);
        target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", LastInputEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view_back = view;
        // The debouncing wrapper ignores a tap that comes before the main thread re-enables
        // clicks, so one quick double tap on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local before nulling it, so the rest of the method can still
        // clear the activity's views.
        EditUserProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text = null;
        target.edit_text = null;
        target.last_name_view = null;
        target.last_name = null;

        view_back.setOnClickListener(null);
        view_back = null;
        view_submit.setOnClickListener(null);
        view_submit = null;
    }
}
