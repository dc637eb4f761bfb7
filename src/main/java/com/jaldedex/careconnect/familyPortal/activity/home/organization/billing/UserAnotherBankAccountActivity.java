/*
 * Pays an invoice with a bank account tokenised on an earlier screen, whose token and last four
 * digits arrive in the intent. Like the card screen, it requests the fee on start and needs
 * currentTransactionFee before paying; that value is seeded from the intent and replaced when the
 * fee request returns. Without saving, the invoice is paid directly with the bank token. With
 * saving, the account is first created as a named payment method, then the method list is fetched
 * again, the entry with matching last four digits is picked and the invoice is paid with it.
 * Either successful path posts PayFinishedEvent, returns result code 1 and closes.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.PayFinishedEvent;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.model.PayMethod;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.familyPortal.model.StripeConfiguration;
import com.jaldedex.careconnect.familyPortal.model.TransactionFee;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class UserAnotherBankAccountActivity extends BaseActivity {

    @BindView(R.id.bank_account)
    TextView bank_account;

    @BindView(R.id.nickname)
    EditText nickname;

    @BindView(R.id.select_icon)
    ImageView select_icon;

    @BindView(R.id.nickname_view)
    LinearLayout nickname_view;

    @BindView(R.id.pay)
    TextView pay;

    @BindView(R.id.total)
    TextView total;

    @BindView(R.id.subtotal)
    TextView subtotal;

    @BindView(R.id.fee)
    TextView fee;

    @BindView(R.id.fee_desc)
    TextView fee_desc;

    FamilyLedgerInfo billingModel;
    String customerName = "";
    String customerId = "";
    /**
     * Bank account token from the previous screen, used either to create the saved method or to
     * pay directly.
     */
    String bankAccountToken = "";
    /**
     * Last four digits, shown in the masked label and used to find the newly saved method in the
     * list fetched again after saving.
     */
    String last4 = "";
    /**
     * Starts true, so by default the account is saved under a nickname.
     */
    Boolean selected = true;
    PayMethodList payMethodList;
    TransactionFee currentTransactionFee;

    @Override
    public int onLayout() {
        return R.layout.activity_user_another_bank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingModel = (FamilyLedgerInfo) getIntent().getSerializableExtra("billingModel");
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        // A fee passed in by the caller lets paying go ahead before the request below returns; the
        // response then replaces it.
        currentTransactionFee = (TransactionFee) getIntent().getSerializableExtra("currentTransactionFee");
        payMethodList = (PayMethodList) getIntent().getSerializableExtra("payMethodList");
        bankAccountToken = getIntent().getStringExtra("token");
        last4 = getIntent().getStringExtra("last4");
        // Only the last four digits are shown, after a fixed mask.
        bank_account.setText("**** ****  **** " + last4);
        getTransactionFee();
    }

    @OnClick({R.id.navBack, R.id.save, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.save:
                if (!selected) {
                    selected = true;
                    nickname_view.setVisibility(View.VISIBLE);
                    select_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_agency_selected));
                } else {
                    selected = false;
                    nickname_view.setVisibility(View.GONE);
                    select_icon.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                }
                break;
            case R.id.pay:
                if (ButtonUtil.isFastDoubleClick(R.id.pay))
                    return;
                // The fee check comes first here, so with no fee loaded even an empty nickname
                // goes unreported; the tap only asks for the fee again.
                if (currentTransactionFee == null) {
                    getTransactionFee();
                    return;
                }
                if (selected) {
                    if (nickname.getText().toString().equals("")) {
                        alert(getString(R.string.nickname_required));
                        return;
                    }
                    // Same 0.5 floor as the unsaved path; for example a total of "0.30" shows the
                    // alert with AgencyName replaced by the customer name.
                    if (Double.valueOf(currentTransactionFee.getTotalAmount()) < 0.5) {
                        alert(getString(R.string.amount_less_05).replace("AgencyName", customerName), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    showLoadingDialog();
                    StripeConfiguration configuration = new StripeConfiguration();
                    // Creates the saved method from the bank token and nickname; the result's
                    // value is not read, so the method list is fetched again to find the new
                    // entry.
                    configuration.reqCreatPayMethod(nickname.getText().toString(), false, bankAccountToken, PayMethodList.payMethodList, new AsyncManagerListener() {
                        @Override
                        public void onResult(AsyncManagerResult result) {
                            // The loader closes here because getPayMethod opens its own.
                            dismissLoadingDialog();
                            if (result.isSuccess()) {
                                getPayMethod(true);
                            } else {
                                Toast(result.getMessage());
                            }
                        }
                    });
                } else {
                    // Same minimum-amount check as the saving path, repeated because this branch
                    // skips the nickname step.
                    if (Double.valueOf(currentTransactionFee.getTotalAmount()) < 0.5) {
                        alert(getString(R.string.amount_less_05).replace("AgencyName", customerName), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        return;
                    }
                    showLoadingDialog();
                    // Without saving, the invoice is charged straight from the token and no
                    // payment method is created.
                    PayMethodList.instance().reqPayInvoiceByBankAccount(customerId, billingModel, currentTransactionFee.getTotalAmount(), bankAccountToken, new AsyncManagerListener() {
                        @Override
                        public void onResult(AsyncManagerResult result) {
                            dismissLoadingDialog();
                            if (result.isSuccess()) {
                                Toast("Online payment successfully");
                                EventBus.getDefault().post(new PayFinishedEvent());
                                setResult(1);
                                finish();
                            } else {
                                Toast(result.getMessage());
                            }
                        }
                    });
                }
        }
    }

    public void getTransactionFee() {
        // The amount follows the same rule as the card screen: remaining balance when partly paid,
        // full amount otherwise.
        String amount = (billingModel.getStatus() == BillingEnum.PARTIALPAID) ? String.valueOf(billingModel.getChargeBalance()) : String.valueOf(billingModel.getAmount());
        PayMethodList.instance().reqTransactionFee(customerId, amount, "1", new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                if (result.isSuccess()) {
                    TransactionFee f = result.getResult(TransactionFee.class);
                    currentTransactionFee = f;
                    showTransactionFee(f);
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the payment methods again and, when pay is true and last4 is known, pays with the
     * first method whose last four digits equal last4; with methods ending 1111 and 6789 and last4
     * 6789, the second one is charged.
     */
    public void getPayMethod(boolean pay) {
        showLoadingDialog();
        PayMethodList.instance().getPayMethod(new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    // The new list replaces the one from the intent even when no payment follows.
                    payMethodList = result.getResult(PayMethodList.class);
                    // An empty last4 or a false pay ends the call after the list is refreshed.
                    if (last4.equals("") || !pay)
                        return;
                    for (int i = 0; i < payMethodList.getPayMethodArrayList().size(); i++) {
                        PayMethod payMethod = payMethodList.getPayMethodArrayList().get(i);
                        // Matching uses the last four digits only, so if two methods share them
                        // the earlier one is used; with no match nothing is paid and no message
                        // appears.
                        if (payMethod.getLastFourNumber().equals(last4)) {
                            pay(payMethod);
                            break;
                        }
                    }
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    /**
     * Charges the fee-inclusive total against an existing method, so the id argument is empty, the
     * reverse of the card screen's new-card call.
     */
    private void pay(PayMethod payMethod) {
        showLoadingDialog();
        PayMethodList.instance().reqPayInvoice(customerId, billingModel, currentTransactionFee.getTotalAmount(), payMethod, "", new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    Toast("Online payment successfully");
                    EventBus.getDefault().post(new PayFinishedEvent());
                    setResult(1);
                    finish();
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    public void showTransactionFee(TransactionFee f) {
        // The fee is stored even when null; a null fee leaves the labels as they were.
        currentTransactionFee = f;
        if (f == null) {
            return;
        }
        pay.setText("Pay " + StringUtil.getFuckingDollar(f.getTotalAmount(), false));
        // The total goes through Float and back to a string before formatting, so "7.10" is shown
        // from "7.1".
        total.setText(StringUtil.getFuckingDollar(String.valueOf((Float.valueOf(f.getTotalAmount()))), false));
        subtotal.setText(StringUtil.getFuckingDollar(f.getSubtotalAmount(), false));
        fee.setText(StringUtil.getFuckingDollar(f.getFee(), false));
        // When getBearFee is "Parent", the extra label shows the Stripe fee and the application
        // fee on two lines; otherwise it is hidden.
        if (f.getBearFee().equals("Parent")) {
            fee_desc.setVisibility(View.VISIBLE);
            fee_desc.setText(getString(R.string.stripe_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getTransactionFee()), false) + "\n" +
                    getString(R.string.mct_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getApplicationFee()), false));
        } else {
            fee_desc.setVisibility(View.GONE);
        }
    }
}
