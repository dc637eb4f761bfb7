/*
 * Declares the Retrofit GET endpoints under m_sign_v2 for site data: a user's sites, a site's
 * children and classrooms, a day's attendance, combined site info and today's notifications. Each
 * method only builds a Call, and nothing is sent until the caller runs execute or enqueue. Every
 * method fixes an Accept header, and all but getSiteDataInfo also fix a Content-Type header.
 */
package com.jaldedex.careconnect.net.httpManager.site;

import com.jaldedex.careconnect.net.response.GetAllAttendanceForDayResponse;
import com.jaldedex.careconnect.net.response.GetSiteClassroomsResponse;
import com.jaldedex.careconnect.net.response.GetSiteStudentsResponse;
import com.jaldedex.careconnect.net.response.GetUserSitesResponse;
import com.jaldedex.careconnect.net.response.NotificationResponse;
import com.jaldedex.careconnect.net.response.SiteDataInfoResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface ISiteService {

    /**
     * getUserSite is the only method here without a HeaderMap, so a caller can add no per-call
     * headers to it.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("m_sign_v2/user_site")
    Call<GetUserSitesResponse> getUserSite(@QueryMap HashMap<String, String> query);

    /**
     * The header map is added next to the fixed headers; a null map, or a null key or value in it,
     * makes Retrofit throw IllegalArgumentException when the request is built.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("m_sign_v2/site_children")
    Call<GetSiteStudentsResponse> getSiteStudents(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);

    /**
     * Query keys and values are URL-encoded by Retrofit because encoded is not set, so callers
     * pass raw text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("m_sign_v2/site_classrooms")
    Call<GetSiteClassroomsResponse> getSiteClassrooms(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);

    /**
     * 获取考勤数据列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("m_sign_v2/child_attendance")
    Call<GetAllAttendanceForDayResponse> getAllAttendanceForDay(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);

    /**
     * 获取站点信息
     */
    @Headers({"Accept: application/json"})
    @GET("m_sign_v2/site_allinfo_v2")
    Call<SiteDataInfoResponse> getSiteDataInfo(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);
    /**
     * 获取站点今日通知列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("m_sign_v2/notification/todaylist")
    Call<NotificationResponse> getSiteMsignNotificationList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);
}
