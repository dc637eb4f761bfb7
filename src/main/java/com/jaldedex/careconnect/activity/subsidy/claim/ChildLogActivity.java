/*
 * Shows the paged log entries of one claim passed in the intent. onCreate binds the list,
 * configures pull-to-refresh and load-more, then requests the first page through getLogs. Each
 * non-empty page is appended to logs and advances currentPage, and an empty page stops load-more.
 * A pull-down refresh empties the list and starts again from page 1. LogAdapter shares the same
 * logs list by reference, so changes to it show after a notify call.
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
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.EntityLogEX;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChildLogActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.log_list)
    RecyclerView log_list;

    /**
     * Taken from the "claim" extra. getLogs dereferences it, so the screen needs that extra to
     * start.
     */
    SubmissionInfo claim;
    List<EntityLogEX> logs = new ArrayList<>();
    /**
     * The adapter holds this same list object, which is why the refresh handler can clear logs
     * directly and then notify.
     */
    LogAdapter adapter = new LogAdapter(logs);
    Boolean fromOrTo = true;
    /**
     * Next page to request, starting at 1. It moves only when a page brings entries.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");

        log_list.setLayoutManager(new LinearLayoutManager(this));
        log_list.setAdapter(adapter);
        setRefresh();
        getLogs();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_claim_log;
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    public void setRefresh() {
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setBottomView(new LoadingView(this));
        // Whether load-more may fire is switched later by each getLogs response.
        mrefresh_layout.setAutoLoadMore(true);

        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(ChildLogActivity.this)) {
                    mrefresh_layout.finishRefreshing();
                } else {
                    // The indicator closes at once. The list is emptied and shown empty before
                    // page 1 is requested again, so stale rows do not stay on screen while the
                    // request runs.
                    mrefresh_layout.finishRefreshing();
                    currentPage = 1;
                    logs.clear();
                    adapter.notifyDataSetChanged();
                    getLogs();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(ChildLogActivity.this)) {
                    mrefresh_layout.finishLoadmore();
                } else {
                    mrefresh_layout.finishLoadmore();
                    // Requests the page held in currentPage, which the last non-empty response
                    // already advanced.
                    getLogs();
                }
            }
        });
    }

    public void getLogs() {
        showLoadingDialog();
        // The request is keyed by the claim's CC3ClaimId and agencyCustomerId plus the page
        // number.
        SubsidyManager.getManager().getClaimLog(claim.getCC3ClaimId(), claim.getAgencyCustomerId(), currentPage, new ResponseCallback() {
            @Override
            public void onResponse(String apiMethod, Serializable response) {
                dismissLoadingDialog();
                List<EntityLogEX> arr = (List<EntityLogEX>) response;
                // An empty response keeps the held list and turns load-more off.
                if (arr.size() == 0) {
                    adapter.updateData(logs);
                    mrefresh_layout.setEnableLoadmore(false);
                } else {
                    // Any other response is appended to logs. Then the page advances and
                    // load-more is re-enabled.
                    logs.addAll(arr);
                    mrefresh_layout.setEnableLoadmore(true);
                    // Example: page 1 returns 20 entries, so logs holds 20 and the next request
                    // asks for page 2. If page 2 returns none, logs stays at 20, currentPage stays
                    // 2 and load-more stops.
                    currentPage++;
                    adapter.updateData(logs);
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String apiMethod, Serializable response) {
                // On failure the page counter and list are unchanged, so the next load-more asks
                // for the same page again.
                dismissLoadingDialog();
                Toast(apiMethod, response.toString());
            }
        });
    }

    private class LogAdapter extends RecyclerView.Adapter {
        List<EntityLogEX> list;

        public LogAdapter(List<EntityLogEX> list) {
            this.list = list;
        }

        /**
         * Takes the list by reference. getLogs always passes logs itself, so the adapter and the
         * activity keep working on one list.
         */
        public void updateData(List<EntityLogEX> data) {
            list = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LogViewHolder(LayoutInflater.from(ChildLogActivity.this).inflate(R.layout.view_holder_organization_log, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            LogViewHolder holder = (LogViewHolder) viewHolder;
            holder.bindView(list.get(i));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {
        TextView user;
        TextView date;
        TextView content;

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.user);
            date = itemView.findViewById(R.id.date);
            content = itemView.findViewById(R.id.content);
        }

        public void bindView(EntityLogEX log) {
            user.setText(log.getUser());
            // Turns a 24-hour stored time into a 12-hour one with an AM/PM marker, so 14:05:09 is
            // shown as 02:05:09 PM. The date is reordered to month, day, year.
            String time = TimeUtils.dateStringToFormatString(log.getLogTime(),
                    "yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm:ss a");
            date.setText(time);
            content.setText(log.getLogContent());
        }
    }
}
