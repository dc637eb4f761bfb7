/*
 * Retrofit declarations for sites and classrooms: reading, saving and deleting them, listing
 * templates and sites, checking names and a PIN, loading children with attendance by classroom,
 * and sending a batch message to parents. The paths span several service prefixes (admin,
 * attendance, mctstuv2 and mctmessagev2), and all of them resolve against one Retrofit base URL,
 * which must therefore serve each of them. Each method only builds a Call. GET maps become query
 * parameters and POST maps become the converted body.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ClassroomInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ClassroomListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetChildrenWithClassroomListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTemplateListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteAndClassroomResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateSiteAndClassroomResponse;
import com.jaldedex.careconnect.net.response.GetSiteClassroomResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ISiteService {

    /**
     * Classroom and site reads use GET with query maps, and their updates and deletes POST to
     * matching reply paths.
     */
    @GET("admin/json/reply/GetClassroomListRequest")
    Call<ClassroomListResponse> getClassroomList(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @GET("admin/json/reply/GetClassroomRequest")
    Call<ClassroomInfoResponse> getClassroomInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("admin/json/reply/UpdateClassroomRequest")
    Call<MBaseResponse> updateClassroomInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("admin/json/reply/GetSiteRequest")
    Call<SiteInfoResponse> getSiteInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("admin/json/reply/UpdateSiteRequest")
    Call<MBaseResponse> saveSiteInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("admin/json/reply/GetTemplateListRequest")
    Call<GetTemplateListResponse> getTemplateList(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @POST("admin/json/reply/DeleteClassroomRequest")
    Call<MBaseResponse> deleteClassroom(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);
    /**
     * The two withclassroom lookups differ in the api segment and in response type, so they are
     * separate endpoints, not aliases.
     */
    @GET("attendance/api/site/withclassroom")
    Call<GetSiteClassroomResponse> getSiteMessageClassroom(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> body);

    @GET("attendance/site/withclassroom")
    Call<SiteAndClassroomResponse> getSiteAndClassroom(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> body);

    /**
     * Classroom names are checked by POST with a body and site names by GET with query parameters,
     * although both return the same response type.
     */
    @POST("admin/site/validate/classroomname")
    Call<ValidateSiteAndClassroomResponse> validateClassroomName(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @GET("admin/site/validate/validatesitename")
    Call<ValidateSiteAndClassroomResponse> validateSiteName(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * The PIN check returns a BoolResponse and takes Object values, each sent in the query as its
     * string form.
     */
    @GET("admin/user/validate/pin")
    Call<BoolResponse> validatePin(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> body);

    /**
     * Site deletion takes an Object-valued body, while classroom deletion above takes only String
     * values.
     */
    @POST("admin/json/reply/DeleteSiteRequest")
    Call<MBaseResponse> deleteSite(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("mctstuv2/api/json/reply/GetChildrenWithClassroomListWithAttendRequest")
    Call<GetChildrenWithClassroomListResponse> getChilidrenWithAttenWithClassroom(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * The site list is fetched with POST, so its filters travel in the body, not in the query
     * string.
     */
    @POST("admin/json/reply/GetSiteListRequest")
    Call<SiteListResponse> getSiteList(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
    /**
     * Retrofit keeps the full generic type MyBaseResponse<String> from this signature, so the
     * converter builds the response with String as its type argument.
     */
    @POST("mctmessagev2/api/json/reply/SendCareCloudBatchMessageToParentByOneSiteRequest")
    Call<MyBaseResponse<String>> sendMessage(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

}
