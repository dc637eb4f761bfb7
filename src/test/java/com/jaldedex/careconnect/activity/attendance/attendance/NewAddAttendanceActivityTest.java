/*
 * Tests the one-day attendance editor against the stub server. open() seeds one attendance day
 * with a given InOuts array and loads it through AttendanceManager the way the child's log would.
 * It then starts the editor in edit mode and waits for two activity types and three absence types.
 * Tests change the form and click save, then read the saved row back from the store. A rejected
 * save leaves the stored Comment empty.
 */
package com.jaldedex.careconnect.activity.attendance.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.attendance.AttendanceManager;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** One day of a child's attendance, opened from the child's log (StudentLogAdapter.editAttendance). */
@RunWith(RobolectricTestRunner.class)
public class NewAddAttendanceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * inOuts is a JSON array of sign-in/out spans. The day is loaded through the app's own manager
     * so the intent carries real AttendanceViewData, and a failing load throws through the fail
     * callback.
     */
    private NewAddAttendanceActivity open(String inOuts) {
        SignedIn.as(server.server(), SignedIn.ALL);
        server.store().insert("attendance", null, JsonParser.parseString("{ChildId:'k-8001',SiteId:'s-5001',FamilyId:'f-4001',"
                + "AttDate:'20261208',IsAbsence:false,Comment:'',AttendanceTypes:[],InOuts:" + inOuts + "}").getAsJsonObject());
        AtomicReference<ArrayList<AttendanceViewData>> days = new AtomicReference<>();
        ResponseCallback fail = (c, m) -> { throw new AssertionError(m); };
        AttendanceManager.getManager().getLinkedMonthlyAttendance("k-8001", "s-5001", "20261208", "20261208",
                (c, data) -> days.set((ArrayList<AttendanceViewData>) data), fail);
        MainLooper.waitFor("the day", () -> days.get() != null);
        // edit mode with the date change turned off; the "attendances" list holds the whole loaded
        // range, which here is the single day.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddAttendanceActivity.class)
                .putExtra("edit", true).putExtra("changeDateEnable", false)
                .putExtra("date", TimeUtils.timeStringToDateNoTimezone("20261208", "yyyyMMdd"))
                .putExtra("attendance", days.get().get(0)).putExtra("childId", "k-8001")
                .putExtra("attendances", days.get()).putExtra("siteId", "s-5001");
        NewAddAttendanceActivity a = Robolectric.buildActivity(NewAddAttendanceActivity.class, intent).setup().get();
        // Both lists load on their own calls. The wait needs both counts, and frames then bind the
        // rows the tests touch.
        MainLooper.waitFor("activity and absence types", () -> a.attendance_type_view.getAdapter().getItemCount() == 2
                && a.absentTypeModelList.size() == 3);
        MainLooper.frames();
        return a;
    }

    /**
     * Reads the row again on each call, so checks made after a save see what was stored rather
     * than a copy taken earlier.
     */
    private JsonObject day() {
        return server.store().find("attendance", o -> "k-8001".equals(Store.text(o, "ChildId")) && "20261208".equals(Store.text(o, "AttDate")));
    }

    /** Goes to the editor behind button and back as it comes after adding type to collection; the screen reloads that list. */
    private void addInEditor(NewAddAttendanceActivity a, int button, String collection, String type, String extra, String name) {
        // The row is inserted into the store before the result is delivered, so the screen's
        // reload after returning already finds the new type.
        SignedIn.click(a, button);
        server.store().insert(collection, null, JsonParser.parseString(type).getAsJsonObject());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1, new Intent().putExtra(extra, name));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void savesTheDaysActivityAndComment() {
        NewAddAttendanceActivity a = open("[{TimeId:'t-101',SignIn:'080500',SignOut:'163000',IsDelete:false}]");
        // Position 1 is the second activity type; tapping it selects it for the day.
        RecyclerView.ViewHolder music = a.attendance_type_view.findViewHolderForAdapterPosition(1);
        assertEquals("Music", ((TextView) music.itemView.findViewById(R.id.name)).getText().toString());
        music.itemView.performClick();
        addInEditor(a, R.id.edit_attendance_type, "attendanceTypes",
                "{DictionaryID:'at-9',CustomerId:'c-1001',DictValue:'Art',DisplayName:'Art',OrderBy:3,Disable:false}", "attendanceType", "Art");
        MainLooper.waitFor("the new activity", () -> a.attendance_type_view.getAdapter().getItemCount() == 3);
        a.comments.setText("Left early");
        SignedIn.click(a, R.id.save);
        MainLooper.waitFor("saved", a::isFinishing);
        // Both the tapped type and the type added in the editor are saved, in that order; the
        // sign-in span is kept unchanged.
        assertEquals("[\"Music\",\"Art\"]", day().getAsJsonArray("AttendanceTypes").toString());
        assertEquals("Left early", Store.text(day(), "Comment"));
        assertEquals("080500", Store.text(day().getAsJsonArray("InOuts").get(0).getAsJsonObject(), "SignIn"));
    }

    @Test
    public void anAbsenceNeedsAComment() {
        NewAddAttendanceActivity a = open("[{TimeId:'t-101',SignIn:'080500',SignOut:'163000',IsDelete:false}]");
        // Marks the day absent and adds a new absence type; the list grows from three to four
        // after the reload.
        a.absent.performClick();
        addInEditor(a, R.id.edit_absence_type, "absenceTypes",
                "{id:'ab-9',CustomerId:'c-1001',TypeName:'Flu',ShortName:'Flu',IsPay:'1',EnrolledHour:1,Status:0}", "absentType", "Flu");
        MainLooper.waitFor("the new absence type", () -> a.absentTypeModelList.size() == 4);
        SignedIn.click(a, R.id.save);
        // Saving an absence without a comment shows a dialog and stores nothing; once a comment is
        // given, the absence is saved with its InOuts emptied.
        assertTrue(dialog().isShowing());
        assertEquals(0, Store.text(day(), "Comment").length());
        dialog().dismiss();
        a.comments.setText("Fever");
        SignedIn.click(a, R.id.save);
        MainLooper.waitFor("saved", a::isFinishing);
        assertTrue(day().get("IsAbsence").getAsBoolean());
        assertEquals(0, day().getAsJsonArray("InOuts").size());
    }

    @Test
    public void twelveHoursInNeedsAConfirmation() {
        // A span from 06:00 to 19:00 is 13 hours, over the limit. over12Check becomes true once
        // the screen has loaded that setting, so the test waits for it.
        NewAddAttendanceActivity a = open("[{TimeId:'t-101',SignIn:'060000',SignOut:'190000',IsDelete:false}]");
        MainLooper.waitFor("the 12-hour setting", () -> a.over12Check);
        a.comments.setText("Long day");
        SignedIn.click(a, R.id.save);
        // Save stops at the over_12 warning and stores nothing; only the positive button goes on
        // to save the comment.
        assertEquals(a.getString(R.string.over_12), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("", Store.text(day(), "Comment"));
        SignedIn.press(DialogInterface.BUTTON_POSITIVE);
        MainLooper.waitFor("saved", a::isFinishing);
        assertEquals("Long day", Store.text(day(), "Comment"));
    }

    @Test
    public void overlappingTimesAreRefused() {
        // The two spans (08:00–12:00 and 11:00–15:00) overlap by an hour. Moving the first span's
        // end to 13:00 keeps them overlapping, so save must refuse.
        NewAddAttendanceActivity a = open("[{TimeId:'t-101',SignIn:'080000',SignOut:'120000',IsDelete:false},"
                + "{TimeId:'t-102',SignIn:'110000',SignOut:'150000',IsDelete:false}]");
        a.comments.setText("Twice");
        a.sign_time_view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_out_time).performClick();
        a.timePicker.updateTime(TimeUtils.timeStringToDateNoTimezone("20261208 130000", "yyyyMMdd HHmmss"));
        SignedIn.click(a, R.id.done_picker);
        SignedIn.click(a, R.id.save);
        // Waits for either a toast or the screen finishing, so a wrong save fails the assertions
        // instead of hanging.
        MainLooper.waitFor("refused", () -> SignedIn.toast() != null || a.isFinishing());
        // The toast names the day in month/day/year form before the overlap message, and the
        // stored comment stays empty.
        assertEquals("12/08/2026 " + a.getString(R.string.time_overlap_on_date), SignedIn.toast());
        assertEquals("", Store.text(day(), "Comment"));
    }
}
