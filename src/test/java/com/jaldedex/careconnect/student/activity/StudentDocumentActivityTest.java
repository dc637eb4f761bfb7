/*
 * Robolectric tests of the provider document screen use a stub server seeded through
 * DocumentFixture.provider. open builds StudentDocumentActivity and waits until the static
 * currentAgency is set and the first tab's list has rows. Tabs are StudentDocumentFragment
 * instances told apart by their "column-count" argument; list and text read views from those tabs
 * and from the activity. Tests that add store rows must insert them before open. Search, the
 * date-filter dialog, the agency dialog, pull to refresh, a stopped server and activity recreation
 * are each driven through view clicks, and waitFor polls for the asynchronous reloads.
 */
package com.jaldedex.careconnect.student.activity;

import static com.jaldedex.careconnect.both.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.both.DocumentFixture;
import com.jaldedex.careconnect.both.Screens;
import com.jaldedex.careconnect.student.fragment.StudentDocumentFragment;
import com.jaldedex.careconnect.student.fragment.StudentUploadDocsFragment;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A provider sees an agency's documents, searches them, filters them by date and switches agency. */
@RunWith(RobolectricTestRunner.class)
public class StudentDocumentActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private StudentDocumentActivity activity;

    @Before
    public void setUp() {
        DocumentFixture.provider(server);
    }

    private StudentDocumentActivity open() {
        activity = Robolectric.buildActivity(StudentDocumentActivity.class).setup().get();
        // Each part is null-checked because the fragment and its adapter attach asynchronously.
        waitFor("the agency", () -> StudentDocumentActivity.currentAgency != null
                && list(0) != null && list(0).getAdapter() != null && list(0).getAdapter().getItemCount() > 0);
        return activity;
    }

    private StudentDocumentFragment tab(int column) {
        // Picks the tab whose column-count argument equals column; in these tests 0 is the
        // received-documents tab.
        return Screens.fragment(activity, StudentDocumentFragment.class, f -> f.getArguments().getInt("column-count") == column);
    }

    private RecyclerView list(int column) {
        StudentDocumentFragment f = tab(column);
        // Returns null until the fragment exists and has a view, so waits can poll it.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rlvDocuments);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void receivedTabListsTheFirstAgencysDocumentsForTheSite() {
        open();

        assertEquals("County Child Services", text(R.id.tvStudentDocTitle));
        assertEquals("Sunny Days Main", text(R.id.tvStudentDocSubtitle));
        // The first agency has three documents for the site; the first row starts with Enrollment
        // Form, and no row shows the "Document name" placeholder.
        assertEquals(3, list(0).getAdapter().getItemCount());
        List<String> received = Screens.rows(list(0));
        assertTrue(received.get(0), received.get(0).startsWith("Enrollment Form"));
        assertFalse(received.toString(), received.toString().contains("Document name"));
        // The second laid-out row has an edit-icon drawable set.
        assertNotNull(((ImageView) Views.shownRows(list(0)).get(1).findViewById(R.id.ivDocEdit)).getDrawable());
        // After scrolling to index 2, the rows are read again and the last laid-out one must be
        // Immunization Record.
        list(0).scrollToPosition(2);
        received = Screens.rows(list(0));
        assertTrue(received.toString(), received.get(received.size() - 1).contains("Immunization Record"));
        // The To Complete label shows a count of 2 and is polled apart from the list.
        waitFor("the to-complete count", () -> text(R.id.tvStudentTabComplete).equals("To Complete (2)"));
    }

    @Test
    public void searchAsksTheServerForMatchingNames() {
        open();
        // The search icon shows the received page's search bar and hides the title.
        activity.findViewById(R.id.ivStudentDocSearch).performClick();
        View page = tab(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlDocSearch).getVisibility());
        assertFalse(activity.findViewById(R.id.tvStudentDocTitle).isShown());

        ((SearchView) page.findViewById(R.id.searchStuDocument)).setQuery("consent", true);

        // Submitting the query reloads the list to a single row, which starts with Health Consent.
        waitFor("one row", () -> list(0).getAdapter().getItemCount() == 1);
        assertTrue(Screens.rows(list(0)).get(0).startsWith("Health Consent"));
    }

    /** Opens the submitted page holding one upload per name, each uploaded the matching number of days ago. */
    private View submittedPage(String[] names, int... days) {
        // Each upload is for receiver 3001 and entity site-1, dated days[i] days back. days must
        // be at least as long as names, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            server.store().insert("documentUploads", "UploadId", DocumentFixture.json("{ReceiveCustomerId:'3001',UploadEntityId:'site-1',UploadEntityType:1,"
                    + "UploadDocumentName:'" + names[i] + "',UploadDateTime:'" + DocumentFixture.daysAgo(days[i]) + "'}"));
        }
        // The uploads are inserted before open so that the first load includes them.
        open();
        activity.findViewById(R.id.tvStudentTabSubmitted).performClick();
        View page = Screens.fragment(activity, StudentUploadDocsFragment.class, f -> true).getView();
        RecyclerView submitted = page.findViewById(R.id.rlvDocuments);
        // Waits for exactly names.length rows, so the fixture must hold no other submitted uploads
        // for the site.
        waitFor("the submitted rows", () -> submitted.getAdapter().getItemCount() == names.length);
        return page;
    }

    @Test
    public void aSearchOfTheSubmittedPageShowsTheFoundRows() {
        // Both uploads are 5 days old, so only the search can tell them apart.
        View page = submittedPage(new String[]{"Immunization Record", "Fire Drill Log"}, 5, 5);
        RecyclerView submitted = page.findViewById(R.id.rlvDocuments);

        activity.findViewById(R.id.ivStudentDocSearch).performClick();
        ((SearchView) page.findViewById(R.id.searchDocument)).setQuery("immun", true);

        // "immun" matches only Immunization Record.
        waitFor("one found", () -> submitted.getAdapter().getItemCount() == 1);
        List<String> shown = Screens.rows(submitted);
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("Immunization Record"));
    }

    @Test
    public void switchingAgencyReloadsTheLists() {
        open();
        activity.findViewById(R.id.llcAgency).performClick();
        // The agency picker is the latest dialog, and it lists two agencies.
        RecyclerView agencies = ShadowDialog.getLatestDialog().findViewById(R.id.rlcAgency);
        assertEquals(2, Screens.rows(agencies).size());

        // Tapping the second row switches to agency 3002, whose list reloads to a single document.
        Views.tapRow(agencies, 1);

        waitFor("the other agency's document", () -> list(0).getAdapter().getItemCount() == 1);
        assertEquals("State Early Learning", text(R.id.tvStudentDocTitle));
        assertEquals("3002", StudentDocumentActivity.currentAgency.getAgencyCustomerId());
        assertTrue(Screens.rows(list(0)).get(0).startsWith("State Attendance Policy"));
    }

    @Test
    public void aSiteWithoutAgencyShowsNoAgencyAndNoDocuments() {
        // Changing the static current site to site-2 before the screen is built gives a site with
        // no agency.
        com.jaldedex.careconnect.fragment.NewDashboardFragment.currentSite.setId("site-2");
        activity = Robolectric.buildActivity(StudentDocumentActivity.class).setup().get();

        // With no agency, the title shows the no_agency string and currentAgency stays null.
        waitFor("the title", () -> text(R.id.tvStudentDocTitle).equals(activity.getString(R.string.no_agency)));
        assertNull(StudentDocumentActivity.currentAgency);
        waitFor("the empty text", () -> tab(0) != null && tab(0).getView() != null
                && tab(0).getView().findViewById(R.id.tvAllDocumentNull).getVisibility() == View.VISIBLE);
        // Besides the empty text, the upload icon is hidden.
        assertEquals(View.GONE, tab(0).getView().findViewById(R.id.ivDocUpload).getVisibility());
    }

    @Test
    public void dateFilterKeepsTheLastSevenDays() {
        open();
        activity.findViewById(R.id.ivStudentDocSearch).performClick();
        tab(0).getView().findViewById(R.id.tvDocTimeSearch).performClick();
        RecyclerView times = ShadowDialog.getLatestDialog().findViewById(R.id.rlcDocumentTimes);
        // The time dialog offers four choices; tapping index 1 sets the label to "Last 7 Days".
        assertEquals(4, Screens.rows(times).size());

        Views.tapRow(times, 1);

        // The rows are read straight after the tap, with no wait; two documents fall in the
        // window, and Health Consent is second.
        List<String> shown = Screens.rows(list(0));
        assertEquals(2, shown.size());
        assertTrue(shown.get(1), shown.get(1).startsWith("Health Consent"));
        assertEquals("Last 7 Days", ((TextView) tab(0).getView().findViewById(R.id.tvDocTimeSearch)).getText().toString());
    }

    @Test
    public void aDateFilterLeavesOutAYearOldDocumentAndStaysAfterAPullToRefresh() {
        // A document received 365 days ago is added, and the seven-day filter must leave it out,
        // so the count stays at 2.
        server.store().insert("documents", null, DocumentFixture.json("{DocId:'d-5',CustomerId:'3001',PVSiteId:'site-1',EntityId:'site-1',"
                + "Name:'Old Policy',Status:1,AvailableOpt:1,LastReceiveDateTime:'" + DocumentFixture.daysAgo(365) + "',FileList:[]}"));
        open();
        activity.findViewById(R.id.ivStudentDocSearch).performClick();
        tab(0).getView().findViewById(R.id.tvDocTimeSearch).performClick();
        Views.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rlcDocumentTimes), 1);
        assertEquals(2, list(0).getAdapter().getItemCount());

        ((TwinklingRefreshLayout) tab(0).getView().findViewById(R.id.trlDocuments)).startRefresh();
        // idleFor runs the refresh's posted work for 1000 ms; a count that is still 2 shows the
        // refresh kept the chosen filter.
        MainLooper.idleFor(1000);

        assertEquals(2, Screens.rows(list(0)).size());
    }

    @Test
    public void aDateFilterOfTheSubmittedPageShowsOnlyRecentUploads() {
        // The uploads are 5 and 40 days old, so the seven-day filter keeps only Upload 5.
        View page = submittedPage(new String[]{"Upload 5", "Upload 40"}, 5, 40);
        RecyclerView submitted = page.findViewById(R.id.rlvDocuments);
        activity.findViewById(R.id.ivStudentDocSearch).performClick();
        page.findViewById(R.id.tvDocTimeSearch).performClick();

        Views.tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rlcDocumentTimes), 1);

        List<String> shown = Screens.rows(submitted);
        assertEquals(shown.toString(), 1, shown.size());
        assertTrue(shown.get(0), shown.get(0).contains("Upload 5"));
    }

    @Test
    public void searchAfterTheAgencyRequestFailedKeepsTheScreen() {
        // Stopping the stub before the screen is built makes the agency request fail, which is
        // reported with a toast.
        server.server().stop();
        activity = Robolectric.buildActivity(StudentDocumentActivity.class).setup().get();
        waitFor("the error", () -> Screens.lastToast() != null);

        activity.findViewById(R.id.ivStudentDocSearch).performClick();

        // The title is still shown, so the search bar did not open.
        assertTrue(activity.findViewById(R.id.tvStudentDocTitle).isShown());
    }

    @Test
    public void searchWorksAfterTheScreenIsRecreated() {
        ActivityController<StudentDocumentActivity> screen = Robolectric.buildActivity(StudentDocumentActivity.class).setup();
        activity = screen.get();
        waitFor("the tabs", () -> ((ViewPager) activity.findViewById(R.id.vpStudentDoc)).getAdapter() != null);
        // recreate destroys and rebuilds the activity, so the search click must reach the tab
        // fragment of the new instance.
        activity = screen.recreate().get();
        waitFor("the tabs again", () -> ((ViewPager) activity.findViewById(R.id.vpStudentDoc)).getAdapter() != null);

        activity.findViewById(R.id.ivStudentDocSearch).performClick();

        assertEquals(View.VISIBLE, tab(0).getView().findViewById(R.id.rlDocSearch).getVisibility());
    }
}
