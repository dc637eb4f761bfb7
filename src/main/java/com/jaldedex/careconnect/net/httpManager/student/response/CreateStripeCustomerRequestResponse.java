/*
 * Models the result of creating a payment customer: a customer id, a card id, and a Sources object
 * whose Type picks either its Card or its BankAccount. getAccountName, getCustomerId and
 * getStripeId each branch on Sources.Type, reading Card when it is 0 and BankAccount when it is 1,
 * and returning an empty string for any other value. Sources must be set before those three are
 * called, since each reads Sources.Type first. CCSource, CCCard and CCBankAccount are inner,
 * non-static classes, so creating one in code needs an instance of this response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;

public class CreateStripeCustomerRequestResponse extends MBaseResponse  {

     /**
      * Holds the card or bank account behind this customer; it has no default, so it stays null
      * until set, and the three derived getters then throw NullPointerException.
      */
     public  CCSource Sources;
     /**
      * Both ids start empty and are joined into the key built by getStripeId.
      */
     public String StripeCardId="";
     public String StripeCustomerId="";

    /**
     * Returns the Pascal-case AccountHolderName of whichever source Type selects; the snake-case
     * account_holder_name field is never read here. Type 0 reads Card, 1 reads BankAccount, and
     * anything else gives an empty string; the chosen sub-object must be non-null.
     */
    public String getAccountName(){
        if(Sources.Type==0){
            return Sources.Card.getAccountHolderName();
        }else if(Sources.Type==1){
            return Sources.BankAccount.getAccountHolderName();
        }else{
            return "";
        }
    }

    /**
     * Reads CustomerId from the source that Type selects, so with Type 1 a value held only in Card
     * is ignored; other types yield an empty string.
     */
    public String getCustomerId(){
        if(Sources.Type==0){
            return Sources.Card.getCustomerId();
        }else if(Sources.Type==1){
            return Sources.BankAccount.getCustomerId();
        }else{
            return "";
        }
    }

    /**
     * Builds a bar-delimited key: a leading bar, the customer id, a bar, the card id, then a bar
     * and the source kind. For customer id cus1, card id src1 and Type 0 the result is
     * |cus1|src1|card; with Type 1 it ends in |bankaccount. Any other Type discards the prefix and
     * returns an empty string.
     */
    public String getStripeId(){
        // Built before the Type check and kept only when Type is 0 or 1; empty ids still leave the
        // bars, giving |||card for Type 0.
        String stripeId="|"+StripeCustomerId+"|"+StripeCardId;
        if(Sources.Type==0){
            return stripeId+"|card";
        }else if(Sources.Type==1){
            return stripeId+"|bankaccount";
        }else{
            return "";
        }
    }

    /**
     * Returns the held source object itself, so changing its Type also changes what the three
     * derived getters return.
     */
    public CCSource getSources(){
        return Sources;
    }
    public String getStripeCardId(){
        return StripeCardId;
    }
    public String getStripeCustomerId(){
        return StripeCustomerId;
    }

    /**
     * Replacing the source changes the branch all three derived getters take; passing null makes
     * them throw.
     */
    public void setSources(CCSource sources){
         Sources=sources;
    }
    public void setStripeCardId(String stripeCardId){
        StripeCardId=stripeCardId;
    }
    public void setStripeCustomerId(String stripeCustomerId){
        StripeCustomerId=stripeCustomerId;
    }


    /**
     * Says which payment method applies through Type; the enclosing getters read only the object
     * that matches Type, so the other may stay null.
     */
    public class CCSource implements Serializable {
         /**
          * 0 selects Card and 1 selects BankAccount; the default of 0 means a fresh source reads
          * from Card.
          */
         public int Type=0;
         /**
          * No default, so it is null until set; Type 0 needs it to be present.
          */
         public CCCard Card;
         public CCBankAccount BankAccount;


        public int getType() {
            return Type;
        }

        public CCBankAccount getBankAccount() {
            return BankAccount;
        }

        public CCCard getCard() {
            return Card;
        }
        
        public void setType(int type){
            Type=type;
        }
        public void setBankAccount(CCBankAccount bankAccount) {
            BankAccount= bankAccount;
        }
        public void setCard(CCCard card) {
            Card= card;
        }
    }
    /**
     * Card details that also carry bank-style fields; several names appear twice, in Pascal case
     * and in snake case, as separate fields with their own getters and setters that never copy
     * into each other.
     */
    public class CCCard implements Serializable {
        public String Brand = "";
        public String Country = "";
        public String Customer = "";
        public String CustomerId = "";
        public String ExpirationMonth = "";
        /**
         * Numeric expiry values kept apart from the string ExpirationMonth and ExpirationYear;
         * setting one form leaves the other unchanged.
         */
        public long ExpYear = 0;
        public long ExpMonth = 0;
        public String ExpirationYear = "";
        public String Last4 = "";
        public String Id = "";
        public String CvcCheck = "";
        public String Funding = "";
        /**
         * The only field in this class without an initializer, so getObject returns null until
         * setObject is called.
         */
        public String Object;
        public String RoutingNumber = "";
        public String AccountHolderName = "";
        public String AccountHolderType = "";
        public String BankName = "";

        /**
         * Snake-case twins of AccountHolderName, AccountHolderType, RoutingNumber and BankName;
         * getAccountName reads only the Pascal-case AccountHolderName.
         */
        public String account_holder_name = "";
        public String account_holder_type = "";
        public String routing_number = "";
        public String bank_name = "";

        public String getId() {
            return Id;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public long getExpMonth() {
            return ExpMonth;
        }

        public long getExpYear() {
            return ExpYear;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getAccount_holder_type() {
            return account_holder_type;
        }

        public String getAccountHolderName() {
            return AccountHolderName;
        }

        public String getAccountHolderType() {
            return AccountHolderType;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBrand() {
            return Brand;
        }

        public String getCountry() {
            return Country;
        }

        public String getCustomer() {
            return Customer;
        }

        public String getCvcCheck() {
            return CvcCheck;
        }

        public String getExpirationMonth() {
            return ExpirationMonth;
        }

        public String getExpirationYear() {
            return ExpirationYear;
        }

        public String getFunding() {
            return Funding;
        }

        public String getLast4() {
            return Last4;
        }

        public String getObject() {
            return Object;
        }

        public String getRouting_number() {
            return routing_number;
        }

        public String getRoutingNumber() {
            return RoutingNumber;
        }

        public void setId(String id) {
            Id = id;

        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }


        public void setBankName(String bankName) {
            BankName = bankName;
        }
        public void setAccount_holder_name(String holder_name) {
            account_holder_name = holder_name;
        }
        public void setAccount_holder_type(String holder_type) {
            account_holder_type = holder_type;
        }
        public void setAccountHolderName(String holderName) {
            AccountHolderName = holderName;
        }

        public void setAccountHolderType(String holderType) {
            AccountHolderType = holderType;
        }

        public void setBank_name(String name) {
            bank_name = name;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public void setCustomer(String customer) {
            Customer = customer;
        }

        public void setCvcCheck(String cvcCheck) {
            CvcCheck = cvcCheck;
        }

        public void setExpirationMonth(String expirationMonth) {
            ExpirationMonth = expirationMonth;
        }

        public void setExpirationYear(String expirationYear) {
            ExpirationYear = expirationYear;
        }

        public void setExpMonth(long expMonth) {
            ExpMonth = expMonth;
        }

        public void setExpYear(long expYear) {
            ExpYear = expYear;
        }

        public void setFunding(String funding) {
            Funding = funding;
        }

        public void setLast4(String last4) {
            Last4 = last4;
        }

        public void setObject(String object) {
            Object = object;
        }


        public void setRouting_number(String num) {
            routing_number = num;
        }

        public void setRoutingNumber(String num) {
            RoutingNumber = num;
        }

    }
    /**
     * Bank account details used when Type is 1; like CCCard it keeps Pascal-case and snake-case
     * copies of routing number, holder name, holder type and bank name as independent fields.
     */
    public class CCBankAccount implements Serializable {

        public String Id = "";
        public String Country = "";
        public String Currency = "";
        public String Customer = "";
        /**
         * Read by the enclosing getCustomerId when Type is 1; the separate Customer field is not
         * consulted.
         */
        public String CustomerId = "";
        public String Last4 = "";
        public String Status = "";
        /**
         * Unlike the card's Object, this starts as an empty string rather than null.
         */
        public String Object = "";
        public String RoutingNumber = "";
        public String routing_number = "";
        public String AccountHolderName = "";
        public String AccountHolderType = "";
        public String BankName = "";

        public String account_holder_name = "";
        public String account_holder_type = "";
        public String bank_name = "";

        public String getRoutingNumber() {
            return RoutingNumber;
        }

        public String getRouting_number() {
            return routing_number;
        }

        public String getObject() {
            return Object;
        }

        public String getLast4() {
            return Last4;
        }

        public String getCustomer() {
            return Customer;
        }

        public String getCountry() {
            return Country;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccountHolderType() {
            return AccountHolderType;
        }

        public String getAccountHolderName() {
            return AccountHolderName;
        }

        public String getAccount_holder_type() {
            return account_holder_type;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getId() {
            return Id;
        }

        public String getStatus() {
            return Status;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setRoutingNumber(String num) {
            RoutingNumber = num;
        }
        public void setRouting_number(String num) {
            routing_number = num;
        }
        public void setObject(String object) {
            Object = object;
        }
        public void setLast4(String last4) {
            Last4 = last4;
        }
        public void setCustomer(String customer) {
            Customer = customer;
        }
        public void setCountry(String country) {
            Country = country;
        }
        public void setBank_name(String name) {
            bank_name = name;
        }
        public void setAccountHolderType(String holderType) {
            AccountHolderType = holderType;
        }

        public void setAccountHolderName(String holderName) {
            AccountHolderName = holderName;
        }
        public void setAccount_holder_type(String holder_type) {
            account_holder_type = holder_type;
        }
        public void setAccount_holder_name(String holder_name) {
            account_holder_name = holder_name;
        }

        public void setBankName(String bankName) {
            BankName = bankName;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;

        }

        public void setId(String id) {
            Id = id;

        }
        public void setStatus(String status) {
            Status = status;
        }
        public void setCurrency(String currency) {
            Currency = currency;
        }

    }
}
