/*
 * Drives LoginActivity through its fields and log-in button against the stub server. The tests
 * then check the next screen, the stored token and permissions, the account's LastLogonTime on the
 * server, or the error hint. open stores the account type before the screen is built. The next
 * screen only starts after server replies, so started waits on the looper, while field checks that
 * need no server are asserted at once.
 */
package com.jaldedex.careconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.AuthRoutes;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Date;

/** Sign-in: app token, access code, token and permissions, then the home screen of the account type. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The account type is stored before building, so the screen is created for that type: "1" for
     * a provider and "2" for a parent, as the banner sets them.
     */
    private LoginActivity open(String accountType) {
        CacheUtils.setAccountType(accountType);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void logIn(LoginActivity a, String account, String pwd) {
        ((EditText) a.findViewById(R.id.account)).setText(account);
        ((EditText) a.findViewById(R.id.pwd)).setText(pwd);
        ProviderSignIn.click(a.findViewById(R.id.log_in));
    }

    private static String hint(LoginActivity a) {
        return ((TextView) a.findViewById(R.id.error_hint)).getText().toString();
    }

    private static Intent started() {
        Intent[] i = new Intent[1];
        // Waits until some start is queued; the one-element array keeps the intent that this call
        // removed from the queue.
        MainLooper.waitFor("next screen", () -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void providerSignsInWithAQuickTapAndGetsHome() {
        // a token fetched a moment ago (an earlier session): the screen drops it and must wait for the new one
        CacheUtils.setAppTokenRefreshTime(new Date());
        LoginActivity a = open("1");
        logIn(a, ProviderSignIn.DIRECTOR, ProviderSignIn.DIRECTOR_PASSWORD);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // A non-empty access token shows the sign-in got through the token step.
        assertFalse(CacheUtils.getAccessToken().isEmpty());
        assertTrue(CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.student"));
        // The server's account record must now hold a LastLogonTime. The "" default makes a
        // missing field fail the check rather than throw.
        assertFalse(Store.text(AuthRoutes.findAccount(server.store(), ProviderSignIn.DIRECTOR), "LastLogonTime", "").isEmpty());
    }

    @Test
    public void parentSignsInToTheParentHome() {
        LoginActivity a = open("2");
        logIn(a, "olivia.parker@mail.example", "Parent2024!");
        // A parent sign-in ends in the parent app's link, not in a screen class, so the data
        // string is compared.
        assertEquals("parent://com.jaldedex.careconnect_mct/parent_main", started().getDataString());
    }

    @Test
    public void wrongPasswordAndWrongAccountTypeShowTheirMessages() {
        LoginActivity a = open("1");
        logIn(a, ProviderSignIn.DIRECTOR, "nope");
        // Each refusal comes after a server round trip, so the hint is awaited. A wrong password
        // and a parent account on the provider screen give different messages.
        MainLooper.waitFor("refusal", () -> hint(a).equals(a.getString(R.string.invalid_username_or_password)));
        logIn(a, "olivia.parker@mail.example", "Parent2024!");
        MainLooper.waitFor("refusal", () -> hint(a).equals(a.getString(R.string.not_authorized_to_login)));
    }

    @Test
    public void malformedFieldsStopBeforeTheServer() {
        LoginActivity a = open("1");
        // No waits here: these hints are set on the click itself, before any request. The checks
        // run in order: empty account, a name that is neither mail nor digits, a digits-only
        // account that is too short for a phone number, then a valid account with an empty
        // password.
        logIn(a, "", "x");
        assertEquals(a.getString(R.string.input_username), hint(a));
        logIn(a, "dana", "x");
        assertEquals(a.getString(R.string.email_not_correct), hint(a));
        logIn(a, "55501", "x");
        assertEquals(a.getString(R.string.cell_not_correct), hint(a));
        logIn(a, ProviderSignIn.DIRECTOR, "");
        assertEquals(a.getString(R.string.input_pwd), hint(a));
    }
}
