/*
 * Lets a parent enter or scan an invitation code and checks it with the server before moving on to
 * DoneLinkParentActivity. The first form submits the code for the logged-in account. If the server
 * rejects it, a hint panel appears with a second form that takes an email or 10-digit phone number
 * plus a code, and retries in confirm mode. Scanning needs camera permission and reads the code
 * from a QR result. A successful check passes the account, send type, country code, code, and the
 * provider's name and logo on as intent extras.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.activity.CaptureActivity;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.familyPortal.model.InvitationModel;
import com.jaldedex.careconnect.familyPortal.model.ParentModel;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.PermissionCallback;
import com.jaldedex.careconnect.util.PermissionUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.ntb.ClearableEditText;

public class LinkActivity extends BaseActivity {
    @BindView(R.id.invitation_code)
    ClearableEditText minvitation_code;
    @BindView(R.id.submit_code)
    TextView msubmit_code;
    @BindView(R.id.layout_hint)
    RelativeLayout mlayout_hint;
    @BindView(R.id.account)
    ClearableEditText maccount;
    @BindView(R.id.re_invitation_code)
    ClearableEditText mre_invitation_code;
    @BindView(R.id.re_submit)
    TextView mre_submit;
    @BindView(R.id.navBack)
    ImageView navBack;
    @BindView(R.id.cancel)
    TextView mcancel;

    /**
     * Request code used when starting the scanner. onActivityResult does not check it.
     */
    private int REQUEST_CODE = 1;
    /**
     * The scanner's result code. onActivityResult accepts only resultCode 161
     * from the scanner.
     */
    private int RESULT_SCANNED = 161;


    private String logonName = "";
    private String sendType = "";
    /**
     * The initial value is always replaced in onCreate: by the extra, or by an empty string when
     * the extra is absent.
     */
    private String phoneCountryCode = "+1";

    /**
     * Shared between the click handler, the scan result and linkParent. They are read when the
     * success callback builds the next intent.
     */
    Boolean isFromHome = false;
    Boolean isConfirmType = false;
    String invitationCode = "";


    @Override
    public int onLayout() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClick();

        isFromHome = getIntent().getBooleanExtra("isFromHome", false);
        logonName = getIntent().getStringExtra("account");
        // A missing or empty account extra falls back to the cached user email.
        if (logonName == null || logonName.equals("")) logonName = CacheUtils.getUser_email();
        sendType = getIntent().getStringExtra("type");
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
        if (phoneCountryCode == null) phoneCountryCode = "";

        // Returning true consumes every touch on the hint panel, so views behind it cannot be used
        // while it is shown.
        mlayout_hint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    // OnClick
    private void setClick() {
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.navBack:
                        finish();
                        break;
                    case R.id.submit_code:

                        // An empty code shows an alert and sends no request.
                        if (minvitation_code.getText().length() == 0) {
                            alert(getString(R.string.enter_invitation_code));
                            return;
                        }
                        invitationCode = minvitation_code.getText().toString();
                        // The first form uses type 1, so a rejected code opens the hint panel with
                        // the retry form.
                        isConfirmType = false;
                        linkParent(logonName, 1);
                        break;

                    case R.id.scan:
                        gotoScanQrCode();
                        break;
                    case R.id.skip:
                        break;

                    case R.id.close: // when inv code is not valid
                        mlayout_hint.setVisibility(View.GONE);
                        break;

                    case R.id.cancel:
                        mlayout_hint.setVisibility(View.GONE);
                        break;

                    case R.id.re_submit: // retry
                        if (mre_invitation_code.getText().length() == 0) {
                            alert(getString(R.string.invitation_code_null));
                            return;
                        }
                        // getInviteAccount alerts and returns an empty string when the input is
                        // invalid, and that stops the retry here.
                        String inviteAccount = getInviteAccount();
                        if (!inviteAccount.equals("")) {
                            invitationCode = mre_invitation_code.getText().toString();
                            isConfirmType = true;
                            // Type 2 makes a rejection show a toast, since the panel is already
                            // open.
                            linkParent(inviteAccount, 2);
                        }

                        break;

                }
            }
        };
        navBack.setOnClickListener(onclick);
        msubmit_code.setOnClickListener(onclick);
        mcancel.setOnClickListener(onclick);
        mre_submit.setOnClickListener(onclick);
        findViewById(R.id.scan).setOnClickListener(onclick);
    }

    /**
     * Checks the retry form's account. Input that StringUtil.isNum accepts is treated as a phone
     * number (sendType "1") and must be exactly 10 characters. Anything else is treated as an
     * email (sendType "0") and must pass verifyEmail. For example, "5551234567" returns unchanged
     * with sendType "1". sendType is set even when validation then fails.
     */
    private String getInviteAccount() {
        String invite = maccount.getText().toString();
        if (!StringUtil.isNum(invite)) // email
        {
            sendType = "0";
            if (maccount.getText().length() == 0) {
                alert(getString(R.string.str_email_null));

                return "";
            }
            if (!StringUtil.verifyEmail(invite)) {
                alert(getString(R.string.str_email_error));

                return "";
            }
        } else // phone
        {
            sendType = "1";
            if (maccount.getText().length() == 0) {
                alert(getString(R.string.str_phone_null));

                return "";
            }
            if (invite.length() != 10) {
                alert(getString(R.string.phone_number_invalid));

                return "";
            }

        }
        return invite;
    }

    /// call api
    void linkParent(String inviteAccount, int type) {

        showLoadingDialog();
        ParentModel.instance().checkInvitationCodeRequest(sendType, inviteAccount, phoneCountryCode, invitationCode, new AsyncManagerListener() {
            @Override
            public void onResult(AsyncManagerResult asyncManagerResult) {
                dismissLoadingDialog();
                if (asyncManagerResult.isSuccess()) {
                    String customerName = asyncManagerResult.getResult(InvitationModel.class).getCustomerName();
                    String customerLogo = asyncManagerResult.getResult(InvitationModel.class).getCustomerLogo();
                    // A null logo, or the literal text "null", is passed on as an empty string.
                    if (customerLogo==null || customerLogo.equals("null")) customerLogo = "";
                    Intent intent = new Intent(LinkActivity.this, DoneLinkParentActivity.class);
                    intent.putExtra("isFromHome", isFromHome);
                    intent.putExtra("isConfirmType", isConfirmType);
                    // "account" is always the logon name, while "inviteAccount" is the account
                    // actually checked. The two are the same for type 1, and the retry form's
                    // input for type 2.
                    intent.putExtra("account", logonName);
                    intent.putExtra("inviteAccount", inviteAccount);
                    intent.putExtra("type", sendType);
                    intent.putExtra("pwd", getIntent().getStringExtra("pwd"));
                    // The plus sign is removed, so "+1" is passed on as "1".
                    intent.putExtra("phoneCountryCode", phoneCountryCode.replace("+", ""));
                    intent.putExtra("invitationCode", invitationCode);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("customerImage", customerLogo);
                    startActivity(intent);

                } else {
                    if (type == 2)
                        Toast(getString(R.string.code_invalid_or_used));
                    else mlayout_hint.setVisibility(View.VISIBLE);

                }
            }
        });

    }


    // scan code
    void gotoScanQrCode() {
        // If the permission is denied the callback does nothing, so no scan starts.
        PermissionUtil.checkPermission("camera", new PermissionCallback() {
            @Override
            public void granted() {
                gotoScanActivity();
            }

            @Override
            public void denied() {

            }
        });

    }

    void gotoScanActivity() {
        Intent intent = new Intent(LinkActivity.this, CaptureActivity.class);
        intent.putExtra("scan_tag", "sign");
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, including a cancelled scan, is ignored.
        if (resultCode == RESULT_SCANNED) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("qr_scan_result");

            // Only results containing "familyportal" are used. The code is the text after the last
            // slash, so "x/familyportal/ABC123" gives "ABC123".
            if (result.contains("familyportal")){
                String[] arry = result.split("/");
                invitationCode = arry[arry.length-1];

                linkParent(logonName,1);
            }


        }
    }
}
