/*
 * On start the screen loads the saved payment methods, preselects one, and asks the server for the
 * fee on the amount due; picking another method repeats the fee request. selected and
 * currentTransactionFee are the shared state. pay() only sends when both are set, and the fee is
 * cleared while a new one is pending, so pay() does nothing until the reply for the current pick
 * arrives. A successful payment sends the fee's total with the selected method, posts
 * PayFinishedEvent, sets result 1 and closes. A result of 1 from either hand-off screen closes
 * this screen as well.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.activity.setting.GetBankAccountInfoActivity;
import com.jaldedex.careconnect.familyPortal.event.PayFinishedEvent;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.familyPortal.model.PayMethod;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.familyPortal.model.TransactionFee;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Pays one ledger entry ("billingModel") with a saved card or bank account picked from the list,
 * or hands over to paying with another card or another bank account. The fee shown comes from the
 * server for the picked method's kind.
 */
public class PayActivity extends BaseActivity {

    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.subtotal)
    TextView subtotal;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.fee_desc)
    TextView fee_desc;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.itemPayMethod)
    RecyclerView itemPayMethod;
    @BindView(R.id.use_another_bankaccount)
    TextView use_another_bankaccount;

    /**
     * This is the ledger entry to pay. Its status decides which of its amounts the fee request
     * uses.
     */
    FamilyLedgerInfo billingModel;
    /**
     * These "" defaults are replaced in onCreate, and become null when the extra is absent. Both
     * values go to the hand-off screens, and customerId also goes to every server call.
     * customerName replaces "AgencyName" in the minimum-amount alert.
     */
    String customerId = "";
    String customerName = "";
    boolean fromDetail = false;
    /**
     * This starts empty and is replaced by the server's list. It is passed to the card and bank
     * hand-off screens.
     */
    PayMethodList payMethodList = new PayMethodList();
    /**
     * The picked method is compared by reference with the list rows, so it must be one of the
     * objects inside payMethodList.
     */
    PayMethod selected;
    /**
     * This holds the fee for the selected method. It is null while a request is pending or after a
     * failed one, and while it is null pay() returns without a message.
     */
    TransactionFee currentTransactionFee;
    MethodAdapter adapter = new MethodAdapter();

    @Override
    public int onLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingModel = (FamilyLedgerInfo) getIntent().getSerializableExtra("billingModel");
        customerId = getIntent().getStringExtra("customerId");
        customerName = getIntent().getStringExtra("customerName");
        fromDetail = getIntent().getBooleanExtra("fromDetail", false);
        // The adapter is attached before getPayMethod runs, so the reload's notifyDataSetChanged
        // reaches the list. itemPayMethod must already be bound when super.onCreate returns.
        itemPayMethod.setLayoutManager(new LinearLayoutManager(this));
        itemPayMethod.setAdapter(adapter);
        getPayMethod();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.pay:
                // This check comes on top of the click debouncing. It skips a tap on pay that
                // ButtonUtil judges too soon after the last one.
                if (ButtonUtil.isFastDoubleClick(R.id.pay))
                    return;
                pay();
                break;
            case R.id.use_another_card: {
                Intent intent = new Intent(this, UseAnotherCardActivity.class);
                intent.putExtra("billingModel", billingModel);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerName);
                intent.putExtra("payMethodList", payMethodList);
                // Request codes 1 and 2 are not told apart when these screens return; only the
                // result code is checked.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.use_another_bankaccount: {
                Intent intent = new Intent(this, GetBankAccountInfoActivity.class);
                intent.putExtra("fromPay", true);
                intent.putExtra("payMethodList", payMethodList);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", customerName);
                intent.putExtra("billingModel", billingModel);
                startActivityForResult(intent, 2);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored, so a result of 1 from either hand-off screen closes this one.
        // Any other result, including backing out, leaves this screen open to pick again.
        super.onActivityResult(requestCode, resultCode, data);
        // The other card and bank screens pay and post PayFinishedEvent themselves.
        if (resultCode == 1)
            finish();
    }

    private void pay() {
        // The checks run in order. With no method an alert is shown; with no fee yet the method
        // returns silently; and a total below 0.5 gets the minimum alert. For example, a total of
        // 0.40 shows that message with AgencyName replaced by customerName.
        if (selected == null) {
            alert(getString(R.string.select_pay_method));
            return;
        }
        if (currentTransactionFee == null)
            return;
        if (Double.valueOf(currentTransactionFee.getTotalAmount()) < 0.5) {
            alert(getString(R.string.amount_less_05).replace("AgencyName", customerName));
            return;
        }
        showLoadingDialog();
        // The amount sent is the fee response's total, not billingModel's amount. The chosen
        // PayMethod object itself goes with the request.
        PayMethodList.instance().reqPayInvoice(customerId, billingModel, currentTransactionFee.getTotalAmount(), selected, "", new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    Toast("Online payment successfully");
                    EventBus.getDefault().post(new PayFinishedEvent());
                    // The result is set to 1 before finish(), so a caller that started this screen
                    // for a result gets the same code this screen closes on in onActivityResult.
                    setResult(1);
                    finish();
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    private void getPayMethod() {
        showLoadingDialog();
        PayMethodList.instance().getPayMethod(new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    payMethodList = result.getResult(PayMethodList.class);
                    // The loop keeps overwriting selected, so the last method flagged as default
                    // wins. With no default the first method is taken, and an empty list leaves
                    // selected null.
                    selected = null;
                    for (PayMethod method : payMethodList.getPayMethodArrayList())
                        if (method.getAssignedDefault()) selected = method;
                    if (selected == null && payMethodList.getPayMethodArrayList().size() > 0)
                        selected = payMethodList.getPayMethodArrayList().get(0);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast(result.getMessage());
                }
                // The fee is requested even when loading the methods failed. In that case selected
                // keeps its earlier value, or null, and null asks for the card fee.
                getTransactionFee();
            }
        });
    }

    private void getTransactionFee() {
        currentTransactionFee = null;
        // A partly paid entry is charged its remaining balance, and any other status its full
        // amount. For example, an entry of 120 with 45 left, marked PARTIALPAID, asks for the fee
        // on 45.
        String amount = (billingModel.getStatus() == BillingEnum.PARTIALPAID) ? String.valueOf(billingModel.getChargeBalance()) : String.valueOf(billingModel.getAmount());
        // "0" is sent for a card and "1" for any other type. No selection counts as a card.
        String cardOrBank = selected == null || selected.getType().equals("card") ? "0" : "1";
        // The pick is captured so a reply can be matched to the pick that asked for it.
        final PayMethod requested = selected;
        PayMethodList.instance().reqTransactionFee(customerId, amount, cardOrBank, new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                // A reply for a method that is no longer selected is dropped, failures included.
                // So tapping A and then B quickly cannot show A's fee under B. No loading dialog
                // is shown during this request.
                if (requested != selected)
                    return;
                if (result.isSuccess()) {
                    showTransactionFee(result.getResult(TransactionFee.class));
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    private void showTransactionFee(TransactionFee f) {
        currentTransactionFee = f;
        if (f == null)
            return;
        // All four amounts come from the same response, so the Pay button text and the total
        // agree.
        pay.setText(getString(R.string.pay) + " " + StringUtil.getFuckingDollar(f.getTotalAmount(), false));
        total.setText(StringUtil.getFuckingDollar(f.getTotalAmount(), false));
        subtotal.setText(StringUtil.getFuckingDollar(f.getSubtotalAmount(), false));
        fee.setText(StringUtil.getFuckingDollar(f.getFee(), false));
        // When the fee is borne by "Parent", its two parts are listed on two lines. Any other
        // value hides the breakdown.
        if (f.getBearFee().equals("Parent")) {
            fee_desc.setVisibility(View.VISIBLE);
            fee_desc.setText(getString(R.string.stripe_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getTransactionFee()), false) + "\n" +
                    getString(R.string.mct_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getApplicationFee()), false));
        } else {
            fee_desc.setVisibility(View.GONE);
        }
    }

    /**
     * The saved methods; tapping one picks it and asks for its fee again.
     */
    class MethodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(PayActivity.this).inflate(R.layout.adapter_select_autopay_method, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PayMethod method = list().get(position);
            TextView type = holder.itemView.findViewById(R.id.type);
            TextView number = holder.itemView.findViewById(R.id.card_number);
            RadioButton select = holder.itemView.findViewById(R.id.select);
            // A blank account name falls back to the brand for cards and to the bank name for any
            // other type.
            String name = StringUtil.strIsNullOrEmpty(method.getAccountName())
                    ? (method.getType().equals("card") ? method.getBrand() : method.getBankName()) : method.getAccountName();
            type.setText(name);
            number.setText("**** " + method.getLastFourNumber());
            // This uses reference equality, so only the exact selected object shows as checked.
            select.setChecked(method == selected);
            // notifyDataSetChanged rebinds every row so the check moves to the new pick. The fee
            // is requested again even when the already selected row is tapped.
            View.OnClickListener pick = v -> {
                selected = method;
                notifyDataSetChanged();
                getTransactionFee();
            };
            holder.itemView.setOnClickListener(pick);
            // The radio button takes its own taps, so it gets the same listener as the row.
            select.setOnClickListener(pick);
        }

        @Override
        public int getItemCount() {
            return list().size();
        }

        private ArrayList<PayMethod> list() {
            // A null list is shown as empty, using a new list on each call.
            return payMethodList.getPayMethodArrayList() == null ? new ArrayList<>() : payMethodList.getPayMethodArrayList();
        }
    }
}
