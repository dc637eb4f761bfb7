/*
 * Wraps the family portal's document gateway calls: reading and downloading documents, viewing
 * stored files, fetching template data, generating documents, marking documents as read, and
 * listing or opening uploaded files. Each public method builds its own request map, creates an
 * IDocumentService through RetrofitGatewayUtils, attaches HostSetting.gatewayHeader() and enqueues
 * the call, so it returns at once and reports later through the callbacks. Most handlers follow
 * one pattern: HTTP success with IsSuccess true goes to the success callback with the payload,
 * while IsSuccess false or a non-2xx status goes to the error callback. Transport failures are
 * reported with the code "-1". The current user id is read from CacheUtils, and for generation the
 * customer is read from FamilyCacheUtils, each at the moment of the call.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.both.model.TemplateInfoModel;
import com.jaldedex.careconnect.both.net.DocumentSubmitDetailResp;
import com.jaldedex.careconnect.both.net.DocumentSubmitResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentAllResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentContentResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentDetailResp;
import com.jaldedex.careconnect.familyPortal.net.response.DocumentDownloadResp;
import com.jaldedex.careconnect.familyPortal.net.response.FormS3ViewResp;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.StringResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IDocumentService;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the singleton, the class holds no state, and each call builds its own parameter map
 * and anonymous callback.
 */
public class FamilyDocumentManager {
    /**
     * Created eagerly when the class loads, so getManager never returns null and needs no locking.
     */
    private static FamilyDocumentManager manager = new FamilyDocumentManager();

    public static FamilyDocumentManager getManager() {
        return manager;
    }


    /**
     * Requests download data for one document; the single id is sent as a one-element list under
     * "DocIds", and the reply's Data goes to sucessCallback unchanged.
     */
    public void downloadV3(String documentId, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        List list = new ArrayList();
        list.add(documentId);
        params.put("DocIds", list);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        // The map is wrapped with HostSetting.bodyObject here, whereas getDocumentV3Detail,
        // getFileFromS3View, getContentInfo, generateDocument and setDocumentReadV3 hand the raw
        // map to the service; keep each method's form when editing.
        Call<DocumentDownloadResp> call = service.downloadDocumentV3(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<DocumentDownloadResp>() {
            @Override
            public void onResponse(Call<DocumentDownloadResp> call, Response<DocumentDownloadResp> response) {
                // isSuccessful covers only HTTP 2xx, and the envelope's IsSuccess flag is checked
                // separately, so a 200 reply can still reach errorCallback with the server's own
                // error code and message.
                if (response.isSuccessful()) {
                    DocumentDownloadResp resp = response.body();
                    // String.valueOf turns whatever getErrCode returns into the String both
                    // callbacks take as their code.
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.Data);
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                    }

                } else {
                    // A non-2xx reply reports the HTTP status as text, for example "401" or "500",
                    // together with the status message.
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    // On 401 the app-wide refreshToken starts only after the error has been
                    // reported; the failed request is not retried here, so the caller has to send
                    // it again once a new token exists.
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentDownloadResp> call, Throwable t) {
                // Transport failures use the fixed code "-1", which lets callers tell them apart
                // from HTTP status codes and server error codes.
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }


    /**
     * Fetches one document's details by "DocId"; result handling, including the 401 token refresh,
     * matches downloadV3.
     */
    public void getDocumentV3Detail(String documentId, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("DocId", documentId);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentDetailResp> call = service.getDocumentV3Detail(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<DocumentDetailResp>() {
            @Override
            public void onResponse(Call<DocumentDetailResp> call, Response<DocumentDetailResp> response) {
                if (response.isSuccessful()) {
                    DocumentDetailResp resp = response.body();
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.Data);
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());

                    }

                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentDetailResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests view access to the stored file at filePath with an expiry, passing the reply's Data
     * to sucessCallback as is.
     */
    public void getFileFromS3View(String filePath, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("FilePath", filePath);
        // 60 * 24 = 1440 minutes, so the requested lifetime is one day.
        params.put("ExpireMinutes", 60 * 24);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<FormS3ViewResp> call = service.getFileFromS3View(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<FormS3ViewResp>() {
            @Override
            public void onResponse(Call<FormS3ViewResp> call, Response<FormS3ViewResp> response) {

                if (response.isSuccessful()) {
                    FormS3ViewResp resp = response.body();
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.Data);
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<FormS3ViewResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }


    /**
     * 获取模板/文档所需数据
     */
    public void getContentInfo(final TemplateInfoModel templateInfoModel, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        // UserId comes from CacheUtils at call time, while CustomerId here is always the string
        // "0"; generateDocument, by contrast, sends the cached customer's id. The template model
        // goes into the map as an object under "TemplateInfo".
        Map<String, Object> map = new HashMap<>();
        map.put("TemplateInfo", templateInfoModel);
        map.put("UserId", CacheUtils.getUserId());
        map.put("CustomerId", "0");
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentContentResp> call = service.getContentInfo(HostSetting.gatewayHeader(), map);
        call.enqueue(new Callback<DocumentContentResp>() {
            @Override
            public void onResponse(Call<DocumentContentResp> call, Response<DocumentContentResp> response) {
                if (response.isSuccessful()) {
                    DocumentContentResp resp = response.body();
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.Data);
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentContentResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }


    /**
     * 模板/文档生成
     */
    public void generateDocument(TemplateInfoModel templateInfoModel, Object data, String fileName, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        // The template goes under "Template", not "TemplateInfo" as in getContentInfo, and data is
        // sent as the caller passed it; MergeFileToPDF and Persistent are always true.
        Map<String, Object> params = new HashMap<>();
        params.put("Template", templateInfoModel);
        params.put("FileName", fileName);
        params.put("Data", data);
        params.put("MergeFileToPDF", true);
        // With no cached customer this sends the String "0"; otherwise it sends the Integer from
        // Integer.valueOf of the customer's id. The map value is therefore a String in one case
        // and an Integer in the other.
        params.put("CustomerId", FamilyCacheUtils.customer == null ? "0" : Integer.valueOf(FamilyCacheUtils.customer.getCustomerId()));
        params.put("Persistent", true);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<StringResponse> call = service.generateDocument(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()) {
                    StringResponse resp = response.body();
                    if (resp.IsSuccess) {
                        // Only getData() of the StringResponse is passed on, not the whole
                        // envelope.
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getData());
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }


    /**
     * 用户点击查看记录
     */
    public void setDocumentReadV3(String docId, final ResponseCallback sucessCallback) {
        // UserId and RequestUserId are both the cached current user, and CustomerId is fixed at
        // "0" as in getContentInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("DocId", docId);
        params.put("UserId", CacheUtils.getUserId());
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("CustomerId", "0");
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<MBaseResponse> call = service.setDocumentReadV3(HostSetting.gatewayHeader(), params);
        // No error path exists here: server-side failures, non-2xx statuses (a 401 included, with
        // no token refresh) and transport failures are all dropped silently.
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse resp = response.body();
                    if (resp.IsSuccess) {
                        // sucessCallback may be null and is checked; on success it receives the
                        // whole MBaseResponse rather than a Data field.
                        if (sucessCallback != null) {
                            sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Lists documents received by one user under customerId, filtered by keyWord and statusFilter
     * and paged. userId is sent as the only entry of "ReceiveEntityList", while RequestUserId
     * stays the cached current user.
     */
    public void getFamilyDocuments(String customerId,String userId, String keyWord, String statusFilter, int pageIndex, int pageSize, ResponseCallback successCallback, ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", customerId);
        List<String> receiveEntityList = new ArrayList<>();
        receiveEntityList.add(userId);
        params.put("ReceiveEntityList", receiveEntityList);
        params.put("KeyWord", keyWord);
        params.put("StatusFilter", statusFilter);
        // Paging goes in a nested map under "Pager"; pageIndex is sent unchanged as "CurrentPage",
        // with no offset applied here.
        Map<String, Object> pager = new HashMap<>();
        pager.put("PageSize", pageSize);
        pager.put("CurrentPage", pageIndex);
        params.put("Pager", pager);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentAllResp> call = service.getFamilyDocuments(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<DocumentAllResp>() {
            @Override
            public void onResponse(Call<DocumentAllResp> call, Response<DocumentAllResp> response) {
                if (response.isSuccessful()) {
                    DocumentAllResp resp = response.body();
                    if (resp.IsSuccess) {
                        // ErrCode and ErrMsg are read as fields and passed directly, without
                        // String.valueOf, and callers get the whole DocumentAllResp envelope
                        // instead of only its data.
                        successCallback.onResponse(resp.ErrCode, resp);
                    } else {
                        errorCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    // A 401 here only reports the error; neither this method nor
                    // getFamilyUploadDocs nor getUploadV3Detail calls refreshToken. Their
                    // onFailure handlers use getMessage rather than getLocalizedMessage.
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<DocumentAllResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });

    }


    /**
     * Lists files uploaded by userId, who is sent as the only entry of "UploadEntityIdList".
     * Compared with getFamilyDocuments, the pager map is keyed "Pagination" instead of "Pager",
     * UserId is also set to the cached user, and there is no status filter.
     */
    public void getFamilyUploadDocs(String customerId,String userId, String keyWord, int pageIndex, int pageSize, ResponseCallback successCallback, ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("UserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", customerId);
        List<String> uploadEntityIdList = new ArrayList<>();
        uploadEntityIdList.add(userId);
        params.put("UploadEntityIdList", uploadEntityIdList);
        params.put("KeyWord", keyWord);
        Map<String, Object> pager = new HashMap<>();
        pager.put("PageSize", pageSize);
        pager.put("CurrentPage", pageIndex);
        params.put("Pagination", pager);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentSubmitResp> call = service.getFamilyUploadDocs(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<DocumentSubmitResp>() {
            @Override
            public void onResponse(Call<DocumentSubmitResp> call, Response<DocumentSubmitResp> response) {
                if (response.isSuccessful()) {
                    DocumentSubmitResp resp = response.body();
                    if (resp.IsSuccess) {
                        // As with getFamilyDocuments, the whole DocumentSubmitResp is handed to
                        // successCallback.
                        successCallback.onResponse(resp.ErrCode, resp);
                    } else {
                        errorCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());

                }
            }

            @Override
            public void onFailure(Call<DocumentSubmitResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });

    }


    /**
     * Fetches one upload's details by "UploadId"; unlike the two list methods, success passes only
     * resp.Data.
     */
    public void getUploadV3Detail(String uploadId, ResponseCallback successCallback, ResponseCallback errorCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("UserId", CacheUtils.getUserId());
        params.put("UploadId", uploadId);

        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentSubmitDetailResp> call = service.getUploadV3Detail(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<DocumentSubmitDetailResp>() {
            @Override
            public void onResponse(Call<DocumentSubmitDetailResp> call, Response<DocumentSubmitDetailResp> response) {
                if (response.isSuccessful()) {
                    DocumentSubmitDetailResp resp = response.body();
                    if (resp.IsSuccess) {
                        successCallback.onResponse(resp.ErrCode, resp.Data);
                    } else {
                        errorCallback.onResponse(resp.ErrCode, resp.ErrMsg);
                    }
                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());

                }
            }

            @Override
            public void onFailure(Call<DocumentSubmitDetailResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getMessage());
            }
        });

    }


    /**
     * 下载上传文档
     */
    public void downloadUploadDocumentV3(String documentId, final ResponseCallback sucessCallback, final ResponseCallback errorCallback) {
        // Uses the same flow and DocumentDownloadResp type as downloadV3, so callers can treat the
        // Data the same way; the only difference is that the id goes in a one-element list under
        // "UploadIds".
        Map<String, Object> params = new HashMap<>();
        List list = new ArrayList();
        list.add(documentId);
        params.put("UploadIds", list);
        IDocumentService service = RetrofitGatewayUtils.create(IDocumentService.class);
        Call<DocumentDownloadResp> call = service.downloadUploadDocumentV3(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<DocumentDownloadResp>() {
            @Override
            public void onResponse(Call<DocumentDownloadResp> call, Response<DocumentDownloadResp> response) {
                if (response.isSuccessful()) {
                    DocumentDownloadResp resp = response.body();
                    if (resp.IsSuccess) {
                        sucessCallback.onResponse(String.valueOf(resp.getErrCode()), resp.Data);
                    } else {
                        errorCallback.onResponse(String.valueOf(resp.getErrCode()), resp.getErrMsg());
                    }

                } else {
                    errorCallback.onResponse(String.valueOf(response.code()), response.message());
                    // Like the other download and detail calls above, a 401 here also triggers the
                    // app-wide token refresh.
                    if (response.code() == 401) {
                        MApplication.getmApplication().refreshToken();
                    }
                }
            }

            @Override
            public void onFailure(Call<DocumentDownloadResp> call, Throwable t) {
                errorCallback.onResponse("-1", t.getLocalizedMessage());
            }
        });
    }
}
