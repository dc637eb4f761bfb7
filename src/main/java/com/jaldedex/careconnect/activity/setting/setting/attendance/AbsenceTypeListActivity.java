/*
 * Lists the absence types fetched from AdministrationManager, sorted by display name, and lets the
 * user narrow them to all, active or inactive through a popup at the bottom of the screen. Each
 * load replaces list, sorts it and calls filterAbsenceType, which hands the matching rows to the
 * RecyclerView adapter. Pull-to-refresh and load-more both fetch the whole list again. Tapping add
 * opens AbsenceTypeEditActivity and tapping a row opens AbsenceTypeDetailActivity; when either
 * returns result code 1, the list is fetched again.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.util.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AbsenceTypeListActivity extends BaseActivity {
    @BindView(R.id.type_list)
    RecyclerView type_list;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.status)
    TextView status;

    /**
     * "" shows all, "active" shows status 0 and "inactive" shows status 1; it is kept across
     * reloads so a refreshed list keeps the chosen view.
     */
    String filter="";
    /**
     * Holds the full sorted data from the last load; the adapter gets either a filtered subset or,
     * when filter is empty, this same list object.
     */
    ArrayList<AbsentTypeModel> list=new ArrayList<>();
    /**
     * Created on the first tap of the filter button and reused afterwards.
     */
    PopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type_list.setLayoutManager(new LinearLayoutManager(this));
        type_list.setAdapter(new ActivityAdapter());

        setRefresh();
        getAbsenceTypeList();

    }

    @Override
    public int onLayout() {
        return R.layout.activity_absence_type_list;
    }

@OnClick({R.id.back,R.id.add,R.id.filter})
public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.add:
                Intent intent=new Intent(this,AbsenceTypeEditActivity.class);
                intent.putExtra("edit",false);
                startActivityForResult(intent,1);
                break;
            case R.id.filter:
                    filter();
                break;
        }
}

    public void setRefresh(){
        ProgressLayout progressLayout = new ProgressLayout(this);
        progressLayout.setColorSchemeColors(getColor());
        mrefresh_layout.setHeaderView(progressLayout);
        mrefresh_layout.setBottomView(new LoadingView(this));
        // Load-more fetches the whole list again, so reaching the bottom reloads the same data
        // instead of appending a page.
        mrefresh_layout.setAutoLoadMore(true);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(AbsenceTypeListActivity.this)) {
                    // Offline, the spinner stops without a request; online, it also stops at once
                    // and getAbsenceTypeList shows its own loading dialog in its place.
                    mrefresh_layout.finishRefreshing();
                } else {
                    mrefresh_layout.finishRefreshing();
                    list=new ArrayList<>();
                    getAbsenceTypeList();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!NetworkUtils.isNetworkConnected(AbsenceTypeListActivity.this)) {
                    mrefresh_layout.finishLoadmore();
                } else {
                    mrefresh_layout.finishLoadmore();
                    //加载新数据
                    getAbsenceTypeList();
                }
            }
        });
    }

    public void filter(){
        // The popup and its listeners are built once; later taps only show it again. Being
        // focusable and outside-touchable lets a tap outside it or the back key close it, and the
        // backgroundView tap closes it too.
        if(popupWindow==null) {
            View view = View.inflate(this, R.layout.popup_window_activities_filter, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            view.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            view.findViewById(R.id.all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter="";
                    status.setText(getString(R.string.all));
                    filterAbsenceType();
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.active).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter="active";
                    status.setText(getString(R.string.active));
                    filterAbsenceType();
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.inactive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filter="inactive";
                    status.setText(getString(R.string.inactive));
                    filterAbsenceType();
                    popupWindow.dismiss();
                }
            });


            popupWindow.showAtLocation((View) findViewById(R.id.view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else {
            popupWindow.showAtLocation((View) findViewById(R.id.view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void filterAbsenceType(){

        ArrayList<AbsentTypeModel> azList=new ArrayList<>();

        if(filter.equals("")){
            // An empty filter hands over the list object itself rather than a copy.
            azList=list;
        }else{
            for(AbsentTypeModel model :list){
                // Inactive keeps status 1 and active keeps status 0, so a record with any other
                // status appears only under all.
                if(filter.equals("inactive")){
                    if(model.getStatus()==1)azList.add(model);
                }else {
                    if(model.getStatus()==0)azList.add(model);
                }
            }

        }


        ActivityAdapter adapter= (ActivityAdapter) type_list.getAdapter();
        adapter.update(azList);


    }

    public void getAbsenceTypeList(){
        showLoadingDialog();
        AdministrationManager.getManager().getAbsenceTypeList(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                list.clear();
                // The received list replaces the field, and the sort below reorders it in place
                // before filtering.
                list= (ArrayList<AbsentTypeModel>) data;

                // String.compareTo orders by UTF-16 code and is case-sensitive, so "Sick" sorts
                // before "annual" because 'S' is 83 and 'a' is 97.
                Collections.sort(list, new Comparator<AbsentTypeModel>() {
                    @Override
                    public int compare(AbsentTypeModel lhs, AbsentTypeModel rhs) {
                        return lhs.getShortName().compareTo(rhs.getShortName());
                    }
                });

                filterAbsenceType();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable data) {
                dismissLoadingDialog();
                Toast(message,data.toString());
            }
        });
    }



    class ActivityAdapter extends RecyclerView.Adapter{
        /**
         * Starts empty, so the RecyclerView shows no rows until the first load finishes; update
         * swaps the reference and redraws every row.
         */
        ArrayList<AbsentTypeModel> items=new ArrayList<>();

        public void update(ArrayList<AbsentTypeModel> absenceTypes){
            items=absenceTypes;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ActivityViewHolder(LayoutInflater.from(AbsenceTypeListActivity.this).inflate(R.layout.view_holder_activity_or_absence, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ActivityViewHolder)holder).bindView(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ActivityViewHolder extends RecyclerView.ViewHolder{
            TextView name;
            TextView status;
            View view;
            public ActivityViewHolder(View itemView) {
                super(itemView);

                view=itemView;
                name=itemView.findViewById(R.id.name);
                status=itemView.findViewById(R.id.status);
            }

            public void bindView(AbsentTypeModel model){

                name.setText(model.getShortName());

                // Status 0 shows as active with white text on a green tint; any other status shows
                // as inactive with color61 text and a not_ready tint, the tint being applied only
                // on API 21 and later.
                if(model.getStatus()==0){
                    status.setText(getString(R.string.active));
                    status.setTextColor(getResources().getColor(R.color.white));
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AbsenceTypeListActivity.this,R.color.green)));
                }else {
                    status.setText(getString(R.string.inactive));
                    status.setTextColor(getResources().getColor(R.color.color61));

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(AbsenceTypeListActivity.this,R.color.not_ready)));
                    }
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(AbsenceTypeListActivity.this,AbsenceTypeDetailActivity.class);
                        // The row's model goes to the detail screen as a Serializable, under
                        // request code 2.
                        intent.putExtra("absenceType",model);
                        startActivityForResult(intent,2);
                    }
                });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 reloads the list whatever the request code, covering both the add screen
        // and the detail screen; any other code, such as leaving with back, keeps the current
        // list.
        if(resultCode==1){
            getAbsenceTypeList();
        }
    }
}
