/*
 * Retrofit declarations for the user-account endpoints: tokens, sign-in, registration, profile,
 * password reset, permissions, geocoding, linked agencies, pictures and banners. Each method only
 * describes a request. Callers such as RegisterManager build it through a Retrofit factory and
 * enqueue it. Most methods take a header map, where each entry becomes a request header, and a
 * body or query map, which the converter serialises or appends to the URL. Each method names its
 * own response type, and these mostly extend MBaseResponse.
 */
package com.jaldedex.careconnect.net.httpManager.User;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.CheckVerificationCodeForForgetPasswordResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GeocodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetAccessCodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetAnyPictureResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetBannerResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetCustomerLinkedAgencyResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetUserPictureResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.PermissionResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.ResetPasswordResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.SendVerificationCodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.UserInfoResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.UserRegisterResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AppAuthTokenResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AuthTokenResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IUserDataService {


    //get token
    @POST("cc_auth")
    Call<AuthTokenResponse> getToken(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body);

    /**
     * Shares the cc_auth path with getToken and signIn, but sends the existing token in the
     * Authorization header rather than a header map. Its body values may be of any type.
     */
    @POST("cc_auth")
    Call<AppAuthTokenResponse> getAppToken(@Header("Authorization") String oldToken, @Body HashMap<String, Object> body);

    //sign in
    @POST("cc_auth")
    Call<AuthTokenResponse> signIn(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> body);

    //registered
    @POST("othsign/familyportal_v2/register/registerparent")
    Call<UserRegisterResponse> registerUser(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> body);
    //get user info
    @GET("admin/user/myprofile")
    Call<UserInfoResponse> getUserInfo(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> params);
    //change password
    @POST("admin/user/changepassword")
    Call<MBaseResponse> changePassword(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> body);

    /**
     * Query parameters come from the map, so an empty map sends the request with no query string.
     */
    @GET("signin/auth/user/permissions")
    Call<PermissionResponse> getPermission(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> params);

    /**
     * Returns a GeocodeResponse holding status and result list, used here for zip-code lookups.
     */
    @GET("google/map/geocode/json")
    Call<GeocodeResponse> getZipInfo(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> params);

    @GET("admin/customer/agency/linked/list")
    Call<GetCustomerLinkedAgencyResponse> getCustomerAgency(@HeaderMap HashMap<String, String> headers, @QueryMap HashMap<String, String> params);

    /**
     * Posts its map as the JSON body despite the parameter name params.
     */
    @POST("othsign/login/accesscode")
    Call<GetAccessCodeResponse> getAccessCode(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * Start-----------------------------------Before login
     * ----------------
     */

    @POST("send_code_anonymous")
    Call<SendVerificationCodeResponse> sendCode(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * The result code lands in CheckResult, which stays -1 unless the reply overwrites it.
     */
    @POST("check_code_anonymous")
    Call<CheckVerificationCodeForForgetPasswordResponse> checkCode(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * Reset outcome is read through ResetResult, whose initial value is -1.
     */
    @POST("respwd_anonymous")
    Call<ResetPasswordResponse> resetPwd(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * Replies with the same UserInfoResponse shape as getUserInfo, so the updated profile can be
     * read back from Data.
     */
    @POST("admin/user/myprofile/update")
    Call<UserInfoResponse> updateUserInfo(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * Both picture calls use POST with a string-only body and share GetUserPictureResponse.
     */
    @POST("admin/user/myprofile/Picture")
    Call<GetUserPictureResponse> getUserPicture(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> params);

    @POST("admin/user/myprofile/Picture/update")
    Call<GetUserPictureResponse> uploadUserPicture(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * in the base URL. The env argument fills the {env} segment.
     */
    @GET("/App/CCM/setting/openpage/{env}/config.json")
    Call<GetBannerResponse> getBanner(@Path("env") String env, @HeaderMap HashMap<String, String> headers);

    /**
     * Sign Up
     */
    @POST("admin/customer/createv2")
    Call<StringResponse> signUp(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, Object> params);

    /**
     * With encoded = false, Retrofit URL-encodes each query key and value before sending.
     */
    @GET("anypicture/pic/picture")
    Call<GetAnyPictureResponse> getAnyPicture(@HeaderMap HashMap<String, String> headers, @QueryMap(encoded = false) HashMap<String, String> params);
}
