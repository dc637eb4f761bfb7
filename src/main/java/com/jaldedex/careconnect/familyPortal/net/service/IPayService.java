package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * A parent's online payments: fees, paying invoices, the saved cards and bank accounts (the
 * Stripe customer kept by the gateway) and auto-pay.
 */
public interface IPayService {

    @POST("familyportal/pay/parent/family")
    Call<Object> reqGetParentUserFamily(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/parent/stripeaccount")
    Call<Object> reqGetParentStripeAccount(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/autopay/enable")
    Call<Object> reqIsEnableAutoPay(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/payment/{PaymentId}")
    Call<Object> reqPaymentById(@HeaderMap HashMap<String, String> header, @Path("PaymentId") String paymentId, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/payment/refund")
    Call<Object> reqRefundById(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/transactionfee")
    Call<Object> reqTransactionFee(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/invoice")
    Call<Object> reqPayInvoice(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/paymethod")
    Call<Object> getPayMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/paymethod/create")
    Call<Object> createPayMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/paymethod/verify")
    Call<Object> verifyPayMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/paymethod/exist")
    Call<BoolResponse> existPayMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/paymethod/delete")
    Call<Object> deletePayMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/userstripe/update")
    Call<Object> updateUserStripe(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/pay/banktoken/last4")
    Call<Object> getLast4NumberByToken(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
}
