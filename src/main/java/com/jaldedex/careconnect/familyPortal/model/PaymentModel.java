/*
 * Parses a single payment from a response wrapper's data object into display strings;
 * PaymentInvoiceList builds it and PaymentDetailViewList reads it. Numbers and dates are stored as
 * text, with the post date rearranged to MM/dd/yyyy and the transaction fee combined from two
 * server fees.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentModel extends NewBaseModel {

    String paymentId = "";
    String customerId = "";
    String familyId = "";
    String amount = "0";
    String subtoal ="0";
    String transactionFee = "0";
    String method = "";
    String payMethod = "";
    String paidBy = "";
    String site = "";
    String postDate = "";
    String reference = "";
    String receiptNo ="";
    String status = "";
    String comment = "";
    String parentFirstName = "";

    String parentLastName = "";

    public String getParentFirstName() {
        return parentFirstName;
    }

    public String getParentLastName() {
        return parentLastName;
    }

    /**
     * org.json returns the text null for a JSON null, so that value reads as empty.
     */
    public String getComment() {
        if (comment.equals("null")) {
            return "";
        }
        return comment;
    }

    public String getPaidBy() {
        return paidBy;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getSite() {
        return site;
    }

    public String getSubtoal() {
        return subtoal;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getMethod() {
        return method;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Expects the fields under a data object. A missing required key throws, the catch logs it and
     * the remaining fields keep their defaults, so a partly filled model can reach callers.
     */
    public void init(JSONObject jsonObject) {
        try {
            JSONObject dict = jsonObject.getJSONObject("data");
            paymentId = dict.getString("paymentId");
            // Read as an int, so a non-numeric customerId throws; it is stored as its decimal
            // text.
            customerId = String.valueOf(dict.getInt("customerId"));
            familyId = dict.getString("familyId");
            amount = dict.getString("amount");

            method = dict.getString("method");
            site = dict.getString("providerName");
            String temp = dict.getString("postDate");
            postDate = getUSDateFormatter(temp);

            // referenceNo and receiptNo may hold the text null, and PaymentDetailViewList blanks
            // those when showing them.
            reference = dict.getString("referenceNo");
            receiptNo = dict.getString("receiptNo");

            JSONObject parentAccount = dict.getJSONObject("parentAccount");
            // Paid-by is the first and last name of the nested parentAccount object, separated by
            // a space.
            paidBy = parentAccount.getString("firstName") + " " + parentAccount.getString("lastName");

            status = dict.getString("status");
            if (dict.has("comment")) {
                comment = dict.getString("comment");
            }
            if (dict.has("parentFirstName")) {
                parentFirstName = dict.getString("parentFirstName");
            }

            if (dict.has("parentLastName")) {
                parentLastName = dict.getString("parentLastName");
            }

            // Both fee keys must be present, and a JSON null reads as the text null. Two numbers
            // are summed, e.g. 1.5 and 0.25 give "1.75". A single number is used alone, and two
            // nulls leave the default "0".
            String transFee = dict.getString("transactionFee");
            String appFee = dict.getString("applicationFee");
            if (transFee.equals("null") == false && appFee.equals("null") == false) {
                transactionFee = String.valueOf(dict.getDouble("transactionFee") + dict.getDouble("applicationFee"));
            }
            else if (transFee.equals("null") == false && appFee.equals("null")) {
                transactionFee = String.valueOf(dict.getDouble("transactionFee"));
            }
            else if (transFee.equals("null") && appFee.equals("null") == false) {
                transactionFee = String.valueOf(dict.getDouble("applicationFee"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same year-month-day rearrangement as PaymentInvoice, but the text null also returns an empty
     * string.
     */
    public String getUSDateFormatter(String str) {
        if (str.length() == 0 || str.equals("null")) {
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
