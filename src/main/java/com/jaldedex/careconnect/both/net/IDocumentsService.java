/*
 * Declares the Retrofit endpoints behind DocumentsManager. Each method is a POST whose path starts
 * with "file/json/reply/", resolved against the base URL of the Retrofit instance that creates the
 * proxy. Calling a method only builds a Call, and nothing is sent until DocumentsManager enqueues
 * it; the reply is then parsed into the declared response type.
 */
package com.jaldedex.careconnect.both.net;

import com.jaldedex.careconnect.both.net.request.ConvertFileToPDFRequest;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.both.net.request.UploadDocumentRequest;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The document calls both sides share (templates, e-form submissions, uploads). Each call takes
 * gateway headers and a body that the server reads as JSON.
 */
public interface IDocumentsService {

    /**
     * This method and getAutoPopulateFields take a free-form HashMap body, so their field names
     * are checked only by the server and not at compile time.
     */
    @POST("file/json/reply/GetUploadTemplateRequest")
    Call<DocumentTemplateResp> getUploadTemplate(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetTemplateDetailsByIdRequestV2")
    Call<DocumentTemplateDetailResp> getTemplateDetailsByIdRequestV2(@HeaderMap HashMap<String, String> map, @Body TemplateDetailsRequest body);

    /**
     * Shares its request type with the endpoint above; only the path and the response type differ.
     */
    @POST("file/json/reply/CreateDirectlyFormIoSignDocumentV3Request")
    Call<FormUrlResponse> createDirectlyFormIoSignDocumentV3Request(@HeaderMap HashMap<String, String> map, @Body TemplateDetailsRequest body);

    /**
     * This method and the two below share the MyBaseResponse<String> reply shape, whose string
     * payload DocumentsManager reads through getData().
     */
    @POST("file/json/reply/ConvertFileToPDFRequest")
    Call<MyBaseResponse<String>> convertFileToPDF(@HeaderMap HashMap<String, String> map, @Body ConvertFileToPDFRequest body);

    @POST("file/json/reply/UploadDocumentsV3Request")
    Call<MyBaseResponse<String>> uploadDocuments(@HeaderMap HashMap<String, String> map, @Body UploadDocumentRequest body);

    @POST("file/json/reply/CreateFormioSubmitRequest")
    Call<MyBaseResponse<String>> createFormioSubmit(@HeaderMap HashMap<String, String> map, @Body FormioSubmitModel body);

    /**
     * The path names a provider request, matching DocumentsManager's note that this call is used
     * on the provider side.
     */
    @POST("file/json/reply/GetProviderAutoPopulateFieldsRequest")
    Call<AutoPopulateFieldsRes> getAutoPopulateFields(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);
}
