/*
 * Tests hiding and showing children and connections on the Manage connection screen. The stub
 * store keeps each hidden item as a familyHidden record with a Kind, such as child or connection,
 * and a Key. Tests tap list rows, confirm where a dialog asks, and poll the store until the record
 * appears or disappears. A row's Show/Hide label is checked to follow the server's answer.
 */
package com.jaldedex.careconnect.familyPortal.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer → Manage connection: hide and show children and connections. */
@RunWith(RobolectricTestRunner.class)
public class ManagerConnectionActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    private static View row(RecyclerView list, int position) {
        // Rows fill in after a server reply, so this waits until the adapter holds more than
        // position items. A request for row 0 needs at least one item.
        MainLooper.waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        return Views.shownRows(list).get(position);
    }

    private JsonObject hidden(String kind, String key) {
        // Returns the familyHidden record matching both kind and key, or null when none matches.
        return server.store().find("familyHidden", h -> kind.equals(Store.text(h, "Kind")) && key.equals(Store.text(h, "Key")));
    }

    @Test
    public void hidingAChildAsksFirstThenTheServerKeepsIt() {
        ManagerConnectionActivity activity = Robolectric.buildActivity(ManagerConnectionActivity.class).setup().get();
        View emma = row(activity.findViewById(R.id.child_list), 0);
        // The label is "last, first" with a trailing space.
        assertEquals("Parker, Emma ", ((TextView) emma.findViewById(R.id.family_id)).getText().toString());

        // Hiding first asks for confirmation; nothing is sent until the positive button is
        // pressed.
        emma.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // k-8001 is Emma's child key in the seeded data.
        MainLooper.waitFor("hidden child", () -> hidden("child", "k-8001") != null);
        // The same row view is read again, so the test sees the label flip on the row already
        // shown.
        MainLooper.waitFor("row shows Show", () -> activity.getString(R.string.show)
                .equals(((TextView) emma.findViewById(R.id.show_hide_txt)).getText().toString()));
    }

    @Test
    public void aHiddenChildIsShownAgainWithoutAsking() {
        // Pre-hides child k-8002 (Noah, position 1) for user 3001 before the screen loads, so his
        // row starts out showing Show.
        JsonObject h = new JsonObject();
        h.addProperty("UserId", "3001");
        h.addProperty("Kind", "child");
        h.addProperty("Key", "k-8002");
        server.store().insert("familyHidden", null, h);
        ManagerConnectionActivity activity = Robolectric.buildActivity(ManagerConnectionActivity.class).setup().get();
        View noah = row(activity.findViewById(R.id.child_list), 1);
        assertEquals(activity.getString(R.string.show), ((TextView) noah.findViewById(R.id.show_hide_txt)).getText().toString());

        noah.performClick();

        MainLooper.waitFor("child shown", () -> hidden("child", "k-8002") == null);
        // Showing needs no confirmation, so the latest dialog, if any, is not an AlertDialog; a
        // null dialog also passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void hidingAConnectionSendsItsFamily() {
        ManagerConnectionActivity activity = Robolectric.buildActivity(ManagerConnectionActivity.class).setup().get();
        View sunny = row(activity.findViewById(R.id.connection_list), 0);

        sunny.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dialog may or may not appear for a connection, so the test confirms only when one is
        // shown.
        if (dialog != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A connection is hidden under its family id, f-4001.
        MainLooper.waitFor("hidden connection", () -> hidden("connection", "f-4001") != null);
    }

    @Test
    public void aRefusedChangeShowsTheServerMessageAndKeepsTheRow() {
        ManagerConnectionActivity activity = Robolectric.buildActivity(ManagerConnectionActivity.class).setup().get();
        View emma = row(activity.findViewById(R.id.child_list), 0);
        // The child is removed from the store after the list has loaded, so the screen still
        // offers Emma but the server answers Not found.
        server.store().remove("children", c -> "k-8001".equals(Store.text(c, "ChildId")));

        emma.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MainLooper.waitFor("toast", () -> "Not found".equals(ShadowToast.getTextOfLatestToast()));
        // The row keeps its Hide label and the family record is untouched.
        assertEquals(activity.getString(R.string.hide), ((TextView) emma.findViewById(R.id.show_hide_txt)).getText().toString());
        assertNotNull(server.store().find("families", "FamilyId", "f-4001"));
    }
}
