/*
 * Fills a fee quote from a JSONObject through init and exposes it through getters; the total shown
 * depends on who bears the fee.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFee extends NewBaseModel {
    String totalAmount;

    /**
     * Returns total, which init chooses, rather than the grand-total field.
     */
    public String getTotalAmount() {
        return total;
    }

    public String getTransactionFee() {
        return transactionFee;
    }

    public String getFee() {
        return fee;
    }

    String transactionFee;
    String subtotalAmount;
    double applicationFee;
    double invoiceAmount;
    String bearFee = "";
    String fee = "";
    String total = "";

    public String getSubtotalAmount() {
        return subtotalAmount;
    }

    public double getApplicationFee() {
        return applicationFee;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getBearFee() {
        return bearFee;
    }

    /**
     * Assigns the fields in the order below. A missing or mistyped key throws JSONException, which
     * is caught and printed, so the fields read before it keep their new values and the rest keep
     * their old ones.
     */
    public void init(JSONObject jsonObject) {
        try {

            totalAmount = jsonObject.getString("grandTotalAmount");
            transactionFee = jsonObject.getString("transactionFee");
            subtotalAmount = jsonObject.getString("invoiceAmount");
            bearFee = jsonObject.getString("bearFee");
            invoiceAmount = jsonObject.getDouble("invoiceAmount");
            applicationFee = jsonObject.getDouble("applicationFee");
            // This is an exact, case-sensitive match. With grandTotalAmount "105.00" and
            // invoiceAmount "100.00", "Parent" gives a total of "105.00" and any other value gives
            // "100.00".
            if (jsonObject.getString("bearFee").equals("Parent")) {
                fee = jsonObject.getString("feeByParent");
                total = totalAmount;
            } else {
                fee = jsonObject.getString("feeByParent");
                total = subtotalAmount;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
