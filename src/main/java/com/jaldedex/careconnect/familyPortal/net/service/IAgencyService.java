package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.CareWaitTokenResponse;
import com.jaldedex.careconnect.familyPortal.net.response.EformListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetParentStripeAccountResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUploadDocumentHistoryListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserDocumentListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserFamilyResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedBillingListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedCustomerInfoResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedPaymentListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserStripeResponse;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.SubmittedEformResponse;
import com.jaldedex.careconnect.familyPortal.net.response.UpStringResponse;
import com.jaldedex.careconnect.net.familyPortal.response.GetApplicationResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The family side's calls about the agencies a parent is linked to: linked customers, documents,
 * e-forms, billing and payments. Each call takes gateway headers and a body the server reads as
 * JSON.
 */
public interface IAgencyService {

    @POST("admin/json/reply/GetUserLinkedCustomerInfoRequest")
    Call<GetUserLinkedCustomerInfoResponse> getUserLinkedCustomer(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetUserReceivedDocumentListRequest")
    Call<GetUserDocumentListResponse> getUserReceivedDocumentList(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetUserUploadedDocumentListRequest")
    Call<GetUploadDocumentHistoryListResponse> getUserUploadedDocumentList(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetUserLinkedBillingListRequest")
    Call<GetUserLinkedBillingListResponse> getUserLinkedBillingList(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetUserLinkedPaymentListRequest")
    Call<GetUserLinkedPaymentListResponse> getUserLinkedPaymentList(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("admin/json/reply/GetUserFamilyRequest")
    Call<GetUserFamilyResponse> getUserFamily(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetParentStripeAccountRequest")
    Call<GetParentStripeAccountResponse> getParentStripeAccount(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetUserStripeRequest")
    Call<GetUserStripeResponse> getUserStripe(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/VoidAutoPayRequest")
    Call<MBaseResponse> voidAutoPay(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/UpdateAutoPayRequest")
    Call<MBaseResponse> updateAutoPay(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("admin/json/reply/GetApplicationsRequest")
    Call<GetApplicationResponse> getApplications(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetPaymentDetailRequest")
    Call<Object> getPaymentDetail(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/GetCustomerStripeRequest")
    Call<Object> getCustomerStripe(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/PrintPaymentRequest")
    Call<UpStringResponse> printPayment(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("billing/json/reply/PrintInvoiceRequest")
    Call<UpStringResponse> printInvoice(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("admin/json/reply/GetCareWaitTokenRequest")
    Call<CareWaitTokenResponse> getCareWaitToken(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetEformListRequest")
    Call<EformListResponse> getEformList(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetSubmittedEformRequest")
    Call<SubmittedEformResponse> getSubmittedEform(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/DownloadEformRequest")
    Call<MyBaseResponse<String>> downloadEform(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetFormUrlRequest")
    Call<FormUrlResponse> getFormUrl(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetAutoPopulateFieldsRequest")
    Call<AutoPopulateFieldsRes> getAutoPopulateFields(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/CreateFormioSubmitRequest")
    Call<MyBaseResponse<String>> createFormioSubmit(@HeaderMap HashMap<String, String> map, @Body FormioSubmitModel body);
}
