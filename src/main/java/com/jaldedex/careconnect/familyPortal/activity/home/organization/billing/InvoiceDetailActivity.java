/*
 * Shows one ledger entry taken from the intent extras billingModel, customerId and customerName.
 * showInvoice is the single render step. It runs at start, again once getCustomerStripe reports
 * whether online payment is on, and again when a PayFinishedEvent arrives. Pay opens PayActivity
 * with the same extras. Print asks AgencyManager for an invoice file and opens it in
 * ReadFileActivity.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.PayFinishedEvent;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.net.manager.AgencyManager;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.renraria.commonlibrary.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One invoice of a connection ("billingModel"): number, status, amount, balance and due date, a
 * Pay button while it can be paid online, and its printout.
 */
public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.due_date)
    TextView due_date;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * Read from the intent once in onCreate and reused for the stripe query, the pay intent and
     * the print request.
     */
    String customerId;
    String customerName;
    /**
     * Mutated locally by the pay event, so the screen can show PAID without reloading.
     */
    FamilyLedgerInfo invoice;
    /**
     * Starts false, so Pay stays hidden until getCustomerStripe answers true; a failed query
     * leaves it false.
     */
    boolean onlinePay = false;

    @Override
    public int onLayout() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        invoice = (FamilyLedgerInfo) getIntent().getSerializableExtra("billingModel");
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The first render happens before the network call, so everything except Pay shows at
        // once.
        showInvoice();
        AgencyManager.getManager().getCustomerStripe(customerId, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable object) {
                // The success payload is cast straight to boolean and then the screen is drawn
                // again with the new flag.
                onlinePay = (boolean) object;
                showInvoice();
            }
        }, new ResponseCallback() {
            // Failure is ignored, so Pay simply stays hidden.
            @Override
            public void onResponse(String message, Serializable object) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the finished activity stops receiving pay
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Paid from here: the invoice is shown as paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayFinishedEvent event) {
        // PAID fails the payable test in showInvoice, so the redraw hides Pay and the balance
        // line.
        invoice.setStatus(BillingEnum.PAID);
        showInvoice();
    }

    private void showInvoice() {
        title.setText(customerName);
        // Only PENDING, PARTIALPAID and PAID get a label; any other status leaves it empty. For
        // example, sequence 42 in PENDING gives "#42 " followed by the pending string.
        String status = invoice.getStatus() == BillingEnum.PENDING ? getString(R.string.pending)
                : invoice.getStatus() == BillingEnum.PARTIALPAID ? getString(R.string.partial_paid)
                : invoice.getStatus() == BillingEnum.PAID ? getString(R.string.paid) : "";
        subtitle.setText("#" + invoice.getSequenceNo() + " " + status);
        amount.setText(StringUtil.getFuckingDollar(String.valueOf(invoice.getAmount()), false));
        // The balance text is always filled in, but it is shown only for PARTIALPAID.
        balance.setVisibility(invoice.getStatus() == BillingEnum.PARTIALPAID ? View.VISIBLE : View.GONE);
        balance.setText(getString(R.string.balance) + ": " + StringUtil.getFuckingDollar(String.valueOf(invoice.getChargeBalance()), false));
        // A null, empty or "0001-01-01" date counts as no due date. In that case the text is not
        // changed, so it keeps whatever it already showed.
        if (invoice.getDueDate() != null && !invoice.getDueDate().equals("") && !invoice.getDueDate().contains("0001-01-01"))
            due_date.setText(getString(R.string.due) + ": " + TimeUtils.dateStringToFormatStringNoTimezone(invoice.getDueDate(), "yyyyMMdd", "MM/dd/yyyy"));
        // Payable needs all four: PENDING or PARTIALPAID, an amount above 0, not a third account,
        // and collectionAccountDisable equal to 0. For example, PARTIALPAID with amount 120, not
        // third, flag 0 is payable, and Pay shows only if onlinePay is also true.
        boolean payable = (invoice.getStatus() == BillingEnum.PENDING || invoice.getStatus() == BillingEnum.PARTIALPAID) && invoice.getAmount() > 0
                && !invoice.isThirdAccount() && invoice.collectionAccountDisable == 0;
        pay.setVisibility(payable && onlinePay ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.navBack, R.id.pay, R.id.print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            // Passes the same three values plus fromDetail=true. This screen changes state only
            // through a PayFinishedEvent.
            case R.id.pay: {
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("billingModel", invoice);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerName);
                intent.putExtra("fromDetail", true);
                startActivity(intent);
                break;
            }
            case R.id.print:
                // A fast repeat tap on print returns before the loading dialog, so only one print
                // request starts.
                if (ButtonUtil.isFastDoubleClick(R.id.print))
                    return;
                showLoadingDialog();
                // The file name is "PrintInvoice_" followed by the current time as 14 digits in
                // yyyyMMddHHmmss.
                AgencyManager.getManager().printInvoice(customerId, invoice.getTransId(),
                        "PrintInvoice_" + TimeUtils.dateToString(new Date(), "yyyyMMddHHmmss"), new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable obj) {
                                dismissLoadingDialog();
                                Attachment attachment = new Attachment();
                                // The success payload's text is taken as the file URL. The
                                // attachment is named "#" plus the sequence number and typed pdf
                                // so ReadFileActivity can open it.
                                attachment.setUrl(obj.toString());
                                attachment.setName("#" + invoice.getSequenceNo());
                                attachment.setType("pdf");
                                Intent intent = new Intent(InvoiceDetailActivity.this, ReadFileActivity.class);
                                intent.putExtra("attachment", attachment);
                                startActivity(intent);
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable obj) {
                                dismissLoadingDialog();
                                // On failure the payload's text is shown as the error toast.
                                Toast(obj.toString());
                            }
                        });
                break;
        }
    }
}
