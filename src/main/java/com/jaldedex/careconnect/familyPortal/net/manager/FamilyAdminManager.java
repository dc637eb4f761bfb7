/*
 * Reads and updates the family program-setup record on the gateway, both keyed by the fixed
 * category code CCMParentProgramSetup. Each call builds a map body, enqueues it through a Retrofit
 * service with the gateway header, and routes the outcome to the success or failure
 * ResponseCallback. Only failures the server reports through IsSuccess false are also sent to
 * TrackManager.trackAPIError, tagged with the method name and the request body; HTTP and transport
 * failures are not tracked.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.familyPortal.net.response.GetProgramSetupResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IFamilyAdminService;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyAdminManager {
    /**
     * Single shared instance returned by getManager; no per-call state is kept between requests.
     */
    private static FamilyAdminManager manager = new FamilyAdminManager();

    public static FamilyAdminManager getManager() {
        return manager;
    }

    public void getSetupInfo(ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap map = new HashMap();
        map.put("CategoryCode", "CCMParentProgramSetup");
        RetrofitGatewayUtils.create(IFamilyAdminService.class).getSetupInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(map)).enqueue(new Callback<GetProgramSetupResponse>() {
            public void onResponse(Call<GetProgramSetupResponse> call, Response<GetProgramSetupResponse> response) {
                if (response.isSuccessful()) {
                    GetProgramSetupResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        // Only the payload from getData is passed on, not the whole response.
                        successCallback.onResponse(response1.ErrCode, response1.getData());
                    } else {
                        failureCallback.onResponse(response1.ErrCode, response1.ErrMsg);
                        // bodyObject is called again on the same map so the tracked error records
                        // the body that was sent.
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getSetupInfo_family", HostSetting.bodyObject(map));
                    }
                } else {
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<GetProgramSetupResponse> call, Throwable throwable) {
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }

    /**
     * IsRead is always sent as true, and the type string goes in unchanged, so this method has no
     * way to send a false flag.
     */
    public void updateSetupInfo(String type, ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap body = new HashMap();
        body.put("Type", type);
        body.put("CategoryCode", "CCMParentProgramSetup");
        body.put("IsRead", true);
        RetrofitGatewayUtils.create(IFamilyAdminService.class).updateSetupInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<MBaseResponse>() {
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        // No payload comes back on success; the callback gets the literal true.
                        successCallback.onResponse(response1.ErrCode, true);
                    } else {
                        failureCallback.onResponse(response1.ErrCode, response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "updateSetupInfo_family", HostSetting.bodyObject(body));
                    }
                } else {
                    // HTTP status is turned into the code string, e.g. 500 gives "500", and is not
                    // tracked.
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<MBaseResponse> call, Throwable throwable) {
                // Transport failures use the fixed code "-1" with the throwable's message.
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }
}
