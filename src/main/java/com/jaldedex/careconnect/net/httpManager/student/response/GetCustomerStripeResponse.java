/*
 * Holds four string values from a server response about customer payment settings. Each field
 * starts as an empty string, so each getter returns "" unless a value was assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetCustomerStripeResponse extends MBaseResponse {

    String AutoPay = "";
    String OnlinePay = "";
    String Stripes = "";
    String EnableOnlinePay = "";

    public String getAutoPay() {
        return AutoPay;
    }

    public String getEnableOnlinePay() {
        return EnableOnlinePay;
    }

    public String getOnlinePay() {
        return OnlinePay;
    }

    public String getStripes() {
        return Stripes;
    }
}
