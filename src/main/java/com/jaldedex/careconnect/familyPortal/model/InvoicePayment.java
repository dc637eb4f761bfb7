/*
 * Holds one payment row for an invoice. init copies fields from a single JSON object, formatting
 * the post date as month/day/year, and getStatusStr maps the numeric status to a localized label
 * through string resources.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.app.Activity;

import com.jaldedex.careconnect.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePayment extends NewBaseModel {
    String transId = "";
    int sequenceNo = 0;
    String postDate = "";
    Integer status = 0;
    String recipient = "";
    String period = "";
    String payMethod = "";
    String method = "";
    String appliedTotal = "";

    public String getTransId() {
        return transId;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public String getPostDate() {
        return postDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMethod() {
        return method;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPeriod() {
        return period;
    }

    public String getAppliedTotal() {
        return appliedTotal;
    }

    public String getStatusStr(Activity context) {
        // Checks status against each BillingEnum constant in turn; the first match picks the
        // label, and a status matching none returns an empty string.
        if (status == BillingEnum.PLANNED) {
            return context.getString(R.string.planned);
        } else if (status == BillingEnum.PENDING) {
            return context.getString(R.string.pending);
        } else if (status == BillingEnum.PARTIALPAID) {
            return context.getString(R.string.partial_paid);
        } else if (status == BillingEnum.PAID) {
            return context.getString(R.string.paid);
        } else if (status == BillingEnum.RECEIVED) {
            return context.getString(R.string.received);
        } else if (status == BillingEnum.PROCESSED) {
            return context.getString(R.string.processed);
        } else if (status == BillingEnum.PARTIALPROCESSED) {
            return context.getString(R.string.partial_processed);
        } else if (status == BillingEnum.FAILED) {
            return context.getString(R.string.failed);
        } else if (status == BillingEnum.PartialRefunded) {
            return context.getString(R.string.partial_refunded);
        } else if (status == BillingEnum.Refunded) {
            return context.getString(R.string.refunded);
        }
        return "";
    }

    @Override
    public void init(JSONObject jsonObject) {
        // Fields are set in order, and a JSONException stops at the first missing key, leaving
        // later fields at their defaults; the exception is only printed.
        try {
            this.transId = jsonObject.getString(("PaymentId"));
            this.sequenceNo = jsonObject.getInt(("SequenceNo"));
            this.postDate = getUSDateFormatter(jsonObject.getString(("PostDate")));
            this.method = jsonObject.getString("Method");
            // payMethod is reset to an empty string here; only method comes from the JSON.
            this.payMethod = "";
            // Recipient is built as "Last, First" only when ParentFirstName exists; if
            // ParentLastName is then absent, the exception skips the remaining fields.
            if (jsonObject.has("ParentFirstName")) {
                this.recipient = jsonObject.getString("ParentLastName") + ", " + jsonObject.getString("ParentFirstName");
            }
            this.appliedTotal = jsonObject.getString("ApplyAmount");
            this.status = jsonObject.getInt("Status");
            // Unlike postDate, the period ends are joined as received, without date formatting.
            this.period = jsonObject.getString("PeriodStart") + " - " + jsonObject.getString("PeriodEnd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUSDateFormatter (String str) {
        // Empty input and the text "null" both give ""; anything else needs at least eight
        // characters, e.g. "12345678" becomes "56/78/1234".
        if (str.length() == 0 || str.equals("null"))
            return "";
        String year = str.substring(0, 4);
        String month = str.substring(4, 6);
        String day = str.substring(6, 8);
        return month + "/" + day + "/" + year;
    }
}
