/*
 * Shows one entry of the shared PayMethodList.payMethodList, chosen by the "index" intent extra,
 * and lets the user edit its nickname and default flag. Save writes the edits into that entry,
 * sends a request built from it through updateUserStripe, and waits for the result. On success it
 * posts UpdatePayMethodEvent and closes; on failure it puts the old values back and shows the
 * message.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.event.UpdatePayMethodEvent;
import com.jaldedex.careconnect.familyPortal.model.PayMethod;
import com.jaldedex.careconnect.familyPortal.model.PayMethodList;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.ButtonUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One saved card or bank account ("index" into the last loaded PayMethodList): its nickname and
 * whether it is the default. Saving rewrites the stored methods and tells the list to reload.
 */
public class PayMethodDetailActivity extends BaseActivity {
    @BindView(R.id.card_number)
    TextView card_number;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.set_default)
    CheckBox set_default;

    /**
     * Holds the same object that sits in the shared list, so edits made here are seen by every
     * screen reading that list.
     */
    PayMethod payMethod;

    @Override
    public int onLayout() {
        return R.layout.activity_pay_method_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the shared list to be loaded with an entry at this index; a missing extra falls
        // back to index 0.
        payMethod = PayMethodList.payMethodList.getPayMethodArrayList().get(getIntent().getIntExtra("index", 0));
        // Cards show their brand and any other type shows the bank name, e.g. "Visa **** 4242".
        card_number.setText((payMethod.getType().equals("card") ? payMethod.getBrand() : payMethod.getBankName())
                + " **** " + payMethod.getLastFourNumber());
        nickname.setText(payMethod.getAccountName());
        set_default.setChecked(payMethod.getAssignedDefault());
    }

    @OnClick({R.id.navBack, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.save:
                if (ButtonUtil.isFastDoubleClick(R.id.save))
                    return;
                // The old values are kept because the edits go into the shared entry before the
                // server answers, and a failed save must undo them.
                final String oldAccountName = payMethod.getAccountName();
                final Boolean oldAssignedDefault = payMethod.getAssignedDefault();
                // The edits are written into the entry before the request is built, so
                // updatePayMethodRequest sees the new nickname and default flag.
                payMethod.setAccountName(nickname.getText().toString());
                payMethod.setAssignedDefault(set_default.isChecked());
                showLoadingDialog();
                PayMethodList.instance().updateUserStripe(PayMethodList.payMethodList.updatePayMethodRequest(payMethod), new AsyncManagerListener() {
                    @Override
                    public void onResult(AsyncManagerResult result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            // Other screens listening for this event reload their pay methods
                            // before this one closes.
                            EventBus.getDefault().post(new UpdatePayMethodEvent());
                            finish();
                        } else {
                            // Restores the in-memory entry to what it was before the tap, since
                            // the save did not go through.
                            payMethod.setAccountName(oldAccountName);
                            payMethod.setAssignedDefault(oldAssignedDefault);
                            Toast(result.getMessage());
                        }
                    }
                });
                break;
        }
    }
}
