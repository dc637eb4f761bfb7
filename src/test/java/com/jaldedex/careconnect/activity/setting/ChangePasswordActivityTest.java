package com.jaldedex.careconnect.activity.setting;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.AuthRoutes;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change password: current one, new one twice, stored on the server as the app hashes it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private ChangePasswordActivity a;

    @Before
    public void signIn() {
        ProviderSignIn.director();
        a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void fill(String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.confirm_pwd)).setText(confirm);
        ProviderSignIn.click(a.findViewById(R.id.save));
    }

    private String hint() {
        return ((TextView) a.findViewById(R.id.error_hint)).getText().toString();
    }

    @Test
    public void changesThePassword() {
        fill(ProviderSignIn.DIRECTOR_PASSWORD, "Greener2025!", "Greener2025!");
        MainLooper.waitFor("saved", a::isFinishing);
        String hash = Store.text(AuthRoutes.findAccount(server.store(), ProviderSignIn.DIRECTOR), "PasswordHash");
        assertEquals(AuthRoutes.md5Hex("Greener2025!"), hash);
    }

    @Test
    public void wrongCurrentPasswordShowsTheServerMessage() {
        fill("not-it", "Greener2025!", "Greener2025!");
        MainLooper.waitFor("refusal", () -> hint().equals("The current password is incorrect"));
    }

    @Test
    public void emptyOrMismatchedFieldsStayHere() {
        fill("", "a", "a");
        assertEquals(a.getString(R.string.cp_input_old_pwd), hint());
        fill("x", "", "");
        assertEquals(a.getString(R.string.input_pwd), hint());
        fill("x", "a", "b");
        assertEquals(a.getString(R.string.fp_pwd_not_match), hint());
    }
}
