package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.both.net.DocumentSubmitDetailResp;
import com.jaldedex.careconnect.both.net.DocumentSubmitResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentContentResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentDetailResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentDownloadResp;
import com.jaldedex.careconnect.familyPortal.net.response.FormS3ViewResp;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.StringResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The family side's document calls. Each call takes gateway headers and a map body that the
 * server reads as JSON.
 */
public interface IDocumentService {

    @POST("file/json/reply/DownloadDocumentV3Request")
    Call<DocumentDownloadResp> downloadDocumentV3(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetDocumentV3DetailsRequest")
    Call<DocumentDetailResp> getDocumentV3Detail(@HeaderMap HashMap<String, String> map, @Body Map<String, Object> body);

    @POST("file/json/reply/GetFileFromS3ViewRequest")
    Call<FormS3ViewResp> getFileFromS3View(@HeaderMap HashMap<String, String> map, @Body Map<String, Object> body);

    @POST("file/json/reply/GetContentInfoRequest")
    Call<DocumentContentResp> getContentInfo(@HeaderMap HashMap<String, String> map, @Body Map<String, Object> body);

    @POST("file/json/reply/GenerateDocumentRequest")
    Call<StringResponse> generateDocument(@HeaderMap HashMap<String, String> map, @Body Map<String, Object> body);

    @POST("file/json/reply/SetDocumentReadV3Request")
    Call<MBaseResponse> setDocumentReadV3(@HeaderMap HashMap<String, String> map, @Body Map<String, Object> body);

    @POST("file/json/reply/GetFamilyDocumentListV3Request")
    Call<DocumentAllResp> getFamilyDocuments(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/FamilyUploadV3ListRequest")
    Call<DocumentSubmitResp> getFamilyUploadDocs(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/GetFamilyUploadV3DetailsRequest")
    Call<DocumentSubmitDetailResp> getUploadV3Detail(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/DownloadUploadDocumentV3Request")
    Call<DocumentDownloadResp> downloadUploadDocumentV3(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/DownloadDocumentRequest")
    Call<StringResponse> downloadDocument(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/RedownloadDocumentRequest")
    Call<StringResponse> redownloadDocument(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    @POST("file/json/reply/UploadDocumentRequest")
    Call<StringResponse> uploadDocument(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);
}
