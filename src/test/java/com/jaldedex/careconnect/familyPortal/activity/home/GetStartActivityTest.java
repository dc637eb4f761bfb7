/*
 * Robolectric tests of the get-started checklist: tapping an unread step first marks it read on
 * the server and then opens its web page, while a read step opens at once. The open helper fetches
 * the setups through FamilyAdminManager, waits for them on the main looper, and passes them in the
 * "setups" extra, so the screen starts from server data. The read helper looks in the server's
 * familySetupReads store for a record of user 3001 with a given step type, which lets tests tell
 * whether a tap reached the server.
 */
package com.jaldedex.careconnect.familyPortal.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.familyPortal.model.ProgramSetupItem;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyAdminManager;
import com.jaldedex.careconnect.net.ResponseCallback;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Home → "get started": each step is marked read on the server, then its page opens. */
@RunWith(RobolectricTestRunner.class)
public class GetStartActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    /** The home's setups, fetched as TabHomeFragment fetches them, in the extra it sends. */
    @SuppressWarnings("unchecked")
    private GetStartActivity open() {
        // The AtomicReference carries the result out of the callback and stays null until the
        // response arrives, which is the condition waitFor polls.
        AtomicReference<ArrayList<ProgramSetupItem>> setups = new AtomicReference<>();
        // Any failure response throws, so the test fails with the server's message.
        ResponseCallback failed = (code, msg) -> { throw new AssertionError(msg); };
        // The callback hands the data over as an untyped value, hence the unchecked cast to the
        // list of setups.
        FamilyAdminManager.getManager().getSetupInfo((code, data) -> setups.set((ArrayList<ProgramSetupItem>) data), failed);
        MainLooper.waitFor("setups", () -> setups.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetStartActivity.class).putExtra("setups", setups.get());
        return Robolectric.buildActivity(GetStartActivity.class, intent).setup().get();
    }

    private static View row(GetStartActivity activity, int position) {
        // Indexes into the rows the list is currently showing, so position counts visible rows.
        return Views.shownRows(activity.findViewById(R.id.setup_list)).get(position);
    }

    private boolean read(String type) {
        // A record with UserId "3001" and the given Type means that step is read; no match returns
        // false.
        return server.store().find("familySetupReads", r -> "3001".equals(Store.text(r, "UserId"))
                && type.equals(Store.text(r, "Type"))) != null;
    }

    @Test
    public void anUnreadStepIsMarkedReadThenItsPageOpensWithTheToken() {
        GetStartActivity activity = open();
        // Row 1 is the connect step, unread in the server data, whose type is "2" as checked
        // below; its title is asserted first so a change in row order fails plainly.
        View connect = row(activity, 1);
        assertEquals("Connect to your child care provider", ((TextView) connect.findViewById(R.id.text)).getText().toString());

        connect.performClick();

        // peek leaves the Intent queued for the read below; the page opens only after the server
        // answers, so the test has to wait.
        MainLooper.waitFor("page opened", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // When the page opens, the read record must already exist, which shows the mark-read call
        // finished first.
        assertTrue(read("2"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        assertEquals("Connect to your child care provider", ((TextView) web.findViewById(R.id.title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://family.example/help/connect", Shadows.shadowOf(page).getLastLoadedUrl());
        // WebActivity loads the step's URL with a bearer token in the Authorization header.
        assertTrue(Shadows.shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization").startsWith("Bearer "));
    }

    @Test
    public void aReadStepOpensItsPageWithoutAskingTheServer() {
        GetStartActivity activity = open();
        // The count of read records before the tap, so the test can show the tap adds none.
        int reads = server.store().all("familySetupReads").size();

        row(activity, 0).performClick();

        // There is no wait here: a read step's page is started within the click itself.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("https://family.example/help/profile", next.getStringExtra("url"));
        // Gives any request the click might have sent 300 ms to land before the records are
        // counted again.
        MainLooper.idleFor(300);
        assertEquals(reads, server.store().all("familySetupReads").size());
    }

    @Test
    public void aStepTheServerRefusesStaysUnreadAndShowsWhy() {
        GetStartActivity activity = open();
        // The list is already loaded when type 4's item is removed on the server, so row 2's
        // mark-read call is refused.
        server.store().remove("familySetupItems", i -> "4".equals(Store.text(i, "Type")));

        row(activity, 2).performClick();

        // The toast shows the server's reason for refusing the step.
        MainLooper.waitFor("toast", () -> "Unknown setup item".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // read_status stays GONE, so the row still shows as unread, and no page has been started.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.read_status).getVisibility());
    }
}
