/*
 * Sends the family portal's user and connection requests: listing the current user's children and
 * connections, checking scanned text, showing or hiding a child or connection, and getting the
 * TalkJS user record. Each method builds a parameter map, mostly keyed on the cached user id,
 * creates an IUserService through RetrofitGatewayUtils and enqueues the call with
 * HostSetting.gatewayHeader(), returning before the reply arrives. Server-reported failures go to
 * the error callback and are also logged through TrackManager.trackAPIError under a tag. HTTP
 * errors and transport failures go only to the callback, and transport failures use code "-1".
 * None of these handlers refreshes the token on a 401.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import androidx.annotation.NonNull;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.familyPortal.net.response.CheckScanTextResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetConnectionListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetMyChildrenResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetORCreatedTalkJsUserModelResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IUserService;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ResponseCallback;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides the eagerly built singleton that getManager returns, the class holds no state.
 */
public class FamilyUserManager {
    private static FamilyUserManager manager = new FamilyUserManager();

    public static FamilyUserManager getManager() {
        return manager;
    }


    /**
     * Lists the current user's children, sending isIgnored as "IncludeParentIgnore"; on success
     * sucessCallback receives resp.getData() rather than the envelope.
     */
    public void getMyChildren(boolean isIgnored, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("IncludeParentIgnore", isIgnored);

        Call<GetMyChildrenResponse> call = userService.getMyChildren(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<GetMyChildrenResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetMyChildrenResponse> call, @NonNull Response<GetMyChildrenResponse> response) {
                if (response.isSuccessful()) {
                    GetMyChildrenResponse resp = response.body();
                    // Success is read through getIsSuccess() here, whereas checkScanCode reads the
                    // IsSuccess field and the show/hide calls read the lowercase isSuccess field
                    // of a different MBaseResponse type.
                    if (resp.getIsSuccess()) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getData());
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                        // The error is logged after errorCallback runs, with the tag
                        // "getMyChildren" and the raw params map captured from the enclosing call.
                        TrackManager.trackAPIError(String.valueOf(resp.getErrCode()), resp.getErrMsg(), "getMyChildren", params);

                    }

                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetMyChildrenResponse> call, @NonNull Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Same shape as getMyChildren, but it calls getConnectionList and logs errors under
     * "getMyConnections".
     */
    public void getMyConnections(boolean isIgnored, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("IncludeParentIgnore", isIgnored);

        Call<GetConnectionListResponse> call = userService.getConnectionList(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<GetConnectionListResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetConnectionListResponse> call, @NonNull Response<GetConnectionListResponse> response) {
                if (response.isSuccessful()) {
                    GetConnectionListResponse resp = response.body();
                    if (resp.getIsSuccess()) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getData());
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                        TrackManager.trackAPIError(String.valueOf(resp.getErrCode()), resp.getErrMsg(), "getMyConnections", params);
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetConnectionListResponse> call, @NonNull Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Sends the scanned text with the cached user id under "UserId" (not "RequestUserId"); the
     * reply's data goes to sucessCallback, and server errors are logged under "checkScanCode".
     */
    public void checkScanCode(String scanText, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("UserId", CacheUtils.getUserId());
        params.put("ScanText", scanText);

        Call<CheckScanTextResponse> call = userService.checkScanText(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<CheckScanTextResponse>() {
            @Override
            public void onResponse(@NonNull Call<CheckScanTextResponse> call, @NonNull Response<CheckScanTextResponse> response) {
                if (response.isSuccessful()) {
                    CheckScanTextResponse resp = response.body();
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getData());
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());

                        TrackManager.trackAPIError(String.valueOf(resp.getErrCode()), resp.getErrMsg(), "checkScanCode", params);
                    }

                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());

                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckScanTextResponse> call, @NonNull Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Sets or clears the ignore flag on one child for the current user, with the body wrapped by
     * HostSetting.bodyObject.
     */
    public void showHideChild(final String childId, boolean setAsIgnore, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("ChildId", childId);
        params.put("SetAsIgnore", Boolean.valueOf(setAsIgnore));

        Call<MBaseResponse> call = userService.showHideChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<MBaseResponse> call, @NonNull Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse resp = response.body();
                    // This MBaseResponse is com.jaldedex.careconnect.net.MBaseResponse, not the
                    // familyPortal type used by FamilyDocumentManager, and its flag is the
                    // lowercase isSuccess field.
                    if (resp.isSuccess) {
                        // On success callers get Boolean true as the result and the server ErrCode
                        // as the code; no response data is passed on.
                        sucessCallback.onResponse(resp.ErrCode, Boolean.valueOf(true));
                    } else {
                        errorCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                        // Logged under the tag "updateSetupInfo_family", the same tag
                        // showHideConnection uses, with the wrapped body object rather than the
                        // raw map.
                        TrackManager.trackAPIError(resp.ErrCode, resp.ErrMsg, "updateSetupInfo_family", HostSetting.bodyObject(params));
                    }

                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MBaseResponse> call, @NonNull Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });
    }


    /**
     * Sets or clears the ignore flag on one connection, sent as the only entry of "KeyCodeList".
     */
    public void showHideConnection(String keyCode, boolean isFamily, boolean setAsIgnore, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        List<String> keyCodelist = new ArrayList<>();
        keyCodelist.add(keyCode);
        params.put("KeyCodeList", keyCodelist);
        params.put("SetAsIgnore", Boolean.valueOf(setAsIgnore));
        // isFamily chooses the function code: true sends "CCFamily" and false sends "CCCustomer".
        params.put("FunctionCode", isFamily ? "CCFamily" : "CCCustomer");

        Call<MBaseResponse> call = userService.showHideConnection(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<MBaseResponse> call, @NonNull Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse resp = response.body();
                    if (resp.isSuccess) {
                        sucessCallback.onResponse(resp.ErrCode, Boolean.valueOf(true));
                    } else {
                        errorCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                        TrackManager.trackAPIError(resp.ErrCode, resp.ErrMsg, "updateSetupInfo_family", HostSetting.bodyObject(params));

                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<MBaseResponse> call, @NonNull Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });
    }




    /**
     * Requests the TalkJS user with NeedTalkJSUserSignature set to true, and unlike the other
     * methods here it adds no user id to the body. It reports through NetworkCallback: onSuccess
     * receives the whole response, and onFailure receives a code and a message.
     */
    public void getTalkjsUser(final NetworkCallback callback) {

        IUserService userService = RetrofitGatewayUtils.create(IUserService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("NeedTalkJSUserSignature", true);
        Call<GetORCreatedTalkJsUserModelResponse> userModelCall = userService.getTalkjsUser(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        userModelCall.enqueue(new Callback<GetORCreatedTalkJsUserModelResponse>() {
            @Override
            public void onResponse(@NotNull Call<GetORCreatedTalkJsUserModelResponse> call, @NotNull Response<GetORCreatedTalkJsUserModelResponse> response) {
                if (response.isSuccessful()) {
                    GetORCreatedTalkJsUserModelResponse resp = response.body();
                    if (resp.IsSuccess) {
                        callback.onSuccess(resp);
                    } else {
                        callback.onFailure(resp.ErrCode, resp.ErrMsg);
                        // Logged under "getTalkjsUser_family" after callback.onFailure has run;
                        // non-2xx replies and transport failures are not logged.
                        TrackManager.trackAPIError(resp.ErrCode, resp.ErrMsg, "getTalkjsUser_family", HostSetting.bodyObject(params));

                    }

                } else {

                    callback.onFailure(String.valueOf(response.code()), response.message());

                }
            }

            @Override
            public void onFailure(@NotNull Call<GetORCreatedTalkJsUserModelResponse> call, @NotNull Throwable t) {
                callback.onFailure("-1", t.getMessage());
            }
        });
    }
}
