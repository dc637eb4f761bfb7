/*
 * Retrofit endpoints for the student document screens; each one POSTs a map body with
 * caller-supplied headers to the gateway file service.
 */
package com.jaldedex.careconnect.student.net;

import com.jaldedex.careconnect.both.net.DocumentSubmitDetailResp;
import com.jaldedex.careconnect.both.net.DocumentSubmitResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface IDocumentService {

    /**
     * Full document list, filtered by status and paged under Pager.
     */
    @POST("file/json/reply/GetProvierDocumentListV3Request")
    Call<DocumentAllResp> getStudentDocuments(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    /**
     * Documents waiting to be uploaded, paged under Pagination.
     */
    @POST("file/json/reply/ProviderUploadV3ListRequest")
    Call<DocumentSubmitResp> getStudentUploadDocuments(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);

    /**
     * Detail of one upload, looked up by UploadId.
     */
    @POST("file/json/reply/GetProviderUploadV3DetailsRequest")
    Call<DocumentSubmitDetailResp> getProviderUploadV3Detail(@HeaderMap HashMap<String, String> map, @Body HashMap<String, Object> body);
}
