/*
 * Holds a parent user's identity fields and sends the invitation-code check and parent-link
 * requests to the gateway. Both requests are built as a map, wrapped by AppConfig with the gateway
 * header, sent asynchronously through a Retrofit IUserService, and answered on the listener
 * through the inherited callback helpers. A 401 reply reports an error with the HTTP message and
 * then asks MApplication to refresh the token; the request itself is not retried. The response
 * body is read as a Gson LinkedTreeMap and turned into a JSONObject before its isSuccess flag is
 * checked.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.internal.LinkedTreeMap;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.service.IUserService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentModel extends NewBaseModel {
    String userId;
    String lastName;
    String firstName;
    String logonName;
    /**
     * disable and status are boxed Integers, which the inherited fromJson does not match, so they
     * stay null unless set directly.
     */
    Integer disable;
    Integer status;
    String parentId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    public Integer getDisable() {
        return disable;
    }

    public void setFirstName(Integer disable) {
        this.disable = disable;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Returns a fresh instance on each call, so no state is shared between callers.
     */
    public static ParentModel instance(){
        return new ParentModel();
    }

    static List<ParentModel> parentList;


    public void verifyAccountRequest(String code, final AsyncManagerListener listener){
        HashMap<String,Object>post=new HashMap<>();
        post.put("VerificationCode", code);
    }

    public void checkApplicationInvitationCodeRequest(String code, final AsyncManagerListener listener){
        HashMap<String,Object>post=new HashMap<>();
        post.put("Code", code);
        post.put("UserId", CacheUtils.getUserId());
    }


    public void linkApplication(String invitationCode,String requestCustomerId,final AsyncManagerListener listener){
        HashMap<String,Object>post=new HashMap<>();
        post.put("InvitationCode", invitationCode);
        post.put("RequestCustomerId",requestCustomerId);
        post.put("UserId", CacheUtils.getUserId());
    }



    /**
     * The InvitationCode entry takes sendInvitationCode. SendType, SentAccount and
     * PhoneCountryCode are sent only when account is non-empty.
     */
    public void checkInvitationCodeRequest(String invitationCode,String account,String phoneCountryCode,String sendInvitationCode,final AsyncManagerListener listener){
        IUserService iCheckIn= RetrofitGatewayUtils.create(IUserService.class);
        HashMap<String,Object>datas=new HashMap<>();
        if(account != null && !account.equals("")) {
            // Text containing an @ is sent with SendType 0, and anything else with SendType 1, so
            // a plain digit string gives 1.
            datas.put("SendType", account.contains("@")?0:1);
            datas.put("SentAccount", account);
            if (phoneCountryCode != null) {
                // The plus sign is stripped, so +44 is sent as 44; a null code is still sent, as a
                // null entry.
                datas.put("PhoneCountryCode", phoneCountryCode.replace("+", ""));
            } else {
                datas.put("PhoneCountryCode", phoneCountryCode);
            }
        }
        datas.put("InvitationCode", sendInvitationCode);
        Call<Object> checkInvitationCodeRequest = iCheckIn.checkInvitationCodeRequest( AppConfig.gatewayHeader(), AppConfig.bodyObject(datas));
        checkInvitationCodeRequest.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.code()==401){
                    callBackError(listener,response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                // A null body is reported to the listener with the HTTP status message instead of
                // being parsed.
                LinkedTreeMap linkedTreeMap=(LinkedTreeMap)response.body();
                if(linkedTreeMap!=null) {
                    JSONObject json = new JSONObject(linkedTreeMap);
                    try {
                        if (json.getBoolean("isSuccess")) {
                            // A checkResult of 0 means the code passed. Any other value is passed
                            // to the listener as its decimal text, such as 2.
                            if (json.getInt("checkResult") == 0) {
                                // The customer id, name and logo from the reply are written onto
                                // the InvitationModel returned by getCurrentInviteUser, which is
                                // then delivered as the success result.
                                InvitationModel invitationModel=new InvitationModel().getCurrentInviteUser();
                                invitationModel.customerId=json.getString("customerId");
                                invitationModel.customerName=json.getString("customerName");
                                invitationModel.customerLogo=json.getString("customerLogo");
                                callBackSuccessResult(listener, invitationModel);
                            } else {
                                callBackError(listener, String.valueOf(json.getInt("checkResult")));
                            }
                        } else {
                            callBackError(listener, json.getString("errMsg"));
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped key, such as isSuccess or customerLogo, lands here
                        // and is reported as an error with the parser's message.
                        e.printStackTrace();
                        callBackError(listener, e.getLocalizedMessage());
                    }
                }else
                    callBackError(listener,response.message());
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures, such as having no network, reach the listener with the
                // throwable's message.
                callBackError(listener,t.getLocalizedMessage());
            }
        });
    }


    /**
     * InvitationCode is always sent. The account, country code and send type are added only when
     * isInVitationCode is true, and then phoneCountryCode must be non-null because replace is
     * called on it.
     */
    public void linkParent(Boolean isInVitationCode,String invitationCode, String sendType, String phone, String phoneCountryCode, String sendInvitationCode, final AsyncManagerListener listener){
        IUserService iUserService=RetrofitGatewayUtils.create(IUserService.class);
        HashMap<String,Object>datas=new HashMap<>();
        datas.put("InvitationCode", invitationCode);

        if(isInVitationCode){
            datas.put("SentAccount", phone);
            datas.put("PhoneCountryCode", phoneCountryCode.replace("+",""));
            datas.put("SendType", sendType);
            }


        Call<Object> get_userInfo=iUserService.linkParent( AppConfig.gatewayHeader(), AppConfig.bodyObject(datas));
        get_userInfo.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if(response.code()==401){
                    callBackError(listener,response.message());
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                LinkedTreeMap linkedTreeMap=(LinkedTreeMap)response.body();
                if(linkedTreeMap==null){
                    callBackError(listener,response.message());
                    return;
                }
                JSONObject json=new JSONObject(linkedTreeMap);
                try {
                    if(json.getBoolean("isSuccess")){
                        // On success, the whole reply JSONObject is handed to the listener rather
                        // than a parsed model.
                        callBackSuccessResult(listener,json);
                    }else{
                        callBackError(listener,json.getString("errMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBackError(listener,e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                callBackError(listener,t.getLocalizedMessage());
            }
        });
    }

    public void verifyUserPassword(String password,final AsyncManagerListener listener){
        HashMap<String,Object>post=new HashMap<>();
        post.put("Password", password);
    }


    public void signUpParent(String accountType,String account,String countryCode,String password,String firstName,String lastName,final AsyncManagerListener listener){
        HashMap<String,Object>post=new HashMap<>();
        post.put("AccountType", accountType);
        post.put("Account", account);
        post.put("PhoneCountryCode", countryCode.replace("+",""));
        post.put("Password", password);
        post.put("LastName", lastName);
        post.put("FirstName", firstName);
    }

}
