/*
 * Turns the app's administration actions into asynchronous gateway requests on one shared
 * instance. These cover subscriptions, invoices, payments, billing, the organization profile,
 * sites, classrooms, attendance and absence types, programs, site QR codes and setup flags. Most
 * methods build a request body as a raw HashMap, often with the customer or user id read from
 * CacheUtils at call time, serialize it through HostSetting and enqueue it on a Retrofit service
 * proxy from RetrofitGatewayUtils together with HostSetting's gateway header. Each reply is sorted
 * three ways: an HTTP 2xx body whose IsSuccess flag is set goes to the success callback with its
 * ErrCode and a payload that differs by method, a body with the flag unset goes to the error
 * callback and to TrackManager, and any other HTTP status or a transport failure goes to the error
 * callback with the status code or "-1". The class holds no state between requests, so its calls
 * need no particular order.
 */
package com.jaldedex.careconnect.net.httpManager.administration;

import android.util.Log;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.model.ccm.AdministrationClassroom;
import com.jaldedex.careconnect.model.ccm.AdministrationSite;
import com.jaldedex.careconnect.model.ccm.BillingAddress;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.response.GetUserPictureResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AbsenceTypeDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AbsenttypeTypeListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AddOrEndSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AttendanceTypeDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.BillingAddressResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CheckAbsenceTypeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ClassroomInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ClassroomListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CreateProgramResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.CurrentSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.DynamicTimeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetAttendanceTypeListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetChildrenWithClassroomListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetCustomerProgramListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetProgramDetailResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetSiteSummaryResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTemplateListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTransactionFeeResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.InvoiceInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.InvoiceListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.LinkSubscriptionResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.OrganizationInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.OrganizationLogListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentAndInvoiceResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.PaymentListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SaveDictionaryOrderResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SetupInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteAndClassroomResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SiteSettingResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SubscriptionInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.SubscriptionListResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateDictValueResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateDisplayNameResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.ValidateSiteAndClassroomResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.net.response.GetSiteClassroomResponse;
import com.jaldedex.careconnect.net.response.PaymentMethodResponse;
import com.jaldedex.careconnect.newModel.BatchSendMessageContentModel;
import com.jaldedex.careconnect.newModel.WaitUploadEntityModel;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.newModel.subsidy.Organization;
import com.jaldedex.careconnect.newModel.user.CustomerProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each public method issues one gateway request and reports the outcome only through its
 * callbacks. This class caches nothing and does not retry, so two calls in flight at once complete
 * independently and in whatever order their replies arrive.
 */
public class AdministrationManager {

    /**
     * Built eagerly when the class loads, so getManager returns the same instance from the first
     * call on. The class has no other fields, so sharing this instance carries no per-request
     * state.
     */
    private static AdministrationManager manager = new AdministrationManager();
    public static AdministrationManager getManager(){
        return manager;
    }

    /**
     * Fetches the cached customer's subscriptions and hands callbackSuc the list from
     * getSubscriptions(), not the whole reply. The request and reply handling here is the template
     * that nearly every method below follows, so later comments note only where a method departs
     * from it.
     */
    public void getCustomerSubscriptions(ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        // The customer id is read from CacheUtils when the call is made, so a later change of the
        // cached customer affects only later requests.
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        // AppId and OwnerCustomerId are fixed strings sent unchanged on every call.
        // getCurrentSubscriptions sends the same pair.
        hashMap.put("AppId", "2200");
        hashMap.put("OwnerCustomerId", "888");
        // A service proxy is created for each call, and the map is serialized with bodyString
        // alongside HostSetting's gateway header. enqueue returns at once, so this method ends
        // before either callback runs, and callers get no result on return.
        RetrofitGatewayUtils.create(ISubscriptionService.class).getCustomerSubscriptions(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<SubscriptionListResponse>() {
            @Override
            public void onResponse(Call<SubscriptionListResponse> call, Response<SubscriptionListResponse> response) {
                // isSuccessful holds only for HTTP statuses 200 to 299. Any other status goes to
                // the else branch without the body being read.
                if (response.isSuccessful()) {
                    SubscriptionListResponse paymentMethodListResponse = response.body();
                    // A 2xx reply can still report a business failure, so the IsSuccess flag
                    // inside the body decides which callback runs.
                    if (paymentMethodListResponse.IsSuccess) {
                        // ErrCode is forwarded even on success, so the first argument callbackSuc
                        // receives is the server's code rather than a fixed value.
                        callbackSuc.onResponse(paymentMethodListResponse.ErrCode,paymentMethodListResponse.getSubscriptions());
                    }else {
                        callbackError.onResponse(paymentMethodListResponse.ErrCode,
                                paymentMethodListResponse.ErrMsg);
                        // Only this business-failure branch is reported to TrackManager, with the
                        // error, an endpoint label and the body serialized again from the same
                        // map. HTTP-status and transport failures below reach callbackError
                        // without being tracked.
                        TrackManager.trackAPIError(paymentMethodListResponse.ErrCode, paymentMethodListResponse.ErrMsg, "getCustomerSubscriptions", HostSetting.bodyString(hashMap));
                    }
                }else {
                    // The HTTP status number becomes the error code as a string. For example, a
                    // 503 reply reaches callbackError as "503" with the reply's reason phrase as
                    // the message.
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SubscriptionListResponse> call, Throwable t) {
                // Transport failures, and replies Retrofit could not convert, land here with the
                // code "-1", which no HTTP status string can equal. t.getMessage() can be null
                // when the Throwable carries no message.
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Sends the same body as getCustomerSubscriptions to a different endpoint. callbackSuc
     * receives getData() from a CurrentSubscriptionResponse instead of a subscription list.
     */
    public void getCurrentSubscriptions(ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("AppId", "2200");
        hashMap.put("OwnerCustomerId", "888");
        RetrofitGatewayUtils.create(ISubscriptionService.class).getCurrentSubscriptions(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<CurrentSubscriptionResponse>() {
            @Override
            public void onResponse(Call<CurrentSubscriptionResponse> call, Response<CurrentSubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    CurrentSubscriptionResponse subscriptionResponse = response.body();
                    if (subscriptionResponse.IsSuccess) {
                        callbackSuc.onResponse(subscriptionResponse.ErrCode,subscriptionResponse.getData());
                    }else {
                        callbackError.onResponse(subscriptionResponse.ErrCode,
                                subscriptionResponse.ErrMsg);
                        TrackManager.trackAPIError(subscriptionResponse.ErrCode, subscriptionResponse.ErrMsg, "getCurrentSubscriptions", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<CurrentSubscriptionResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Looks up one subscription by id for the cached customer. Unlike most methods here,
     * callbackSuc receives the whole SubscriptionInfoResponse, so callers read its fields
     * themselves rather than getting an extracted payload.
     */
    public void getSubscriptionsInfo(String subscriptionId,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("SubscriptionId",subscriptionId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getSubscriptionsInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<SubscriptionInfoResponse>() {
            @Override
            public void onResponse(Call<SubscriptionInfoResponse> call, Response<SubscriptionInfoResponse> response) {
                if (response.isSuccessful()) {
                    SubscriptionInfoResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse);
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg, "getSubscriptionsInfo", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SubscriptionInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Ends the subscription with the given id for the cached customer and passes the subscription
     * from the reply, via getSubscription, to callbackSuc. addSubscription decodes the same reply
     * type and hands over the same kind of object.
     */
    public void endSubscription(String subscriptionId,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("SubscriptionId", subscriptionId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).endSubscriptions(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<AddOrEndSubscriptionResponse>() {
            @Override
            public void onResponse(Call<AddOrEndSubscriptionResponse> call, Response<AddOrEndSubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    AddOrEndSubscriptionResponse endSubscriptionResponse = response.body();
                    if (endSubscriptionResponse.IsSuccess) {
                        callbackSuc.onResponse(endSubscriptionResponse.ErrCode,endSubscriptionResponse.getSubscription());
                    }else {
                        callbackError.onResponse(endSubscriptionResponse.ErrCode,
                                endSubscriptionResponse.ErrMsg);
                        // The label is the service method name endSubscriptions, not this method's
                        // name, so tracked errors for this call are filed under that label.
                        TrackManager.trackAPIError(endSubscriptionResponse.ErrCode, endSubscriptionResponse.ErrMsg, "endSubscriptions", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AddOrEndSubscriptionResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Requests a new subscription to productId for the cached customer. The body holds a Boolean
     * and is serialized with bodyObject rather than bodyString. The tracking call below uses
     * bodyObject too, so the logged payload has the same form as the one sent.
     */
    public void addSubscription(String productId,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("ProductId", productId);
        // AppendNew is the Boolean true, not a string, and no parameter lets a caller send false.
        hashMap.put("AppendNew",true);
        RetrofitGatewayUtils.create(ISubscriptionService.class).addNewSubscriptions(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<AddOrEndSubscriptionResponse>() {
            @Override
            public void onResponse(Call<AddOrEndSubscriptionResponse> call, Response<AddOrEndSubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    AddOrEndSubscriptionResponse addSubscriptionResponse = response.body();
                    if (addSubscriptionResponse.IsSuccess) {
                        callbackSuc.onResponse(addSubscriptionResponse.ErrCode,addSubscriptionResponse.getSubscription());
                    }else {
                        callbackError.onResponse(addSubscriptionResponse.ErrCode,
                                addSubscriptionResponse.ErrMsg);
                        // Tracked under the service method name addNewSubscriptions rather than
                        // this method's name.
                        TrackManager.trackAPIError(addSubscriptionResponse.ErrCode, addSubscriptionResponse.ErrMsg,"addNewSubscriptions",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AddOrEndSubscriptionResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Pages through invoices for the cached customer, filtered by status. skip and take go into
     * the nested Option map; for example, skip=20 with take=10 asks for items 21 to 30. status
     * must not be null, because equals and toLowerCase are called on it directly.
     */
    public void getInvoiceList(int skip,String status,int take,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        // OwnerCustomerId and ApplicationId are the fixed string "0". RequestCustomerId is the
        // only value taken from the cache.
        hashMap.put("OwnerCustomerId","0");
        hashMap.put("ApplicationId","0");
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        ArrayList ints = new ArrayList();
        // 1-Pending, 2-Paid , 3-PartialPayment
        if (status.equals("")){
            ints.add(1);
            ints.add(2);
            ints.add(3);
        }else {
            // toLowerCase makes the match case-insensitive, so "Paid", "PAID" and "paid" all
            // select code 2. It lowercases using the device's default locale.
            if (status.toLowerCase().equals("paid")){
                ints.add(2);
            }else if (status.toLowerCase().equals("pending")){
                ints.add(1);
            }else if (status.toLowerCase().equals("partial")){
                ints.add(3);
            }
        }

        // The list goes into the body even when empty. That happens for any non-empty word other
        // than paid, pending or partial, for example "void".
        hashMap.put("InoviceStatuses",ints);
        // Option carries the paging fields. Sort and Filter are empty strings and Select is an
        // empty list, so only Skip and Take change from call to call.
        HashMap option = new HashMap();
        option.put("Skip",skip);
        option.put("Take",take);
        option.put("Sort","");
        option.put("Filter","");
        option.put("Select", new ArrayList());
        hashMap.put("Option",option);
        // This body holds a list and a nested map and is serialized with bodyObject. The tracking
        // call in the error branch uses the same helper.
        RetrofitGatewayUtils.create(ISubscriptionService.class).getInvoiceList(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<InvoiceListResponse>() {
            @Override
            public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                if (response.isSuccessful()) {
                    InvoiceListResponse invoiceListResponse = response.body();
                    if (invoiceListResponse.IsSuccess) {
                        callbackSuc.onResponse(invoiceListResponse.ErrCode,invoiceListResponse.getData());
                    }else {
                        callbackError.onResponse(invoiceListResponse.ErrCode,
                                invoiceListResponse.ErrMsg);
                        TrackManager.trackAPIError(invoiceListResponse.ErrCode, invoiceListResponse.ErrMsg,"getInvoiceList",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one invoice by id for the cached customer. Like getSubscriptionsInfo, callbackSuc
     * receives the whole InvoiceInfoResponse rather than a field of it.
     */
    public void getInvoiceInfo(String invoiceId,ResponseCallback callbackSuc,ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("InvoiceId",invoiceId);
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        RetrofitGatewayUtils.create(ISubscriptionService.class).getInvoiceInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<InvoiceInfoResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoResponse> call, Response<InvoiceInfoResponse> response) {
                if (response.isSuccessful()) {
                    InvoiceInfoResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse);
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg,"getInvoiceInfo",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one payment by id. The body holds only PaymentId, with no cached customer id, unlike
     * getInvoiceInfo. callbackSuc receives getData() from the reply.
     */
    public void getPaymentInfo(String paymentId,ResponseCallback callbackSuc,ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("PaymentId",paymentId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getPaymentInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<PaymentInfoResponse>() {
            @Override
            public void onResponse(Call<PaymentInfoResponse> call, Response<PaymentInfoResponse> response) {
                if (response.isSuccessful()) {
                    PaymentInfoResponse paymentInfoResponse = response.body();
                    if (paymentInfoResponse.IsSuccess) {
                        callbackSuc.onResponse(paymentInfoResponse.ErrCode, paymentInfoResponse.getData());
                    }else {
                        callbackError.onResponse(paymentInfoResponse.ErrCode,
                                paymentInfoResponse.ErrMsg);
                        TrackManager.trackAPIError(paymentInfoResponse.ErrCode, paymentInfoResponse.ErrMsg,"getPaymentInfo",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }
    /**
     * Pages through payments for the cached customer, 20 at a time, with an optional status
     * filter. Unlike getInvoiceList, the page size is fixed, a total count is requested, and an
     * empty status omits the filter key instead of sending every code. status must not be null.
     */
    public void getPaymentList(int skip,String status,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("OwnerCustomerId","0");
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        ArrayList ints = new ArrayList();
        //0-已收, 1-部分, 2-已處理, 4-失敗, 5-註銷
        if (status.toLowerCase().equals("received")){
            ints.add(0);
        }else if (status.toLowerCase().equals("partial")){
            ints.add(1);
        }else if (status.toLowerCase().equals("processed")){
            ints.add(2);
        }else if (status.toLowerCase().equals("failed")){
            ints.add(4);
        }else if (status.toLowerCase().equals("void")){
            ints.add(5);
        }
        // Only the exact empty string leaves PaymentStatuses out. Any other value sends the list,
        // so an unknown word sends an empty list.
        if (!status.equals("")){
            hashMap.put("PaymentStatuses",ints);
        }

        HashMap option = new HashMap();
        // RequireTotalCount asks the gateway for a total alongside the page. getInvoiceList does
        // not set it.
        option.put("RequireTotalCount",true);
        option.put("Skip",skip);
        // Take is fixed at 20, so a caller stepping through pages advances skip by 20; for
        // example, skip=40 fetches items 41 to 60.
        option.put("Take",20);
        option.put("Sort","");
        option.put("Filter","");
        option.put("Select", new ArrayList());
        hashMap.put("Option",option);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getPaymentList(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<PaymentListResponse>() {
            @Override
            public void onResponse(Call<PaymentListResponse> call, Response<PaymentListResponse> response) {
                if (response.isSuccessful()) {
                    PaymentListResponse paymentResponse = response.body();
                    if (paymentResponse.IsSuccess) {
                        callbackSuc.onResponse(paymentResponse.ErrCode,paymentResponse.getData());
                    }else {
                        callbackError.onResponse(paymentResponse.ErrCode,
                                paymentResponse.ErrMsg);
                        TrackManager.trackAPIError(paymentResponse.ErrCode, paymentResponse.ErrMsg,"getPaymentList",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches the payments linked to an invoice; the body holds only InvoiceId.
     * getInvoiceOfPayment is the reverse lookup and decodes the same PaymentAndInvoiceResponse
     * type, so both hand callbackSuc the reply's getData().
     */
    public void getPaymentOfInvoice(String invoiceId,ResponseCallback callbackSuc,
                            ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("InvoiceId",invoiceId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getPaymentOfInvoice(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<PaymentAndInvoiceResponse>() {
            @Override
            public void onResponse(Call<PaymentAndInvoiceResponse> call,
                                   Response<PaymentAndInvoiceResponse> response) {
                if (response.isSuccessful()) {
                    PaymentAndInvoiceResponse invoiceResponse = response.body();
                    if (invoiceResponse.IsSuccess) {
                        callbackSuc.onResponse(invoiceResponse.ErrCode,invoiceResponse.getData());
                    }else {
                        callbackError.onResponse(invoiceResponse.ErrCode,
                                invoiceResponse.ErrMsg);
                        TrackManager.trackAPIError(invoiceResponse.ErrCode, invoiceResponse.ErrMsg,"getPaymentOfInvoice",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentAndInvoiceResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Reverse of getPaymentOfInvoice: given a payment id, it fetches the linked invoices, with the
     * same reply type and payload handling. No cached id is sent.
     */
    public void getInvoiceOfPayment(String paymentId,ResponseCallback callbackSuc,
                                    ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("PaymentId",paymentId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getInvoiceOfPayment(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<PaymentAndInvoiceResponse>() {
            @Override
            public void onResponse(Call<PaymentAndInvoiceResponse> call,
                                   Response<PaymentAndInvoiceResponse> response) {
                if (response.isSuccessful()) {
                    PaymentAndInvoiceResponse invoiceResponse = response.body();
                    if (invoiceResponse.IsSuccess) {
                        callbackSuc.onResponse(invoiceResponse.ErrCode,invoiceResponse.getData());
                    }else {
                        callbackError.onResponse(invoiceResponse.ErrCode,
                                invoiceResponse.ErrMsg);
                        TrackManager.trackAPIError(invoiceResponse.ErrCode, invoiceResponse.ErrMsg,"getInvoiceOfPayment",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentAndInvoiceResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches the billing address of the cached customer. callbackSuc receives getData() from the
     * reply, while updateBillingAddress is the matching write.
     */
    public void getBillingAddress(ResponseCallback callbackSuc, ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        RetrofitGatewayUtils.create(ISubscriptionService.class).getBillingAddress(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<BillingAddressResponse>() {

            @Override
            public void onResponse(Call<BillingAddressResponse> call, Response<BillingAddressResponse> response) {
                if (response.isSuccessful()) {
                    BillingAddressResponse billingAddressResponse = response.body();
                    if (billingAddressResponse.IsSuccess) {
                        callbackSuc.onResponse(billingAddressResponse.ErrCode,billingAddressResponse.getData());
                    }else {
                        callbackError.onResponse(billingAddressResponse.ErrCode,
                                billingAddressResponse.ErrMsg);
                        TrackManager.trackAPIError(billingAddressResponse.ErrCode, billingAddressResponse.ErrMsg,"getBillingAddress",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BillingAddressResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Sends ten fields of address inside a nested Contact map for the cached customer. address
     * must not be null. A getter that returns null puts a null value into the map, and how that is
     * serialized is left to bodyObject.
     */
    public void updateBillingAddress(BillingAddress address, ResponseCallback callbackSuc,
                                     ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        HashMap contact = new HashMap();
        contact.put("FirstName",address.getFirstName());
        contact.put("LastName",address.getLastName());
        contact.put("Phone",address.getPhone());
        contact.put("Email",address.getEmail());
        contact.put("Address1",address.getAddress1());
        contact.put("Address2",address.getAddress2());
        contact.put("City",address.getCity());
        contact.put("State",address.getState());
        contact.put("Zip",address.getZip());
        contact.put("Comment",address.getComment());
        hashMap.put("Contact",contact);
        RetrofitGatewayUtils.create(ISubscriptionService.class).updateBillingAddress(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse addSubscriptionResponse = response.body();
                    if (addSubscriptionResponse.IsSuccess) {
                        // The reply type carries no payload that this code reads, so callbackSuc
                        // gets an empty string and callers learn only that the update succeeded.
                        callbackSuc.onResponse(addSubscriptionResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(addSubscriptionResponse.ErrCode,
                                addSubscriptionResponse.ErrMsg);
                        TrackManager.trackAPIError(addSubscriptionResponse.ErrCode, addSubscriptionResponse.ErrMsg,"updateBillingAddress",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches the payment method stored for the cached customer. callbackSuc receives getData()
     * from a PaymentMethodResponse.
     */
    public void getPaymentMethod(ResponseCallback callbackSuc,final ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        RetrofitGatewayUtils.create(ISubscriptionService.class).getPaymentMethod(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<PaymentMethodResponse>() {
            @Override
            public void onResponse(Call<PaymentMethodResponse> call, Response<PaymentMethodResponse> response) {
                if (response.isSuccessful()) {
                    PaymentMethodResponse paymentMethodResponse = response.body();
                    if (paymentMethodResponse.IsSuccess) {
                        callbackSuc.onResponse(paymentMethodResponse.ErrCode, paymentMethodResponse.getData());
                    }else {
                        callbackError.onResponse(paymentMethodResponse.ErrCode,
                                paymentMethodResponse.ErrMsg);
                        TrackManager.trackAPIError(paymentMethodResponse.ErrCode, paymentMethodResponse.ErrMsg, "getPaymentMethod", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<PaymentMethodResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Saves a payment method for the cached customer with the auto-pay flag, account id and
     * display name. The token argument must not be null. A token is sent only when it is
     * non-empty, so passing "" updates the other fields without one.
     */
    public void updatePaymentMethod(String accountId, String accoundName, Boolean enableAutoPayment,
                                    String stripeToken, ResponseCallback callbackSuc,
                                    final ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        // enableAutoPayment is a boxed Boolean and is put into the map as given, null included.
        hashMap.put("AutoPay",enableAutoPayment);
        hashMap.put("StripeConnectAccountId",accountId);
        hashMap.put("Name",accoundName);
        if (!stripeToken.equals("")){
            hashMap.put("Token",stripeToken);
        }

        RetrofitGatewayUtils.create(ISubscriptionService.class).updatePaymentMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse addSubscriptionResponse = response.body();
                    if (addSubscriptionResponse.IsSuccess) {
                        callbackSuc.onResponse(addSubscriptionResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(addSubscriptionResponse.ErrCode,
                                addSubscriptionResponse.ErrMsg);
                        TrackManager.trackAPIError(addSubscriptionResponse.ErrCode, addSubscriptionResponse.ErrMsg,"updatePaymentMethod",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Deletes the cached customer's payment method. The body holds only the customer id, and
     * callbackSuc receives an empty string.
     */
    public void deletePaymentMethod(ResponseCallback callbackSuc, final ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        RetrofitGatewayUtils.create(ISubscriptionService.class).deletePaymentMethod(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse addSubscriptionResponse = response.body();
                    if (addSubscriptionResponse.IsSuccess) {
                        callbackSuc.onResponse(addSubscriptionResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(addSubscriptionResponse.ErrCode,
                                addSubscriptionResponse.ErrMsg);
                        TrackManager.trackAPIError(addSubscriptionResponse.ErrCode, addSubscriptionResponse.ErrMsg,"deletePaymentMethod",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Asks the gateway for the transaction fee on amount, which is passed through as the caller's
     * string with no parsing or formatting. Plat is the string "1", built by concatenation.
     * callbackSuc receives the whole GetTransactionFeeResponse.
     */
    public void getTransactionFee(String amount,ResponseCallback callbackSuc, ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("Plat",1+"");
        hashMap.put("Amount",amount);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getTransactionFee(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<GetTransactionFeeResponse>() {

            @Override
            public void onResponse(Call<GetTransactionFeeResponse> call, Response<GetTransactionFeeResponse> response) {
                if (response.isSuccessful()) {
                    GetTransactionFeeResponse billingAddressResponse = response.body();
                    if (billingAddressResponse.IsSuccess) {
                        callbackSuc.onResponse(billingAddressResponse.ErrCode,billingAddressResponse);
                    }else {
                        callbackError.onResponse(billingAddressResponse.ErrCode,
                                billingAddressResponse.ErrMsg);
                        TrackManager.trackAPIError(billingAddressResponse.ErrCode, billingAddressResponse.ErrMsg,"getTransactionFee",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetTransactionFeeResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Submits payment of invoiceId for totalAmount. The other four keys are fixed values, and the
     * body holds no cached id. The reply is decoded as GetTransactionFeeResponse, the same type
     * getTransactionFee uses, and passed whole to callbackSuc.
     */
    public void payInvoice(String invoiceId, String totalAmount,
                           ResponseCallback callbackSuc, ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("TransactionalPlat","1");
        hashMap.put("InvoiceId",invoiceId);
        hashMap.put("GrandTotalAmount",totalAmount);
        hashMap.put("PaymentAccountType","0");
        hashMap.put("From","");
        hashMap.put("Token","");
        RetrofitGatewayUtils.create(ISubscriptionService.class).payInvoice(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<GetTransactionFeeResponse>() {
            @Override
            public void onResponse(Call<GetTransactionFeeResponse> call, Response<GetTransactionFeeResponse> response) {
                if (response.isSuccessful()) {
                    GetTransactionFeeResponse billingAddressResponse = response.body();
                    if (billingAddressResponse.IsSuccess) {
                        callbackSuc.onResponse(billingAddressResponse.ErrCode,billingAddressResponse);
                    }else {
                        callbackError.onResponse(billingAddressResponse.ErrCode,
                                billingAddressResponse.ErrMsg);
                        TrackManager.trackAPIError(billingAddressResponse.ErrCode, billingAddressResponse.ErrMsg,"payInvoice",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetTransactionFeeResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches organization info with an empty body map, while the overload below sends an explicit
     * customer id and the cached user id. callbackSuc receives getData().
     */
    public void getOrganizationInfo(ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        RetrofitGatewayUtils.create(IOrganizationService.class).getOrganizationInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<OrganizationInfoResponse>() {
            @Override
            public void onResponse(Call<OrganizationInfoResponse> call, Response<OrganizationInfoResponse> response) {
                if (response.isSuccessful()) {
                    OrganizationInfoResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse.getData());
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg,"getOrganizationInfo",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<OrganizationInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches organization info for the given customer id. Unlike the other methods here, the raw
     * map is handed to the service and to trackAPIError without going through bodyString or
     * bodyObject.
     */
    public void getOrganizationInfo(String customerId,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("CustomerId",customerId);
        // The user id comes from the cache while the customer id comes from the caller, so the
        // pair can name a customer other than the cached one.
        hashMap.put("UserId", CacheUtils.getUserId());
        RetrofitGatewayUtils.create(IOrganizationService.class).getOrganizationInfo(HostSetting.gatewayHeader(), hashMap).enqueue(new Callback<OrganizationInfoResponse>() {
            @Override
            public void onResponse(Call<OrganizationInfoResponse> call, Response<OrganizationInfoResponse> response) {
                if (response.isSuccessful()) {
                    OrganizationInfoResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse.getData());
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        // Tracked under the same label as the no-argument overload, so errors from
                        // the two cannot be told apart by label.
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg,"getOrganizationInfo",hashMap);
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<OrganizationInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }
    /**
     * Saves the organization profile as a Customer map holding the cached customer id, sixteen
     * fields copied from organization, and a nested Setting map. organization and
     * organization.getSetting() must both be non-null, since getters are called on each without
     * checks.
     */
    public void saveOrganizationInfo(Organization organization, ResponseCallback callbackSuc,
                                     ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        HashMap customer = new HashMap();
        // CustomerId comes from the cache, not from organization, so the save always targets the
        // cached customer whatever id organization holds.
        customer.put("CustomerId", CacheUtils.getCustomerId());
        customer.put("Name", organization.getName());
        customer.put("Code",organization.getCode());
        customer.put("City",organization.getCity());
        customer.put("State",organization.getState());
        customer.put("Address",organization.getAddress());
        customer.put("Zip",organization.getZip());
        customer.put("Type",organization.getType());
        customer.put("LicenseType",organization.getLicenseType());
        customer.put("Comment",organization.getComment());
        customer.put("Phone",organization.getPhone());
        customer.put("Cell",organization.getCell());
        customer.put("EMailAddress",organization.getEMailAddress());
        customer.put("Status",organization.getStatus());
        customer.put("CreateUserId",organization.getCreateUserId());
        // UpdateUserId here is copied from organization, while the Setting map below puts the
        // cached user id under the same key.
        customer.put("UpdateUserId",organization.getUpdateUserId());
        customer.put("CreateTime",organization.getCreateTime());
        // Setting gets eleven values from organization.getSetting() plus the cached customer and
        // user ids.
        HashMap setting = new HashMap();
        setting.put("EnableCDE",organization.getSetting().getEnableCDE());
        setting.put("EnablePrintDate",organization.getSetting().getEnablePrintDate());
        setting.put("EnableNotification",organization.getSetting().getEnableNotification());
        setting.put("EnableSelectAbsentType",organization.getSetting().getEnableSelectAbsentType());
        setting.put("EnableParentSignBeforeSubmission",organization.getSetting().getEnableParentSignBeforeSubmission());
        setting.put("CallNumber",organization.getSetting().getCallNumber());
        setting.put("SMSNumber",organization.getSetting().getSMSNumber());
        setting.put("EmailAddress",organization.getSetting().getEmailAddress());
        setting.put("Force",organization.getSetting().getForce());
        setting.put("EnableSendFamilyProtal",organization.getSetting().getEnableSendFamilyProtal());
        setting.put("CustomerId",CacheUtils.getCustomerId());
        setting.put("UpdateUserId",CacheUtils.getUserId());
        setting.put("TimeZone",organization.getSetting().getTimeZone());
        customer.put("Setting",setting);
        hashMap.put("Customer",customer);
        // Both nested maps go through bodyObject. The reply is an MBaseResponse, so callbackSuc
        // gets an empty string.
        RetrofitGatewayUtils.create(IOrganizationService.class).saveOrganizationInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg,"saveOrganizationInfo",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one page of change-log entries for the cached customer, whose id goes in as both
     * RequestCustomerId and EntityId. startIndex is passed through as a string, and PageSize is
     * the fixed string "10".
     */
    public void getOrganizationLogList(String startIndex,ResponseCallback callbackSuc,ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("Entity","customer");
        hashMap.put("EntityId",CacheUtils.getCustomerId());
        hashMap.put("Source","customer.pm");
        // Both bounds of the log window are yyyyMMdd strings built by TimeUtils from the device
        // clock at call time. The start comes from the month-based helper and the end from the
        // day-based helper, each given 2.
        hashMap.put("LogStartDate", TimeUtils.getDateStrBeforeMonth(2,"yyyyMMdd"));
        hashMap.put("LogEndDate", TimeUtils.getDateStrAfterDays(2,"yyyyMMdd"));
        hashMap.put("StartIndex",startIndex);
        hashMap.put("PageSize","10");
        // Logs the whole body, customer id included, under an empty tag on every call, before the
        // request is sent.
        Log.i("", "getOrganizationLogList: "+hashMap.toString());
        RetrofitGatewayUtils.create(IOrganizationService.class).getOrganizationLogList(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<OrganizationLogListResponse>() {
            @Override
            public void onResponse(Call<OrganizationLogListResponse> call, Response<OrganizationLogListResponse> response) {
                if (response.isSuccessful()) {
                    OrganizationLogListResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse.getData());
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg, "getOrganizationLogList", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<OrganizationLogListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Builds exactly the same Customer and Setting body as saveOrganizationInfo, key for key; only
     * the endpoint and the tracking label differ. Keeping the two bodies identical means editing
     * both builders together.
     */
    public void updateOrganizationSetting(Organization organization, ResponseCallback callbackSuc,
                                          ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        HashMap customer = new HashMap();
        customer.put("CustomerId", CacheUtils.getCustomerId());
        customer.put("Name", organization.getName());
        customer.put("Code",organization.getCode());
        customer.put("City",organization.getCity());
        customer.put("State",organization.getState());
        customer.put("Address",organization.getAddress());
        customer.put("Zip",organization.getZip());
        customer.put("Type",organization.getType());
        customer.put("LicenseType",organization.getLicenseType());
        customer.put("Comment",organization.getComment());
        customer.put("Phone",organization.getPhone());
        customer.put("Cell",organization.getCell());
        customer.put("EMailAddress",organization.getEMailAddress());
        customer.put("Status",organization.getStatus());
        customer.put("CreateUserId",organization.getCreateUserId());
        customer.put("UpdateUserId",organization.getUpdateUserId());
        customer.put("CreateTime",organization.getCreateTime());
        HashMap setting = new HashMap();
        setting.put("EnableCDE",organization.getSetting().getEnableCDE());
        setting.put("EnablePrintDate",organization.getSetting().getEnablePrintDate());
        setting.put("EnableNotification",organization.getSetting().getEnableNotification());
        setting.put("EnableSelectAbsentType",organization.getSetting().getEnableSelectAbsentType());
        setting.put("EnableParentSignBeforeSubmission",organization.getSetting().getEnableParentSignBeforeSubmission());
        setting.put("CallNumber",organization.getSetting().getCallNumber());
        setting.put("SMSNumber",organization.getSetting().getSMSNumber());
        setting.put("EmailAddress",organization.getSetting().getEmailAddress());
        setting.put("Force",organization.getSetting().getForce());
        setting.put("EnableSendFamilyProtal",organization.getSetting().getEnableSendFamilyProtal());
        setting.put("CustomerId",CacheUtils.getCustomerId());
        setting.put("UpdateUserId",CacheUtils.getUserId());
        setting.put("TimeZone",organization.getSetting().getTimeZone());
        customer.put("Setting",setting);
        hashMap.put("Customer",customer);
        RetrofitGatewayUtils.create(IOrganizationService.class).updateOrganizationSetting(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg, "updateOrganizationSetting", HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Uploads a picture for the cached customer. paramStr goes under Picture unchanged, and
     * PictureName is always empty. The reply reuses GetUserPictureResponse from the user package,
     * and callbackSuc receives its picture URL.
     */
    public void uploadOrganizationPicture(String paramStr, ResponseCallback callbackSuc,
                                          ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("RequestCustomerId", CacheUtils.getCustomerId());
        hashMap.put("Picture",paramStr);
        hashMap.put("PictureName","");
        RetrofitGatewayUtils.create(IOrganizationService.class).uploadOrganizationPicture(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<GetUserPictureResponse>() {
            @Override
            public void onResponse(Call<GetUserPictureResponse> call, Response<GetUserPictureResponse> response) {
                if (response.isSuccessful()) {
                    GetUserPictureResponse pictureResponse = response.body();
                    if (pictureResponse.IsSuccess) {
                        callbackSuc.onResponse(pictureResponse.ErrCode,pictureResponse.getPictureUrl());
                    }else {
                        callbackError.onResponse(pictureResponse.ErrCode,
                                pictureResponse.ErrMsg);
                        TrackManager.trackAPIError(pictureResponse.ErrCode, pictureResponse.ErrMsg, "uploadOrganizationPicture", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetUserPictureResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches sites filtered by the disable string, with no customer id in the body. page and
     * startIndex are both sent as given, and neither is computed from the other. PageSize is fixed
     * at 10000.
     */
    public void getSiteList(int page,int startIndex,String disable,ResponseCallback callbackSuc,ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("Disable",disable);
        HashMap pager = new HashMap();
        pager.put("CurrentPage",page);
        pager.put("StartIndex",startIndex);
        pager.put("PageSize",10000);
        hashMap.put("Pager",pager);
        RetrofitGatewayUtils.create(ISiteService.class).getSiteList(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<SiteListResponse>() {
            @Override
            public void onResponse(Call<SiteListResponse> call, Response<SiteListResponse> response) {
                if (response.isSuccessful()) {
                    SiteListResponse siteListResponse = response.body();
                    if (siteListResponse.IsSuccess) {
                        callbackSuc.onResponse(siteListResponse.ErrCode,siteListResponse.getData());
                    }else {
                        callbackError.onResponse(siteListResponse.ErrCode,
                                siteListResponse.ErrMsg);
                        TrackManager.trackAPIError(siteListResponse.ErrCode, siteListResponse.ErrMsg,"getSiteList",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SiteListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Saves a site for the cached customer. ProviderId is put only when the site's provider id is
     * non-empty, so "" leaves the key out, and getProviderId must not return null. Disable is
     * copied from the site, while UpdateUserId comes from the cache.
     */
    public void saveSiteInfo(AdministrationSite site, ResponseCallback callbackSuc,
                             ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        HashMap siteMap = new HashMap();
        siteMap.put("CustomerId",CacheUtils.getCustomerId());
        if (!site.getProviderId().equals("")){
            siteMap.put("ProviderId",site.getProviderId());
        }

        siteMap.put("ProviderName",site.getProviderName());
        siteMap.put("Zip",site.getZip());
        siteMap.put("Phone",site.getPhone());
        siteMap.put("CareType",site.getCareType());
        siteMap.put("State",site.getState());
        siteMap.put("City",site.getCity());
        siteMap.put("StreetAddress",site.getStreetAddress());
        siteMap.put("UpdateUserId",CacheUtils.getUserId());
        siteMap.put("Disable",site.getDisable());
        hashMap.put("Site",siteMap);
        RetrofitGatewayUtils.create(ISiteService.class).saveSiteInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse mBaseResponse = response.body();
                    if (mBaseResponse.IsSuccess) {
                        callbackSuc.onResponse(mBaseResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(mBaseResponse.ErrCode,
                                mBaseResponse.ErrMsg);
                        TrackManager.trackAPIError(mBaseResponse.ErrCode, mBaseResponse.ErrMsg,"saveSiteInfo",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one site by id. callbackSuc receives getData() from a SiteInfoResponse.
     */
    public void getSiteInfo(String siteId, ResponseCallback callbackSuc,
                            ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("SiteId", siteId);
        RetrofitGatewayUtils.create(ISiteService.class).getSiteInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<SiteInfoResponse>() {
            @Override
            public void onResponse(Call<SiteInfoResponse> call, Response<SiteInfoResponse> response) {
                if (response.isSuccessful()) {
                    SiteInfoResponse siteInfoResponse = response.body();
                    if (siteInfoResponse.IsSuccess) {
                        callbackSuc.onResponse(siteInfoResponse.ErrCode,siteInfoResponse.getData());
                    }else {
                        callbackError.onResponse(siteInfoResponse.ErrCode,
                                siteInfoResponse.ErrMsg);
                        TrackManager.trackAPIError(siteInfoResponse.ErrCode, siteInfoResponse.ErrMsg, "getSiteInfo", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SiteInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Sends the site id and the boxed isDisable flag, null included, through bodyObject.
     * callbackSuc receives an empty string.
     */
    public void deleteSite(String siteId,Boolean isDisable, ResponseCallback callbackSuc,
                           ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("SiteId", siteId);
        hashMap.put("IsDisable", isDisable);
        RetrofitGatewayUtils.create(ISiteService.class).deleteSite(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse mBaseResponse = response.body();
                    if (mBaseResponse.IsSuccess) {
                        callbackSuc.onResponse(mBaseResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(mBaseResponse.ErrCode,
                                mBaseResponse.ErrMsg);
                        TrackManager.trackAPIError(mBaseResponse.ErrCode, mBaseResponse.ErrMsg,"deleteSite",HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches the classrooms of one site. callbackSuc receives getData() from a
     * ClassroomListResponse.
     */
    public void getClassroomList(String siteId, ResponseCallback callbackSuc,
                                 ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("SiteId", siteId);
        RetrofitGatewayUtils.create(ISiteService.class).getClassroomList(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<ClassroomListResponse>() {
            @Override
            public void onResponse(Call<ClassroomListResponse> call, Response<ClassroomListResponse> response) {
                if (response.isSuccessful()) {
                    ClassroomListResponse listResponse = response.body();
                    if (listResponse.IsSuccess) {
                        callbackSuc.onResponse(listResponse.ErrCode,listResponse.getData());
                    }else {
                        callbackError.onResponse(listResponse.ErrCode,
                                listResponse.ErrMsg);
                        TrackManager.trackAPIError(listResponse.ErrCode, listResponse.ErrMsg,"getClassroomList",HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ClassroomListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one classroom by id. callbackSuc receives getData() from a ClassroomInfoResponse.
     */
    public void getClassroomInfo(String classroomId, ResponseCallback callbackSuc,
                                 ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("ClassroomId", classroomId);
        RetrofitGatewayUtils.create(ISiteService.class).getClassroomInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<ClassroomInfoResponse>() {
            @Override
            public void onResponse(Call<ClassroomInfoResponse> call, Response<ClassroomInfoResponse> response) {
                if (response.isSuccessful()) {
                    ClassroomInfoResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,infoResponse.getData());
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg, "getClassroomInfo", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ClassroomInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Saves a classroom through the service's updateClassroomInfo endpoint. Seven fields are
     * always sent, while ClassroomId and TemplateId are put only when non-empty, so their getters
     * must not return null. For example, a classroom with id "" and template "t1" sends TemplateId
     * but no ClassroomId.
     */
    public void saveClassroomInfo(AdministrationClassroom classroom, ResponseCallback callbackSuc,
                                  ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        HashMap classroomMap = new HashMap();
        classroomMap.put("ClassroomService",classroom.getClassroomService());
        classroomMap.put("Name",classroom.getName());
        classroomMap.put("CareType",classroom.getCareType());
        classroomMap.put("Capacity",classroom.getCapacity());
        classroomMap.put("Staff",classroom.getStaff());
        classroomMap.put("Description",classroom.getDescription());
        classroomMap.put("ProviderId",classroom.getProviderId());
        if (!classroom.getClassroomId().equals("")){
            classroomMap.put("ClassroomId",classroom.getClassroomId());
        }
        if (!classroom.getTemplateId().equals("")){
            classroomMap.put("TemplateId",classroom.getTemplateId());
        }

        hashMap.put("Classroom",classroomMap);
        RetrofitGatewayUtils.create(ISiteService.class).updateClassroomInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        // Tracked as updateClassroomInfo, the service method name, not this
                        // method's name.
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "updateClassroomInfo",HostSetting.bodyObject(hashMap) );
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Sends both the classroom id and its site id. callbackSuc receives an empty string.
     */
    public void deleteClassroom(String classroomId,String siteId, ResponseCallback callbackSuc,
                                ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("SiteId",siteId);
        hashMap.put("ClassroomId", classroomId);
        RetrofitGatewayUtils.create(ISiteService.class).deleteClassroom(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse infoResponse = response.body();
                    if (infoResponse.IsSuccess) {
                        callbackSuc.onResponse(infoResponse.ErrCode,"");
                    }else {
                        callbackError.onResponse(infoResponse.ErrCode,
                                infoResponse.ErrMsg);
                        TrackManager.trackAPIError(infoResponse.ErrCode, infoResponse.ErrMsg, "deleteClassroom", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Looks up an invitation code, with AppId set to the same fixed string the subscription list
     * calls send. callbackSuc receives only the product id from the reply, the kind of value
     * addSubscription takes as productId.
     */
    public void getInvitationCodeInfo(String code, ResponseCallback callbackSuc,
                                      ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("InvitationCode",code);
        hashMap.put("AppId","2200");
        RetrofitGatewayUtils.create(ISubscriptionService.class).getInvitationCodeInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<LinkSubscriptionResponse>() {
            @Override
            public void onResponse(Call<LinkSubscriptionResponse> call, Response<LinkSubscriptionResponse> response) {
                if (response.isSuccessful()) {
                    LinkSubscriptionResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getProductId());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getInvitationCodeInfo", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<LinkSubscriptionResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Checks a site name with the gateway. SiteId is sent only when siteId is non-empty, so ""
     * checks the name alone, and siteId must not be null. callbackSuc receives getData() from the
     * reply.
     */
    public void validateSiteName(String siteId,String siteName, ResponseCallback callbackSuc,
                                 ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("SiteName",siteName);
        if (!siteId.equals("")){
            hashMap.put("SiteId",siteId);
        }

        RetrofitGatewayUtils.create(ISiteService.class).validateSiteName(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<ValidateSiteAndClassroomResponse>() {
            @Override
            public void onResponse(Call<ValidateSiteAndClassroomResponse> call, Response<ValidateSiteAndClassroomResponse> response) {
                if (response.isSuccessful()) {
                    ValidateSiteAndClassroomResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "validateSiteName", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ValidateSiteAndClassroomResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Classroom counterpart of validateSiteName. Name and ProviderId are always sent, and
     * ClassroomId only when non-empty, so classroomId must not be null.
     */
    public void validateClassroomName(String classroomId, String providerId,String classroomName,
                                      ResponseCallback callbackSuc,
                                      ResponseCallback callbackError){
        HashMap hashMap = new HashMap();
        hashMap.put("Name",classroomName);
        hashMap.put("ProviderId",providerId);
        if (!classroomId.equals("")){
            hashMap.put("ClassroomId",classroomId);
        }

        RetrofitGatewayUtils.create(ISiteService.class).validateClassroomName(HostSetting.gatewayHeader(), HostSetting.bodyString(hashMap)).enqueue(new Callback<ValidateSiteAndClassroomResponse>() {
            @Override
            public void onResponse(Call<ValidateSiteAndClassroomResponse> call, Response<ValidateSiteAndClassroomResponse> response) {
                if (response.isSuccessful()) {
                    ValidateSiteAndClassroomResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "validateClassroomName", HostSetting.bodyString(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ValidateSiteAndClassroomResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches sites with their classrooms for the cached customer, which this endpoint takes under
     * ReqCustomerId rather than RequestCustomerId. IgnoreUserIdenty is always false.
     */
    public void getSiteAndClassroom(Boolean normalUserOnlyLinkedClassroom, ResponseCallback callbackSuc,
                                    ResponseCallback callbackError) {
        HashMap hashMap = new HashMap();
        hashMap.put("ReqCustomerId", CacheUtils.getCustomerId());
        hashMap.put("IgnoreUserIdenty",false);

        // Only whether the argument is null matters here: a non-null argument sends the key as
        // true, and null leaves it out.
        if (normalUserOnlyLinkedClassroom!=null){
            hashMap.put("NormalUserOnlyLinkedClassroom",true);
        }
        RetrofitGatewayUtils.create(ISiteService.class).getSiteAndClassroom(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<SiteAndClassroomResponse>() {
            @Override
            public void onResponse(Call<SiteAndClassroomResponse> call, Response<SiteAndClassroomResponse> response) {
                if (response.isSuccessful()) {
                    SiteAndClassroomResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getSiteAndClassroom", HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SiteAndClassroomResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches children with attendance for attDate, filtered by keywords, tags, sites and
     * classrooms, and reports through a single NetworkCallback rather than two ResponseCallbacks.
     * Status is fixed at 1 and CareStatus at 0. The pager asks for page 1 with a page size of
     * 50000, so results arrive as one page.
     */
    public void getChilidrenWithAttenWithClassroom(String attDate,String keywords,
                                                   ArrayList<String> tags, ArrayList<String> sites, ArrayList<String> classrooms,
                                                   NetworkCallback callback) {
        HashMap hashMap = new HashMap();
        // The three lists are put into the map as given rather than copied. The tracking call
        // serializes the map again when a reply arrives, so it sees their contents at that later
        // time.
        hashMap.put("SelectedClassrooms", classrooms);
        hashMap.put("SelectedSites",sites);
        hashMap.put("TagList",tags);
        hashMap.put("Status",1);
        hashMap.put("CareStatus",0);
        hashMap.put("AttendDate",attDate);
        hashMap.put("NeedShowPicture",true);
        hashMap.put("AttFilter",keywords);
        HashMap pager = new HashMap();
        pager.put("CurrentPage",1);
        pager.put("PageSize",50000);
        hashMap.put("Pager",pager);
        RetrofitGatewayUtils.create(ISiteService.class).getChilidrenWithAttenWithClassroom(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<GetChildrenWithClassroomListResponse>() {
            @Override
            public void onResponse(Call<GetChildrenWithClassroomListResponse> call,
                                   Response<GetChildrenWithClassroomListResponse> response) {
                if (response.isSuccessful()) {
                    GetChildrenWithClassroomListResponse childrenResponse = response.body();
                    if (childrenResponse.IsSuccess) {
                        // onSuccess receives the whole reply object, not an extracted field.
                        callback.onSuccess(childrenResponse);
                    }else {
                        callback.onFailure(childrenResponse.ErrCode,
                                childrenResponse.ErrMsg);
                        TrackManager.trackAPIError(childrenResponse.ErrCode, childrenResponse.ErrMsg, "getChilidrenWithAttenWithClassroom", HostSetting.bodyObject(hashMap));
                    }
                }else {
                    callback.onFailure(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildrenWithClassroomListResponse> call, Throwable t) {
                callback.onFailure("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches sites and classrooms through the service's getSiteMessageClassroom endpoint, with
     * NormalUserOnlyLinkedClassroom always true. It reports through a NetworkCallback, which gets
     * the whole reply on success.
     */
    public void getSiteClassroom(NetworkCallback networkCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("ReqCustomerId", CacheUtils.getCustomerId());
        hashMap.put("NormalUserOnlyLinkedClassroom",true);
        RetrofitGatewayUtils.create(ISiteService.class).getSiteMessageClassroom(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<GetSiteClassroomResponse>() {
            @Override
            public void onResponse(Call<GetSiteClassroomResponse> call, Response<GetSiteClassroomResponse> response) {
                if (response.isSuccessful()) {
                    GetSiteClassroomResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        networkCallback.onSuccess(response1);
                    }else {
                        networkCallback.onFailure(response1.ErrCode, response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getSiteClassroom", HostSetting.bodyObject(hashMap));
                    }
                }else {
                    networkCallback.onFailure(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetSiteClassroomResponse> call, Throwable t) {
                networkCallback.onFailure("-1", t.getMessage());
            }
        });
    }

    /**
     * Sends messages for a provider. The child ids, message contents, attachments and the Integer
     * array of send methods all go into the map as given and through bodyObject.
     */
    public void sendMessage(String providerId, ArrayList<String> childList,
                            ArrayList<BatchSendMessageContentModel> messageList,
                            ArrayList<WaitUploadEntityModel> attachList,
                            Integer [] sendTypeList, NetworkCallback networkCallback) {
        HashMap hashMap = new HashMap();
        hashMap.put("ProviderId",providerId);
        hashMap.put("ChildrenList",childList);
        hashMap.put("ContentList",messageList);
        hashMap.put("AttachmentList",attachList);
        hashMap.put("SendMethodList",sendTypeList);
        RetrofitGatewayUtils.create(ISiteService.class).sendMessage(HostSetting.gatewayHeader(), HostSetting.bodyObject(hashMap)).enqueue(new Callback<MyBaseResponse<String>>() {
            @Override
            public void onResponse(Call<MyBaseResponse<String>> call, Response<MyBaseResponse<String>> response) {
                if (response.isSuccessful()) {
                    MyBaseResponse<String> response1 = response.body();
                    if (response1.IsSuccess) {
                        // getData() is a String here, and String implements Serializable, so the
                        // cast always succeeds; a null data value passes through as null.
                        networkCallback.onSuccess((Serializable) response1.getData());
                    }else {
                        networkCallback.onFailure(response1.ErrCode, response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "sendMessage", HostSetting.bodyObject(hashMap));
                    }
                }else {
                    networkCallback.onFailure(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MyBaseResponse<String>> call, Throwable t) {
                networkCallback.onFailure("-1", t.getMessage());
            }
        });
    }

    /**
     * callback is the success path and callback1 the error path. The body is an empty String map,
     * and a second empty map is built for the tracking call, so both payloads are the same empty
     * body.
     */
    public void getTemplateList(ResponseCallback callback, ResponseCallback callback1) {
        RetrofitGatewayUtils.create(ISiteService.class).getTemplateList(HostSetting.gatewayHeader(), HostSetting.bodyString(new HashMap<String, String>())).enqueue(new Callback<GetTemplateListResponse>() {
            @Override
            public void onResponse(Call<GetTemplateListResponse> call, Response<GetTemplateListResponse> response) {
                if (response.isSuccessful()) {
                    GetTemplateListResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callback.onResponse(response1.ErrCode, response1.getData());
                    }else {
                        callback1.onResponse(response1.ErrCode, response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getTemplateList", HostSetting.bodyString(new HashMap<String, String>()));
                    }
                }else {
                    callback1.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetTemplateListResponse> call, Throwable t) {
                callback1.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Fetches the newest invoice of a subscription; the body holds only SubscriptionId.
     */
    public void getNewestInvoice(String subscriptionId, ResponseCallback callbackSuc,
                                 ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("SubscriptionId",subscriptionId);
        RetrofitGatewayUtils.create(ISubscriptionService.class).getNewestInvoice(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<InvoiceInfoResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoResponse> call,
                                   Response<InvoiceInfoResponse> response) {
                if (response.isSuccessful()) {
                    InvoiceInfoResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        // When the reply has no Data, callbackSuc receives an empty string instead
                        // of an invoice, so callers must check which of the two payload types
                        // arrived.
                        if(response1.Data!=null){
                            callbackSuc.onResponse(response1.ErrCode,response1.getInvoice());
                        }else {
                            callbackSuc.onResponse(response1.ErrCode,"");
                        }
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getNewestInvoice", HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Deletes an attendance type by its dictionary id, sent under DictionaryID. callbackSuc
     * receives an empty string.
     */
    public void deleteAttendanceType(String dictionaryId,ResponseCallback callbackSuc,
                                     ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("DictionaryID",dictionaryId);
        RetrofitGatewayUtils.create(ISettingService.class).deleteAttendanceType(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "deleteAttendanceType", HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches all attendance types without building a map: the no-argument bodyString overload
     * supplies the body, and the tracking call uses the same overload.
     */
    public void getAttendanceTypeList(ResponseCallback callbackSuc,
                                      ResponseCallback callbackError){
        RetrofitGatewayUtils.create(ISettingService.class).getAttendanceTypeList(HostSetting.gatewayHeader(), HostSetting.bodyString()).enqueue(new Callback<GetAttendanceTypeListResponse>() {
            @Override
            public void onResponse(Call<GetAttendanceTypeListResponse> call,
                                   Response<GetAttendanceTypeListResponse> response) {
                if (response.isSuccessful()) {
                    GetAttendanceTypeListResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getAttendanceTypeList", HostSetting.bodyString());
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetAttendanceTypeListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    public void getAttendanceTypeDetail(String typeId,ResponseCallback callbackSuc,
                                        ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("DictionaryID",typeId);
        // typeId goes to the service method as its own argument as well as inside the body under
        // DictionaryID.
        RetrofitGatewayUtils.create(ISettingService.class).getAttendanceTypeDetail(HostSetting.gatewayHeader(),typeId, HostSetting.bodyString(body)).enqueue(new Callback<AttendanceTypeDetailResponse>() {
            @Override
            public void onResponse(Call<AttendanceTypeDetailResponse> call,
                                   Response<AttendanceTypeDetailResponse> response) {
                if (response.isSuccessful()) {
                    AttendanceTypeDetailResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "getAttendanceTypeDetail", HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AttendanceTypeDetailResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Saves an attendance type, wrapped under AttendanceType. Empty strings and an OrderBy of -1
     * mean not set and leave those keys out, while DictValue, DisplayName and Disable are always
     * sent. For example, an item with dictionary id "", customer id "", description "" and OrderBy
     * -1 sends only the cached CustomerId, DictValue, DisplayName and Disable. Each string getter
     * that is checked must not return null.
     */
    public void updateAttendanceType(AttendanceTypeItem item, ResponseCallback callbackSuc,
                                     ResponseCallback callbackError){
        HashMap body = new HashMap();
        HashMap attendanceType = new HashMap();
        if (!item.getDictionaryID().equals("")){
            attendanceType.put("DictionaryID",item.getDictionaryID());
        }
         // An item without its own customer id falls back to the cached one, so CustomerId is
         // present in every body this method sends.
         if (!item.getCustomerId().equals("")){
            attendanceType.put("CustomerId",item.getCustomerId());
        }else {
             attendanceType.put("CustomerId",CacheUtils.getCustomerId());
         }
        attendanceType.put("DictValue",item.getDictValue());
        attendanceType.put("DisplayName",item.getDisplayName());

        if (!item.getDescription().equals("")){
            attendanceType.put("Description",item.getDescription());
        }

        // -1 marks an unset position; any other value, 0 included, is sent.
        if (item.getOrderBy()!=-1){
            attendanceType.put("OrderBy",item.getOrderBy());
        }

        attendanceType.put("Disable",item.getDisable());
        body.put("AttendanceType",attendanceType);
        RetrofitGatewayUtils.create(ISettingService.class).updateAttendanceType(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "updateAttendanceType", HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Checks an attendance-type display name. DictionaryID is sent only when dictionaryId is
     * non-empty, so "" checks the name alone. callbackSuc receives getData() from the reply.
     */
    public void validateDisplayName(String dictionaryId, String displayName,
                                    ResponseCallback callbackSuc,
                                    ResponseCallback callbackError){
        HashMap body = new HashMap();
        if (!dictionaryId.equals("")){
            body.put("DictionaryID",dictionaryId);
        }
        body.put("DisplayName",displayName);
        RetrofitGatewayUtils.create(ISettingService.class).validateDisplayName(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<ValidateDisplayNameResponse>() {
            @Override
            public void onResponse(Call<ValidateDisplayNameResponse> call,
                                   Response<ValidateDisplayNameResponse> response) {
                if (response.isSuccessful()) {
                    ValidateDisplayNameResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "validateDisplayName", HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ValidateDisplayNameResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Works like validateDisplayName but checks the name under DictValue, the key
     * updateAttendanceType fills from getDictValue. callbackSuc receives getData() from a
     * ValidateDictValueResponse.
     */
    public void validateFullName(String dictionaryId, String name,
                                 ResponseCallback callbackSuc,
                                 ResponseCallback callbackError){
        HashMap body = new HashMap();
        if (!dictionaryId.equals("")){
            body.put("DictionaryID",dictionaryId);
        }
        body.put("DictValue",name);
        RetrofitGatewayUtils.create(ISettingService.class).validateFullName(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<ValidateDictValueResponse>() {
            @Override
            public void onResponse(Call<ValidateDictValueResponse> call, Response<ValidateDictValueResponse> response) {
                if (response.isSuccessful()) {
                    ValidateDictValueResponse validateDictValueResponse = response.body();
                    if (validateDictValueResponse.IsSuccess) {
                        callbackSuc.onResponse(validateDictValueResponse.ErrCode,validateDictValueResponse.getData());
                    }else {
                        callbackError.onResponse(validateDictValueResponse.ErrCode,
                                validateDictValueResponse.ErrMsg);
                        TrackManager.trackAPIError(validateDictValueResponse.ErrCode, validateDictValueResponse.ErrMsg,"validateFullName",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<ValidateDictValueResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Saves the order of attendance types by sending the ids as a list, in iteration order, under
     * DictionaryId. That key differs in case from the DictionaryID used by the other
     * attendance-type calls. callbackSuc receives an empty string.
     */
    public void saveAttendanceTypeOrder(List<String> lists,
                                        ResponseCallback callbackSuc,
                                        ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("DictionaryId",lists);
        RetrofitGatewayUtils.create(ISettingService.class).saveAttendanceTypeOrder(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<SaveDictionaryOrderResponse>() {
            @Override
            public void onResponse(Call<SaveDictionaryOrderResponse> call,
                                   Response<SaveDictionaryOrderResponse> response) {
                if (response.isSuccessful()) {
                    SaveDictionaryOrderResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"saveAttendanceTypeOrder",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SaveDictionaryOrderResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Deletes an absence type by TypeId. The reply is decoded as AbsenttypeTypeListResponse, but
     * callbackSuc receives an empty string, not its list.
     */
    public void deleteAbsenceType(String typeId,ResponseCallback callbackSuc,
                                  ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("TypeId",typeId);
        RetrofitGatewayUtils.create(ISettingService.class).deleteAbsenceType(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<AbsenttypeTypeListResponse>() {
            @Override
            public void onResponse(Call<AbsenttypeTypeListResponse> call, Response<AbsenttypeTypeListResponse> response) {
                if (response.isSuccessful()) {
                    AbsenttypeTypeListResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "deleteAbsenceType",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AbsenttypeTypeListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches all absence types using the no-argument bodyString overload. callbackSuc receives
     * getData().
     */
    public void getAbsenceTypeList(ResponseCallback callbackSuc,
                                   ResponseCallback callbackError){
        RetrofitGatewayUtils.create(ISettingService.class).getAbsenceTypeList(HostSetting.gatewayHeader(), HostSetting.bodyString()).enqueue(new Callback<AbsenttypeTypeListResponse>() {
            @Override
            public void onResponse(Call<AbsenttypeTypeListResponse> call, Response<AbsenttypeTypeListResponse> response) {
                if (response.isSuccessful()) {
                    AbsenttypeTypeListResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getAbsenceTypeList",HostSetting.bodyString());
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AbsenttypeTypeListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Adds an absence type, wrapped under AbsentType. TypeName and ShortName are always sent;
     * isInsert, IsPay and id are sent only when non-empty, and EnrolledHour only when it is not
     * -1. For example, a model with an empty id, IsPay set and EnrolledHour -1 sends TypeName,
     * ShortName and IsPay, plus isInsert if set. callbackSuc receives getData().
     */
    public void addAbsenceType(AbsentTypeModel model,ResponseCallback callbackSuc,
                               ResponseCallback callbackError){
        HashMap body = new HashMap();
        HashMap absentType = new HashMap();
        if (!model.getInsert().equals("")){
            // The key is isInsert with a lowercase i, unlike IsPay; keys are sent exactly as
            // written.
            absentType.put("isInsert",model.getInsert());
        }
        if (!model.getIsPay().equals("")){
            absentType.put("IsPay",model.getIsPay());
        }
        absentType.put("TypeName",model.getTypeName());
        absentType.put("ShortName",model.getShortName());
        if (model.getEnrolledHour()!=-1){
            absentType.put("EnrolledHour",model.getEnrolledHour());
        }
        if (!model.getId().equals("")){
            absentType.put("id",model.getId());
        }

        body.put("AbsentType",absentType);
        RetrofitGatewayUtils.create(ISettingService.class).addAbsenceType(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<AbsenceTypeDetailResponse>() {
            @Override
            public void onResponse(Call<AbsenceTypeDetailResponse> call, Response<AbsenceTypeDetailResponse> response) {
                if (response.isSuccessful()) {
                    AbsenceTypeDetailResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"addAbsenceType",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AbsenceTypeDetailResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Updates an absence type. It builds the same inner map as addAbsenceType, adds Status, and
     * wraps it under NewAbsentType next to a top-level TypeId. callbackSuc receives getData().
     */
    public void updateAbsenceType(AbsentTypeModel model,ResponseCallback callbackSuc,
                                  ResponseCallback callbackError){
        HashMap body = new HashMap();
        HashMap absentType = new HashMap();
        if (!model.getInsert().equals("")){
            absentType.put("isInsert",model.getInsert());
        }
        if (!model.getIsPay().equals("")){
            absentType.put("IsPay",model.getIsPay());
        }
        absentType.put("TypeName",model.getTypeName());
        absentType.put("ShortName",model.getShortName());
        if (model.getEnrolledHour()!=-1){
            absentType.put("EnrolledHour",model.getEnrolledHour());
        }
        if (!model.getId().equals("")){
            absentType.put("id",model.getId());
        }
        absentType.put("Status",model.getStatus());
        // TypeId is the model id, sent unconditionally, even when it is "" and the inner id key
        // was left out.
        body.put("TypeId",model.getId());
        body.put("NewAbsentType",absentType);

        RetrofitGatewayUtils.create(ISettingService.class).updateAbsenceType(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<AbsenceTypeDetailResponse>() {
            @Override
            public void onResponse(Call<AbsenceTypeDetailResponse> call, Response<AbsenceTypeDetailResponse> response) {
                if (response.isSuccessful()) {
                    AbsenceTypeDetailResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"updateAbsenceType",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<AbsenceTypeDetailResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Checks an absence-type name. TypeId is sent only when typeId is non-empty, and checkType is
     * an int sent as given through bodyObject. callbackSuc receives getData() from a
     * CheckAbsenceTypeResponse.
     */
    public void checkbsenceType(String typeId, String name, int checkType,
                                ResponseCallback callbackSuc,
                                ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("Name",name);
        if (!typeId.equals("")){
            body.put("TypeId",typeId);
        }
        body.put("CheckType",checkType);
        RetrofitGatewayUtils.create(ISettingService.class).checkbsenceType(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<CheckAbsenceTypeResponse>() {
            @Override
            public void onResponse(Call<CheckAbsenceTypeResponse> call, Response<CheckAbsenceTypeResponse> response) {
                if (response.isSuccessful()) {
                    CheckAbsenceTypeResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"checkbsenceType",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckAbsenceTypeResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches programs, filtered by name only when programName is non-empty. disabled is an int
     * sent under Disable as given. callbackSuc receives getData().
     */
    public void getProgramList(String programName, int disabled, ResponseCallback callbackSuc,
                               ResponseCallback callbackError){
        HashMap body = new HashMap();
        if (!programName.equals("")){
            body.put("ProgramName",programName);
        }
        body.put("Disable",disabled);
        RetrofitGatewayUtils.create(ISettingService.class).getProgramList(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<GetCustomerProgramListResponse>() {
            @Override
            public void onResponse(Call<GetCustomerProgramListResponse> call, Response<GetCustomerProgramListResponse> response) {
                if (response.isSuccessful()) {
                    GetCustomerProgramListResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getProgramList",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCustomerProgramListResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches one program by id. callbackSuc receives getData() from a GetProgramDetailResponse.
     */
    public void getProgramDetail(String programId, ResponseCallback callbackSuc,
                                 ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("ProgramId",programId);
        RetrofitGatewayUtils.create(ISettingService.class).getProgramDetail(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<GetProgramDetailResponse>() {
            @Override
            public void onResponse(Call<GetProgramDetailResponse> call, Response<GetProgramDetailResponse> response) {
                if (response.isSuccessful()) {
                    GetProgramDetailResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getProgramDetail",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetProgramDetailResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Checks a program name, sending ProgramId only when programId is non-empty. callbackSuc
     * receives the data of a BoolResponse.
     */
    public void validateProgram(String programId, String name, ResponseCallback callbackSuc,
                                ResponseCallback callbackError){
        HashMap body = new HashMap();
        if (!programId.equals("")){
            body.put("ProgramId",programId);
        }
        body.put("ProgramName",name);
        RetrofitGatewayUtils.create(ISettingService.class).validateProgram(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                if (response.isSuccessful()) {
                    BoolResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"validateProgram",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Creates a program from a name alone, wrapped under Program. callbackSuc receives getData()
     * from a CreateProgramResponse.
     */
    public void createProgram(String name, ResponseCallback callbackSuc,
                              ResponseCallback callbackError){
        HashMap body = new HashMap();
        HashMap program = new HashMap();
        program.put("ProgramName",name);
        body.put("Program",program);
        RetrofitGatewayUtils.create(ISettingService.class).createProgram(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<CreateProgramResponse>() {
            @Override
            public void onResponse(Call<CreateProgramResponse> call, Response<CreateProgramResponse> response) {
                if (response.isSuccessful()) {
                    CreateProgramResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"createProgram",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<CreateProgramResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Renames a program. Only its name and Id are copied from program into the Program map, so its
     * other fields are not sent.
     */
    public void updateProgram(CustomerProgram program, ResponseCallback callbackSuc,
                              ResponseCallback callbackError){
        HashMap body = new HashMap();
        HashMap program1 = new HashMap();
        program1.put("ProgramName",program.getProgramName());
        program1.put("Id",program.getId());
        body.put("Program",program1);
        RetrofitGatewayUtils.create(ISettingService.class).updateProgram(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                if (response.isSuccessful()) {
                    BoolResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"updateProgram",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Voids a program by id alone. callbackSuc receives the data of a BoolResponse.
     */
    public void voidProgram(String programId, ResponseCallback callbackSuc,
                            ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("ProgramId",programId);
        RetrofitGatewayUtils.create(ISettingService.class).voidProgram(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                if (response.isSuccessful()) {
                    BoolResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"voidProgram",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Activates a program, sending both its id and its name. callbackSuc receives the data of a
     * BoolResponse.
     */
    public void activateProgram(String programId, String name,
                                ResponseCallback callbackSuc,
                                ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("ProgramId",programId);
        body.put("ProgramName",name);
        RetrofitGatewayUtils.create(ISettingService.class).activateProgram(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                if (response.isSuccessful()) {
                    BoolResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"activateProgram",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Reads one setting for the cached customer, with the key fixed to Attendance12HoursCheck.
     * callbackSuc receives getData() from a StringResponse in the subsidy package.
     */
    public void getSettingCheck(ResponseCallback callbackSuc,
                                ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("RequestCustomerId",CacheUtils.getCustomerId());
        body.put("SettingKey","Attendance12HoursCheck");
        RetrofitGatewayUtils.create(ISettingService.class).getSettingCheck(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()) {
                    StringResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getSettingCheck",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches a site's code. siteId goes to the service method as its own first argument, ahead of
     * the header, and again in the body. callbackSuc receives only getData().getCode(), whereas
     * getQrcodeSettingBySite passes the whole data object of the same reply type.
     */
    public void getQrcodeBySite(String siteId, ResponseCallback callbackSuc,
                                ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("SiteId",siteId);
        RetrofitGatewayUtils.create(ISettingService.class).getQrcodeBySite(siteId,HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<SiteSettingResponse>() {
            @Override
            public void onResponse(Call<SiteSettingResponse> call, Response<SiteSettingResponse> response) {
                if (response.isSuccessful()) {
                    SiteSettingResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,response1.getData().getCode());
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getQrcodeBySite",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SiteSettingResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Deletes a site's code. Unlike the two get calls, siteId goes only in the body, not as a
     * separate argument. callbackSuc receives an empty string.
     */
    public void deleteQrcodeBySite(String siteId, ResponseCallback callbackSuc,
                                   ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("SiteId",siteId);
        RetrofitGatewayUtils.create(ISettingService.class).deleteQrcodeBySite(HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"deleteQrcodeBySite",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                callbackError.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches a site's code settings, passing siteId both as an argument and in the body.
     * callbackSuc receives getData() from a SiteSettingResponse.
     */
    public void getQrcodeSettingBySite(String siteId, ResponseCallback callbackSuc,
                                       ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("SiteId",siteId);
        RetrofitGatewayUtils.create(ISettingService.class).getQrcodeSettingBySite(siteId,HostSetting.gatewayHeader(), HostSetting.bodyString(body)).enqueue(new Callback<SiteSettingResponse>() {
            @Override
            public void onResponse(Call<SiteSettingResponse> call, Response<SiteSettingResponse> response) {
                if (response.isSuccessful()) {
                    SiteSettingResponse siteSettingResponse = response.body();
                    if (siteSettingResponse.IsSuccess) {
                        callbackSuc.onResponse(siteSettingResponse.ErrCode,siteSettingResponse.getData());
                    }else {
                        callbackError.onResponse(siteSettingResponse.ErrCode,
                                siteSettingResponse.ErrMsg);
                        TrackManager.trackAPIError(siteSettingResponse.ErrCode, siteSettingResponse.ErrMsg,"getQrcodeSettingBySite",HostSetting.bodyString(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SiteSettingResponse> call, Throwable t) {
                callbackError.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * Saves a site's code settings. Only UsingType and Duration are copied from settings into a
     * nested Settings map beside SiteId, so settings must not be null.
     */
    public void updateQrcodeSettingBySite(String siteId, SiteSettingResponse.ValidCodeReturnType settings,
                                          ResponseCallback callbackSuc,
                                          ResponseCallback callbackError){
        HashMap body = new HashMap();
        body.put("SiteId",siteId);
        HashMap setting = new HashMap();
        setting.put("UsingType",settings.getUsingType());
        setting.put("Duration",settings.getDuration());
        body.put("Settings",setting);
        RetrofitGatewayUtils.create(ISettingService.class).updateQrcodeSettingBySite(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                // Logs under the tag "TAG" on every reply, before the status is checked; the
                // failure path below logs the same way.
                Log.i("TAG", "updateQrcodeSettingBySite:  end");
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        callbackSuc.onResponse(response1.ErrCode,"");
                    }else {
                        callbackError.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"updateQrcodeSettingBySite",HostSetting.bodyObject(body));
                    }
                }else {
                    callbackError.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                Log.i("TAG", "failed:  end");
                callbackError.onResponse("-1", t.getMessage());
            }
        });

    }

    /**
     * Checks a PIN, sent under the lowercase key pincode through bodyObject. suc receives the data
     * of a BoolResponse, and errorCallback handles all three failure paths.
     */
    public void validatePin(String pin, ResponseCallback suc,
                            ResponseCallback errorCallback){
        HashMap body = new HashMap();
        body.put("pincode",pin);
        RetrofitGatewayUtils.create(ISiteService.class).validatePin(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                if (response.isSuccessful()) {
                    BoolResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        suc.onResponse(response1.ErrCode, response1.getData());
                    }else {
                        errorCallback.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg, "validatePin", HostSetting.bodyObject(body));
                    }
                }else {
                    errorCallback.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                errorCallback.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Calls the getDynamicTime endpoint with the no-argument bodyObject overload as the body. suc
     * receives getData() from a DynamicTimeResponse.
     */
    public void getDynamicTime(ResponseCallback suc,
                               ResponseCallback errorCallback){
        RetrofitGatewayUtils.create(ISettingService.class).getDynamicTime(HostSetting.gatewayHeader(), HostSetting.bodyObject()).enqueue(new Callback<DynamicTimeResponse>() {
            @Override
            public void onResponse(Call<DynamicTimeResponse> call, Response<DynamicTimeResponse> response) {
                if (response.isSuccessful()) {
                    DynamicTimeResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        suc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        errorCallback.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getDynamicTime",HostSetting.bodyObject());
                    }
                }else {
                    errorCallback.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<DynamicTimeResponse> call, Throwable t) {
                errorCallback.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches a summary for the selected site. StartDate and EndDate are yyyyMMdd strings built at
     * call time by the month-first and month-last helpers of TimeUtils from the current date. suc
     * receives getData().
     */
    public void getSiteSummary(String selectedSite,
                               ResponseCallback suc,
                               ResponseCallback errorCallback){
        HashMap body = new HashMap();
        body.put("SiteId",selectedSite);
        body.put("StartDate",TimeUtils.getDateStrForMonthFirst(new Date(),"yyyyMMdd"));
        body.put("EndDate",TimeUtils.getDateStrForMonthLast(new Date(),"yyyyMMdd"));
        RetrofitGatewayUtils.create(ISettingService.class).getSiteSummary(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<GetSiteSummaryResponse>() {
            @Override
            public void onResponse(Call<GetSiteSummaryResponse> call,
                                   Response<GetSiteSummaryResponse> response) {
                if (response.isSuccessful()) {
                    GetSiteSummaryResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        suc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        errorCallback.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getSiteSummary",HostSetting.bodyObject(body));
                    }
                }else {
                    errorCallback.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<GetSiteSummaryResponse> call, Throwable t) {
                errorCallback.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Fetches setup info using the no-argument bodyObject overload. suc receives getData() from a
     * SetupInfoResponse.
     */
    public void getSetupInfo(ResponseCallback suc,
                             ResponseCallback errorCallback){
        RetrofitGatewayUtils.create(ISettingService.class).getSetupInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject()).enqueue(new Callback<SetupInfoResponse>() {
            @Override
            public void onResponse(Call<SetupInfoResponse> call,
                                   Response<SetupInfoResponse> response) {
                if (response.isSuccessful()) {
                    SetupInfoResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        suc.onResponse(response1.ErrCode,response1.getData());
                    }else {
                        errorCallback.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"getSetupInfo",HostSetting.bodyObject());
                    }
                }else {
                    errorCallback.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<SetupInfoResponse> call, Throwable t) {
                errorCallback.onResponse("-1",
                        t.getMessage());
            }
        });
    }

    /**
     * Marks one setup item as read. The body pairs the given type with IsRead set to true, and no
     * parameter can send false. suc receives the Boolean true rather than the empty string the
     * other MBaseResponse methods here pass.
     */
    public void updateSetupInfo(String type,
                                ResponseCallback suc,
                                ResponseCallback errorCallback){
        HashMap body = new HashMap();
        body.put("Type",type);
        body.put("IsRead",true);
        RetrofitGatewayUtils.create(ISettingService.class).updateSetupInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(body)).enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()) {
                    MBaseResponse response1 = response.body();
                    if (response1.IsSuccess) {
                        suc.onResponse(response1.ErrCode,true);
                    }else {
                        errorCallback.onResponse(response1.ErrCode,
                                response1.ErrMsg);
                        TrackManager.trackAPIError(response1.ErrCode, response1.ErrMsg,"updateSetupInfo",HostSetting.bodyObject(body));
                    }
                }else {
                    errorCallback.onResponse(String.valueOf(response.code()),
                            response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                errorCallback.onResponse("-1",
                        t.getMessage());
            }
        });
    }

}
