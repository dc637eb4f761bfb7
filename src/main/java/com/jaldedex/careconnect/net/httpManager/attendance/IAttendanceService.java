/*
 * Declares Retrofit endpoints for attendance, parent PIN, notification and QR code PDF requests.
 * Each method only builds a Call; no request is sent until the caller runs execute or enqueue on
 * it. Every method takes the request headers as a map on each call. The paths are relative, so
 * they resolve against the base URL of the Retrofit instance that creates this interface. GET
 * methods send their map as URL query values, and POST methods send their map as the request body,
 * turned into the wire format by that instance's converter.
 */
package com.jaldedex.careconnect.net.httpManager.attendance;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.ClaimAttendanceInfoResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetChildLogResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetDailyStaticsResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetFamilyParentPinListResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetLinkMonthlyAttendanceResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetQrcodePdfResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetSiteChildrenResponseV2;
import com.jaldedex.careconnect.net.httpManager.attendance.response.NotificationListResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.UnreadNotificationResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.getChildAttendanceDateResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.net.response.SaveLinkedAttendanceResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit rejects null keys or values in the header and query maps when it builds the request, so
 * callers must drop absent entries first.
 */
public interface IAttendanceService {


    /**
     * send parent pin
     * email
     * */
    @POST("student/family/batch/parentguide")
    Call<MBaseResponse> sendPinByEmail(@HeaderMap HashMap<String, String> headers,
                                                       @Body HashMap<String, Object> body);

    /**
     * send parent pin
     * text
     * */
    @POST("student/family/batch/parenttextpin")
    Call<MBaseResponse> sendPinByText(@HeaderMap HashMap<String, String> headers,
                                                      @Body HashMap<String, Object> body);

    /**
     * sign group
     * */
    @POST("attendance/sign/group")
    Call<MBaseResponse> signGroup(@HeaderMap HashMap<String, String> headers,
                                        @Body HashMap<String, Object> body);

    /**
     * get Notification list
     * parentNotificationList
     * */
    @GET("message/notification/parentnotificationlist")
    Call<NotificationListResponse> getNotificationList(@HeaderMap HashMap<String, String> headers,
                                                       @QueryMap( encoded = false) HashMap<String, Object> para);


    /**
     * Read notification
     * OpenNotification
     * */
    @GET("message/notification/OpenNotification")
    Call<MBaseResponse> readNotification(@HeaderMap HashMap<String, String> headers,
                                 @QueryMap HashMap<String, String> para);


    /**
     * get unread notifications
     * providerNotificationUnread
     * */
    @GET("message/notification/providernotificationunread")
    Call<UnreadNotificationResponse> unreadNotification(@HeaderMap HashMap<String, String> headers,
                                                        @QueryMap HashMap<String, String> para);

    /**
     * Linked monthly attendance for a range is fetched by GET with string query values, while the
     * unlinked read below is a POST; changes to linked attendance are saved through
     * saveLinkedAttendance.
     */
    @GET("attendance/child/attendanct/range")
    Call<GetLinkMonthlyAttendanceResponse> getLinkedMonthlyAttendance(@HeaderMap HashMap<String, String> headers,
                                                             @QueryMap HashMap<String, String> para);


    /**
     * Reads unlinked attendance from the claim endpoints and sends only string values in the body;
     * it shares ClaimAttendanceInfoResponse with saveunLinkedAttendance, so both calls return the
     * same record shape.
     */
    @POST("attendance/claim/att/list")
    Call<ClaimAttendanceInfoResponse> getunLinkedMonthlyAttendance(@HeaderMap HashMap<String, String> headers,
                                                                   @Body HashMap<String, String> para);

    /**
     * Accepts Object values, so numbers or nested lists can go in the body, unlike the string-only
     * read call above.
     */
    @POST("attendance/claim/att/save")
    Call<ClaimAttendanceInfoResponse> saveunLinkedAttendance(@HeaderMap HashMap<String, String> headers,
                                                                   @Body HashMap<String, Object> para);

    /**
     * Saves linked attendance through the child path and returns SaveLinkedAttendanceResponse
     * rather than the claim response type used for unlinked saves.
     */
    @POST("attendance/child/att/save")
    Call<SaveLinkedAttendanceResponse> saveLinkedAttendance(@HeaderMap HashMap<String, String> headers,
                                                            @Body HashMap<String, Object> para);

    /**
     * Fetches the children of a site; all query values must already be strings.
     */
    @GET("attendance/api/site/childrenlist")
    Call<GetSiteChildrenResponseV2> getSiteChildren(@HeaderMap HashMap<String, String> headers,
                                                  @QueryMap HashMap<String, String> para);


    /**
     * daily attendance statistics
     * */
    @POST("attendance/api/att/dailyattend/statistics")
    Call<GetDailyStaticsResponse> getDailyStatics(@HeaderMap HashMap<String, String> headers,
                                                  @Body HashMap<String, Object> para);

    /**
     * Takes Object query values, which Retrofit converts to strings before adding them to the URL,
     * so numbers need no manual formatting.
     */
    @GET("attendance/child/att/loglist")
    Call<GetChildLogResponse> getChildLogList(@HeaderMap HashMap<String, String> headers,
                                                  @QueryMap HashMap<String, Object> para);


    /**
     * query parent pin list
     * */
    @POST("mctstuv2/family/parentpinlist/query")
    Call<GetFamilyParentPinListResponse> getParentPin(@HeaderMap HashMap<String, String> headers,
                                                 @Body HashMap<String, Object> para);


    /**
     * Posts a body to the report endpoint and returns GetQrcodePdfResponse; getQrcodePdfPath below
     * is a separate call that returns a StringResponse.
     */
    @POST("file/json/reply/ReportTranserRequest")
    Call<GetQrcodePdfResponse> getQrcodePdf(@HeaderMap HashMap<String, String> headers,
                                                 @Body HashMap<String, Object> para);

    /**
     * get qrcode pdf path
     * */
    @POST("file/document/s3download")
    Call<StringResponse> getQrcodePdfPath(@HeaderMap HashMap<String, String> headers,
                                            @Body HashMap<String, Object> para);


    /**
     * Posts the body map to fetch attendance dates for a child.
     */
    @POST("attendance/child/attendance/date")
    Call<getChildAttendanceDateResponse> getChildAttendanceDate(@HeaderMap HashMap<String, String> headers,
                                                           @Body HashMap<String, Object> para);
}
