/*
 * Declares the Retrofit endpoints for families, children, parents, care schedules, notes, tags,
 * calendars, templates, and card and account billing. Almost every method takes a header map that
 * Retrofit copies onto the request, plus a query map for GET or a body map for POST; some also
 * splice an id into the URL path. Many writes return the shared MBaseResponse or StringResponse
 * rather than a type of their own. No request is sent until the returned Call is executed or
 * enqueued, and a Call runs only once, so a retry needs clone().
 */
package com.jaldedex.careconnect.net.httpManager.student;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTemplateListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.AddFamilyNoteResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CheckOverlapResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildCareResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildImmunizationResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CreateFamilyResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CreateStripeCustomerRequestResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.EntityLogListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetBasicFamilyResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareCalendarListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareTemplateByIdResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildCareListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildCareListv2Response;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildDetailsNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildListWithAttendResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildPictureResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildStatusResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCustomerStripeResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCustomerTagByTypResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyChildListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyInfoNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyNoteListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyParentListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetParentDetailNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetParentStripeAccountResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetRelationshipResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetScheduleDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetSchoolCalendarListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetStripeCustomerCardRequestResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.PickupInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ProgramListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.SearchChildByNameV2Response;
import com.jaldedex.careconnect.net.httpManager.student.response.UpdateParentStripeAccountInfoResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit rejects a null header, query or path value, and a null body, with
 * IllegalArgumentException when the request is built, so callers must leave absent values out
 * instead of putting nulls. The relative paths have no leading slash, so they are appended to the
 * base URL's path rather than replacing it.
 */
public interface IStudentService {

    /**
     * createFamily and createChild post to the student/ paths and get dedicated response types.
     * The newcreateorupdate methods post to mctstuv2 and get only a StringResponse back.
     */
    @POST("student/family/create")
    Call<CreateFamilyResponse> createFamily(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * One URL serves both create and update, and this interface makes no distinction, so the body
     * map alone tells the server which is meant. Object values go to the configured converter as
     * they are, so nested maps or lists are serialized in whatever shape it produces.
     */
    @POST("mctstuv2/child/newcreateorupdate")
    Call<StringResponse> createOrUpdateChild(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @POST("student/child/create")
    Call<ChildInfoResponse> createChild(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);


    /**
     * getChildList and getChildListWithAttend are POSTs even though they return lists, so filter
     * values travel in the body map rather than the query string.
     */
    @POST("mctstuv2/childlistv3")
    Call<GetChildListResponse> getChildList(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @POST("mctstuv2/childlist/withattend")
    Call<GetChildListWithAttendResponse> getChildListWithAttend(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * getChildPicture and updateChildPicture share GetChildPictureResponse and take String-only
     * body maps, so the caller must turn a number into text first.
     */
    @POST("student/child/picture")
    Call<GetChildPictureResponse> getChildPicture(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    @POST("student/child/picture/update")
    Call<GetChildPictureResponse> updateChildPicture(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    @POST("student/family/parent/address/update")
    Call<MBaseResponse> updateParentAddress(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * The calendar GETs take String query maps, and Retrofit URL-encodes each key and value
     * because encoded is left unset.
     */
    @GET("admin/carecalendar")
    Call<GetCareCalendarListResponse> getCareCalendarList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @GET("admin/schoolcalendar")
    Call<GetSchoolCalendarListResponse> getSchoolCalendarList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @POST("student/child/tags/update")
    Call<MBaseResponse> updateChildTags(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/parent/tags/update")
    Call<MBaseResponse> updateParentTags(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/parent/note/update")
    Call<MBaseResponse> updateParentNote(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * Adding a parent returns PickupInfoResponse, the same type that getParentDetail and
     * getParentDetailV2 return.
     */
    @POST("student/family/parentv2/create")
    Call<PickupInfoResponse> addParentDetail(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * Deletes here are POSTs to a void path. This one and deleteFamilyNote take a String-only
     * body, while deleteChild takes an Object body map.
     */
    @POST("student/family/parent/void")
    Call<MBaseResponse> deleteParent(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    @POST("student/family/parentv2/update")
    Call<MBaseResponse> updateParentDetail(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * The id replaces {FamilyId} and is percent-encoded because encoded is not set, so an id
     * containing a slash stays inside a single path segment.
     */
    @GET("student/family/parentlist/{FamilyId}")
    Call<GetFamilyParentListResponse> getParentList(@Path("FamilyId") String familyId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @GET("student/child/{ChildId}")
    Call<GetChildDetailResponse> getChildDetail(@Path("ChildId") String childId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * getChildDetail2 has no path parameter, unlike getChildDetail, so any id must travel in the
     * query map.
     */
    @GET("mctstuv2/child/detailsnew")
    Call<GetChildDetailsNewResponse> getChildDetail2(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @GET("student/family/parent/{ParentId}")
    Call<PickupInfoResponse> getParentDetail(@Path("ParentId") String parentId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * Query values here are Objects, and Retrofit turns each one into a string with the
     * converter's string conversion, which falls back to toString.
     */
    @GET("mctstuv2/parent/detailsnew")
    Call<GetParentDetailNewResponse> getParentDetail2(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    @GET("student/family/parentv2/{ParentId}")
    Call<PickupInfoResponse> getParentDetailV2(@Path("ParentId") String parentId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * With Object values, callers can pass numbers without formatting them first; each value is
     * still sent as text.
     */
    @GET("student/family/getptlog")
    Call<EntityLogListResponse> getFamilyLogList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    @GET("student/child/immunization")
    Call<ChildImmunizationResponse> getChildImmunizationOrPhysician(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @POST("student/child/immunization/update")
    Call<MBaseResponse> updateChildImmunizationOrPhysician(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * updateCare and createCareForChild return ChildCareResponse, while createOrUpdateCare returns
     * only a StringResponse.
     */
    @POST("student/child/care/update")
    Call<ChildCareResponse> updateCare(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/child/note/update")
    Call<MBaseResponse> updateChildNote(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    /**
     * getFamilyAllInfo, getFamilyInfo and getFamilyInfo2 return three different response types.
     * The first two take the family id in the path; the third takes its values in an Object query
     * map on the querybychildid path.
     */
    @GET("student/family/{FamilyId}")
    Call<GetBasicFamilyResponse> getFamilyAllInfo(@Path("FamilyId") String familyId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    @GET("mctstuv2/family/simpleinfo/querybychildid")
    Call<GetFamilyInfoNewResponse> getFamilyInfo2(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    /**
     * Unlike its neighbours, this method takes the header map before the path id and has no query
     * map, so it can send no extra query parameters.
     */
    @GET("student/family/basic/{FamilyId}")
    Call<GetFamilyInfoResponse> getFamilyInfo(@HeaderMap HashMap<String, String> headers, @Path("FamilyId") String familyId);

    @POST("student/family/update")
    Call<MBaseResponse> updateFamilyInfo(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    /**
     * getFamilyNoteList, addFamilyNote, updateFamilyNote and deleteFamilyNote work on
     * student/family/note, and only add has a response type of its own, AddFamilyNoteResponse.
     */
    @GET("student/family/note/getlist")
    Call<GetFamilyNoteListResponse> getFamilyNoteList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    @POST("student/family/note/add")
    Call<AddFamilyNoteResponse> addFamilyNote(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/family/note/update")
    Call<MBaseResponse> updateFamilyNote(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/family/note/void")
    Call<MBaseResponse> deleteFamilyNote(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    @GET("student/child/getrelationship")
    Call<GetRelationshipResponse> getRelationship(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @GET("student/family/{FamilyId}/childlist")
    Call<GetFamilyChildListResponse> getFamilyChildList(@Path("FamilyId") String familyId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    @GET("student/tag/customeralltag")
    Call<GetCustomerTagByTypResponse> getCustomerTagByType(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * The id fills {CareId} between care/ and /detail and is percent-encoded. A null id throws
     * before anything is sent.
     */
    @GET("student/care/{CareId}/detail")
    Call<GetScheduleDetailResponse> getScheduleDetail(@Path("CareId") String careId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * 模板列表
     */
    @GET("admin/customer/template/list")
    Call<GetTemplateListResponse> getCareTemplateList(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> query);

    /**
     * This is a GET with a query map, even though the path ends in create, and the response is
     * parsed as GetCareTemplateByIdResponse.
     */
    @GET("admin/customer/caretemplate/create")
    Call<GetCareTemplateByIdResponse> getCareTemplateDetail(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * getProgramList posts a String-only body map.
     */
    @POST("admin/customer/programlist")
    Call<ProgramListResponse> getProgramList(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> request);

    /**
     * The mctstuv2 newcreateorupdate methods for care, family and parent share the StringResponse
     * type, and each takes an Object body map.
     */
    @POST("mctstuv2/care/newcreateorupdate")
    Call<StringResponse> createOrUpdateCare(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @POST("mctstuv2/family/newcreateorupdate")
    Call<StringResponse> createOrUpdateFamily(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @POST("mctstuv2/parent/newcreateorupdate")
    Call<StringResponse> createOrUpdateParent(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * inviteProviderParentRequest and unLinkParentUserRequest use json/reply paths under signin
     * and admin, but they still resolve against the same base URL and carry the caller's header
     * map.
     */
    @POST("signin/json/reply/InviteProviderParentRequest")
    Call<MBaseResponse> inviteProviderParentRequest(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @POST("admin/json/reply/UnLinkParentUserRequest")
    Call<MBaseResponse> unLinkParentUserRequest(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    @GET("mctstuv2/care/detailsnew")
    Call<GetCareDetailResponse> getCareDetail(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * getCareForChild and getChildSchedule both put the ChildId in the path but return different
     * list types: GetChildCareListv2Response and GetChildCareListResponse.
     */
    @GET("mctstuv2/child/carev2/{ChildId}")
    Call<GetChildCareListv2Response> getCareForChild(@Path("ChildId") String childId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    @POST("student/child/care/create")
    Call<ChildCareResponse> createCareForChild(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @GET("student/child/care/{ChildId}")
    Call<GetChildCareListResponse> getChildSchedule(@Path("ChildId") String childId, @HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, Object> param);

    /**
     * checkOverlap posts String values only and returns CheckOverlapResponse.
     */
    @POST("student/child/care/checkoverlap")
    Call<CheckOverlapResponse> checkOverlap(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    /**
     * checkChild is a GET on checkbyname_v2. Its query values are URL-encoded by Retrofit, so
     * spaces and accents need no escaping by the caller.
     */
    @GET("student/child/checkbyname_v2")
    Call<SearchChildByNameV2Response> checkChild(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * updateChild returns GetChildDetailResponse, the same type as getChildDetail.
     */
    @POST("student/child/update")
    Call<GetChildDetailResponse> updateChild(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @GET("admin/childstatus/list")
    Call<GetChildStatusResponse> getChildStatus(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> param);

    /**
     * deleteChild takes an Object body map, unlike the String-only bodies of the other void calls.
     */
    @POST("student/child/void")
    Call<MBaseResponse> deleteChild(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> param);

    @POST("student/family/parent/pin/send")
    Call<MBaseResponse> sendPinCode(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> param);

    /**
     * addCard posts to createstripecustomer and returns CreateStripeCustomerRequestResponse. The
     * billing methods name their header map header, and Retrofit applies it the same way as
     * elsewhere.
     */
    @POST("finance/billing/stripe/createstripecustomer")
    Call<CreateStripeCustomerRequestResponse> addCard(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> param);

    @POST("billing/billing/stripe/getstripecustomerbankaccount")
    Call<MBaseResponse> deleteBankAccount(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> param);

    /**
     * deleteCard and getStripeCustomerCardRequest share the finance/billing/stripe prefix and take
     * String-only bodies.
     */
    @POST("finance/billing/stripe/deletestripecustomercard")
    Call<MBaseResponse> deleteCard(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> param);

    @POST("finance/billing/stripe/getstripecustomercard")
    Call<GetStripeCustomerCardRequestResponse> getStripeCustomerCardRequest(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> param);

    /**
     * getCustomerStripeAccountInfo takes String query values, while getParentStripeAccountInfo
     * below takes Object values converted with toString.
     */
    @GET("billing/customer/getcustomerstripe")
    Call<GetCustomerStripeResponse> getCustomerStripeAccountInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> param);

    @GET("billing/account/getparentstripeaccount")
    Call<GetParentStripeAccountResponse> getParentStripeAccountInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> param);

    /**
     * updateParentStripeAccountInfo writes to the same billing/account area that
     * getParentStripeAccountInfo reads, using an Object body map.
     */
    @POST("billing/account/updateparentstripeaccount")
    Call<UpdateParentStripeAccountInfoResponse> updateParentStripeAccountInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> param);
}
