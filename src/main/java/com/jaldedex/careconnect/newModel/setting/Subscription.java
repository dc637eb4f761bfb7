/*
 * Serializable subscription record whose getters prepare stored values for display. Date fields
 * held as yyyyMMdd strings are returned as MM/dd/yyyy through TimeUtils. Most string getters turn
 * null into an empty string, while the monthly-invoice, next billing and next invoice date getters
 * pass the field straight to TimeUtils. Status 0 reads as active, a missing end date reads as
 * current, and the discount fraction is shown as a percentage string.
 */
package com.jaldedex.careconnect.newModel.setting;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;

public class Subscription implements Serializable {
    String Id;
    String ApplicationId;
    String ProductId;
    String ProductName;
    String ProductCode;
    String CustomerId;
    String StartDate;
    String EndDate;
    String ServiceStartDate;
    String ServiceEndDate;
    String NextBillingDate;
    String NextInvoiceDate;

    int Status;
    int FreeTrialDays;
    int ReductMethod;
    float Discount;
    float FinalAmount;
    String OwnerCustomerId;
    String Version;

    Boolean IsAnnual;
    Boolean IsAutoPay;
    int PaymentCycle;

    float MinConsumption;//最低月消费
    String MonthlyInvoiceServiceEndDate;
    String MonthlyInvoiceServiceStartDate;

    float SubtotalAmount;
    Boolean HasValidatePromotionCode;
    float ReductionAmount;
    Boolean Disable;

    String CreateTime;
    String CreateUserId;

    String UpdateTime;
    String UpdateUserId;

    /**
     * Parses Id as a decimal integer; a null or non-numeric Id throws NumberFormatException
     * instead of falling back the way getId does.
     */
    public int getNumberId(){
        return new Integer(Id);
    }
    public String getId() {
        return Id==null?"":Id;
    }

    public String getProductName() {
        return ProductName==null?"":ProductName;
    }

    public String getProductId() {
        return ProductId==null?"":ProductId;
    }

    public String getStartDate() {
        return StartDate==null?"":TimeUtils.dateStringToFormatStringNoTimezone(StartDate,"yyyyMMdd","MM/dd/yyyy");
    }

    /**
     * Gives the same result as getEndDate, since both format EndDate the same way.
     */
    public String getEndDdate() {
        return EndDate==null?"":TimeUtils.dateStringToFormatStringNoTimezone(EndDate,"yyyyMMdd","MM/dd/yyyy");
    }

    /**
     * Only status 0 counts as active; every other value reads as inactive.
     */
    public Boolean getActive() {
        return Status==0;
    }
    /**
     * True whenever no end date was received, whatever the Status.
     */
    public Boolean getCurrent() {
        return EndDate==null;
    }

    public String getVersion() {
        return Version==null?"":Version;
    }

    public String getServiceStartDate() {
        return ServiceStartDate==null?"":TimeUtils.dateStringToFormatStringNoTimezone(ServiceStartDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getServiceEndDate() {
        return ServiceEndDate==null?"":TimeUtils.dateStringToFormatStringNoTimezone(ServiceEndDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getCreateTime() {
        return CreateTime==null?"":CreateTime;
    }

    public String getCreateUserId() {
        return CreateUserId==null?"":CreateUserId;
    }

    public String getCustomerId() {
        return CustomerId==null?"":CustomerId;
    }

    public Boolean getDisable() {
        return Disable;
    }

    public String getUpdateTime() {
        return UpdateTime==null?"":UpdateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId==null?"":UpdateUserId;
    }

    public int getStatus() {
        return Status;
    }
    public float getSubtotalAmount() {
        return SubtotalAmount;
    }

    public float getReductionAmount() {
        return ReductionAmount;
    }
    public float getMinConsumption() {
        return MinConsumption;
    }

    public float getFinalAmount() {
        return FinalAmount;
    }
    /**
     * Scales the fraction to a percent, then reads the digits after the point in its default
     * string form as an integer to pick the precision: above 10 gives two decimals, 1 to 10 gives
     * one, 0 gives none. For example 0.25 becomes "25.0", whose digits are 0, so the result is
     * "25"; 0.125 becomes "12.5", whose digit is 5, so the result is "12.5".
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

    public String getEndDate() {
        return EndDate==null?"":TimeUtils.dateStringToFormatStringNoTimezone(EndDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public Boolean getAnnual() {
        return IsAnnual;
    }

    public Boolean getAutoPay() {
        return IsAutoPay;
    }

    public Boolean getHasValidatePromotionCode() {
        return HasValidatePromotionCode;
    }

    public int getFreeTrialDays() {
        return FreeTrialDays;
    }

    public int getPaymentCycle() {
        return PaymentCycle;
    }

    public int getReductMethod() {
        return ReductMethod;
    }

    public String getMonthlyInvoiceServiceEndDate() {
        // This getter and the next three pass the raw field to TimeUtils without the null check
        // the other date getters use, so a missing date goes to that utility as null.
        return TimeUtils.dateStringToFormatStringNoTimezone(MonthlyInvoiceServiceEndDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getMonthlyInvoiceServiceStartDate() {
        return TimeUtils.dateStringToFormatStringNoTimezone(MonthlyInvoiceServiceStartDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getNextBillingDate() {
        return TimeUtils.dateStringToFormatStringNoTimezone(NextBillingDate,"yyyyMMdd","MM/dd/yyyy");
    }

    public String getNextInvoiceDate() {
        return TimeUtils.dateStringToFormatStringNoTimezone(NextInvoiceDate,"yyyyMMdd","MM/dd/yyyy");
    }
}
