/*
 * Shows the current customer's applications in a refreshable list and opens screens to create one
 * or view its details. Data flows from getApplications into the applications field, through
 * filter, into ApplicationAdapter.update, and noData then swaps between the list and the empty
 * view. The customer's name, id and service metadata are read from the shared
 * FamilyCacheUtils.customer, which must already be set when the view is created. Screens that load
 * a URL first fetch an access token through getCareWaitToken and put it into path templates taken
 * from the first service's metadata. Coming back from the new-application screen under request
 * code 9 reloads the list.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.application;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.familyPortal.model.ApplicationEnum;
import com.jaldedex.careconnect.familyPortal.model.CustomerApplication;
import com.jaldedex.careconnect.familyPortal.model.NewApplication;
import com.jaldedex.careconnect.familyPortal.model.ServiceType;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultipleSelectListView;
import com.jaldedex.careconnect.net.ParamBlock;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ApplicationListFragment extends BaseFragment {

    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.nomsg_layout)
    RelativeLayout no_data_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.add)
    ImageView add;

    /**
     * First CustomerApplication entry from the latest successful fetch; the detail screens take
     * customerCode and customerId from it, so it must be set before a row can be tapped.
     */
    CustomerApplication application;

    String customerName = "";
    String customerId = "";

    /**
     * Full, unfiltered list from the last fetch that returned entries; filter() derives what the
     * adapter shows from it.
     */
    ArrayList<NewApplication> applications = new ArrayList<>();
    ApplicationAdapter applicationAdapter = new ApplicationAdapter();

    /**
     * Status values chosen in the filter picker; an empty list means every application is shown.
     */
    ArrayList<Object> applicationFilter = new ArrayList<>();

    MultipleSelectListView selectListView;

    View popupView;
    PopupWindow popupWindow;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_application;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        list_view.setAdapter(applicationAdapter);
        customerName = FamilyCacheUtils.customer.getCustomerName();
        customerId = String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        setRefreshLayout();
        updateData();
        title.setText(customerName);
        if(FamilyCacheUtils.customer.getService() != null && FamilyCacheUtils.customer.getService().size() > 0) {
            Map<String, Object> map = (Map<String, Object>) FamilyCacheUtils.customer.getService().get(0).getMetaData();
            Boolean newButtonEnable = (Boolean) map.get("applicationNewButtonEnable");
            // Boolean.TRUE.equals treats a missing or null flag as false, so the button stays
            // hidden and there is no unboxing of null.
            if (Boolean.TRUE.equals(newButtonEnable)) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
        } else {
            add.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            loadData();
        }
    }

    /**
     * Pull-to-refresh and load-more both reload the whole list, so load-more fetches no further
     * pages. Each indicator is closed right away, and the loading dialog from loadData shows
     * progress in its place.
     */
    public void setRefreshLayout(){
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getResources().getColor(R.color.color_theme));
        mrefresh_layout.setHeaderView(headerView);
        mrefresh_layout.setEnableOverScroll(true);
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(true);
        mrefresh_layout.setAutoLoadMore(true);
        LoadingView loadingView = new LoadingView(getContext());
        mrefresh_layout.setBottomView(loadingView);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mrefresh_layout.finishRefreshing();
                loadData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                loadData();
            }
        });
    }

    @OnClick({R.id.back, R.id.nomsg_layout, R.id.add})
    public void onClick(View view) {
        // Tapping the empty-data view retries the fetch, and the add icon opens the bubble menu.
        switch (view.getId()) {
            case R.id.back:
                // A fast second tap on back is ignored, so the activity is finished only once.
                if (ButtonUtil.isFastDoubleClick(R.id.navBack)) {
                    return;
                }
                getActivity().finish();
                break;
            case R.id.nomsg_layout:
                loadData();
                break;
            case R.id.add:
                showBubble();
                break;
        }
    }

    /**
     * Opens a bubble menu below the add icon. The dim amount is set to zero after show(), once the
     * dialog window exists, so the screen behind is not darkened.
     */
    private void showBubble() {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.view_application_bubble, null);
        BubbleDialog dialog = new BubbleDialog(getContext())
                .setPosition(BubbleDialog.Position.BOTTOM)
                .addContentView(customView)
                .setClickedView(add)
                .setOffsetX(0)
                .calBar(true);
        dialog.show();
        dialog.getWindow().setDimAmount(0f);

        customView.findViewById(R.id.new_application).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The double-click guard stops a quick second tap from fetching two tokens and
                // opening two screens.
                if (ButtonUtil.isFastDoubleClick(R.id.new_application)) {
                    return;
                }
                createNewApplication();
                // Dismissed after the token request has started; the screen opens later from its
                // callback.
                dialog.dismiss();
            }
        });


    }

    /**
     * Opens NewApplicationActivity only after a token arrives. The url extra is added only when
     * the customer has at least one service; its applicationNewPath template gets {AccessCode}
     * replaced, so "form?code={AccessCode}" with token "abc" becomes "form?code=abc".
     */
    private void createNewApplication() {
        getCareWaitToken(new ParamBlock() {
            @Override
            public void doSomething(Object accessCode) {
                Intent intent = new Intent(getContext(), NewApplicationActivity.class);
                if(FamilyCacheUtils.customer.getService() != null && FamilyCacheUtils.customer.getService().size() > 0) {
                    Map<String, Object> map = (Map<String, Object>) FamilyCacheUtils.customer.getService().get(0).getMetaData();
                    String newPath = (String) map.get("applicationNewPath");
                    intent.putExtra("url", newPath.replace("{AccessCode}", accessCode.toString()));

                }
                intent.putExtra("customerName", FamilyCacheUtils.customer.getCustomerName());
                intent.putExtra("customerCode", FamilyCacheUtils.customer.getCustomerCode());
                intent.putExtra("customerId", FamilyCacheUtils.customer.getCustomerId());
                // Request code 9 reloads the list when the new application screen returns
                startActivityForResult(intent, 9);
            }
        });
    }

    private OptionsPickerView pvOptions;
    private ArrayList<String> options1Items = new ArrayList<>();

    /**
     * Overlays a multi-select list of application statuses at the bottom of content_view,
     * pre-checked with the current filter. Choosing Done replaces the filter and re-filters the
     * loaded data without a new fetch. Done and cancel both remove the overlay and clear the
     * field, so the next call builds a new one.
     */
    public void showFilter() {
        selectListView = new MultipleSelectListView(getContext(), null, ApplicationEnum.getApplicationStatus(getContext()), applicationFilter, true, true);
        selectListView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> mSelects) {
                applicationFilter = mSelects;
                filter();
                content_view.removeView(selectListView);
                selectListView = null;
            }

            @Override
            public void cancel() {
                content_view.removeView(selectListView);
                selectListView = null;
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        selectListView.setLayoutParams(params);
        content_view.addView(selectListView);
    }

    /**
     * Always shows the loading dialog, unlike a direct call to getApplications(false).
     */
    public void loadData() {
        getApplications(true);
    }

    /**
     * Fetches only when nothing is displayed yet; otherwise it just redraws the current rows. The
     * noData call here runs before any async response arrives, and filter() calls it again once
     * data lands.
     */
    public void updateData() {
        if (applicationAdapter.getItemCount() == 0) {
            getApplications(true);
        } else {
            applicationAdapter.notifyDataSetChanged();
        }
        noData();
    }

    /**
     * Both callbacks close the loading dialog only when it was opened, so a silent refresh never
     * dismisses a dialog it did not show.
     */
    public void getApplications(boolean showloading) {

        if (showloading) {
            showLoadingDialog();
        }
        AgencyManager.getManager().getApplications(customerId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable param) {
                if (showloading) {
                    dismissLoadingDialog();
                }
                ArrayList<CustomerApplication> list = (ArrayList<CustomerApplication>) param;
                // When the response is empty, the previous applications and application values are
                // kept, so the list still shows the last data that was loaded.
                if(list.size() > 0) {
                    application = list.get(0);
                    applications = list.get(0).getApplications();
                }
                // Re-applies the current status filter to the new data, which also updates the
                // empty-data view.
                filter();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable param) {
                if (showloading) {
                    dismissLoadingDialog();
                }
                // On failure the list is left as it was and the error payload is shown as a toast.
                Toast(param.toString());
            }
        });
    }

    /**
     * Checks the adapter's count, the filtered rows, so a filter that matches nothing also shows
     * the empty view.
     */
    public void noData() {
        boolean nodata = applicationAdapter.getItemCount() == 0;
        if (nodata) {
            no_data_view.setVisibility(View.VISIBLE);
            list_view.setVisibility(View.GONE);
        } else {
            no_data_view.setVisibility(View.GONE);
            list_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, with the filter set to the active status and loaded statuses active, closed,
     * active, the adapter gets the two active applications.
     */
    public void filter() {
        if (applicationFilter.size() == 0) {
            applicationAdapter.update(applications);
        } else {
            ArrayList<NewApplication> filterapplications = new ArrayList<>();
            for (NewApplication application : applications) {
                if (applicationFilter.contains(application.getStatus())) {
                    filterapplications.add(application);
                }
            }
            applicationAdapter.update(filterapplications);
        }
        noData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 9) {
            getApplications(true);
        }
    }

    /**
     * Shows the loading dialog until the token call finishes. On success the block gets the
     * response as a string, and on failure only a toast appears, so the block never runs.
     */
    void getCareWaitToken(ParamBlock block){
        showLoadingDialog();
        AgencyManager.getManager().getCareWaitToken(new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable param) {
                dismissLoadingDialog();
                block.doSomething(param.toString());
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable param) {
                dismissLoadingDialog();
                Toast(param.toString());
            }
        });
    }

    /**
     * Holds the rows currently displayed, which may be a filtered subset of applications.
     */
    public class ApplicationAdapter extends RecyclerView.Adapter {

        ArrayList<NewApplication> list = new ArrayList<>();

        /**
         * Keeps the given list itself instead of copying it and redraws every row.
         */
        public void update(ArrayList<NewApplication> applications) {
            this.list = applications;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ApplicationViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_application, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ((ApplicationViewHolder) viewHolder).showData(list.get(i));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ApplicationViewHolder extends RecyclerView.ViewHolder {

            TextView application_id;
            TextView status;
            TextView parent_name;
            TextView request_date;
            TextView update_date;
            TextView update_by;

            LinearLayout request_date_view;
            LinearLayout update_date_view;

            /**
             * Looks up each child view once, when the holder is created, and keeps it for every
             * later bind.
             */
            public ApplicationViewHolder(@NonNull View itemView) {
                super(itemView);
                application_id = itemView.findViewById(R.id.application_id);
                status = itemView.findViewById(R.id.status);
                parent_name = itemView.findViewById(R.id.parent_name);
                request_date = itemView.findViewById(R.id.request_date);
                update_date = itemView.findViewById(R.id.update_date);
                update_by = itemView.findViewById(R.id.update_by);

                request_date_view = itemView.findViewById(R.id.request_date_view);
                update_date_view = itemView.findViewById(R.id.update_date_view);
            }

            /**
             * Fills one row and sets its tap handler. Because holders are recycled, every optional
             * view is set visible or gone on each bind, so state from a previous row never carries
             * over.
             */
            public void showData(NewApplication application) {
                application_id.setText("#" + application.getExternalId());

                parent_name.setText(application.getLastName() + ", " + application.getFirstName());
                // The label comes first from the status name, compared case-insensitively, then
                // from the bit status, and finally falls back to the raw status name. For example,
                // name "Pending" with bit status "Closed" shows the closed string.
                if (application.getStatusName().toLowerCase().equals("active")) {
                    status.setText(getString(R.string.active));
                } else if (application.getStatusName().toLowerCase().equals("update")) {
                    status.setText(getString(R.string.update));
                } else if (application.getStatusName().toLowerCase().equals("enrolled")) {
                    status.setText(getString(R.string.enrolled));
                } else if (application.getStatusName().toLowerCase().equals("closed")) {
                    status.setText(getString(R.string.closed));
                } else if (application.getBitStatus().toLowerCase().equals("active")) {
                    status.setText(getString(R.string.active));
                } else if (application.getBitStatus().toLowerCase().equals("enrolled")) {
                    status.setText(getString(R.string.enrolled));
                } else if (application.getBitStatus().toLowerCase().equals("closed")) {
                    status.setText(getString(R.string.closed));
                } else {
                    status.setText(application.getStatusName());
                }
                // White text is the default; only the last branch below changes it for the white
                // background.
                status.setTextColor(getResources().getColor(R.color.white));
                // The badge colour depends on the numeric status, not the label above, so the two
                // can come from different fields. Codes 8 and 9 share the active colour.
                if (application.getStatus() == ApplicationEnum.AP_ACTIVE
                ) {
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_active)));
                } else if (application.getStatus() == ApplicationEnum.AP_CLOSED
                ) {
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_closed)));
                }else if (application.getStatus() == ApplicationEnum.AP_ENROLLED
                ) {
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_enrolled)));
                }else if (application.getStatus() == ApplicationEnum.AP_UPDATE
                ) {
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_update)));
                }else if (application.getStatus() == 8
                        || application.getStatus() == 9
                ) {
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_active)));
                }
                else {
                    // Any other status gets a white badge with color11 text, so the label stays
                    // readable.
                    status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
                    status.setTextColor(getResources().getColor(R.color.color11));
                }

                // The date rows are hidden when the value is null or empty, and a non-empty value
                // is prefixed with ": ".
                if(application.getRequestDate() != null && !application.getRequestDate().equals("")) {
                    request_date_view.setVisibility(View.VISIBLE);
                    request_date.setText(": " + application.getRequestDate());
                } else {
                    request_date_view.setVisibility(View.GONE);
                }

                if(application.getUpdateDate() != null && !application.getUpdateDate().equals("")) {
                    update_date_view.setVisibility(View.VISIBLE);
                    update_date.setText(": " + application.getUpdateDate());
                } else {
                    update_date_view.setVisibility(View.GONE);
                }

                update_by.setText(": " + application.getUpdateBy());

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing when there is no cached customer or the customer has
                        // no services.
                        if(FamilyCacheUtils.customer != null) {
                            if(FamilyCacheUtils.customer.getService() != null && FamilyCacheUtils.customer.getService().size() > 0) {
                                Map<String, Object> testMap = (Map<String, Object>) FamilyCacheUtils.customer.getService().get(0).getMetaData();
                                Double version = (Double) testMap.get("version");
                                // Version 2 services open the detail page through a URL that needs an access token
                                if (version != null && version == 2.0) {
                                    // Here application is the tapped row, while
                                    // ApplicationListFragment.this.application is the fetched
                                    // customer entry that supplies customerCode and customerId.
                                    getCareWaitToken(new ParamBlock() {
                                        @Override
                                        public void doSomething(Object accessCode) {
                                            Intent detailIntent = new Intent(getContext(), ApplicationDetailActivity.class);
                                            detailIntent.putExtra("application", application);
                                            if(FamilyCacheUtils.customer.getService() != null && FamilyCacheUtils.customer.getService().size() > 0) {
                                                Map<String, Object> map = (Map<String, Object>) FamilyCacheUtils.customer.getService().get(0).getMetaData();
                                                String newPath = (String) map.get("applicationDetailPath");
                                                // The applicationDetailPath template gets
                                                // {AccessCode}, {WorkspaceCode} and {ApplicationId}
                                                // replaced from the token and the tapped row.
                                                detailIntent.putExtra("url", newPath.replace("{AccessCode}", accessCode.toString()).replace("{WorkspaceCode}", application.getWorkspaceCode()).replace("{ApplicationId}", application.getApplicationId()));
                                            }
                                            detailIntent.putExtra("customerCode", ApplicationListFragment.this.application.getCustomerCode());
                                            detailIntent.putExtra("customerId", String.valueOf(ApplicationListFragment.this.application.getCustomerId()));
                                            startActivity(detailIntent);
                                        }
                                    });
                                } else {
                                    // Any version other than 2.0, including a missing one, opens
                                    // the detail screen with the row alone and no URL or token
                                    // request.
                                    Intent intent =  new Intent(getContext(), ApplicationDetailActivity.class);
                                    intent.putExtra("application", application);
                                    intent.putExtra("customerCode", ApplicationListFragment.this.application.getCustomerCode());
                                    intent.putExtra("customerId", String.valueOf(ApplicationListFragment.this.application.getCustomerId()));
                                    startActivity(intent);
                                }

                            }
                        }
                    }
                });

            }
        }
    }
}
