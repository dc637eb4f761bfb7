/*
 * Robolectric tests of the provider's home screen inside MainActivity: summary tiles, agency
 * announcements, the program-setup list and the tiles' jumps to the student and claim lists.
 * openHome clears the static current-site state, signs a director in, starts MainActivity and
 * waits for three tiles and one announcement to load from the stub server. It then lets frames run
 * so the rows are laid out. Tests tap rows through ProviderSignIn and Views, catch the next screen
 * with started(), and build it from its intent to check what it shows or what the server recorded.
 */
package com.jaldedex.careconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.dashboard.AnnouncementDetailActivity;
import com.jaldedex.careconnect.activity.dashboard.ProgramSetupActivity;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.util.GlobalDataUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The provider's home: site tiles, agency announcements and the program-setup checklist. */
@RunWith(RobolectricTestRunner.class)
public class NewDashboardFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private MainActivity main;

    @Before
    public void openHome() {
        // the site other tests left in the static state is not this customer's
        NewDashboardFragment.currentSite = null;
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        ProviderSignIn.director();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.summary_list);
        MainLooper.waitFor("tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3);
        RecyclerView news = main.findViewById(R.id.announcement_list);
        MainLooper.waitFor("announcements", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 1);
        MainLooper.frames();
    }

    private static Intent started() {
        Intent[] i = new Intent[1];
        // The application's shadow is polled, so the intent is found whichever activity started
        // it. The one-slot array carries the intent out of the lambda, because a captured local
        // must be effectively final.
        MainLooper.waitFor("next screen", () -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    @Test
    public void tilesCountTheSiteAndAnAnnouncementOpensInFull() {
        RecyclerView tiles = main.findViewById(R.id.summary_list);
        // The first tile's count for the site is 3.
        assertEquals("3", ((TextView) tiles.getChildAt(0).findViewById(R.id.count)).getText().toString());
        NewDashboardFragment home = (NewDashboardFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewDashboardFragment).findFirst().get();
        // On first load the home's count label must read "0/3".
        assertEquals("0/3", home.count.getText().toString());
        // A measured height above zero shows the site picker was laid out on the home screen.
        assertTrue("the site can be changed from home", home.select_site.getMeasuredHeight() > 0);

        RecyclerView news = main.findViewById(R.id.announcement_list);
        Views.tapRow(news, 0);
        Intent detail = started();
        // The detail screen is built from the intent the tap started. trim() drops whitespace
        // around the body text before it is compared.
        AnnouncementDetailActivity a = Robolectric.buildActivity(AnnouncementDetailActivity.class, detail).setup().get();
        assertEquals("Illinois Child Care Assistance", ((TextView) a.findViewById(R.id.agency_name)).getText().toString());
        assertEquals("Timesheets for this month are due by the 5th of next month.",
                ((TextView) a.findViewById(R.id.announcement)).getText().toString().trim());
    }

    @Test
    public void aSetupItemIsMarkedReadOnTheServerAndOpensItsPage() {
        ProviderSignIn.click(main.findViewById(R.id.program_setup));
        ProgramSetupActivity setup = Robolectric.buildActivity(ProgramSetupActivity.class, started()).setup().get();
        MainLooper.frames();
        RecyclerView list = setup.findViewById(R.id.setup_list);
        // Tapping the first setup item must do three things: record one setupReads row of Type
        // AddSite on the server, open WebActivity with the item's help URL, and make the row's
        // read_status visible.
        Views.tapRow(list, 0);
        Intent page = started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://help.careconnect.example/setup/sites", page.getStringExtra("url"));
        assertEquals(1, server.store().findAll("setupReads", "Type", "AddSite").size());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.read_status).getVisibility());
    }

    /**
     * Returns the first fragment of the type that is visible, so a fragment of that type that is
     * added but hidden is skipped. Throws if none is shown.
     */
    private <T> T shown(Class<T> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void aRefreshWithNoAnnouncementsLeftShowsTheEmptyView() {
        // With every announcement removed, a refresh must show the empty view and hide the list.
        server.store().remove("announcements", a -> true);
        NewDashboardFragment home = shown(NewDashboardFragment.class);
        home.refresh_layout.startRefresh();
        MainLooper.waitFor("the empty view", () -> home.no_announcement.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.announcement_list.getVisibility());
    }

    @Test
    public void tilesOpenTheListsOfTheSite() {
        RecyclerView tiles = main.findViewById(R.id.summary_list);
        // The first tile opens the student list, and the third opens the claim list filtered by
        // the tile's site.
        ProviderSignIn.click(tiles.getChildAt(0));
        shown(StudentListFragment.class);
        ProviderSignIn.click(tiles.getChildAt(2));
        ClaimListFragment claims = shown(ClaimListFragment.class);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the filter follows the tab after 500 ms
        // The claim list must reach type 1 with exactly one selected site, which must be s-5001.
        MainLooper.waitFor("payments of the site", () -> claims.type == 1 && claims.selectSites.size() == 1);
        assertEquals("s-5001", ((com.jaldedex.careconnect.newModel.setting.SiteAndClassroom) claims.selectSites.get(0)).getId());
    }
}
