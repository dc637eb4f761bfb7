/*
 * Checks the child detail screen, which loads the child's attendance days from the stub server and
 * shows them newest first. An empty-state view appears instead when the child has no attendance.
 * Each test builds the screen from an intent shaped like the list's row click, made by forChild,
 * and waits on the log adapter because loading is asynchronous. givePicture stores a JPEG on the
 * stub picture host and points the child's record at it, and the profile tests reuse both helpers.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.stubserver.AuthRoutes;
import com.jaldedex.careconnect.newModel.student.ChildrenInfoNew;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StudentDetailActivityTest {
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

    /** The row StudentListFragment passes: the child as the list route sent it. */
    static Intent forChild(String childId, String first, String last) {
        // The child object is parsed from JSON with only its id, names and Status set, and every
        // other field is left at its default.
        ChildrenInfoNew child = new Gson().fromJson("{\"ChildId\":\"" + childId + "\",\"ChildFirstName\":\"" + first
                + "\",\"ChildLastName\":\"" + last + "\",\"Status\":\"1\"}", ChildrenInfoNew.class);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity.class);
        i.putExtra("student", child);
        i.putExtra("siteId", SignedInProvider.SITE);
        return i;
    }

    @Test
    public void showsTheChildsAttendanceDaysNewestFirst() {
        StudentDetailActivity a = Robolectric.buildActivity(StudentDetailActivity.class, forChild("k-8002", "Noah", "Parker"))
                .setup().visible().get();
        RecyclerView log = a.findViewById(R.id.sign_log);
        // The child has two attendance days in the store, so the count settles at exactly 2.
        MainLooper.waitFor("two days", () -> log.getAdapter().getItemCount() == 2);
        // shownRows gives the laid-out rows in display order, so index 0 is the top, newest day.
        java.util.List<View> days = Views.shownRows(log);
        // The title uses the format "last, first " with a trailing space.
        assertEquals("Parker, Noah ", ((android.widget.TextView) a.findViewById(R.id.title)).getText().toString());
        assertNotNull(Views.withText(days.get(0), "Dec 09, 2026 Wed"));
        assertNotNull(Views.withText(days.get(1), "Dec 08, 2026 Tue"));
        // Each day row shows sign-in to sign-out in 12-hour form.
        assertNotNull(Views.withText(days.get(1), "08:05 AM - 04:30 PM"));
        // The empty-state view stays hidden when rows exist.
        assertEquals(View.GONE, a.findViewById(R.id.no_result).getVisibility());
    }

    @Test
    public void anAbsenceBeforeAPresentRecordOfTheDayStaysShown() {
        // Adds a present record with one in-out pair for a day the store already marks absent.
        // JsonParser accepts the single-quoted, unquoted-key JSON because it parses leniently.
        server.store().insert("attendance", null, JsonParser.parseString("{ChildId:'k-8002',SiteId:'s-5001',FamilyId:'f-4001',ClassroomId:'r-6001',"
                + "AttDate:'20261209',IsAbsence:false,Comment:'',AttendanceTypes:[],InOuts:[{TimeId:'t-8002-9',SignIn:'130000',SignOut:'170000',IsDelete:false}]}").getAsJsonObject());
        StudentDetailActivity a = Robolectric.buildActivity(StudentDetailActivity.class, forChild("k-8002", "Noah", "Parker"))
                .setup().visible().get();
        RecyclerView log = a.findViewById(R.id.sign_log);
        // Waits until the top row shows the new record's times, 130000 to 170000 drawn as 01:00 PM
        // to 05:00 PM, so both records for that day have been merged while the day count stays at
        // two.
        MainLooper.waitFor("the day's times", () -> log.getAdapter().getItemCount() == 2
                && Views.withText(Views.shownRows(log).get(0), "01:00 PM - 05:00 PM") != null);

        // The absence's Sick label must remain visible on the same row as the present times.
        assertEquals(View.VISIBLE, Views.withText(Views.shownRows(log).get(0), "Sick").getVisibility());
    }

    @Test
    public void childWithoutAttendanceShowsNoResult() {
        StudentDetailActivity a = Robolectric.buildActivity(StudentDetailActivity.class, forChild("k-8003", "Ava", "Nguyen"))
                .setup().visible().get();
        // The empty-state view is the signal, because the adapter exists but holds no items.
        MainLooper.waitFor("no result", () -> a.findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.sign_log)).getAdapter().getItemCount());
    }

    /** The child's picture on the picture host: 360x360, the width the detail and the profile ask for. */
    static void givePicture(StubServerRule server, String childId) {
        // Paints a single solid color so the JPEG stays small and still decodes to a visible
        // drawable.
        Bitmap picture = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 140, 200));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Stores the JPEG as Base64 with no line wrapping under a relative path, then sets the
        // child's PictureUrl to that same path so the screens fetch it.
        AuthRoutes.keepPicture(server.store(), "child/" + childId + "/face.jpg", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        server.store().update("children", "ChildId", childId, c -> c.addProperty("PictureUrl", "child/" + childId + "/face.jpg"));
    }

    /** The picture stays in its box beside the name. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aChildsPictureLeavesTheNameAndLogTheirRoom() {
        givePicture(server, "k-8002");
        StudentDetailActivity a = Robolectric.buildActivity(StudentDetailActivity.class, forChild("k-8002", "Noah", "Parker"))
                .setup().visible().get();
        RecyclerView log = a.findViewById(R.id.sign_log);
        // Waits for three results that load independently: the decoded picture, the shown profile
        // view and both log days.
        MainLooper.waitFor("the picture and two days", () -> a.background.getDrawable() != null
                && a.profile.getVisibility() == View.VISIBLE && log.getAdapter().getItemCount() == 2);
        assertEquals(2, Views.shownRows(log).size());
        // The title must still have a positive on-screen width beside the picture.
        assertTrue(Views.onScreen(a.title).getWidth() > 0);
        // The return value is unused; the call is made only for onScreen's own check of the
        // attendance button.
        Views.onScreen(a.findViewById(R.id.go_attendance));
        // The background image takes its height from the profile picture, not from its own
        // content.
        assertEquals(a.profile.getHeight(), a.background.getHeight());
    }
}
