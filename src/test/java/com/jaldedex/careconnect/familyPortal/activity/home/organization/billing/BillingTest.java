/*
 * Robolectric tests of a connection's billing tab against a stub server: listing bills and
 * payments, filtering by status, opening details, and paying with a saved card or a new one. The
 * @Before step keeps only INVOICE services so the connection opens on billing. openBilling fetches
 * connections, starts ConnectionDetailActivity with the one that offers billing, captures the
 * BillingFragment, and waits for two bills and online pay. openPay goes on to PayActivity and
 * waits for its fee, and tests that pay by card on file call savedCard first. Results are checked
 * in the server's store (invoices, payments, Stripe customers) as well as in the views.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.model.BillingEnum;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.Downloads;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.stripe.android.view.CardInputWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** A connection's Billing tab: bills and payments, paying a bill. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * A fresh server for each test, already running when signIn and the store edits use it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Set by openBilling; both fields stay null until it runs.
     */
    private ConnectionDetailActivity host;
    private BillingFragment billing;

    @After
    public void leaveNoClickState() {
        ClickState.reset();
    }

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
        // Reset after sign-in so the taps below start with no ClickState left from an earlier test
        // class.
        ClickState.reset();
        // a centre that offers its parents billing only, so the connection opens on the Billing tab
        server.store().remove("familyServices", s -> !"INVOICE".equals(Store.text(s, "serviceCode")));
    }

    /** A saved Visa card on the parent's Stripe customer, marked default in the app's Stripes text. */
    private void savedCard() {
        // A Stripe customer for user 3001 with one Visa card source, card_visa ending 4242.
        server.store().insert("stripeCustomers", null, JsonParser.parseString(
                "{Id:'cus_olivia',UserId:'3001',Sources:[{Id:'card_visa',Object:'card',Last4:'4242',Brand:'Visa'}]}").getAsJsonObject());
        // The same card as JSON text with AssignedDefault true, stored as a string under Stripes
        // in userStripes for user 3001, with ids matching the customer record.
        String stripes = "{\"Id\":\"cus_olivia\",\"Sources\":{\"Data\":[{\"Card\":{\"Type\":\"card\",\"Last4\":\"4242\",\"CustomerId\":\"cus_olivia\","
                + "\"Id\":\"card_visa\",\"Country\":\"US\",\"Brand\":\"Visa\",\"AssignedDefault\":true}}],\"TotalCount\":1}}";
        JsonObject s = new JsonObject();
        s.addProperty("UserId", "3001");
        s.addProperty("Stripes", stripes);
        server.store().insert("userStripes", null, s);
    }

    /** Home → connection row → its Billing tab, as TabHomeFragment and ConnectionDetailActivity do. */
    @SuppressWarnings("unchecked")
    private void openBilling() {
        AtomicReference<MyConnectionReturnModel> sunny = new AtomicReference<>();
        ResponseCallback failed = (code, msg) -> { throw new AssertionError(msg); };
        FamilyUserManager.getManager().getMyConnections(false, (code, data) -> {
            for (MyConnectionReturnModel c : (java.util.List<MyConnectionReturnModel>) data)
                if (c.showBilling()) sunny.set(c);
        }, failed);
        MainLooper.waitFor("connections", () -> sunny.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionDetailActivity.class).putExtra("customer", sunny.get());
        host = Robolectric.buildActivity(ConnectionDetailActivity.class, intent).setup().get();
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof BillingFragment) billing = (BillingFragment) f;
        // Two bills alone are not enough: onlinePay must also be true before any Pay button is
        // tapped.
        MainLooper.waitFor("invoices", () -> list().getAdapter().getItemCount() == 2 && billing.onlinePay);
    }

    private RecyclerView list() {
        return billing.getView().findViewById(R.id.list_view);
    }

    private View row(int position) {
        // Positions count the rows currently shown, not adapter items.
        return Views.shownRows(list()).get(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String alertText() {
        // Walks the shown dialogs from newest to oldest and returns the text of the first one with
        // a message view, or null if none has one.
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            TextView message = shown.get(i).findViewById(android.R.id.message);
            if (message != null) return message.getText().toString();
        }
        return null;
    }

    private JsonObject invoice(String id) {
        // Looks up an invoice in the store by its transId.
        return server.store().find("billingInvoices", "transId", id);
    }

    /** The pending bill's Pay button opens PayActivity with the bill; the screen once its fee is in. */
    private PayActivity openPay() {
        openBilling();
        // Row 1 is bill #1002, which is pending and has its Pay button visible; row 0 is #1003.
        View pending = row(1);
        assertEquals("#1002", text(pending, R.id.billing_id));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.pay).getVisibility());
        pending.findViewById(R.id.pay).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        // PayActivity fetches its transaction fee, and its total is not ready until
        // currentTransactionFee is non-null.
        MainLooper.waitFor("fee", () -> pay.currentTransactionFee != null);
        return pay;
    }

    @Test
    public void openBillsAndPaymentsAreListedAndAPaymentOpensItsDetail() throws Exception {
        openBilling();
        assertEquals("Invoices", text(billing.getView(), R.id.invoice_txt));
        assertEquals("Payments", text(billing.getView(), R.id.payment_txt));
        assertEquals("#1003", text(row(0), R.id.billing_id));
        // The invoices list is shown first; #1003 is at the top with $50.00 still owed.
        assertEquals("Balance: $50.00", text(row(0), R.id.balance));

        // Switches the same list to payments, which reloads it with the two payments.
        billing.getView().findViewById(R.id.payment_txt).performClick();
        MainLooper.waitFor("payments", () -> list().getAdapter().getItemCount() == 2);
        // Payment rows do not show a balance.
        assertEquals(View.GONE, row(0).findViewById(R.id.balance).getVisibility());
        row(0).performClick();

        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        PaymentDetaiActivity detail = Robolectric.buildActivity(PaymentDetaiActivity.class, next).setup().get();
        RecyclerView applied = detail.findViewById(R.id.itemInvoice);
        MainLooper.waitFor("detail", () -> applied.getAdapter().getItemCount() == 1);
        assertEquals("Payment details", text(detail.getWindow().getDecorView(), R.id.title));
        // The method text joins the payment type, bank name and account digits as the server sent
        // them.
        assertEquals("ACH Sandbox Bank 6789", ((TextView) detail.findViewById(R.id.method)).getText().toString());
        assertEquals("Sunny Days Child Care", ((TextView) detail.findViewById(R.id.site)).getText().toString());
        View invoiceRow = Views.shownRows(applied).get(0);
        assertEquals("#1003", text(invoiceRow, R.id.sequenceLabel));
        assertEquals("$100.00", text(invoiceRow, R.id.totalNumberLabel));
        // its receipt is fetched and shown on the file screen under the file's name
        detail.findViewById(R.id.print).performClick();
        // The receipt is fetched before the file screen starts, so the test waits for the Intent.
        MainLooper.waitFor("receipt", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        ReadFileActivity receipt = Robolectric.buildActivity(ReadFileActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        // The file screen's download is completed through Downloads.deliver before the page count
        // is checked.
        Downloads.deliver(receipt);
        PDFView page = receipt.findViewById(R.id.pdfView);
        MainLooper.waitFor("receipt's page", () -> page.getPageCount() == 1);
        assertEquals("Receipt-2002.pdf", text(receipt.getWindow().getDecorView(), R.id.title));

        // In the payment detail, the invoice row opens the invoice detail; #1003 shows as partly
        // paid there.
        invoiceRow.performClick();
        InvoiceDetailActivity invoice = Robolectric.buildActivity(InvoiceDetailActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("#1003 " + invoice.getString(R.string.partial_paid), text(invoice.getWindow().getDecorView(), R.id.subtitle));
    }

    @Test
    public void aBillOpensItsDetailAndIsPaidFromThere() {
        savedCard();
        openBilling();
        // Tapping the row itself, not its Pay button, opens the bill's detail.
        row(1).performClick();
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        // The Pay button appears only once the detail has loaded.
        MainLooper.waitFor("pay offered", () -> page.findViewById(R.id.pay).getVisibility() == View.VISIBLE);
        assertEquals("$200.00", text(page, R.id.amount));

        page.findViewById(R.id.pay).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        // fromDetail is true because Pay was started from the detail screen rather than from the
        // list.
        assertTrue(next.getBooleanExtra("fromDetail", false));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        MainLooper.waitFor("fee", () -> pay.currentTransactionFee != null);
        pay.findViewById(R.id.pay).performClick();

        // PayActivity finishes once the payment succeeds.
        MainLooper.waitFor("paid", pay::isFinishing);
        assertEquals(BillingEnum.PAID, invoice("inv-5002").get("status").getAsInt());
        // The detail screen, still open, now shows #1002 as paid and hides its Pay button.
        assertEquals("#1002 " + detail.getString(R.string.paid), text(page, R.id.subtitle));
        assertEquals(View.GONE, page.findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void theFilterNarrowsTheBillsToTheChosenStatuses() {
        openBilling();
        // Opens the status chooser; its rows list the statuses, with Pending first.
        billing.getView().findViewById(R.id.filter).performClick();
        RecyclerView choices = billing.selectListView.findViewById(R.id.list_view);
        View pending = Views.shownRows(choices).get(0);
        assertEquals(billing.getString(R.string.pending), text(pending, R.id.title));

        // Pending and Partial paid both start chosen, so this tap unchooses Pending and only the
        // partly paid #1003 remains after Done.
        pending.performClick();
        Views.onScreen(billing.selectListView.findViewById(R.id.done)).performClick();

        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("#1003", text(row(0), R.id.billing_id));
    }

    @Test
    public void payingWithTheSavedCardRecordsThePaymentAndTheBillShowsPaid() {
        savedCard();
        PayActivity pay = openPay();
        // $200 + Stripe 2.9% + 0.30 ($6.10) + 1% application fee ($2.00)
        assertEquals("$208.10", ((TextView) pay.findViewById(R.id.total)).getText().toString());

        // Pays with the card on file at the total checked above.
        pay.findViewById(R.id.pay).performClick();

        MainLooper.waitFor("paid", pay::isFinishing);
        assertEquals(BillingEnum.PAID, invoice("inv-5002").get("status").getAsInt());
        // The payment recorded for inv-5002 is for the bill's $200, not the $208.10 total that
        // includes fees.
        JsonObject payment = server.store().find("billingPayments", p -> p.toString().contains("inv-5002"));
        assertEquals(200.0, payment.get("amount").getAsDouble(), 0.001);
        assertEquals("Credit Card Visa 4242", Store.text(payment, "paymentMethod"));
        // After paying, the list reloads and the paid bill drops out under the current filter,
        // leaving one row.
        MainLooper.waitFor("list reloaded", () -> list().getAdapter().getItemCount() == 1);
    }

    @Test
    public void afterTheListLoadedASecondPageAPaidBillShowsItsNewStatus() {
        savedCard();
        // 20 older paid bills: 23 in all, pages of 20
        JsonObject older = invoice("inv-5001");
        for (int i = 1; i <= 20; i++) {
            older.addProperty("transId", "inv-6" + i);
            older.addProperty("sequenceNo", String.valueOf(1100 + i));
            older.addProperty("postDate", "202601" + (10 + i));
            server.store().insert("billingInvoices", null, older);
        }
        openBilling();
        // every status shown (an empty filter), then the list scrolled to its end loads page 2
        billing.getView().findViewById(R.id.filter).performClick();
        RecyclerView statuses = billing.selectListView.findViewById(R.id.list_view);
        // tapRow returns false if no row has that text; tapping both chosen rows unchooses them,
        // which leaves the filter empty.
        assertTrue(Views.tapRow(statuses, billing.getString(R.string.pending)) && Views.tapRow(statuses, billing.getString(R.string.partial_paid)));
        billing.selectListView.findViewById(R.id.done).performClick();
        // Lets the list lay out its rows before it is scrolled.
        MainLooper.frames();
        // Scrolling far past the end reaches the last row, which makes the list ask for the next
        // page.
        list().scrollBy(0, 100_000);
        // 23 = the 3 original bills + the 20 added ones, so both pages are loaded.
        MainLooper.waitFor("the second page", () -> list().getAdapter().getItemCount() == 23);

        // Back at the top, row 1 is #1002 again.
        list().scrollToPosition(0);
        View bill = row(1);
        assertEquals("#1002", text(bill, R.id.billing_id));
        bill.findViewById(R.id.pay).performClick();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        MainLooper.waitFor("fee", () -> pay.currentTransactionFee != null);
        pay.findViewById(R.id.pay).performClick();

        // The bill must be updated in place at row 1 after paying, even with two pages loaded.
        MainLooper.waitFor("the bill shown paid", () -> billing.getString(R.string.paid).equals(text(row(1), R.id.billing_status)));
        assertEquals("#1002", text(row(1), R.id.billing_id));
        assertEquals(View.GONE, row(1).findViewById(R.id.pay).getVisibility());
    }

    @Test
    public void payingWithAnotherCardSavesItAndPaysWithIt() {
        PayActivity pay = openPay();
        // Opens the screen for entering a new card; it fetches its own fee.
        pay.findViewById(R.id.use_another_card).performClick();
        Intent next = Shadows.shadowOf(pay).getNextStartedActivity();
        UseAnotherCardActivity card = Robolectric.buildActivity(UseAnotherCardActivity.class, next).setup().get();
        MainLooper.waitFor("fee", () -> card.currentTransactionFee != null);
        CardInputWidget widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText("4000056655665556");
        ((EditText) widget.getChildAt(1)).setText("12/30");
        ((EditText) widget.getChildAt(2)).setText("123");
        ((EditText) card.findViewById(R.id.nickname)).setText("Debit");

        // The card number ends in 5556 and is saved with the nickname "Debit" as it pays.
        card.findViewById(R.id.pay).performClick();

        MainLooper.waitFor("paid", card::isFinishing);
        assertEquals(BillingEnum.PAID, invoice("inv-5002").get("status").getAsInt());
        JsonObject customer = server.store().find("stripeCustomers", "UserId", "3001");
        // The new card is saved on the Stripe customer with its last four digits.
        assertTrue(customer.toString().contains("\"Last4\":\"5556\""));
        // The nickname is stored as AccountName in the user's Stripes text.
        assertTrue(Store.text(server.store().find("userStripes", "UserId", "3001"), "Stripes").contains("\"AccountName\":\"Debit\""));
    }

    @Test
    public void theServerRefusesWhenOnlinePaymentIsOffAndTheBillStaysOpen() {
        savedCard();
        PayActivity pay = openPay();
        // Online pay is turned off only after the Pay screen has opened, so the refusal must come
        // from the server.
        server.store().update("billingSettings", "CustomerId", "c-1001", s -> s.addProperty("OnlinePay", false));

        pay.findViewById(R.id.pay).performClick();

        MainLooper.waitFor("refusal", () -> "Online payment is not available".equals(ShadowToast.getTextOfLatestToast()));
        // The bill stays PENDING and no payment is recorded for it.
        assertEquals(BillingEnum.PENDING, invoice("inv-5002").get("status").getAsInt());
        assertNull(server.store().find("billingPayments", p -> p.toString().contains("inv-5002")));
    }

    @Test
    public void withoutASavedMethodPayAsksForOneAndSendsNothing() {
        PayActivity pay = openPay();
        // With no saved card, tapping Pay shows an alert asking for a payment method, and the bill
        // is unchanged.
        pay.findViewById(R.id.pay).performClick();

        assertEquals(pay.getString(R.string.select_pay_method),
                alertText());
        assertEquals(BillingEnum.PENDING, invoice("inv-5002").get("status").getAsInt());
    }

    @Test
    public void aCardWithAWrongNumberIsRefusedBeforeAnythingIsSent() {
        PayActivity pay = openPay();
        pay.findViewById(R.id.use_another_card).performClick();
        UseAnotherCardActivity card = Robolectric.buildActivity(UseAnotherCardActivity.class,
                Shadows.shadowOf(pay).getNextStartedActivity()).setup().get();
        MainLooper.waitFor("fee", () -> card.currentTransactionFee != null);
        ((EditText) ((CardInputWidget) card.findViewById(R.id.card_input_widget)).getChildAt(0)).setText("4242");
        ((EditText) card.findViewById(R.id.nickname)).setText("Debit");

        // A four-digit number is incomplete, so an alert asks to fill in the card and no Stripe
        // customer is created.
        card.findViewById(R.id.pay).performClick();

        assertEquals(card.getString(R.string.fill_in_card),
                alertText());
        assertNull(server.store().find("stripeCustomers", "UserId", "3001"));
    }

    @Test
    public void payingWithAnotherCardBeforeItsFeeCameAsksForTheFeeAgain() {
        PayActivity pay = openPay();
        pay.findViewById(R.id.use_another_card).performClick();
        Intent next = Shadows.shadowOf(pay).getNextStartedActivity();
        // The server stops after PayActivity has its fee but before the card screen asks for one,
        // so the card screen's fee request fails and a toast appears.
        server.server().stop();
        // Clears earlier toasts so the wait below sees only the failure toast.
        ShadowToast.reset();
        UseAnotherCardActivity card = Robolectric.buildActivity(UseAnotherCardActivity.class, next).setup().get();
        MainLooper.waitFor("no fee", () -> ShadowToast.getTextOfLatestToast() != null);
        CardInputWidget widget = card.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText("4000056655665556");
        ((EditText) widget.getChildAt(1)).setText("12/30");
        ((EditText) widget.getChildAt(2)).setText("123");
        ((EditText) card.findViewById(R.id.nickname)).setText("Debit");
        // Cleared again so the next wait sees only a toast caused by tapping Pay.
        ShadowToast.reset();

        card.findViewById(R.id.pay).performClick();

        // The server is still stopped, so asking for the fee again fails with a toast and the bill
        // stays PENDING.
        MainLooper.waitFor("fee asked again", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(BillingEnum.PENDING, invoice("inv-5002").get("status").getAsInt());
    }
}
