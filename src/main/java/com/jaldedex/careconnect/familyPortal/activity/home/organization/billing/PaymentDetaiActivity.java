/*
 * Shows one payment that arrives as a Transaction extra: the status sets the subtitle, then
 * getBillings loads the payment and its invoices in two chained requests. The second request runs
 * only after the first succeeds. populateData fills the amounts and the section-derived labels,
 * and hands the invoices to the adapter. Tapping an invoice opens InvoiceDetailActivity.
 * Pull-to-refresh reruns getBillings, and print fetches a file URL and opens it in
 * ReadFileActivity. customerId and customerName from the intent are used only to forward to
 * printing and invoice detail.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.model.PaymentDetailModel;
import com.jaldedex.careconnect.familyPortal.model.PaymentDetailSection;
import com.jaldedex.careconnect.familyPortal.model.PaymentDetailViewList;
import com.jaldedex.careconnect.familyPortal.model.PaymentInvoice;
import com.jaldedex.careconnect.familyPortal.model.PaymentInvoiceList;
import com.jaldedex.careconnect.familyPortal.model.PaymentModel;
import com.jaldedex.careconnect.familyPortal.model.Transaction;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PaymentDetaiActivity extends BaseActivity {



    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.subtotal)
    TextView subtotal;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.recipient)
    TextView recipient;
    @BindView(R.id.method)
    TextView method;
    @BindView(R.id.paidBy)
    TextView paidBy;
    @BindView(R.id.reference)
    TextView reference;
    @BindView(R.id.site)
    TextView site;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.date_text)
    TextView date_text;
    @BindView(R.id.invoice_view)
    LinearLayout invoice_view;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.receiptNo)
    TextView receiptNo;
    @BindView(R.id.itemInvoice)
    RecyclerView itemInvoice;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mrefresh_layout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.title)
    TextView title;
    /**
     * Read from the intent in onCreate; passed on to printPayment and to InvoiceDetailActivity,
     * not used to load data.
     */
    String customerId;
    String customerName;
    /**
     * Starts empty and is replaced by each successful invoice load.
     */
    PaymentInvoiceList paymentInvoiceList = new PaymentInvoiceList();

    @Override
    public int onLayout() {
        return R.layout.activity_payment_detail_2;
    }

    /**
     * Filled by populate in populateData; its titled section items are scanned there to set the
     * detail labels.
     */
    PaymentDetailViewList dataList = new PaymentDetailViewList();
    Transaction payment;
    Boolean onlinePay = false;
    /**
     * Created with an empty list and attached in onCreate; populateData supplies the rows.
     */
    PaymentInvoicAdapter adapter = new PaymentInvoicAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");


        // The "billingModel" extra must be a Transaction and must be present: its status picks the
        // subtitle and its id drives both the load and the print request.
        payment = (Transaction) getIntent().getSerializableExtra("billingModel");
        itemInvoice.setLayoutManager(new LinearLayoutManager(this));
        itemInvoice.setAdapter(adapter);

        onlinePay = getIntent().getBooleanExtra("onlinePay", false);


        // payment status codes: 32 processed, 31 received, 33 partially processed,
        // 35 partially refunded, 36 refunded, anything else failed
        if (payment.getStatus() == BillingEnum.PROCESSED) {
            // Example: sequence number 42 with PROCESSED status gives "#42 " followed by the
            // localized processed text.
            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.processed));

        } else if (payment.getStatus() == BillingEnum.RECEIVED) {
            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.received));

        } else if (payment.getStatus() == BillingEnum.PARTIALPROCESSED) {
            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.partial_processed));
        } else if (payment.getStatus() == BillingEnum.PartialRefunded) {

            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.partial_refunded));
        } else if (payment.getStatus() == BillingEnum.Refunded) {

            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.refunded));
        } else {

            subtitle.setText("#" + payment.getSequenceNo() + " " + getString(R.string.failed));
        }
        // The refresh header is set up before the first load so that pull-down works as soon as
        // data arrives.
        setRefreshLayout();

        getBillings();
    }

    @OnClick({R.id.navBack, R.id.print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                // ButtonUtil debounces per view id, so a rapid second tap on the same button is
                // dropped.
                if (ButtonUtil.isFastDoubleClick(R.id.navBack))
                    return;
                finish();
                break;
            case R.id.print:
                if (ButtonUtil.isFastDoubleClick(R.id.print))
                    return;

                // The loading dialog is dismissed in both the success and the failure callbacks.
                showLoadingDialog();
                AgencyManager.getManager().printPayment(customerId,
                        payment.getId(),
                        "PrintPayment_" + TimeUtils.dateToString(new Date(), "yyyyMMddHHmmss"),
                        new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable obj) {
                                dismissLoadingDialog();

                                // On success obj carries the URL of the printable file.
                                String url = obj.toString();


                                Attachment mAttachment = new Attachment();
                                mAttachment.setUrl(url);

                                // The name is the last path segment with the query string cut off,
                                // e.g. "files/receipt.pdf?x=1" gives "receipt.pdf".
                                String names[] = url.split("\\?");
                                String names2[] = names[0].split("/");

                                mAttachment.setName(names2[names2.length - 1]);
                                String type = "";
                                // The type is found by substring anywhere in the URL, query
                                // included, tested in this order with the first match winning; a
                                // URL matching none leaves the type empty.
                                if (url.contains("pdf")) {
                                    type = "pdf";
                                } else if (url.contains(".doc")) {
                                    type = "doc";
                                } else if (url.contains("txt")) {
                                    type = "txt";
                                } else if (url.contains("xls")) {
                                    type = "xls";
                                } else if (url.contains("htm")) {
                                    type = "htm";
                                } else if (url.contains("ppt")) {
                                    type = "ppt";
                                }

                                mAttachment.setType(type);

                                // ReadFileActivity receives the Attachment under the "attachment"
                                // key.
                                Intent intent = new Intent(PaymentDetaiActivity.this, ReadFileActivity.class);
                                intent.putExtra("attachment", mAttachment);
                                startActivity(intent);
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable obj) {
                                dismissLoadingDialog();
                                // On failure obj's text is shown as a toast.
                                Toast(obj.toString());
                            }
                        });
                break;
        }
    }

    /**
     * 布局刷新控件
     */
    public void setRefreshLayout() {
        // The pull-down header is a progress spinner tinted with the theme color.
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.color_theme));
        mrefresh_layout.setHeaderView(headerView);
        // Only pull-down refresh is used: bottom overscroll and load-more are both turned off.
        mrefresh_layout.setOverScrollBottomShow(false);
        mrefresh_layout.setEnableLoadmore(false);
        mrefresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The refresh indicator is closed right away and the loading dialog shows progress
                // instead; populateData closes it again when invoices arrive.
                mrefresh_layout.finishRefreshing();
                getBillings();
            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
                // While pulling down, the inner ScrollView is forced to its top so the header sits
                // above the start of the content.
                if (scrollView.getScrollY() != 0) {
                    scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only ends the load-more state; no data is loaded here.
                mrefresh_layout.finishLoadmore();

            }
        });
    }

    /**
     * Fetches the payment by id, then uses that PaymentModel to request its invoice list, so each
     * load makes two requests in sequence.
     */
    public void getBillings() {
        showLoadingDialog();
        PaymentInvoiceList.instance().reqPaymentById(payment.getId(), new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                if (result.isSuccess()) {

                    // Kept in a local that the inner callback captures, so the same model is
                    // passed to populateData along with the invoices.
                    PaymentModel paymentModel = result.getResult(PaymentModel.class);

                    PaymentInvoiceList.instance().reqPaymentInvoiceList(paymentModel,
                            new AsyncManagerListener() {
                                @Override
                                public void onResult(AsyncManagerResult result) {
                                    // The dialog is closed here for both outcomes because this is
                                    // the last step; if the first request fails it is closed in
                                    // the outer else.
                                    dismissLoadingDialog();
                                    if (result.isSuccess()) {
                                        paymentInvoiceList = result.getResult(PaymentInvoiceList.class);

                                        populateData(paymentModel, paymentInvoiceList);

                                        mrefresh_layout.setVisibility(View.VISIBLE);

                                    } else {
                                        // On either failure the whole refresh layout is hidden,
                                        // and a toast appears only when the message is not empty.
                                        mrefresh_layout.setVisibility(View.GONE);
                                        if (!"".equals(result.getMessage())) {
                                            Toast(result.getMessage());
                                        }
                                    }
                                }
                            });
                } else {
                    dismissLoadingDialog();
                    mrefresh_layout.setVisibility(View.GONE);
                    if (!"".equals(result.getMessage())) {
                        Toast(result.getMessage());
                    }
                }
            }
        });
    }


    public void populateData(PaymentModel model, PaymentInvoiceList paymentInvoiceList) {

        // Amount and fee are passed through Float.valueOf, added and turned back into a string
        // before formatting; e.g. 100.5 and 2.5 give "103.0".
        total.setText(StringUtil.getFuckingDollar(String.valueOf(Float.valueOf(model.getAmount()) +
                Float.valueOf(model.getTransactionFee())), false));
        subtotal.setText(StringUtil.getFuckingDollar(model.getAmount(), false));
        fee.setText(StringUtil.getFuckingDollar(model.getTransactionFee(), false));
        // Shown as "Last, First".
        recipient.setText(model.getParentLastName() + ", " + model.getParentFirstName());
        // Turns the model into titled sections that the loop below reads.
        dataList.populate(model);
        if (paymentInvoiceList != null) {
            this.paymentInvoiceList = paymentInvoiceList;
            // The invoice block is shown only for a non-empty list; a null list leaves the block
            // and the adapter as they were.
            if (paymentInvoiceList.getArrayList().size() > 0) {
                invoice_view.setVisibility(View.VISIBLE);
                adapter.update(paymentInvoiceList.getArrayList());
                mrefresh_layout.finishRefreshing();
            } else {
                invoice_view.setVisibility(View.GONE);
            }
        }
        comment.setText(model.getComment());
        // Every item in every section is matched by exact, case-sensitive title and unmatched
        // titles are ignored. When titles repeat the last one wins. "Post date" and "Due date"
        // share one date view, so whichever comes later sets both the date and its label.
        for (int j = 0; j < dataList.getArrayList().size(); j++) {
            PaymentDetailSection paymentDetailSection = dataList.getArrayList().get(j);
            for (int i = 0; i < paymentDetailSection.getSectionItems().size(); i++) {
                PaymentDetailModel paymentDetailModel = paymentDetailSection.getSectionItems().get(i);
                if (paymentDetailModel.getTitle().equals("Method")) {
                    method.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("Paid by")) {
                    paidBy.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("Site")) {
                    site.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("Post date")) {
                    date_text.setText(getString(R.string.post_date));
                    date.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("Due date")) {
                    date_text.setText(getString(R.string.due_date));
                    date.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("Reference")) {
                    reference.setText(paymentDetailModel.getText());
                } else if (paymentDetailModel.getTitle().equals("ReceiptNo")) {
                    receiptNo.setText(paymentDetailModel.getText());
                }
            }
        }

    }


    /**
     * Holds the invoice rows. update keeps the caller's list itself rather than a copy and
     * refreshes every row.
     */
    class PaymentInvoicAdapter extends RecyclerView.Adapter {
        ArrayList<PaymentInvoice> list = new ArrayList<>();

        public PaymentInvoicAdapter() {
            super();
        }

        public void update(ArrayList<PaymentInvoice> obj) {
            list = obj;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PaymentInvoicAdapter.PaymentInvoicViewHolder(LayoutInflater.from(PaymentDetaiActivity.this).inflate(R.layout.adapter_payment_invoice, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            PaymentInvoicAdapter.PaymentInvoicViewHolder holder = (PaymentInvoicAdapter.PaymentInvoicViewHolder) viewHolder;
            PaymentInvoice item = list.get(i);
            // The divider is hidden only on the final row.
            holder.showData(item, i == list.size() - 1);

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PaymentInvoicViewHolder extends RecyclerView.ViewHolder {
            TextView sequenceLabel;
            TextView postDateLabel;
            TextView recipientLabel;
            TextView methodLabel;
            TextView totalNumberLabel;
            TextView status;
            TextView dueDateDateLabel;
            TextView periodLabel;

            public PaymentInvoicViewHolder(View itemView) {
                super(itemView);
                sequenceLabel = itemView.findViewById(R.id.sequenceLabel);
                postDateLabel = itemView.findViewById(R.id.postDateLabel);
                recipientLabel = itemView.findViewById(R.id.recipientLabel);
                methodLabel = itemView.findViewById(R.id.methodLabel);
                totalNumberLabel = itemView.findViewById(R.id.totalNumberLabel);
                status = itemView.findViewById(R.id.status);
                dueDateDateLabel = itemView.findViewById(R.id.dueDateDateLabel);
                periodLabel = itemView.findViewById(R.id.periodLabel);
            }

            public void showData(PaymentInvoice paymentInvoice, boolean isLast) {
                sequenceLabel.setText("#" + paymentInvoice.getSequenceNo());
                // The post date is shown under the received-date label.
                postDateLabel.setText(getString(R.string.received_date) + ": " + paymentInvoice.getPostDate());
                dueDateDateLabel.setText(paymentInvoice.getDueDate());
                recipientLabel.setText(paymentInvoice.getRecipient());
                periodLabel.setText(paymentInvoice.getPeriod());
                totalNumberLabel.setText(StringUtil.getFuckingDollar(String.valueOf(paymentInvoice.getAppliedTotal()), false));
                status.setText(paymentInvoice.getStatusStr());

                if (isLast) {
                    // Visibility is set in both branches because a recycled holder may still carry
                    // the state from an earlier row.
                    itemView.findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                // A new listener is set on every bind, replacing the one left by the row this
                // holder showed before; it captures the bound invoice.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PaymentDetaiActivity.this, InvoiceDetailActivity.class);
                        intent.putExtra("customerId", customerId);
                        intent.putExtra("customerName", customerName);
                        // The invoice is repackaged as a FamilyLedgerInfo: the recipient goes into
                        // the parent first name, and it is sent under the same "billingModel" key
                        // this activity reads.
                        FamilyLedgerInfo info = new FamilyLedgerInfo();
                        info.setAmount(paymentInvoice.getAppliedTotal());
                        info.setParentFirstName(paymentInvoice.getRecipient());
                        info.setSequenceNo(paymentInvoice.getSequenceNo());
                        info.setStatus(paymentInvoice.getStatus());
                        info.setTransId(paymentInvoice.getTransId());
                        intent.putExtra("billingModel", info);
                        startActivity(intent);
                    }
                });
            }
        }
    }

}
