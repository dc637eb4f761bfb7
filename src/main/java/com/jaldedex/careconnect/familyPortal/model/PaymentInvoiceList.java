/*
 * Holds a list of invoices and makes the gateway calls behind the payment screens: fetching one
 * payment, requesting refunds, and fetching the invoices for a payment. Each call is asynchronous;
 * its callback turns the response body, a Gson LinkedTreeMap, into a JSONObject. It then builds
 * the matching model and hands it, or an error message, to the AsyncManagerListener through
 * callBackSuccessResult or callBackError. A 401 response is reported as an error and then asks the
 * application to refresh its token, without retrying. The invoice request's success path builds a
 * new PaymentInvoiceList rather than filling the one it was called on.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.service.INetService;
import com.jaldedex.careconnect.familyPortal.net.service.IPayService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentInvoiceList extends NewBaseModel {
    /**
     * Filled only by init, and each init call appends to it.
     */
    ArrayList<PaymentInvoice> arrayList = new ArrayList<>();

    public static PaymentInvoiceList instance() {
        return new PaymentInvoiceList();
    }

    public ArrayList<PaymentInvoice> getArrayList() {
        return arrayList;
    }

    /**
     * Parses every element of the Data array into a PaymentInvoice, in order. A missing Data array
     * or a non-object element stops parsing and keeps the invoices added so far.
     */
    public void init(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                PaymentInvoice model = new PaymentInvoice();
                model.init(json);
                arrayList.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reqPaymentById(String paymentId, final AsyncManagerListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        // The payment id is passed as its own argument, and the body is built from an empty map.
        RetrofitGatewayUtils.create(IPayService.class).reqPaymentById(AppConfig.gatewayHeader(), paymentId, AppConfig.bodyObject(map)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Checked before the body so the 401 path can trigger the token refresh; the
                // listener still gets the error first.
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // Retrofit gives a null body for error responses, which are reported with the HTTP
                // message.
                LinkedTreeMap dataDict = (LinkedTreeMap) response.body();
                if (dataDict == null) {
                    callBackError(listener, response.message());
                    return;
                }
                JSONObject dictionary = new JSONObject(dataDict);
                try {
                    // This endpoint's flag is read as isSuccess, while the invoice list below
                    // reads IsSuccess. A missing flag throws and is reported through the catch.
                    if (dictionary.getBoolean("isSuccess")) {
                        PaymentModel model = new PaymentModel();
                        model.init(dictionary);
                        callBackSuccessResult(listener, model);
                    }
                    else {
                        callBackError(listener, dictionary.getString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(listener, e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the payment and customer ids with Disable set to false. On success it passes the
     * listener a plain ArrayList of RefundModel built from the Results array.
     */
    public void reqRefundById(String paymentId, String customerId, final AsyncManagerListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("PaymentId", paymentId);
        map.put("CustomerId", customerId);
        map.put("Disable", false);
        RetrofitGatewayUtils.create(IPayService.class).reqRefundById(AppConfig.gatewayHeader(), AppConfig.bodyObject(map)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                try {
                    LinkedTreeMap dataDict = (LinkedTreeMap) response.body();
                    if (dataDict == null) {
                        callBackError(listener, response.message());
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(dataDict);
                    ArrayList arrayList = new ArrayList();
                    // Results is looked up again on every pass. An absent Results array throws and
                    // reaches the listener as an error, while an empty one yields an empty list.
                    for (int i = 0; i < jsonObject.getJSONArray("Results").length(); i++) {

                        JSONObject json = (JSONObject) jsonObject.getJSONArray("Results").get(i);
                        RefundModel model = new RefundModel();
                        model.init(json);
                        arrayList.add(model);
                    }
                    callBackSuccessResult(listener, arrayList);

                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(listener, e.getLocalizedMessage());
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }
    /**
     * Queries with the payment's customer id in the call and its payment id in the body, along
     * with an empty FamilyId and Status and the cached user id and access token.
     */
    public void reqPaymentInvoiceList(final PaymentModel paymentModel, final AsyncManagerListener asyncManagerListener) {
        HashMap<String, Object> dict = new HashMap<>();
        dict.put("PaymentId", paymentModel.getPaymentId());
        dict.put("FamilyId", "");
        dict.put("Status", "");
        dict.put("UserId", CacheUtils.getUserId());
        dict.put("AccessCode", CacheUtils.getAccessToken());

        RetrofitGatewayUtils.create(INetService.class).getInvoiceList(AppConfig.gatewayHeader(), paymentModel.getCustomerId(), dict).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) {
                    callBackError(asyncManagerListener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap dataDict = (LinkedTreeMap) response.body();
                if (dataDict == null) {
                    callBackError(asyncManagerListener, response.message());
                    return;
                }
                JSONObject dictionary = new JSONObject(dataDict);
                try {
                    if (dictionary.getBoolean("IsSuccess")) {
                        PaymentInvoiceList paymentInvoiceList = new PaymentInvoiceList();
                        paymentInvoiceList.init(dictionary);
                        callBackSuccessResult(asyncManagerListener, paymentInvoiceList);
                    }
                    else {
                        callBackError(asyncManagerListener, dictionary.getString("ErrMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(asyncManagerListener, e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Unlike the other two requests, this reports getMessage rather than the localized
                // message.
                callBackError(asyncManagerListener, t.getMessage());
            }
        });
    }

}
