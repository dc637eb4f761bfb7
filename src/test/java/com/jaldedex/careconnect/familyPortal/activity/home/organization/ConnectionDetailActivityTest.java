/*
 * Robolectric tests of the connection screen reached from the real home screen, whose tabs and
 * first fragment follow the organization's service records on the server. The open helper waits
 * until the home's connection list has the expected number of rows, taps the row naming the
 * organization, and builds the screen from the Intent the home starts. Tests edit the store's
 * families and familyServices before opening, since the screen reads them when it launches. After
 * each test, ClickState and FamilyCacheUtils.customer are cleared, because both outlive the
 * activity.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.application.ApplicationListFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.billing.BillingFragment;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.document.NewDocumentsFragment;
import com.jaldedex.careconnect.familyPortal.util.FamilyCacheUtils;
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

/** Home → a connection row → the organization's screen, its tabs from its service codes. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDetailActivityTest {
    /**
     * A fresh server for each test, already running when signIn uses it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    @After
    public void leaveNoClickState() {
        // ClickState is reset through a static call, so its state is not held by any activity;
        // resetting keeps one test's taps from affecting the next.
        ClickState.reset();
        // The screen stores the opened organization in this static field, as the first test
        // checks, so it is cleared here.
        FamilyCacheUtils.customer = null;
    }

    /** Opens the home and taps the connection row that shows name, as the parent does. */
    private static ConnectionDetailActivity open(String name, int rows) {
        ParentMainActivity home = Robolectric.buildActivity(ParentMainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.connection_list);
        // rows is the count expected for the signed-in parent; waiting for it means the list is
        // complete before a row is tapped.
        MainLooper.waitFor("connections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        for (View row : Views.shownRows(list)) {
            // Taps the content_view of each row whose text matches name; a row without a match is
            // skipped.
            if (Views.withText(row, name) != null) Views.tap(row.findViewById(R.id.content_view));
        }
        // The screen starts asynchronously after the tap, so the test waits for the Intent to be
        // recorded.
        MainLooper.waitFor("connection screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ConnectionDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConnectionDetailActivity.class, intent).setup().get();
    }

    private static Fragment shown(ConnectionDetailActivity a) {
        // Idles first so pending fragment transactions are committed before the fragments are
        // read.
        MainLooper.idle();
        // Returns the first fragment that is added and not detached, which is the tab on display,
        // or null if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isAdded() && !f.isDetached()) return f;
        return null;
    }

    private static String tabText(ConnectionDetailActivity a, int i) {
        // Tab i's label, read from the i-th child of the bar.
        return ((TextView) a.getMbottom_tab_bar().getTabBar().getChildAt(i)).getText().toString();
    }

    @Test
    public void documentsAndInvoicesGiveTheDocumentsAndBillingTabs() {
        ConnectionDetailActivity detail = open("Sunny Days Child Care", 2);

        LinearLayout bar = detail.getMbottom_tab_bar().getTabBar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Sunny Days offers documents and invoices, which gives two tabs; Documents comes first
        // and is the one shown.
        assertEquals(2, bar.getChildCount());
        assertEquals(detail.getString(R.string.documents), tabText(detail, 0));
        assertEquals(detail.getString(R.string.billings), tabText(detail, 1));
        assertTrue(shown(detail) instanceof NewDocumentsFragment);
        assertEquals("Sunny Days Child Care", FamilyCacheUtils.customer.getCustomerName());

        // Tapping the second tab replaces the documents fragment with the billing one.
        Views.tap(bar.getChildAt(1));
        assertTrue(shown(detail) instanceof BillingFragment);
    }

    @Test
    public void anApplicationServiceShowsOnlyTheApplicationsWithoutATabBar() {
        // Adds the signed-in parent to family f-4003, so Little Oaks Academy appears as a third
        // connection.
        server.store().update("families", "FamilyId", "f-4003", f -> f.getAsJsonArray("Parents").get(0)
                .getAsJsonObject().addProperty("UserId", ParentSignIn.USER_ID));
        // Gives c-1002 a visible DOCUMENT service as well; the screen still shows only the
        // applications, with the bar GONE even though it holds one child.
        JsonObject docs = new JsonObject();
        docs.addProperty("CustomerId", "c-1002");
        docs.addProperty("serviceCode", "DOCUMENT");
        docs.addProperty("view", true);
        server.store().insert("familyServices", null, docs);

        ConnectionDetailActivity detail = open("Little Oaks Academy", 3);

        assertEquals(View.GONE, detail.getMbottom_tab_bar().getTabBar().getVisibility());
        assertEquals(1, detail.getMbottom_tab_bar().getTabBar().getChildCount());
        assertTrue(shown(detail) instanceof ApplicationListFragment);
    }

    @Test
    public void anOrganizationOfferingNothingClosesAtOnce() {
        // With every service of c-1001 removed there is nothing to show, so the screen finishes
        // during setup and adds no tabs.
        server.store().remove("familyServices", s -> "c-1001".equals(Store.text(s, "CustomerId")));

        ConnectionDetailActivity detail = open("Sunny Days Child Care", 2);

        assertTrue(detail.isFinishing());
        assertEquals(0, detail.getMbottom_tab_bar().getTabBar().getChildCount());
    }
}
