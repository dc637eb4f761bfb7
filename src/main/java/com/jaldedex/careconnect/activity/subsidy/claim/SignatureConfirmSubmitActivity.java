/*
 * Shows one or more subsidy claims selected for submission, with per-claim rows, totals and a
 * customer statement, and sends the submission to the server. onCreate takes the primary claim and
 * any extra claims from the intent, fills the list and totals, and starts three separate requests:
 * a password-requirement check, the organization logo and the statement text. A submit tap then
 * runs optional password entry, confirmation prompts and confirmSubmit. Depending on how many
 * sign-process ids come back, the flow opens a web signing screen, shows the local signature pad
 * for multiProviderSubmit, or finishes with result 4. Fields such as claim, selectedClaims,
 * checked, signed and NeedVerifyPassword carry state between these asynchronous callbacks.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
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
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetCustomerClaimPerjuryStatementResponse;
import com.jaldedex.careconnect.newModel.subsidy.GetClaimSubmissionSummaryReturnModel;
import com.jaldedex.careconnect.newModel.subsidy.NewSignProcessReturnModel;
import com.jaldedex.careconnect.newModel.subsidy.Organization;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionSummaryAgency;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.ImageUtils;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each path that finishes this screen after a successful submission first calls setResult with a
 * code, so the caller receives the outcome in onActivityResult.
 */
public class SignatureConfirmSubmitActivity extends BaseActivity {

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.signature_pad)
    SignaturePad signaturePad;

    @BindView(R.id.clear)
    LinearLayout mclear;

    @BindView(R.id.signature_view)
    RelativeLayout signature_view;

    @BindView(R.id.claim_list)
    RecyclerView list_view;

    @BindView(R.id.needSign)
    TextView needSign;

    @BindView(R.id.select_mark)
    ImageView select_mark;

    @BindView(R.id.customer_profile)
    ImageView customer_profile;

    @BindView(R.id.customer_name)
    TextView customer_name;

    @BindView(R.id.count_view)
    LinearLayout count_view;

    @BindView(R.id.claim_count)
    TextView claim_count;

    @BindView(R.id.student_count)
    TextView student_count;

    @BindView(R.id.fee_amount)
    TextView fee_amount;

    @BindView(R.id.invoice_amount)
    TextView invoice_amount;

    @BindView(R.id.password_view)
    RelativeLayout password_view;

    @BindView(R.id.password)
    LastInputEditText password;

    @BindView(R.id.statement_txt)
    TextView statement_txt;

    /**
     * Reference month for the submission. It defaults to the current time and is replaced by the
     * "date" extra when present; confirmSubmit sends the first and last day of this date's month.
     */
    Date date = new Date();
    /**
     * Holds the primary claim at index 0, followed by any claims from the "claims" extra. The row
     * list, the totals and the submitted claim ids all come from this list.
     */
    ArrayList<SubmissionInfo>selectedClaims = new ArrayList<>();
    /**
     * Tick state of the statement checkbox. It is only enforced while the click_check row is
     * visible, and that depends on whether statement text was loaded.
     */
    Boolean checked = false;
    /**
     * Becomes true once the user starts drawing on the pad. It returns to false whenever the pad
     * is cleared, including by the clear control and the cancel paths.
     */
    Boolean signed = false;
    /**
     * The primary claim. Its needSign, noSignature, site and customer values decide the flow for
     * every selected claim.
     */
    SubmissionInfo claim;
    /**
     * Filled by confirmSubmit when more than one sign-process id comes back. The done button later
     * sends these ids to multiProviderSubmit.
     */
    ArrayList<String> signProcessIds = new ArrayList<>();
    /**
     * Only getProviderNeedVerify's callbacks set this flag. While it is false, submit skips the
     * password overlay.
     */
    Boolean NeedVerifyPassword = false;

    @OnClick({R.id.back, R.id.cancel, R.id.signature_view, R.id.done,
            R.id.submit, R.id.click_check, R.id.cancel_pwd, R.id.done_pwd, R.id.password_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles the agreement tick and swaps its icon to match.
            case R.id.click_check:
                checked = !checked;
                if (checked) {
                    select_mark.setImageDrawable(getDrawable(R.mipmap.selected_green));
                } else {
                    select_mark.setImageDrawable(getDrawable(R.mipmap.unselect));
                }
                break;
            case R.id.submit:
                // Fast double taps are ignored so the chain of dialogs and requests is not started
                // twice.
                if (!ButtonUtil.isFastDoubleClick(R.id.submit)) {
                    // The tick is required only while the statement row is shown. When no
                    // statement text exists, the row is hidden and submit continues without it.
                    if (findViewById(R.id.click_check).getVisibility() == View.VISIBLE) {
                        if (!checked) {
                            Toast(getString(R.string.sign_hint));
                            return;
                        }
                    }
                    // Submit chain: optional password check, then checkNeedSign, then
                    // checkNoSignature, then confirmSubmit. NeedVerifyPassword becomes true when
                    // the verifyProviderNeeded response reports an agency with "1" or the request fails.
                    if (NeedVerifyPassword) {
                        password_view.setVisibility(View.VISIBLE);
                    } else {
                        checkNeedSign();
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtil.isFastDoubleClick(R.id.back)) {
                    // Leaving asks for confirmation first. Only the positive button finishes the
                    // activity, and it sets no result.
                    alert(getString(R.string.cancel_submission), getString(R.string.cancel_submission_hint), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                }
                break;
            case R.id.cancel:
                // Closing the signature overlay also clears the pad, which fires onClear and
                // resets signed, so the pad is blank if it is shown again.
                signature_view.setVisibility(View.GONE);
                signaturePad.clear();
                break;
            case R.id.signature_view:
                if (!ButtonUtil.isFastDoubleClick(R.id.signature_view)) {
                    signature_view.setVisibility(View.GONE);
                    signaturePad.clear();
                }
                break;
            case R.id.done:
                if (!ButtonUtil.isFastDoubleClick(R.id.done)) {
                    // A claim that needs signing cannot continue until the pad has been touched.
                    // needSign "0" skips this check.
                    if (!claim.getNeedSign().equals("0")) {
                        if (!signed) {
                            Toast(getString(R.string.please_sign));
                            return;
                        }
                    }
                    signature_view.setVisibility(View.GONE);
                    // Sends the drawn signature for every id that confirmSubmit stored.
                    multiProviderSubmit(signProcessIds);
                }
                break;
            case R.id.cancel_pwd:
                if (!ButtonUtil.isFastDoubleClick(R.id.cancel_pwd)) {
                    password_view.setVisibility(View.GONE);
                    // Clearing the field stops a reopened overlay from showing the previous
                    // password.
                    password.setText("");
                }
                break;
            case R.id.done_pwd:
                if (!ButtonUtil.isFastDoubleClick(R.id.done_pwd)) {
                    checkPassword();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list_view.setLayoutManager(new LinearLayoutManager(this));
        // Every later step reads this claim, so the caller must supply the "claim" extra.
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");
        if (getIntent().hasExtra("date")) {
            date = (Date) getIntent().getSerializableExtra("date");
        }
        // The primary claim is added before the extra claims so it stays first, both in the list
        // and in the submitted ids.
        selectedClaims.add(claim);
        if (getIntent().hasExtra("claims")) {
            ArrayList<SubmissionInfo>others = (ArrayList<SubmissionInfo>) getIntent().getSerializableExtra("claims");
            selectedClaims.addAll(others);
        }
        RelatedClaimAdapter adapter = new RelatedClaimAdapter(selectedClaims);
        list_view.setAdapter(adapter);
        // The totals block only appears when two or more claims are shown together.
        if (selectedClaims.size() <= 1) {
            count_view.setVisibility(View.GONE);
        } else {
            count_view.setVisibility(View.VISIBLE);
        }
        initSignature();
        // This request is asynchronous, so NeedVerifyPassword only changes once its response
        // arrives.
        getProviderNeedVerify();
        // With needSign "0" the flow ends at submission, so the button reads Submit. Otherwise it
        // reads Continue and the need-sign notice is shown.
        if (claim.getNeedSign().equals("0")) {
            submit.setText(getString(R.string.submit));
            needSign.setVisibility(View.GONE);
        } else {
            submit.setText(getString(R.string.continue_));
            needSign.setVisibility(View.VISIBLE);
        }
        showPicture();
        customer_name.setText(claim.getFunding());
        customer_name.getPaint().setFakeBoldText(true);
        // Formats with grouping commas, a dot separator and four decimals rounded down. Each
        // amount is then cut two characters after the dot.
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
        //格式化到小数点后两位
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        ArrayList<String>students = new ArrayList<>();
        // fee adds up invoice amounts and is shown in invoice_amount. amount adds up family fees
        // and is shown in fee_amount.
        for (SubmissionInfo info : selectedClaims) {
            fee = fee.add(info.getInvoiceAmount());
            amount = amount.add(info.getFamilyFee());
            // Students are counted once per distinct child id, so two claims for the same child
            // give a student count of 1.
            if (!students.contains(info.getChildId())) {
                students.add(info.getChildId());
            }
        }
        claim_count.setText(String.valueOf(selectedClaims.size()));
        claim_count.getPaint().setFakeBoldText(true);
        student_count.setText(String.valueOf(students.size()));
        student_count.getPaint().setFakeBoldText(true);
        String amount_txt = decimalFormat.format(amount);
        // Example: a total of 1234.5 formats as "1,234.5000". The dot is at 5 and the comma at 1,
        // so index stays 5 and the substring up to 8 gives "1,234.50". With no comma, indexOf
        // returns -1 and the dot index is kept.
        int index = amount_txt.indexOf(".");
        int index1 = amount_txt.indexOf(",");
        if (index < index1) {
            index = index1;
        }
        fee_amount.setText("$" + amount_txt.substring(0, index + 3));
        fee_amount.getPaint().setFakeBoldText(true);
        // Same truncation as above: 12.3456 formats as "12.3456" and is shown as "$12.34".
        String fee_txt = decimalFormat.format(fee);
        int index2 = fee_txt.indexOf(".");
        int index3 = fee_txt.indexOf(",");
        if (index2 < index3) {
            index2 = index3;
        }
        invoice_amount.setText("$" + fee_txt.substring(0, index2 + 3));
        invoice_amount.getPaint().setFakeBoldText(true);
        // Loads the statement, whose presence decides whether the tick is required before submit.
        getCustomerClaimPerjuryStatement();
    }

    /**
     * Links the pad to the signed flag. Minimum and maximum stroke width are both set to 2, so
     * strokes keep one thickness.
     */
    public void initSignature() {
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Setting signed at the first touch lets done proceed even before the stroke
                // finishes.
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
        signaturePad.setMinWidth(2);
        signaturePad.setMaxWidth(2);
        // Any touch event on the clear control clears the pad. Returning true consumes the events,
        // so no separate click is delivered.
        mclear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == mclear.getId()) {
                    signaturePad.clear();
                }
                return true;
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.activity_signature_provider_submit;
    }

    /**
     * Picks the statement text that matches the app language, falls back to a language-1 entry,
     * and shows the tick row only when some text was set.
     */
    public void getCustomerClaimPerjuryStatement() {
        SubsidyManager.getManager().getCustomerClaimPerjuryStatement(claim.AgencyCustomerId, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                GetCustomerClaimPerjuryStatementResponse response = (GetCustomerClaimPerjuryStatementResponse) object;
                if (response.getData().size() > 0) {
                    // Detail languages 1, 2 and 4 are paired with language ids containing "en",
                    // "es" and "zh". The first entry that matches the current language is used.
                    String language = CacheUtils.getLanguageId();
                    statement_txt.setText("");
                    for (GetCustomerClaimPerjuryStatementResponse.TemplateDetailsReturnEntity_Admin entity : response.getData()) {
                        if (entity.getDetailsLanguage() == 1 && language.contains("en")) {
                            statement_txt.setText(entity.getDetailsContent());
                            break;
                        }
                        if (entity.getDetailsLanguage() == 2 && language.contains("es")) {
                            statement_txt.setText(entity.getDetailsContent());
                            break;
                        }
                        if (entity.getDetailsLanguage() == 4 && language.contains("zh")) {
                            statement_txt.setText(entity.getDetailsContent());
                            break;
                        }
                    }
                    // Fallback when no entry matched. This loop has no break, so the last
                    // language-1 entry is kept; if there is none, the text stays empty.
                    if (statement_txt.getText().toString().equals("")) {
                        for (GetCustomerClaimPerjuryStatementResponse.TemplateDetailsReturnEntity_Admin entity : response.getData()) {
                            if (entity.getDetailsLanguage() == 1) {
                                statement_txt.setText(entity.getDetailsContent());
                            }
                        }
                    }
                }
                // This check also runs when the response list is empty; then the text was never
                // set, and the row is hidden.
                if (statement_txt.getText() != null && statement_txt.getText().toString().equals("")) {
                    findViewById(R.id.click_check).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.click_check).setVisibility(View.VISIBLE);
                }

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                // On failure the statement is cleared, so the row is hidden and submit no longer
                // requires the tick.
                statement_txt.setText("");
                if (statement_txt.getText() != null && statement_txt.getText().toString().equals("")) {
                    findViewById(R.id.click_check).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.click_check).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the selected claims read-only. It stores the list reference it is given, so it
     * displays selectedClaims directly.
     */
    class RelatedClaimAdapter extends RecyclerView.Adapter {

        ArrayList<SubmissionInfo> claims = new ArrayList<>();

        public RelatedClaimAdapter(ArrayList<SubmissionInfo> claims) {
            this.claims = claims;
        }

        /**
         * Replaces the list and redraws every row.
         */
        public void update(ArrayList<SubmissionInfo> claims) {
            this.claims = claims;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RelatedClaimViewHolder(LayoutInflater.from(SignatureConfirmSubmitActivity.this).inflate(R.layout.view_holder_related_claim, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((RelatedClaimViewHolder) holder).showData(claims.get(position));
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }

        class RelatedClaimViewHolder extends RecyclerView.ViewHolder {

            TextView claim_id, claim_period, program_name, student, invoice_amount, fee_amount, comment;
            RelativeLayout select_view, header_view;
            ImageView selected_mark;

            public RelatedClaimViewHolder(View view) {
                super(view);
                header_view = view.findViewById(R.id.header_view);
                selected_mark = view.findViewById(R.id.selected_mark);
                claim_id = view.findViewById(R.id.claim_id);
                claim_period = view.findViewById(R.id.claim_period);
                program_name = view.findViewById(R.id.program_name);
                student = view.findViewById(R.id.student);
                invoice_amount = view.findViewById(R.id.invoice_amount);
                invoice_amount.getPaint().setFakeBoldText(true);
                fee_amount = view.findViewById(R.id.fee_amount);
                fee_amount.getPaint().setFakeBoldText(true);
                comment = view.findViewById(R.id.comment);
                select_view = view.findViewById(R.id.select_view);
            }

            public void showData(SubmissionInfo claim) {
                // Selection controls are hidden because these rows only show claims that were
                // already chosen.
                select_view.setVisibility(View.GONE);
                claim_id.setText("#" + claim.getCC3ClaimId());
                // Start and end dates arrive as yyyy-MM-dd and are shown as MM/dd/yyyy, joined by
                // a dash.
                claim_period.setText(TimeUtils.dateStringToFormatStringNoTimezone(claim.getStartDate(), "yyyy-MM-dd", "MM/dd/yyyy") + " - " +
                        TimeUtils.dateStringToFormatStringNoTimezone(claim.getEndDate(), "yyyy-MM-dd", "MM/dd/yyyy"));
                student.setText(claim.getLastName() + ", " + claim.getFirstName() + " " + claim.getMiddleName());
                program_name.setText(claim.getProgram());
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.0000", DecimalFormatSymbols.getInstance(Locale.CHINA));
                //格式化到小数点后两位
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                // An empty amount string shows "--". Otherwise the BigDecimal value is formatted
                // and cut to two decimals, as in onCreate.
                if (claim.getInvoiceAmountStr().equals("")) {
                    invoice_amount.setText("--");
                } else {
                    String invoice = decimalFormat.format(claim.getInvoiceAmount());
                    int index = invoice.indexOf(".");
                    int index1 = invoice.indexOf(",");
                    if (index < index1) {
                        index = index1;
                    }
                    invoice_amount.setText("$" + invoice.substring(0, index + 3));
                }
                if (claim.getFamilyFeeStr().equals("")) {
                    fee_amount.setText("--");
                } else {
                    String fee = decimalFormat.format(claim.getFamilyFee());
                    int index2 = fee.indexOf(".");
                    int index3 = fee.indexOf(",");
                    if (index2 < index3) {
                        index2 = index3;
                    }
                    fee_amount.setText("$" + fee.substring(0, index2 + 3));
                }
                // The comment row is collapsed when there is no comment text.
                if (claim.getComment().equals("")) {
                    comment.setVisibility(View.GONE);
                } else {
                    comment.setVisibility(View.VISIBLE);
                    comment.setText(claim.getComment());
                }
            }
        }
    }

    /**
     * Submits every selected claim id with the primary claim's site and the month bounds of date.
     * The response is read as sign-process ids only when the claim needs signing.
     */
    public void confirmSubmit() {
        ArrayList<String> list = new ArrayList<>();
        for (SubmissionInfo info : selectedClaims) {
            list.add(info.getClaimId());
        }
        showLoadingDialog();
        // The fifth argument is "1" only when the claim is linked to the current customer and
        // noSignature is not "0". For example, a linked claim with noSignature "2" sends "1", and
        // an unlinked claim always sends "0".
        SubsidyManager.getManager().confirmSubmit(claim.getLinkedToCurrentCustomer(), list, claim.getSiteId(),
                TimeUtils.getDateStrForMonthFirst(date, "yyyy-MM-dd"),
                TimeUtils.getDateStrForMonthLast(date, "yyyy-MM-dd"),
                claim.getLinkedToCurrentCustomer() && !claim.getNoSignature().equals("0") ? "1" : "0",
                new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                if (!claim.getNeedSign().equals("0")) {
                    NewSignProcessReturnModel model = (NewSignProcessReturnModel) object;
                    // A single sign-process id opens the web signing screen with request code 1.
                    // onActivityResult passes that screen's result code on.
                    if (model.getSignProcessIdList().size() == 1) {
                        Intent intent = new Intent(SignatureConfirmSubmitActivity.this, ViewSubmissionRecordWebActivity.class);
                        intent.putExtra("type", "providerSign");
                        intent.putExtra("claim", claim);
                        intent.putExtra("date", (Date) getIntent().getSerializableExtra("date"));
                        intent.putExtra("signProcessId", model.getSignProcessIdList().get(0));
                        startActivityForResult(intent, 1);
                    } else if (model.getSignProcessIdList().size() > 1) {
                        signProcessIds = model.getSignProcessIdList();
                        signature_view.setVisibility(View.VISIBLE);
                    } else {
                        // With no ids there is nothing left to sign, so submission is reported as
                        // complete with result 4.
                        Toast(getString(R.string.successful), new Block() {
                            @Override
                            public void doSomething() {
                                setResult(4);
                                finish();
                            }
                        });
                    }
                } else {
                    Toast(getString(R.string.successful), new Block() {
                        @Override
                        public void doSomething() {
                            setResult(4);
                            finish();
                        }
                    });
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                // On failure the screen stays open so the user can try again.
                Toast(action, object.toString());
            }
        });
    }

    /**
     * Claims that need no signature get an extra confirmation. When several claims are submitted,
     * the message starts with the count; for example, three claims give "3 " followed by the
     * multi-claim text.
     */
    public void checkNeedSign() {
        if (claim.getNeedSign().equals("0")) {
            String hint = "";
            if (selectedClaims.size() > 1) {
                hint = selectedClaims.size() + " " + getString(R.string.multi_claim_no_sign);
            } else {
                hint = getString(R.string.no_sign_submit_hint);
            }
            alert(getString(R.string.confirmation), hint, getString(R.string.continue_)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            checkNoSignature();
                        }
                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {
            // Claims that need signing go straight to the noSignature check.
            checkNoSignature();
        }
    }

    public void checkNoSignature() {
        // Prompts only when noSignature has a value other than "0" that differs from attendDay.
        // For example, "3" against "5" asks for confirmation, while "5" against "5", or "0",
        // submits directly.
        if (!claim.getNoSignature().equals("") &&
                !claim.getNoSignature().equals("0") &&
                !claim.getNoSignature().equals(claim.getAttendDay())) {
            alert(getString(R.string.confirmation), getString(R.string.submit_hint), getString(R.string.continue_)
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            confirmSubmit();
                        }
                    }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
        } else {
            confirmSubmit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1, 2 and 4 from the signing screen are passed on and close this screen; any
        // other code leaves it open. The request code is not checked.
        if (resultCode == 2 || resultCode == 4 || resultCode == 1) {
            setResult(resultCode);
            finish();
        }
    }

    public void multiProviderSubmit(ArrayList<String> signProcessIds) {
        // The pad bitmap is compressed as JPEG at quality 60 and sent as Base64 text.
        // Base64.DEFAULT inserts line breaks into the encoded output.
        Bitmap bitmap = signaturePad.getSignatureBitmap();
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bOut);
        byte[] bt = bOut.toByteArray();
        String signature = Base64.encodeToString(bt, Base64.DEFAULT);
        try {
            // Closing a ByteArrayOutputStream has no effect, so the bytes already taken with
            // toByteArray are unaffected.
            bOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        // One request carries the same signature for all sign-process ids.
        SubsidyManager.getManager().multiProviderSubmit(signProcessIds, signature, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                // The overlay is hidden and the pad cleared before the success toast, so both are
                // closed and blank before finish runs.
                signature_view.setVisibility(View.GONE);
                signaturePad.clear();
                Toast(getString(R.string.successful), new Block() {
                    @Override
                    public void doSomething() {
                        setResult(4);
                        finish();
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                Toast(action, object.toString());
            }
        });
    }

    public void checkPassword() {
        // An empty password is rejected here, before any request is sent.
        if (password.getText().toString().equals("")) {
            alert(false, getString(R.string.pwd_null));
            return;
        }
        showLoadingDialog();
        SubsidyManager.getManager().verifyProvider(password.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                // The success payload is a Boolean verdict. True resumes the submit chain at
                // checkNeedSign; false keeps the overlay open and shows a message.
                Boolean flag = (Boolean) object;
                if (flag) {
                    password.setText("");
                    password_view.setVisibility(View.GONE);
                    checkNeedSign();
                } else {
                    // 弹窗提醒
                    Toast(getString(R.string.wrong_pwd));
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                Toast(action, object.toString());
            }
        });
    }

    /**
     * Asks the server whether a password must be entered before submit.
     */
    public void getProviderNeedVerify() {
        showLoadingDialog();
        ArrayList<String> customers = new ArrayList<>();
        // Only the primary claim's id is sent, even when several claims are selected.
        customers.add(claim.getClaimId());
        SubsidyManager.getManager().verifyProviderNeeded(customers, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                GetClaimSubmissionSummaryReturnModel model = (GetClaimSubmissionSummaryReturnModel) object;
                ArrayList<SubmissionSummaryAgency> agencies = model.getCustomer();
                // Any agency flagged "1" makes the password required. This callback never sets the
                // flag back to false.
                for (SubmissionSummaryAgency agency : agencies) {
                    if (agency.getNeedVerifyPassword().equals("1")) {
                        NeedVerifyPassword = true;
                        break;
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                dismissLoadingDialog();
                // If the check fails, the password becomes required.
                NeedVerifyPassword = true;
                Toast(action, object.toString());
            }
        });
    }

    /**
     * Shows the organization logo for the claim's agency customer, trying the app memory cache
     * before downloading.
     */
    public void showPicture() {
        AdministrationManager.getManager().getOrganizationInfo(claim.getAgencyCustomerId(),
                new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                Organization organization = (Organization) object;
                // Skips all view updates if the activity was destroyed while the request was
                // running.
                if (!isDestroyed()) {
                    Bitmap bitmap = MApplication.getmApplication()
                            .getBitmapFromMemCache(organization.getLogoTruePath());
                    if (bitmap != null) {
                        customer_profile.setImageBitmap(bitmap);
                    } else {
                        // Downloads the logo at size "120". An empty result shows the default
                        // organization image.
                        UserManager.getManager().getAnyPicture(SignatureConfirmSubmitActivity.this, "120",
                                organization.getLogoTruePath(), new ResponseCallback() {
                            @Override
                            public void onResponse(String action, Serializable object) {
                                String s = object.toString();
                                if (s.equals("")) {
                                    customer_profile.setImageResource(R.mipmap.default_organization);
                                } else {
                                    // The returned text is split on commas and the second piece is
                                    // decoded as the image. The bitmap is then cached under the
                                    // logo path, so later lookups skip the download.
                                    Bitmap bitmap = ImageUtils.stringToBitmap(s.split(",")[1]);
                                    MApplication.getmApplication().addBitmapToMemoryCache(organization.getLogoTruePath(), bitmap);
                                    customer_profile.setImageBitmap(bitmap);
                                }
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String action, Serializable object) {
                                // If the download fails, the default organization image is shown.
                                customer_profile.setImageResource(R.mipmap.default_organization);
                            }
                        });
                    }
                }
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String action, Serializable object) {
                // If organization info fails to load, the logo keeps its layout default and an
                // error toast is shown.
                Toast(action, object.toString());
            }
        });
    }
}
