/*
 * Checks the three password fields in order and shows the first problem in error_hint. Otherwise
 * it sends the change through UserManager while a loading dialog is up. Success closes the screen
 * with RESULT_OK; a failure keeps it open with the server's text in error_hint.
 */
package com.jaldedex.careconnect.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;

import java.io.Serializable;

/**
 * Changes the signed-in user's password: the current one, the new one typed twice. Opened from
 * the drawer, the profile and the provider://…/change_password link.
 */
public class ChangePasswordActivity extends BaseActivity {
    /**
     * These four fields are filled by ChangePasswordActivity_ViewBinding and are null after it
     * unbinds.
     */
    @BindView(R.id.old_pwd)
    EditText old_pwd;
    @BindView(R.id.new_pwd)
    EditText new_pwd;
    @BindView(R.id.confirm_pwd)
    EditText confirm_pwd;
    @BindView(R.id.error_hint)
    TextView error_hint;

    @Override
    public int onLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    /**
     * Only the first failing check is reported: old empty, then new empty, then new differing from
     * confirm. Example: old "a", new "b", confirm "b " fails the exact string match, so no request
     * is sent.
     */
    private void save() {
        if (old_pwd.getText().length() == 0) {
            error_hint.setText(getString(R.string.cp_input_old_pwd));
            return;
        }
        if (new_pwd.getText().length() == 0) {
            error_hint.setText(getString(R.string.input_pwd));
            return;
        }
        if (!new_pwd.getText().toString().equals(confirm_pwd.getText().toString())) {
            error_hint.setText(getString(R.string.fp_pwd_not_match));
            return;
        }
        // Clears a message left by an earlier failed attempt before the request starts.
        error_hint.setText("");
        hideKeyboard();
        showLoadingDialog();
        // The new password is passed first and the old one second.
        UserManager.getManager().changePassword(new_pwd.getText().toString(), old_pwd.getText().toString(), new ResponseCallback() {
            @Override
            public void onResponse(String msg, Serializable response) {
                // Each callback dismisses the dialog shown before the request.
                dismissLoadingDialog();
                Toast(getString(R.string.save_success));
                setResult(RESULT_OK);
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
