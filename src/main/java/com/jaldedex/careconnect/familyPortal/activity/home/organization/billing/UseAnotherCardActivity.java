/*
 * Collects a new card through Stripe's card widget, shows the fee breakdown for the invoice being
 * paid, and pays that invoice with the card. onCreate reads the invoice, customer and
 * payment-method list from the launching intent and requests the fee straight away. The fee
 * callback fills the labels and stores currentTransactionFee, which the pay button needs before it
 * will go on. Paying first turns the card into a payment method, saved under a nickname only if
 * the user chose to, then pays the invoice with the id that comes back. On success it posts
 * PayFinishedEvent, returns result code 1 and closes.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

import org.greenrobot.eventbus.EventBus;

public class UseAnotherCardActivity extends BaseActivity {

    @BindView(R.id.card_input_widget)
    CardInputWidget card_input;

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

    /**
     * Invoice being paid; its status decides whether the fee is worked out on the remaining
     * balance or on the full amount.
     */
    FamilyLedgerInfo billingModel;
    String customerName = "";
    String customerId = "";
    /**
     * Whether the card is saved under a nickname; starts true and is flipped by the save row, and
     * while true the nickname must be non-empty before paying.
     */
    Boolean selected=true;
    PayMethodList payMethodList;
    /**
     * Set by showTransactionFee once the fee request returns; while it is null the pay button only
     * asks for the fee again.
     */
    TransactionFee currentTransactionFee;

    @Override
    public int onLayout() {
        return R.layout.activity_user_another_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read without defaults, so the launching screen must supply billingModel and
        // customerId, which getTransactionFee uses at once.
        billingModel=(FamilyLedgerInfo)getIntent().getSerializableExtra("billingModel");
        customerId=getIntent().getStringExtra("customerId");
        customerName=getIntent().getStringExtra("customerName");
        payMethodList=(PayMethodList)getIntent().getSerializableExtra("payMethodList");
        getTransactionFee();
    }

    @OnClick({R.id.navBack,R.id.save, R.id.pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                // Back closes the screen only when the tap is not a rapid repeat.
                if(!ButtonUtil.isFastDoubleClick(R.id.navBack))
                finish();
                break;
            case R.id.save:
                // Toggles saving, either showing the nickname row with the selected icon or hiding
                // it with the unselected one.
                if(!selected){
                    selected=true;
                    nickname_view.setVisibility(View.VISIBLE);
                    select_icon.setImageDrawable(getResources().getDrawable(R.drawable.icon_agency_selected));
                }else{
                    selected=false;
                    nickname_view.setVisibility(View.GONE);
                    select_icon.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                }
                break;
            case R.id.pay:
                if(ButtonUtil.isFastDoubleClick(R.id.pay))
                    return;
                if(selected){
                    // The nickname is checked only when saving, and before the card, so an empty
                    // nickname is reported even if the card is also incomplete.
                    if(nickname.getText().toString().equals("")){
                        alert(getString(R.string.nickname_required));
                        return;
                    }
                }
                // The widget returns null while the entered card is incomplete or invalid.
                Card card=card_input.getCard();
                if(card==null){
                    alert(getString(R.string.fill_in_card));
                    return;
                }
                // If the fee has not arrived yet, this tap only starts another fee request, and
                // the user must tap again once it loads.
                if(currentTransactionFee==null){
                    getTransactionFee();
                    return;
                }
                // Totals under 0.5 are refused; for example "0.45" parses to 0.45 and shows the
                // alert, with AgencyName in the message replaced by the customer name.
                if(Double.valueOf(currentTransactionFee.getTotalAmount())<0.5) {
                    alert(getString(R.string.amount_less_05).replace("AgencyName",customerName),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                showLoadingDialog();
                final StripeConfiguration config = new StripeConfiguration();
                // Step one creates a payment method from the card, saved with the nickname only
                // when selected is true; the result carries the id string used for the charge.
                config.reqCreatPayMethodWithCard(nickname.getText().toString(), card,payMethodList,selected, new AsyncManagerListener() {
                    @Override
                    public void onResult(AsyncManagerResult result) {
                        if (result.isSuccess()) {
                            if(selected){
                                Toast(getString(R.string.me_added));
                            }

                            String frontId=(String)result.getResult();
                            // An empty id stops here: no charge is made and only the loader
                            // closes.
                            if("".equals(frontId)) {
                                dismissLoadingDialog();
                                return;
                            }

                            // Step two pays the fee-inclusive total, naming the card by the
                            // returned id instead of a stored PayMethod, so an empty PayMethod is
                            // passed.
                            PayMethodList.instance().reqPayInvoice(customerId,billingModel,currentTransactionFee.getTotalAmount(),
                                    new PayMethod(), frontId, new AsyncManagerListener() {
                                @Override
                                public void onResult(AsyncManagerResult result) {
                                    dismissLoadingDialog();
                                    if (result.isSuccess()) {
                                        Toast("Online payment successfully");
                                        Intent intent=new Intent();
                                        intent.putExtra("newCardPaidFinish",true);
                                        // Other screens learn of the payment through the event
                                        // bus, while the caller gets result code 1 with
                                        // newCardPaidFinish set.
                                        EventBus.getDefault().post(new PayFinishedEvent());
                                        setResult(1,intent);
                                        finish();
                                    } else {
                                        Toast(result.getMessage());
                                    }
                                }
                            });
                        } else {
                            Toast(result.getMessage());
                            dismissLoadingDialog();
                        }
                    }
                });
        }
    }

    public void getTransactionFee(){
        // A partly paid invoice is charged on its remaining balance and any other invoice on its
        // full amount; for example, a partly paid invoice with 40 left asks for the fee on 40.
        String amount=(billingModel.getStatus()==BillingEnum.PARTIALPAID)?String.valueOf(billingModel.getChargeBalance()):String.valueOf(billingModel.getAmount());
        PayMethodList.instance().reqTransactionFee(customerId,amount,"0", new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult result) {
                if (result.isSuccess()) {
                    TransactionFee f=result.getResult(TransactionFee.class);
                    showTransactionFee(f);
                } else {
                    Toast(result.getMessage());
                }
            }
        });
    }

    /**
     * The fee is stored even when null, so the pay button keeps asking for it again; a null fee
     * leaves the labels unchanged.
     */
    public void showTransactionFee(TransactionFee f){
        currentTransactionFee=f;
        if(f==null){
            return;
        }
        pay.setText("Pay "+StringUtil.getFuckingDollar(f.getTotalAmount(),false));
        // The total goes through Float and back to a string before formatting, so "12.50" becomes
        // "12.5".
        total.setText(StringUtil.getFuckingDollar(String.valueOf((Float.valueOf(f.getTotalAmount()))),false));
        subtotal.setText(StringUtil.getFuckingDollar(f.getSubtotalAmount(),false));
        fee.setText(StringUtil.getFuckingDollar(f.getFee(),false));
        // When getBearFee is "Parent", the extra label lists the Stripe fee and the application
        // fee on separate lines; otherwise that label is hidden.
        if(f.getBearFee().equals("Parent")) {
            fee_desc.setVisibility(View.VISIBLE);
            fee_desc.setText(getString(R.string.stripe_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getTransactionFee()), false) + "\n" +
                    getString(R.string.mct_fee) + ": " + StringUtil.getFuckingDollar(String.valueOf(f.getApplicationFee()), false));
        }
        else{
            fee_desc.setVisibility(View.GONE);
        }
    }
}
