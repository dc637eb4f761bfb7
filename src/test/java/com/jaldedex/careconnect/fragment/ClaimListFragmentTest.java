package com.jaldedex.careconnect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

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
 * Jobs 1 and 2: the Subsidies tab's claim list (search by child) and its EOP segment. The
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
            scroll.setId(R.id.scrollView);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragment_container);
            scroll.addView(container);
            setContentView(scroll);
        }
    }

    private ClaimListFragment fragment;

    @Before
    public void setUp() {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "u-2001", 3600));
        CacheUtils.setUserId("u-2001");
        CacheUtils.setCustomerId("c-1001");
        List<String> perms = new ArrayList<>();
        perms.add("Provider.carecloud.io.ccn.subsidies.claim.list.downloadBtn");
        CacheUtils.setPermission(perms);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the example November claims and payment move to this month, which the list opens on
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(now.getTime());
        String last = String.valueOf(now.getActualMaximum(Calendar.DAY_OF_MONTH));
        server.store().update("claims", c -> c.get("StartDate").getAsString().startsWith("2026-11"), c -> {
            c.addProperty("StartDate", month + "-01");
            c.addProperty("EndDate", month + "-" + last);
        });
        server.store().update("eops", e -> true, e -> e.addProperty("PayDate", month + "-02"));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new ClaimListFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        for (SubmissionInfo c : fragment.claims) out.add(c.getFirstName() + " " + c.getLastName());
        return out;
    }

    @Test
    public void listsTheMonthsClaimsAndSearchesByChild() {
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);
        assertTrue(names().contains("Emma Parker") && names().contains("Ava Nguyen"));
        RecyclerView list = fragment.claim_list;
        assertEquals(3, list.getAdapter().getItemCount());

        fragment.search_view.setQuery("nguyen", true);
        MainLooper.waitFor("search result", () -> fragment.claims.size() == 1);
        assertEquals("Ava Nguyen", names().get(0));
    }

    @Test
    public void eopIsListedAndOpeningItMarksItRead() {
        MainLooper.waitFor("claims", () -> fragment.claims.size() == 3);
        fragment.getView().findViewById(R.id.eop).performClick();
        MainLooper.waitFor("eops", () -> fragment.eops.size() == 1);
        assertEquals("e-30001", fragment.eops.get(0).getEOPId());

        fragment.downloadEOP(fragment.eops.get(0).getDocId(), fragment.eops.get(0));
        MainLooper.waitFor("read", () -> "1".equals(server.store().find("eops", "EOPId", "e-30001").get("EOPIsRead").getAsString()));
        assertTrue(server.store().findAll("downloads", d -> true).get(0).get("Text").getAsString().contains("d-30001"));
    }
}
