/*
 * Declares Retrofit endpoints for listing the families tied to a PIN and for loading single-family
 * or group family messages; nothing is sent until the caller executes or enqueues the returned
 * Call.
 */
package com.jaldedex.careconnect.net.service;

import com.jaldedex.careconnect.net.response.GetAllFamilyForPinResponse;
import com.jaldedex.careconnect.net.response.GetFamilyMessageResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * All three methods send the fixed JSON headers plus the entries of the per-call header map.
 */
public interface IPinService {
    /*
     *获取所有家庭
     */
    @GET("m_sign_v2/relatedfamily")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<GetAllFamilyForPinResponse> getAllFamilyForPin(@HeaderMap HashMap<String, String> headerMap, @QueryMap HashMap<String, String> bodyParam);

    /**
     * 获取家庭消息
     */
    @GET("m_sign_v2/family_message_data")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<GetFamilyMessageResponse> getFamilyMessage(@HeaderMap HashMap<String, String> headerMap, @QueryMap HashMap<String, Object> bodyParam);

    /**
     * Unlike getFamilyMessage, this posts its parameters as a serialized body instead of query
     * parameters, yet parses the same GetFamilyMessageResponse type.
     */
    @POST("m_sign_v2/group_family_message_data")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<GetFamilyMessageResponse> getGroupFamilyMessage(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, Object> bodyParam);
}
