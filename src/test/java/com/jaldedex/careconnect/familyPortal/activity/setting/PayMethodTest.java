/*
 * Tests the pay method list reached from payment settings. Setup seeds the parent's Stripe
 * customer and a matching userStripes record with a default Visa and a MasterCard. openMethods
 * opens the list and waits for both rows, so every test must call it before list() or row(). Tests
 * add a card through the Stripe card widget, delete a card, try to delete the default, and rename
 * one. Each result is read back from the Stripes JSON string in the stub store.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Drawer → payment settings → pay methods: list, add a card, delete one, edit one. */
@RunWith(RobolectricTestRunner.class)
public class PayMethodTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Set by openMethods; null until a test calls it.
     */
    private PayMethodActivity methods;

    @After
    public void leaveNoClickState() {
        ClickState.reset();
    }

    @Before
    public void signIn() {
        // ClickState is reset after sign-in so the taps below start from a reset state.
        ParentSignIn.signIn(server);
        ClickState.reset();
        // a default Visa and a Mastercard on the parent's Stripe customer
        server.store().insert("stripeCustomers", null, JsonParser.parseString("{Id:'cus_olivia',UserId:'3001',Sources:["
                + "{Id:'card_visa',Object:'card',Last4:'4242',Brand:'Visa'},{Id:'card_mc',Object:'card',Last4:'4444',Brand:'MasterCard'}]}").getAsJsonObject());
        JsonObject s = new JsonObject();
        s.addProperty("UserId", "3001");
        // Only the Visa carries AssignedDefault true; the delete and detail tests rely on that.
        s.addProperty("Stripes", "{\"Id\":\"cus_olivia\",\"Sources\":{\"Data\":["
                + "{\"Card\":{\"Type\":\"card\",\"Last4\":\"4242\",\"CustomerId\":\"cus_olivia\",\"Id\":\"card_visa\",\"Country\":\"US\",\"Brand\":\"Visa\",\"AssignedDefault\":true}},"
                + "{\"Card\":{\"Type\":\"card\",\"Last4\":\"4444\",\"CustomerId\":\"cus_olivia\",\"Id\":\"card_mc\",\"Country\":\"US\",\"Brand\":\"MasterCard\"}}],\"TotalCount\":2}}");
        server.store().insert("userStripes", null, s);
    }

    private void openMethods() {
        PaymentSettingActivity settings = Robolectric.buildActivity(PaymentSettingActivity.class).setup().get();
        settings.findViewById(R.id.pay_method).performClick();
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        methods = Robolectric.buildActivity(PayMethodActivity.class, next).setup().get();
        // Both seeded cards must be listed before a test taps a row.
        MainLooper.waitFor("methods", () -> list().getAdapter().getItemCount() == 2);
    }

    private RecyclerView list() {
        return methods.findViewById(R.id.itemPayMethod);
    }

    private View row(int position) {
        return Views.shownRows(list()).get(position);
    }

    private String stripes() {
        // Returns the Stripes field as raw JSON text, so tests can run contains checks or parse
        // it.
        return Store.text(server.store().find("userStripes", "UserId", "3001"), "Stripes");
    }

    @Test
    public void aBankRowShowsNoCardNameAndTheAutoPayCardIsMarked() {
        // Replaces the list with a card and a bank account, neither marked default, to check the
        // bank row layout.
        server.store().update("userStripes", "UserId", "3001", s -> s.addProperty("Stripes", "{\"Id\":\"cus_olivia\",\"Sources\":{\"Data\":["
                + "{\"Card\":{\"Type\":\"card\",\"Last4\":\"4242\",\"CustomerId\":\"cus_olivia\",\"Id\":\"card_visa\",\"Country\":\"US\",\"Brand\":\"Visa\"}},"
                + "{\"Card\":{\"Type\":\"bank_account\",\"Last4\":\"6789\",\"CustomerId\":\"cus_olivia\",\"Id\":\"ba_1\",\"Country\":\"US\",\"BankName\":\"Sandbox Bank\"}}],\"TotalCount\":2}}"));
        // An auto-pay account for parent p-7001 uses card_visa, so the Visa row should show the
        // auto-pay mark.
        server.store().insert("autoPayAccounts", null, JsonParser.parseString("{Id:'ap-1',ParentId:'p-7001',CustomerId:'c-1001',"
                + "StripeId:'|cus_olivia|card_visa|card',StripeAccount:'{\"Id\":\"card_visa\",\"Last4\":\"4242\",\"From\":\"Parent\"}'}").getAsJsonObject());
        openMethods();
        // The mark appears only after auto-pay data arrives, so the test waits before reading
        // rows.
        MainLooper.waitFor("auto-pay mark", () -> row(0).findViewById(R.id.auto_pay).getVisibility() == View.VISIBLE);
        View card = row(0);
        View bank = row(1);

        assertTrue(card.findViewById(R.id.card_name).isShown());
        // Shown with a height above zero, so the mark is laid out and not collapsed to nothing.
        assertTrue(card.findViewById(R.id.auto_pay).isShown() && card.findViewById(R.id.auto_pay).getHeight() > 0);
        assertEquals("Sandbox Bank", ((TextView) bank.findViewById(R.id.bank_account)).getText().toString());
        // A bank row shows the bank name and hides the card name field.
        assertFalse(bank.findViewById(R.id.card_name).isShown());
    }

    @Test
    public void aCardAddedThroughStripeIsSavedOnTheServer() {
        openMethods();
        assertEquals("4242", ((TextView) row(0).findViewById(R.id.last_four_number)).getText().toString());
        methods.findViewById(R.id.addPayMethod).performClick();
        // Adding opens a popup whose add_card entry starts the Stripe card screen.
        methods.popupView.findViewById(R.id.add_card).performClick();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, Shadows.shadowOf(methods).getNextStartedActivity()).setup().get();
        // The widget's child EditTexts are filled by index: card number, expiry, then security
        // code.
        CardInputWidget widget = add.findViewById(R.id.card_input_widget);
        ((EditText) widget.getChildAt(0)).setText("6011111111111117");
        ((EditText) widget.getChildAt(1)).setText("11/29");
        ((EditText) widget.getChildAt(2)).setText("321");
        ((EditText) add.findViewById(R.id.nickname)).setText("Spare");

        add.findViewById(R.id.save).performClick();

        MainLooper.waitFor("saved", () -> stripes().contains("Spare"));
        // The two-digit expiry year 29 is stored on the customer as 2029.
        assertTrue(server.store().find("stripeCustomers", "UserId", "3001").toString().contains("\"ExpYear\":\"2029\""));
        // Adding a card keeps both earlier cards in the saved list.
        assertTrue(stripes().contains("card_visa") && stripes().contains("card_mc"));
    }

    @Test
    public void deletingACardRemovesItFromStripeAndFromTheSavedList() {
        openMethods();
        // The row's right menu deletes a non-default card without asking.
        row(1).findViewById(R.id.right_menu).performClick();

        MainLooper.waitFor("deleted", () -> !stripes().contains("card_mc"));
        assertFalse(server.store().find("stripeCustomers", "UserId", "3001").toString().contains("card_mc"));
        // The list reloads to a single row after the server removes the card.
        MainLooper.waitFor("list", () -> list().getAdapter().getItemCount() == 1);
    }

    @Test
    public void theDefaultCardCannotBeDeleted() {
        openMethods();
        row(0).findViewById(R.id.right_menu).performClick();

        // Several dialogs may be shown, so this keeps those with a message view and takes the last
        // one with reduce((a, b) -> b).
        assertEquals(methods.getString(R.string.cant_remove_default),
                ((TextView) ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null)
                        .reduce((a, b) -> b).get().findViewById(android.R.id.message)).getText().toString());
        // Waits 300 ms so a wrongly sent delete would have reached the store before checking that
        // the Visa is still there.
        MainLooper.idleFor(300);
        assertTrue(stripes().contains("card_visa"));
    }

    @Test
    public void aCardsDetailRenamesItAndMakesItTheDefault() {
        openMethods();
        // Tapping the row's content opens the detail screen for the MasterCard.
        row(1).findViewById(R.id.content_view).performClick();
        PayMethodDetailActivity detail = Robolectric.buildActivity(PayMethodDetailActivity.class,
                Shadows.shadowOf(methods).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.nickname)).setText("Work card");
        ((CheckBox) detail.findViewById(R.id.set_default)).setChecked(true);

        detail.findViewById(R.id.save).performClick();

        MainLooper.waitFor("saved", () -> stripes().contains("Work card"));
        // Data index 1 is the MasterCard, which the save now marks as AssignedDefault.
        JsonObject mc = JsonParser.parseString(stripes()).getAsJsonObject().getAsJsonObject("Sources")
                .getAsJsonArray("Data").get(1).getAsJsonObject().getAsJsonObject("Card");
        assertTrue(mc.get("AssignedDefault").getAsBoolean());
        // The reloaded list shows the default marker on that row.
        MainLooper.waitFor("list reloaded", () -> row(1).findViewById(R.id.defaultCard).getVisibility() == View.VISIBLE);
    }
}
