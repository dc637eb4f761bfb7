package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;

/**
 * Binds the activity's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class ImagePickerActivity_ViewBinding implements Unbinder {
    private ImagePickerActivity target;
    private View backClickView;
    private View uploadClickView;

    public ImagePickerActivity_ViewBinding(ImagePickerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePickerActivity_ViewBinding(final ImagePickerActivity target, View source) {
        this.target = target;

        View view;
        target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
        target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
        uploadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImagePickerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid_view = null;
        target.upload = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        uploadClickView.setOnClickListener(null);
        uploadClickView = null;
    }
}
