/*
 * Represents one parent's auto-pay setup within a customer. init takes the parent, customer and
 * children from a family record, and papulateAccount adds the saved card and parent account from a
 * Stripe account record. The two request builders turn that state into maps for disabling or
 * enabling auto-pay. The parent account is kept as a JSON string, and both builders reparse it
 * into disableAccountJson before editing, so their edits never change the stored string.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoPay extends NewBaseModel {
    String parentId = "";
    String parentName = "";
    String customerId = "";
    String customerName = "";

    String childName = "";

    /**
     * True only when the Stripe record's "From" value is exactly "Provider". It stays false until
     * papulateAccount runs.
     */
    Boolean isFromProvider = false;

    String accountId = "";
    String cardNumber = "";

    /**
     * Grows by one Stripe "Id" for each papulateAccount call and is never cleared here.
     */
    ArrayList<String> payMethodIdAry = new ArrayList<>();

    /**
     * The persisted copy of the parent account. An empty value means no account was attached, and
     * the disable builder then returns an empty map.
     */
    String disableAccountJsonStr = "";
    /**
     * Marked transient, so serializers that honor it, such as Java serialization and Gson by
     * default, skip it. The builders therefore rebuild it from disableAccountJsonStr instead of
     * trusting its current value.
     */
    private transient JSONObject disableAccountJson = new JSONObject();

    public static AutoPay instance() {
        return new AutoPay();
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getChildName() {
        return childName;
    }

    public String getParentName() {
        return parentName;
    }

    public String getAccountId() {
        return accountId;
    }

    public Boolean getFromProvider() {
        return isFromProvider;
    }

    public ArrayList<String> getPayMethodIdAry() {
        return payMethodIdAry;
    }

    public void init(JSONObject obj) {
        try {
            JSONObject parentInfo = obj.getJSONObject("parent");
            this.parentId = parentInfo.getString("parentId");
            this.parentName = parentInfo.getString("firstName") + " " +
                    parentInfo.getString("lastName");

            JSONObject customerInfo = obj.getJSONObject("customerInfo");
            this.customerName = customerInfo.getString("name");
            this.customerId = customerInfo.getString("customerId");

            // Reset first so a repeated init does not append to names from an earlier call.
            this.childName = "";
            JSONArray children = obj.getJSONArray("children");
            for (int i = 0; i < children.length(); i++) {
                JSONObject child = children.getJSONObject(i);
                // Adds the separator only once a name is already present. For example, children
                // Ann Lee and Bo Lee give "Ann Lee, Bo Lee".
                if (!this.childName.equals("")) {
                    this.childName += ", ";
                }
                this.childName += child.getString("firstName") + " " +
                        child.getString("lastName");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void papulateAccount(JSONObject accountInfo) {
        try {
            // "stripeAccount" holds JSON encoded as a string, so it is parsed a second time into
            // an object.
            String responseStr = accountInfo.getString("stripeAccount");
            JSONObject stripeAccount = new JSONObject(responseStr);

            // Masks the card as "**** **** **** " plus the last four digits. With an empty Last4,
            // cardNumber keeps its previous value.
            if (!StringUtil.strIsNullOrEmpty(stripeAccount.getString("Last4"))) {
                this.cardNumber = "**** **** **** " + stripeAccount.getString("Last4");
            }

            this.isFromProvider = stripeAccount.getString("From").equals("Provider");
            this.payMethodIdAry.add(stripeAccount.getString("Id"));
            
            // Stored as both the object and its string form. Only the string outlives
            // serialization, and it is what the request builders read.
            JSONObject parentAccount = accountInfo.getJSONObject("parentAccount");
            this.accountId = parentAccount.getString("id");
            this.disableAccountJson = parentAccount;
            this.disableAccountJsonStr = this.disableAccountJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, Object> getDisableAutoPayRequest() {
        HashMap<String, Object> request = new HashMap<>();

        // No parent account was attached, so the caller receives an empty map.
        if (this.disableAccountJsonStr.equals("")) {
            return request;
        }

        try {
            this.disableAccountJson = new JSONObject(this.disableAccountJsonStr);
            try {
                // These keys use lower camel case ("stripeId", "parentAccount"), while the enable
                // request uses capitalized keys ("StripeId", "ParentAccount").
                this.disableAccountJson.put("stripeId", "");
                this.disableAccountJson.put("disable", true);

                request.put("parentAccount", this.disableAccountJson);
                request.put("stripeAccount", "");
                request.put("customerId", this.customerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return request;
    }

    public HashMap<String, Object> getEnableAutoPayRequest(PayMethod payMethod) {
        HashMap<String, Object> request = new HashMap<>();
        // Joins customer id, method id and type, each preceded by a bar. For example, customer 12,
        // id pm_1 and type card give "|12|pm_1|card".
        String payId = "|" + payMethod.customerId + "|" + payMethod.id + "|" + payMethod.type;

        try {
            if (this.disableAccountJsonStr.equals("")) {
                this.disableAccountJson = new JSONObject();
            } else {
                this.disableAccountJson = new JSONObject(this.disableAccountJsonStr);
            }

            // With no stored account, or with an empty "accountName", a new parent account is
            // built from the parent and customer fields. Otherwise the stored account is reused,
            // marked not disabled and given the new StripeId.
            if (this.disableAccountJson == null || this.disableAccountJson.has("accountName") == false ||
                    (this.disableAccountJson.has("accountName") == true && this.disableAccountJson.getString("accountName").length() == 0)) {
                // ParentAccount
                JSONObject parentAccount = new JSONObject();

                parentAccount.put("AccountName", this.parentName);
                parentAccount.put("LinkedEntityId", this.parentId);
                parentAccount.put("LinkedEntityType", "Parent");
                parentAccount.put("CustomerId", this.customerId);
                parentAccount.put("StripeId", payId);
                request.put("ParentAccount", parentAccount);
            } else {
                this.disableAccountJson.put("disable", false);
                this.disableAccountJson.put("StripeId", payId);
                request.put("ParentAccount", this.disableAccountJson);
            }

            // Adds "From": "Parent" to the PayMethod's own originalJson object, so the caller's
            // PayMethod also carries that key afterwards.
            JSONObject payJson = payMethod.originalJson;
            payJson.put("From", "Parent");
            // Sends the pay method as compact JSON text. The replace calls remove every space and
            // newline, including any inside string values.
            request.put("StripeAccount", payJson.toString().replace("\n", "").
                    replace(" ", ""));
            request.put("CustomerId", this.customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return request;
    }

    /**
     * Builds the request from the model argument rather than from this instance.
     */
    public void reqEnableAutoPay(AutoPay model, PayMethod payMethod, final AsyncManagerListener listener) {
        HashMap<String, Object> request = model.getEnableAutoPayRequest(payMethod);

        updateparentstripeaccount(request, listener);
    }

    public void reqDisableAutoPay(AutoPay model, final AsyncManagerListener listener) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("AccountId", model.getAccountId());

    }

    private void updateparentstripeaccount(HashMap<String, Object> request, final AsyncManagerListener listener) {

    }
}
