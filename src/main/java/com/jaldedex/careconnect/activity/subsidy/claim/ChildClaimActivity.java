/*
 * Shows a child claim screen: a claim list inside a pull-to-refresh layout, plus text views for
 * customer and child names. onCreate installs a ClaimAdapter, and then setRefresh configures the
 * refresh header, the load-more footer and their listeners.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildClaimActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.claim_list)
    RecyclerView claim_list;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.child_name)
    TextView child_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A RecyclerView shows no rows without a layout manager, so one is set along with the
        // adapter.
        claim_list.setLayoutManager(new LinearLayoutManager(this));
        claim_list.setAdapter(new ClaimAdapter());
        setRefresh();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_child_claim;
    }

    /**
     * Bound to three ids, but only back has a branch here, and that branch closes the screen.
     */
    @OnClick({R.id.back, R.id.filter, R.id.select_customer})
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        // Tints the pull-down spinner with the value returned by the activity's getColor().
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setBottomView(new LoadingView(this));
        // Load-more is enabled and set to fire automatically, so reaching the end of the list
        // calls onLoadMore without a pull-up gesture.
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // finishRefreshing is called on each path so the header collapses after every
                // pull.
                if (!NetworkUtils.isNetworkConnected(ChildClaimActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    mrefresh_layout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // finishLoadmore is called on each path so the footer closes after every
                // load-more.
                if (!NetworkUtils.isNetworkConnected(ChildClaimActivity.this)) {
                    mrefresh_layout.finishLoadmore();
                } else {
                    mrefresh_layout.finishLoadmore();
                }
            }
        });
    }

    class ClaimAdapter extends RecyclerView.Adapter {
        List<SubmissionInfo> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ClaimViewHolder(LayoutInflater.from(ChildClaimActivity.this)
                    .inflate(R.layout.view_holder_child_claim_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ClaimViewHolder holder = (ClaimViewHolder) viewHolder;
            holder.bindView();
        }

        @Override
        public int getItemCount() {
            // Reports one row regardless of items, so exactly one claim row is inflated and bound.
            return 1;
        }

        class ClaimViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView date;
            TextView status;
            TextView claim;
            TextView program;

            /**
             * Looks the four text views up once per holder so that binding does not repeat
             * findViewById.
             */
            public ClaimViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                date = itemView.findViewById(R.id.date);
                status = itemView.findViewById(R.id.status);
                claim = itemView.findViewById(R.id.claim);
                program = itemView.findViewById(R.id.program);
            }

            /**
             * Runs on every bind; setting the listener again replaces the previous one on a
             * recycled view.
             */
            public void bindView() {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }
}
