/*
 * Registers a bank account as a payment method under a nickname the user enters, using a bank
 * token and last four digits handed in by the launching screen. onCreate reads the intent extras
 * and shows the masked account number. onClick handles back and save. Save checks the nickname,
 * then sends an asynchronous create request through StripeConfiguration while a loading dialog is
 * shown, and reports the outcome by toast.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.familyPortal.model.StripeConfiguration;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;

public class AddBankAccountActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.bank_account)
    TextView bank_account;

    private PayMethodList payMethodList;
    /**
     * Both default to empty but are overwritten in onCreate with the values from getStringExtra.
     */
    String bankAccountToken = "";
    String  last4 = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.add_bank));
        // Reads the extras "payMethodList", "token" and "last4". The last four digits follow a
        // fixed mask, so "6789" shows as "**** ****  **** 6789".
        Intent Intent = getIntent();
        payMethodList = (PayMethodList) Intent.getSerializableExtra("payMethodList");
        bankAccountToken = Intent.getStringExtra("token");
        last4 = Intent.getStringExtra("last4");
        bank_account.setText("**** ****  **** "+last4);

    }


    @Override
    public int onLayout() {
        return R.layout.activity_add_bank_account;
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // Taps on save that ButtonUtil reports as a fast double click are dropped, so one
                // save cannot fire two create requests.
                if (ButtonUtil.isFastDoubleClick(R.id.save))
                    return;

                // Only an exactly empty nickname is rejected; a nickname of spaces passes.
                if (nickname.getText().toString().equals("")) {
                    alert(getString(R.string.nickname_required));
                    return;
                }

                // The dialog opens just before the request, and the callback closes it first on
                // both success and failure.
                showLoadingDialog();
                StripeConfiguration stripeConfiguration = new StripeConfiguration();
                stripeConfiguration.reqCreatPayMethod(nickname.getText().toString(), false, bankAccountToken, PayMethodList.payMethodList, new AsyncManagerListener() {
                    @Override
                    public void onResult(AsyncManagerResult result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            Toast(getString(R.string.me_added), 2, new Block() {
                                @Override
                                public void doSomething() {
                                // Result code 1 lets the calling screen tell that an account was
                                // added.
                                setResult(1);
                                finish();
                                }
                            });


                        } else {
                            // An empty failure message produces no toast.
                            if (!"".equals(result.getMessage())) {
                                Toast(result.getMessage());
                            }
                        }
                    }
                });

                break;
        }
    }

}
