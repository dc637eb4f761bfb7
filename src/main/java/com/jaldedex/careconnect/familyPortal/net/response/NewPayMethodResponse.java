/*
 * Holds one saved payment method, either a card or a bank account, as flat string fields that all
 * start as "". One of the three init methods fills the fields from JSON. initCard and
 * initBankAccount read a "data" child, and initCustomer reads a customer object with a "sources"
 * child. The new...PayMethodStr methods then turn the fields back into a one-line JSON string
 * wrapped under a "Card" key. Fields are never reset, so a later init call overwrites only the
 * fields it reads and leaves the others as they were.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.familyPortal.model.NewBaseModel;
import com.jaldedex.careconnect.familyPortal.util.JSONUtil;
import com.jaldedex.careconnect.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPayMethodResponse extends NewBaseModel {
    /**
     * Set only by initCustomer, from the cached user email, or "" when that value is null or
     * empty.
     */
    String email = "";
    String id = "";
    String type = "";
    String lastFourNumber = "";
    /**
     * customer and customerId are always read from the same source key, so after any init method
     * they hold the same value.
     */
    String customer = "";
    String customerId = "";
    String country = "";

    /**
     * Status is read only for bank accounts.
     */
    String status = "";
    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getCustomerId() {
        return customerId;
    }

    // card
    String funding = "";
    String expirationMonth = "";
    String expirationYear = "";
    String cvcCheck = "";
    String brand = "";

    // bank account
    String bankName = "";
    String routingNumber = "";
    String currency = "";
    String accountHolderType = "";
    String accountHolderName = "";

    /**
     * Builds {"Card":{...}} for a card. Type, Last4, CustomerId, Id and Country are always
     * written, even when empty. Each other key is added only when its value is non-empty.
     * accountName must be non-null because equals is called on it.
     */
    public String newCardPayMethodStr(String accountName) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("Type", type).put("Last4", lastFourNumber).put("CustomerId", customerId).put("Id", id).put("Country", country);
            if(!accountName.equals("")) {
                jsonObj.put("AccountName", accountName);
            }
            if (!"".equals(customer)) {
                jsonObj.put("Customer", customer);
            }
            if (!"".equals(brand)) {
                jsonObj.put("Brand", brand);

            }

            if (!"".equals(expirationMonth)) {
                jsonObj.put("ExpirationMonth", expirationMonth);
            }
            if (!"".equals(expirationYear)) {
                jsonObj.put("ExpirationYear", expirationYear);

            }
            if (!"".equals(funding)) {
                jsonObj.put("Funding", funding);
            }
            if (!"".equals(cvcCheck)) {
                jsonObj.put("CvcCheck", cvcCheck);
            }

            JSONObject cardJsonObj = new JSONObject();
            cardJsonObj.put("Card", jsonObj);

            // Removes any raw line-feed characters so the result stays on one line.
            return cardJsonObj.toString().replace("\n", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, so "" means serialization failed.
        return "";
    }

    /**
     * Bank-account version of the card serializer. Status is always written here along with the
     * same five base keys, and the bank fields are added only when non-empty.
     */
    public String newBankAccountPayMethodStr(String accountName) {
        try {

            JSONObject jsonObj = new JSONObject();

            jsonObj.put("Id", id)
                    .put("Status", status)
                    .put("Type", type).put("CustomerId", customerId).put("Last4", lastFourNumber).put("Country", country);
            if(!accountName.equals("")) {
                jsonObj.put("AccountName", accountName);
            }
            if(!"".equals(accountHolderName)){
                jsonObj.put("AccountHolderName", accountHolderName);
            }
            if(!"".equals(accountHolderType)){
                jsonObj.put("AccountHolderType", accountHolderType);
            }
            if(!"".equals(bankName)){
                jsonObj.put("BankName", bankName);
            }
            if(!"".equals(currency)){
                jsonObj.put("Currency", currency);
            }
            if(!"".equals(customer)){
                jsonObj.put("Customer", customer);
            }
            if(!"".equals(routingNumber)){
                jsonObj.put("RoutingNumber", routingNumber);
            }

            // Bank accounts use the same "Card" wrapper key, so a reader can tell the two kinds
            // apart only by the inner "Type" value.
            JSONObject cardJsonObj = new JSONObject();
            cardJsonObj.put("Card", jsonObj);

            return cardJsonObj.toString().replace("\n", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reads the card fields from paymentData's "data" object. If a JSONException is thrown
     * partway, the fields assigned before the failure keep their new values.
     */
    public void initCard(JSONObject paymentData) {
        try {
            JSONObject itemResponse = JSONUtil.getJSONObject(paymentData, "data");

            id = JSONUtil.getString(itemResponse, "id");
            lastFourNumber = JSONUtil.getString(itemResponse, "last4");
            customer = JSONUtil.getString(itemResponse, "customerId");
            customerId = JSONUtil.getString(itemResponse, "customerId");
            country = JSONUtil.getString(itemResponse, "country");


            type = JSONUtil.getString(itemResponse,"object");
            // Any object type that does not contain "bank" (case-insensitive) becomes "card". For
            // example, "source" becomes "card", while "bank_account" stays unchanged.
            if(!type.toLowerCase().contains("bank")) {
                type = "card";
            }

            funding = JSONUtil.getString(itemResponse, "funding");
            expirationMonth = JSONUtil.getString(itemResponse, "expMonth");
            expirationYear = JSONUtil.getString(itemResponse, "expYear");
            cvcCheck = JSONUtil.getString(itemResponse, "cvcCheck");
            brand = JSONUtil.getString(itemResponse, "brand");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bank-account fields from paymentData's "data" object. The card-only fields are
     * left as they were.
     */
    public void initBankAccount(JSONObject paymentData) {
        try {
            // bank account
            JSONObject itemResponse = JSONUtil.getJSONObject(paymentData, "data");

            id = JSONUtil.getString(itemResponse, "id");
            lastFourNumber = JSONUtil.getString(itemResponse, "last4");
            customer = JSONUtil.getString(itemResponse, "customerId");
            customerId = JSONUtil.getString(itemResponse, "customerId");
            country = JSONUtil.getString(itemResponse, "country");

            type = JSONUtil.getString(itemResponse,"object");
            // This is the reverse of initCard: any value that contains "bank" is normalized. For
            // example, "BankAccount" becomes "bank_account", while other values are kept as they
            // are.
            if(type.toLowerCase().contains("bank")) {
                type = "bank_account";
            }

            currency = JSONUtil.getString(itemResponse, "currency");
            status = JSONUtil.getString(itemResponse, "status");
            bankName = JSONUtil.getString(itemResponse, "bankName");
            accountHolderType = JSONUtil.getString(itemResponse, "accountHolderType");
            accountHolderName = JSONUtil.getString(itemResponse, "accountHolderName");
            routingNumber = JSONUtil.getString(itemResponse, "routingNumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the customer object itself rather than a "data" wrapper. The customer id comes from
     * its "id" key, and one payment source comes from "sources".
     */
    public void initCustomer(JSONObject itemResponse) {
        try {
            customer = JSONUtil.getString(itemResponse, "id");
            customerId = JSONUtil.getString(itemResponse, "id");
            if (StringUtil.strIsNullOrEmpty(CacheUtils.getUser_email())) {
                email = "";
            } else {
                email = CacheUtils.getUser_email();
            }

            JSONObject inventoryObj = JSONUtil.getJSONObject(itemResponse, "sources");
            String sourceType = JSONUtil.getString(inventoryObj,"type");
            // A source type of "0" selects the card branch, and any other value selects the
            // bank-account branch.
            if (sourceType.equals("0")) {
                // The has() check keeps getJSONObject from throwing when the key is absent. If the
                // key is missing, type and the source fields keep their earlier values.
                if(inventoryObj.has("card") && inventoryObj.getJSONObject("card") != null) {
                    type = "card";

                    JSONObject dataObj = JSONUtil.getJSONObject(inventoryObj, "card");

                    brand = JSONUtil.getString(dataObj, "brand");
                    expirationMonth = JSONUtil.getString(dataObj, "expMonth");
                    expirationYear = JSONUtil.getString(dataObj, "expYear");
                    lastFourNumber = JSONUtil.getString(dataObj, "last4");
                    id = JSONUtil.getString(dataObj, "id");
                    country = JSONUtil.getString(dataObj, "country");
                    funding = JSONUtil.getString(dataObj, "funding");
                    cvcCheck = JSONUtil.getString(dataObj, "cvcCheck");
                }
            } else {
                // This branch reads the nested object directly instead of going through JSONUtil,
                // so a "bankAccount" value that is not an object throws a JSONException.
                if(inventoryObj.has("bankAccount") && inventoryObj.getJSONObject("bankAccount") != null) {
                        type = "bank_account";

                        JSONObject dataObj = inventoryObj.getJSONObject("bankAccount");

                        lastFourNumber = JSONUtil.getString(dataObj, "last4");
                        id = JSONUtil.getString(dataObj, "id");
                        currency = JSONUtil.getString(dataObj, "currency");
                        country = JSONUtil.getString(dataObj, "country");
                        status = JSONUtil.getString(dataObj, "status");
                        routingNumber = JSONUtil.getString(dataObj, "routingNumber");
                        bankName = JSONUtil.getString(dataObj, "bankName");
                        accountHolderType = JSONUtil.getString(dataObj, "accountHolderType");
                        accountHolderName = JSONUtil.getString(dataObj, "accountHolderName");

                }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
