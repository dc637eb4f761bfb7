/*
 * Sends the family-side attendance requests for a child: paged attendance dates, the logs for a
 * chosen set of dates, the allowed ProviderType list, and a parent's attendance submission for
 * several children. Each method fills a HashMap body, sends it with the gateway header through a
 * Retrofit service from RetrofitGatewayUtils, and enqueues the call, so results arrive through
 * callbacks after the method returns. The success callback runs only for a 2xx reply whose body
 * has IsSuccess true. Otherwise the failure callback gets ErrCode and ErrMsg, the HTTP status as a
 * string, or "-1" on transport failure. What success delivers differs by method: the whole
 * response, its Data, a list, or an empty string.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.familyPortal.model.ChildSignStatusInfoV2;
import com.jaldedex.careconnect.familyPortal.model.ProviderType;
import com.jaldedex.careconnect.familyPortal.model.SignInfo;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetChildAttendanceDateByCustomerResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetChildAttendanceWithMomentRes;
import com.jaldedex.careconnect.familyPortal.net.service.IFamilyAttendanceService;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyAttendanceManager {
    /**
     * Eager singleton shared by all callers; the class holds no other state.
     */
    private static FamilyAttendanceManager manager = new FamilyAttendanceManager();

    public static FamilyAttendanceManager getManager() {
        return manager;
    }

    /**
     * Date range and module go at the top level of the body, while paging sits in a nested Pager
     * map.
     */
    public void getChildAttendanceDate(String childId, String beginDate, String endDate, int pageIndex, int module, ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap<String, Object> map = new HashMap();
        map.put("ChildId", childId);
        map.put("BeginDate", beginDate);
        map.put("EndDate", endDate);
        map.put("Module", module);
        // Page size is fixed at 10; for pageIndex 3 the body carries Pager {currentPage: 3,
        // pageSize: 10}, so callers choose only which page.
        HashMap pager = new HashMap();
        pager.put("currentPage", pageIndex);
        pager.put("pageSize", 10);
        map.put("Pager", pager);
        RetrofitGatewayUtils.create(IFamilyAttendanceService.class).getChildAttendanceDate(HostSetting.gatewayHeader(), HostSetting.bodyObject(map)).enqueue(new Callback<GetChildAttendanceDateByCustomerResponse>() {
            public void onResponse(Call<GetChildAttendanceDateByCustomerResponse> call, Response<GetChildAttendanceDateByCustomerResponse> response) {
                if (response.isSuccessful()) {
                    GetChildAttendanceDateByCustomerResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        // The whole response is passed on, not just its data.
                        successCallback.onResponse(response1.getErrCode(), response1);
                    } else {
                        failureCallback.onResponse(response1.getErrCode(), response1.ErrMsg);
                    }
                } else {
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<GetChildAttendanceDateByCustomerResponse> call, Throwable throwable) {
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }

    /**
     * All requested dates go in one AttendanceDateList field, so one call covers several days;
     * minutesOffset is an Integer, so a null reaches the map unchanged.
     */
    public void getChildLogs(String childId, ArrayList<String> attendanceDates, int module, Integer minutesOffset, ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap<String, Object> map = new HashMap();
        map.put("ChildId", childId);
        map.put("MinutesOffset", minutesOffset);
        map.put("Module", module);
        map.put("AttendanceDateList", attendanceDates);
        RetrofitGatewayUtils.create(IFamilyAttendanceService.class).getChildLog(HostSetting.gatewayHeader(), HostSetting.bodyObject(map)).enqueue(new Callback<GetChildAttendanceWithMomentRes>() {
            public void onResponse(Call<GetChildAttendanceWithMomentRes> call, Response<GetChildAttendanceWithMomentRes> response) {
                if (response.isSuccessful()) {
                    GetChildAttendanceWithMomentRes res = response.body();
                    if (res.IsSuccess) {
                        // Unlike getChildAttendanceDate, only Data is handed on.
                        successCallback.onResponse(res.getErrCode(), res.Data);
                    } else {
                        failureCallback.onResponse(res.getErrCode(), res.ErrMsg);
                    }
                } else {
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<GetChildAttendanceWithMomentRes> call, Throwable throwable) {
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }

    /**
     * Looks up the allowed sites for one child; the body holds only ChildId.
     */
    public void getAllowedSite(String childId, ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap<String, Object> map = new HashMap();
        map.put("ChildId", childId);
        RetrofitGatewayUtils.create(IFamilyAttendanceService.class).getAllowedSite(HostSetting.gatewayHeader(), HostSetting.bodyObject(map)).enqueue(new Callback<MyBaseResponse<ArrayList<ProviderType>>>() {
            public void onResponse(Call<MyBaseResponse<ArrayList<ProviderType>>> call, Response<MyBaseResponse<ArrayList<ProviderType>>> response) {
                if (response.isSuccessful()) {
                    // The raw MyBaseResponse loses the generic type, so getData returns Object and
                    // is cast to Serializable; the declared payload is ArrayList<ProviderType>,
                    // which implements Serializable.
                    MyBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        successCallback.onResponse(response1.getErrCode(), (Serializable) response1.getData());
                    } else {
                        failureCallback.onResponse(response1.getErrCode(), response1.ErrMsg);
                    }
                } else {
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<MyBaseResponse<ArrayList<ProviderType>>> call, Throwable throwable) {
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }

    /**
     * info must be non-null, because generateDictionary is called on it while the body is built,
     * before any request is sent; childList goes in as the list itself.
     */
    public void parentSubmitAttendance(SignInfo info, ArrayList<ChildSignStatusInfoV2> childList, String siteId, ResponseCallback successCallback, ResponseCallback failureCallback) {
        HashMap<String, Object> map = new HashMap();
        map.put("SignInfo", info.generateDictionary());
        map.put("ChildList", childList);
        // A single SiteId is sent for the whole child list.
        map.put("SiteId", siteId);
        RetrofitGatewayUtils.create(IFamilyAttendanceService.class).parentSubmitAttendance(HostSetting.gatewayHeader(), HostSetting.bodyObject(map)).enqueue(new Callback<MBaseResponse>() {
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        // Success carries no payload, so the callback receives an empty string.
                        successCallback.onResponse(response1.getErrCode(), "");
                    } else {
                        failureCallback.onResponse(response1.getErrCode(), response1.ErrMsg);
                    }
                } else {
                    // HTTP errors report the status as a string, e.g. 401 gives "401", plus the
                    // HTTP message.
                    failureCallback.onResponse(String.valueOf(response.code()), response.message());
                }

            }

            public void onFailure(Call<MBaseResponse> call, Throwable throwable) {
                // Transport failures, as in the other methods, report "-1" and the throwable's
                // message.
                failureCallback.onResponse("-1", throwable.getMessage());
            }
        });
    }
}
