/*
 * Loads the auto-pay list in two chained gateway calls. reqGetParentUserFamily fetches family
 * records and builds one AutoPay per entry. reqGetParentStripeAccount then sends those parents'
 * ids, attaches each returned Stripe account to the AutoPay with the matching parent id, and
 * passes the list to the listener's success callback. reqIsEnableAutoPay separately reads the
 * online-pay flag and keeps it in the static onlineEnable, shared by all instances. Each callback
 * reports a 401 as an error and asks the application to refresh its token, without retrying the
 * call.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.base.MApplication;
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

public class AutoPayList extends NewBaseModel {
    ArrayList<AutoPay> arrayList;
    /**
     * Static, so the last reqIsEnableAutoPay result is visible through every instance. It stays
     * false until one succeeds.
     */
    static Boolean onlineEnable = false;

    public ArrayList<AutoPay> getArrayList() {
        return arrayList;
    }

    public static Boolean getOnlineEnable() {
        return onlineEnable;
    }

    /**
     * Returns ids in list order and keeps duplicates.
     */
    public ArrayList<String> parentIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            AutoPay autoPay = arrayList.get(i);
            ids.add(autoPay.parentId);
        }

        return ids;
    }

    /**
     * Appends to the existing list without clearing it. If an entry throws, the entries before it
     * stay added and the rest are skipped.
     */
    public void populateWithParentFamilyJson(JSONObject obj) {
        try {
            JSONArray dataList = obj.getJSONArray("data");
            for (int i = 0; i < dataList.length(); i++) {
                JSONObject data = dataList.getJSONObject(i);
                AutoPay item = new AutoPay();

                item.init(data);
                this.arrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares every returned account against every AutoPay. An AutoPay matched by several
     * accounts gets papulateAccount once per match, so its pay method ids accumulate and the last
     * match sets accountId and the card.
     */
    public void populateWithParentStripeJson(JSONObject obj) {
        try {
            JSONArray dataList = obj.getJSONArray("data");
            for (int i = 0; i < dataList.length(); i++) {
                for (int j = 0; j < this.arrayList.size(); j++) {
                    AutoPay item = this.arrayList.get(j);
                    JSONObject stripeAccount = dataList.getJSONObject(i);
                    if (stripeAccount.getJSONObject("parentAccount").getString("linkedEntityId").equals(item.parentId)) {
                        item.papulateAccount(stripeAccount);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the list so both populate methods can append without a null check.
     */
    public AutoPayList() {
        this.arrayList = new ArrayList<>();
    }

    public static AutoPayList instance() {
        return new AutoPayList();
    }

    public void reqGetParentUserFamily(final AsyncManagerListener listener) {
        final HashMap<String, Object> request = new HashMap<>();

        RetrofitGatewayUtils.create(IPayService.class).reqGetParentUserFamily(AppConfig.gatewayHeader(),
                AppConfig.bodyObject(request)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A 401 goes to the error callback first and then triggers a token refresh. The
                // request is not sent again.
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                } else {
                    LinkedTreeMap result = (LinkedTreeMap) response.body();
                    if (result == null) {
                        callBackError(listener, response.message());
                        return;
                    }
                    JSONObject jsObj = new JSONObject(result);
                    try {
                        Boolean isSuccess = jsObj.getBoolean("isSuccess");
                        if (isSuccess) {
                            // Results go into a new AutoPayList, not this one. The listener
                            // receives that model only after the second call succeeds.
                            AutoPayList model = new AutoPayList();
                            model.populateWithParentFamilyJson(jsObj);
                            reqGetParentStripeAccount(model, listener);
                        } else {
                            String errMsg = jsObj.getString("errMsg");
                            callBackError(listener, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBackError(listener, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }

    public void reqGetParentStripeAccount(final AutoPayList model, final AsyncManagerListener listener) {

        HashMap<String, Object> request = new HashMap<>();
        // Each id is followed by a comma, so ids 7 and 9 are sent as "7,9,". An empty list sends
        // an empty string.
        String parentIds = "";

        for (int i = 0; i < model.parentIds().size(); i++) {
            parentIds += model.parentIds().get(i) + ",";
        }

        request.put("ParentIds", parentIds);

        RetrofitGatewayUtils.create(IPayService.class).reqGetParentStripeAccount(AppConfig.gatewayHeader(),
                AppConfig.bodyObject(request)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                } else {
                    LinkedTreeMap result = (LinkedTreeMap) response.body();
                    if (result == null) {
                        callBackError(listener, response.message());
                        return;
                    }
                    JSONObject jsObj = new JSONObject(result);
                    try {
                        Boolean isSuccess = jsObj.getBoolean("isSuccess");
                        if (isSuccess) {
                            // Fills the same model the family call built, so both calls' data end
                            // up in one object.
                            model.populateWithParentStripeJson(jsObj);
                            callBackSuccessResult(listener, model);
                        } else {
                            String errMsg = jsObj.getString("errMsg");
                            callBackError(listener, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBackError(listener, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }

    public void reqIsEnableAutoPay(String customerId, final AsyncManagerListener listener) {
        final HashMap<String, Object> request = new HashMap<>();

        request.put("CustomerId", customerId);

        RetrofitGatewayUtils.create(IPayService.class).reqIsEnableAutoPay(AppConfig.gatewayHeader(),
                AppConfig.bodyObject(request)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                } else {
                    LinkedTreeMap result = (LinkedTreeMap) response.body();
                    if (result == null) {
                        callBackError(listener, response.message());
                        return;
                    }
                    JSONObject jsObj = new JSONObject(result);
                    try {
                        Boolean isSuccess = jsObj.getBoolean("isSuccess");
                        if (isSuccess) {
                            // Assigns the server's "onlinePay" to the shared static and to the
                            // value returned. A missing key throws and reaches the error callback
                            // instead.
                            Boolean repIsEnableAutoPay = onlineEnable = jsObj.getBoolean("onlinePay");
                            callBackSuccessResult(listener, repIsEnableAutoPay);
                        } else {
                            String errMsg = jsObj.getString("errMsg");
                            callBackError(listener, errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBackError(listener, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }
}
