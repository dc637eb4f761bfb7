/*
 * Each public method pairs one IDocumentsService endpoint with an anonymous DocumentCallback,
 * attaches HostSetting's gateway headers, and enqueues the call without waiting for it. The reply
 * path is the same for every method: DocumentCallback checks the transport result, then the
 * response's IsSuccess flag, and only then asks the subclass's data() what the success callback
 * should receive. The singleton keeps no per-request state, so these methods can be called in any
 * order and any number of times at once.
 */
package com.jaldedex.careconnect.both;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.both.net.DocumentTemplateDetailResp;
import com.jaldedex.careconnect.both.net.DocumentTemplateResp;
import com.jaldedex.careconnect.both.net.IDocumentsService;
import com.jaldedex.careconnect.both.net.request.ConvertFileToPDFRequest;
import com.jaldedex.careconnect.both.net.request.TemplateDetailsRequest;
import com.jaldedex.careconnect.both.net.request.UploadDocumentRequest;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlResponse;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;

import java.io.Serializable;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single shared instance for the document calls both sides share. Each call is enqueued, and its
 * result goes to exactly one of the two callbacks: success gets the response's data (the whole
 * response for the auto-populate fields), failure gets the server's ErrCode and ErrMsg, the HTTP
 * status, or "-1" with the exception message.
 */
public class DocumentsManager {

    /**
     * Created eagerly when the class loads, so getManager never returns null and every caller
     * shares this instance.
     */
    private static DocumentsManager manager = new DocumentsManager();

    public static DocumentsManager getManager() {
        return manager;
    }

    /**
     * A proxy is requested from RetrofitGatewayUtils on every call instead of being kept in a
     * field, so each request uses whatever that utility returns at that moment.
     */
    private IDocumentsService service() {
        return RetrofitGatewayUtils.create(IDocumentsService.class);
    }

    /** 获取上传文档的模板 */
    public void getUploadTemplate(String customerId, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        // The map's keys become the body's field names as written, so "CustomerId" must match the
        // server's spelling exactly.
        HashMap<String, Object> body = new HashMap<>();
        body.put("CustomerId", customerId);
        // Map bodies go through HostSetting.bodyObject before sending, while the typed request
        // objects below are passed as they are.
        service().getUploadTemplate(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new DocumentCallback<DocumentTemplateResp>(successCallback, failCallback) {
                    @Override
                    Serializable data(DocumentTemplateResp resp) {
                        return resp.Data;
                    }
                });
    }

    /**
     * The caller's request object is sent unchanged as the body; a successful reply hands
     * resp.Data to successCallback.
     */
    public void getTemplateDetailsByIdRequestV2(TemplateDetailsRequest request, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        service().getTemplateDetailsByIdRequestV2(HostSetting.gatewayHeader(), request)
                .enqueue(new DocumentCallback<DocumentTemplateDetailResp>(successCallback, failCallback) {
                    @Override
                    Serializable data(DocumentTemplateDetailResp resp) {
                        return resp.Data;
                    }
                });
    }

    /**
     * Takes the same TemplateDetailsRequest type as getTemplateDetailsByIdRequestV2 but posts it
     * to a different endpoint, and passes FormUrlResponse's Data on success.
     */
    public void createDirectlyFormIoSignDocumentV3Request(TemplateDetailsRequest request, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        service().createDirectlyFormIoSignDocumentV3Request(HostSetting.gatewayHeader(), request)
                .enqueue(new DocumentCallback<FormUrlResponse>(successCallback, failCallback) {
                    @Override
                    Serializable data(FormUrlResponse resp) {
                        return resp.Data;
                    }
                });
    }

    /** 文件转成PDF, success gets the new file path */
    public void convertFileToPDF(ConvertFileToPDFRequest request, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        // MyBaseResponse exposes its payload through getData() rather than a public Data field,
        // which is why this override differs from the ones above.
        service().convertFileToPDF(HostSetting.gatewayHeader(), request)
                .enqueue(new DocumentCallback<MyBaseResponse<String>>(successCallback, failCallback) {
                    @Override
                    Serializable data(MyBaseResponse<String> resp) {
                        return resp.getData();
                    }
                });
    }

    /** 上传文档 */
    public void uploadDocuments(UploadDocumentRequest request, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        service().uploadDocuments(HostSetting.gatewayHeader(), request)
                .enqueue(new DocumentCallback<MyBaseResponse<String>>(successCallback, failCallback) {
                    @Override
                    Serializable data(MyBaseResponse<String> resp) {
                        return resp.getData();
                    }
                });
    }

    /** 提交 form.io 表单, success gets the path of the file made from it */
    public void createFormioSubmit(FormioSubmitModel model, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        service().createFormioSubmit(HostSetting.gatewayHeader(), model)
                .enqueue(new DocumentCallback<MyBaseResponse<String>>(successCallback, failCallback) {
                    @Override
                    Serializable data(MyBaseResponse<String> resp) {
                        return resp.getData();
                    }
                });
    }

    /** Provider side: the fields a form fills in by itself for this agency, user and site. */
    public void getAutoPopulateFields(String agencyCustomerId, String userId, String providerId, final ResponseCallback successCallback, final ResponseCallback failCallback) {
        // The parameter userId is sent under the key "RequestUserId", not "UserId".
        HashMap<String, Object> body = new HashMap<>();
        body.put("AgencyCustomerId", agencyCustomerId);
        body.put("RequestUserId", userId);
        body.put("ProviderId", providerId);
        service().getAutoPopulateFields(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new DocumentCallback<AutoPopulateFieldsRes>(successCallback, failCallback) {
                    @Override
                    Serializable data(AutoPopulateFieldsRes resp) {
                        // The whole response is handed on, so the success callback has to cast it
                        // to AutoPopulateFieldsRes; this compiles only because that type is
                        // Serializable.
                        return resp;
                    }
                });
    }

    /** Hands a reply to one of the two callbacks. */
    private abstract static class DocumentCallback<T extends MBaseResponse> implements Callback<T> {
        /**
         * Both callbacks are fixed at construction; exactly one of them is invoked, and only once,
         * per reply.
         */
        private final ResponseCallback successCallback;
        private final ResponseCallback failCallback;

        DocumentCallback(ResponseCallback successCallback, ResponseCallback failCallback) {
            this.successCallback = successCallback;
            this.failCallback = failCallback;
        }

        /**
         * Called only after an HTTP 2xx status, a non-null parsed body and IsSuccess true; the
         * value returned here is what successCallback receives next to ErrCode.
         */
        abstract Serializable data(T resp);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Failures come in two layers. A non-2xx status or an empty body reports the HTTP
            // code, so a 500 reply reaches failCallback as ("500", status message). A 200 reply
            // whose IsSuccess is false reports the server's own ErrCode and ErrMsg instead.
            if (response.isSuccessful() && response.body() != null) {
                T resp = response.body();
                if (resp.IsSuccess) {
                    // ErrCode is passed to the success callback as well, so a caller can still
                    // read it on success.
                    successCallback.onResponse(resp.ErrCode, data(resp));
                } else {
                    failCallback.onResponse(resp.ErrCode, resp.getErrMsg());
                }
            } else {
                failCallback.onResponse(String.valueOf(response.code()), response.message());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // "-1" stands in for an HTTP code when no usable response arrived, such as a network
            // error, a timeout or a body Retrofit could not convert; t.getMessage() may be null.
            failCallback.onResponse("-1", t.getMessage());
        }
    }
}
