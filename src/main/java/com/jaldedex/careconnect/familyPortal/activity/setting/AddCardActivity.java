/*
 * Adds a card as a payment method under a nickname, taking the card details from Stripe's
 * CardInputWidget. The pay method list arrives as a serialized intent extra and is passed on with
 * the card. On save, the nickname and the card are checked in turn. Only then is a loading dialog
 * shown and StripeConfiguration asked to create the method asynchronously. The screen closes on
 * success and shows the server message on failure.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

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
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputWidget;

public class AddCardActivity extends BaseActivity {
    @BindView(R.id.card_input_widget)
    CardInputWidget card_input_widget;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.title)
    TextView title;
    private PayMethodList payMethodList;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getString(R.string.add_card_));
        payMethodList = (PayMethodList) getIntent().getSerializableExtra("payMethodList");
    }


    @Override
    public int onLayout() {
        return R.layout.activity_add_card;
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back is debounced the same way as save, so a double tap cannot run finish twice.
                if (ButtonUtil.isFastDoubleClick(R.id.back))
                    return;
                finish();
                break;
            case R.id.save:
                if (ButtonUtil.isFastDoubleClick(R.id.save))
                    return;
                if (nickname.getText().toString().equals("")) {
                    alert(getString(R.string.nickname_required));
                    return;
                }

                // CardInputWidget.getCard returns null when the entered card is incomplete or
                // invalid. The user is alerted and no request is sent.
                Card card = card_input_widget.getCard();
                if(card == null){
                    alert(getString(R.string.fill_in_card));
                    return;
                }


                // The dialog opens only after both checks pass, so the early returns never leave
                // an open dialog with no callback to close it.
                showLoadingDialog();
                StripeConfiguration stripeConfiguration = new StripeConfiguration();
                // Sends the nickname, the card, the list from the intent and a true flag; onResult
                // runs once the request completes.
                stripeConfiguration.reqCreatPayMethodWithCard(nickname.getText().toString(),
                        card, payMethodList, true, new AsyncManagerListener() {
                            @Override
                            public void onResult(AsyncManagerResult result) {
                                dismissLoadingDialog();
                                if (result.isSuccess()) {
                                    Toast(getString(R.string.me_added), 2, new Block() {
                                        @Override
                                        public void doSomething() {
                                            // The screen closes without calling setResult, so the
                                            // caller receives the default cancelled result code.
                                            finish();

                                        }
                                    });

                                } else {
                                    // As on the bank screen, an empty failure message shows no
                                    // toast.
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
