/*
 * Shows one subsidy claim passed in the launching Intent and leads the user through confirming and
 * submitting it. onCreate fills the views from the claim, loads the agency logo asynchronously and
 * asks the server whether a password check is needed, which may set NeedVerifyPassword. A Submit
 * tap runs a chain: the checkbox must be ticked, the password panel appears if required, then
 * checkNeedSign, checkNoSignature and confirmSubmit follow, with confirmation dialogs at some
 * steps. On success the screen either opens a signing web page or finishes with result 1, and a
 * result of 2 from that page is passed back.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.administration.AdministrationManager;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.GetClaimSubmissionSummaryReturnModel;
import com.jaldedex.careconnect.newModel.subsidy.NewSignProcessReturnModel;
import com.jaldedex.careconnect.newModel.subsidy.Organization;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionSummaryAgency;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DisplayUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Confirm Submit Activity
 */
public class ConfirmSubmitActivity extends BaseActivity {

    @BindView(R.id.checked)
    CheckBox checked;
    @BindView(R.id.customer_profile)
    ImageView customer_profile;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.claim_id)
    TextView claim_id;
    @BindView(R.id.needSign)
    TextView needSign;
    @BindView(R.id.child)
    TextView child;
    @BindView(R.id.invoice_amount)
    TextView invoice_amount;
    @BindView(R.id.family_fee_amount)
    TextView family_fee_amount;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.password_view)
    RelativeLayout password_view;
    @BindView(R.id.password)
    LastInputEditText password;

    /**
     * Claim read from the "claim" extra; onCreate stops early when it is absent, so every other
     * method assumes it is set.
     */
    SubmissionInfo claim;
    /**
     * Becomes true only when the verify response has an entry whose NeedVerifyPassword is "1"; it
     * stays false if none match, if the request fails, or until the response arrives.
     */
    Boolean NeedVerifyPassword = false;
    /**
     * Month whose first and last day bound the submission; defaults to the current time and is
     * replaced by the "date" extra when that extra exists.
     */
    Date date = new Date();
    ArrayList<SubmissionInfo> selectedClaims = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a claim each later step would dereference it, so nothing is shown and no request
        // is sent.
        if ((claim = (SubmissionInfo) getIntent().getSerializableExtra("claim")) == null) {
            return;
        }
        if (getIntent().hasExtra("date")) {
            date = (Date) getIntent().getSerializableExtra("date");
        }
        if (getIntent().hasExtra("claims")) {
            selectedClaims = (ArrayList<SubmissionInfo>) getIntent().getSerializableExtra("claims");
        }
        // Caps the name width so it fits beside the needSign label with 90 scaled units of
        // padding, e.g. width 1080, minWidth 200 and scaledDensity 3 give 1080 - 200 - 270 = 610
        // pixels.
        customer_name.setMaxWidth((int) (DisplayUtil.getDisplayMetrics(this).widthPixels - needSign.getMinWidth() - DisplayUtil.getDisplayMetrics(this).scaledDensity * 90));
        showData();
        // Started after showData; until it answers, a Submit tap finds NeedVerifyPassword false.
        getProviderNeedVerify();
    }

    @Override
    public int onLayout() {
        return R.layout.activity_confirm_submit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped for Back, so the screen does not close on its own; only the
        // confirm button of the cancel dialog finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back() {
        // The first listener closes the screen without a result; the second only dismisses the
        // dialog.
        alert(getString(R.string.cancel_submission), getString(R.string.cancel_submission_hint), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                ConfirmSubmitActivity.this.finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.back, R.id.click_check, R.id.done, R.id.cancel, R.id.submit, R.id.password_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            // Tapping the row toggles the checkbox, not just tapping the box.
            case R.id.click_check:
                if (checked.isChecked()) {
                    checked.setChecked(false);
                } else {
                    checked.setChecked(true);
                }
                break;
            case R.id.done:
                checkPassword();
                break;
            case R.id.cancel:
                password_view.setVisibility(View.GONE);
                password.setText("");
                break;
            case R.id.submit:
                // Repeat taps caught by ButtonUtil are dropped so the submit chain starts only
                // once.
                if (ButtonUtil.isFastDoubleClick(R.id.submit)) {
                    return;
                }
                // Ticking the acknowledgement is required before anything else; otherwise the hint
                // is shown and the flow stops.
                if (!checked.isChecked()) {
                    Toast(getString(R.string.sign_hint));
                    return;
                }
                // With verification required the flow pauses here and resumes when done triggers
                // checkPassword; otherwise it goes straight to the signing checks.
                if (NeedVerifyPassword) {
                    password_view.setVisibility(View.VISIBLE);
                } else {
                    checkNeedSign();
                }
                break;
        }
    }

    public void showData() {
        showPicture();
        customer_name.setText(claim.getFunding());

        // Formatted as "Last, First Middle".
        String childName = claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName();
        child.setText(childName);

        String claim_id_str = "#" + claim.getCC3ClaimId();
        claim_id.setText(claim_id_str);

        // Locale.CHINA fixes "." as the decimal point and "," as the grouping mark; FLOOR cuts
        // rather than rounds the fourth decimal.
        DecimalFormat share = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
        share.setRoundingMode(RoundingMode.FLOOR);

        String str = share.format(claim.getFamilyFee());
        // Keeps text up to two digits after the separator, e.g. 1234.5678 formats as "1,234.5678",
        // p_pos is 5, substring(0, 8) gives "1,234.56"; 12.3 gives "12.3000" and then "12.30".
        int p_pos = str.indexOf(".");
        int c_pos = str.indexOf(",");
        if (p_pos < c_pos) {
            p_pos = c_pos;
        }
        family_fee_amount.setText("$" + str.substring(0, p_pos + 3));

        String str2 = share.format(claim.getInvoiceAmount());
        int p_pos2 = str2.indexOf(".");
        int c_pos2 = str2.indexOf(",");
        if (p_pos2 < c_pos2) {
            p_pos2 = c_pos2;
        }
        invoice_amount.setText("$" + str2.substring(0, p_pos2 + 3));

        comment.setText(claim.getComment());

        // NeedSign "0" means no signature step, so the button reads Submit and the need-sign label
        // is hidden; any other value shows Continue and the label.
        if (claim.getNeedSign().equals("0")) {
            submit.setText(getString(R.string.submit));
            needSign.setVisibility(View.GONE);
        } else {
            submit.setText(getString(R.string.continue_));
            needSign.setVisibility(View.VISIBLE);
        }
    }

    public void showPicture() {
        if (claim == null) return;
        // Looks up the agency, then shows its logo from the in-memory cache or downloads it; a
        // failed download or empty answer falls back to the default image.
        AdministrationManager.getManager().getOrganizationInfo(claim.getAgencyCustomerId(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                final Organization organization = (Organization) result;
                // View work is skipped when the activity was destroyed before the organization
                // info arrived.
                if (!isDestroyed()) {
                    // The cache is keyed by the logo path, so a later visit for the same agency
                    // skips the download.
                    Bitmap bitmap = MApplication.getmApplication().getBitmapFromMemCache(organization.getLogoTruePath());
                    if (bitmap != null) {
                        customer_profile.setImageBitmap(bitmap);
                    } else {
                        UserManager.getManager().getAnyPicture(ConfirmSubmitActivity.this, "120",
                                organization.getLogoTruePath(), new ResponseCallback() {
                                    @Override
                                    public void onResponse(String message, Serializable result) {
                                        // An empty string means no picture; otherwise the second
                                        // comma-separated segment is decoded as the image and
                                        // cached under the logo path before display.
                                        String str = result.toString();
                                        if (str.equals("")) {
                                            customer_profile.setImageResource(R.mipmap.default_organization);
                                        } else {
                                            Bitmap bitmap = ImageUtils.stringToBitmap(result.toString().split(",")[1]);
                                            MApplication.getmApplication().addBitmapToMemoryCache(organization.getLogoTruePath(), bitmap);
                                            customer_profile.setImageBitmap(bitmap);
                                        }
                                    }
                                }, new ResponseCallback() {
                                    @Override
                                    public void onResponse(String message, Serializable result) {
                                        customer_profile.setImageResource(R.mipmap.default_organization);
                                    }
                                });
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                // A failed organization lookup only shows a toast; the logo stays as it was.
                Toast(message, result.toString());
            }
        });
    }

    /**
     * Sends the claim's id for the site in cache, bounded by the first and last day of date's
     * month in yyyy-MM-dd, then routes to signing or finishes.
     */
    public void confirmSubmit() {
        showLoadingDialog();
        ArrayList<String> list = new ArrayList<>();
        list.add(claim.getClaimId());
        // The sixth argument is "1" only when the claim is linked to the current customer and
        // NoSignature is not "0"; e.g. linked with "3" gives "1", not linked gives "0".
        SubsidyManager.getManager().confirmSubmit(claim.getLinkedToCurrentCustomer(), list, CacheUtils.getSiteData("siteId"),
                TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"), TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"),
                claim.getLinkedToCurrentCustomer() && !claim.getNoSignature().equals("0") ? "1" : "0",
                new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable result) {
                        dismissLoadingDialog();
                        // Only claims that need a signature expect a NewSignProcessReturnModel
                        // result; otherwise the result is ignored.
                        if (!claim.getNeedSign().equals("0")) {
                            NewSignProcessReturnModel signProcessReturnModel = (NewSignProcessReturnModel) result;
                            // Exactly one sign process opens the signing page with request code 1;
                            // zero or several end with the success toast instead.
                            if (signProcessReturnModel.getSignProcessIdList().size() == 1) {
                                Intent intent = new Intent(ConfirmSubmitActivity.this, ViewSubmissionRecordWebActivity.class);
                                intent.putExtra("type", "providerSign");
                                intent.putExtra("claim", claim);
                                intent.putExtra("date", ((Date) getIntent().getSerializableExtra("date")));
                                intent.putExtra("signProcessId", signProcessReturnModel.getSignProcessIdList().get(0));
                                startActivityForResult(intent, 1);
                            } else {
                                Toast(getString(R.string.successful), new Block() {
                                    @Override
                                    public void doSomething() {
                                        // Result code 1 is set only after the toast's block runs,
                                        // then the screen closes.
                                        setResult(1);
                                        finish();
                                    }
                                });
                            }
                        } else {
                            Toast(getString(R.string.successful), new Block() {
                                @Override
                                public void doSomething() {
                                    setResult(1);
                                    finish();
                                }
                            });
                        }
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String message, Serializable result) {
                        // Failure hides the loading dialog and leaves the screen open so the user
                        // can retry.
                        dismissLoadingDialog();
                        Toast(message, result.toString());
                    }
                });
    }

    /**
     * Asks whether this claim's provider must enter a password before submitting; the answer is
     * stored in NeedVerifyPassword for the Submit tap.
     */
    public void getProviderNeedVerify() {
        showLoadingDialog();
        ArrayList<String> list = new ArrayList<>();
        list.add(claim.getClaimId());
        SubsidyManager.getManager().verifyProviderNeeded(list, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                GetClaimSubmissionSummaryReturnModel model = (GetClaimSubmissionSummaryReturnModel) result;
                // One matching customer entry is enough, so the loop stops at the first "1".
                for (SubmissionSummaryAgency submission : model.getCustomer()) {
                    if (submission.getNeedVerifyPassword().equals("1")) {
                        NeedVerifyPassword = true;
                        break;
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                Toast(message, result.toString());
            }
        });
    }

    /**
     * Submits directly when NoSignature is empty, "0", or equal to AttendDay; any other value asks
     * for confirmation first, e.g. "3" against "20" shows the dialog while "20" against "20"
     * submits.
     */
    public void checkNoSignature() {
        if (claim.getNoSignature().equals("") || claim.getNoSignature().equals("0") || claim.getNoSignature().equals(claim.getAttendDay())) {
            confirmSubmit();
        } else {
            alert(getString(R.string.confirmation), getString(R.string.submit_hint), getString(R.string.continue_), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    confirmSubmit();
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * A claim with NeedSign "0" gets an extra confirmation about submitting without signing;
     * either path then continues to checkNoSignature.
     */
    public void checkNeedSign() {
        if (claim.getNeedSign().equals("0")) {
            alert(getString(R.string.confirmation), getString(R.string.no_sign_submit_hint), getString(R.string.continue_), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    checkNoSignature();
                }
            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
        } else {
            checkNoSignature();
        }
    }

    /**
     * Called from the done button; an empty password is rejected locally without a request.
     */
    public void checkPassword() {
        if (password.getText().toString().equals("")) {
            alert(false, getString(R.string.pwd_null));
            return;
        }
        showLoadingDialog();
        SubsidyManager.getManager().verifyProvider(password.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                // The result is a Boolean; on success the entered password is cleared and the
                // panel hidden before the signing checks run, while a wrong password keeps the
                // panel open.
                if ((Boolean) result) {
                    password.setText("");
                    password_view.setVisibility(View.GONE);
                    checkNeedSign();
                } else {
                    Toast(getString(R.string.wrong_pwd));
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String message, Serializable result) {
                dismissLoadingDialog();
                Toast(message, result.toString());
            }
        });
    }

    /**
     * Only result 2 from the signing page is forwarded to the caller and closes this screen; any
     * other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
    }
}
