/*
 * Lets the user edit a subsidy claim's family fee and its invoice amount, entered either as one
 * monthly figure or as up to six weekly figures. onCreate reads the claim passed in the intent
 * under "claim", fills the fields, picks the mode and then attaches one shared input watcher to
 * every amount field. The monthly flag is the state they all share: the watcher uses it to decide
 * which other fields to clear, the more_type popup changes it, and saveInvoice uses it to choose
 * which request to send. On submit the fields are formatted and posted through SubsidyManager;
 * success finishes with result code 3 and failure shows a toast.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.subsidy.SubsidyManager;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.jaldedex.careconnect.view.LastInputEditText;

import java.io.Serializable;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInvoiceOrFeeActivity extends BaseActivity {

    @BindView(R.id.invoice)
    LastInputEditText invoice;
    @BindView(R.id.family_fee)
    LastInputEditText family_fee;
    @BindView(R.id.recommend_fee)
    TextView recommend_fee;
    @BindView(R.id.type_View)
    LinearLayout type_View;
    @BindView(R.id.content_view)
    LinearLayout content_view;
    @BindView(R.id.monthly_invoice_view)
    LinearLayout monthly_invoice_view;
    @BindView(R.id.weekly_invoice_view)
    LinearLayout weekly_invoice_view;
    @BindView(R.id.type)
    TextView type; //weekly or monthly
    @BindView(R.id.week1_invoice)
    LastInputEditText week1_invoice;
    @BindView(R.id.week2_invoice)
    LastInputEditText week2_invoice;
    @BindView(R.id.week3_invoice)
    LastInputEditText week3_invoice;
    @BindView(R.id.week4_invoice)
    LastInputEditText week4_invoice;
    @BindView(R.id.week5_invoice)
    LastInputEditText week5_invoice;
    @BindView(R.id.week6_invoice)
    LastInputEditText week6_invoice;
    /**
     * Claim being edited, read from the intent in onCreate. Its id goes with every save, and its
     * agency flags control whether the weekly option appears and whether an invoice amount is
     * required.
     */
    SubmissionInfo claim;
    /**
     * popupView and popupWindow are replaced on every more_type click, and the item listeners
     * dismiss whichever popupWindow is current.
     */
    View popupView;
    PopupWindow popupWindow;
    /**
     * True saves the single invoice amount and false saves the six weekly amounts. The text
     * watchers also read it to decide which fields to clear. It starts true and is changed in
     * onCreate and by the popup choices.
     */
    Boolean monthly = true;


    @Override
    public int onLayout() {
        return R.layout.activity_edit_invoice_and_fee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard is shown when the screen opens, and submit hides it again before saving.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Every line below calls methods on claim without a null check, so the intent must carry a
        // SubmissionInfo under "claim".
        claim = (SubmissionInfo) getIntent().getSerializableExtra("claim");

        // The mode selector row is shown only for agencies that allow weekly input, so other
        // agencies can never leave monthly mode.
        if (claim.getAgencyClaimAmountWeeklyInput()) {
            type_View.setVisibility(View.VISIBLE);
        } else {
            type_View.setVisibility(View.GONE);
        }
        // An empty fee string leaves the field blank instead of showing a formatted zero.
        if (claim.getFamilyFeeStr().equals("")) {
            family_fee.setText("");
        } else {
            family_fee.setText(StringUtil.getFormatString(claim.getFamilyFee()));
        }

        // The recommended fee shows "$0.00" when empty; otherwise its string is parsed as a
        // BigDecimal and then formatted.
        if (claim.getRecommendFamilyFee().equals("")) {
            recommend_fee.setText("$0.00");
        } else {
            recommend_fee.setText(StringUtil.getFormatString(new BigDecimal(claim.getRecommendFamilyFee())));
        }

        // Weekly mode is chosen only when the agency allows it and the claim already holds a
        // weekly amounts object. Otherwise the screen starts in monthly mode, even for agencies
        // that can use weekly input.
        if (claim.getAgencyClaimAmountWeeklyInput() && claim.getWeeklyAmountEntity() != null) {
            weekly_invoice_view.setVisibility(View.VISIBLE);
            monthly_invoice_view.setVisibility(View.GONE);
            type.setText(getString(R.string.weekly));
            monthly = false;
            JSONObject json = claim.getWeeklyAmountEntity();
            try {
                // A week is filled only when its key is present and its value is not JSON null; a
                // missing or null week stays blank. A JSONException skips every week after the one
                // that failed.
                if (json.has("Week1Amount") && json.get("Week1Amount") != JSONObject.NULL) {
                    week1_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week1Amount").toString())));
                } else {
                    week1_invoice.setText("");
                }
                if (json.has("Week2Amount") && json.get("Week2Amount") != JSONObject.NULL) {
                    week2_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week2Amount").toString())));
                } else {
                    week2_invoice.setText("");
                }
                if (json.has("Week3Amount") && json.get("Week3Amount") != JSONObject.NULL) {
                    week3_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week3Amount").toString())));
                } else {
                    week3_invoice.setText("");
                }
                if (json.has("Week4Amount") && json.get("Week4Amount") != JSONObject.NULL) {
                    week4_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week4Amount").toString())));
                } else {
                    week4_invoice.setText("");
                }
                if (json.has("Week5Amount") && json.get("Week5Amount") != JSONObject.NULL) {
                    week5_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week5Amount").toString())));
                } else {
                    week5_invoice.setText("");
                }
                if (json.has("Week6Amount") && json.get("Week6Amount") != JSONObject.NULL) {
                    week6_invoice.setText(StringUtil.getFormatString(new BigDecimal(json.get("Week6Amount").toString())));
                }else {
                    week6_invoice.setText("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            monthly = true;
            weekly_invoice_view.setVisibility(View.GONE);
            monthly_invoice_view.setVisibility(View.VISIBLE);
            type.setText(getString(R.string.monthly));
            // An empty stored invoice string leaves the monthly field blank.
            if (claim.getInvoiceAmountStr().equals("")) {
                invoice.setText("");
            } else {
                invoice.setText(StringUtil.getFormatString(claim.getInvoiceAmount()));
            }

        }
        // The watchers are attached only after all fields are filled, so the setText calls above
        // do not trigger the watcher's clearing of the other mode's fields.
        setTextWatch(invoice);
        setTextWatch(family_fee);
        setTextWatch(week1_invoice);
        setTextWatch(week2_invoice);
        setTextWatch(week3_invoice);
        setTextWatch(week4_invoice);
        setTextWatch(week5_invoice);
        setTextWatch(week6_invoice);


    }

    /**
     * Adds a watcher that, on each change, first clears the other mode's amounts and then
     * normalises the text. It cuts the decimals to two, drops a leading zero that is not followed
     * by a dot, and inserts a dot after six digits when a number with no dot goes above 999999.99.
     * Each setText call here fires this watcher again with the new text.
     */
    public void setTextWatch(final LastInputEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in the monthly field while in monthly mode clears all six weeks. Typing
                // in any week while in weekly mode clears the monthly field, so only one mode
                // keeps amounts. Edits to family_fee match neither branch.
                if (monthly && (editText == invoice)) {
                    //if monthly, clear weekly submissions
                    week1_invoice.setText("");
                    week2_invoice.setText("");
                    week3_invoice.setText("");
                    week4_invoice.setText("");
                    week5_invoice.setText("");
                    week6_invoice.setText("");
                } else if (!monthly && (editText == week1_invoice || editText == week2_invoice || editText == week3_invoice || editText == week4_invoice || editText == week5_invoice || editText == week6_invoice)) {
                    //if weekly, clear monthly submission
                    invoice.setText("");

                }

                if (editText.getText().toString().contains(".")) {


                    // Example: "12.345" splits into "12" and "345" and is rewritten as "12.34".
                    // split drops trailing empty strings, so "12." gives one part and is left as
                    // typed.
                    String[] newAmount = editText.getText().toString().split("\\.");
                    if (newAmount.length > 1 && newAmount[1].length() > 2) {
                        String newString = newAmount[0] + "." + newAmount[1].substring(0, 2);
                        editText.setText(newString);
                    }
                }
                // Example: "05" becomes "5", while "0.5" is kept because its second character is a
                // dot. This check reads charSequence, the text as it was when this call began.
                if (charSequence.toString().length() > 1 && charSequence.toString().startsWith("0") && !charSequence.toString().substring(1, 2).equals(".")) {
                    editText.setText(charSequence.toString().substring(1));
                }
                // Example: typing "1234567" parses to 1234567, which is above 999999.99 and has no
                // dot, so it becomes "123456.7". This caps the whole-number part at six digits.
                // Commas are removed before parsing.
                if (charSequence.toString().length() > 6 && Float.valueOf(charSequence.toString().replace(",", "")) > 999999.99 && !charSequence.toString().contains(".")) {
                    String news = charSequence.toString().substring(0, 6) + "." + charSequence.toString().substring(6);
                    editText.setText(news);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Back closes the screen without setting a result. Submit does nothing when ButtonUtil reports
     * a fast double click. more_type opens the mode chooser.
     */
    @OnClick({R.id.back, R.id.submit, R.id.more_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.submit:

                if (!ButtonUtil.isFastDoubleClick(R.id.submit)) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    saveInvoice();
                }
                break;

            case R.id.more_type:
                // A new popup is built on each click from the popup_window_account_type layout,
                // and its email and cell rows are relabelled monthly and weekly.
                popupView = View.inflate(EditInvoiceOrFeeActivity.this, R.layout.popup_window_account_type, null);
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.showAtLocation(content_view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                TextView anchor = popupView.findViewById(R.id.email);
                TextView weekly = popupView.findViewById(R.id.cell);
                anchor.setText(getString(R.string.monthly));
                weekly.setText(getString(R.string.weekly));
               // Tapping the background dismisses the popup without changing the mode.
               popupView.findViewById(R.id.backgroundView).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                          popupWindow.dismiss();
                   }
               });
                // Choosing monthly only switches the flag, the label and the visible panel. Weekly
                // amounts already typed stay in their now hidden fields.
                popupView.findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        type.setText(getString(R.string.monthly));
                        monthly = true;
                        weekly_invoice_view.setVisibility(View.GONE);
                        monthly_invoice_view.setVisibility(View.VISIBLE);
                    }
                });
                // Choosing weekly switches the flag and panels the other way and leaves the
                // monthly field's text unchanged.
                popupView.findViewById(R.id.cell).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        type.setText(getString(R.string.weekly));
                        monthly = false;
                        weekly_invoice_view.setVisibility(View.VISIBLE);
                        monthly_invoice_view.setVisibility(View.GONE);
                    }
                });
                break;


        }
    }

    /**
     * Converts the family fee and either the monthly amount or the weekly amounts into strings for
     * saving, applies the required-invoice rule, and then sends one request. A field that is empty
     * or holds only "." becomes "", which means no value. Any other field has its commas removed,
     * is parsed as a double and is formatted with StringUtil.getFormatStringToSave.
     */
    public void saveInvoice() {


        String familyFee = "";
        if (family_fee.getText().length() == 0 || family_fee.getText().toString().equals("") || family_fee.getText().toString().equals(".")) {

        } else {
            familyFee = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(family_fee.getText().toString().replace(",", "")));

        }


        if (monthly) {
            String invoiceString = "";
            if (invoice.getText().length() == 0 || invoice.getText().toString().equals("") || invoice.getText().toString().equals(".")) {

            } else {
                invoiceString = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(invoice.getText().toString().replace(",", "")));

            }

            // When the agency requires an invoice amount, an empty monthly amount stops here with
            // a toast, and no request is sent.
            if (claim != null && claim.getAgencyEnableClaimInvoiceAmountCheck()) {
                if (TextUtils.isEmpty(invoiceString)) {
                    Toast(getResources().getString(R.string.invoice_amount_required));
                    return;
                }
            }

            showLoadingDialog();
            // On success the loader is dismissed, result 3 is set for the caller and the screen
            // closes. On failure the message is shown and the screen stays open so the user can
            // retry.
            SubsidyManager.getManager().editClaimMonthlyInvoiceAndFee(claim.getClaimId(), familyFee, invoiceString, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable data) {
                    dismissLoadingDialog();
                    setResult(3);
                    finish();

                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable data) {
                    dismissLoadingDialog();
                    Toast(s, data.toString());
                }
            });
        } else { //weekly


            String invoiceWeek1 = "";
            if (week1_invoice.getText().length() == 0 || week1_invoice.getText().toString().equals("") || week1_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek1 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week1_invoice.getText().toString().replace(",", "")));

            }
            String invoiceWeek2 = "";
            if (week2_invoice.getText().length() == 0 || week2_invoice.getText().toString().equals("") || week2_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek2 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week2_invoice.getText().toString().replace(",", "")));

            }
            String invoiceWeek3 = "";
            if (week3_invoice.getText().length() == 0 || week3_invoice.getText().toString().equals("") || week3_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek3 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week3_invoice.getText().toString().replace(",", "")));

            }
            String invoiceWeek4 = "";
            if (week4_invoice.getText().length() == 0 || week4_invoice.getText().toString().equals("") || week4_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek4 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week4_invoice.getText().toString().replace(",", "")));

            }
            String invoiceWeek5 = "";
            if (week5_invoice.getText().length() == 0 || week5_invoice.getText().toString().equals("") || week5_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek5 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week5_invoice.getText().toString().replace(",", "")));

            }
            String invoiceWeek6 = "";
            if (week6_invoice.getText().length() == 0 || week6_invoice.getText().toString().equals("") || week6_invoice.getText().toString().equals(".")) {

            } else {
                invoiceWeek6 = StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(week6_invoice.getText().toString().replace(",", "")));

            }

            // -1 marks that no weekly amount was entered
            double totalInvoice = -1;
            // The total adds up only the filled weeks, parsed again from the raw text through
            // BigDecimal. For example, weeks 1 and 3 holding 10.50 and 20 give 30.5, and six blank
            // weeks leave the total at -1.
            if (!invoiceWeek1.equals("")) {
                totalInvoice = new BigDecimal(week1_invoice.getText().toString().replace(",", "")).doubleValue();

            }
            if (!invoiceWeek2.equals("")) {
                double week2 = new BigDecimal(week2_invoice.getText().toString().replace(",", "")).doubleValue();
                if (totalInvoice == -1) totalInvoice = week2;
                else totalInvoice += week2;
            }
            if (!invoiceWeek3.equals("")) {
                double week3 = new BigDecimal(week3_invoice.getText().toString().replace(",", "")).doubleValue();
                if (totalInvoice == -1) totalInvoice = week3;
                else totalInvoice += week3;
            }
            if (!invoiceWeek4.equals("")) {
                double week4 = new BigDecimal(week4_invoice.getText().toString().replace(",", "")).doubleValue();
                if (totalInvoice == -1) totalInvoice = week4;
                else totalInvoice += week4;
            }
            if (!invoiceWeek5.equals("")) {
                double week5 = new BigDecimal(week5_invoice.getText().toString().replace(",", "")).doubleValue();
                if (totalInvoice == -1) totalInvoice = week5;
                else totalInvoice += week5;
            }
            if (!invoiceWeek6.equals("")) {
                double week6 = new BigDecimal(week6_invoice.getText().toString().replace(",", "")).doubleValue();
                if (totalInvoice == -1) totalInvoice = week6;
                else totalInvoice += week6;
            }

            // When the invoice check is on, at least one week must be filled before any request is
            // sent.
            if (claim != null && claim.getAgencyEnableClaimInvoiceAmountCheck()) {
                if (totalInvoice == -1) {
                    Toast(getResources().getString(R.string.invoice_amount_required));
                    return;
                }
            }


            showLoadingDialog();
            // Sends the formatted total, or "" when no week was filled, together with each week's
            // own string, with blank weeks sent as "". The two callbacks work the same way as in
            // the monthly branch.
            SubsidyManager.getManager().editClaimWeeklyInvoiceAndFee(claim.getClaimId(), familyFee, totalInvoice == -1 ? "" : StringUtil.getFormatStringToSave(EditInvoiceOrFeeActivity.this, Double.valueOf(String.valueOf(totalInvoice))), invoiceWeek1, invoiceWeek2, invoiceWeek3, invoiceWeek4, invoiceWeek5, invoiceWeek6, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable data) {
                    dismissLoadingDialog();
                    setResult(3);
                    finish();

                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String s, Serializable data) {
                    dismissLoadingDialog();
                    Toast(s, data.toString());
                }
            });

        }
    }


}
