/*
 * Holds one saved payment method, either a card or a bank account, filled from a server JSON
 * object by init and read back through getters. init sets the type first and then reads only the
 * fields that belong to that type, so card fields stay empty for bank accounts and bank fields
 * keep their defaults for cards. The selected, auto-pay and default flags are set separately by
 * callers. AssignedDefault is the only one of them that the parsed JSON can also set. The raw JSON
 * object is kept in originalJson.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMethod extends NewBaseModel {

    String id = "";
    /**
     * Defaults to card until init or setType changes it; status below defaults to the new-status
     * constant.
     */
    String type = PayMethod.card;
    String lastFourNumber = "";
    String customer = "";
    String customerId = "";
    String country = "";
    String funding = "";
    String expirationMonth = "";
    String expirationYear = "";
    String cvcCheck = "";
    String brand = "";
    String accountName = "";

    public void setAssignedDefault(Boolean assignedDefault) {
        AssignedDefault = assignedDefault;
    }

    public Boolean getAssignedDefault() {
        return AssignedDefault;
    }

    String bankName = "";
    String routingNumber = "";
    String currency = "";
    String status = PayMethod.newStatus;
    String accountHolderType = "";
    String accountHolderName = "";
    Boolean isAutoPay = false;
    Boolean selected = false;
    /**
     * Replaced by the object passed to init and kept as the unparsed source of this payment
     * method.
     */
    JSONObject originalJson = new JSONObject();
    Boolean isSelected = false;
    Boolean AssignedDefault = false;

    String stripeId;

    /**
     * Type and status values are these shared constants, so init's identity check on type holds
     * for the values it assigned itself.
     */
    static String card = "card";
    static String bankAccount = "bankAccount";

    static String newStatus = "new";
    static String verifiedStatus = "verifyed";

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public void setStripeId(String stripeId) {
        this.stripeId = stripeId;
    }

    /**
     * Derived from customerId and id, e.g. customerId "12" and id "pm9" give "|12|pm9".
     */
    public String getStripeId() {
        return "|" + customerId + "|" + id;
    }

    public static PayMethod instance() {
        return new PayMethod();
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setAutoPay(Boolean autoPay) {
        isAutoPay = autoPay;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Boolean getAutoPay() {
        return isAutoPay;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Returns an empty string instead of null, since setAccountName accepts null.
     */
    public String getAccountName() {
        if (accountName == null) {
            return "";
        }
        return accountName;
    }

    public String getId() {
        return id;
    }

    /**
     * Type, Last4, CustomerId, Country and Id are required. If any is missing, getString throws
     * and the catch logs it. Every field after the failing one keeps its earlier value, while
     * originalJson has already been replaced.
     */
    public void init(JSONObject jsonObject) {
        originalJson = jsonObject;
        try {
            // Any Type other than the exact text card is treated as a bank account.
            type = jsonObject.getString("Type").equals("card") ? PayMethod.card : PayMethod.bankAccount;
            lastFourNumber = jsonObject.getString("Last4");
            customerId = jsonObject.getString("CustomerId");
            country = jsonObject.getString("Country");
            id = jsonObject.getString("Id");
            if (jsonObject.has("Customer")) {
                customer = jsonObject.getString("Customer");
            }

            if (jsonObject.has("AccountName")) {
                accountName = jsonObject.getString("AccountName");
            }

            if (jsonObject.has("AssignedDefault")) {
                AssignedDefault = jsonObject.getBoolean("AssignedDefault");
            }

            // Reference comparison is enough here because type was just assigned one of the two
            // constants.
            if (type == PayMethod.card) {
                if (jsonObject.has("Funding")) {
                    funding = jsonObject.getString("Funding");
                }
                if (jsonObject.has("ExpirationMonth")) {
                    expirationMonth = jsonObject.getString("ExpirationMonth");
                }
                if (jsonObject.has("ExpirationYear")) {
                    expirationYear = jsonObject.getString("ExpirationYear");
                }
                if (jsonObject.has("CvcCheck")) {
                    cvcCheck = jsonObject.getString("CvcCheck");
                }

                if (jsonObject.has("Brand")) {
                    brand = jsonObject.getString("Brand");
                }
            }
            else {

                if (jsonObject.has("Status")) {
                    // A Status of exactly new maps to the new constant; any other present value,
                    // and an absent Status, mean verified.
                    status = jsonObject.getString("Status").equals("new") ? PayMethod.newStatus : PayMethod.verifiedStatus;
                }
                else {
                    status = PayMethod.verifiedStatus;
                }
                if (jsonObject.has("BankName")) {
                    bankName = jsonObject.getString("BankName");
                }
                if (jsonObject.has("AccountHolderType")) {
                    accountHolderType = jsonObject.getString("AccountHolderType");
                }
                if (jsonObject.has("AccountHolderName")) {
                    accountHolderName = jsonObject.getString("AccountHolderName");
                }
                if (jsonObject.has("RoutingNumber")) {
                    routingNumber = jsonObject.getString("RoutingNumber");
                }
                if (jsonObject.has("Currency")) {
                    currency = jsonObject.getString("Currency");
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public String getLastFourNumber() {
        return lastFourNumber;
    }

    public void setLastFourNumber(String lastFourNumber) {
        this.lastFourNumber = lastFourNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
