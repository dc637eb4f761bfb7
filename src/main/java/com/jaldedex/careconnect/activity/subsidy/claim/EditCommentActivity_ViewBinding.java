package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class EditCommentActivity_ViewBinding implements Unbinder {
    private EditCommentActivity target;
    private View backClickView;
    private View submitClickView;

    public EditCommentActivity_ViewBinding(EditCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCommentActivity_ViewBinding(final EditCommentActivity target, View source) {
        this.target = target;

        View view;
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comment = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
