/*
 * Shows a family's billing as two switchable lists, invoices and payments, fetched page by page
 * from AgencyManager for the cached customer and family. Each reply replaces or extends the
 * fragment's full list and sorts it newest first. When that list's tab is selected, the reply then
 * runs filter(), which gives BillingAdapter the entries matching the tab's chosen statuses and
 * updates the empty-state view. selectIndex is the shared switch: the adapter, the filter, the
 * filter icon and the loading dialog all read it, so it must be set before those are called.
 * CurrentPage is one page counter for both requests; pull-to-refresh, the empty view and
 * PayFinishedEvent reset it to 1, and load-more advances it.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.jaldedex.careconnect.base.BaseFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.event.ConnectionChangeTabEvent;
import com.jaldedex.careconnect.familyPortal.event.PayFinishedEvent;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.model.Transaction;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedBillingListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedPaymentListResponse;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.DoneSelectListener;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultipleSelectListView;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by ConnectionDetailActivity: showFilter and the filter panel callbacks cast
 * getActivity() to it to hide and restore its bottom tab bar, and any other host makes that cast
 * throw ClassCastException.
 */
public class BillingFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.invoice_txt)
    TextView invoice;
    @BindView(R.id.payment_txt)
    TextView payment;
    @BindView(R.id.filter)
    ImageView filter_img;
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    /**
     * The filter panel now attached to content_view, or null when none is open; showFilter removes
     * an old one before adding a new one.
     */
    MultipleSelectListView selectListView;
    /**
     * Full payment list for all loaded pages, merged and sorted by getBillingPayment; the adapter
     * may hold a filtered copy instead, so rows are bound from the adapter's list, not from this
     * one.
     */
    ArrayList<Transaction> payments = new ArrayList<>();
    /**
     * Full invoice list for all loaded pages, merged and sorted by getBillingInvoice; like
     * payments, it may differ from what the adapter shows once a filter applies.
     */
    ArrayList<FamilyLedgerInfo> invoices = new ArrayList<>();
    BillingAdapter billingAdapter = new BillingAdapter();
    @BindView(R.id.list_view)
    RecyclerView list_view;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.nomsg_layout)
    RelativeLayout no_data_view;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Statuses chosen in the filter panel for each tab; an empty list means no filtering. The
     * invoice list starts with the values 1 and 2 added in onViewCreated, and the panel replaces
     * the whole list when the user confirms.
     */
    ArrayList<Object> invoiceFilter = new ArrayList<>();
    ArrayList<Object> paymentFilter = new ArrayList<>();
    int selectIndex = -1; // 0: invoice, 1: payment.

    String userStripe = "";
    String customerName = "";
    String customerId = "";
    String familyId = "";
    String familyName = "";
    String familyExternalId = "";
    /**
     * Page number sent with both list requests. At 1 a reply replaces the stored list; above 1 the
     * reply is merged into it.
     */
    int CurrentPage = 1;
    View popupView;
    PopupWindow popupWindow;
    /**
     * Set from the getCustomerStripe reply; an invoice row can show its Pay button only while this
     * is true.
     */
    boolean onlinePay = false;


    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_billing;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Invoices is the starting tab; it is set before updateData so the right list is counted
        // and the right request shows the loading dialog.
        selectIndex = 0;
        invoiceFilter.add(1);
        invoiceFilter.add(2);
        list_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // FamilyCacheUtils.customer must already be filled here. These values feed the title and
        // every request, and the requests return early while customerId or familyId is empty.
        customerName = FamilyCacheUtils.customer.getCustomerName();
        customerId =  String.valueOf(FamilyCacheUtils.customer.getCustomerId());
        familyExternalId = FamilyCacheUtils.customer.getFamilyExternalId();
        familyId = FamilyCacheUtils.customer.getFamilyModel().getFamilyId();
        familyName = FamilyCacheUtils.customer.getFamilyModel().getFamilyName();
        showTitle();
        updateData();
        setRefreshLayout();
        // Guarded because EventBus throws if the same subscriber registers twice, which would
        // happen if the view is created again for this fragment instance.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionChangeTabEvent event) {

    }

    @OnClick({R.id.back, R.id.invoice_txt, R.id.payment_txt, R.id.filter, R.id.nomsg_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtil.isFastDoubleClick(R.id.navBack))
                    getActivity().finish();
                break;
            case R.id.filter:
                showFilter();
                break;
            // Tapping the empty-state view retries from page 1.
            case R.id.nomsg_layout:
                CurrentPage = 1;
                loadData();
                break;
            // Tab switch: selectIndex is set first because showInvoices, filter and updateData all
            // read it; the adapter gets the full list, then filter narrows it to the tab's chosen
            // statuses.
            case R.id.invoice_txt:
                if (!ButtonUtil.isFastDoubleClick(R.id.invoice_txt)) {
                    selectIndex = 0;
                    showInvoices();
                    billingAdapter.updateInvoice(invoices);
                    filter();
                    updateData();
                }
                break;
            case R.id.payment_txt:
                if (!ButtonUtil.isFastDoubleClick(R.id.payment_txt)) {
                    selectIndex = 1;
                    showPayments();
                    billingAdapter.updatePayment(payments);
                    filter();
                    updateData();
                }
                break;
        }
    }

    /**
     * When the family name is missing, the subtitle shows the external id followed by a dash
     * placeholder instead.
     */
    private void showTitle() {
        title.setText(customerName);
        if (StringUtil.strIsNullOrEmpty(familyName))
            subtitle.setText(familyExternalId + " --");
        else
            subtitle.setText(familyExternalId + " " + familyName);
    }

    /**
     * Opens the status filter panel for the current tab, docked to the bottom of content_view, and
     * hides the host's bottom tab bar while the panel is open.
     */
    public void showFilter() {
        ((ConnectionDetailActivity) getActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.GONE);
        // Drops a panel left from an earlier call so two panels are never stacked.
        if (selectListView != null) content_view.removeView(selectListView);
        // The panel starts with the tab's current filter list as its selection, so reopening it
        // shows the last choice.
        if (selectIndex == 0)
            selectListView = new MultipleSelectListView(getContext(), null, BillingEnum.getInvoiceStatus(getContext()), invoiceFilter, true, true);
        else if (selectIndex == 1)
            selectListView = new MultipleSelectListView(getContext(), null, BillingEnum.getPaymentStatus(getContext()), paymentFilter, true, true);
        selectListView.setClickListener(new DoneSelectListener() {
            @Override
            public void select(ArrayList<Object> status) {
                // The chosen list replaces the stored filter for the tab that is selected now; an
                // empty choice turns filtering off for that tab.
                if (selectIndex == 0)
                    invoiceFilter = status;
                else if (selectIndex == 1)
                    paymentFilter = status;
                filter();
                content_view.removeView(selectListView);
                selectListView = null;
                showFilterImg();
                ((ConnectionDetailActivity) getActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
            }

            // Cancel keeps the stored filter unchanged and only closes the panel and restores the
            // tab bar.
            @Override
            public void cancel() {
                content_view.removeView(selectListView);
                selectListView = null;
                ((ConnectionDetailActivity) getActivity()).getMbottom_tab_bar().getTabBar().setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        selectListView.setLayoutParams(params);
        content_view.addView(selectListView);
    }

    /**
     * Marks the invoice segment as selected (white fill, theme text) and the payment segment as
     * unselected. The empty view here reflects the full invoice list; filter() sets it again from
     * what the adapter actually holds.
     */
    private void showInvoices() {
        if (invoices.size() == 0)
            no_data_view.setVisibility(View.VISIBLE);
        else
            no_data_view.setVisibility(View.GONE);
        showFilterImg();
        invoice.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        invoice.setTextColor(getResources().getColor(R.color.color_theme));
        payment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.segment_background)));
        payment.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Mirror of showInvoices for the payment tab: payment segment selected, invoice segment
     * unselected, empty view from the full payment list.
     */
    private void showPayments() {
        if (payments.size() == 0)
            no_data_view.setVisibility(View.VISIBLE);
        else
            no_data_view.setVisibility(View.GONE);
        showFilterImg();
        payment.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.white)));
        payment.setTextColor(getResources().getColor(R.color.color_theme));
        invoice.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.segment_background)));
        invoice.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Shows the filter_exist icon when the current tab has any chosen status, otherwise the plain
     * icon. Any selectIndex other than 0 reads paymentFilter.
     */
    private void showFilterImg() {
        if (selectIndex == 0)
            if (invoiceFilter.size() > 0)
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter_exist));
            else
                filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter));
        else
        if (paymentFilter.size() > 0)
            filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter_exist));
        else
            filter_img.setImageDrawable(getResources().getDrawable(R.mipmap.filter));
    }

    /**
     * Gives the adapter the current tab's entries whose status is in its filter list, or the whole
     * list when the filter is empty, then refreshes the empty view. Example: with invoiceFilter
     * holding 1 and 2, an invoice whose getStatus() is 3 is left out. contains() matches each
     * status by equals against the stored values. The other tab's list in the adapter is left
     * untouched.
     */
    public void filter() {
        if (selectIndex == 0) {
            if (invoiceFilter.size() == 0)
                billingAdapter.updateInvoice(invoices);
            else {
                ArrayList<FamilyLedgerInfo> filter = new ArrayList<>();
                for (FamilyLedgerInfo invoice : invoices) {
                    if (invoiceFilter.contains(invoice.getStatus()))
                        filter.add(invoice);
                }
                billingAdapter.updateInvoice(filter);
            }
        } else if (selectIndex == 1) {
            if (paymentFilter.size() == 0)
                billingAdapter.updatePayment(payments);
            else {
                ArrayList<Transaction> filter = new ArrayList<>();
                for (Transaction payment : payments) {
                    if (paymentFilter.contains(payment.getStatus()))
                        filter.add(payment);
                }
                billingAdapter.updatePayment(filter);
            }
        }
        noData();
    }


    /**
     * Pull-down reloads from page 1; reaching the bottom asks for the next page, since auto
     * load-more is on. Both handlers close the layout's own indicator at once and leave progress
     * to the loading dialog that loadData shows for the selected list.
     */
    public void setRefreshLayout() {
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
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mrefresh_layout.finishRefreshing();
                CurrentPage = 1;
                loadData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mrefresh_layout.finishLoadmore();
                // Example: after pages 1 and 2 are loaded, load-more sends page 3 for both
                // invoices and payments, and each reply is merged into its list without
                // duplicates.
                CurrentPage = CurrentPage + 1;
                loadData();
            }
        });
    }

    /**
     * Requests the current page of both lists and the online-pay flag; only the selected tab's
     * request shows the loading dialog. The unselected list is handed to the adapter as it stands
     * at this call, so the adapter keeps a reference for both tabs. The replies later replace the
     * fields, and only the selected one is filtered into the adapter.
     */
    public void loadData() {
        getCustomerStripe();
        if (selectIndex == 0) {
            getBillingInvoice(true);
            getBillingPayment(false);
            billingAdapter.updatePayment(payments);
        } else if (selectIndex == 1) {
            getBillingInvoice(false);
            getBillingPayment(true);
            billingAdapter.updateInvoice(invoices);
        }
    }

    /**
     * Attaches the adapter and fetches both lists only when the adapter has no rows for the
     * current tab, including when the filter removed every entry; otherwise it just redraws the
     * data already held. Tab switches come through here, so the first visit to a tab with no rows
     * triggers a fetch.
     */
    public void updateData() {
        getCustomerStripe();
        list_view.setAdapter(billingAdapter);
        if (billingAdapter.getItemCount() == 0) {
            if (selectIndex == 0) {
                getBillingInvoice(true);
                getBillingPayment(false);
                list_view.setAdapter(billingAdapter);
            } else if (selectIndex == 1) {
                getBillingInvoice(false);
                getBillingPayment(true);
                list_view.setAdapter(billingAdapter);
            }
        } else {
            billingAdapter.notifyDataSetChanged();
        }
        noData();
    }

    /**
     * Delivered on the main thread. It reloads both lists from page 1, so they are replaced and
     * show the paid bill's new status and the new payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishedEvent event) {
        CurrentPage = 1;
        loadData();
    }



    /**
     * Asks whether online payment is on for the customer. The reply object is cast to boolean, so
     * it must be a Boolean. Rows are redrawn only when some are shown, so visible invoice rows
     * pick up the Pay button. The failure callback does nothing, so onlinePay keeps its last
     * value.
     */
    public void getCustomerStripe() {
        if (StringUtil.strIsNullOrEmpty(customerId))
            return;
        AgencyManager.getManager().getCustomerStripe(customerId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {
                onlinePay = (boolean) object;
                if (billingAdapter.getItemCount() != 0)
                    billingAdapter.notifyDataSetChanged();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {

            }
        });
    }

    /**
     * Fetches page CurrentPage of the family's payments, showing the loading dialog only when
     * asked. The reply is stored, sorted and, only while the payment tab is selected, passed to
     * the adapter through filter().
     */
    public void getBillingPayment(boolean showloading) {
        if (StringUtil.strIsNullOrEmpty(customerId) || StringUtil.strIsNullOrEmpty(familyId))
            return;

        if (showloading)
            showLoadingDialog();
        AgencyManager.getManager().getUserLinkedPaymentList(customerId, familyId, CurrentPage, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {
                if (showloading)
                    dismissLoadingDialog();
                GetUserLinkedPaymentListResponse response = (GetUserLinkedPaymentListResponse) object;
                // Page 1, or an empty list, means the reply list becomes the stored list outright;
                // later pages are merged entry by entry.
                if (CurrentPage == 1 || payments.size() == 0)
                    payments = response.getData();
                else {
                    for (Transaction transaction : response.getData()) {
                        boolean exist = false;

                        for (Transaction transaction1 : payments) {
                            // Example: page 2 returns a transaction whose id and sequence number
                            // match one from page 1, so it is skipped and the list does not grow.
                            if (transaction.getId().equals(transaction1.getId()) && transaction.getSequenceNo() == transaction1.getSequenceNo()) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist)
                            payments.add(transaction);
                    }
                }

                // Newest post date first, comparing the date strings as text; on equal dates the
                // higher sequence number comes first, so sequence 5 sorts before 3.
                Collections.sort(payments, new Comparator<Transaction>() {
                    @Override
                    public int compare(Transaction r1, Transaction r2) {
                        int result = -r1.getPostDate().compareTo(r2.getPostDate());
                        if (result == 0) {
                            if (r1.getSequenceNo() >= r2.getSequenceNo())
                                result = -1;
                            else
                                result = 1;
                        }
                        return result;
                    }
                });

                if (selectIndex == 1)
                    filter();
            }
        }, new ResponseCallback() {
            // On failure the dialog is closed if this call opened it and the error object's text
            // is shown as a toast; the stored list is left as it was.
            @Override
            public void onResponse(String message, Serializable object) {
                if (showloading)
                    dismissLoadingDialog();
                Toast(object.toString());
            }
        });

    }

    /**
     * Fetches page CurrentPage of the family's invoices; same flow as getBillingPayment, except
     * the reply is filtered into the adapter only while the invoice tab is selected.
     */
    public void getBillingInvoice(boolean showloading) {
        if (StringUtil.strIsNullOrEmpty(customerId) || StringUtil.strIsNullOrEmpty(familyId))
            return;
        if (showloading)
            showLoadingDialog();
        AgencyManager.getManager().getUserLinkedBillingList(customerId, familyId, CurrentPage, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {
                if (showloading)
                    dismissLoadingDialog();

                GetUserLinkedBillingListResponse response = (GetUserLinkedBillingListResponse) object;
                if (CurrentPage == 1 || invoices.size() == 0)
                    invoices = response.getData();
                else {
                    for (FamilyLedgerInfo info : response.getData()) {
                        boolean exist = false;
                        for (FamilyLedgerInfo ledgerInfo : invoices) {
                            // Duplicates are matched on transaction id plus sequence number, both
                            // compared with equals.
                            if (info.getTransId().equals(ledgerInfo.getTransId()) && info.getSequenceNo().equals(ledgerInfo.getSequenceNo())) {
                                exist = true;
                                break;
                            }
                        }
                        if (!exist)
                            invoices.add(info);
                    }
                }

                // Order: newer post date first, then newer due date, then higher sequence number.
                // Dates compare as strings, so this order is chronological only when they share
                // one fixed-width, year-first format.
                Collections.sort(invoices, new Comparator<FamilyLedgerInfo>() {
                    @Override
                    public int compare(FamilyLedgerInfo r1, FamilyLedgerInfo r2) {
                        int result = -r1.getPostDate().compareTo(r2.getPostDate());
                        if (result == 0)
                            result = -r1.getDueDate().compareTo(r2.getDueDate());
                        if (result == 0)
                            result = -r1.getSequenceNo().compareTo(r2.getSequenceNo());
                        return result;
                    }
                });

                if (selectIndex == 0) {
                    filter();
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {
                if (showloading)
                    dismissLoadingDialog();
                // The error object's text is shown as a toast; the stored invoices are left as
                // they were.
                Toast(object.toString());
            }
        });
    }

    /**
     * Shows the empty-state view with the current tab's message whenever the adapter has no rows,
     * whether the list itself is empty or the filter removed every entry.
     */
    public void noData() {
        if (billingAdapter.getItemCount() == 0) {
            no_data.setText(getString(R.string.notify_no_notifications));
            no_data_view.setVisibility(View.VISIBLE);
            if (selectIndex == 0)
                no_data.setText(getString(R.string.no_invoces));
            else
                no_data.setText(getString(R.string.no_payments));
        } else {
            no_data_view.setVisibility(View.GONE);
        }

    }

    /**
     * One row type serves both tabs: it keeps an invoice list and a payment list and reads the
     * outer selectIndex to pick which one to count and bind. selectIndex and the held list must
     * agree before notifyDataSetChanged runs.
     */
    public class BillingAdapter extends RecyclerView.Adapter {
        ArrayList<FamilyLedgerInfo> invoices = new ArrayList<>();
        ArrayList<Transaction> payments = new ArrayList<>();


        /**
         * Keeps the given list by reference, so later changes to that list show up at the next
         * redraw.
         */
        public void updatePayment(ArrayList<Transaction> payment) {
            this.payments = payment;
            notifyDataSetChanged();
        }

        public void updateInvoice(ArrayList<FamilyLedgerInfo> invoice) {
            this.invoices = invoice;
            notifyDataSetChanged();
        }

        public void update(ArrayList<Transaction> payment, ArrayList<FamilyLedgerInfo> invoice) {
            this.payments = payment;
            this.invoices = invoice;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BillingViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.view_holder_billing, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BillingViewHolder billingViewHolder = (BillingViewHolder) holder;
            // If one list is null the other is bound whatever the tab; getItemCount uses the same
            // rule, so positions stay in range.
            if (invoices == null || payments == null) {
                if (invoices != null)
                    billingViewHolder.showData(invoices.get(position));
                else if (payments != null)
                    billingViewHolder.showData(payments.get(position));
            } else {

                if (selectIndex == 0)
                    billingViewHolder.showData(invoices.get(position));
                else if (selectIndex == 1)
                    billingViewHolder.showData(payments.get(position));
                else {

                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: invoices null and four payments gives 4 even on the invoice tab. With both
            // lists present, a selectIndex other than 0 or 1 gives 0.
            if (invoices == null || payments == null) {
                if (invoices != null)
                    return invoices.size();
                else if (payments != null)
                    return payments.size();
                else
                    return 0;
            } else {
                if (selectIndex == 0)
                    return invoices.size();
                else if (selectIndex == 1)
                    return payments.size();
                else {
                    return 0;
                }
            }
        }


        /**
         * Holds the row's views. One layout serves invoices and payments, and each showData sets
         * the visibility of the date, amount, balance and pay views, so a recycled row keeps none
         * of those from its last use.
         */
        class BillingViewHolder extends RecyclerView.ViewHolder {
            TextView billing_id;
            TextView billing_status;
            TextView recipient;
            TextView post_date;
            TextView due_date;
            TextView pay;
            TextView amount;
            TextView balance;

            public BillingViewHolder(@NonNull View itemView) {
                super(itemView);
                billing_id = itemView.findViewById(R.id.billing_id);
                billing_status = itemView.findViewById(R.id.billing_status);
                recipient = itemView.findViewById(R.id.recipient);
                post_date = itemView.findViewById(R.id.post_date);
                due_date = itemView.findViewById(R.id.due_date);
                pay = itemView.findViewById(R.id.pay);
                balance = itemView.findViewById(R.id.balance);
                amount = itemView.findViewById(R.id.amount);

            }

            public void showData(FamilyLedgerInfo invoice) {
                billing_id.setText("#" + invoice.getSequenceNo());
                recipient.setText(getString(R.string.recipient) + ": " + invoice.getParentLastName() + ", " + invoice.getParentFirstName());
                // Badge text and tint follow the status: pending, partially paid or paid.
                if (invoice.getStatus() == BillingEnum.PENDING)  {
                    billing_status.setText(getString(R.string.pending));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.receive_color)));
                }
                else if (invoice.getStatus() == BillingEnum.PARTIALPAID) {
                    billing_status.setText(getString(R.string.partial_paid));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.partial_color)));
                } else if (invoice.getStatus() == BillingEnum.PAID) {
                    billing_status.setText(getString(R.string.paid));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.processed_color)));
                }

                // A date is shown only when it is present, non-empty and free of the marker string
                // tested here; its text is reformatted from the yyyyMMdd pattern to MM/dd/yyyy.
                if (invoice.getPostDate() != null && !invoice.getPostDate().equals("") && !invoice.getPostDate().contains("0001-01-01")) {
                    post_date.setVisibility(View.VISIBLE);
                    post_date.setText(getString(R.string.received) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(invoice.getPostDate(), "yyyyMMdd", "MM/dd/yyyy"));

                } else {
                    post_date.setVisibility(View.GONE);
                }

                if (invoice.getDueDate() != null && !invoice.getDueDate().equals("") && !invoice.getDueDate().contains("0001-01-01")) {
                    due_date.setVisibility(View.VISIBLE);
                    due_date.setText(getString(R.string.due) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(invoice.getDueDate(), "yyyyMMdd", "MM/dd/yyyy"));
                } else {
                    due_date.setVisibility(View.GONE);
                }

                if (due_date.getVisibility() == View.GONE)
                    post_date.setText(getString(R.string.received) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(invoice.getPostDate(), "yyyyMMdd", "MM/dd/yyyy"));
                else if (due_date.getVisibility() == View.VISIBLE)
                    due_date.setText(getString(R.string.due) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(invoice.getDueDate(), "yyyyMMdd", "MM/dd/yyyy"));

                pay.setVisibility(View.GONE);
                // Payable case: pending or partly paid, positive amount, not a third account, and
                // collectionAccountDisable equal to 0. Pay appears only if onlinePay is true, and
                // the balance only for a partly paid invoice. Example: a partly paid invoice with
                // amount 100 and online pay off shows amount and balance but no Pay button.
                if ((invoice.getStatus() == BillingEnum.PENDING || invoice.getStatus() == BillingEnum.PARTIALPAID) && invoice.getAmount() > 0 && !invoice.isThirdAccount()
                && invoice.collectionAccountDisable == 0) {
                    if (onlinePay)
                        pay.setVisibility(View.VISIBLE);
                    else
                        pay.setVisibility(View.GONE);
                    if (invoice.getStatus() == BillingEnum.PENDING)
                        balance.setVisibility(View.GONE);
                    else {
                        balance.setVisibility(View.VISIBLE);
                        balance.setText(getString(R.string.balance) + ": " + StringUtil.getFuckingDollar(String.valueOf(invoice.getChargeBalance()), false));
                    }
                    amount.setText(StringUtil.getFuckingDollar(String.valueOf(invoice.getAmount()), false));
                    amount.setVisibility(View.VISIBLE);
                }
                else if (invoice.getStatus() == BillingEnum.PENDING)  {
                    pay.setVisibility(View.GONE);
                    amount.setVisibility(View.VISIBLE);
                    balance.setVisibility(View.GONE);
                    amount.setText(StringUtil.getFuckingDollar(String.valueOf(invoice.getAmount()), false));
                }
                else if (invoice.getStatus() == BillingEnum.PAID)  {
                    amount.setText(StringUtil.getFuckingDollar(String.valueOf(invoice.getAmount()), false));
                    amount.setVisibility(View.VISIBLE);
                    pay.setVisibility(View.GONE);
                    balance.setVisibility(View.GONE);
                }
                else {
                    pay.setVisibility(View.GONE);
                    balance.setVisibility(View.GONE);
                    amount.setVisibility(View.VISIBLE);
                    amount.setText(StringUtil.getFuckingDollar(String.valueOf(invoice.getAmount()), false));
                }
                // Opens the invoice detail screen with the customer id, customer name and invoice
                // model as extras.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), InvoiceDetailActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("customerName", customerName);
                        intent.putExtra("billingModel", invoice);
                        startActivity(intent);
                    }
                });

                // Opens the pay screen for this invoice, marked as not coming from the detail
                // screen, with request code 187.
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PayActivity.class);
                        intent.putExtra("billingModel", invoice);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("customerName", customerName);
                        intent.putExtra("fromDetail", false);
                        startActivityForResult(intent, 187);
                    }
                });

            }

            /**
             * Binds a payment row; the badge covers processed, received, partly processed, partly
             * refunded and refunded, and any other status is shown as failed with the past colour.
             */
            public void showData(Transaction payment) {
                billing_id.setText("#" + payment.getSequenceNo());
                recipient.setText(getString(R.string.recipient) + ": " + payment.getParentLastName() + ", " + payment.getParentFirstName());
                if (payment.getStatus() == BillingEnum.PROCESSED) {
                    billing_status.setText(getString(R.string.processed));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.processed_color)));
                }
                else if (payment.getStatus() == BillingEnum.RECEIVED) {
                    billing_status.setText(getString(R.string.received));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.receive_color)));
                }
                else if (payment.getStatus() == BillingEnum.PARTIALPROCESSED) {
                    billing_status.setText(getString(R.string.partial_processed));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.partial_color)));
                }
                else if (payment.getStatus() == BillingEnum.PartialRefunded) {
                    billing_status.setText(getString(R.string.partial_refunded));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.partial_color)));
                }
                else if (payment.getStatus() == BillingEnum.Refunded) {
                    billing_status.setText(getString(R.string.refunded));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.processed_color)));
                }
                else  {
                    billing_status.setText(getString(R.string.failed));
                    billing_status.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.past_color)));
                }

                // Same date rule as for invoices, but the first pass puts each label on its own
                // line above the date.
                if (payment.getPostDate() != null && !payment.getPostDate().equals("") && !payment.getPostDate().contains("0001-01-01")) {
                    post_date.setVisibility(View.VISIBLE);
                    post_date.setText(getString(R.string.post) + ": \n" + TimeUtils.dateStringToFormatStringNoTimezone(payment.getPostDate(), "yyyyMMdd", "MM/dd/yyyy"));

                } else {
                    post_date.setVisibility(View.GONE);
                }

                if (payment.getDueDate() != null && !payment.getDueDate().equals("") && !payment.getDueDate().contains("0001-01-01")) {
                    due_date.setVisibility(View.VISIBLE);
                    due_date.setText(getString(R.string.due) + ": \n" + TimeUtils.dateStringToFormatStringNoTimezone(payment.getDueDate(), "yyyyMMdd", "MM/dd/yyyy"));
                } else {
                    due_date.setVisibility(View.GONE);
                }

                // This pass rewrites the label that decides the layout on a single line: the post
                // date when there is no due date, otherwise the due date, which leaves the post
                // date on two lines.
                if (due_date.getVisibility() == View.GONE)
                    post_date.setText(getString(R.string.post) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(payment.getPostDate(), "yyyyMMdd", "MM/dd/yyyy"));
                else if (due_date.getVisibility() == View.VISIBLE)
                    due_date.setText(getString(R.string.due) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(payment.getDueDate(), "yyyyMMdd", "MM/dd/yyyy"));

                // Payments never offer Pay or a balance; only the amount is shown.
                amount.setVisibility(View.VISIBLE);
                amount.setText(StringUtil.getFuckingDollar(String.valueOf(payment.getAmount()), false));
                pay.setVisibility(View.GONE);
                balance.setVisibility(View.GONE);
                // Opens the payment detail screen with the customer id, customer name and payment
                // model as extras.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), PaymentDetaiActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("customerName", customerName);
                        intent.putExtra("billingModel", payment);
                        startActivity(intent);
                    }
                });
            }


        }
    }

}
