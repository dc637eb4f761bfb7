/*
 * Checks the claim log screen, which loads a claim's log entries from the stub server one page at
 * a time and appends the next page on load-more. SubsidyFixture supplies the sign-in and the
 * claim. The list is measured and laid out by hand because the activity is never made visible.
 * texts() collects every TextView string in a row depth first, so rows can be checked without
 * knowing their layout.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The claim's change log (ClaimDetailActivity's view_log opens this screen with the claim). */
@RunWith(RobolectricTestRunner.class)
public class ChildLogActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
    }

    @Test
    public void showsTheClaimsLogFromTheServer() {
        ChildLogActivity a = Robolectric.buildActivity(ChildLogActivity.class,
                SubsidyFixture.withClaim(ChildLogActivity.class, SubsidyFixture.claim(server, "cl-10002"))).setup().get();
        RecyclerView list = a.findViewById(R.id.log_list);
        MainLooper.waitFor("log rows", () -> list.getAdapter().getItemCount() > 0);
        // Without visible() no rows are laid out, so an unspecified measure and a fixed layout
        // create the child views read below.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The stored claim has a single log entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("Sent to parent olivia.parker@mail.example"));
        // its own date, not the moment the log is drawn
        assertTrue(texts(list.getChildAt(0)).stream().anyMatch(t -> t.startsWith("12/01/2026 ")));
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        // Adds 55 entries to the one already stored, 56 in all. Days cycle through 1 to 28, so
        // every LogTime is a valid date; i = 30 gives day 3.
        for (int i = 0; i < 55; i++) {
            com.google.gson.JsonObject l = new com.google.gson.JsonObject();
            l.addProperty("ClaimId", "cl-10002");
            l.addProperty("LogContent", "Attendance edited " + i);
            l.addProperty("LogTime", String.format("2026-11-%02d 10:00:00", 1 + i % 28));
            l.addProperty("User", "Dana Director");
            server.store().insert("claimLogs", "LogId", l);
        }
        ChildLogActivity a = Robolectric.buildActivity(ChildLogActivity.class,
                SubsidyFixture.withClaim(ChildLogActivity.class, SubsidyFixture.claim(server, "cl-10002"))).setup().get();
        RecyclerView list = a.findViewById(R.id.log_list);
        // The first page holds 50 entries.
        MainLooper.waitFor("first page", () -> list.getAdapter().getItemCount() == 50);

        a.mrefresh_layout.startLoadMore();
        // The second page brings the remaining 6, for 56 in total.
        MainLooper.waitFor("second page", () -> list.getAdapter().getItemCount() == 56);
        // A further load-more with nothing left must neither add rows nor repeat them.
        a.mrefresh_layout.startLoadMore();
        MainLooper.idleFor(300);
        assertEquals(56, list.getAdapter().getItemCount());
    }

    /**
     * Collects text depth first in child order, and views that are neither TextViews nor groups
     * add nothing.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
