package com.jaldedex.careconnect.activity.subsidy.claim;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jaldedex.careconnect.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the activity's views to its fields and routes its click targets to onClick. Written by hand in
 * the form ButterKnife generates; every id must exist in the layout.
 */
public class DownloadClaimActivity_ViewBinding implements Unbinder {
    private DownloadClaimActivity target;
    private View backClickView;
    private View gotoTopClickView;
    private View downloadClickView;
    private View noResultClickView;
    private View selectAllClickView;

    public DownloadClaimActivity_ViewBinding(DownloadClaimActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadClaimActivity_ViewBinding(final DownloadClaimActivity target, View source) {
        this.target = target;

        View view;
        target.claim_list = Utils.findRequiredViewAsType(source, R.id.claim_list, "field 'claim_list'", RecyclerView.class);
        target.mrefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mrefresh_layout'", TwinklingRefreshLayout.class);
        target.select_text = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'select_text'", TextView.class);
        target.select_mark = Utils.findRequiredViewAsType(source, R.id.select_mark, "field 'select_mark'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goto_top, "method 'onClick'");
        gotoTopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "method 'onClick'");
        downloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_result, "field 'no_result' and method 'onClick'");
        target.no_result = Utils.castView(view, R.id.no_result, "field 'no_result'", RelativeLayout.class);
        noResultClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_all, "method 'onClick'");
        selectAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadClaimActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.claim_list = null;
        target.mrefresh_layout = null;
        target.no_result = null;
        target.select_text = null;
        target.select_mark = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        gotoTopClickView.setOnClickListener(null);
        gotoTopClickView = null;
        downloadClickView.setOnClickListener(null);
        downloadClickView = null;
        noResultClickView.setOnClickListener(null);
        noResultClickView = null;
        selectAllClickView.setOnClickListener(null);
        selectAllClickView = null;
    }
}
