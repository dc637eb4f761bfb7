/*
 * Shows a claim for signing and submits it in one of two modes, chosen by the parentSign intent
 * extra. The parent mode is a self-certification. The provider mode is an attendance submission
 * that also shows the funding name, claim number, child name, invoice amount and family fee. The
 * pad listener keeps the signed flag current, and onClick checks it together with the
 * certification checkbox before a signed submission. Every submission first goes through
 * checkClaimStatus, which runs the chosen submit only when the server status still matches the
 * held claim. Each successful request sets result 1 and finishes the screen.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.ClaimObj;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.DeviceUtils;
import com.jaldedex.careconnect.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Confirm the sign
 */
public class ParentSignActivity extends BaseActivity {
    @BindView(R.id.signature_pad)
    SignaturePad msignature_pad;
    @BindView(R.id.clear)
    ImageView mclear;
    /**
     * True while the pad holds strokes; the listener in setUpSign sets it, and onClick reads it
     * before a signed submission.
     */
    Boolean signed = false;
    @BindView(R.id.signature_view)
    LinearLayout signature_view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.customer_name)
    TextView customer_name;
    @BindView(R.id.customer_view)
    LinearLayout customer_view;
    @BindView(R.id.claim)
    TextView claim_id;
    @BindView(R.id.child_name)
    TextView child_name;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.family_fee)
    TextView family_fee;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.checked)
    CheckBox checked;
    /**
     * Read once from the parentSign extra; true selects the parent layout in onCreate and the
     * parent branch of onClick, false the provider ones.
     */
    Boolean parentSign = false;

    /**
     * Claim passed in the claim extra; checkClaimStatus swaps in the freshly fetched copy after
     * every successful check.
     */
    SubmissionInfo claim;
    /**
     * Any day of the claim month; requests send the first and last day of that month as
     * yyyy-MM-dd.
     */
    Date date;

    @Override
    public int onLayout() {
        return R.layout.activity_parent_sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the branches below; claim is dereferenced here in the
        // provider branch and in every submit path, so callers must pass it.
        parentSign = getIntent().getBooleanExtra("parentSign", false);
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
        date = (Date) getIntent().getSerializableExtra("date");
        if (parentSign) {
            title.setText(getString(R.string.parent_self_certification));
            customer_view.setVisibility(View.GONE);
            hint.setText(getString(R.string.parent_self_certification));
        } else {
            // The pad is shown only when needSign is exactly "1"; any other value hides it.
            if (claim.getNeedSign().equals("1")) {
                signature_view.setVisibility(View.VISIBLE);
            } else {
                signature_view.setVisibility(View.GONE);
            }
            title.setText(getString(R.string.submission_attendance));
            customer_view.setVisibility(View.VISIBLE);
            customer_name.setText(claim.getFunding());
            claim_id.setText("#" + claim.getCC3ClaimId());
            child_name.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
            // The formatter uses ',' grouping and '.' decimal symbols and keeps four places
            // rounded down, and the substring below keeps two. So 1234.56789 formats as
            // "1,234.5678" and shows as "$1,234.56", while 12.5 formats as "12.5000" and shows as
            // "$12.50".
            DecimalFormat formater = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
            formater.setRoundingMode(RoundingMode.FLOOR);
            String temp = formater.format(claim.getInvoiceAmount());
            // The cut point is the decimal dot's index; position + 3 spans the dot and the two
            // digits after it.
            int position = temp.indexOf(".");
            int position_comma = temp.indexOf(",");
            if (position < position_comma) {
                position = position_comma;
            }
            amount.setText("$" + temp.substring(0, position + 3));

            // The family fee goes through the same four-place floor and two-digit cut as the
            // invoice amount.
            temp = formater.format(claim.getFamilyFee());
            position = temp.indexOf(".");
            position_comma = temp.indexOf(",");
            if (position < position_comma) {
                position = position_comma;
            }
            family_fee.setText("$" + temp.substring(0, position + 3));
            hint.setText(getString(R.string.provider_self_certification));
        }
        setUpSign();
    }

    /**
     * Starting a stroke or finishing a signature sets signed, and clearing resets it; onClick
     * relies on this before a signed submit. Equal minimum and maximum widths give every stroke a
     * constant width of 2.
     */
    public void setUpSign() {
        msignature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                signed = true;
            }

            @Override
            public void onSigned() {
                signed = true;
            }

            @Override
            public void onClear() {
                signed = false;
            }
        });
        msignature_pad.setMinWidth(2);
        msignature_pad.setMaxWidth(2);
    }

    /**
     * The binding class routes the back, checkbox row, submit and clear views to this single
     * handler.
     */
    @OnClick({R.id.back, R.id.click_check, R.id.submit, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click_check:
                // The row toggles the checkbox, so a tap anywhere on it flips the certification
                // state.
                if (checked.isChecked()) {
                    checked.setChecked(false);
                } else {
                    checked.setChecked(true);
                }
                break;
            case R.id.submit:
                // When ButtonUtil.isFastDoubleClick reports true for the submit id the tap is
                // ignored, so a quick second tap does not start another request.
                if (!ButtonUtil.isFastDoubleClick(R.id.submit)) {
                    // Any needSign value other than "0" requires both strokes on the pad and a
                    // ticked checkbox; with "0", neither is checked here.
                    if (!claim.getNeedSign().equals("0")) {
                        if (!signed) {
                            Toast(getString(R.string.please_sign));
                            return;
                        }
                        if (!checked.isChecked()) {
                            Toast(getString(R.string.sign_hint));
                            return;
                        }
                    }
                    // The parent flow skips the confirmation dialog. The linked flag picks the
                    // parent sign or the unlinked parent sign request, and either runs only after
                    // checkClaimStatus passes.
                    if (parentSign) {
                        if (claim.getLinkedToCurrentCustomer()) {
                            checkClaimStatus(new Block() {
                                @Override
                                public void doSomething() {
                                    parentSubmit();
                                }
                            });
                        } else {
                            checkClaimStatus(new Block() {
                                @Override
                                public void doSomething() {
                                    unlinkParentSign();
                                }
                            });
                        }

                    } else {
                        // The provider flow asks for confirmation first. The positive button picks
                        // one of four submits from needSign and the linked flag; the negative
                        // button only closes the dialog.
                        alert(getString(R.string.warning), getString(R.string.submit_attendance_hint), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // With needSign "0" the claim is submitted without a signature
                                // image: through the list-based normal submit when linked, or the
                                // claim-id based unlinked submit otherwise.
                                if (claim.getNeedSign().equals("0")) {
                                    if (claim.getLinkedToCurrentCustomer()) {
                                        checkClaimStatus(new Block() {
                                            @Override
                                            public void doSomething() {
                                                normalSubmit();
                                            }
                                        });
                                    } else {
                                        checkClaimStatus(new Block() {
                                            @Override
                                            public void doSomething() {
                                                normalUnlinkClaimSubmit();
                                            }
                                        });
                                    }
                                } else {
                                    // Otherwise the signature goes through providerSubmit, with
                                    // the linked flag passed on as isLinked.
                                    if (claim.getLinkedToCurrentCustomer()) {
                                        checkClaimStatus(new Block() {
                                            @Override
                                            public void doSomething() {
                                                providerSubmit(true);
                                            }
                                        });
                                    } else {
                                        checkClaimStatus(new Block() {
                                            @Override
                                            public void doSomething() {
                                                providerSubmit(false);
                                            }
                                        });
                                    }
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    }
                }
                break;
            case R.id.clear:
                msignature_pad.clear();
                break;
            default:
        }
    }

    /**
     * Sends the parent signature for a linked claim; an empty signature string stops with the sign
     * prompt before the loading dialog appears. On success it sets result 1 and closes; on failure
     * the screen stays open and shows the server message.
     */
    public void parentSubmit() {
        String sign_picture = getSignPicture();
        if (sign_picture.equals("")) {
            Toast(getString(R.string.please_sign));
            return;
        }
        showLoadingDialog();
        SubsidyManager.getManager().parentSign(claim.getClaimId(), claim.getSiteId(), sign_picture, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                setResult(1);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                Toast(msg, obj.toString());
            }
        });
    }

    /**
     * Refetches the claim for the calendar month of the date extra, so any day in March sends the
     * first and last day of March. A changed status shows the update alert and skips the block; an
     * equal status runs the block. The block runs before claim is replaced, so the request it
     * starts reads the previously held claim. A failed fetch runs nothing.
     */
    public void checkClaimStatus(Block block) {
        showLoadingDialog();
        Date date = (Date) getIntent().getSerializableExtra("date");
        SubsidyManager.getManager().getClaimDetail(claim.getClaimId(), TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"),
                TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"), new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        //获取数据判断数据是否过期
                        SubmissionInfo submissionInfo = (SubmissionInfo) obj;
                        if (!submissionInfo.getStatus().equals(claim.getStatus())) {
                            alert(getString(R.string.claim_status_update));
                        } else {
                            block.doSomething();

                        }
                        // From here on later checks compare against the fetched claim, whether or
                        // not the block ran.
                        claim = submissionInfo;
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(msg, obj.toString());
                    }
                });
    }

    /**
     * Same steps as parentSubmit, but sends the unlinked parent sign request, which onClick
     * chooses when the claim is not linked to the current customer.
     */
    public void unlinkParentSign() {
        String sign_picture = getSignPicture();
        if (sign_picture.equals("")) {
            Toast(getString(R.string.please_sign));
            return;
        }
        showLoadingDialog();
        SubsidyManager.getManager().unlinkParentSign(claim.getClaimId(), claim.getSiteId(), sign_picture, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                setResult(1);
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable obj) {
                dismissLoadingDialog();
                Toast(msg, obj.toString());
            }
        });
    }

    /**
     * Sends the provider signature with the claim month range and a no-signature flag; onClick
     * passes the claim's linked state as isLinked.
     */
    public void providerSubmit(Boolean isLinked) {
        String sign_picture = getSignPicture();
        if (sign_picture.equals("")) {
            Toast(getString(R.string.please_sign));
            return;
        }
        showLoadingDialog();
        // A noSignature of "0" is sent as "0" and any other value as "1", so "2" also becomes "1".
        SubsidyManager.getManager().providerSign(isLinked, claim.getClaimId(), claim.getSiteId(), sign_picture,
                TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"),
                TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"),
                claim.getNoSignature().equals("0") ? "0" : "1"
                , new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        setResult(1);
                        finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(msg, obj.toString());
                    }
                });
    }

    /**
     * Builds the upload form of the pad. The bitmap is resized to 375 by 225, or to 750 by 450
     * when DeviceUtils.isPad is true, then compressed as JPEG at quality 60. It is then Base64
     * encoded with the DEFAULT flag, which wraps lines. Callers treat an empty string as no
     * signature.
     */
    public String getSignPicture() {
        Bitmap signatureBitmap = msignature_pad.getSignatureBitmap();
        Bitmap resize_b = ImageUtils.getResizeBitmap(signatureBitmap, 375, 225);
        if (DeviceUtils.isPad(this)) {
            resize_b = ImageUtils.getResizeBitmap(signatureBitmap, 750, 450);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resize_b.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        String result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        // Closing a ByteArrayOutputStream has no effect; the catch exists only for the checked
        // exception.
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This method is used to normal submit claim data
     */
    public void normalSubmit() {
        // Sends the one claim as a single-element ClaimObj list with the month range and the
        // noSignature flag mapped to "0" or "1"; no signature image is included.
        showLoadingDialog();
        List<ClaimObj> submissionInfoList = new ArrayList<>();
        submissionInfoList.add(new ClaimObj(claim));
        SubsidyManager.getManager().normalClaimSubmit(submissionInfoList, TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"),
                TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"), claim.getNoSignature().equals("0")?"0":"1",
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        setResult(1);
                        finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(msg, obj.toString());
                    }
                });
    }

    /**
     * normal unlink account submit
     */
    public void normalUnlinkClaimSubmit() {
        // Unlinked counterpart of normalSubmit, keyed by claim and site id with the same mapped
        // noSignature flag, and no month range or image.
        showLoadingDialog();
        SubsidyManager.getManager().normalUnlinkClaimSubmit(claim.getClaimId(), claim.getSiteId(), claim.getNoSignature().equals("0")?"0":"1",
                new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        setResult(1);
                        finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String msg, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(msg, obj.toString());
                    }
                });
    }
}
