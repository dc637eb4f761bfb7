package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the fragment's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class ClaimAttachmentFragment_ViewBinding implements Unbinder {
    private ClaimAttachmentFragment target;
    private View noAttachmentClickView;
    private View uploadAttachmentClickView;

    public ClaimAttachmentFragment_ViewBinding(final ClaimAttachmentFragment target, View source) {
        this.target = target;

        View view;
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.attachment_list_view = Utils.findRequiredViewAsType(source, R.id.attachment_list_view, "field 'attachment_list_view'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ConstraintLayout.class);
        target.header_text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'header_text'", TextView.class);
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_attachment, "field 'no_attachment' and method 'onClick'");
        target.no_attachment = Utils.castView(view, R.id.no_attachment, "field 'no_attachment'", LinearLayout.class);
        noAttachmentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_attachment, "field 'upload_attachment' and method 'onClick'");
        target.upload_attachment = Utils.castView(view, R.id.upload_attachment, "field 'upload_attachment'", TextView.class);
        uploadAttachmentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClaimAttachmentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrefresh_layout = null;
        target.attachment_list_view = null;
        target.header = null;
        target.header_text = null;
        target.no_attachment = null;
        target.hint = null;
        target.upload_attachment = null;

        noAttachmentClickView.setOnClickListener(null);
        noAttachmentClickView = null;
        uploadAttachmentClickView.setOnClickListener(null);
        uploadAttachmentClickView = null;
    }
}
