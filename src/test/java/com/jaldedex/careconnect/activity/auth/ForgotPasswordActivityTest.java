/*
 * Tests ForgotPasswordActivity's three steps against the stub server: request a code, verify it,
 * then set a new password. Each test opens the screen with a fixed account already filled in. The
 * tests follow the screen through which panel is visible and what the error hint shows. The happy
 * path reads the mailed code straight from the stub store's verificationCodes and then checks the
 * saved password on the account. The other tests check that local validation stops before any
 * request, and that server refusals appear in the hint.
 */
package com.jaldedex.careconnect.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.AuthRoutes;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgot password: send a code, check it, set the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /**
     * The account the screen opens with and for which the stub stores the verification code.
     */
    private static final String ACCOUNT = "director@sunnydays.example";

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Connects the provider side to the stub server first; the activity is built with setup() and
     * the account extra is read when it is created.
     */
    private ForgotPasswordActivity open() {
        ProviderSignIn.connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class);
        intent.putExtra("account", ACCOUNT);
        return Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
    }

    /**
     * Returns the text of the shared error hint, where both local validation and server refusals
     * appear.
     */
    private static String hint(ForgotPasswordActivity a) {
        return ((TextView) a.findViewById(R.id.error_hint)).getText().toString();
    }

    private static void type(ForgotPasswordActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThePasswordWithTheMailedCode() {
        ForgotPasswordActivity a = open();
        // The code panel becomes visible only after the server has answered the send request. That
        // is why the test polls for it instead of asserting at once.
        ProviderSignIn.click(a.findViewById(R.id.send_code));
        MainLooper.waitFor("code step", () -> a.findViewById(R.id.code_view).getVisibility() == View.VISIBLE);
        // Takes the code the stub generated for this account, so the test does not depend on its
        // format.
        String code = Store.text(server.store().find("verificationCodes", "Account", ACCOUNT), "Code");

        type(a, R.id.code, code);
        ProviderSignIn.click(a.findViewById(R.id.verify));
        MainLooper.waitFor("password step", () -> a.findViewById(R.id.password_view).getVisibility() == View.VISIBLE);
        type(a, R.id.new_pwd, "Brighter2025!");
        type(a, R.id.confirm_pwd, "Brighter2025!");
        ProviderSignIn.click(Views.onScreen(a.findViewById(R.id.reset)));
        // A successful reset finishes the activity, so isFinishing marks the end of the last
        // request.
        MainLooper.waitFor("reset", a::isFinishing);

        JsonObject user = AuthRoutes.findAccount(server.store(), ACCOUNT);
        // The stub keeps the new password in plain text under Password; ChangePasswordActivityTest
        // checks a PasswordHash field instead.
        assertEquals("Brighter2025!", Store.text(user, "Password"));
    }

    @Test
    public void wrongCodeShowsTheServerMessage() {
        ForgotPasswordActivity a = open();
        ProviderSignIn.click(a.findViewById(R.id.send_code));
        MainLooper.waitFor("code step", () -> a.findViewById(R.id.code_view).getVisibility() == View.VISIBLE);
        // Any non-empty text reaches the server; this value only has to differ from the stored
        // code.
        type(a, R.id.code, "000000x");
        ProviderSignIn.click(a.findViewById(R.id.verify));
        MainLooper.waitFor("refusal", () -> hint(a).contains("invalid"));
        // After a refused code, the password panel stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.password_view).getVisibility());
    }

    @Test
    public void emptyFieldsAndMismatchStopBeforeTheServer() {
        ForgotPasswordActivity a = open();
        // Clears the prefilled account so the first check fails locally.
        type(a, R.id.account, "");
        ProviderSignIn.click(a.findViewById(R.id.send_code));
        assertEquals(a.getString(R.string.input_email), hint(a));
        // Verify and reset are pressed even though their panels may not be visible yet. Each local
        // check runs on its own button and writes its own message to the hint.
        ProviderSignIn.click(a.findViewById(R.id.verify));
        assertEquals(a.getString(R.string.fp_input_code), hint(a));
        type(a, R.id.new_pwd, "one");
        type(a, R.id.confirm_pwd, "two");
        ProviderSignIn.click(a.findViewById(R.id.reset));
        assertEquals(a.getString(R.string.fp_pwd_not_match), hint(a));
        // No code record exists, which shows that none of the three clicks reached the server.
        assertTrue(server.store().all("verificationCodes").isEmpty());
    }

    @Test
    public void unknownAccountShowsTheServerMessage() {
        ForgotPasswordActivity a = open();
        type(a, R.id.account, "nobody@nowhere.example");
        ProviderSignIn.click(a.findViewById(R.id.send_code));
        // The stub's exact refusal text is expected in the hint, and the code panel stays hidden.
        MainLooper.waitFor("refusal", () -> hint(a).equals("This account does not exist"));
        assertEquals(View.GONE, a.findViewById(R.id.code_view).getVisibility());
    }
}
