/*
 * Robolectric tests drive the organization profile screen against a stub server, with a parent
 * signed in before each test and the main looper drained after it. Each test launches the screen
 * the way the list does and waits on the main looper until the profile has loaded. It then checks
 * which views are shown. The first test also follows a branch row to the map screen and closes
 * that screen with its back button.
 */
package com.jaldedex.careconnect.familyPortal.activity.discover;

import static com.jaldedex.careconnect.testsupport.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.model.LocationModel;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discover: an organization's profile, tags, links and branches; a branch opens the map. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverOrganizationActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
    }

    @After
    public void settle() {
        // Runs main-looper tasks still queued when a test ends, such as late responses, while this
        // test's server is still running.
        MainLooper.idle();
    }

    /** Started as the Discover list starts it, by skipToActivity with the organization's _id. */
    private DiscoverOrganizationActivity open(String orgId) {
        // A plain FragmentActivity serves as the launching context; Robolectric records the Intent
        // it starts rather than opening the screen.
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoverOrganizationActivity.skipToActivity(list, orgId);
        // getNextStartedActivity removes the recorded Intent, and the screen is then built from
        // it, so the screen gets exactly the extras skipToActivity put in.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(DiscoverOrganizationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProfileAndABranchOpensItsPlaceOnTheMap() {
        DiscoverOrganizationActivity org = open("org-9001");
        TextView title = org.findViewById(R.id.tvOrgTitle);
        // The profile arrives asynchronously and the title stays empty until then, so waitFor
        // polls until it has text.
        waitFor("the profile", () -> title.getText().length() > 0);
        assertEquals("Little Acorns Learning Center", title.getText().toString());
        assertEquals("200 Lake Street, Chicago, IL 60601", ((TextView) org.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(View.VISIBLE, org.findViewById(R.id.ivOrgCall).getVisibility());
        RecyclerView tags = org.findViewById(R.id.rlvOrgTag);
        RecyclerView branches = org.findViewById(R.id.rlvOrgBranch);
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals(2, branches.getAdapter().getItemCount());
        // For org-9001's data the button row holds one entry, and the tag and branch lists hold
        // two rows each.
        assertEquals(1, ((RecyclerView) org.findViewById(R.id.rlOrgBtns)).getAdapter().getItemCount());

        // Tapping the second branch (index 1) must start the map screen carrying that branch's
        // location.
        Views.tapRow(branches, 1);
        Intent map = shadowOf(org).getNextStartedActivity();
        assertEquals(OrganizationMarkActivity.class.getName(), map.getComponent().getClassName());
        // current_location holds a Serializable LocationModel; its latitude is a double, so it is
        // compared within 1e-6.
        LocationModel place = (LocationModel) map.getSerializableExtra("current_location");
        assertEquals(41.9110, place.lat, 1e-6);
        // The map screen is built from the captured Intent, and its back button must finish it.
        OrganizationMarkActivity mark = Robolectric.buildActivity(OrganizationMarkActivity.class, map).setup().get();
        mark.findViewById(R.id.ivMarkBack).performClick();
        assertTrue(mark.isFinishing());
    }

    @Test
    public void missingContactsAndAddressHideTheirIcons() {
        // org-9002's record has no email, website or branch addresses, so those views are GONE
        // while the description view stays visible.
        DiscoverOrganizationActivity org = open("org-9002");
        TextView title = org.findViewById(R.id.tvOrgTitle);
        waitFor("the profile", () -> title.getText().length() > 0);
        assertEquals(View.GONE, org.findViewById(R.id.ivOrgEmail).getVisibility());
        assertEquals(View.GONE, org.findViewById(R.id.ivOrgWeb).getVisibility());
        assertEquals(View.VISIBLE, org.findViewById(R.id.wbOrgDesc).getVisibility());
        assertEquals(View.GONE, org.findViewById(R.id.tvBranchLocations).getVisibility());
    }

    @Test
    public void anUnknownOrganizationShowsNoData() {
        // org-0000 has no record on the server; the screen shows its no-data view and leaves the
        // title empty.
        DiscoverOrganizationActivity org = open("org-0000");
        waitFor("the refusal", () -> org.findViewById(R.id.tvOrgDetailNoData).getVisibility() == View.VISIBLE);
        assertEquals("", ((TextView) org.findViewById(R.id.tvOrgTitle)).getText().toString());
    }
}
