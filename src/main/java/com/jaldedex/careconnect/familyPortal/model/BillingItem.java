/*
 * Turns one billing line from JSON into display-ready strings. Text fields are optional and keep
 * "" when absent. Price, quantity, amount and discount are required, and each is reformatted with
 * a fixed number of decimals. Period start and end are rewritten as US month, day, year text.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingItem extends NewBaseModel {

    String childName = "";
    String comment = "";
    String type = "";
    String program = "";
    String period = "";

    String price = "";
    String quantity = "";
    String amount = "";
    String persentDiscount = "";

    public BillingItem() {

    }

    public String getChildName() {
        return childName;
    }

    public String getComment() {
        return comment;
    }

    public String getType() {
        return type;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getProgram() {
        // Here the literal "null" is turned into "" at read time. For type, init does the same
        // while parsing.
        if (program.equals("null")) {
            return "";
        }
        return program;
    }

    public String getPersentDiscount() {
        return persentDiscount;
    }

    public String getAmount() {
        return amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void init(JSONObject obj) {
        try {
            // Skips the child when the key is absent, holds JSON null or holds the string "null".
            // The name is shown last name first, as in "Lee, Ann".
            if (obj.has("Child") == true && obj.isNull("Child") == false
                    && obj.get("Child").equals("null") == false) {
                JSONObject chlid = obj.getJSONObject("Child");
                this.childName = chlid.getString("LastName") + ", " +
                        chlid.getString("FirstName");
            }

            if (obj.has("Comment")) {
                this.comment = obj.getString("Comment");
            }

            if (obj.has("Type")) {
                this.type  = obj.getString("Type");
                if (this.type.equals("null")) {
                    this.type = "";
                }
            }

            if (obj.has("Program")) {
                this.program  = obj.getString("Program");
            }

            // A period is shown only when both ends are present. A "null" end becomes an empty
            // string, leaving a lone " - " separator.
            if (obj.has("PeriodStart") && obj.has("PeriodEnd")) {
                this.period = getUSDateFormatter(obj.getString("PeriodStart")) + " - " +
                        getUSDateFormatter(obj.getString("PeriodEnd"));
            }

            // These four keys are read without a has check. A missing key throws JSONException,
            // which is logged, and the remaining fields keep their defaults. A non-numeric value
            // such as "null" makes Float.valueOf throw NumberFormatException, which this catch
            // does not handle. Formatting uses the default locale, so "12.5" becomes "12.50", or
            // "12,50" where the comma is the decimal mark.
            Float pr = Float.valueOf(obj.getString("Price"));
            this.price = String.format("%.2f", pr);

            Float q = Float.valueOf(obj.getString("Quantity"));
            this.quantity = String.format("%.2f", q);

            Float amt = Float.valueOf(obj.getString("Amount"));
            this.amount = String.format("%.2f", amt);

            // The discount keeps four decimals, so "0.1" becomes "0.1000".
            Float off = Float.valueOf(obj.getString("PersentDiscount"));
            this.persentDiscount = String.format("%.4f", off);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for empty or "null" input. Otherwise it treats the first eight characters as
     * YYYYMMDD and returns MM/DD/YYYY.
     */
    public String getUSDateFormatter(String dateStr) {
        if (dateStr.length() == 0 || dateStr.equals("null")) {
            return "";
        } else {
            // Input of one to seven characters makes substring throw
            // StringIndexOutOfBoundsException. Characters after the eighth are dropped.
            String year = dateStr.substring(0, 4);
            String month = dateStr.substring(4, 6);
            String day = dateStr.substring(6, 8);
            dateStr = month + "/" + day + "/" + year;
        }

        return dateStr;
    }
}
