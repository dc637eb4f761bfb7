package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.net.response.CheckScanTextResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetConnectionListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetMyChildrenResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetORCreatedTalkJsUserModelResponse;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The parent's own account on the family portal: children, connections, invitation codes, kiosk
 * QR codes and the TalkJS user. Each POST sends its map as a JSON body.
 */
public interface IUserService {

    @POST("familyportal/user/mychildren")
    Call<GetMyChildrenResponse> getMyChildren(@HeaderMap HashMap<String, String> header, @Body Map<String, Object> body);

    @POST("familyportal/user/connectionlist")
    Call<GetConnectionListResponse> getConnectionList(@HeaderMap HashMap<String, String> header, @Body Map<String, Object> body);

    @POST("familyportal/user/scantext/check")
    Call<CheckScanTextResponse> checkScanText(@HeaderMap HashMap<String, String> header, @Body Map<String, Object> body);

    @POST("familyportal/user/child/showhide")
    Call<MBaseResponse> showHideChild(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/user/connection/showhide")
    Call<MBaseResponse> showHideConnection(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/user/talkjsuser")
    Call<GetORCreatedTalkJsUserModelResponse> getTalkjsUser(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/user/invitationcode/check")
    Call<Object> checkInvitationCodeRequest(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/user/linkparent")
    Call<Object> linkParent(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
}
