/*
 * Declares Retrofit endpoints for updating and fetching a child's picture and for reading absence
 * types with their status; each method returns an unexecuted Call that the caller must execute or
 * enqueue, with per-call headers added to the fixed Accept header.
 */
package com.jaldedex.careconnect.net.service;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.response.AbsentTypeListResponse;
import com.jaldedex.careconnect.net.response.GetChildPictureResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every method takes its headers as a map per call; the picture update sends its map as the
 * request body through the Retrofit converter, while both GETs turn their map entries into query
 * parameters.
 */
public interface IChildService {
    /**
     * 图片更新
     */
    @POST("m_sign_v2/child_picture_update")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<MBaseResponse> updateChildPicture(@HeaderMap HashMap<String, String> headerMap, @Body HashMap<String, String> bodyParam);

    /**
     * 获取孩子图片
     */
    @GET("m_sign_v2/child_profile_data")
    @Headers({"Accept: application/json"})
    Call<GetChildPictureResponse> getChildPicture(@HeaderMap HashMap<String, String> options, @QueryMap HashMap<String, String> body);

    /**
     * 获取缺席类型列表及状态
     */
    @GET("m_sign_v2/setting/getcusabsentlistandstatus")
    @Headers({"Accept: application/json"})
    Call<AbsentTypeListResponse> getCusAbsentListAndStatus(@HeaderMap HashMap<String, String> options, @QueryMap HashMap<String, String> body);
}
