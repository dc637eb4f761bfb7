package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Invoices and payments of a connection, and Plaid bank links.
 */
public interface INetService {

    @POST("familyportal/billing/invoice/{InvoiceId}")
    Call<Object> getInvoicePById(@HeaderMap HashMap<String, String> header, @Path("InvoiceId") String key, @Body HashMap<String, Object> body);

    @POST("familyportal/billing/invoice/{SequenceNo}/payments")
    Call<Object> getInvoicePaymentList(@HeaderMap HashMap<String, String> header, @Path("SequenceNo") String sequenceNo, @Body HashMap<String, Object> body);

    @POST("familyportal/billing/{CustomerId}/payment/invoices")
    Call<Object> getInvoiceList(@HeaderMap HashMap<String, String> header, @Path("CustomerId") String customerId, @Body HashMap<String, Object> body);

    @POST("familyportal/plaid/linktoken")
    Call<Object> getLinkToken(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/plaid/bankaccounttoken")
    Call<MyBaseResponse<String>> getBankAccountToken(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
}
