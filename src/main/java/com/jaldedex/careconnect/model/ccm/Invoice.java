/*
 * Holds one invoice row as display strings plus three flags, with a getter and setter for each
 * field. Every field starts at a preset non-null value, so a new Invoice returns those values
 * until a setter replaces them.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class Invoice implements Serializable {

    String sequenceNo = "#1152";
    String amount = "$2.22";
    String postDate = "04/11/2019";
    String dueDate = "04/12/2019";
    String status = "Pending";
    /**
     * The flags are Boolean wrappers that start at false. The setters accept null, after which the
     * getters return null, and unboxing that result would throw NullPointerException.
     */
    Boolean past = false;
    Boolean isPayment = false;
    Boolean isThirdAccount = false;

    public Invoice() {
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getPast() {
        return past;
    }

    public Boolean getPayment() {
        return isPayment;
    }

    public Boolean getThirdAccount() {
        return isThirdAccount;
    }


    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setPast(Boolean past) {
        this.past = past;
    }

    public void setPayment(Boolean payment) {
        isPayment = payment;
    }

    public void setThirdAccount(Boolean thirdAccount) {
        isThirdAccount = thirdAccount;
    }
}
