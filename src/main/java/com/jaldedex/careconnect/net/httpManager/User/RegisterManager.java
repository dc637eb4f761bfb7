/*
 * Builds the parent-registration request and reports its outcome through two ResponseCallback
 * instances. register puts the user fields into a map, wraps them with HostSetting's gateway
 * header and body helpers, and enqueues the call asynchronously. The success callback receives the
 * parsed reply. The failure callback receives a code and message from one of three paths: a reply
 * with IsSuccess false, a non-2xx HTTP status, or a transport error.
 */
package com.jaldedex.careconnect.net.httpManager.User;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.response.UserRegisterResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterManager {
    /**
     * Created eagerly when the class loads, so getManager returns the same instance on every call.
     */
    private static RegisterManager manager = new RegisterManager();

    public static RegisterManager getManager() {
        return manager;
    }

    public void register(int accountType,
                         String account,
                         String firstName,
                         String lastName,
                         String zipCode,
                         String password,
                         String city,
                         String state,
                         ResponseCallback successCallBack,
                         ResponseCallback failureCallBack) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("AccountType", accountType);
        params.put("Account", account);
        // The country code is always sent as an empty string, and NoSendWelcome is always false.
        params.put("PhoneCountryCode", "");
        params.put("Password", password);
        params.put("FirstName", firstName);
        params.put("LastName", lastName);
        params.put("ZipCode", zipCode);
        params.put("NoSendWelcome", false);
        params.put("City", city);
        params.put("State", state);

        // enqueue returns at once; both callbacks run later, when Retrofit delivers the response
        // or the failure.
        RetrofitGatewayUtils.create(IUserDataService.class)
                .registerUser(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<UserRegisterResponse>() {
                    @Override
                    public void onResponse(Call<UserRegisterResponse> call, Response<UserRegisterResponse> response) {
                        // isSuccessful covers HTTP 200–299. Only then is the body parsed and its
                        // IsSuccess flag checked.
                        if (response.isSuccessful()) {
                            UserRegisterResponse r = response.body();
                            if (r.IsSuccess) {
                                successCallBack.onResponse(r.getErrCode(), r);
                            } else {
                                failureCallBack.onResponse(r.getErrCode(), r.ErrMsg);
                            }
                        } else {
                            // For an HTTP error, the numeric status becomes the code string, for
                            // example 404 becomes "404".
                            failureCallBack.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRegisterResponse> call, Throwable t) {
                        // Network or parsing failures report the fixed code "-1" with the
                        // exception's message.
                        failureCallBack.onResponse("-1", t.getMessage());
                    }
                });
    }
}
