/*
 * reqCreatPayMethodWithCard tokenizes a card with Stripe, then either returns the token id at once
 * or saves it as account type "0" with Last4 and expiry. reqCreatPayMethod goes straight to saving
 * a bank token as type "1". createPayMethod posts to the gateway, parses the response into a
 * NewPayMethodResponse, asks the PayMethodList for the updated Stripes JSON, and stores it with
 * updateUserStripe. The listener gets frontId only after both the gateway call and the store
 * succeed; each failure on the way is passed to it instead.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.response.NewPayMethodResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IPayService;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.async.AsyncManagerResult;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.util.StripeUtil;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a new card or bank account as a pay method: Stripe turns the card into a token, the
 * gateway attaches the token to the parent's Stripe customer (making the customer when the parent
 * has none), and the stored "Stripes" text gets the new entry through updateUserStripe. The
 * result is the "frontId" a payment uses as its Token: the saved method's id, or the card token
 * itself when the card is not saved.
 */
public class StripeConfiguration extends NewBaseModel {

    /**
     * A fresh Stripe object is made and configured on every call.
     */
    public void reqCreatPayMethodWithCard(String nickname, Card card, PayMethodList payMethodList, Boolean save, AsyncManagerListener listener) {
        Stripe stripe = new Stripe(MApplication.getmApplication());
        StripeUtil.setUpStripe(MApplication.getmApplication(), stripe);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                callBackError(listener, error.getMessage());
            }

            @Override
            public void onSuccess(Token token) {
                // A null save is treated as false, so the token id goes back unsaved.
                if (save != null && save) {
                    HashMap<String, Object> cardInfo = new HashMap<>();
                    cardInfo.put("Last4", card.getLast4());
                    // Month and year are sent as strings, e.g. 7 and 2030 become "7" and "2030".
                    cardInfo.put("ExpMonth", String.valueOf(card.getExpMonth()));
                    cardInfo.put("ExpYear", String.valueOf(card.getExpYear()));
                    // A card saved here is never made the default, whatever the list holds.
                    createPayMethod(nickname, false, token.getId(), "0", payMethodList, cardInfo, listener);
                }
                else
                    callBackSuccessResult(listener, token.getId());
            }
        });
    }

    /**
     * Saves the bank account behind a bank-account token; assignedDefault makes it the default.
     */
    public void reqCreatPayMethod(String nickname, boolean assignedDefault, String bankToken, PayMethodList payMethodList, AsyncManagerListener listener) {
        // Bank accounts pass an empty map because there are no card details to send.
        createPayMethod(nickname, assignedDefault, bankToken, "1", payMethodList, new HashMap<>(), listener);
    }

    private void createPayMethod(String nickname, boolean assignedDefault, String token, String accountType, PayMethodList payMethodList, HashMap<String, Object> params, AsyncManagerListener listener) {
        // A null list falls back to the shared PayMethodList.instance().
        final PayMethodList list = payMethodList == null ? PayMethodList.instance() : payMethodList;
        // Decided before the request: with no customer id, an empty one is sent and the response
        // is read as a new customer instead of a new method.
        final boolean newCustomer = list.getStripeCustomerId() == null || list.getStripeCustomerId().isEmpty();
        params.put("StripeCustomerId", newCustomer ? "" : list.getStripeCustomerId());
        params.put("Token", token);
        params.put("PaymentAccountType", accountType);
        // params is filled in place, so a cardInfo map passed in also ends up holding these keys.
        Call<Object> call = RetrofitGatewayUtils.create(IPayService.class).createPayMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // On 401 the error goes to the listener and a token refresh starts; the call is
                // not repeated, so the caller has to try again.
                if (response.code() == 401) {
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // An untyped Retrofit body arrives as Gson's LinkedTreeMap, which JSONObject can
                // wrap directly.
                LinkedTreeMap body = (LinkedTreeMap) response.body();
                if (body == null) {
                    callBackError(listener, response.message());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A false isSuccess ends the flow with the gateway's errMsg text.
                    if (!jsonObject.getBoolean("isSuccess")) {
                        callBackError(listener, jsonObject.getString("errMsg"));
                        return;
                    }
                    NewPayMethodResponse method = new NewPayMethodResponse();
                    JSONObject stripes;
                    if (newCustomer) {
                        // For a new customer the method is read from "data", and the response is
                        // passed on as well so the list can record that customer.
                        method.initCustomer(jsonObject.getJSONObject("data"));
                        stripes = list.newPayMethodRequest(entry(method, accountType, nickname, assignedDefault), method);
                    } else {
                        // An existing customer's response is read as a card for "0" and as a bank
                        // account otherwise, from the top-level object.
                        if ("0".equals(accountType)) method.initCard(jsonObject);
                        else method.initBankAccount(jsonObject);
                        stripes = list.newPayMethodRequest(entry(method, accountType, nickname, assignedDefault));
                    }
                    // The entry is built again from the same inputs just to read Card.Id; bank
                    // accounts are also stored under "Card", so the same path works for both.
                    final String frontId = new JSONObject(entry(method, accountType, nickname, assignedDefault)).getJSONObject("Card").getString("Id");
                    // The listener's success waits for the stored list update; a failed update
                    // passes its result on unchanged.
                    list.updateUserStripe(stripes, new AsyncManagerListener() {
                        @Override
                        public void onResult(AsyncManagerResult result) {
                            if (result.isSuccess()) callBackSuccessResult(listener, frontId);
                            else callBack(listener, result);
                        }
                    });
                } catch (JSONException e) {
                    // A missing or mistyped key in the response ends up here and is reported with
                    // the exception's message.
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
     * Builds the stored JSON text for one method. When assignedDefault is false the text is
     * returned as built; otherwise Card.AssignedDefault is set to true, e.g. {"Card":{"Id":"x"}}
     * becomes {"Card":{"Id":"x","AssignedDefault":true}}.
     */
    private String entry(NewPayMethodResponse method, String accountType, String nickname, boolean assignedDefault) throws JSONException {
        String entry = "0".equals(accountType) ? method.newCardPayMethodStr(nickname) : method.newBankAccountPayMethodStr(nickname);
        if (!assignedDefault) return entry;
        JSONObject o = new JSONObject(entry);
        o.getJSONObject("Card").put("AssignedDefault", true);
        return o.toString();
    }
}
