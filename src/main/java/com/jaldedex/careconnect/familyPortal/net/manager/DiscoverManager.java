/*
 * Wraps two asynchronous gateway lookups behind one shared instance: a paged discover list by zip
 * code and a single organization's detail by id. Each call creates a Retrofit service with
 * RetrofitGatewayUtils, sends HostSetting's gateway header and enqueues the request, so callbacks
 * run later rather than before the method returns. Results are routed to one of two
 * ResponseCallback objects. The failure callback gets a code and message in any of three cases: a
 * server-reported failure, a non-2xx HTTP status, or a transport failure.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.familyPortal.net.response.DiscoverListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.OrganizationResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IDiscoverService;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverManager {
    /**
     * Created once at class load; getManager always returns it, and the class keeps no other
     * state.
     */
    private static DiscoverManager manager = new DiscoverManager();

    public static DiscoverManager getManager() {
        return manager;
    }

    public void getDiscoverList(String zipCode, int pageIndex, int pageSize, ResponseCallback successCallback, ResponseCallback failureCallback) {
        // Untyped map of the three fields, handed to HostSetting.bodyObject to form the request
        // body.
        HashMap map = new HashMap();
        map.put("ZipCode", zipCode);
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        RetrofitGatewayUtils.create(IDiscoverService.class)
                .getDiscoverList(HostSetting.gatewayHeader(), HostSetting.bodyObject(map))
                .enqueue(new Callback<DiscoverListResponse>() {
                    @Override
                    public void onResponse(Call<DiscoverListResponse> call, Response<DiscoverListResponse> response) {
                        if (response.isSuccessful()) {
                            DiscoverListResponse response1 = response.body();
                            // A 2xx reply can still carry IsSuccess false, so the body flag
                            // decides the outcome; on success the whole DiscoverListResponse is
                            // passed on.
                            if (response1.IsSuccess) {
                                successCallback.onResponse(response1.ErrCode, response1);
                            } else {
                                failureCallback.onResponse(response1.ErrCode, response1.ErrMsg);
                            }
                        } else {
                            // Non-2xx status: the number becomes the code string, e.g. 404 gives
                            // "404", with the HTTP message.
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<DiscoverListResponse> call, Throwable throwable) {
                        // Network or conversion errors skip onResponse and report the fixed code
                        // "-1" with the throwable's message.
                        failureCallback.onResponse("-1", throwable.getMessage());
                    }
                });
    }

    /**
     * The organization id is passed straight to the service method instead of going into a body
     * map.
     */
    public void getDiscoverOrgDetail(String orgId, ResponseCallback successCallback, ResponseCallback failureCallback) {
        RetrofitGatewayUtils.create(IDiscoverService.class)
                .getDiscoverOrgDetail(HostSetting.gatewayHeader(), orgId)
                .enqueue(new Callback<OrganizationResponse>() {
                    @Override
                    public void onResponse(Call<OrganizationResponse> call, Response<OrganizationResponse> response) {
                        if (response.isSuccessful()) {
                            OrganizationResponse response1 = response.body();
                            // IsSuccess with null Data still counts as a failure, so the success
                            // callback runs only when Data exists and receives just its profile.
                            if (response1.IsSuccess && response1.Data != null) {
                                successCallback.onResponse(response1.ErrCode, response1.Data.profile);
                            } else {
                                failureCallback.onResponse(response1.ErrCode, response1.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<OrganizationResponse> call, Throwable throwable) {
                        failureCallback.onResponse("-1", throwable.getMessage());
                    }
                });
    }
}
