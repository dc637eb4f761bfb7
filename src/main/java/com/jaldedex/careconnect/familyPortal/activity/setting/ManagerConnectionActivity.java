/*
 * Shows the user's children and their connections in two lists on one screen. Each list is filled
 * by its own FamilyUserManager request and paired with a label that replaces the list when the
 * result is empty or the request fails. onCreate sets up both RecyclerViews, starts both requests
 * and installs the pull-to-refresh header. A pull repeats the same two requests, and each
 * successful result replaces the held list and is pushed into its adapter.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.adapter.ShowOrHideAdapter;
import com.jaldedex.careconnect.familyPortal.adapter.ShowOrHideConnectionAdapter;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerConnectionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;

    @BindView(R.id.child_list)
    RecyclerView child_list;

    @BindView(R.id.connection_list)
    RecyclerView connection_list;

    @BindView(R.id.no_child)
    TextView no_child;

    @BindView(R.id.no_connection)
    TextView no_connection;


    /**
     * The boolean given to each adapter differs: true for the child adapter, false for the
     * connection adapter.
     */
    ShowOrHideAdapter childAdapter;
    ShowOrHideConnectionAdapter adapter;
    /**
     * Each successful response replaces these lists as a whole instead of appending to them.
     */
    ArrayList<MyChildrenReturnModel> childrens = new ArrayList<>();
    ArrayList<MyConnectionReturnModel> connections = new ArrayList<>();

    @Override
    public int onLayout() {
        return R.layout.activity_manage_connection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        title.setText(getString(R.string.manage_connection));

        initRecycler();

        getChildren();
        getConnections();

        setRefreshLayout();
    }

    /**
     * Only the connection list gets a divider, drawn as a solid ColorDrawable in color_A0.
     */
    private void initRecycler(){

        childAdapter = new ShowOrHideAdapter(ManagerConnectionActivity.this,true);
        child_list.setLayoutManager(new LinearLayoutManager(this));
        child_list.setAdapter(childAdapter);

        adapter = new ShowOrHideConnectionAdapter(ManagerConnectionActivity.this,false);
        connection_list.setLayoutManager(new LinearLayoutManager(this));
        connection_list.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(this,R.color.color_A0));
        dividerItemDecoration.setDrawable(drawable);

        connection_list.addItemDecoration(dividerItemDecoration);

        setRefreshLayout();
    }

    @OnClick({R.id.back})
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.back:

                this.finish();

                break;
            default:
                break;
        }
    }

    /**
     * Pull-down only: load-more and bottom overscroll are turned off here.
     */
    public void setRefreshLayout(){
        ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(header);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // The refresh animation ends at once; the loading dialog shown by getChildren
                // stands in as the progress indicator while both requests run.
                mrefresh_layout.finishRefreshing();

                getChildren();
                getConnections();

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                mrefresh_layout.finishLoadmore();
            }
        });
    }

    /**
     * Shows the loading dialog, and both callbacks dismiss it; on failure the callback's result is
     * shown as a toast.
     */
    private void getChildren()
    {
        showLoadingDialog();

        FamilyUserManager.getManager().getMyChildren(true, new ResponseCallback() {
            @Override
            public void onResponse(String callerTag, Serializable result) {

                dismissLoadingDialog();

                // The result is cast unchecked to a list of children; an empty list shows the
                // no_child label in place of the list.
                childrens = (ArrayList<MyChildrenReturnModel>) result;

                if(childrens.size() == 0) {
                    no_child.setVisibility(View.VISIBLE);
                    child_list.setVisibility(View.GONE);
                }
                else {
                    no_child.setVisibility(View.GONE);
                    child_list.setVisibility(View.VISIBLE);
                }

                childAdapter.update(childrens);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String callerTag, Serializable result) {

                dismissLoadingDialog();

                // Failure shows the empty label and hides the list in its place.
                no_child.setVisibility(View.VISIBLE);
                child_list.setVisibility(View.GONE);

                Toast(result.toString());
            }
        });
    }

    /**
     * Unlike getChildren this shows no dialog of its own, but both of its callbacks still dismiss
     * the loading dialog.
     */
    private void getConnections()
    {
        FamilyUserManager.getManager().getMyConnections(true, new ResponseCallback() {
            @Override
            public void onResponse(String callerTag, Serializable result) {

                dismissLoadingDialog();

                // The result is cast unchecked to a list of connections; an empty list shows the
                // no_connection label in place of the list.
                connections = (ArrayList<MyConnectionReturnModel>) result;

                if(connections.size() == 0) {
                    no_connection.setVisibility(View.VISIBLE);
                    connection_list.setVisibility(View.GONE);
                }
                else {
                    no_connection.setVisibility(View.GONE);
                    connection_list.setVisibility(View.VISIBLE);
                }

                adapter.updateConnection(connections);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String callerTag, Serializable result) {

                dismissLoadingDialog();

                // As with children, a failure shows the empty label and hides the connection list.
                no_connection.setVisibility(View.VISIBLE);
                connection_list.setVisibility(View.GONE);

                Toast(result.toString());
            }
        });
    }
}
