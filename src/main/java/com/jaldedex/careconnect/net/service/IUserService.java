/*
 * Declares Retrofit POST endpoints for uploading single and group signatures, saving attendance
 * and requesting a forgotten PIN; each answers with the shared MBaseResponse and is sent only when
 * the caller executes or enqueues the returned Call.
 */
package com.jaldedex.careconnect.net.service;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each body map is serialized by the Retrofit converter as the request body; the Object-valued
 * maps allow nested or non-string values, while forgotPin accepts only string values.
 */
public interface IUserService {

    /**
     * 单个签名
     */
    @POST("m_sign_v2/sign_child_v2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<MBaseResponse> uploadSignatureData(@HeaderMap  HashMap<String,String> headerMap,@Body HashMap<String,Object> bodyParam);

    /**
     * 保存考勤数据
     */
    @POST("m_sign_v2/save_child_attendance")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<MBaseResponse> saveAttendance(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, Object> bodyParam);
    /**
     * 组签名
     */
    @POST("m_sign_v2/sign_groupmultiattendancetypes")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<MBaseResponse> uploadGroupSignatureData(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, Object> bodyParam);

    /**
     * 忘记pin
     */
    @POST("m_sign_v2/user_forgotpin")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<MBaseResponse> forgotPin(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, String> bodyParam);
}
