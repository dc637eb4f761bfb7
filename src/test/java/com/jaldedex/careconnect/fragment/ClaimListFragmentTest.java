/*
 * Robolectric tests of the provider's claim list. The list loads claims and EOP payments from the
 * stub server, searches by child, filters by claim status and site, and pages with load-more. Some
 * tests add the fragment to the small Host activity. Others open MainActivity and switch to the
 * Subsidies tab as the dashboard's claim tile does, which also posts a site filter. setUp signs
 * the provider in through CacheUtils, grants the storage and claim-download permissions, and moves
 * the example claims and EOPs into the current month. Tests read the fragment's public fields and
 * wait on the main looper after each asynchronous load.
 */
package com.jaldedex.careconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.activity.subsidy.claim.ClaimDetailActivity;
import com.jaldedex.careconnect.event.ccm.DeleteFilterEvent;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The Subsidies tab's claim list (search by child) and its EOP segment. The
 * fragment sits in a host that holds R.id.scrollView, as MainActivity does.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimListFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Stands in for MainActivity's part: a BaseActivity whose page scrolls in R.id.scrollView. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ScrollView scroll = new ScrollView(this);
            // R.id.scrollView wraps R.id.fragment_container, and inHost adds the fragment into
            // that container.
            scroll.setId(R.id.scrollView);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            scroll.addView(container);
            setContentView(scroll);
        }
    }

    /**
     * This is set by inHost or by the wait in fromDashboardTile, and every test reads the list's
     * state through it.
     */
    private ClaimListFragment fragment;
    /**
     * This is the EOP pay date as its row shows it: MM/02/yyyy in the current month.
     */
    private String payDay;

    @Before
    public void setUp() {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        // The server issues a token for user "2001" with a lifetime of 3600, and the same user id
        // is cached below so the requests match it.
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "2001", 3600));
        CacheUtils.setUserId("2001");
        CacheUtils.setCustomerId("c-1001");
        List<String> perms = new ArrayList<>();
        // This is the only permission held, so the claim list's download action is allowed and
        // nothing else is.
        perms.add("Provider.carecloud.io.ccn.subsidies.claim.list.downloadBtn");
        CacheUtils.setPermission(perms);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the example November claims and payment move to this month, which the list opens on
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(now.getTime());
        // getActualMaximum gives the last day of the current month, for example 30 in April or 28
        // or 29 in February, so EndDate spans the whole month.
        String last = String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The predicate selects the example month's claims by StartDate prefix, and each one is
        // moved to cover this month.
        server.store().update("claims", c -> c.get("StartDate").getAsString().startsWith("2026-11"), c -> {
            c.addProperty("StartDate", month + "-01");
            c.addProperty("EndDate", month + "-" + last);
        });
        // Every EOP is paid on the 2nd of this month. payDay holds the same date as the row prints
        // it, for example "03/02/" followed by the year in March.
        server.store().update("eops", e -> true, e -> e.addProperty("PayDate", month + "-02"));
        payDay = new SimpleDateFormat("MM", Locale.US).format(now.getTime()) + "/02/" + now.get(Calendar.YEAR);
    }

    private void inHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new ClaimListFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }

    /** The Subsidies tab of the provider's home, opened by the dashboard's claim tile for the site. */
    private SiteAndClassroom fromDashboardTile() {
        // Static site state from earlier tests is cleared, so MainActivity loads this customer's
        // sites afresh.
        NewDashboardFragment.currentSite = null;
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        ProviderSignIn.director();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SiteAndClassroom site = new SiteAndClassroom();
        site.setId("s-5001");
        site.setName("Sunny Days Downtown");
        // This is the same switchTo call the claim tile makes, with the site passed as the filter.
        main.switchTo(3, 0, null, site);
        // The lambda assigns the field while it searches MainActivity's fragments, so the wait
        // ends with fragment set and its first claims loaded.
        MainLooper.waitFor("claims tab", () -> (fragment = (ClaimListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClaimListFragment).findFirst().orElse(null)) != null && fragment.claims.size() > 0);
        // the tab posts the tile's filter 500 ms after opening
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // the reset reloads page 1 (twice: clearing the search text reloads too); then the counter is at page 2
        MainLooper.waitFor("the site's claims", () -> fragment.filterConditions.contains(site) && fragment.currentPage == 2);
        // Letting frames run lays out the rows, so they have sizes before tests tap them.
        MainLooper.frames();
        return site;
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (SubmissionInfo c : fragment.claims) out.add(c.getFirstName() + " " + c.getLastName());
        return out;
    }

    @Test
    public void listsTheMonthsClaimsAndSearchesByChild() {
        inHost();
        // Three claims fall in this month after setUp moved them.
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);
        assertTrue(names().contains("Emma Parker") && names().contains("Ava Nguyen"));
        RecyclerView list = fragment.claim_list;
        assertEquals(3, list.getAdapter().getItemCount());
        View row = Views.shownRows(list).get(0);
        // The first row shows a blank agency code and the unread label.
        assertEquals("", ((TextView) row.findViewById(R.id.agency_code)).getText().toString());
        assertEquals(fragment.getString(R.string.unread), ((TextView) row.findViewById(R.id.read)).getText().toString());

        // setQuery with submit set to true runs the search at once. The lower-case "nguyen" must
        // still match the last name, leaving one claim.
        fragment.search_view.setQuery("nguyen", true);
        MainLooper.waitFor("search result", () -> fragment.claims.size() == 1);
        assertEquals("Ava Nguyen", names().get(0));
    }

    @Test
    public void aFamilyFeeWithOneDecimalIsShown() {
        // A fee stored with one decimal must show as stored, "$45.5", after the invoice amount
        // printed with two decimals, "$850.00".
        server.store().update("claims", "ClaimId", "cl-10001", c -> c.addProperty("FamilyFeeStr", "45.5"));
        inHost();
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);
        List<String> fees = new ArrayList<>();
        for (View row : Views.shownRows(fragment.claim_list)) fees.add(((TextView) row.findViewById(R.id.fee_invoice)).getText().toString());
        assertTrue(fees.toString(), fees.contains("$850.00/$45.5"));
    }

    @Test
    public void eopIsListedAndOpeningItMarksItRead() {
        inHost();
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);
        // Clicking the EOP segment switches the list and loads the payments.
        fragment.getView().findViewById(R.id.eop).performClick();
        MainLooper.waitFor("eops", () -> fragment.eops.size() == 1);
        assertEquals("e-30001", fragment.eops.get(0).getEOPId());
        View eopRow = Views.shownRows(fragment.eop_list).get(0);
        assertEquals(payDay, ((TextView) eopRow.findViewById(R.id.date)).getText().toString());
        assertEquals(fragment.getString(R.string.unread), ((TextView) eopRow.findViewById(R.id.read)).getText().toString());

        // downloadEOP is called directly with the row's doc id. It must set EOPIsRead to "1" on
        // the server and record a download whose text contains that doc id.
        fragment.downloadEOP(fragment.eops.get(0).getDocId(), fragment.eops.get(0));
        MainLooper.waitFor("read", () -> "1".equals(server.store().find("eops", "EOPId", "e-30001").get("EOPIsRead").getAsString()));
        assertTrue(server.store().findAll("downloads", d -> true).get(0).get("Text").getAsString().contains("d-30001"));
    }

    @Test
    public void loadMoreAfterTheDashboardTileAddsTheNextPage() {
        // The 22 copies plus the 3 claims of the month make 25, which is more than the first page
        // of 20, so load-more has 5 left to add.
        for (int i = 0; i < 22; i++) {
            JsonObject c = server.store().find("claims", "ClaimId", "cl-10003").deepCopy();
            c.addProperty("ClaimId", "cl-2" + i);
            c.addProperty("FirstName", "Child" + i);
            server.store().insert("claims", null, c);
        }
        fromDashboardTile();
        // fromDashboardTile waited for currentPage to reach 2, so exactly the first page of 20 is
        // in.
        assertEquals(20, fragment.claims.size());
        // startLoadMore must fetch page 2 and append its 5 claims to make 25, rather than
        // reloading page 1.
        fragment.mrefresh_layout.startLoadMore();
        MainLooper.waitFor("next page", () -> fragment.claims.size() == 25);
    }

    @Test
    public void loadMoreAfterASecondTileAddsTheNextPage() {
        // Here the copies keep the same first name, because only the count matters.
        for (int i = 0; i < 22; i++) {
            JsonObject c = server.store().find("claims", "ClaimId", "cl-10003").deepCopy();
            c.addProperty("ClaimId", "cl-2" + i);
            server.store().insert("claims", null, c);
        }
        SiteAndClassroom site = fromDashboardTile();
        // the search text is empty already, so this reset loads page 1 once
        ((MainActivity) fragment.getActivity()).switchTo(3, 0, null, site);
        // The filter is posted 500 ms after the switch, so 600 ms of main-looper time passes
        // before the wait.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Page 1 is back to 20 claims. Load-more must then reach 25, which shows that the second
        // switch also reset the page counter.
        MainLooper.waitFor("page 1 again", () -> fragment.claims.size() == 20);
        fragment.mrefresh_layout.startLoadMore();
        MainLooper.waitFor("next page", () -> fragment.claims.size() == 25);
    }

    @Test
    public void claimStatusFilterNarrowsTheListAndItsChipClearsIt() {
        // Only this claim gets status 1, so the Processed filter should leave exactly one row.
        server.store().update("claims", "ClaimId", "cl-10003", c -> c.addProperty("ClaimStatus", 1));
        fromDashboardTile();
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);

        // Opens the filter panel and its claim-status section, then taps the Processed row by its
        // text; tapRow returns false if no row shows that text.
        ProviderSignIn.click(fragment.getView().findViewById(R.id.filter));
        ProviderSignIn.click(fragment.getView().findViewById(R.id.filter_claim_status));
        assertTrue(Views.tapRow(fragment.list_view, fragment.getString(R.string.processed)));
        ProviderSignIn.click(fragment.getView().findViewById(R.id.done_filter_condition));
        MainLooper.waitFor("processed claims", () -> fragment.claims.size() == 1);
        assertEquals("Ava Nguyen", names().get(0));

        // The status chip is the last child of condition_view, after the tile's site chip.
        // Deleting it reloads the list without the status filter.
        View chip = fragment.condition_view.getChildAt(fragment.condition_view.getChildCount() - 1);
        ProviderSignIn.click(chip.findViewById(R.id.delete));
        MainLooper.waitFor("all claims again", () -> fragment.claims.size() == 3);
    }

    @Test
    public void tappingAClaimRowOpensItsDetail() {
        fromDashboardTile();
        View go = Views.shownRows(fragment.claim_list).get(0).findViewById(R.id.goDetail);
        // A height above zero shows the button was laid out in the row before it is clicked.
        assertTrue(go.getHeight() > 0);
        ProviderSignIn.click(go);
        assertEquals(ClaimDetailActivity.class.getName(),
                Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chipsDeletedOnOtherScreensLeaveTheClaimFilterAlone() {
        SiteAndClassroom site = fromDashboardTile();
        // EventBus reposts an exception thrown in a subscriber as a SubscriberExceptionEvent.
        // Collecting these shows whether the fragment's handler threw on the events below.
        List<SubscriberExceptionEvent> errors = new ArrayList<>();
        Object watcher = new Object() {
            @Subscribe
            public void on(SubscriberExceptionEvent e) {
                errors.add(e);
            }
        };
        EventBus.getDefault().register(watcher);
        try {
            // One chip is a site with the same id but no name, and the other is a plain string.
            // Neither may take the tile's site out of the claim filter.
            SiteAndClassroom studentsSite = new SiteAndClassroom();
            studentsSite.setId(site.getId());
            EventBus.getDefault().post(new DeleteFilterEvent(studentsSite));
            EventBus.getDefault().post(new DeleteFilterEvent("Toddlers"));
            // Idling runs any work the handlers queued on the main looper before the checks.
            MainLooper.idle();
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        assertTrue(errors.isEmpty());
        // The site is still among the conditions and is still the only selected site, so the list
        // is still filtered by it.
        assertTrue(fragment.filterConditions.contains(site));
        assertEquals(1, fragment.selectSites.size());
    }
}
