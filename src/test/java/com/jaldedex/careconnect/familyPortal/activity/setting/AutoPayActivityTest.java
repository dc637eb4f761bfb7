/*
 * Signs a parent in against the stub server and seeds two saved cards, Visa 4242 then MasterCard
 * 4444, in two stores. It then opens auto-pay from payment settings and drives the per-family
 * list. Tests turn a family's switch on, pick a card and press done, then read what the stub store
 * keeps under autoPayAccounts. They also check that done without a card saves nothing, and how a
 * family with no parent is listed. ClickState is reset around every test so each one starts from
 * the same shared state.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Drawer → payment settings → auto-pay: turn it on for a family with a saved card. */
@RunWith(RobolectricTestRunner.class)
public class AutoPayActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Built in signIn from the intent payment settings starts. The third test rebuilds it after
     * changing a family, because setup has already loaded the old data.
     */
    private AutoPayActivity autoPay;

    @After
    public void leaveNoClickState() {
        ClickState.reset();
    }

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
        // Reset again after sign-in, so the taps below start from a reset ClickState whatever the
        // sign-in flow left behind.
        ClickState.reset();
        // Gson parses this relaxed syntax, with single quotes and unquoted keys. The
        // stripeCustomers record ties customer cus_olivia to user 3001 with the Visa listed first
        // and the MasterCard second.
        server.store().insert("stripeCustomers", null, JsonParser.parseString("{Id:'cus_olivia',UserId:'3001',Sources:["
                + "{Id:'card_visa',Object:'card',Last4:'4242',Brand:'Visa'},{Id:'card_mc',Object:'card',Last4:'4444',Brand:'MasterCard'}]}").getAsJsonObject());
        JsonObject s = new JsonObject();
        s.addProperty("UserId", "3001");
        // Stripes holds JSON as a string, not a nested object, so its quotes are escaped. Cards
        // sit under Sources.Data[i].Card in the same order as the customer record, so method_list
        // position 1 is card_mc.
        s.addProperty("Stripes", "{\"Id\":\"cus_olivia\",\"Sources\":{\"Data\":["
                + "{\"Card\":{\"Type\":\"card\",\"Last4\":\"4242\",\"CustomerId\":\"cus_olivia\",\"Id\":\"card_visa\",\"Brand\":\"Visa\"}},"
                + "{\"Card\":{\"Type\":\"card\",\"Last4\":\"4444\",\"CustomerId\":\"cus_olivia\",\"Id\":\"card_mc\",\"Brand\":\"MasterCard\"}}],\"TotalCount\":2}}");
        server.store().insert("userStripes", null, s);

        PaymentSettingActivity settings = Robolectric.buildActivity(PaymentSettingActivity.class).setup().get();
        settings.findViewById(R.id.auto_pay).performClick();
        // The intent the settings screen tried to start is taken from its shadow and used to build
        // the real auto-pay screen.
        autoPay = Robolectric.buildActivity(AutoPayActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        // Both the family rows and the activity's userStripe must be loaded before tapping,
        // because the method list is filled from userStripe.
        MainLooper.waitFor("families", () -> list(R.id.itemPayMethod).getAdapter().getItemCount() == 2 && !autoPay.userStripe.isEmpty());
    }

    private RecyclerView list(int id) {
        return autoPay.findViewById(id);
    }

    private View row(int id, int position) {
        // Position counts only the rows the RecyclerView currently shows.
        return Views.shownRows(list(id)).get(position);
    }

    /** A finger on the switch: the touch goes to whatever under it takes taps. */
    private static void tapOnTheSwitch(View family, View toggle) {
        // Starts at the toggle's centre and adds each view's left and top on the way up to the
        // family row, giving a point in the row's own coordinates. For example, a 100-wide toggle
        // at left 200 inside a child at left 16 gives x = 50 + 200 + 16 = 266. The toggle must sit
        // inside family, or the walk never reaches it.
        float x = toggle.getWidth() / 2f;
        float y = toggle.getHeight() / 2f;
        for (View v = toggle; v != family; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        // Down at time 0 and up at time 50 at the same point go through the row's own touch
        // dispatch. Whichever view there takes taps gets the gesture, not just the switch as
        // performClick would.
        family.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        family.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted to the main looper before the caller asserts.
        MainLooper.idle();
    }

    @Test
    public void choosingACardTurnsAutoPayOnForTheFamily() {
        // Position 1 is the Sunny Days Child Care family; the assertions below pin that down
        // before acting.
        View family = row(R.id.itemPayMethod, 1);
        assertEquals("Sunny Days Child Care", ((TextView) family.findViewById(R.id.customer_name)).getText().toString());
        assertTrue(((TextView) family.findViewById(R.id.childName)).getText().toString().contains("Emma Parker"));
        assertEquals("Parent", ((TextView) family.findViewById(R.id.parent_text)).getText().toString());
        Switch toggle = family.findViewById(R.id.auto_pay);
        assertEquals("Pay bills automatically", toggle.getText().toString());
        tapOnTheSwitch(family, toggle);
        assertTrue(toggle.isChecked());
        // Turning the switch on reveals the card chooser.
        assertEquals(View.VISIBLE, autoPay.findViewById(R.id.select_method_view).getVisibility());
        row(R.id.method_list, 1).performClick();

        autoPay.findViewById(R.id.done).performClick();

        // The save is asynchronous, so the test polls the store for parent p-7001 instead of
        // reading it straight away.
        MainLooper.waitFor("saved", () -> server.store().find("autoPayAccounts", "ParentId", "p-7001") != null);
        JsonObject saved = server.store().find("autoPayAccounts", "ParentId", "p-7001");
        // The saved StripeId joins customer, card and source type, each after a leading bar.
        assertEquals("|cus_olivia|card_mc|card", Store.text(saved, "StripeId"));
        assertTrue(Store.text(saved, "StripeAccount").contains("\"Id\":\"card_mc\""));
        // After saving, the list reloads and shows brand and last four, then a masked number on a
        // second line.
        MainLooper.waitFor("reloaded", () -> ((TextView) row(R.id.itemPayMethod, 1).findViewById(R.id.card)).getText().toString()
                .equals("MasterCard 4444\n(**** **** **** 4444)"));
        assertTrue(((Switch) row(R.id.itemPayMethod, 1).findViewById(R.id.auto_pay)).isChecked());
    }

    @Test
    public void doneWithoutAChosenCardAsksForOneAndSavesNothing() {
        // Tapping the surrounding auto_pay_view, not the switch itself, is enough to open the
        // chooser for this family.
        row(R.id.itemPayMethod, 1).findViewById(R.id.auto_pay_view).performClick();

        autoPay.findViewById(R.id.done).performClick();

        assertEquals(autoPay.getString(R.string.select_card),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Gives any late save 300 ms to reach the store before checking that none arrived.
        MainLooper.idleFor(300);
        assertNull(server.store().find("autoPayAccounts", "ParentId", "p-7001"));
    }

    @Test
    public void aFamilyWithoutAParentIsListedBesideTheOthers() {
        // Clears the Parents array of family f-4001 so the rebuilt screen loads it without a
        // parent.
        server.store().update("families", "FamilyId", "f-4001", f -> f.add("Parents", new JsonArray()));
        autoPay = Robolectric.buildActivity(AutoPayActivity.class).setup().get();
        MainLooper.waitFor("families", () -> list(R.id.itemPayMethod).getAdapter().getItemCount() == 2 && !autoPay.userStripe.isEmpty());
        MainLooper.idle();

        View family = row(R.id.itemPayMethod, 1);
        assertEquals("Sunny Days Child Care", ((TextView) family.findViewById(R.id.customer_name)).getText().toString());
        // The family without a parent still gets a row, with an empty parent name beside Olivia
        // Parker's family at position 0.
        assertEquals("", ((TextView) family.findViewById(R.id.parent_name)).getText().toString());
        assertEquals("Olivia Parker", ((TextView) row(R.id.itemPayMethod, 0).findViewById(R.id.parent_name)).getText().toString());
    }
}
