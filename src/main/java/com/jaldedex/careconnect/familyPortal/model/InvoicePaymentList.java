/*
 * Parses a payment list response and issues two gateway requests. init builds one InvoicePayment
 * per element of the "Data" array. reqInvoiceById and reqInvoicePaymentList each enqueue an
 * asynchronous Retrofit call and report to an AsyncManagerListener through the inherited
 * callBackSuccessResult and callBackError helpers. A 401 reports an error and then asks the
 * application to refresh its token, while an empty body or IsSuccess false reports an error. A
 * successful body is parsed into a new model.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.service.INetService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicePaymentList extends NewBaseModel {

    ArrayList<InvoicePayment> arrayList = new ArrayList<InvoicePayment>();

    public ArrayList<InvoicePayment> getArrayList() {
        return arrayList;
    }



    /**
     * Factory returning a new, empty list on each call; nothing is cached.
     */
    public static InvoicePaymentList instance()
    {
        return new InvoicePaymentList();
    }

    /**
     * Payments are appended to the existing list; a JSONException is only printed, and payments
     * parsed before it are kept.
     */
    @Override
    public void init(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                InvoicePayment invoicePayment = new InvoicePayment();
                invoicePayment.init(json);
                arrayList.add(invoicePayment);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reqInvoiceById(String key, final AsyncManagerListener listener) {


        // RetrofitGatewayUtils builds the service proxy anew on each request, and the headers and
        // body come from AppConfig.
        INetService mservice = RetrofitGatewayUtils.create(INetService.class);
        Call<Object> call = mservice.getInvoicePById(AppConfig.gatewayHeader(), key, AppConfig.bodyObject());
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                // The listener gets the error first, then the token refresh starts; the request
                // itself is not retried.
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // Retrofit's body() is null for unsuccessful HTTP responses, so those end at the
                // check below with the HTTP message.
                LinkedTreeMap<String, Object> resultMap = (LinkedTreeMap<String, Object>) response.body();
                if (resultMap == null) {
                    callBackError(listener, response.message());
                    return;
                }
                JSONObject jsonObject = new JSONObject(resultMap);

                try {
                    // The whole response goes to InvoiceModel.init, which reads its own "Data"
                    // child; a missing IsSuccess or ErrMsg throws and is reported with the
                    // exception message.
                    if (jsonObject.getBoolean("IsSuccess")) {
                        InvoiceModel invoiceModel = new InvoiceModel();
                        invoiceModel.init(jsonObject);
                        // The result passed on is a new InvoiceModel, not this list.
                        callBackSuccessResult(listener, invoiceModel);

                    } else {
                        callBackError(listener, jsonObject.getString("ErrMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(listener, e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failures report the throwable's message, which may be
                // null.
                callBackError(listener, t.getMessage());
            }
        });
    }

    /**
     * Same flow as reqInvoiceById, but for the payments of the given sequence number, and the
     * success result is a fresh InvoicePaymentList rather than this instance.
     */
    public void reqInvoicePaymentList(String sequenceNo, final AsyncManagerListener listener) {


        INetService mservice = RetrofitGatewayUtils.create(INetService.class);
        Call<Object> call = mservice.getInvoicePaymentList(AppConfig.gatewayHeader(), sequenceNo, AppConfig.bodyObject());
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap<String, Object> resultMap = (LinkedTreeMap<String, Object>) response.body();
                if (resultMap == null) {
                    callBackError(listener, response.message());
                    return;
                }
                JSONObject jsonObject = new JSONObject(resultMap);

                try {
                    if (jsonObject.getBoolean("IsSuccess")) {
                        // A new list is filled, so this instance's arrayList stays unchanged.
                        InvoicePaymentList invoicePaymentList = new InvoicePaymentList();
                        invoicePaymentList.init(jsonObject);
                        callBackSuccessResult(listener, invoicePaymentList);

                    } else {
                        callBackError(listener, jsonObject.getString("ErrMsg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(listener, e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getMessage());
            }
        });
    }
}
