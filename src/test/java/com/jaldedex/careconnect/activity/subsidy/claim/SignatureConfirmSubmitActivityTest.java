/*
 * Tests the claim submission screen, opened with claim cl-10001, an empty organizationProfile and
 * a November date. The perjury box must be checked before Submit shows the password view. A
 * correct password changes the stored claim's status to 99 and starts the provider-sign page,
 * whose submitback ends it with result code 2. A wrong password leaves status 0. Another test
 * checks that the fees of several claims sum exactly to the cent. The open helpers wait for the
 * statement text and idle the looper before a test acts.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The provider submits a claim: perjury statement, password re-entry (the agency asks for
 * it), then the provider's signature on the claim page. ClaimDetailActivity opens this screen with
 * the claim, "organizationProfile" and the month.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureConfirmSubmitActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
    }

    private SignatureConfirmSubmitActivity open() {
        return open(new Intent());
    }

    /**
     * The caller's extras are merged first, then organizationProfile and date are set, so a test's
     * extras cannot override those two.
     */
    private SignatureConfirmSubmitActivity open(Intent extras) {
        Calendar november = Calendar.getInstance();
        november.set(2026, Calendar.NOVEMBER, 15);
        Intent intent = SubsidyFixture.withClaim(SignatureConfirmSubmitActivity.class, SubsidyFixture.claim(server, "cl-10001"));
        intent.putExtras(extras);
        intent.putExtra("organizationProfile", "");
        intent.putExtra("date", november.getTime());
        SignatureConfirmSubmitActivity a = Robolectric.buildActivity(SignatureConfirmSubmitActivity.class, intent).setup().get();
        TextView statement = a.findViewById(R.id.statement_txt);
        // The statement text is loaded from the server; the further idleFor(300) lets remaining
        // posted work run before a test taps anything.
        MainLooper.waitFor("perjury statement", () -> statement.getText().length() > 0);
        MainLooper.idleFor(300);
        return a;
    }

    /**
     * Checks the perjury box, taps Submit, which must show the password view, types the password
     * into a masked field and confirms.
     */
    private static void enterPassword(SignatureConfirmSubmitActivity a, String password) {
        SubsidyFixture.tap(a, R.id.click_check);
        SubsidyFixture.tap(a, R.id.submit);
        assertEquals(View.VISIBLE, a.findViewById(R.id.password_view).getVisibility());
        EditText field = a.findViewById(R.id.password);
        field.setText(password);
        assertTrue("the password shows hidden", field.getTransformationMethod() instanceof PasswordTransformationMethod);
        SubsidyFixture.tap(a, R.id.done_pwd);
    }

    @Test
    public void submittedClaimGoesToTheProviderSignPageAndReportsBack() {
        SignatureConfirmSubmitActivity a = open();
        assertEquals("I certify that the attendance reported is true and correct.",
                ((TextView) a.findViewById(R.id.statement_txt)).getText().toString());
        enterPassword(a, "Sunny2024!");
        MainLooper.waitFor("sign page", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);

        // The sign process id is read from the store after submission; the sign page Intent must
        // carry that same id.
        String process = SubsidyFixture.stored(server, "cl-10001").get("SignProcessId").getAsString();
        assertEquals("99", SubsidyFixture.stored(server, "cl-10001").get("Status").getAsString());
        Intent sign = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("providerSign", sign.getStringExtra("type"));
        assertEquals(process, sign.getStringExtra("signProcessId"));

        // the sign page, then what it sends when the provider has signed
        ViewSubmissionRecordWebActivity page = Robolectric.buildActivity(ViewSubmissionRecordWebActivity.class, sign).setup().get();
        WebView web = page.webview;
        // The sign page's address carries the process id in its path.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("/home/view/claim/attendance/" + process + "?"));
        // The page's submitback command must finish the sign page with result code 2.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://webview?action=submitback");
        assertTrue(page.isFinishing());
        assertEquals(2, Shadows.shadowOf(page).getResultCode());
    }

    @Test
    public void wrongPasswordKeepsTheClaimUnsubmitted() {
        SignatureConfirmSubmitActivity a = open();
        enterPassword(a, "not-my-password");
        MainLooper.waitFor("refusal", () -> a.getString(R.string.wrong_pwd).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(View.VISIBLE, a.findViewById(R.id.password_view).getVisibility());
        // The failed password check stopped the submission, so the stored status is still 0.
        assertEquals("0", SubsidyFixture.stored(server, "cl-10001").get("Status").getAsString());
    }

    @Test
    public void familyFeesOfTwoClaimsAddUpToTheCent() {
        // 45.00 + 4.02 is 49.019999999999996 in doubles
        JsonObject other = SubsidyFixture.stored(server, "cl-10002").deepCopy();
        // The fee is set on a deep copy, leaving the stored cl-10002 record unchanged while the
        // copy is passed in the claims extra.
        other.addProperty("FamilyFeeStr", "4.02");
        ArrayList<SubmissionInfo> claims = new ArrayList<>();
        claims.add(new Gson().fromJson(other, SubmissionInfo.class));
        SignatureConfirmSubmitActivity a = open(new Intent().putExtra("claims", claims));

        // The fee shows $49.02, not the double sum's digits; the invoice amount is formatted with
        // a thousands separator and two decimals.
        assertEquals("$49.02", ((TextView) a.findViewById(R.id.fee_amount)).getText().toString());
        assertEquals("$1,470.00", ((TextView) a.findViewById(R.id.invoice_amount)).getText().toString());
    }

    @Test
    public void uncheckedPerjuryStatementStopsTheSubmission() {
        SignatureConfirmSubmitActivity a = open();
        // Submit without the checked box shows sign_hint, and the password view stays GONE.
        SubsidyFixture.tap(a, R.id.submit);

        assertEquals(a.getString(R.string.sign_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.password_view).getVisibility());
    }
}
