/*
 * Last step of linking a parent account to a provider. It shows the provider name found by the
 * earlier invitation check, and on confirm sends the link request with the account, type, country
 * code and invitation code received as intent extras. On success it shows a toast, then opens the
 * parent main screen and finishes itself. On failure it shows the server's message.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.model.ParentModel;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

public class DoneLinkParentActivity extends BaseActivity {


    @BindView(R.id.customerName)
    TextView mcustomerName;
    @BindView(R.id.customerImage)
    ImageView mcustomerImage;
    @BindView(R.id.confirmLink)
    TextView mconfirm;


    /**
     * Defaults used until onCreate reads the intent. String extras that are absent come back as
     * null, and only phoneCountryCode is turned back into an empty string.
     */
    private String logonName = "";
    private String type = "";
    private String inviteAccount = "";
    private String phoneCountryCode = "";
    private String customerName = "";
    private String invitationCode = "";
    private Boolean isFromHome = false;
    Boolean isConfirmType = false;

    @Override
    public int onLayout() {
        return R.layout.activity_done_link_parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logonName = getIntent().getStringExtra("account");
        type = getIntent().getStringExtra("type");
        customerName =getIntent().getStringExtra("customerName");
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        if (phoneCountryCode == null) {
            phoneCountryCode = "";
        }
        // Without an inviteAccount extra, the logon account itself is the account being linked.
        if (getIntent().hasExtra("inviteAccount"))
            inviteAccount = getIntent().getStringExtra("inviteAccount");
        else inviteAccount = logonName;
        // True when the code came from LinkActivity's retry form. It is passed straight to the
        // link request.
        isConfirmType = getIntent().getBooleanExtra("isConfirmType", false);
        invitationCode = getIntent().getStringExtra("invitationCode");


        mcustomerName.setText(customerName);

    }

    /**
     * Both confirmLink and navBack reach this method through the click listeners set in the view
     * binding.
     */
    @OnClick({R.id.confirmLink, R.id.navBack})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.navBack :
                finish();
                break;
            case R.id.confirmLink:
                linkParent();
                break;
        }
    }

    /**
     * The loading dialog is dismissed on both outcomes before any toast or navigation.
     */
    private void linkParent() {
        showLoadingDialog();
        ParentModel.instance().linkParent(isConfirmType, invitationCode, type, inviteAccount, phoneCountryCode,
                customerName, new AsyncManagerListener() {

                    @Override
                    public void onResult(AsyncManagerResult asyncManagerResult) {

                        if (asyncManagerResult.isSuccess()) {
                            dismissLoadingDialog();
                            Toast(getString(R.string.connected));
                            // Navigation needs a non-null result. A success without one shows the
                            // toast but leaves the user on this screen.
                            if (asyncManagerResult.getResult() != null) {
                                Intent intent = new Intent(DoneLinkParentActivity.this, ParentMainActivity.class);
                                startActivity(intent);
                                // Finishing means Back from the main screen does not return to
                                // this confirmation page.
                                finish();
                            }
                        } else {
                            dismissLoadingDialog();
                            Toast(asyncManagerResult.getMessage());

                        }
                    }
                });

    }
}
