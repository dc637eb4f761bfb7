/*
 * Runs account sign-up: it validates the form, looks up city and state for the ZIP code, registers
 * the user, then signs in and opens the parent main screen. The create-account click calls
 * checkRegisterInfo and, only if that passes, shows the loading dialog and starts the chain
 * getZipInfo, then registerUser, then login. Each asynchronous step calls the next one from its
 * success callback, and the failure callbacks dismiss the dialog and toast the error. city and
 * mState are fields that the ZIP lookup fills and registerUser reads. login may detour through
 * getAppToken and then retry itself.
 */
package com.jaldedex.careconnect.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.databinding.ActivitySignUpBinding;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.RegisterManager;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.net.httpManager.User.response.UserRegisterResponse;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.Router;
import com.jaldedex.careconnect.util.StaticUtil;
import com.jaldedex.careconnect.util.StringUtil;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignUpActivity extends BaseActivity {
    /**
     * Data-binding object; its selected flag records whether the agreement is ticked, and
     * checkRegisterInfo refuses to continue while it is false.
     */
    private ActivitySignUpBinding binding;
    /**
     * Filled by the ZIP lookup and passed to register. Both start empty and keep their last values
     * across attempts, so a failed lookup registers with whatever an earlier lookup left.
     */
    private String city="";
    private String mState="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_sign_up);
        // The agreement starts unticked; each tap on llSelectAgreement flips it.
        binding.setSelected(false);
        initListener();
    }



    private void initListener() {
        binding.tvSignBack.setOnClickListener(v -> finish());
        binding.llSelectAgreement.setOnClickListener(v -> {
            if (binding.getSelected()){
                binding.setSelected(false);
            }else{
                binding.setSelected(true);
            }
        });
        // Restricts ZIP input to digits and '-', with the phone keypad as the input type.
        binding.edtZipCode.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2','3', '4','5', '6', '7', '8', '9', '0','-'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE ;
            }
        });
        binding.tvAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://www.company.example/terms-of-use");
            intent.putExtra("title", binding.tvAgreement.getText().toString());
            intent.putExtra("noToken", true);
            startActivity(intent);
        });

        binding.edtZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats the ZIP through addSpeaceByCredit. The text is replaced only when the
                // formatted form differs, because setText fires this watcher again and an
                // unconditional write would loop. The cursor is then moved to the end of the new
                // text.
                String region = binding.edtZipCode.getText().toString().trim();
                String new_region = StringUtil.addSpeaceByCredit(region);
                if(!region.equals(new_region)){
                    binding.edtZipCode.setText(new_region);
                    binding.edtZipCode.setSelection(new_region.length());
                }
            }
        });

        binding.tvCreateAccount.setOnClickListener(v -> {

            // Every field is trimmed before checking, so input made only of spaces counts as
            // empty.
            String logonName=binding.edtLogonName.getText().toString().trim();
            String firstName=binding.edtFirstName.getText().toString().trim();
            String lastName=binding.edtLastName.getText().toString().trim();
            String zipCode=binding.edtZipCode.getText().toString().trim();
            String pwd=binding.edtPwd.getText().toString().trim();
            String confirmPwd=binding.edtConfirmPwd.getText().toString().trim();
            if (!checkRegisterInfo(logonName,firstName,lastName,zipCode,pwd,confirmPwd)){
                return;
            }
            // The dialog stays up through the ZIP, register and login chain and is dismissed by
            // whichever step ends it, on success or failure.
            showLoadingDialog();
            getZipInfo(logonName,firstName,lastName,zipCode,pwd);

        });
    }

    private void getZipInfo(String logonName,String firstName,String lastName,String zipCode,String pwd) {
        // Both callbacks end in registerUser, so a failed lookup never blocks sign-up; it only
        // leaves city and mState at their current values.
        UserManager.getManager().getZipInfo(zipCode, new ResponseCallback() {
            @Override
            public void onResponse(String des, Serializable obj) {
                // The reply text is split on ", ": for a reply like "Springfield, IL 62701", city
                // becomes "Springfield" and the state part is "IL 62701".
                String[] strArr = obj.toString().split(", ");
                if (strArr != null && strArr.length != 0) {
                    city = strArr[0];
                }
                // When there is no second part, registration goes ahead without updating mState.
                if (strArr.length < 2) {
                    registerUser(logonName,firstName,lastName,zipCode,pwd,city,mState);
                    return;
                }
                String stateStr = strArr[1];
                List<String> states = Arrays.asList(StaticUtil.getStateCode());
                // The first word of the state part, "IL" in the example, is looked up among the
                // state codes. If it is found, the name at the same index of getStateName is used;
                // otherwise the code itself is used.
                int index = states.indexOf(stateStr.split(" ")[0]);
                if (index >= 0) {
                    mState = StaticUtil.getStateName()[index];
                } else {
                    mState = stateStr.split(" ")[0];
                }
                registerUser(logonName,firstName,lastName,zipCode,pwd,city,mState);

            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String des, Serializable obj) {
                registerUser(logonName,firstName,lastName,zipCode,pwd,city,mState);
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, toasting its message; the
     * agreement tick is checked last.
     */
    private boolean checkRegisterInfo(String logonName,String firstName,String lastName,String zipCode,String pwd,String confirmPwd) {
        if (TextUtils.isEmpty(logonName)){
            Toast(getString(R.string.logon_name_null));
            return false;
        }
        // A logon name made only of digits is taken as a cell number and must be exactly 10
        // characters, e.g. "5551234567"; any other name must pass verifyEmail.
        if (StringUtil.isNum(logonName)) {
            if (logonName.length() != 10) {
                Toast(getString(R.string.cell_not_correct));
                return false;
            }
        }else {
            if (!StringUtil.verifyEmail(logonName)) {
                Toast(getString(R.string.logon_name_not_correct));
                return false;
            }
        }
        if (TextUtils.isEmpty(firstName)){
            Toast(getString(R.string.first_name_null));
            return false;
        }
        if (TextUtils.isEmpty(lastName)){
            Toast(getString(R.string.last_name_null));
            return false;
        }
        if (TextUtils.isEmpty(zipCode)){
            Toast(getString(R.string.zip_code_null));
            return false;
        }
        if (zipCode.length() > 0 && !StringUtil.verifyZip(zipCode)){
            Toast(getString(R.string.zip_not_correct));
            return false;
        }
        if (TextUtils.isEmpty(pwd)){
            Toast(getString(R.string.pwd_null));
            return false;
        }
        if (!StringUtil.verifyPassword(pwd)){
            Toast(getResources().getString(R.string.password_type_alert));
            return false;
        }
        if (TextUtils.isEmpty(confirmPwd)){
            Toast(getString(R.string.please_comfirm_password));
            return false;
        }
        // The confirmation is compared after trimming, like the password itself.
        if (!TextUtils.equals(pwd,confirmPwd)) {
            Toast(getResources().getString(R.string.me_alert_match_password));
            return false;
        }
        if (!binding.getSelected()){
            Toast(getResources().getString(R.string.know_agreement));
            return false;
        }
        return true;
    }

    /**
     * Chooses logon type 1 for a name without "@" and 0 otherwise; the register call receives it
     * along with the ZIP-derived city and state.
     */
    private void registerUser(String logonName,String firstName,String lastName,String zipCode,String pwd,String city,String mState) {
       int logonType;
        if (!logonName.contains("@")){ // cell phone
            logonType=1;
        }else {
            logonType=0;
        }
        RegisterManager.getManager().register(logonType, logonName, firstName, lastName, zipCode, pwd,city,mState,
            new ResponseCallback() {
                @Override
                public void onResponse(String des, Serializable obj) {
                    UserRegisterResponse bean=(UserRegisterResponse)obj;
                    // A RegisterResult of 1 means the account already exists, so the dialog is
                    // closed and login is skipped; any other value goes on to login.
                    if (bean.RegisterResult==1){
                        dismissLoadingDialog();
                        Toast(getResources().getString(R.string.account_already_exists));
                        return;
                    }
                    login();
                }
            }, new ResponseCallback() {
                @Override
                public void onResponse(String des, Serializable obj) {
                    dismissLoadingDialog();
                    Toast(des,obj==null?"":obj.toString());
            }
        });
    }

    private void login() {
        // Reads the logon name and password from the form again instead of taking parameters, so
        // login behaves the same when getAppToken re-enters it.
        String logonName = binding.edtLogonName.getText().toString().trim();
        // Signing up under a name other than the cached user email clears the cached site,
        // customer and app mode, so values from another account are not carried over.
        if (!logonName.equals(CacheUtils.getUser_email())) {
            CacheUtils.setSiteData("siteId", "");
            CacheUtils.setSiteData("customerId", "");
            CacheUtils.setSiteData("siteName", "");
            CacheUtils.setSiteData("cacheSiteId", "");
            CacheUtils.setAppMode("");
        }
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        // A name with neither "@" nor "+" gets a "+1-" prefix: "5551234567" becomes
        // "+1-5551234567".
        if (!logonName.contains("@") && !logonName.contains("+")) {
            logonName = "+1-" + logonName;
        }
        // Without an app token, no access-code request is sent; getAppToken fetches a token and
        // calls login again only if one was then stored.
        if (CacheUtils.getAppToken().equals("")) {
            getAppToken(true);
            return;
        }
        hideKeyboard();

        // The access code must succeed before getToken is requested. Only after both succeed does
        // the screen set lite mode, track the user, register push channels, route to the parent
        // main screen and finish itself.
        UserManager.getManager().getAccessCode(logonName, binding.edtPwd.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onResponse(String des, Serializable obj) {
                UserManager.getManager().getToken(new ResponseCallback() {
                    @Override
                    public void onResponse(String des, Serializable obj) {
                        dismissLoadingDialog();
                        CacheUtils.setAppMode("lite");
                        TrackManager.trackLoggedUser();
                        registerPubnub();
                        dismissLoadingDialog();
                        Router.jumpToActivity(SignUpActivity.this, "parent://" + getPackageName() + "_mct/parent_main", true);
                        finish();
                    }
                }, new ResponseCallback() {
                    @Override
                    public void onResponse(String des, Serializable obj) {
                        dismissLoadingDialog();
                        Toast(des, obj==null?"":obj.toString());
                    }
                });
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String des, Serializable obj) {
                dismissLoadingDialog();
                Toast(des, obj==null?"":obj.toString());
            }
        });
    }

    /**
     * Subscribes to push only when MyFirebaseMessagingService stored a device token. The
     * channels are the shared one plus the user's id when known. The result is only logged and
     * does not affect login.
     */
    private void registerPubnub() {
        String dataToken = CacheUtils.getDeviceToken();
        if (!dataToken.equals("")) {
            ArrayList<String> channel = new ArrayList<>();
            channel.add("CareConnectMobile");
            if (!CacheUtils.getUserId().equals("")) {
                channel.add(CacheUtils.getUserId());
            }
            MApplication.getmApplication().getPubnub()
                    .addPushNotificationsOnChannels()
                    .pushType(PNPushType.FCM)
                    .channels(channel)
                    .deviceId(dataToken)
                    .async(new PNCallback<PNPushAddChannelResult>() {
                        @Override
                        public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                            if (result != null) {
                                Log.i(LogUtils.TAG, "onResponse: " + result.toString());
                            }
                        }
                    });
        }
    }
    /**
     * isLogin is true only when called from login. In that case the dialog is shown and then
     * dismissed when the base token request finishes, and login is retried if a token is now
     * cached. If the token is still empty, the chain stops without a message.
     */
    private void getAppToken(boolean isLogin) {
        if (isLogin) {
            showLoadingDialog();
        }
        super.getAppToken(new Block() {
            @Override
            public void doSomething() {
                if (isLogin) {
                    dismissLoadingDialog();
                    if (!CacheUtils.getAppToken().equals("")) {
                        login();
                    }
                }
            }
        });
    }
}
