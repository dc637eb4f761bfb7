/*
 * A menu screen with no state of its own. Back closes it, pay_method opens PayMethodActivity and
 * auto_pay opens AutoPayActivity.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;

import butterknife.OnClick;

/**
 * The drawer's payment settings: the saved pay methods and auto-pay.
 */
public class PaymentSettingActivity extends BaseActivity {

    @Override
    public int onLayout() {
        return R.layout.activity_payment_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.navBack, R.id.pay_method, R.id.auto_pay})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; any id other than these three does nothing.
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.pay_method:
                startActivity(new Intent(this, PayMethodActivity.class));
                break;
            case R.id.auto_pay:
                startActivity(new Intent(this, AutoPayActivity.class));
                break;
        }
    }
}
