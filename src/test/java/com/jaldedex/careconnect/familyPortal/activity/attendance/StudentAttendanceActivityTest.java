/*
 * Tests a child's attendance page. open() fetches the signed-in parent's children through the
 * app's own FamilyUserManager against the stub server, picks one by child id, and starts the
 * activity with the extras the home screen sends. It keeps the controller so a test can drive the
 * lifecycle later. find() walks the day rows shown in the sign_log list, including nested views,
 * to locate dates, labels and cover images. The tests check newest-first ordering, that an absence
 * stays shown, video playback, the absence-report intent, and that a failed reload keeps the days
 * already shown.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.PlayActivity;
import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/** Home → a child: days of attendance and moments, pictures and videos, and the absence report. */
@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        // Fills the cached tokens before any request, including the one that open() makes itself.
        ParentSignIn.signIn(server);
    }

    /** Opens the child's page with the extras the home sends for a child row. */
    private ActivityController<StudentAttendanceActivity> controller;

    @SuppressWarnings("unchecked")
    private StudentAttendanceActivity open(String childId) {
        // The callback runs on the looper, so the list is passed back through an AtomicReference
        // and the test polls it.
        AtomicReference<ArrayList<MyChildrenReturnModel>> children = new AtomicReference<>();
        // Any failure of the children request fails the test with the server's message.
        ResponseCallback failed = (code, msg) -> { throw new AssertionError(msg); };
        FamilyUserManager.getManager().getMyChildren(false, (code, data) -> children.set((ArrayList<MyChildrenReturnModel>) data), failed);
        MainLooper.waitFor("children", () -> children.get() != null);
        // get() throws if the child id is not among this parent's children, which fails the test
        // at this point.
        MyChildrenReturnModel child = children.get().stream().filter(c -> c.getChildId().equals(childId)).findFirst().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAttendanceActivity.class)
                .putExtra("student", child.getChild()).putExtra("siteId", "0").putExtra("familyId", child.getFamilyId());
        // Kept so a test can later pause and resume this same activity.
        controller = Robolectric.buildActivity(StudentAttendanceActivity.class, intent).setup();
        return controller.get();
    }

    private static void collect(View v, Predicate<View> match, List<View> into) {
        // A pre-order walk: a matching view is added before any matching views inside it, so the
        // results follow tree order.
        if (match.test(v)) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, into);
        }
    }

    /** In the days the screen shows; the nested lists bind on the looper, a frame each. */
    private static List<View> find(RecyclerView log, Predicate<View> match) {
        // The results of the first three calls are thrown away; only the fourth, after the nested
        // lists have bound, is searched.
        for (int pass = 0; pass < 3; pass++) Views.shownRows(log);
        List<View> out = new ArrayList<>();
        for (View day : Views.shownRows(log)) collect(day, match, out);
        return out;
    }

    private static Predicate<View> text(String s) {
        // Matches only a TextView whose whole text is exactly s.
        return v -> v instanceof TextView && s.equals(((TextView) v).getText().toString());
    }

    private static RecyclerView days(StudentAttendanceActivity activity, int count) {
        RecyclerView log = activity.findViewById(R.id.sign_log);
        // Waits until an adapter is set and holds exactly count days; the wait is named, for
        // example "2 days".
        MainLooper.waitFor(count + " days", () -> log.getAdapter() != null && log.getAdapter().getItemCount() == count);
        return log;
    }

    @Test
    public void theChildsDaysShowTheirMomentsNewestFirst() {
        StudentAttendanceActivity activity = open("k-8001");
        RecyclerView log = days(activity, 2);

        // The title is compared with its trailing space included.
        MainLooper.waitFor("name", () -> "Parker, Emma ".equals(((TextView) activity.findViewById(R.id.title)).getText().toString()));
        List<View> dates = find(log, v -> v.getId() == R.id.date);
        // The first date view found belongs to the top row, so newest first means it shows the
        // later of the two days.
        assertEquals("Dec 16, 2025 Tue", ((TextView) dates.get(0)).getText().toString());
        // Exactly one view across the shown days carries this moment's text.
        assertEquals(1, find(log, text("Painted a sunflower")).size());
    }

    @Test
    public void anAbsenceBeforeAPresentRecordOfTheSameCentreStaysShown() {
        // Copies the day's first attendance entry, gives the copy its own id, marks it as an
        // absence of type Sick, and puts it ahead of the original entries. The day then lists an
        // absence before a present record from the same centre.
        server.store().update("familyAttendance", "AttendanceDate", "20251215", d -> {
            JsonArray list = new JsonArray();
            JsonObject absent = d.getAsJsonArray("AttendanceList").get(0).getAsJsonObject().deepCopy();
            absent.addProperty("AttendanceDateId", "ad-0");
            absent.addProperty("IsAbsence", true);
            absent.addProperty("AbsenceType", "Sick");
            list.add(absent);
            list.addAll(d.getAsJsonArray("AttendanceList"));
            d.add("AttendanceList", list);
        });
        StudentAttendanceActivity activity = open("k-8001");
        RecyclerView log = days(activity, 2);

        // get(0) throws if no "Sick" label was found; the label must also be visible.
        assertEquals(View.VISIBLE, find(log, text("Sick")).get(0).getVisibility());
    }

    @Test
    public void aVideoMomentOpensThePlayer() {
        StudentAttendanceActivity activity = open("k-8001");
        RecyclerView log = days(activity, 2);
        List<View> covers = find(log, v -> v.getId() == R.id.ivCover);
        // The two days together show three cover images.
        assertEquals(3, covers.size());

        ((View) covers.get(2).getParent().getParent()).performClick();

        // No looper idle is needed here: the player has already started by the time the test
        // checks.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://media.example/moments/m-2.mp4", next.getStringExtra("videoUrl"));
    }

    @Test
    public void reportingAnAbsenceOpensTheReportForThisChild() {
        StudentAttendanceActivity activity = open("k-8001");
        days(activity, 2);

        // go_attendance is the button that starts the absence report.
        activity.findViewById(R.id.go_attendance).performClick();
        MainLooper.idle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportAbsenceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f-4001", next.getStringExtra("familyId"));
        // The report receives this child as the first entry of its serializable childIds list.
        assertEquals("k-8001", ((ArrayList<?>) next.getSerializableExtra("childIds")).get(0));
    }

    @Test
    public void aChildNoLongerLinkedShowsTheServersAnswerAndKeepsTheDays() {
        StudentAttendanceActivity activity = open("k-8001");
        RecyclerView log = days(activity, 2);
        // Blanking the first parent's UserId unlinks the signed-in parent from the family in the
        // store.
        server.store().update("families", "FamilyId", "f-4001", f -> f.getAsJsonArray("Parents").get(0).getAsJsonObject().addProperty("UserId", ""));

        // Pausing and resuming makes the screen ask the server again, which now answers "Child not
        // found".
        controller.pause().resume();

        MainLooper.waitFor("toast", () -> "Child not found".equals(ShadowToast.getTextOfLatestToast()));
        // The two days loaded earlier stay in the list after the failed reload.
        assertEquals(2, log.getAdapter().getItemCount());
    }
}
