/*
 * Parses an invoice response into display strings and a list of billing items. init reads the
 * "Data" object, reformats its compact dates to month/day/year and builds one BillingItem per
 * element of "Items". Amounts are kept as the text read by getString.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceModel extends NewBaseModel {
    String invoiceId = "";
    String grandTotal = "";
    String chargeBalance = "0";
    String postDate = "";
    String dueDate = "";
    String period = "";
    String comment = "";
    String site = "";
    String generateDate = "";
    ArrayList<BillingItem> arrayList = new ArrayList<BillingItem>();

    public String getGenerateDate() {
        return generateDate;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getPeriod() {
        return period;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public ArrayList<BillingItem> getArrayList() {
        return arrayList;
    }

    /**
     * Any missing required key throws JSONException, which is only printed; fields assigned before
     * the failure keep their new values and later ones keep their defaults. Comment is the single
     * optional key.
     */
    @Override
    public void init(JSONObject jsonObject) {
        try {
            JSONObject datajsonObject = jsonObject.getJSONObject("Data");
            this.invoiceId = datajsonObject.getString("InvoiceId");
            this.grandTotal = datajsonObject.getString("Amount");
            this.chargeBalance = datajsonObject.getString("ChargeBalance");
            this.postDate = getUSDateFormatter(datajsonObject.getString("PostDate"));
            this.dueDate = getUSDateFormatter(datajsonObject.getString("DueDate"));
            // Both ends are formatted separately, so two empty dates give " - ".
            this.period = getUSDateFormatter(datajsonObject.getString("PeriodStart")) + " - " + getUSDateFormatter(datajsonObject.getString("PeriodEnd"));
            if (datajsonObject.has("Comment")) {
                this.comment = datajsonObject.getString("Comment");
            }
            this.site = datajsonObject.getString("ProviderName");
            this.generateDate = getUSDateFormatter(datajsonObject.getString("GenerateDate"));
            JSONArray jsonArray = datajsonObject.getJSONArray("Items");
            // Items are appended to the existing list, so calling init twice on one object
            // duplicates entries.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = (JSONObject) jsonArray.get(i);
                BillingItem billingItem = new BillingItem();
                billingItem.init(json);
                arrayList.add(billingItem);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getChargeBalance() {
        return chargeBalance;
    }

    public String getUSDateFormatter (String str) {
        // Empty input or the literal text "null" gives ""; any other string needs at least eight
        // characters, or substring throws.
        if (str.length() == 0 || str.equals("null"))
            return "";

        // Slices fixed positions, so "12345678" becomes "56/78/1234".
        String year = str.substring(0,4);
        String month = str.substring(4,6);
        String day = str.substring(6,8);
        return month + "/" + day + "/" + year;
    }

}
