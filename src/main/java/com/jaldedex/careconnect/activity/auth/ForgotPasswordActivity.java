/*
 * Walks one screen through sending a reset code, verifying it, and setting a new password, and
 * shows each later section only after the server accepts the step before it. onClick routes the
 * four buttons to sendCode, checkCode and resetPwd. Each of those first validates its own input,
 * clears error_hint, shows the loading dialog and calls UserManager with a success and a failure
 * callback, and both callbacks dismiss the dialog. The account and code fields are re-read at
 * every step, so editing them between steps changes what the next request sends.
 */
package com.jaldedex.careconnect.activity.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;

import java.io.Serializable;

/**
 * Resets a forgotten password in three steps: a code is sent to the account (e-mail or cell, the
 * "account" extra from the sign-in screen), the code is checked, and the new password is set.
 * Back on the sign-in screen the user signs in with it.
 */
public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.account)
    EditText account;
    /**
     * Hidden until a code has been sent, just as password_view stays hidden until the code is
     * accepted, so the steps appear in order.
     */
    @BindView(R.id.code_view)
    LinearLayout code_view;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password_view)
    LinearLayout password_view;
    @BindView(R.id.new_pwd)
    EditText new_pwd;
    @BindView(R.id.confirm_pwd)
    EditText confirm_pwd;
    /**
     * One line shared by local validation messages, server failure text and the code-sent notice;
     * each request clears it first.
     */
    @BindView(R.id.error_hint)
    TextView error_hint;

    @Override
    public int onLayout() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen is opened without an account; the value is trimmed before it fills
        // the field.
        String extra = getIntent().getStringExtra("account");
        if (extra != null) {
            account.setText(extra.trim());
        }
        code_view.setVisibility(View.GONE);
        password_view.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.send_code, R.id.verify, R.id.reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_code:
                sendCode();
                break;
            case R.id.verify:
                checkCode();
                break;
            case R.id.reset:
                resetPwd();
                break;
        }
    }

    /**
     * Trimmed on every read, so an account of only spaces becomes "" and sendCode rejects it.
     */
    private String getAccount() {
        return account.getText().toString().trim();
    }

    private void sendCode() {
        if (getAccount().equals("")) {
            error_hint.setText(getString(R.string.input_email));
            return;
        }
        error_hint.setText("");
        showLoadingDialog();
        UserManager.getManager().sendCode(getAccount(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                code_view.setVisibility(View.VISIBLE);
                // Sending again hides the password section, so a fresh code has to pass checkCode
                // before resetPwd can be reached.
                password_view.setVisibility(View.GONE);
                error_hint.setText(getString(R.string.fp_code_sent));
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                error_hint.setText(response.toString());
            }
        });
    }

    private void checkCode() {
        if (code.getText().toString().trim().equals("")) {
            error_hint.setText(getString(R.string.fp_input_code));
            return;
        }
        error_hint.setText("");
        showLoadingDialog();
        UserManager.getManager().checkCode(getAccount(), code.getText().toString().trim(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                // code_view stays shown, and resetPwd sends this same field's trimmed text along
                // with the new password.
                password_view.setVisibility(View.VISIBLE);
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                error_hint.setText(response.toString());
            }
        });
    }

    private void resetPwd() {
        // Checks the raw length, not the trimmed one, so "  " passes; the match test below is
        // exact, so "abc " against "abc" fails with fp_pwd_not_match.
        if (new_pwd.getText().length() == 0) {
            error_hint.setText(getString(R.string.input_pwd));
            return;
        }
        if (!new_pwd.getText().toString().equals(confirm_pwd.getText().toString())) {
            error_hint.setText(getString(R.string.fp_pwd_not_match));
            return;
        }
        error_hint.setText("");
        showLoadingDialog();
        // The new password is sent untrimmed, exactly as it was compared above.
        UserManager.getManager().resetPwd(getAccount(), code.getText().toString().trim(), new_pwd.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                Toast(getString(R.string.fp_reset_success));
                finish();
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                dismissLoadingDialog();
                error_hint.setText(response.toString());
            }
        });
    }
}
