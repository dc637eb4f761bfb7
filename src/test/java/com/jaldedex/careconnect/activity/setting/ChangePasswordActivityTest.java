/*
 * Tests ChangePasswordActivity against the stub server. In most tests it is opened for the
 * signed-in director before each test; one test opens it through the deep link from the parent
 * app. fill() types the current password, the new one and its confirmation, then presses save. The
 * outcome is read either from the error hint or from the PasswordHash the stub stores for the
 * account. That hash is compared with AuthRoutes.md5Hex of the new password.
 */
package com.jaldedex.careconnect.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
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
import org.robolectric.Shadows;

/** Change password: current one, new one twice, stored on the server as the app hashes it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Replaced in the parent-link test with an activity built from the link, so fill and hint then
     * work on that screen.
     */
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
        // Save runs the local checks and, if they pass, sends the change request.
        ProviderSignIn.click(a.findViewById(R.id.save));
    }

    private String hint() {
        return ((TextView) a.findViewById(R.id.error_hint)).getText().toString();
    }

    @Test
    public void changesThePassword() {
        fill(ProviderSignIn.DIRECTOR_PASSWORD, "Greener2025!", "Greener2025!");
        // A successful change finishes the activity, so the request has returned once it is
        // finishing.
        MainLooper.waitFor("saved", a::isFinishing);
        String hash = Store.text(AuthRoutes.findAccount(server.store(), ProviderSignIn.DIRECTOR), "PasswordHash");
        // The stored hash must equal the MD5 hex of the new password; the stub stores the password
        // the way the app hashes it.
        assertEquals(AuthRoutes.md5Hex("Greener2025!"), hash);
    }

    @Test
    public void wrongCurrentPasswordShowsTheServerMessage() {
        fill("not-it", "Greener2025!", "Greener2025!");
        // The stub's refusal for a wrong current password appears unchanged in the hint.
        MainLooper.waitFor("refusal", () -> hint().equals("The current password is incorrect"));
    }

    @Test
    public void emptyOrMismatchedFieldsStayHere() {
        // The checks run in order, and each case fails exactly one of them. An empty current
        // password fails first, then an empty new password, then a confirmation that differs. The
        // hint shows that check's message.
        fill("", "a", "a");
        assertEquals(a.getString(R.string.cp_input_old_pwd), hint());
        fill("x", "", "");
        assertEquals(a.getString(R.string.input_pwd), hint());
        fill("x", "a", "b");
        assertEquals(a.getString(R.string.fp_pwd_not_match), hint());
    }

    @Test
    public void theParentAppsLinkOpensThisScreenForTheParent() {
        ParentSignIn.signIn(server);
        ParentMainActivity parent = Robolectric.buildActivity(ParentMainActivity.class).setup().get();
        ProviderSignIn.click(parent.findViewById(R.id.change_pwd));
        Intent link = Shadows.shadowOf(parent).getNextStartedActivity();
        assertEquals("provider://com.jaldedex.careconnect_mct/change_password", link.getDataString());
        assertEquals(ChangePasswordActivity.class.getName(),
                parent.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        a = Robolectric.buildActivity(ChangePasswordActivity.class, link).setup().get();
        // The parent account's current password is used here, so the change applies to the
        // parent's account rather than the director's.
        fill("Parent2024!", "Parent2025!", "Parent2025!");
        MainLooper.waitFor("saved", a::isFinishing);
        assertEquals(AuthRoutes.md5Hex("Parent2025!"),
                Store.text(AuthRoutes.findAccount(server.store(), "olivia.parker@mail.example"), "PasswordHash"));
    }
}
