/*
 * Collects an email or a 10-digit phone number plus a password, validates them, and signs in
 * through a chain of asynchronous UserManager calls. An app token must exist first. onCreate
 * clears the token and quietly requests a new one; if it is still empty when the user submits,
 * getAppToken(true) fetches it and then re-enters login. A full sign-in gets the access code and
 * then the token, sets app mode to "lite", and registers push channels. It then routes by account
 * type: providers load permissions and land on the QR code or main screen, and parents go through
 * Router. Validation and server errors are shown in error_hint.
 */
package com.jaldedex.careconnect.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.KeyboardUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.QRCodeActivity;
import com.jaldedex.careconnect.activity.auth.ForgotPasswordActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.Block;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.util.Router;
import com.jaldedex.careconnect.util.StringUtil;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    /**
     * These fields are filled in by LoginActivity_ViewBinding. onCreate uses them right after
     * super.onCreate, so binding has to be complete by then.
     */
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.account)
    EditText maccount;
    @BindView(R.id.pwd)
    EditText mpwd;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.log_in)
    TextView mlog_in;
    @BindView(R.id.signUp)
    TextView msignUp;
    @BindView(R.id.forgot_pwd)
    TextView mforgot_pwd;
    @BindView(R.id.error_hint)
    TextView error_hint;

    @Override
    public int onLayout() {
        return R.layout.activity_signin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the role label depends on the account type; the sign-up link is hidden in both
        // branches.
        if (CacheUtils.getAccountType().equals("1")) {
            type.setText(getString(R.string.as_provider));
            msignUp.setVisibility(View.GONE);
        } else {
            type.setText(getString(R.string.as_parent));
            msignUp.setVisibility(View.GONE);
        }
        // Shows the soft keyboard when the window opens. NO_EXTRACT_UI stops a landscape keyboard
        // from replacing the form with a full-screen editor.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        maccount.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        mpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);

        maccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action on the account field moves focus to the password field.
                // Returning false leaves the default action handling in place.
                mpwd.requestFocus();
                return false;
            }
        });

        mpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Submits straight from the keyboard. This path skips the button's token check,
                // which is why login checks the token itself.
                KeyboardUtils.hideSoftKeyboard(LoginActivity.this, mpwd);
                login();
                return false;
            }
        });

        String user_email = CacheUtils.getUser_email();
        // A previously cached email is prefilled, and focus moves to the password since that is
        // all that is left to type.
        if (user_email != null && user_email.length() > 0) {
            maccount.setText(user_email);
            mpwd.requestFocus();
        }
        // Drops any old app token and requests a new one without a dialog. With showLoading false
        // the callback does nothing, so this only fills the cache before the user submits.
        CacheUtils.setAppToken("");
        getAppToken(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.log_in, R.id.signUp, R.id.forgot_pwd})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.log_in:
                // With no token yet, the token is fetched behind a loading dialog, and login then
                // runs from getAppToken's callback instead of here.
                if (CacheUtils.getAppToken().equals("")){
                    getAppToken(true);
                } else {
                    login();
                }
                break;
            case R.id.signUp:
                signUp();
                break;
            case R.id.forgot_pwd:
                forgotPwd();
                break;
            default:
                break;
        }
    }

    private void signUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
    }

    private void forgotPwd() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Passes whatever is typed, even an empty string, so the reset screen can prefill the
        // account.
        intent.putExtra("account", maccount.getText().toString());
        startActivity(intent);
    }

    private boolean checkInfo() {
        // StringUtil.isNum decides whether the account is treated as a phone number or an email,
        // and each path has its own empty-field message. For example, "5551234567" passes with 10
        // characters, while "555123" fails with cell_not_correct. The empty checks use the raw
        // text, while the email and length checks use trimmed text. The method returns false after
        // writing the first failing message to error_hint.
        boolean isNum = StringUtil.isNum(maccount.getText().toString());
        if (!isNum) {
            if (maccount.getText().toString().equals("")) {
                error_hint.setText(getString(R.string.input_email));
                return false;
            }
            if (!StringUtil.verifyEmail(maccount.getText().toString().trim())) {
                error_hint.setText(getString(R.string.email_not_correct));
                return false;
            }
        } else {
            if (maccount.getText().toString().equals("")) {
                error_hint.setText(getString(R.string.input_username));
                return false;
            }
            if (maccount.getText().toString().trim().length() != 10) {
                error_hint.setText(getString(R.string.cell_not_correct));
                return false;
            }
        }
        // The password only has to be non-empty; its content is left to the server.
        if (mpwd.getText().length() == 0) {
            error_hint.setText(getString(R.string.input_pwd));
            return false;
        }
        return true;
    }

    private void login(){
        if (checkInfo()){
            String account = maccount.getText().toString().trim();
            // Signing in with an account other than the cached email clears the cached site,
            // customer and app-mode values, so the new user does not inherit the previous user's
            // site selection.
            if (!account.equals(CacheUtils.getUser_email())){
                CacheUtils.setSiteData("siteId", "");
                CacheUtils.setSiteData("customerId", "");
                CacheUtils.setSiteData("siteName", "");
                CacheUtils.setSiteData("cacheSiteId", "");
                CacheUtils.setAppMode("");
            }
            // The in-memory site and classroom list is reset on every attempt, whichever account
            // is used.
            GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
            // A bare phone number gets a "+1-" prefix, so "5551234567" becomes "+1-5551234567".
            // Text containing "@" or "+" is sent unchanged.
            if (!account.contains("@") && !account.contains("+")){
                account = "+1-" + account;
            }
            if (CacheUtils.getAppToken().equals("")){
                getAppToken(true);
            } else {
                hideKeyboard();
                showLoadingDialog();
                // Two calls run in sequence: getAccessCode with the credentials, and getToken only
                // after it succeeds. Each call has its own failure callback that dismisses the
                // dialog and shows the error.
                UserManager.getManager().getAccessCode(account,
                        mpwd.getText().toString(), new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable response) {
                                UserManager.getManager().getToken(new ResponseCallback() {
                                            @Override
                                            public void onResponse(String msg, Serializable response) {
                                                dismissLoadingDialog();
                                                // After both calls succeed, the app mode becomes
                                                // "lite", the user is tracked and push registration
                                                // starts. The dialog is shown again; on the provider
                                                // path it is dismissed when the permission call
                                                // ends.
                                                CacheUtils.setAppMode("lite");
                                                TrackManager.trackLoggedUser();
                                                registerPubnub();
                                                showLoadingDialog();
                                                if (CacheUtils.getAccountType().equals("1")) {
                                                    goProvider();
                                                } else {
                                                    goParent();
                                                }
                                            }
                                        }, new ResponseCallback() {
                                            @Override
                                            public void onResponse(String msg, Serializable response) {
                                                dismissLoadingDialog();
                                                // A null error body becomes an empty string so
                                                // toString cannot fail. The server code
                                                // "not_authorized" is shown as a localized message,
                                                // and any other text is shown as received.
                                                if (response == null) response = "";
                                                if (response.toString().equals("not_authorized")){
                                                    error_hint.setText(getString(R.string.not_authorized_to_login));
                                                } else {
                                                    error_hint.setText(response.toString());
                                                }
                                            }
                                        });
                            }
                        }, new ResponseCallback() {
                            @Override
                            public void onResponse(String msg, Serializable response) {
                                dismissLoadingDialog();
                                if (response == null) response = "";
                                // Known server texts for bad credentials and missing authorization
                                // map to localized strings; anything else is shown verbatim.
                                if (response.toString().equals("Invalid user name or password")){
                                    error_hint.setText(getString(R.string.invalid_username_or_password));
                                } else {
                                    if (response.toString().equals("not_authorized")) {
                                        error_hint.setText(getString(R.string.not_authorized));
                                    } else {
                                        error_hint.setText(response.toString());
                                    }
                                }
                            }
                        });
            }
        }
    }

    private void goProvider() {
        // Permissions are loaded before entering the provider screens. This activity finishes only
        // on success; on failure the dialog is cleared, a toast shows the message, and the user
        // stays here.
        UserManager.getManager().getPermission(new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                goMain();
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                Toast(msg, response.toString());
            }
        });
    }

    private void goParent() {
        // Uses the same parent route as LaunchActivity, built from the package name.
        Router.jumpToActivity(this, "parent://"+getPackageName()+"_mct/parent_main", true);
    }

    private void goMain() {
        // Mirrors LaunchActivity's provider routing, starting the chosen screen alone in a new
        // task. The caller finishes this activity afterwards.
        if (CacheUtils.getDefaultSign()) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Reads the device token MyFirebaseMessagingService stored. Without
     * a token, nothing is registered. Push goes to the shared "CareConnectMobile" channel, plus
     * the user id when one is cached.
     */
    private void registerPubnub() {
        String deviceToken = CacheUtils.getDeviceToken();
        if (!deviceToken.equals("")) {
            ArrayList<String> channels = new ArrayList<>();
            channels.add("CareConnectMobile");
            // The user-specific channel is added only when a user id is cached; otherwise only the
            // shared channel is registered.
            if (!CacheUtils.getUserId().equals("")){
                channels.add(CacheUtils.getUserId());
            }
            MApplication.getmApplication().getPubnub()
                    .addPushNotificationsOnChannels()
                    .pushType(PNPushType.FCM)
                    .channels(channels)
                    .deviceId(deviceToken)
                    .async(new PNCallback<PNPushAddChannelResult>() {
                        @Override
                        public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                            // Only a non-null result is logged; the status, including any error,
                            // is not examined.
                            if (result != null){
                                Log.i(LogUtils.TAG, "onResponse: "+result.toString());
                            }
                        }
                    });
        }
    }

    /**
     * Wraps BaseActivity.getAppToken. With showLoading true, the callback dismisses the dialog and
     * re-runs login only if a token was actually stored, so a failed fetch stops here instead of
     * looping through login and back.
     */
    public void getAppToken(boolean showLoading){
        if (showLoading){
            showLoadingDialog();
        }
        super.getAppToken(new Block() {
            @Override
            public void doSomething() {
                if (showLoading){
                    dismissLoadingDialog();
                    if (!CacheUtils.getAppToken().equals("")){
                        login();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child activity that finishes with result code 9 closes this screen as well.
        if (resultCode == 9) {
            finish();
        }
    }

    private void initView(){
    }
}
