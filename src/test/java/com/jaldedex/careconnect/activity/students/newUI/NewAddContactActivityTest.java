/*
 * Drives the contact editor end to end against an in-memory stub server. Each test opens the
 * child's profile and taps either its add button or a contact row. It then builds the editor from
 * the intent the profile started for a result. Fields are filled by setting EditText text, submit
 * or delete is tapped, and the main looper is polled until the editor finishes or the stub store
 * changes. The stored family documents are then read back, and sign-in runs before each test and
 * sign-out after it.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.SignedInProvider;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewAddContactActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
    }

    @org.junit.After
    public void signOut() {
        SignedInProvider.signOut();
    }

    /** Opens the contact screen from the child's profile: the add button, or the contact's row. */
    private NewAddContactActivity openFromProfile(String childId, String contactName) {
        StudentProfileActivity profile = StudentProfileActivityTest.open(childId);
        RecyclerView contacts = profile.findViewById(R.id.contacts_list);
        if (contactName == null) {
            Views.tap(profile, R.id.add_contact);
        } else {
            // Rows arrive from an asynchronous load, so the code waits for a non-empty adapter.
            // assertTrue on tapRow's result makes a missing row fail here rather than in a later
            // step.
            MainLooper.waitFor("contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() > 0);
            assertTrue(Views.tapRow(contacts, contactName));
        }
        // Robolectric records activities started for a result instead of launching them. Reusing
        // the recorded intent gives the editor exactly the extras the profile put in.
        Intent i = shadowOf(profile).getNextStartedActivityForResult().intent;
        // setup() runs the create-to-resume lifecycle and visible() attaches the window, so taps
        // and layout act as on a device.
        NewAddContactActivity a = Robolectric.buildActivity(NewAddContactActivity.class, i).setup().visible().get();
        // Gives the editor's startup work a short idle period before the caller types into it.
        MainLooper.idleFor(300);
        return a;
    }

    /**
     * Scans every family's Parents array and returns the first parent with this first name, or
     * null when none matches. Tests use the null to show that a parent was deleted or never saved.
     */
    private JsonObject parent(String first) {
        for (JsonObject f : server.store().all("families")) {
            for (com.google.gson.JsonElement p : f.getAsJsonArray("Parents")) {
                if (first.equals(Store.text(p.getAsJsonObject(), "FirstName"))) return p.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * setText skips key events and the keyboard, but text watchers on the field still fire.
     */
    private void type(NewAddContactActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void addsTheSecondParentToTheFamily() {
        // Uses the add button because this child's family has no second parent yet; the refusal
        // test below depends on the same state.
        NewAddContactActivity a = openFromProfile("k-8003", null);
        type(a, R.id.first_name, "Minh");
        type(a, R.id.last_name, "Nguyen");
        // The relationship choices come from a server response, and picking from the popup before
        // they arrive would select nothing.
        MainLooper.waitFor("the relationships", () -> !a.relationships.isEmpty());
        Views.tap(a, R.id.more_relationship);
        // performItemClick returns true only if the popup handled the click; the entry at position
        // 1 is the one later stored as Father.
        assertTrue(a.relationshipListPopupWindow.performItemClick(1));
        Views.tap(a, R.id.submit);
        // Saving is asynchronous and ends by closing the editor. isFinishing becomes true once
        // finish() is called, and the larger limit covers the save round trip.
        MainLooper.waitFor("saved and closed", a::isFinishing, 10_000);
        JsonObject p = parent("Minh");
        assertNotNull(p);
        // The new contact must land in the family's second parent slot.
        assertEquals("ParentB", Store.text(p, "ParentRelation"));
        assertEquals("Father", Store.text(p, "Relationship"));
        // no state chosen: none is stored
        for (com.google.gson.JsonElement row : p.getAsJsonArray("Ext")) {
            // Other Ext rows are ignored; only the row with this field id must carry an empty
            // value.
            if ("39".equals(Store.text(row.getAsJsonObject(), "FieldId"))) assertEquals("", Store.text(row.getAsJsonObject(), "DataValue"));
        }
    }

    @Test
    public void editsOneContactAndDeletesAnother() {
        // The label must match the row text exactly as the adapter formats it: last name, comma,
        // first name and a trailing space.
        NewAddContactActivity a = openFromProfile("k-8001", "Parker, Olivia ");
        assertEquals("Olivia", ((EditText) a.findViewById(R.id.first_name)).getText().toString());
        type(a, R.id.last_name, "Parker-Hill");
        Views.tap(a, R.id.submit);
        // Waits on the store rather than on the editor, so it proves the edit reached the server
        // before a second editor is opened from a freshly loaded profile.
        MainLooper.waitFor("saved", () -> "Parker-Hill".equals(Store.text(parent("Olivia"), "LastName")));

        NewAddContactActivity b = openFromProfile("k-8001", "Parker, Marcus ");
        Views.tap(b, R.id.delete_contact);
        // Delete first asks for confirmation; the latest dialog is that prompt, and its positive
        // button confirms.
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MainLooper.waitFor("deleted and closed", b::isFinishing, 10_000);
        // The exact result code the profile receives after a delete is pinned here.
        assertEquals(2, shadowOf(b).getResultCode());
        assertEquals(null, parent("Marcus"));
    }

    @Test
    public void unlinksThePortalAccount() {
        // Sets the precondition: this parent starts linked to a portal user.
        assertEquals("3001", Store.text(parent("Olivia"), "UserId"));
        NewAddContactActivity a = openFromProfile("k-8001", "Parker, Olivia ");
        Views.tap(a, R.id.tvUnlinkParent);
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The wait ends once the stored UserId reads empty; the editor is not required to close.
        MainLooper.waitFor("unlinked", () -> Store.text(parent("Olivia"), "UserId").isEmpty());
    }

    @Test
    public void emptyNameOrATakenParentSlotIsRefused() {
        NewAddContactActivity a = openFromProfile("k-8003", null);
        type(a, R.id.last_name, "Nguyen");
        Views.tap(a, R.id.submit);
        // The toast is read straight after the tap with no wait, so this refusal happens
        // synchronously, before anything is sent.
        assertEquals(a.getString(R.string.first_name_null), ShadowToast.getTextOfLatestToast());

        // meanwhile someone else gave the Nguyen family its Parent B: the server refuses a second one
        server.store().update("families", "FamilyId", "f-4002", f -> {
            JsonObject b = new JsonObject();
            b.addProperty("ParentId", "p-7999");
            b.addProperty("FirstName", "Bao");
            b.addProperty("ParentRelation", "ParentB");
            f.getAsJsonArray("Parents").add(b);
        });
        type(a, R.id.first_name, "Minh");
        Views.tap(a, R.id.submit);
        // This refusal comes back with the server's response, so the toast is polled for rather
        // than read at once.
        MainLooper.waitFor("refusal", () -> a.getString(R.string.add_parentb_warning).equals(ShadowToast.getTextOfLatestToast()));
        // The editor stays open after the refusal and no parent with the typed name is stored.
        assertFalse(a.isFinishing());
        assertEquals(null, parent("Minh"));
    }
}
