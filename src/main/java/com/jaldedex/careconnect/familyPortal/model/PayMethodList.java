/*
 * Reads, rebuilds and syncs a family's saved payment methods, and wraps the payment gateway calls
 * for fees, invoice payment, bank-account linking and verification. init parses a JSON response
 * holding a "stripes" string: it keeps the raw text, fills a list of PayMethod objects and
 * publishes the parsed instance in a static field. The request builders take that raw text and
 * produce a replacement "Stripes" document with a card added, edited, replaced or removed.
 * deletePayMethod and verifyPayMethod make a server call, then build such a document from the
 * static instance and pass it to updateUserStripe. Each network method sends its request
 * asynchronously and reports the outcome through the listener or callback it is given.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.NewPayMethodResponse;
import com.jaldedex.careconnect.familyPortal.net.service.INetService;
import com.jaldedex.careconnect.familyPortal.net.service.IPayService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.JSONUtil;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.NetworkCallback;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;
import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayMethodList extends NewBaseModel {

    /**
     * Set by init when parsing completes without a JSONException. deletePayMethod and
     * verifyPayMethod read this field rather than `this`, so some init call, normally through
     * getPayMethod, must have run first.
     */
    public static PayMethodList payMethodList;
    /**
     * Marked transient, so Java serialization and Gson's default serialization leave it out. It is
     * filled only by init and setPayMethodArrayList.
     */
    transient ArrayList<PayMethod> payMethodArrayList = new ArrayList();
    /**
     * Holds the top-level "Id" of the parsed stripes document. It stays empty when the response
     * has no stripes text.
     */
    String stripeCustomerId = "";
    /**
     * Raw stripes text as received. Every request builder parses it again, so it must still hold
     * valid JSON, or be empty, when those builders run.
     */
    String stripeJsonStr = "";

    /**
     * Returns a new empty instance on each call. It is not the shared instance held in
     * payMethodList.
     */
    public static PayMethodList instance() {
        return new PayMethodList();
    }

    public ArrayList<PayMethod> getPayMethodArrayList() {
        return payMethodArrayList;
    }

    public static PayMethodList getPayMethodList() {
        return payMethodList;
    }

    public void setPayMethodArrayList(ArrayList<PayMethod> payMethodArrayList) {
        this.payMethodArrayList = payMethodArrayList;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    /**
     * Parses the "stripes" string of a response and adds one PayMethod per Data entry to this
     * object's list. Entries are appended, so calling it twice on one object repeats them. A
     * JSONException, such as a Data entry without a "Card" object, stops parsing: the list keeps
     * the entries added so far and the static instance is not replaced.
     */
    public void init(JSONObject jsonObject) {
        try {
            String stripes = JSONUtil.getString(jsonObject, "stripes");
            stripeJsonStr = JSONUtil.getString(jsonObject, "stripes");
            if (stripes != null && stripes.length() > 0) {
                // A comma just before a closing bracket makes the text unparsable. The text
                // "[{...},]" becomes "[{...}]" before parsing. Only this parsing copy is fixed;
                // stripeJsonStr keeps the original.
                String stripeStr = stripes.replace(",]", "]");
                JSONObject stripeJson = new JSONObject(stripeStr);
                stripeCustomerId = JSONUtil.getString(stripeJson, "Id");
                JSONObject sources = JSONUtil.getJSONObject(stripeJson, "Sources");
                JSONArray dataArray = JSONUtil.getJSONArray(sources, "Data");
                // a trailing null entry in the data array is skipped
                int count = dataArray.toString().contains(",null") ? dataArray.length() - 1 : dataArray.length();
                // The check matches ",null" anywhere in the serialized array. For Data
                // [{..},{..},null], length is 3 and the text contains ",null", so count is 2 and
                // only the two objects are read.
                for (int i = 0; i < count; i++) {
                    JSONObject cardObj = dataArray.getJSONObject(i);
                    PayMethod payMethod = new PayMethod();
                    // Only the nested "Card" object is passed to PayMethod.init. The wrapper
                    // around it is not kept in the list.
                    JSONObject jsonPayMethod = cardObj.getJSONObject("Card");
                    payMethod.init(jsonPayMethod);
                    payMethodArrayList.add(payMethod);
                }
            }
            // Set even when stripes is empty. In that case the shared instance has an empty list
            // and an empty stripeJsonStr.
            PayMethodList.payMethodList = this;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a method as auto-pay when its id is in the id list of any AutoPay entry. The check
     * compares each auto-pay entry with each method, so the cost is their product. Flags are only
     * set here, never cleared, so a stale true survives a second call with a smaller list.
     */
    public void checkAutoPay(AutoPayList autoPayList) {
        for (int i = 0; i < autoPayList.getArrayList().size(); i++) {
            AutoPay autoPay = autoPayList.getArrayList().get(i);
            for (int j = 0; j < payMethodArrayList.size(); j++) {
                PayMethod payMethod = payMethodArrayList.get(j);
                // Methods with an empty id are skipped, so an empty string in an auto-pay id list
                // cannot match them.
                if (!payMethod.getId().equals("") && autoPay.getPayMethodIdAry().contains(payMethod.getId())) {
                    payMethod.isAutoPay = true;
                }
            }
        }
    }

    /**
     * Builds a stripes document from scratch for a customer with no stored methods. It holds the
     * single new card, TotalCount 1, and the email and customer id from the response. NewCard must
     * be the JSON text of one Data entry, because it is wrapped in brackets as it stands. On a
     * JSONException an empty object is returned.
     */
    public JSONObject newPayMethodRequest(String NewCard, NewPayMethodResponse newPayMethodResponse) {
        JSONObject sourceJsonObj = new JSONObject();
        try {
            String dataAry = "[" + NewCard + "]";
            dataAry = dataAry.replace("\n", "");
            // Data is stored as a string, not a JSONArray. The replacements after toString splice
            // it back in as a real array.
            sourceJsonObj.put("Data", dataAry);
            sourceJsonObj.put("TotalCount", 1);

            JSONObject stripesObj = new JSONObject();
            stripesObj.put("Sources", sourceJsonObj);
            stripesObj.put("Email", newPayMethodResponse.getEmail());
            stripesObj.put("Id", newPayMethodResponse.getCustomerId());
            // Worked example: Data "[{"a":1}]" serializes as "Data":"[{\"a\":1}]". Removing
            // backslashes gives "Data":"[{"a":1}]", and dropping the quote before "[" and after
            // "]" gives "Data":[{"a":1}]. The backslash removal applies to the whole serialized
            // text, not only to Data.
            String stripesStr = stripesObj.toString();
            stripesStr = stripesStr.replace("\n", "");
            stripesStr = stripesStr.replace("\\", "");
            stripesStr = stripesStr.replace("\"[", "[");
            stripesStr = stripesStr.replace("]\"", "]");
            JSONObject stripesAPIObj = new JSONObject();
            // The caller receives an object whose only key, "Stripes", holds the rebuilt document
            // as a string.
            stripesAPIObj.put("Stripes", stripesStr);

            return stripesAPIObj;

        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Appends one card to the stored document and returns it under "Stripes", with the same string
     * splicing as the other builder. It reads stripeJsonStr, so that text must be non-empty JSON.
     * An empty string throws JSONException and the method returns an empty object.
     */
    public JSONObject newPayMethodRequest(String NewCard) {
        try {
            // Writes the comma fix back into the field itself, so later builders also see the
            // corrected text.
            stripeJsonStr = stripeJsonStr.replace(",]", "]");
            JSONObject stripesObj = new JSONObject(stripeJsonStr);

            JSONObject sourceJsonObj = stripesObj.getJSONObject("Sources");
            JSONArray dataArray = sourceJsonObj.getJSONArray("Data");
            // Same trailing-null rule as init. Each kept entry's text is followed by a comma, and
            // NewCard closes the list.
            int count = dataArray.toString().contains(",null") ? dataArray.length() - 1 : dataArray.length();
            String allCards = "";
            for (int i = 0; i < count; i++) {
                String card = dataArray.getString(i) + ",";
                allCards += card;
            }
            allCards += NewCard;
            String dataAry = "[" + allCards + "]";
            dataAry = dataAry.replace("\n", "");
            sourceJsonObj.put("Data", dataAry);
            // TotalCount is the full Data length plus one. With two existing entries it becomes 3.
            sourceJsonObj.put("TotalCount", dataArray.length() + 1);
            stripesObj.put("Sources", sourceJsonObj);

            String stripesStr = stripesObj.toString();
            stripesStr = stripesStr.replace("\n", "");
            stripesStr = stripesStr.replace("\\", "");
            stripesStr = stripesStr.replace("\"[", "[");
            stripesStr = stripesStr.replace("]\"", "]");
            JSONObject stripesAPIObj = new JSONObject();
            stripesAPIObj.put("Stripes", stripesStr);

            return stripesAPIObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Returns the stored document with one method's name and default flag replaced, matched by id.
     * The JSON is edited in place: cardJsonObj and dataArray.getJSONObject(i) are the same object,
     * so the edits show up in the appended text. TotalCount is left as stored.
     */
    public JSONObject updatePayMethodRequest(PayMethod payMethod) {
        try {
            JSONObject stripesObj = new JSONObject(stripeJsonStr);

            JSONObject sourceJsonObj = stripesObj.getJSONObject("Sources");
            JSONArray dataArray = sourceJsonObj.getJSONArray("Data");
            String allCards = "";
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject cardJsonObj = dataArray.getJSONObject(i);
                PayMethod currentMethod = new PayMethod();
                currentMethod.init(cardJsonObj.getJSONObject("Card"));

                // Each entry is parsed into a throwaway PayMethod only so its id can be compared.
                if (currentMethod.getId().equals(payMethod.getId())) {
                    dataArray.getJSONObject(i).getJSONObject("Card").put("AccountName", payMethod.getAccountName());
                    dataArray.getJSONObject(i).getJSONObject("Card").put("AssignedDefault", payMethod.getAssignedDefault());
                } else {
                    // When the edited method becomes the default, every other entry's
                    // AssignedDefault is set to false, so the document ends with at most the
                    // edited method as default. A non-default edit leaves the others unchanged.
                    if (payMethod.getAssignedDefault())
                        dataArray.getJSONObject(i).getJSONObject("Card").put("AssignedDefault", false);
                }

                // A comma goes before every entry except the first. The last entry therefore has
                // no trailing comma.
                if (!allCards.equals(""))
                    allCards += ",";

                if (i == dataArray.length() - 1) {
                    allCards += cardJsonObj.toString();
                } else {
                    allCards += cardJsonObj.toString();
                }
            }
            String dataAry = "[" + allCards + "]";
            dataAry = dataAry.replace("\n", "");
            // Data again becomes a bracketed string and is spliced back into an array by the
            // replacements that follow.
            sourceJsonObj.put("Data", dataAry);
            stripesObj.put("Sources", sourceJsonObj);

            String stripesStr = stripesObj.toString();
            stripesStr = stripesStr.replace("\n", "");
            stripesStr = stripesStr.replace("\\", "");
            stripesStr = stripesStr.replace("\"[", "[");
            stripesStr = stripesStr.replace("]\"", "]");
            JSONObject stripesAPIObj = new JSONObject();
            stripesAPIObj.put("Stripes", stripesStr);

            return stripesAPIObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Removes the Data entry at position cardIndex; it matches by position only, not by id. An
     * index outside the array removes nothing but still lowers TotalCount. Like the other
     * builders, it reads stripeJsonStr rather than the list.
     */
    public JSONObject deletePayMethodRequest(PayMethod payMethod, int cardIndex) {
        try {
            JSONObject stripesObj = new JSONObject(stripeJsonStr);

            JSONObject sourceJsonObj = stripesObj.getJSONObject("Sources");
            JSONArray dataArray = sourceJsonObj.getJSONArray("Data");
            String allCards = "";
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject cardJsonObj = dataArray.getJSONObject(i);
                PayMethod currentMethod = new PayMethod();
                currentMethod.init(cardJsonObj.getJSONObject("Card"));

                // With three entries and cardIndex 1, entries 0 and 2 are kept and joined as
                // "e0,e2".
                if (i != cardIndex) {
                    if (!allCards.equals(""))
                        allCards += ",";

                    if (i == dataArray.length() - 1) {
                        allCards += cardJsonObj.toString();
                    } else {
                        allCards += cardJsonObj.toString();
                    }
                }
            }
            String dataAry = "[" + allCards + "]";
            dataAry = dataAry.replace("\n", "");
            sourceJsonObj.put("Data", dataAry);
            // TotalCount comes from the in-memory list size minus one. With three parsed methods
            // it becomes 2, whatever is left in Data.
            sourceJsonObj.put("TotalCount", this.getPayMethodArrayList().size() - 1);
            stripesObj.put("Sources", sourceJsonObj);

            String stripesStr = stripesObj.toString();
            stripesStr = stripesStr.replace("\n", "");
            stripesStr = stripesStr.replace("\\", "");
            stripesStr = stripesStr.replace("\"[", "[");
            stripesStr = stripesStr.replace("]\"", "]");
            JSONObject stripesAPIObj = new JSONObject();
            stripesAPIObj.put("Stripes", stripesStr);

            return stripesAPIObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Replaces a method with its verified version. Entries whose customer id and last four digits
     * both match originalPayMethod are dropped, and NewPayMethodJson is appended at the end.
     */
    public JSONObject verifyPayMethodRequest(String NewPayMethodJson, PayMethod originalPayMethod) {
        try {
            // With no stored document, the result is "Stripes" set to an empty string.
            // updateUserStripe is then sent that empty value.
            if ("".equals(stripeJsonStr)) {
                JSONObject stripesObj = new JSONObject();
                JSONObject stripesAPIObj = new JSONObject();
                stripesAPIObj.put("Stripes", "");
                return stripesAPIObj;
            }
            JSONObject stripesObj = new JSONObject(stripeJsonStr);

            JSONObject sourceJsonObj = stripesObj.getJSONObject("Sources");
            JSONArray dataArray = sourceJsonObj.getJSONArray("Data");
            String allCards = "";
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject cardJsonObj = dataArray.getJSONObject(i);
                PayMethod currentMethod = new PayMethod();
                currentMethod.init(cardJsonObj.getJSONObject("Card"));

                // An entry is kept if either field differs. A card with the same last four under
                // another customer id stays in the list.
                if (!currentMethod.getCustomerId().equals(originalPayMethod.getCustomerId()) || !currentMethod.getLastFourNumber().equals(originalPayMethod.getLastFourNumber())) {
                    allCards += cardJsonObj.toString() + ",";
                }
            }
            // Every kept entry already ends with a comma, so the new JSON closes the list without
            // a trailing comma.
            allCards += NewPayMethodJson;
            String dataAry = "[" + allCards + "]";
            dataAry = dataAry.replace("\n", "");
            sourceJsonObj.put("Data", dataAry);
            stripesObj.put("Sources", sourceJsonObj);

            String stripesStr = stripesObj.toString();
            stripesStr = stripesStr.replace("\n", "");
            stripesStr = stripesStr.replace("\\", "");
            stripesStr = stripesStr.replace("\"[", "[");
            stripesStr = stripesStr.replace("]\"", "]");
            JSONObject stripesAPIObj = new JSONObject();
            stripesAPIObj.put("Stripes", stripesStr);

            return stripesAPIObj;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Asks the gateway for the fee on an amount and returns a parsed TransactionFee through the
     * listener. cardOrBank is passed through unchanged as PaymentAccountType.
     */
    public void reqTransactionFee(String stripeCustomerId, String amount, String cardOrBank, final AsyncManagerListener listener) {
        HashMap<String, Object> jsonObject = new HashMap<String, Object>();

        jsonObject.put("CustomerId", stripeCustomerId);
        jsonObject.put("amount", amount);
        jsonObject.put("TransactionalPlat", "1");
        jsonObject.put("PaymentAccountType", cardOrBank);

        // The map is wrapped by HostSetting.bodyObject and sent with the gateway headers. enqueue
        // runs the call asynchronously, so the method returns before any result.
        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).reqTransactionFee(HostSetting.gatewayHeader(), HostSetting.bodyObject(jsonObject));

        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The listener gets the error first, then the token refresh starts. The request is
                // not retried, so the caller must repeat it.
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // The body is declared as Object, so Gson turns a JSON object into a
                // LinkedTreeMap. It is copied into a JSONObject for reading.
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }

                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    // getBoolean throws if "isSuccess" is missing or not a boolean. The catch
                    // below turns that into a listener error.
                    if (jsonObject.getBoolean("isSuccess")) {
                        TransactionFee transactionFee = new TransactionFee();
                        transactionFee.init(jsonObject);
                        callBackSuccessResult(listener, transactionFee);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Pays an invoice either with a saved method or with a one-time token, and reports only
     * success or the error message.
     */
    public void reqPayInvoice(String customerId, FamilyLedgerInfo ledgerInfo, String amount, PayMethod payMethod, String stripeToken, final AsyncManagerListener listener) {

        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("InvoiceId", ledgerInfo.getTransId());
        // The string "card" maps to "0"; any other type maps to "1".
        postParams.put("PaymentAccountType", payMethod.getType().equals("card")?"0":"1");
        postParams.put("CustomerId", customerId);
        // Any dollar sign is stripped, so "$12.50" is sent as "12.50".
        postParams.put("GrandTotalAmount", amount.replace("$", ""));
        postParams.put("TransactionalPlat", "1");
        String clientUrl = "https://family.carecloud.io";
        // The ClientUrl is chosen by a substring check on the package name. Any package name
        // containing "id" or "uat" gets the second address.
        if (MApplication.getmApplication().getPackageName().contains("id") || MApplication.getmApplication().getPackageName().contains("uat")) {
            clientUrl = "https://shtest-family.carecloud.io";
        }
        postParams.put("ClientUrl", clientUrl);

        // A null or empty token means the saved method is charged by its stored id. Otherwise the
        // token is sent, and StripeId is left out.
        if (stripeToken == null || stripeToken.equals("")) {
            postParams.put("StripeId", payMethod.getStripeId());
        } else {
            postParams.put("Token", stripeToken);
            postParams.put("PaymentAccountType", payMethod.getType().equals("card")?"0":"1");
        }

        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).reqPayInvoice(HostSetting.gatewayHeader(), HostSetting.bodyObject(postParams));

        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }

                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    if (jsonObject.getBoolean("isSuccess")) {
                        callBackSuccess(listener);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Same request as reqPayInvoice with the bank-account path fixed: PaymentAccountType is always
     * "1" and the token is always sent.
     */
    public void reqPayInvoiceByBankAccount(String customerId, FamilyLedgerInfo ledgerInfo, String amount, String stripeToken,  final AsyncManagerListener listener) {

        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("InvoiceId", ledgerInfo.getTransId());
        postParams.put("PaymentAccountType", "1");
        postParams.put("CustomerId", customerId);
        postParams.put("GrandTotalAmount", amount.replace("$", ""));
        postParams.put("TransactionalPlat", "1");
        postParams.put("Token", stripeToken);
        String clientUrl = "https://family.carecloud.io";
        if (MApplication.getmApplication().getPackageName().contains("id") || MApplication.getmApplication().getPackageName().contains("uat")) {
            clientUrl = "https://shtest-family.carecloud.io";
        }
        postParams.put("ClientUrl", clientUrl);


        // Goes to the same reqPayInvoice endpoint. Only the parameters differ from the card path.
        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).reqPayInvoice(HostSetting.gatewayHeader(), HostSetting.bodyObject(postParams));

        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }

                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    if (jsonObject.getBoolean("isSuccess")) {
                        callBackSuccess(listener);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Fetches the stored payment methods with an empty body. On success it passes back a new
     * PayMethodList filled by init, which also becomes the shared instance.
     */
    public void getPayMethod(final AsyncManagerListener listener) {
        HashMap<String, Object> postParams = new HashMap<>();
        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).getPayMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(postParams));

        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }

                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();

                try {
                    // Unlike the other calls, a missing body reports response.toString() rather
                    // than response.message().
                    if (null==linkedTreeMap){
                        callBackError(listener, response.toString());
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(linkedTreeMap);

                    if (jsonObject.getBoolean("isSuccess")) {
                        // A new object is parsed instead of `this`, so the caller's own list stays
                        // unchanged. The result reaches the caller only through the listener.
                        PayMethodList payMethodList = new PayMethodList();
                        payMethodList.init(jsonObject);
                        callBackSuccessResult(listener, payMethodList);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Sends two verification amounts for a bank account. When the result status is "verified", it
     * stores the updated method through updateUserStripe. The listener therefore gets its final
     * result from that second call, not from this one.
     */
    public void verifyPayMethod(PayMethod originalPayMethod, int verify1, int verify2, final AsyncManagerListener listener) {
        HashMap<String, Object> post = new HashMap<>();
        HashMap<String, Object> postUserDefault1 = new HashMap<>();

        try {
            postUserDefault1.put("AmountOne", verify1);
            postUserDefault1.put("AmountTwo", verify2);
            // A failure while building the map is only printed. The request is still sent with
            // whatever entries were added.
            post.put("StripeCustomerId", originalPayMethod.getCustomerId());
            post.put("BankAccountId", originalPayMethod.getId());
            post.put("VerifyOptions", postUserDefault1);
            post.put("AccessCode", CacheUtils.getAccessToken());
            post.put("UserId", CacheUtils.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).verifyPayMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(post));

        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }

                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    if (jsonObject.getBoolean("isSuccess")) {
                        NewPayMethodResponse newPayMethodResponse = new NewPayMethodResponse();
                        newPayMethodResponse.initCard(jsonObject);
                        // Any other status, including a successful response that is not yet
                        // verified, is reported as "Verify unsuccessfully".
                        if (newPayMethodResponse.getStatus().equals("verified")) {
                            // The verified account, as built by newBankAccountPayMethodStr,
                            // replaces the original entry in the shared instance's stored
                            // document.
                            JSONObject jsonObject2 = PayMethodList.payMethodList.verifyPayMethodRequest(newPayMethodResponse.newBankAccountPayMethodStr(""), originalPayMethod);
                            updateUserStripe(jsonObject2, listener);
                        } else {
                            callBackError(listener, "Verify unsuccessfully");
                        }
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Asks whether a card exists for a customer. Success means it exists.
     */
    public void existPayMethod(PayMethodList payMethodList, PayMethod payMethod, final AsyncManagerListener listener) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("StripeCustomerId", payMethod.getCustomerId());
        postParams.put("CardId", payMethod.getId());
        Call<BoolResponse> objectCall = RetrofitGatewayUtils.create(IPayService.class).existPayMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(postParams));
        objectCall.enqueue(new Callback<BoolResponse>() {

            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {

                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                BoolResponse boolResponse = response.body();
                // The body is read without a null check, unlike the other calls.
                if (boolResponse.isSuccess) {
                    callBackSuccess(listener);
                } else {
                    // A negative answer goes through callBackErrorResult with the literal string
                    // "null", not through callBackError.
                    callBackErrorResult(listener, "null");
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                callBackError(listener, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Deletes the card on the server first. Only after that succeeds does it rewrite the stored
     * document, dropping the entry at cardIndex from the shared instance, and send it through
     * updateUserStripe.
     */
    public void deletePayMethod(PayMethodList payMethodList, PayMethod payMethod, int cardIndex, final AsyncManagerListener listener) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("StripeCustomerId", payMethod.getCustomerId());
        postParams.put("CardId", payMethod.getId());
        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).deletePayMethod(HostSetting.gatewayHeader(), HostSetting.bodyObject(postParams));
        objectCall.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }
                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    if (jsonObject.getBoolean("isSuccess")) {
                        // cardIndex must match the card's position in the shared instance's Data
                        // array. The payMethod passed in here is not used to choose the entry.
                        JSONObject jsonObject2 = PayMethodList.payMethodList.deletePayMethodRequest(payMethod, cardIndex);
                        updateUserStripe(jsonObject2, listener);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Sends a rebuilt "Stripes" document to be stored. The body is built by getPostBody, unlike
     * the map-based calls that use bodyObject.
     */
    public void updateUserStripe(JSONObject stripeCardsCollectionModel, final AsyncManagerListener listener) {
        Call<Object> objectCall = RetrofitGatewayUtils.create(IPayService.class).updateUserStripe(HostSetting.gatewayHeader(), getPostBody(stripeCardsCollectionModel));
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    callBackError(listener, response.message());
                    return;
                }
                JSONObject jsonObject = new JSONObject(linkedTreeMap);

                try {
                    if (jsonObject.getBoolean("isSuccess")) {
                        callBackSuccess(listener);
                    } else {
                        callBackError(listener, jsonObject.getString("errMsg"));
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
     * Requests a link token for bank-account linking and passes the "link_token" string to the
     * listener.
     */
    public void getLinkToken(final AsyncManagerListener asyncManagerListener) {
        HashMap<String, Object> postParams = new HashMap<>();

        postParams.put("AppCode", "CCM");
        postParams.put("UserId", CacheUtils.getUserId());
        postParams.put("redirect_uri", AppConfig.redirect_uri);
        postParams.put("android_package_name", MApplication.getmApplication().getPackageName());
        // The map is passed directly, without HostSetting.bodyObject, and goes through INetService
        // rather than IPayService.
        Call<Object> objectCall = RetrofitGatewayUtils.create(INetService.class).getLinkToken(HostSetting.gatewayHeader(), postParams);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(asyncManagerListener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                if (linkedTreeMap == null) {
                    // Failures here carry no message: a missing body, missing Data, a parse error
                    // and a network failure all reach the listener the same way.
                    callBackError(asyncManagerListener);
                    return;
                }
                try {
                    // The token sits in a nested "Data" object. Its absence is treated as failure,
                    // not as an exception.
                    LinkedTreeMap linkedTreeMap2 = (LinkedTreeMap)linkedTreeMap.get("Data");
                    if (linkedTreeMap2 != null) {
                        JSONObject jsonObject = new JSONObject(linkedTreeMap2);
                        String token = jsonObject.getString("link_token");
                        callBackSuccessResult(asyncManagerListener, token);
                    } else {
                        callBackError(asyncManagerListener);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(asyncManagerListener);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(asyncManagerListener);
            }
        });
    }

    /**
     * Exchanges a public token and account id for a bank-account token. Results go through a
     * NetworkCallback with error codes, not an AsyncManagerListener.
     */
    public void getBankAccountToken(String accountId, String publicToken, final NetworkCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("PublicToken", publicToken);
        params.put("AccountId", accountId);

        Call<MyBaseResponse<String>> call = RetrofitGatewayUtils.create(INetService.class).getBankAccountToken(HostSetting.gatewayHeader(), params);
        call.enqueue(new Callback<MyBaseResponse<String>>() {
            @Override
            public void onResponse(Call<MyBaseResponse<String>> call, Response<MyBaseResponse<String>> response) {
                if (response.code() == 401) { // token 失效
                    // The failure code passed on is "401", taken from the response code.
                    callback.onFailure(String.valueOf(response.code()), response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                MyBaseResponse<String> myBaseResponse = response.body();

                // The body is read without a null check. On success the returned data string is
                // passed on as a Serializable.
                if (myBaseResponse.IsSuccess) {
                    callback.onSuccess((Serializable)myBaseResponse.getData());
                } else {
                    callback.onFailure(myBaseResponse.getErrCode(), myBaseResponse.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<MyBaseResponse<String>> call, Throwable t) {
                // Network failures use the code "-1", apart from the HTTP and server codes used
                // above.
                callback.onFailure("-1", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Looks up the last four digits for a token and passes them to the listener as a string.
     */
    public void getLast4NumberByToken(String token, final AsyncManagerListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("StripeToken", token);
        // A fixed empty LinkedAccountId and a CustomerId of "0" are sent with the token.
        params.put("LinkedAccountId", "");
        params.put("CustomerId", "0");

        Call<Object> call = RetrofitGatewayUtils.create(IPayService.class).getLast4NumberByToken(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.code() == 401) { // token 失效
                    callBackError(listener, response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                try {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) response.body();
                    if (linkedTreeMap == null) {
                        callBackError(listener);
                        return;
                    }

                    JSONObject object = new JSONObject(linkedTreeMap);


                    // This response is read with capitalized keys "IsSuccess", "Last4" and
                    // "ErrMsg", unlike the lowercase "isSuccess" and "errMsg" used elsewhere. A
                    // missing key leads to the JSONException branch.
                    if (object.getBoolean("IsSuccess")) {
                        callBackSuccessResult(listener, object.getString("Last4"));
                    } else {
                        callBackError(listener, object.getString("ErrMsg"));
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

}
