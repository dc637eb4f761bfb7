/*
 * Robolectric tests drive the provider's main screen against a stub server and read the Students
 * fragment's list, title, filter chips and refresh layout directly. Each test signs in before it
 * runs and signs out after it. openStudentsTab then opens the tab and waits until the adapter has
 * at least one row, so any change to the server store must come before that call. The chip tests
 * use choose to open a filter sheet, tap named rows and press Done. They then wait on the main
 * looper, because the list reloads asynchronously after every filter change.
 */
package com.jaldedex.careconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.testsupport.SignedInProvider;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentListFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Runs before each test and hands over the rule's server, so the session talks to this test's
     * own stub.
     */
    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
    }

    /**
     * Undoes signIn after each test, so the signed-in state does not carry into the next test.
     */
    @org.junit.After
    public void signOut() {
        SignedInProvider.signOut();
    }

    /** The Students tab of the provider's main screen, loaded. */
    private StudentListFragment openStudentsTab() {
        // setup().visible() takes the activity through its lifecycle and attaches its window, so
        // taps on the bottom bar reach real views.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The tab is found by its localized label rather than by its position in the bar.
        Views.tap(Views.withText(m.getMbottom_tab_bar().getTabBar(), m.getString(R.string.students)));
        // Lets the fragment transaction commit before the fragment manager is searched.
        MainLooper.idle();
        StudentListFragment f = null;
        // If more than one StudentListFragment is attached, the last one wins; if there is none,
        // assertNotNull fails the test.
        for (androidx.fragment.app.Fragment x : m.getSupportFragmentManager().getFragments()) {
            if (x instanceof StudentListFragment) f = (StudentListFragment) x;
        }
        assertNotNull(f);
        // An effectively final copy is needed for the lambda, because f is reassigned inside the
        // loop.
        StudentListFragment list = f;
        // A site with no students would never satisfy this wait.
        MainLooper.waitFor("students", () -> rows(list) > 0);
        return f;
    }

    /**
     * Counts adapter items rather than laid-out views, and gives 0 before an adapter is set, so
     * waits can poll it before the first load.
     */
    private static int rows(StudentListFragment f) {
        RecyclerView r = f.student_list;
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /**
     * Reads only rows that are currently laid out, so row must be on screen; the asserted names
     * carry a trailing space.
     */
    private static String name(StudentListFragment f, int row) {
        return ((TextView) Views.shownRows(f.student_list).get(row).findViewById(R.id.child_name)).getText().toString();
    }

    @Test
    public void listsTheSitesActiveStudents() {
        StudentListFragment f = openStudentsTab();
        assertEquals(3, rows(f));
        assertEquals("Nguyen, Ava ", name(f, 0));
        assertEquals("Parker, Emma ", name(f, 1));
        assertEquals("Sunny Days Downtown", f.subtitle.getText().toString());
        assertEquals(View.VISIBLE, f.add.getVisibility());
    }

    @Test
    public void filtersByClassroomAndDropsTheStatusChip() {
        // Marking k-8001 inactive before the tab opens drops the default list from 3 rows to 2.
        server.store().update("children", "ChildId", "k-8001", c -> c.addProperty("Status", "0"));
        StudentListFragment f = openStudentsTab();
        assertEquals(2, rows(f));

        // Toddlers only: its one child is inactive
        choose(f, R.id.select_classroom, "Pre-K");
        // The empty-message layout becoming visible signals that the reload finished with zero
        // rows.
        MainLooper.waitFor("none left", () -> f.nomsg_layout.getVisibility() == View.VISIBLE);
        assertEquals("Toddlers", f.title.getText().toString());

        // without the "Active" chip every status shows
        MainLooper.waitFor("status chip", () -> f.condition_view.getChildCount() == 1);
        f.condition_view.getChildAt(0).findViewById(R.id.delete).performClick();
        // Checks both the count and the first name, so the wait ends only when the one row is Emma
        // Parker and not just any single row.
        MainLooper.waitFor("inactive child", () -> rows(f) == 1 && name(f, 0).startsWith("Parker, Emma"));
    }

    /** Opens one of the filter bar's sheets, taps rows and Done. */
    private static void choose(StudentListFragment f, int sheet, String... rows) {
        // sheet is the id of a filter-bar button; tapping it fills f.filterView with that sheet's
        // list.
        Views.tap(f.getView().findViewById(sheet));
        RecyclerView list = f.filterView.findViewById(R.id.list_view);
        // tapRow returns false when no row has the text, and that text becomes the failure
        // message.
        for (String row : rows) assertTrue(row, Views.tapRow(list, row));
        // Done applies all the tapped rows at once; the chips appear only after the reload.
        Views.tap(f.filterView.findViewById(R.id.done_filter_condition));
    }

    @Test
    public void aChipPastTheRowsWidthHasRoomAndRemovesItsFilter() {
        StudentListFragment f = openStudentsTab();
        // Opens the filter bar so that the status and tag buttons exist before choose taps them.
        Views.tap(f.getView().findViewById(R.id.filter));
        choose(f, R.id.filter_status, "Pending", "Inactive", "Graduated");
        choose(f, R.id.filter_tag, "Bus rider", "Nap time");
        // Three statuses and two tags make five chips, so the sixth is the chip already present
        // when the tab opens; "Nap time" is the last one added.
        MainLooper.waitFor("six chips", () -> f.condition_view.getChildCount() == 6);
        View last = f.condition_view.getChildAt(5);
        assertEquals("Nap time", ((TextView) last.findViewById(R.id.filter_condition)).getText().toString());

        // The last chip's delete button goes through Views.onScreen before the tap, and the
        // removal is checked right after with no wait.
        Views.tap(Views.onScreen(last.findViewById(R.id.delete)));
        assertEquals(5, f.condition_view.getChildCount());
        assertNull(Views.withText(f.condition_view, "Nap time"));
    }

    @Test
    public void loadsMoreAfterAFullPage() {
        // The 52 inserted children plus the three seeded active ones make 55, so the first page is
        // full at 50 and the second page holds 5.
        for (int i = 0; i < 52; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("ChildId", "k-9" + i);
            c.addProperty("FamilyId", "f-4002");
            c.addProperty("CustomerId", "c-1001");
            c.addProperty("SiteId", "s-5001");
            c.addProperty("ClassroomId", "r-6002");
            c.addProperty("FirstName", "Kid" + i);
            c.addProperty("LastName", "Zed");
            c.addProperty("Status", "1");
            server.store().insert("children", "ChildId", c);
        }
        StudentListFragment f = openStudentsTab();
        assertEquals(50, rows(f));
        ((TwinklingRefreshLayout) f.getView().findViewById(R.id.refresh_layout)).startLoadMore();
        // The wait passes only if the 5 remaining rows are appended to the 50, not if the list is
        // replaced.
        MainLooper.waitFor("second page", () -> rows(f) == 55);
    }
}
