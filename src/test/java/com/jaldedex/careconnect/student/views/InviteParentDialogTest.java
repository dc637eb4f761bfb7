/*
 * Drives the student profile screen under Robolectric against the stub server, taps the invite
 * control on a parent's contact row, and checks three things: the dialog, the invitation record
 * the server stores, and the row's invite controls afterwards. The rule's server is running before
 * signIn, which reads its store. contacts() builds the activity and blocks until the parent's row
 * is bound, so each test gets a populated list. The second test edits the server's family record
 * before the screen opens, so the profile loads the blanked contact fields.
 */
package com.jaldedex.careconnect.student.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.students.newUI.StudentProfileActivity;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.SignedInProvider;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** From Emma's profile the director invites her father Marcus to the family portal by the method tapped. */
@RunWith(RobolectricTestRunner.class)
public class InviteParentDialogTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private StudentProfileActivity profile;

    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
    }

    @After
    public void signOut() {
        SignedInProvider.signOut();
    }

    /** Emma's profile as StudentDetailActivity opens it, with its contacts loaded. */
    private RecyclerView contacts() {
        // The extra carries only a ChildId, parsed into ChildrenInfoNew by Gson; every other field
        // stays at its default.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentProfileActivity.class)
                .putExtra("student", new com.google.gson.Gson().fromJson("{\"ChildId\":\"k-8001\"}",
                        com.jaldedex.careconnect.newModel.student.ChildrenInfoNew.class));
        // The contact list fills only after the server answers an asynchronous request, hence the
        // wait that follows.
        profile = Robolectric.buildActivity(StudentProfileActivity.class, i).setup().visible().get();
        RecyclerView contacts = profile.findViewById(R.id.contacts_list);
        // Runs the main looper until the row is bound; after ten seconds an AssertionError fails
        // the test.
        MainLooper.waitFor("Marcus", () -> marcus(contacts) != null);
        return contacts;
    }

    private static View marcus(RecyclerView contacts) {
        for (View row : Views.shownRows(contacts)) {
            // The label is matched exactly, trailing space included.
            if (Views.withText(row, "Parker, Marcus ") != null) return row;
        }
        // Null until the row is bound, which is what the wait in contacts() polls for.
        return null;
    }

    @Test
    public void invitesByTextWhenThePhoneIsTapped() {
        RecyclerView contacts = contacts();
        Views.tap(marcus(contacts).findViewById(R.id.tvProfileInvite));
        InviteParentDialog dialog = (InviteParentDialog) ShadowDialog.getLatestDialog();
        // The dialog header writes the name with no space after the comma, unlike the row label.
        assertTrue(((TextView) dialog.findViewById(R.id.tvParentInfo)).getText().toString().contains("Parker,Marcus"));
        RecyclerView methods = dialog.findViewById(R.id.rlvParentInvites);
        // Two invite methods are offered; index 1 below is the second.
        assertEquals(2, Views.shownRows(methods).size());

        // The assertions below show this row is the text-message method: SendType "1" and a phone
        // number as the account.
        Views.tapRow(methods, 1);
        Views.tap(dialog.findViewById(R.id.tvInvite));

        // The invite request is asynchronous, so this polls the server's parentInvites collection
        // rather than checking once.
        MainLooper.waitFor("invitation sent", () -> !server.store().all("parentInvites").isEmpty());
        JsonObject invite = server.store().all("parentInvites").get(0);
        assertEquals("p-7002", Store.text(invite, "ParentId"));
        assertEquals("1", Store.text(invite, "SendType"));
        // Non-digits are stripped so punctuation in the stored number does not matter, e.g.
        // "555-020-0202" compares equal.
        assertEquals("5550200202", Store.text(invite, "SentAccount").replaceAll("\\D", ""));
        assertFalse(dialog.isShowing());
        MainLooper.waitFor("Re-invite offered", () -> marcus(contacts).findViewById(R.id.tvProfileReInvite).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aParentWithoutEmailOrCellCannotBeInvited() {
        // Done before contacts() opens the screen, so the profile's first load already sees both
        // fields empty.
        server.store().update("families", "FamilyId", "f-4001", f -> {
            for (com.google.gson.JsonElement p : f.getAsJsonArray("Parents")) {
                if ("p-7002".equals(Store.text(p.getAsJsonObject(), "ParentId"))) {
                    p.getAsJsonObject().addProperty("Email", "");
                    p.getAsJsonObject().addProperty("Cell", "");
                }
            }
        });

        View row = marcus(contacts());

        // With neither email nor cell, neither the invite control nor the re-invite control is
        // shown.
        assertEquals(View.GONE, row.findViewById(R.id.tvProfileInvite).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvProfileReInvite).getVisibility());
    }
}
