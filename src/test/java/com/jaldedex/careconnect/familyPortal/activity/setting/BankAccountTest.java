/*
 * Links a bank account through the Link page that GetBankAccountInfoActivity loads in a WebView,
 * with the stub server acting as gateway. linkBank checks that the page loaded with a sandbox link
 * token, then hands the page client the redirect Link makes when the parent finishes. The fromPay
 * extra picks the next screen: false leads to AddBankAccountActivity, which saves the account as a
 * pay method, and true to UserAnotherBankAccountActivity, which pays the given bill. Each test
 * then reads the stub store to see what was kept.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.billing.UserAnotherBankAccountActivity;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** A bank account linked through the Plaid Link page: saved as a pay method, or paying a bill. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void leaveNoClickState() {
        // Clears shared click state so the next test starts clean.
        ClickState.reset();
    }

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
        // Reset after sign-in as well, so the taps in each test start from a reset ClickState.
        ClickState.reset();
    }

    /** The Link page, opened with the gateway's link token, reports the account the parent picked. */
    private GetBankAccountInfoActivity linkBank(Intent intent, String publicToken) {
        GetBankAccountInfoActivity link = Robolectric.buildActivity(GetBankAccountInfoActivity.class, intent).setup().get();
        WebView page = link.findViewById(R.id.webview);
        // The page URL is set asynchronously once the link token arrives, so the test waits for a
        // first load before inspecting it.
        MainLooper.waitFor("Link page", () -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith("https://cdn.plaid.com/link/v2/stable/link.html"));
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("token=link-sandbox-"));
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "plaidlink://connected?public_token=" + publicToken + "&account_id=acc-sandbox-checking");
        return link;
    }

    @Test
    public void aLinkedBankAccountIsSavedAsAPayMethod() {
        // fromPay false means the linked account is to be saved as a pay method.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetBankAccountInfoActivity.class).putExtra("fromPay", false);
        GetBankAccountInfoActivity link = linkBank(intent, "public-sandbox-1");
        // peekNextStartedActivity only looks without consuming the intent, so the following
        // getNextStartedActivity still finds it.
        MainLooper.waitFor("add screen", () -> Shadows.shadowOf(link).peekNextStartedActivity() != null);
        AddBankAccountActivity add = Robolectric.buildActivity(AddBankAccountActivity.class, Shadows.shadowOf(link).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.nickname)).setText("Checking");

        add.findViewById(R.id.save).performClick();

        MainLooper.waitFor("saved", () -> server.store().find("userStripes", "UserId", "3001") != null);
        // The Stripes field is a JSON string, so contains checks are made on its text. Last4 6789
        // comes from the stub's sandbox account and AccountName from the nickname typed above.
        String stripes = Store.text(server.store().find("userStripes", "UserId", "3001"), "Stripes");
        assertTrue(stripes.contains("\"Last4\":\"6789\"") && stripes.contains("\"AccountName\":\"Checking\""));
    }

    @Test
    public void aBillIsPaidWithALinkedBankAccountWithoutSavingIt() {
        // A pending 200.0 bill for invoice inv-5002 is passed as billingModel so the pay screen
        // knows what to charge.
        FamilyLedgerInfo bill = new FamilyLedgerInfo();
        bill.setTransId("inv-5002");
        bill.setStatus(BillingEnum.PENDING);
        bill.setAmount(200.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetBankAccountInfoActivity.class)
                .putExtra("fromPay", true).putExtra("customerId", "1001").putExtra("customerName", "Sunny Days Child Care").putExtra("billingModel", bill);
        GetBankAccountInfoActivity link = linkBank(intent, "public-sandbox-2");
        MainLooper.waitFor("pay screen", () -> Shadows.shadowOf(link).peekNextStartedActivity() != null);
        UserAnotherBankAccountActivity pay = Robolectric.buildActivity(UserAnotherBankAccountActivity.class,
                Shadows.shadowOf(link).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.save).performClick();   // do not keep the account

        // The pay button text starts with "Pay $" only once the amount has been worked out, so
        // paying earlier would act on an unset amount.
        MainLooper.waitFor("fee", () -> ((TextView) pay.findViewById(R.id.pay)).getText().toString().startsWith("Pay $"));

        pay.findViewById(R.id.pay).performClick();
        // The pay screen finishes itself after a successful payment.
        MainLooper.waitFor("paid", pay::isFinishing);
        JsonObject invoice = server.store().find("billingInvoices", "transId", "inv-5002");
        assertEquals(BillingEnum.PAID, invoice.get("status").getAsInt());
        JsonObject payment = server.store().find("billingPayments", p -> p.toString().contains("inv-5002"));
        // The payment record names the method by type, bank name and last four.
        assertEquals("ACH Sandbox Bank 6789", Store.text(payment, "paymentMethod"));
        // No Stripe customer exists for user 3001 afterwards, which shows the account was used
        // once and not saved.
        assertNull(server.store().find("stripeCustomers", "UserId", "3001"));
    }

    @Test
    public void aPublicTokenTheLinkPageDidNotIssueIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetBankAccountInfoActivity.class).putExtra("fromPay", false);
        GetBankAccountInfoActivity link = linkBank(intent, "forged");

        // The server rejects a public token it never issued, and the screen shows the message as a
        // toast.
        MainLooper.waitFor("refusal", () -> "Invalid public token".equals(ShadowToast.getTextOfLatestToast()));
        // No next screen was started and no bank token was stored.
        assertNull(Shadows.shadowOf(link).getNextStartedActivity());
        assertTrue(server.store().all("bankTokens").isEmpty());
    }
}
