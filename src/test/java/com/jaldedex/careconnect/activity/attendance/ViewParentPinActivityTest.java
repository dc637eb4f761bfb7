/*
 * Tests the parents' PIN screen for the example site: each test signs in with a chosen set of
 * permissions, starts the activity and waits for two families. Row clicks expand a child to its
 * parents and a parent to the PIN. The send flow goes send_pin, select_all, done_send, and a
 * dialog confirmation. Outcomes are checked in the stub store's textMessages and in toasts.
 */
package com.jaldedex.careconnect.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Parents' sign-in PINs, opened from the "Sign in" overlay with the current site. */
@RunWith(RobolectricTestRunner.class)
public class ViewParentPinActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Permissions are passed in so a test can withhold the text-PIN right. The wait for two
     * families makes sure the list has loaded before the test touches rows.
     */
    private ViewParentPinActivity open(String... permissions) {
        SignedIn.as(server.server(), permissions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewParentPinActivity.class).putExtra("site", SignedIn.site());
        ViewParentPinActivity a = Robolectric.buildActivity(ViewParentPinActivity.class, intent).setup().get();
        MainLooper.waitFor("families", () -> a.list_view.getAdapter().getItemCount() == 2);
        return a;
    }

    @Test
    public void showsFamiliesAndRevealsParentPin() {
        ViewParentPinActivity a = open(SignedIn.ALL);
        // Frames lay out the RecyclerView, since findViewHolderForAdapterPosition returns null for
        // rows that are not yet bound.
        MainLooper.frames();
        RecyclerView.ViewHolder row = a.list_view.findViewHolderForAdapterPosition(0);
        // Tapping the child area expands the row, and the nested parent_list is looked up again
        // afterwards because the row may be rebound.
        row.itemView.findViewById(R.id.child_view).performClick();
        MainLooper.frames();
        RecyclerView parents = a.list_view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_list);
        assertEquals(2, parents.getAdapter().getItemCount());
        View parentA = parents.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Parker, Olivia ", ((TextView) parentA.findViewById(R.id.name)).getText().toString());
        // Tapping a parent row reveals that parent's PIN, which was hidden until then.
        parentA.performClick();
        MainLooper.frames();
        TextView pin = parents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pin_code);
        assertEquals(View.VISIBLE, pin.getVisibility());
        assertEquals("2468", pin.getText().toString());
    }

    @Test
    public void textsPinsToEverySelectedFamily() {
        ViewParentPinActivity a = open(SignedIn.ALL);
        // Turns on send mode, selects every family and confirms the dialog. The stub server is
        // expected to record three messages across the two families.
        SignedIn.click(a, R.id.send_pin);
        SignedIn.click(a, R.id.select_all);
        SignedIn.click(a, R.id.done_send);
        SignedIn.press(DialogInterface.BUTTON_POSITIVE);
        MainLooper.waitFor("texts", () -> server.store().all("textMessages").size() == 3);
        List<JsonObject> texts = server.store().all("textMessages");
        // One message must go to a known parent number with the body ending in that parent's PIN.
        assertTrue(texts.stream().anyMatch(t -> t.get("To").getAsString().equals("(555) 030-0301")
                && t.get("Body").getAsString().endsWith("9753")));
    }

    @Test
    public void sendingNeedsTheTextPinPermission() {
        // Keeps the module and send-button rights but drops the text-PIN right (ALL[5]). The
        // screen refuses with a toast, and no message reaches the store.
        ViewParentPinActivity a = open(SignedIn.ALL[0], SignedIn.ALL[4]);
        SignedIn.click(a, R.id.send_pin);
        SignedIn.click(a, R.id.select_all);
        SignedIn.click(a, R.id.done_send);
        assertEquals(a.getString(R.string.no_send_pin_premission), SignedIn.toast());
        assertEquals(0, server.store().all("textMessages").size());
    }

    @Test
    public void searchKeepsOnlyMatchingChildren() {
        ViewParentPinActivity a = open(SignedIn.ALL);
        // Passing true submits the query. A partial match keeps one family, and a query matching
        // no one empties the list and shows no_result.
        a.search_view.setQuery("ava", true);
        MainLooper.waitFor("one family", () -> a.list_view.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.no_result.getVisibility());
        a.search_view.setQuery("nobody", true);
        MainLooper.waitFor("no family", () -> a.list_view.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, a.no_result.getVisibility());
    }
}
