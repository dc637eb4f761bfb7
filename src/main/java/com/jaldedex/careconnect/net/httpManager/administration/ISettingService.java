/*
 * Retrofit declarations for administration settings: attendance types with their ordering and name
 * checks, per-site QR code settings, site summary and program setup, customer programs, absence
 * types, and a setting lookup by key. Every method takes the request headers as a map and only
 * builds a Call, which runs once it is executed or enqueued. GET methods send their map as query
 * parameters and POST methods send it as a body serialized by the configured converter.
 * Path-templated URLs take the id as a separate String. Response types differ per endpoint, so
 * each result must be parsed with the type declared here.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AbsenceTypeDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AbsenttypeTypeListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AttendanceTypeDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CheckAbsenceTypeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CreateProgramResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.DynamicTimeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetAttendanceTypeListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetCustomerProgramListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetProgramDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetSiteSummaryResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SaveDictionaryOrderResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SetupInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteSettingResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateDictValueResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateDisplayNameResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ISettingService {

    /**
     * Deletion takes its identifiers in a POST body rather than in the path that
     * getAttendanceTypeDetail uses.
     */
    @POST("admin/attendancetype/deleteattendancetype")
    Call<MBaseResponse> deleteAttendanceType(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @GET("admin/attendancetype/list")
    Call<GetAttendanceTypeListResponse> getAttendanceTypeList(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * The id fills the {DictionaryID} path segment, which Retrofit URL-encodes, and the map adds
     * query parameters. Here the header map comes first, unlike in the QR code calls below.
     */
    @GET("admin/attendancetype/{DictionaryID}")
    Call<AttendanceTypeDetailResponse> getAttendanceTypeDetail(@HeaderMap HashMap<String, String> header, @Path("DictionaryID") String id, @QueryMap HashMap<String, String> body);

    @POST("admin/attendancetype/updateattendancetype")
    Call<MBaseResponse> updateAttendanceType(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * This has the same URL, verb and response type as getQrcodeSettingBySite, so both names issue
     * an identical request. In both, the path id is the first parameter.
     */
    @GET("admin/qrcode/v2/vaildid/getbysiteid/{siteId}")
    Call<SiteSettingResponse> getQrcodeBySite(@Path("siteId") String id, @HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    @GET("admin/qrcode/v2/vaildid/getbysiteid/{siteId}")
    Call<SiteSettingResponse> getQrcodeSettingBySite(@Path("siteId") String id, @HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, String> body);

    /**
     * Deletion and update take the site in the POST body, unlike the two GET calls above, which
     * put the site id in the path.
     */
    @POST("admin/qrcode/v2/vaildid/deletebysiteid")
    Call<MBaseResponse> deleteQrcodeBySite(@HeaderMap HashMap<String, String> header, @Body HashMap<String, String> body);

    @POST("admin/qrcode/v2/vaildid/updatesitesettings")
    Call<MBaseResponse> updateQrcodeSettingBySite(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    /**
     * In query maps with Object values, Retrofit turns each value into a string with its string
     * converter, which defaults to toString(). Numbers and booleans therefore arrive as their text
     * form.
     */
    @GET("admin/home/site/summary")
    Call<GetSiteSummaryResponse> getSiteSummary(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> body);

    @GET("admin/home/prgramsetup")
    Call<SetupInfoResponse> getSetupInfo(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> body);

    /**
     * Setup changes are posted to the read sub-path of the setup URL, not to the GET path above.
     */
    @POST("admin/home/prgramsetup/read")
    Call<MBaseResponse> updateSetupInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("admin/qrcode/v2/vaildid/getdynamiccodeduration")
    Call<DynamicTimeResponse> getDynamicTime(@HeaderMap HashMap<String, String> header, @QueryMap HashMap<String, Object> queryMap);

    /**
     * Among the program endpoints, list and detail are GET queries and create returns a
     * CreateProgramResponse. Update, name validation, activation and voiding all return a
     * BoolResponse.
     */
    @GET("admin/customer/programlist")
    Call<GetCustomerProgramListResponse> getProgramList(@HeaderMap HashMap<String, String> heders, @QueryMap HashMap<String, Object> body);

    @POST("admin/customer/program/create")
    Call<CreateProgramResponse> createProgram(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);

    @POST("admin/customer/program/update")
    Call<BoolResponse> updateProgram(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);

    @POST("admin/customer/program/validatename")
    Call<BoolResponse> validateProgram(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    @POST("admin/customer/program/active")
    Call<BoolResponse> activateProgram(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    @POST("admin/customer/program/void")
    Call<BoolResponse> voidProgram(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    @GET("admin/customer/program/getbyid")
    Call<GetProgramDetailResponse> getProgramDetail(@HeaderMap HashMap<String, String> heders, @QueryMap HashMap<String, String> body);

    /**
     * Among the absence type endpoints, add and update both return the detail type, and delete
     * returns the list type rather than a base response. The duplicate check takes an
     * Object-valued body.
     */
    @GET("admin/absenttype/list")
    Call<AbsenttypeTypeListResponse> getAbsenceTypeList(@HeaderMap HashMap<String, String> heders, @QueryMap HashMap<String, String> body);

    @POST("admin/absenttype/add")
    Call<AbsenceTypeDetailResponse> addAbsenceType(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);
    @POST("admin/absenttype/update")
    Call<AbsenceTypeDetailResponse> updateAbsenceType(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);

    @POST("admin/absenttype/delete")
    Call<AbsenttypeTypeListResponse> deleteAbsenceType(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    @POST("admin/absenttype/dupliactecheck")
    Call<CheckAbsenceTypeResponse> checkbsenceType(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);

    /**
     * Attendance type order is saved apart from updateAttendanceType, through its own endpoint and
     * response type.
     */
    @POST("admin/attendancetype/savedictionaryodrder")
    Call<SaveDictionaryOrderResponse> saveAttendanceTypeOrder(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, Object> body);

    /**
     * Full name and display name are checked through two separate endpoints, each with its own
     * response type.
     */
    @POST("admin/attendancetype/validatedictvalue")
    Call<ValidateDictValueResponse> validateFullName(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    @POST("admin/attendancetype/validatedisplayname")
    Call<ValidateDisplayNameResponse> validateDisplayName(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);

    /**
     * Posts the body to the setting key endpoint and parses the reply as the subsidy package's
     * StringResponse.
     */
    @POST("admin/customer/setting/key")
    Call<StringResponse> getSettingCheck(@HeaderMap HashMap<String, String> heders, @Body HashMap<String, String> body);
}
