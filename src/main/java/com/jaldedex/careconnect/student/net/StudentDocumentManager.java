/*
 * Builds request bodies for three document queries, sends them asynchronously through the gateway
 * Retrofit client and routes each outcome to one of two callbacks. A result counts as success only
 * when the HTTP call succeeds and the body's IsSuccess flag is true. Business errors pass ErrCode
 * and ErrMsg. HTTP errors pass the status code and message. Transport failures pass "-1" with the
 * exception message.
 */
package com.jaldedex.careconnect.student.net;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.both.net.DocumentSubmitDetailResp;
import com.jaldedex.careconnect.both.net.DocumentSubmitResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentDocumentManager {

    /**
     * A single shared instance is created eagerly when the class loads; the class holds no other
     * state, so every caller shares it.
     */
    private static StudentDocumentManager manager = new StudentDocumentManager();

    public static StudentDocumentManager getManager() {
        return manager;
    }

    /** 获取所有的文档列表 */
    public void getStudentDocuments(String siteId, String customerId, String keyWord, String statusFilter, int currentPage, int pageSize, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        // RequestUserId and CustomerId come from the cached login. The customer and site arguments
        // are each wrapped in a one-element collection because the body sends them as lists.
        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put("RequestUserId", CacheUtils.getUserId());
        String[] customerIds = new String[1];
        customerIds[0] = customerId;
        body.put("RequestCustomerIds", customerIds);
        body.put("CustomerId", CacheUtils.getCustomerId());
        List<String> siteIds = new ArrayList<String>();
        siteIds.add(siteId);
        body.put("SiteIds", siteIds);
        body.put("KeyWord", keyWord);
        body.put("StatusFilter", statusFilter);
        // Paging goes in a nested map under Pager; for example, page 2 with 20 rows is sent as
        // PageSize 20 and CurrentPage 2.
        HashMap<String, Integer> page = new HashMap<>();
        page.put("PageSize", pageSize);
        page.put("CurrentPage", currentPage);
        body.put("Pager", page);
        // The body passes through HostSetting.bodyObject before sending, and the call is enqueued,
        // so this method returns at once with no result.
        RetrofitGatewayUtils.create(IDocumentService.class).getStudentDocuments(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<DocumentAllResp>() {
            @Override
            public void onResponse(Call<DocumentAllResp> call, Response<DocumentAllResp> response) {
                if (response.isSuccessful()) {
                    DocumentAllResp resp = response.body();
                    // On success the whole response object is handed to the callback, not just its
                    // data.
                    if (resp.IsSuccess) {
                        successCallback.onResponse(resp.ErrCode, resp);
                    } else {
                        failCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    // HTTP-level errors report the numeric status as a string; for example, 404
                    // becomes "404".
                    failCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<DocumentAllResp> call, Throwable t) {
                // Transport failures, such as no network, use the fixed code "-1" so callers can
                // tell them apart from server codes.
                failCallback.onResponse("-1", t.getMessage());
            }
        });
    }

    /** 获取需要上传的文件列表 */
    public void getStudentUploadDocuments(String siteId, String customerId, String keyWord, int currentPage, int pageSize, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        // This body is the same as the full-list body but has no StatusFilter.
        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put("RequestUserId", CacheUtils.getUserId());
        String[] customerIds = new String[1];
        customerIds[0] = customerId;
        body.put("RequestCustomerIds", customerIds);
        body.put("CustomerId", CacheUtils.getCustomerId());
        List<String> siteIds = new ArrayList<String>();
        siteIds.add(siteId);
        body.put("SiteIds", siteIds);
        body.put("KeyWord", keyWord);
        HashMap<String, Integer> page = new HashMap<>();
        page.put("PageSize", pageSize);
        page.put("CurrentPage", currentPage);
        // This endpoint takes the paging map under Pagination, not Pager, so the two body builders
        // cannot share one key.
        body.put("Pagination", page);
        RetrofitGatewayUtils.create(IDocumentService.class).getStudentUploadDocuments(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<DocumentSubmitResp>() {
            @Override
            public void onResponse(Call<DocumentSubmitResp> call, Response<DocumentSubmitResp> response) {
                if (response.isSuccessful()) {
                    DocumentSubmitResp resp = response.body();
                    if (resp.IsSuccess) {
                        successCallback.onResponse(resp.ErrCode, resp);
                    } else {
                        failCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    failCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<DocumentSubmitResp> call, Throwable t) {
                failCallback.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * 获取单个的提交文档详情
     * @param uploadId  参数说明：uploadId：文档id。
     */
    public void getUploadV3Detail(String uploadId, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        HashMap<String, Object> body = new HashMap<>();
        // The cached user id is sent twice, once as the requester and once as the subject.
        body.put("RequestUserId", CacheUtils.getUserId());
        body.put("UserId", CacheUtils.getUserId());
        body.put("UploadId", uploadId);
        RetrofitGatewayUtils.create(IDocumentService.class).getProviderUploadV3Detail(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<DocumentSubmitDetailResp>() {
            @Override
            public void onResponse(Call<DocumentSubmitDetailResp> call, Response<DocumentSubmitDetailResp> response) {
                if (response.isSuccessful()) {
                    DocumentSubmitDetailResp resp = response.body();
                    if (resp.IsSuccess) {
                        // Unlike the list calls, success here passes only resp.Data.
                        successCallback.onResponse(resp.ErrCode, resp.Data);
                    } else {
                        failCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    failCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<DocumentSubmitDetailResp> call, Throwable t) {
                failCallback.onResponse("-1", t.getMessage());
            }
        });
    }


}
