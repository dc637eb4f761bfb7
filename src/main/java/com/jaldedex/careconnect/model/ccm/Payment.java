/*
 * Holds one payment record with read-only getters, plus three derived values: whether its last
 * update lies in the past, a text label for its numeric status, and a comment that is never null.
 * No setter or constructor here assigns the fields.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

public class Payment implements Serializable {
    float Amount;
    float ApplicationFee;
    float Balance;
    String BillingAccount;
    String BillingContact;
    BillingAddress BillingContactModel;
    String Comment;
    String CreateTime;
    String CreateUserId;
    String CustomerId;
    String CustomerName;
    Boolean Disable;
    String Id;
    Boolean IsOnlinePayment;
    String PayDate;
    String PaymentMethod;
    String ReceiptNo;
    String ReferenceNo;
    /**
     * Status is a plain int, so an absent value stays 0 and reads as "Received" in getStatusStr.
     */
    int Status;
    float TransactionFee;
    String UpdateTime;
    String UpdateUserId;
    String Version;

    /**
     * Parses UpdateTime as a timestamp with seven fractional-second digits and returns true when
     * that instant is before the current time. An update one minute ago gives true; one in the
     * future gives false.
     */
    public Boolean getPast() {
        Date to = TimeUtils.timeStringToDateNoTimezone(this.UpdateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS");
        if (to.before(new Date())) {
            return true;
        }
        return false;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public float getApplicationFee() {
        return ApplicationFee;
    }

    public String getId() {
        return Id;
    }

    public float getAmount() {
        return Amount;
    }

    public String getVersion() {
        return Version;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public Boolean getDisable() {
        return Disable;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Maps Status codes 0 to 3 to Received, Partial, Processed and Failed; any other code, such as
     * 4 or -1, gives an empty string.
     */
    public String getStatusStr() {
        if (this.Status == 0) {
            return "Received";
        } else if (this.Status == 1) {
            return "Partial";
        } else if (this.Status == 2) {
            return "Processed";
        } else if (this.Status == 3) {
            return "Failed";
        }
        return "";
    }

    /**
     * Returns "" instead of null so callers can display or concatenate the comment directly.
     */
    public String getComment() {
        if (Comment == null) {
            return "";
        }
        return Comment;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public float getBalance() {
        return Balance;
    }

    public BillingAddress getBillingContactModel() {
        return BillingContactModel;
    }

    public Boolean getOnlinePayment() {
        return IsOnlinePayment;
    }

    public float getTransactionFee() {
        return TransactionFee;
    }

    public String getBillingAccount() {
        return BillingAccount;
    }

    public String getBillingContact() {
        return BillingContact;
    }

    public String getPayDate() {
        return PayDate;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }
}
