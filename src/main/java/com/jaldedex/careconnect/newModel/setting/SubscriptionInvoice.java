/*
 * Serializable invoice record for a subscription, read through getters that turn stored values
 * into display forms. Dates stored as yyyyMMdd strings come back as MM/dd/yyyy through TimeUtils.
 * The integer status maps to a label and decides whether payment is offered, and the discount
 * fraction is shown as a percentage string. Amount fields are returned as stored.
 */
package com.jaldedex.careconnect.newModel.setting;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.Date;

public class SubscriptionInvoice implements Serializable {
    String Id;
    String ApplicationId;
    String SubscriptionId;
    String CustomerId;
    String OwnerCustomerId;
    String PaymentId;
    String ProductId;
    String ProductName;
    String ProductCode;
    Boolean IsTrailFree;
    float Price;
    float AdditionalAmount;
    float BaseAmount;
    float Discount;
    /**
     * Held as a string here, while Subscription keeps its ReductMethod as an int.
     */
    String ReductMethod;
    float ReductionAmount;
    /**
     * True when DueDate, parsed with the yyyyMMdd pattern, falls before the current time taken
     * from new Date().
     */
    public Boolean getPast(){
        return TimeUtils.timeStringToDate(DueDate,"yyyyMMdd").before(new Date());
    }
    float SubtotalAmount;
    float FinalAmount;
    float Balance;
    float MinConsumption;
    int Status;
    String Comment;
    String PeriodStart;
    String PeriodEnd;
    String DueDate;
    String PostDate;
    String CustomerName;
    public String getCustomerId() {
        return CustomerId;
    }

    /**
     * Payment is offered for every status except 2 (Paid) and 4 (Void), codes outside 0 to 4
     * included.
     */
    public Boolean getEnablePay(){
        return (Status!=2&&Status!=4);
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Maps codes 0 to 4 to their labels; any other code, negatives included, gives an empty
     * string.
     */
    public String getStatusStr() {
        if(Status==0)
        {
            return "Planned";
        }
        else if(Status==1)
        {
            return "Pending";
        }
        else if(Status==2)
        {
            return "Paid";
        }
        else if(Status==3)
        {
            return "Partial";
        }
        else if(Status==4)
        {
            return "Void";
        }
        else return "";
    }

    public String getProductId() {
        return ProductId;
    }

    public String getId() {
        return Id;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * This getter and getPostDate reformat with no null check, unlike getComment, which maps null
     * to an empty string.
     */
    public String getDueDate() {
        return TimeUtils.dateStringToFormatStringNoTimezone(DueDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getPostDate() {
        return TimeUtils.dateStringToFormatStringNoTimezone(PostDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public float getAdditionalAmount() {
        return AdditionalAmount;
    }

    public float getBaseAmount() {
        return BaseAmount;
    }

    /**
     * Uses the same percent formatting as Subscription.getDiscountStr. A Discount of 0.5 becomes
     * "50.0", whose digits after the point are 0, so the result is "50".
     */
    public String getDiscountStr() {
        String result=String.valueOf(Discount*100);
        String[] tmp=result.split("\\.");
        if(tmp.length>0)
        {
            if(Integer.valueOf(tmp[tmp.length-1])>10)
                result=String.format("%.2f",Discount*100);
            else if(Integer.valueOf(tmp[tmp.length-1])>0)
                result=String.format("%.1f",Discount*100);
            else result=String.format("%.0f",Discount*100);
        }
        return result;
    }

    public float getFinalAmount() {
        return FinalAmount;
    }

    public float getSubtotalAmount() {
        return SubtotalAmount;
    }

    public String getApplicationId() {
        return ApplicationId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getOwnerCustomerId() {
        return OwnerCustomerId;
    }

    public String getPeriodEnd() {
        return TimeUtils.dateStringToFormatStringNoTimezone(PeriodEnd,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getPeriodStart() {
        return TimeUtils.dateStringToFormatStringNoTimezone(PeriodStart,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getComment() {
        return Comment==null?"":Comment;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getSubscriptionId() {
        return SubscriptionId;
    }

    public Boolean getTrailFree() {
        return IsTrailFree;
    }

    public String getReductMethod() {
        return ReductMethod;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public float getMinConsumption() {
        return MinConsumption;
    }

    public float getPrice() {
        return Price;
    }

    public float getReductionAmount() {
        return ReductionAmount;
    }

    public float getBalance() {
        return Balance;
    }
}
