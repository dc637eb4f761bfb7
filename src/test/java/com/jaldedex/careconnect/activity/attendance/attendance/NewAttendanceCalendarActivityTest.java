/*
 * Tests the month calendar of attendance opened either for a subsidy claim or for a child at a
 * site. open() toggles the claim's LinkedToCurrentCustomer flag and seeds the fifth day with a
 * 08:30–17:00 span. It builds the claim from the store with Gson and starts the activity at the
 * first of the month. It then waits for 30 daily entries. Tests check the grid, switch_type's list
 * view, and the intent a row starts.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.newModel.attendance.DailyChildReturnType;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.renraria.commonlibrary.util.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A claim month as the Subsidies tab opens it (ClaimListFragment: claim, date, dob). */
@RunWith(RobolectricTestRunner.class)
public class NewAttendanceCalendarActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * linked selects how the claim's attendance is fetched. The claim is read from the store after
     * the update, so the flag is part of the object put in the intent.
     */
    private NewAttendanceCalendarActivity open(boolean linked) {
        SignedIn.as(server.server(), SignedIn.ALL);
        server.store().update("claims", "ClaimId", "cl-10001", c -> c.addProperty("LinkedToCurrentCustomer", linked));
        server.store().insert("attendance", null, JsonParser.parseString("{ChildId:'k-8001',SiteId:'s-5001',AttDate:'20261105',"
                + "IsAbsence:false,Comment:'',AttendanceTypes:[],InOuts:[{TimeId:'t-500',SignIn:'083000',SignOut:'170000',IsDelete:false}]}").getAsJsonObject());
        SubmissionInfo claim = new Gson().fromJson(server.store().find("claims", "ClaimId", "cl-10001"), SubmissionInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAttendanceCalendarActivity.class)
                .putExtra("dob", claim.getDateOfBirth()).putExtra("claim", claim)
                .putExtra("date", TimeUtils.timeStringToDateNoTimezone("20261101", "yyyyMMdd"));
        NewAttendanceCalendarActivity a = Robolectric.buildActivity(NewAttendanceCalendarActivity.class, intent).setup().get();
        // One entry per day of a 30-day month, whether or not the day has attendance.
        MainLooper.waitFor("the month", () -> a.attendances.size() == 30);
        return a;
    }

    @Test
    public void aDayOfTheMonthGridShowsItsAttendance() {
        // two Saturdays carry marks too: a marked cell is as tall as the others, so no row drops off the grid
        for (String day : new String[]{"20261107", "20261114", "20261130"}) {
            // Each of these days gets a 09:00–16:00 span, with the time id made from the day
            // string.
            server.store().insert("attendance", null, JsonParser.parseString("{ChildId:'k-8001',SiteId:'s-5001',AttDate:'" + day + "',"
                    + "IsAbsence:false,Comment:'',AttendanceTypes:[],InOuts:[{TimeId:'t-" + day + "',SignIn:'090000',SignOut:'160000',IsDelete:false}]}").getAsJsonObject());
        }
        NewAttendanceCalendarActivity a = open(true);
        // Touches the grid cell labelled 30. The day list below then shows its span in 12-hour
        // form: 090000 to 160000 becomes 09:00 AM - 04:00 PM.
        Views.touch(Views.withText(a.calendar, "30"));
        MainLooper.frames();
        assertTrue(((TextView) Views.shownRows(a.date_attendance_list).get(0).findViewById(R.id.status)).getText().toString().startsWith("09:00 AM - 04:00 PM"));
    }

    @Test
    public void aDayOfTheListOpensTheDayEditor() {
        NewAttendanceCalendarActivity a = open(true);
        // switch_type swaps the grid for a list with one row per day, so position 4 is the fifth
        // day, which holds the seeded span.
        SignedIn.click(a, R.id.switch_type);
        MainLooper.frames();
        assertEquals(30, a.attendance_list.getAdapter().getItemCount());
        android.view.View row = a.attendance_list.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(((TextView) row.findViewById(R.id.status)).getText().toString().startsWith("08:30 AM - 05:00 PM"));
        // A row click starts the day editor with that day's attendance and the claim as
        // serializable extras.
        row.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(NewAddAttendanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20261105", ((AttendanceViewData) next.getSerializableExtra("attendance")).getAttDate());
        assertEquals("cl-10001", ((SubmissionInfo) next.getSerializableExtra("claim")).getClaimId());
    }

    @Test
    public void anUnlinkedClaimShowsItsOwnAttendanceToSaveWhole() {
        NewAttendanceCalendarActivity a = open(false);
        SignedIn.click(a, R.id.switch_type);
        MainLooper.frames();
        // An unlinked claim switches the screen into saveAll mode, and the seeded day still
        // appears with its sign-in time and not marked absent.
        assertTrue(a.saveAll);
        AttendanceViewData day = a.attendances.get(4);
        assertEquals("083000", day.getInOuts().get(0).getSignIn());
        assertFalse(day.getAbsence());
    }

    @Test
    public void aChildMonthShowsTheChildsAttendanceAtItsSite() {
        // Called only for sign-in and store seeding; the screen under test is started afterwards
        // with a child instead of a claim.
        open(true);
        DailyChildReturnType child = new DailyChildReturnType();
        child.setChildId("k-8001");
        // The provider id carries the site id, so the month is loaded for the child at that site.
        child.setProviderId("s-5001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAttendanceCalendarActivity.class)
                .putExtra("child", child).putExtra("date", TimeUtils.timeStringToDateNoTimezone("20261101", "yyyyMMdd"));
        NewAttendanceCalendarActivity a = Robolectric.buildActivity(NewAttendanceCalendarActivity.class, intent).setup().get();
        MainLooper.waitFor("the month", () -> a.attendances.size() == 30);
        SignedIn.click(a, R.id.switch_type);
        MainLooper.frames();
        assertEquals("083000", a.attendances.get(4).getInOuts().get(0).getSignIn());
    }
}
