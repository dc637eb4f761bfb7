/*
 * Covers creating, displaying and voiding a child's care schedule through the same
 * profile-to-editor path the contact tests use. The profile's add button or a schedule row starts
 * the editor for a result. The editor is then built from that intent and returned only after its
 * program list loads. Assertions read the child's cares records from the stub store, so counts and
 * indexes depend on the schedules the store starts with.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.SignedInProvider;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewAddScheduleActivityTest {
    /**
     * Gives each test a fresh stub server, which the sign-in reads.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
    }

    @org.junit.After
    public void signOut() {
        SignedInProvider.signOut();
    }

    /** From the child's profile: the add button, or the schedule's row. */
    private NewAddScheduleActivity openFromProfile(String childId, String siteOnRow) {
        StudentProfileActivity profile = StudentProfileActivityTest.open(childId);
        if (siteOnRow == null) {
            Views.tap(profile, R.id.add_schedule);
        } else {
            RecyclerView schedules = profile.findViewById(R.id.schedules_list);
            MainLooper.waitFor("schedules", () -> schedules.getAdapter() != null && schedules.getAdapter().getItemCount() > 0);
            assertTrue(Views.tapRow(schedules, siteOnRow));
        }
        Intent i = shadowOf(profile).getNextStartedActivityForResult().intent;
        NewAddScheduleActivity a = Robolectric.buildActivity(NewAddScheduleActivity.class, i).setup().visible().get();
        // Every caller needs the program picker filled, and waiting here keeps a tap on
        // select_program from opening an empty list.
        MainLooper.waitFor("programs", () -> a.programList != null && !a.programList.isEmpty());
        return a;
    }

    /**
     * Returns the child's cares in store order; the new schedule is read at index 1, after the one
     * care the child already has.
     */
    private List<JsonObject> cares(String childId) {
        return server.store().findAll("cares", "ChildId", childId);
    }

    @Test
    public void addsAScheduleAfterTheOverlapWarning() {
        NewAddScheduleActivity a = openFromProfile("k-8003", null);
        Views.tap(a, R.id.select_program);
        // list_view is the program picker opened by the tap above.
        assertTrue(Views.tapRow(a.findViewById(R.id.list_view), "Half Day"));
        // Monday to Friday, and Saturday too: a tap on the Saturday switch's row
        Views.tap((android.view.View) a.findViewById(R.id.nor_saturday).getParent());
        Views.tap(a, R.id.submit);
        // the open-ended Pre-K care overlaps: the user saves anyway
        MainLooper.waitFor("overlap warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The positive button chooses to save in spite of the overlap.
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        MainLooper.waitFor("saved and closed", a::isFinishing, 10_000);
        // Each cares() call queries the store again, so all of the checks below see the saved
        // state.
        assertEquals(2, cares("k-8003").size());
        assertEquals("Half Day", Store.text(cares("k-8003").get(1), "Program"));
        assertEquals("s-5001", Store.text(cares("k-8003").get(1), "ProviderId"));
        // The stored day mask is 126: the Monday-to-Friday value 62 used below plus 64 for the
        // Saturday just switched on.
        assertEquals(126, cares("k-8003").get(1).getAsJsonArray("CareCalendarInfo").get(0).getAsJsonObject().get("WeeklySchedule").getAsInt());
    }

    @Test
    public void aCaresRowLightsItsRegularDays() {
        // Only the profile is needed, because the day indicators belong to the profile's schedule
        // rows, not to the editor.
        StudentProfileActivity profile = StudentProfileActivityTest.open("k-8002");
        RecyclerView schedules = profile.findViewById(R.id.schedules_list);
        // getChildCount counts rows already laid out, so this waits for layout and not just for
        // data.
        MainLooper.waitFor("schedules", () -> schedules.getChildCount() > 0);
        android.view.View row = schedules.getChildAt(0);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.normal_view).getVisibility());
        // Lit days carry the theme color as their background tint, and unlit days carry a
        // different one.
        int lit = profile.getResources().getColor(R.color.color_theme);
        // WeeklySchedule 62: Monday to Friday
        assertEquals(lit, row.findViewById(R.id.nor_mon).getBackgroundTintList().getDefaultColor());
        assertEquals(lit, row.findViewById(R.id.nor_fri).getBackgroundTintList().getDefaultColor());
        // Sunday falls outside the 62 mask, so its tint must not be the lit color.
        assertTrue(lit != row.findViewById(R.id.nor_sun).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void voidsASchedule() {
        // Opens the existing schedule by tapping the row labeled with its site name.
        NewAddScheduleActivity a = openFromProfile("k-8002", "Sunny Days Downtown");
        Views.tap(a, R.id.delete_schedule);
        Views.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Voiding keeps the care record and sets its Status to 3; the wait polls the store for
        // that value.
        MainLooper.waitFor("void", () -> "3".equals(Store.text(server.store().find("cares", "Id", "cr-9102"), "Status")), 10_000);
    }

    @Test
    public void noProgramIsRefused() {
        NewAddScheduleActivity a = openFromProfile("k-8003", null);
        Views.tap(a, R.id.submit);
        // With no program picked, submit is refused by a toast shown synchronously.
        assertEquals(a.getString(R.string.program_null), ShadowToast.getTextOfLatestToast());
        // Idles after the refusal so that any stray save would reach the store before the count is
        // checked; the child keeps only its one care.
        MainLooper.idleFor(200);
        assertEquals(1, cares("k-8003").size());
    }
}
