/*
 * Tests the absence-report screen for child k-8001 of family f-4001, opened with the extras the
 * attendance screen sends. Setup waits until the allowed site's name has loaded. sign() draws one
 * stroke on the pad, and save() presses Save as a fresh tap and drains the looper. Each test then
 * checks what reached the stub store's familyAbsences collection: a full report, refusals for a
 * missing signature or comment, a refusal from the server, the teacher-PIN prompt, and the date
 * sheet.
 */
package com.jaldedex.careconnect.familyPortal.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** A child's attendance → report an absence: site, signature, comment, sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportAbsenceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The screen under test, rebuilt for each test in open().
     */
    private ReportAbsenceActivity activity;

    @Before
    public void open() {
        ParentSignIn.signIn(server);
        ArrayList<String> childIds = new ArrayList<>();
        // The child ids go in an ArrayList so they can travel as a serializable extra.
        childIds.add("k-8001");
        // the extras StudentAttendanceActivity sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportAbsenceActivity.class)
                .putExtra("familyId", "f-4001").putExtra("childIds", childIds);
        activity = Robolectric.buildActivity(ReportAbsenceActivity.class, intent).setup().get();
        TextView site = activity.findViewById(R.id.site_name);
        // Waiting for the site name means the site request has returned before any test saves; the
        // first test shows its id, s-5001, inside the report.
        MainLooper.waitFor("allowed site", () -> "Sunny Days Downtown".equals(site.getText().toString()));
    }

    private void sign() {
        View pad = activity.findViewById(R.id.signature);
        // Down, move and up share one start time and are 20 ms apart, tracing from (20,20) to
        // (160,90), which gives the pad a stroke to send as the signature.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160, 90, 0));
    }

    /**
     * Save as a fresh tap (the app's static guard drops a second tap on a view within 800 ms, and
     * tests tap faster), then let ButterKnife's click guard re-arm through the main looper.
     */
    private void save() {
        ButtonUtil.isFastDoubleClick(0);
        View save = activity.findViewById(R.id.save);
        // Fails if Save has no height or lies outside the visible area, so the test only presses a
        // button a user could reach.
        assertTrue("Save is on the screen", save.getHeight() > 0 && save.getGlobalVisibleRect(new android.graphics.Rect()));
        save.performClick();
        // Lets the posted click work run: the validation toasts and the start of the request.
        MainLooper.idle();
    }

    private int absences() {
        return server.store().all("familyAbsences").size();
    }

    @Test
    public void aSignedAbsenceWithACommentReachesTheServer() {
        sign();
        ((EditText) activity.findViewById(R.id.comment)).setText("Fever");

        save();

        // The report is sent asynchronously, so the test waits until exactly one absence is
        // stored.
        MainLooper.waitFor("absence stored", () -> absences() == 1);
        JsonObject absence = server.store().all("familyAbsences").get(0);
        assertEquals("s-5001", Store.text(absence, "SiteId"));
        JsonObject child = absence.getAsJsonArray("ChildList").get(0).getAsJsonObject();
        assertEquals("k-8001", Store.text(child, "ChildId"));
        // SignType is compared as the string the store holds.
        assertEquals("3", Store.text(child, "SignType"));
        assertEquals("Fever", Store.text(child, "Comment"));
        assertEquals("f-4001", Store.text(child, "FamilyId"));
        JsonObject sign = absence.getAsJsonObject("SignInfo");
        assertFalse(Store.text(sign, "Signature").isEmpty());
        // LocalSignDate is the device's current date written as yyyyMMdd.
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), Store.text(sign, "LocalSignDate"));
        MainLooper.waitFor("closed", activity::isFinishing);
        // A result code of 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1).
        assertEquals(1, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void theDateSheetOpensOnTheFirstTapAndDoneClosesIt() {
        View sheet = activity.findViewById(R.id.date_picker_view);
        activity.findViewById(R.id.select_date).performClick();
        MainLooper.idle();
        // The sheet opens on the first tap of select_date, with no second tap needed.
        assertEquals(View.VISIBLE, sheet.getVisibility());
        activity.findViewById(R.id.done_picker).performClick();
        MainLooper.idle();
        assertEquals(View.GONE, sheet.getVisibility());
    }

    @Test
    public void withoutASignatureOrACommentNothingIsSent() {
        ((EditText) activity.findViewById(R.id.comment)).setText("Fever");
        // A comment without a signature is refused with the please_sign toast.
        save();
        assertEquals(activity.getString(R.string.please_sign), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.comment)).setText("");
        sign();
        save();
        assertEquals(activity.getString(R.string.comment_required), ShadowToast.getTextOfLatestToast());
        // After 300 ms of looper time, neither refused save has stored anything.
        MainLooper.idleFor(300);
        assertEquals(0, absences());
    }

    @Test
    public void theServerRefusingTheReportKeepsTheScreenOpen() {
        // Removing the child from the stub data makes the server reject the report; its message is
        // shown, nothing is stored and the screen stays open.
        server.store().remove("children", c -> "k-8001".equals(Store.text(c, "ChildId")));
        sign();
        ((EditText) activity.findViewById(R.id.comment)).setText("Fever");

        save();

        MainLooper.waitFor("toast", () -> "This child cannot be reported absent at this site".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, absences());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSiteThatNeedsATeacherPinAsksForItFirst() {
        // signIn turned the teacher-PIN setting off; turning it on here makes Save show the PIN
        // entry view instead of sending.
        CacheUtils.setAttendanceWithPin(true);
        sign();
        ((EditText) activity.findViewById(R.id.comment)).setText("Fever");

        save();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.enter_teacher_pin_view).getVisibility());
        MainLooper.idleFor(300);
        assertEquals(0, absences());
    }

    @Test
    public void aSiteThatNeedsATeacherPinStillAsksForTheComment() {
        // With the PIN setting on but no comment, the comment check fires and the PIN view stays
        // GONE.
        CacheUtils.setAttendanceWithPin(true);
        sign();

        save();

        assertEquals(activity.getString(R.string.comment_required), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.enter_teacher_pin_view).getVisibility());
    }

    @Test
    public void theDayPickedBeforeADayBackIsNotPickedAgainOnDone() {
        // First opens and closes the sheet, then steps back one day with pre, then opens and
        // closes it again.
        activity.findViewById(R.id.select_date).performClick();
        MainLooper.idle();
        activity.findViewById(R.id.done_picker).performClick();
        MainLooper.idle();
        activity.findViewById(R.id.pre).performClick();
        MainLooper.idle();
        activity.findViewById(R.id.select_date).performClick();
        MainLooper.idle();
        activity.findViewById(R.id.done_picker).performClick();
        MainLooper.idle();

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Period must show yesterday in MM/dd/yyyy form, so the second Done must not bring back
        // the day picked before the step back.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(yesterday.getTime()),
                ((TextView) activity.findViewById(R.id.period)).getText().toString());
    }
}
