/*
 * Retrofit declarations for billing: subscriptions, the billing contact and payment method,
 * invoices and their payment, payment history, and invitation codes. Most paths are under
 * billing/json/reply, while the invoice list and the newest invoice use
 * billing/subscription/invoice. Each method only builds a Call. GET maps become query parameters
 * and POST maps become the converted body. The verb varies even between closely related calls, so
 * each one must be used as declared here.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AddOrEndSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.BillingAddressResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CurrentSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTransactionFeeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.InvoiceInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.InvoiceListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.LinkSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentAndInvoiceResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SubscriptionInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SubscriptionListResponse;
import com.jaldedex.careconnect.net.response.PaymentMethodResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ISubscriptionService {

    @GET("billing/json/reply/GetSubscriptionRequest")
    Call<SubscriptionInfoResponse> getSubscriptionsInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * The full subscription list is a POST with a String body, while the current subscription
     * below is a GET query.
     */
    @POST("billing/json/reply/GetCustomerSubscriptionRequest")
    Call<SubscriptionListResponse> getCustomerSubscriptions(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @GET("billing/json/reply/GetCustomerCurrentSubscriptionRequest")
    Call<CurrentSubscriptionResponse> getCurrentSubscriptions(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * Adding and ending a subscription share AddOrEndSubscriptionResponse. Adding takes Object
     * values, while ending takes only Strings.
     */
    @POST("billing/json/reply/AddNewSubscriptionRequest")
    Call<AddOrEndSubscriptionResponse> addNewSubscriptions(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/EndSubscriptionRequest")
    Call<AddOrEndSubscriptionResponse> endSubscriptions(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @GET("billing/json/reply/GetBillingContactRequest")
    Call<BillingAddressResponse> getBillingAddress(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * Reading, voiding and updating the payment method all use billing account endpoints. Only the
     * read parses into PaymentMethodResponse; the other two parse into MBaseResponse.
     */
    @GET("billing/json/reply/GetBillingAccountNameRequest")
    Call<PaymentMethodResponse> getPaymentMethod(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("billing/json/reply/UpdateBillingContactRequest")
    Call<MBaseResponse> updateBillingAddress(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/VoidBillingAccountRequest")
    Call<MBaseResponse> deletePaymentMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @POST("billing/json/reply/UpdateBillingAccountRequest")
    Call<MBaseResponse> updatePaymentMethod(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("billing/json/reply/GetInvoiceRequest")
    Call<InvoiceInfoResponse> getInvoiceInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * The fee lookup and the online invoice payment are both parsed with the
     * GetTransactionFeeResponse type.
     */
    @GET("billing/json/reply/GetSubTranscationFeeRequest")
    Call<GetTransactionFeeResponse> getTransactionFee(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("billing/json/reply/SubInvoiceOnlinePayRequest")
    Call<GetTransactionFeeResponse> payInvoice(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    /**
     * The payment list takes an Object-valued body, so its values may be numbers or other
     * non-String objects.
     */
    @POST("billing/json/reply/GetPaymentListRequest")
    Call<PaymentListResponse> getPaymentList(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetPaymentDetailRequest")
    Call<PaymentInfoResponse> getPaymentInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    /**
     * Both directions of the payment–invoice relation return PaymentAndInvoiceResponse. The
     * payment-to-invoice lookup is a POST, and the invoice-to-payment lookup is a GET.
     */
    @POST("billing/json/reply/GetRelatedInvoiceOfPaymentRequest")
    Call<PaymentAndInvoiceResponse> getInvoiceOfPayment(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @GET("billing/json/reply/GetRelatedPaymentOfInvoiceRequest")
    Call<PaymentAndInvoiceResponse> getPaymentOfInvoice(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * The invoice list uses the subscription/invoice path with an Object-valued POST body.
     */
    @POST("billing/subscription/invoice/list")
    Call<InvoiceListResponse> getInvoiceList(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * Like getInvoiceInfo, this returns InvoiceInfoResponse, so the newest invoice can be handled
     * by the same parsing code.
     */
    @GET("billing/subscription/invoice/detail/subnewestinvoice")
    Call<InvoiceInfoResponse> getNewestInvoice(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * An invitation code lookup is parsed as LinkSubscriptionResponse.
     */
    @GET("billing/json/reply/GetInvitationCodeInfoRequest")
    Call<LinkSubscriptionResponse> getInvitationCodeInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);
}
