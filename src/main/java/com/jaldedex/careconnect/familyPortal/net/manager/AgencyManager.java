/*
 * Sends the family portal's requests to the gateway: linked customers, received and uploaded
 * documents, billing and payment lists, family data, payment accounts and auto-pay, applications,
 * document transfer, printing and e-forms. Each request method builds a HashMap from its
 * arguments, often adding the cached user id, gets a service proxy from RetrofitGatewayUtils and
 * enqueues the call. It then hands the outcome to one of two ResponseCallbacks: success gets the
 * server code and a payload, failure gets a server code and message, an HTTP status and message,
 * or "-1" and an exception message. Many methods also ask MApplication to refresh the token on
 * HTTP 401.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.model.DynamoPager;
import com.jaldedex.careconnect.familyPortal.model.FormioSubmitModel;
import com.jaldedex.careconnect.familyPortal.model.Pager;
import com.jaldedex.careconnect.familyPortal.model.ParentAccountModel;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.AutoPopulateFieldsRes;
import com.jaldedex.careconnect.familyPortal.net.response.CareWaitTokenResponse;
import com.jaldedex.careconnect.familyPortal.net.response.EformListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.FormUrlResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetParentStripeAccountResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUploadDocumentHistoryListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserDocumentListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserFamilyResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedBillingListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedCustomerInfoResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserLinkedPaymentListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetUserStripeResponse;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.StringResponse;
import com.jaldedex.careconnect.familyPortal.net.response.SubmittedEformResponse;
import com.jaldedex.careconnect.familyPortal.net.response.UpStringResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IAgencyService;
import com.jaldedex.careconnect.familyPortal.net.service.IDocumentService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.familyPortal.response.GetApplicationResponse;
import com.jaldedex.careconnect.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no instance fields, so the shared instance carries nothing between calls; each request reads
 * the cached user id and token when it is built, and both callbacks passed in must be non-null
 * because they are called without checks.
 */
public class AgencyManager {

    /**
     * Created eagerly when the class is initialised, which the JVM does once and thread-safely, so
     * getManager never returns null and every caller gets this same object.
     */
    private static AgencyManager manager = new AgencyManager();

    /**
     * Returns the single shared instance; callers reach every request method through it.
     */
    public static AgencyManager getManager() {
        return manager;
    }

    /**
     * Asks for the customers linked to the current user, sending only RequestUserId; on success
     * the callback gets body.getData() rather than the whole response object.
     */
    public void GetUserLinkedCustomer(final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id is read from CacheUtils when the request is built, so a user change between
        // calls shows up on the next call.
        params.put("RequestUserId", CacheUtils.getUserId());
        // enqueue runs the call asynchronously, so this method returns before either callback
        // fires, and the callbacks must stay usable until the response arrives.
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserLinkedCustomer(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetUserLinkedCustomerInfoResponse>() {
                    @Override
                    public void onResponse(Call<GetUserLinkedCustomerInfoResponse> call, Response<GetUserLinkedCustomerInfoResponse> response) {
                        // isSuccessful is true only for HTTP 200 to 299. A 200 can still end in
                        // the failure callback, because the server's own success flag is checked
                        // next.
                        if (response.isSuccessful()) {
                            GetUserLinkedCustomerInfoResponse body = response.body();
                            // The flag sits on this response type as isSuccess, while most other
                            // response types here use IsSuccess.
                            if (body.isSuccess) {
                                successCallback.onResponse(body.ErrCode, body.getData());
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            // In this method the token refresh starts before the failure callback
                            // runs; the other methods below that refresh on 401 call the failure
                            // callback first.
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                            // Passes the HTTP status as text with its reason phrase, so a 404
                            // reaches the caller as code "404".
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<GetUserLinkedCustomerInfoResponse> call, Throwable t) {
                        // onFailure covers network errors and exceptions raised while converting
                        // the body. "-1" marks these apart from server error codes and HTTP
                        // statuses.
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads one page of documents received by a single entity for a customer. On success the
     * callback gets the whole response object, not only its data, so the caller can read every
     * field the response type carries.
     */
    public void getUserReceivedDocumentList(Date startDate, Date endDate, String requestCustomerId,
                                            String receiveEntityId, DynamoPager pager,
                                            final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", requestCustomerId);
        // The single receiveEntityId is wrapped in a one-element list for ReceiveEntityList; a
        // null id still gives a list holding one null.
        ArrayList<String> receiptEntityId = new ArrayList<>();
        receiptEntityId.add(receiveEntityId);
        params.put("ReceiveEntityList", receiptEntityId);
        // Paging goes as a nested map with PageSize and StartIndex, both read from the
        // DynamoPager. A null pager throws here, before any request is made.
        HashMap<String, Object> pagerMap = new HashMap<>();
        pagerMap.put("PageSize", pager.PageSize);
        pagerMap.put("StartIndex", pager.getStartIndex());
        params.put("Pager", pagerMap);

        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserReceivedDocumentList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetUserDocumentListResponse>() {
                    @Override
                    public void onResponse(Call<GetUserDocumentListResponse> call, Response<GetUserDocumentListResponse> response) {
                        if (response.isSuccessful()) {
                            GetUserDocumentListResponse body = response.body();
                            if (body.IsSuccess) {
                                // The flag here is IsSuccess, the casing this response type uses.
                                successCallback.onResponse(body.ErrCode, body);
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            // The failure callback runs first; on a 401 the token refresh follows
                            // once the callback returns.
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserDocumentListResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads one page of the user's uploaded-document history. The request body has the same keys
     * as the received-document list; only the endpoint and the
     * GetUploadDocumentHistoryListResponse type differ.
     */
    public void getUserUploadedDocumentList(Date startDate, Date endDate, String requestCustomerId,
                                            String receiveEntityId, DynamoPager pager,
                                            final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", requestCustomerId);
        // As in the received list, one receiveEntityId becomes a one-element ReceiveEntityList.
        ArrayList<String> receiptEntityId = new ArrayList<>();
        receiptEntityId.add(receiveEntityId);
        params.put("ReceiveEntityList", receiptEntityId);
        HashMap<String, Object> pagerMap = new HashMap<>();
        // The pager map carries the page size and the start index, as in the received-document
        // list.
        pagerMap.put("PageSize", pager.PageSize);
        pagerMap.put("StartIndex", pager.getStartIndex());
        params.put("Pager", pagerMap);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserUploadedDocumentList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetUploadDocumentHistoryListResponse>() {
                    @Override
                    public void onResponse(Call<GetUploadDocumentHistoryListResponse> call, Response<GetUploadDocumentHistoryListResponse> response) {
                        if (response.isSuccessful()) {
                            GetUploadDocumentHistoryListResponse body = response.body();
                            if (body.IsSuccess) {
                                // Hands the caller the full history response object rather than a
                                // data field.
                                successCallback.onResponse(body.ErrCode, body);
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUploadDocumentHistoryListResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads one page of billing entries for one family member of a customer. The whole response
     * object goes to the success callback.
     */
    public void getUserLinkedBillingList(String requestCustomerId, String memberId, int page,
                                         final ResponseCallback successCallback,
                                         final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", requestCustomerId);

        // memberId is sent inside FamilyIdList as a one-element list, so the server filters by
        // that member alone.
        ArrayList<String> familyIds = new ArrayList<>();
        familyIds.add(memberId);
        params.put("FamilyIdList", familyIds);
        // Unlike the document lists, paging goes as a Pager object put straight into the map. page
        // is sent unchanged as CurrentPage and PageSize is fixed at 20, so page 2 asks for the
        // second block of 20 as the server counts pages.
        Pager pager = new Pager();
        pager.CurrentPage = page;
        pager.PageSize = 20;
        params.put("Pager", pager);

        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserLinkedBillingList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetUserLinkedBillingListResponse>() {
                    @Override
                    public void onResponse(Call<GetUserLinkedBillingListResponse> call, Response<GetUserLinkedBillingListResponse> response) {
                        if (response.isSuccessful()) {
                            GetUserLinkedBillingListResponse body = response.body();
                            // The flag here is the lower-case isSuccess of
                            // GetUserLinkedBillingListResponse.
                            if (body.isSuccess) {
                                successCallback.onResponse(body.ErrCode, body);
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserLinkedBillingListResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads one page of payments for one family of a customer. The code argument is what goes out
     * as RequestCustomerId.
     */
    public void getUserLinkedPaymentList(final String code, String familyId, int page, final ResponseCallback successCallback,
                                         final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("RequestCustomerId", code);
        // familyId is wrapped as the only entry of FamilyIdList.
        ArrayList<String> familyIds = new ArrayList<>();
        familyIds.add(familyId);
        params.put("FamilyIdList", familyIds);

        // Paging matches the billing list: CurrentPage is the page argument as given and PageSize
        // is 20.
        Pager pager = new Pager();
        pager.CurrentPage = page;
        pager.PageSize = 20;
        params.put("Pager", pager);

        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserLinkedPaymentList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetUserLinkedPaymentListResponse>() {
                    @Override
                    public void onResponse(Call<GetUserLinkedPaymentListResponse> call, Response<GetUserLinkedPaymentListResponse> response) {
                        if (response.isSuccessful()) {
                            GetUserLinkedPaymentListResponse body = response.body();
                            if (body.isSuccess) {
                                // The whole payment-list response goes to the caller, not only its
                                // data.
                                successCallback.onResponse(body.ErrCode, body);
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserLinkedPaymentListResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Fetches the current user's family with HostSetting.bodyObject() called with no arguments, so
     * no request parameters are added here. On success the callback gets body.getData().
     */
    public void getUserFamily(final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserFamily(HostSetting.gatewayHeader(), HostSetting.bodyObject())
                .enqueue(new Callback<GetUserFamilyResponse>() {
                    @Override
                    public void onResponse(Call<GetUserFamilyResponse> call, Response<GetUserFamilyResponse> response) {
                        if (response.isSuccessful()) {
                            GetUserFamilyResponse body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(body.ErrCode, body.getData());
                            } else {
                                // Reads ErrCode and ErrMsg as fields directly; other response
                                // types here go through getErrCode and getErrMsg.
                                failureCallback.onResponse(body.ErrCode, body.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserFamilyResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Looks up the payment accounts of the given parents. The id list is turned into one string by
     * StringUtil.array2String with false as its second argument and sent as ParentIds.
     */
    public void getParentStripeAccount(ArrayList<String> parentIds, final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ParentIds", StringUtil.array2String(parentIds, false));
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getParentStripeAccount(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new Callback<GetParentStripeAccountResponse>() {
                    @Override
                    public void onResponse(Call<GetParentStripeAccountResponse> call, Response<GetParentStripeAccountResponse> response) {
                        if (response.isSuccessful()) {
                            GetParentStripeAccountResponse body = response.body();
                            if (body.IsSuccess) {
                                // Only the data part of the response goes to the success callback.
                                successCallback.onResponse(body.ErrCode, body.getData());
                            } else {
                                failureCallback.onResponse(body.ErrCode, body.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetParentStripeAccountResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Fetches the current user's payment accounts, again with no request parameters. On success
     * the callback gets body.getStripes().
     */
    public void getUserStripe(final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getUserStripe(HostSetting.gatewayHeader(), HostSetting.bodyObject())
                .enqueue(new Callback<GetUserStripeResponse>() {
                    @Override
                    public void onResponse(Call<GetUserStripeResponse> call, Response<GetUserStripeResponse> response) {
                        if (response.isSuccessful()) {
                            GetUserStripeResponse body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(body.ErrCode, body.getStripes());
                            } else {
                                failureCallback.onResponse(body.ErrCode, body.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserStripeResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Turns off auto-pay for one parent account, sending the id as AccountId.
     */
    public void voidAutoPay(String parentAccountId, final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("AccountId", parentAccountId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .voidAutoPay(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse body = response.body();
                            if (body.IsSuccess) {
                                // A successful call passes null as the payload, so callers may use
                                // only the code.
                                successCallback.onResponse(body.ErrCode, null);
                            } else {
                                failureCallback.onResponse(body.ErrCode, body.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Sets auto-pay for a parent account. The ParentAccountModel goes in whole under ParentAccount
     * and the chosen account id under StripeAccount.
     */
    public void updateAutoPay(ParentAccountModel parentAccount, String stripeId, final ResponseCallback successCallback,
                              final ResponseCallback failureCallback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ParentAccount", parentAccount);
        body.put("StripeAccount", stripeId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .updateAutoPay(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse body = response.body();
                            if (body.IsSuccess) {
                                // As with voidAutoPay, success brings only the code and a null
                                // payload.
                                successCallback.onResponse(body.ErrCode, null);
                            } else {
                                failureCallback.onResponse(body.ErrCode, body.ErrMsg);
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * Fetches the applications for a customer. The params map is passed to the service as is,
     * without HostSetting.bodyObject, and the customer key is CustomerId, not RequestCustomerId.
     */
    public void getApplications(String customerId, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        params.put("CustomerId", customerId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getApplications(HostSetting.gatewayHeader(), params)
                .enqueue(new Callback<GetApplicationResponse>() {
                    @Override
                    public void onResponse(Call<GetApplicationResponse> call, Response<GetApplicationResponse> response) {
                        if (response.isSuccessful()) {
                            GetApplicationResponse body = response.body();
                            if (body.IsSuccess) {
                                // Only body.getData() reaches the success callback.
                                sucessCallback.onResponse(body.ErrCode, body.getData());
                            } else {
                                failureCallback.onResponse(body.getErrCode(), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetApplicationResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Asks the document service for one document by id, using IDocumentService rather than
     * IAgencyService. On success the callback gets body.getData().
     */
    public void download(String fileId, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> fileIds = new ArrayList<>();
        fileIds.add(fileId);
        // The id list is sent in its string form, e.g. "[id]"
        params.put("DocIds", String.valueOf(fileIds));
        RetrofitGatewayUtils.create(IDocumentService.class)
                .downloadDocument(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {
                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse body = response.body();
                            if (body.getIsSuccess()) {
                                // getErrCode is run through String.valueOf, so the caller gets a
                                // String code, the same form as the "-1" and HTTP-status codes.
                                sucessCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        // Unlike the agency calls above, transport failures report
                        // getLocalizedMessage instead of getMessage.
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Asks again for a document already requested. fileId goes out under DocId and docId under Id,
     * so callers must pass them in that order.
     */
    public void redownload(String fileId, String docId, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocId", fileId);
        params.put("Id", docId);
        RetrofitGatewayUtils.create(IDocumentService.class)
                .redownloadDocument(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {
                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse body = response.body();
                            if (body.getIsSuccess()) {
                                // As in download, the code is turned into text and the payload is
                                // body.getData().
                                sucessCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Uploads one file as Base64 text inside the JSON body with its DocId and FileName, so the
     * whole encoded file is held in memory while the request is built and sent.
     */
    public void upload(final String docId, String fileName, String base64, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocId", docId);
        params.put("FileName", fileName);
        params.put("Base64", base64);
        RetrofitGatewayUtils.create(IDocumentService.class)
                .uploadDocument(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {
                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse body = response.body();
                            if (body.getIsSuccess()) {
                                // The result of the upload reaches the caller as body.getData(),
                                // with the code as text.
                                sucessCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Fetches one payment and gives the caller only the parent's full name. Header and body come
     * from AppConfig rather than HostSetting. With Callback<Object> the JSON is read by hand
     * instead of through a typed response.
     */
    public void getPaymentDetail(String paymentId, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PaymentId", paymentId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getPaymentDetail(AppConfig.gatewayHeader(), AppConfig.bodyObject(params))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A 401 is handled before the body is read. Retrofit leaves body() null on
                        // non-2xx, so without this check the call would reach the null-body branch
                        // and skip the token refresh.
                        if (response.code() == 401) {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                            return;
                        }
                        // Depends on the body being a JSON object, which Gson returns as a
                        // LinkedTreeMap when the target type is Object.
                        LinkedTreeMap<String, Object> body = (LinkedTreeMap<String, Object>) response.body();
                        if (body != null) {
                            // Copies the map into an org.json JSONObject so its typed getters can
                            // be used; nested maps become JSONObjects, which is what lets Data be
                            // read with getJSONObject.
                            JSONObject josn = new JSONObject(body);
                            try {
                                if (josn.getBoolean("IsSuccess")) {
                                    // The payload joins ParentFirstName and ParentLastName with
                                    // one space. First name "First" and last name "Last" give
                                    // "First Last".
                                    sucessCallback.onResponse(josn.getString("ErrCode"), josn.getJSONObject("Data").getString("ParentFirstName") + " " + josn.getJSONObject("Data").getString("ParentLastName"));
                                } else {
                                    failureCallback.onResponse(josn.getString("ErrCode"), josn.getString("ErrMsg"));

                                }
                            } catch (JSONException e) {
                                // getBoolean, getString and getJSONObject throw JSONException when
                                // a key is missing or the wrong kind, for example no Data object.
                                // Each such case lands here and goes to the failure callback as
                                // "-1".
                                e.printStackTrace();
                                failureCallback.onResponse("-1", e.getLocalizedMessage());
                            }
                        } else {
                            // Reached without a body. A non-2xx status other than 401 reports its
                            // code, so a 500 gives "500", while a 2xx with an empty body gives
                            // "-1".
                            failureCallback.onResponse(response.isSuccessful() ? "-1" : String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Asks whether a customer accepts online payment and gives the caller a Boolean. The params
     * map is sent as is with UserId and CustomerId, and the response is read by hand as in
     * getPaymentDetail.
     */
    public void getCustomerStripe(String customerId, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", CacheUtils.getUserId());
        params.put("CustomerId", customerId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getCustomerStripe(HostSetting.gatewayHeader(), params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A 401 is caught before the body is read, for the same reason as in
                        // getPaymentDetail: its body is null.
                        if (response.code() == 401) {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                            return;
                        }
                        LinkedTreeMap<String, Object> body = (LinkedTreeMap<String, Object>) response.body();
                        if (body != null) {
                            JSONObject josn = new JSONObject(body);
                            try {
                                if (josn.getBoolean("IsSuccess")) {
                                    // OnlinePay is read as text and lower-cased before comparing,
                                    // so a JSON true, "true" and "TRUE" all give true. Any other
                                    // value, such as "yes", gives false, and a missing key gives
                                    // false too.
                                    if (josn.has("OnlinePay")) {
                                        if (josn.getString("OnlinePay").toLowerCase().equals("true")) {
                                            sucessCallback.onResponse(josn.getString("ErrCode"), true);
                                        } else {
                                            sucessCallback.onResponse(josn.getString("ErrCode"), false);
                                        }
                                    } else sucessCallback.onResponse(josn.getString("ErrCode"), false);
                                } else {
                                    failureCallback.onResponse(josn.getString("ErrCode"), josn.getString("ErrMsg"));

                                }
                            } catch (JSONException e) {
                                // A missing IsSuccess or ErrCode, or a wrong kind of value, ends
                                // here and reaches the caller as "-1" with the exception message.
                                e.printStackTrace();
                                failureCallback.onResponse("-1", e.getLocalizedMessage());
                            }
                        } else {
                            // As in getPaymentDetail, a non-2xx status reports its own code and an
                            // empty 2xx body reports "-1".
                            failureCallback.onResponse(response.isSuccessful() ? "-1" : String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Asks the server to produce a printable document for one payment. IsNotSendEmail is fixed to
     * true, DocumentTitle is the caller's title, and the map is sent without bodyObject. The
     * success payload is body.getData().
     */
    public void printPayment(String customerId, String paymentId, String docTitle, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", CacheUtils.getUserId());
        params.put("PaymentId", paymentId);
        params.put("IsNotSendEmail", true);
        params.put("DocumentTitle", docTitle);
        params.put("CustomerId", customerId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .printPayment(HostSetting.gatewayHeader(), params)
                .enqueue(new Callback<UpStringResponse>() {
                    @Override
                    public void onResponse(Call<UpStringResponse> call, Response<UpStringResponse> response) {
                        if (response.isSuccessful()) {
                            UpStringResponse body = response.body();
                            if (body.IsSuccess) {
                                // The code is turned into text and the payload is the Data of the
                                // UpStringResponse.
                                sucessCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                            if (response.code() == 401) {
                                MApplication.getmApplication().refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpStringResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Same request shape as printPayment, with InvoiceId in place of PaymentId.
     */
    public void printInvoice(String customerId, String incoiceId, String docTitle, final ResponseCallback sucessCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", CacheUtils.getUserId());
        params.put("InvoiceId", incoiceId);
        params.put("IsNotSendEmail", true);
        params.put("DocumentTitle", docTitle);
        params.put("CustomerId", customerId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .printInvoice(HostSetting.gatewayHeader(), params)
                .enqueue(new Callback<UpStringResponse>() {
                    @Override
                    public void onResponse(Call<UpStringResponse> call, Response<UpStringResponse> response) {
                        if (response.isSuccessful()) {
                            UpStringResponse body = response.body();
                            if (body.IsSuccess) {
                                sucessCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            // Any non-2xx status, 401 included, only goes to the failure callback
                            // with its code and message; this method does not call refreshToken.
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<UpStringResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getLocalizedMessage());
                    }
                });
    }


    /**
     * Requests a short-lived code built from the current access token. ExpiredSeconds is 120,
     * AppId comes from AppConfig.appId and Token is read from CacheUtils when the call is made.
     */
    public void getCareWaitToken(final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("ExpiredSeconds", 120);
        body.put("AppId", AppConfig.appId);
        body.put("Token", CacheUtils.getAccessToken());
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getCareWaitToken(HostSetting.gatewayHeader(), HostSetting.bodyObject(body))
                .enqueue(new Callback<CareWaitTokenResponse>() {
                    @Override
                    public void onResponse(Call<CareWaitTokenResponse> call, Response<CareWaitTokenResponse> response) {
                        if (response.isSuccessful()) {
                            CareWaitTokenResponse body = response.body();
                            if (body.IsSuccess) {
                                // The success payload is body.getCode(), not a data field.
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.getCode());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            // A non-2xx status, 401 included, only goes to the failure callback;
                            // no token refresh is started here.
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CareWaitTokenResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Lists the e-forms for one customer. customerType goes out as FunctionCode and customerId as
     * FunctionCustomerId, and on success the callback gets body.getData().
     */
    public void getEformList(String customerId, String customerType,
                             final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FunctionCode", customerType);
        params.put("FunctionCustomerId", customerId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getEformList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<EformListResponse>() {
                    @Override
                    public void onResponse(Call<EformListResponse> call, Response<EformListResponse> response) {
                        if (response.isSuccessful()) {
                            EformListResponse body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<EformListResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * Lists e-forms submitted to one receiving customer within a time window. On success the
     * callback gets body.getData().
     */
    public void getSubmittedEform(Date startDate, Date endDate, String ReceiveCustomerIds,
                                  String submitEntityId,
                                  final ResponseCallback successCallback, final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RequestUserId", CacheUtils.getUserId());
        // A null startDate becomes "1999-12-31 00:00:00" and a null endDate "2999-12-31 00:00:00",
        // so a missing bound leaves that side open. Given dates use the pattern yyyy-MM-dd
        // HH:mm:ss, whose HH is 24-hour, so 3 pm becomes 15:00:00.
        params.put("SubmitStartDate", startDate == null ? "1999-12-31 00:00:00" : TimeUtils.dateToString(startDate, "yyyy-MM-dd HH:mm:ss"));
        params.put("SubmitEndDate", endDate == null ? "2999-12-31 00:00:00" : TimeUtils.dateToString(endDate, "yyyy-MM-dd HH:mm:ss"));
        // The single ReceiveCustomerIds string becomes the only entry of the list sent under the
        // same key.
        ArrayList<String> ReceiveCustomerId = new ArrayList();
        ReceiveCustomerId.add(ReceiveCustomerIds);
        params.put("ReceiveCustomerIds", ReceiveCustomerId);
        // SubmitSources is fixed to a one-element list holding "EForm".
        ArrayList<String> SubmitSource = new ArrayList();
        SubmitSource.add("EForm");
        params.put("SubmitSources", SubmitSource);
        // UserId repeats the cached id sent as RequestUserId. CustomerId is the fixed text "0" and
        // SubmitEntityIncludeNull is true, alongside the caller's submitEntityId.
        params.put("UserId", CacheUtils.getUserId());
        params.put("CustomerId", "0");
        params.put("SubmitEntityIncludeNull", true);
        params.put("SubmitEntityId", submitEntityId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getSubmittedEform(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<SubmittedEformResponse>() {
                    @Override
                    public void onResponse(Call<SubmittedEformResponse> call, Response<SubmittedEformResponse> response) {
                        if (response.isSuccessful()) {
                            SubmittedEformResponse body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmittedEformResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });

    }

    /**
     * Fetches one filled e-form by FilePath and FileName. The response type is
     * MyBaseResponse<String>, so the success payload is the String from body.getData().
     */
    public void downloadEform(String filePath, String fileName, final ResponseCallback successCallback,
                              final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FilePath", filePath);
        params.put("FileName", fileName);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .downloadEform(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MyBaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<MyBaseResponse<String>> call, Response<MyBaseResponse<String>> response) {
                        if (response.isSuccessful()) {
                            MyBaseResponse<String> body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyBaseResponse<String>> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * Gets the form URL for a document. The UserId argument is sent as both UserId and
     * RequestUserId, so this call uses the id it is given rather than the cached user id.
     */
    public void getFormUrl(String DocId, String UserId, final ResponseCallback successCallback,
                           final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocId", DocId);
        params.put("UserId", UserId);
        params.put("RequestUserId", UserId);

        RetrofitGatewayUtils.create(IAgencyService.class)
                .getFormUrl(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<FormUrlResponse>() {
                    @Override
                    public void onResponse(Call<FormUrlResponse> call, Response<FormUrlResponse> response) {
                        if (response.isSuccessful()) {
                            FormUrlResponse body = response.body();
                            if (body.IsSuccess) {
                                // Reads Data as a field directly rather than through a getter.
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.Data);
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<FormUrlResponse> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Fetches the field values used to pre-fill forms. customerId goes out as AgencyCustomerId and
     * userId as RequestUserId, and the whole response object goes to the success callback.
     */
    public void getAutoPopulateFields(String customerId, String userId, final ResponseCallback successCallback,
                                      final ResponseCallback failureCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("AgencyCustomerId", customerId);
        params.put("RequestUserId", userId);
        RetrofitGatewayUtils.create(IAgencyService.class)
                .getAutoPopulateFields(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<AutoPopulateFieldsRes>() {
                    @Override
                    public void onResponse(Call<AutoPopulateFieldsRes> call, Response<AutoPopulateFieldsRes> response) {
                        if (response.isSuccessful()) {
                            AutoPopulateFieldsRes body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body);
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AutoPopulateFieldsRes> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * Submits a filled form. The FormioSubmitModel itself is the request body, with no HashMap and
     * no bodyObject step. The success payload is the String data of MyBaseResponse<String>.
     */
    public void createFormioSubmit(FormioSubmitModel params,
                                   final ResponseCallback successCallback,
                                   final ResponseCallback failureCallback) {
        RetrofitGatewayUtils.create(IAgencyService.class)
                .createFormioSubmit(HostSetting.gatewayHeader(), params)
                .enqueue(new Callback<MyBaseResponse<String>>() {
                    @Override
                    public void onResponse(Call<MyBaseResponse<String>> call, Response<MyBaseResponse<String>> response) {
                        if (response.isSuccessful()) {
                            MyBaseResponse<String> body = response.body();
                            if (body.IsSuccess) {
                                successCallback.onResponse(String.valueOf(body.getErrCode()), body.getData());
                            } else {
                                failureCallback.onResponse(String.valueOf(body.getErrCode()), body.getErrMsg());
                            }
                        } else {
                            // As in the other e-form calls, a non-2xx status only goes to the
                            // failure callback, with its code as text and its reason phrase.
                            failureCallback.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyBaseResponse<String>> call, Throwable t) {
                        failureCallback.onResponse("-1", t.getMessage());
                    }
                });
    }


}
