/*
 * Retrofit declarations for the organization record: reading and saving its details, uploading its
 * logo, listing its log entries and updating its settings. Each method only builds a Call, which
 * sends nothing until the caller executes or enqueues it. Every header, including any
 * authentication, must come from the header map. The GET method turns its map into query
 * parameters, while the POST methods give theirs to the configured converter as the request body.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetUserPictureResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.OrganizationInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.OrganizationLogListResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IOrganizationService {

    @GET("admin/json/reply/GetCustomerRequest")
    Call<OrganizationInfoResponse> getOrganizationInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("admin/json/reply/UpdateCustomerRequest")
    Call<MBaseResponse> saveOrganizationInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * Reuses the user picture response type for the result of the logo upload.
     */
    @POST("admin/Customer/UpdateCustomerLogo")
    Call<GetUserPictureResponse> uploadOrganizationPicture(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @POST("admin/system/logger/list")
    Call<OrganizationLogListResponse> getOrganizationLogList(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @POST("admin/json/reply/UpdateCustomerSettingRequest")
    Call<MBaseResponse> updateOrganizationSetting(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

}
