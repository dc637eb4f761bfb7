/*
 * Tests SelectSiteAndClassroomActivity against a server that holds a second site with one
 * classroom. The setup inserts them, clears the static site state, signs in as the director and
 * stores s-5001 as the current site. open builds the screen with or without classrooms and waits
 * until both sites are listed and drawn, and row finds a drawn row by its site name. The tests
 * then check what a tap or a submit stores in the cache.
 */
package com.jaldedex.careconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Switching the current site (and its classrooms) from the customer's sites on the server. */
@RunWith(RobolectricTestRunner.class)
public class SelectSiteAndClassroomActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signInWithTwoSites() {
        JsonObject site = new JsonObject();
        site.addProperty("SiteId", "s-5002");
        // The customer id ties the new site to the customer whose sites the screen lists, which
        // makes two sites in all.
        site.addProperty("CustomerId", "c-1001");
        site.addProperty("SiteName", "Sunny Days Uptown");
        server.store().insert("sites", null, site);
        JsonObject room = new JsonObject();
        room.addProperty("ClassroomId", "r-6101");
        room.addProperty("SiteId", "s-5002");
        room.addProperty("Name", "Infants");
        // The new site's only classroom; the submit test expects r-6101 among the stored
        // classrooms.
        server.store().insert("classrooms", null, room);
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        ProviderSignIn.director();
        // Stored after signing in, which makes s-5001 the current site that the tests switch away
        // from.
        CacheUtils.setSiteData("siteId", "s-5001");
    }

    private SelectSiteAndClassroomActivity open(boolean showClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSiteAndClassroomActivity.class);
        intent.putExtra("showClass", showClass);
        SelectSiteAndClassroomActivity a = Robolectric.buildActivity(SelectSiteAndClassroomActivity.class, intent).setup().get();
        RecyclerView list = a.findViewById(R.id.site_list);
        // The item count changes only when the server's reply arrives. The frames then lay out the
        // rows, because row searches only attached children.
        MainLooper.waitFor("sites", () -> list.getAdapter().getItemCount() == 2);
        MainLooper.frames();
        return a;
    }

    private static View row(RecyclerView list, String name) {
        // Only rows currently attached to the list are searched, which is enough for two sites.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.site_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void tappingASiteMakesItCurrent() {
        SelectSiteAndClassroomActivity a = open(false);
        // Without classrooms, one tap picks the site, stores its id and name, and closes the
        // screen.
        row(a.findViewById(R.id.site_list), "Sunny Days Uptown").performClick();
        assertTrue(a.isFinishing());
        assertEquals("s-5002", CacheUtils.getSiteData("siteId"));
        assertEquals("Sunny Days Uptown", CacheUtils.getSiteData("siteName"));
    }

    @Test
    public void withClassroomsTheSiteAndItsRoomsAreKeptOnSubmit() {
        SelectSiteAndClassroomActivity a = open(true);
        // With classrooms, the tap only selects the site; submit then stores it together with its
        // classrooms.
        row(a.findViewById(R.id.site_list), "Sunny Days Uptown").performClick();
        ProviderSignIn.click(a.findViewById(R.id.submit));
        assertTrue(a.isFinishing());
        assertEquals("s-5002", CacheUtils.getSiteData("siteId"));
        // The stored set begins with "all", followed by the site's only classroom.
        assertEquals(Arrays.asList("all", "r-6101"), CacheUtils.getSiteDataSet("activeClassrooms"));
    }

    @Test
    public void aCurrentSiteNoLongerOnTheServerGivesWayToTheFirstSite() {
        // A current site whose id the server no longer lists.
        SiteAndClassroom closed = new SiteAndClassroom();
        closed.setId("s-5009");
        closed.setName("Sunny Days Closed");
        GlobalDataUtil.setCurrentSite(closed);
        CacheUtils.setSiteData("siteId", "s-5009");
        open(false);
        // Opening the screen replaces it with the first listed site, s-5001, both in the cache and
        // in GlobalDataUtil.
        assertEquals("s-5001", CacheUtils.getSiteData("siteId"));
        assertEquals("s-5001", GlobalDataUtil.getCurrentSite().getId());
    }
}
