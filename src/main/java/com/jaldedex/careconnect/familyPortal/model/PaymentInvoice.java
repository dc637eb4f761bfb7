/*
 * Parses one invoice from server JSON into display-ready strings and an amount, and maps its
 * numeric status to a label. init turns the date fields into MM/dd/yyyy through
 * getUSDateFormatter. It also joins the period start and end, and the parent's last and first
 * names.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInvoice extends NewBaseModel {
    String transId = "";
    String sequenceNo = "";
    String postDate = "";
    String dueDate = "";
    String recipient = "";
    String period = "";
    double appliedTotal = 0.00;
    Integer status = 0;


    public String getTransId() {
        return transId;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public String getPostDate() {
        return postDate;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPeriod() {
        return period;
    }

    public double getAppliedTotal() {
        return appliedTotal;
    }

    /**
     * Compares status against the BillingEnum codes in turn; a code that matches none of them
     * yields an empty label.
     */
    public String getStatusStr() {
        if (status == BillingEnum.PLANNED) {
            return "Planned";
        }
        else if (status == BillingEnum.PENDING) {
            return "Pending";
        }
        else if (status == BillingEnum.PARTIALPAID) {
            return "Partial Paid";
        }
        else if (status == BillingEnum.PAID) {
            return "Paid";
        }
        else if (status == BillingEnum.RECEIVED) {
            return "Received";
        }
        else if (status == BillingEnum.PROCESSED) {
            return "Processed";
        }
        else if (status == BillingEnum.PARTIALPROCESSED) {
            return "Partial Processed";
        }
        else if (status == BillingEnum.FAILED) {
            return "Failed";
        }
        return "";
    }
    /**
     * Fields are read in order, and a missing key throws out of the try, so later fields keep
     * their defaults. Status is optional and stays 0 when absent.
     */
    public void init(JSONObject jsonObject) {
        try {
            transId = jsonObject.getString("TransId");
            sequenceNo = jsonObject.getString("SequenceNo");

            String date = jsonObject.getString("PostDate");
            postDate = getUSDateFormatter(date);

            date = jsonObject.getString("DueDate");
            dueDate = getUSDateFormatter(date);

            date = jsonObject.getString("PeriodStart");
            String date2 = jsonObject.getString("PeriodEnd");

            // Both ends go through the same formatter and are joined with a spaced dash.
            period = getUSDateFormatter(date) + " - " + getUSDateFormatter(date2);
            if (jsonObject.has("Status")) {
                status = jsonObject.getInt("Status");
            }
            // Shown as last name, comma, first name.
            recipient = jsonObject.getString("ParentLastName") + ", " + jsonObject.getString("ParentFirstName");
            appliedTotal = jsonObject.getDouble("ApplyAmount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes the first four characters as the year and the next two pairs as month and day,
     * dropping anything after the eighth. Non-empty input shorter than eight characters makes
     * substring throw.
     */
    public String getUSDateFormatter(String str) {
        if (str.length() == 0) {
            return "";
        }
        String year = str.substring(0,4);
        str = str.substring(4);
        String month = str.substring(0, 2);
        String day = str.substring(2, 4);
        String strDate = month + "/" + day + "/" + year; // MM/dd/yyyy
        return strDate;
    }
}
