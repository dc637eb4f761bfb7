/*
 * Drives GroupSignatureActivity under Robolectric against the stub server and checks what it
 * stores there. Each test opens the screen through open(), which signs in first and passes the
 * child ids, a fixed site and a numeric type. Most tests then draw a stroke with sign(), press
 * save and wait for the activity to finish. After that they read back the stored signature and
 * today's attendance records. The PIN test flips a process-wide CacheUtils flag, so it switches
 * the flag back off when it ends.
 */
package com.jaldedex.careconnect.activity.attendance.groupAttendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Signing children in, out, absent or to an activity, as GroupAttendanceActivity opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupSignatureActivityTest {
    /**
     * Gives each test its own stub server and store, which the helpers reach through
     * server.server() and server.store().
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Signs in before building the activity, because the activity is built with setup() and can
     * reach the server while it is created. The type extra selects the mode; in these tests 0
     * stores a sign-in time and 2 stores an absence.
     */
    private GroupSignatureActivity open(int type, String... childIds) {
        SignedIn.as(server.server(), SignedIn.ALL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSignatureActivity.class)
                .putExtra("childIds", new ArrayList<>(Arrays.asList(childIds)))
                .putExtra("siteId", "s-5001")
                .putExtra("type", type);
        // The list is wrapped in an ArrayList above because Intent.putExtra takes an ArrayList for
        // a list extra, not the fixed-size list from Arrays.asList.
        GroupSignatureActivity a = Robolectric.buildActivity(GroupSignatureActivity.class, intent).setup().get();
        // Runs pending main-thread frames so the work started during creation, such as loading the
        // absence types, gets going before the test acts.
        MainLooper.frames();
        return a;
    }

    /**
     * Draws one stroke across the signature pad so the save path finds a signature to send.
     */
    private static void sign(GroupSignatureActivity a) {
        View pad = a.findViewById(R.id.signature);
        // All three events share the same down time t, and their event times step by 20 ms. This
        // makes them one gesture from (20,20) through (120,60) to (160,70).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160, 70, 0));
    }

    /**
     * Finds the attendance record for one child on the device's current day. AttDate is compared
     * as yyyyMMdd text, and Locale.US keeps the digits ASCII whatever the default locale is.
     */
    private JsonObject today(String childId) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return server.store().find("attendance", o -> childId.equals(Store.text(o, "ChildId")) && day.equals(Store.text(o, "AttDate")));
    }

    @Test
    public void signsAGroupIn() {
        GroupSignatureActivity a = open(0, "k-8001", "k-8003");
        sign(a);
        SignedIn.click(a, R.id.save);
        MainLooper.waitFor("saved", a::isFinishing);
        // The finished activity must hand back result code 1 to whatever opened it.
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        // Signing two children at once still stores only one signature.
        assertEquals(1, server.store().all("signatures").size());
        for (String id : new String[]{"k-8001", "k-8003"}) {
            JsonObject io = today(id).getAsJsonArray("InOuts").get(0).getAsJsonObject();
            // The SignIn value is only checked for length: it must be six characters. The empty
            // SignOut shows that type 0 did not also fill the sign-out time.
            assertEquals(6, Store.text(io, "SignIn").length());
            assertEquals("", Store.text(io, "SignOut"));
        }
    }

    @Test
    public void nothingIsSentWithoutASignature() {
        // Type 1 is used here, but no signature is drawn, so the save is refused on the screen
        // before any request is sent.
        GroupSignatureActivity a = open(1, "k-8001");
        SignedIn.click(a, R.id.save);
        assertEquals(a.getString(R.string.please_sign), SignedIn.toast());
        assertEquals(0, server.store().all("signatures").size());
    }

    @Test
    public void anAbsenceCarriesTheChosenType() {
        GroupSignatureActivity a = open(2, "k-8002");
        // Polls until the three absence types are loaded; the chooser opened next would otherwise
        // show an empty list.
        MainLooper.waitFor("absence types", () -> a.list_view.getAdapter().getItemCount() == 3);
        SignedIn.click(a, R.id.change_time);
        assertEquals(View.VISIBLE, a.filter_condition_view.getVisibility());
        // Lays out the recycler so findViewHolderForAdapterPosition can return a holder rather
        // than null.
        MainLooper.frames();
        // Position 1 is expected to hold the "Sick" type, as the next assert checks.
        RecyclerView.ViewHolder sick = a.list_view.findViewHolderForAdapterPosition(1);
        assertEquals("Sick", ((TextView) sick.itemView.findViewById(R.id.condition)).getText().toString());
        sick.itemView.performClick();
        // Confirming the choice copies the type's text into the time field. In absence mode that
        // field shows the absence type rather than a time.
        SignedIn.click(a, R.id.done_filter_condition);
        assertEquals("Sick", a.time.getText().toString());
        sign(a);
        SignedIn.click(a, R.id.save);
        MainLooper.waitFor("saved", a::isFinishing);
        // Reads back the stored record for today, which must be marked as an absence and carry the
        // chosen type's text.
        assertTrue(today("k-8002").get("IsAbsence").getAsBoolean());
        assertEquals("Sick", Store.text(today("k-8002"), "AbsenceType"));
    }

    @Test
    public void theTimePickerOpensOnTheFirstTap() {
        GroupSignatureActivity a = open(0, "k-8001");
        SignedIn.click(a, R.id.change_time);
        assertEquals(View.VISIBLE, a.mdate_picker_view.getVisibility());
    }

    @Test
    public void pickingADayKeepsTheChosenTime() {
        GroupSignatureActivity a = open(0, "k-8001");
        SignedIn.click(a, R.id.change_time);
        // Uses the deprecated Date(year-1900, month, day, hour, minute) constructor. Only the 9:30
        // time matters for the assertion.
        a.timePicker.updateTime(new Date(124, 0, 1, 9, 30));
        SignedIn.click(a, R.id.done_picker);
        // Opening the date selection and confirming it again must not reset the time already
        // picked.
        SignedIn.click(a, R.id.select_date);
        SignedIn.click(a, R.id.done_picker);
        assertEquals("9:30 AM", a.time.getText().toString());
    }

    @Test
    public void aTeacherPinIsCheckedBeforeSaving() {
        GroupSignatureActivity a = open(0, "k-8001");
        // Turns on the PIN requirement after the screen is open, so the flag is read at save time
        // rather than at creation.
        CacheUtils.setAttendanceWithPin(true);
        sign(a);
        SignedIn.click(a, R.id.save);
        // With the flag on, save opens the PIN entry instead of sending.
        assertEquals(View.VISIBLE, a.enter_teacher_pin_view.getVisibility());
        typePin(a, "1111");
        // Waits for a dialog other than the loading dialog, which is the refusal of the wrong PIN.
        // Up to then, no signature has reached the store.
        MainLooper.waitFor("wrong PIN refused", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof com.jaldedex.careconnect.util.LoadingDialog));
        assertEquals(0, server.store().all("signatures").size());
        SignedIn.click(a, R.id.save);
        // A second save reopens the PIN entry; 4321 is the PIN the stub accepts for this sign-in,
        // so the save goes through.
        typePin(a, "4321");
        MainLooper.waitFor("saved", a::isFinishing);
        assertEquals(1, server.store().all("signatures").size());
        // Clears the process-wide flag so later tests save without a PIN step.
        CacheUtils.setAttendanceWithPin(false);
    }

    /**
     * Puts one digit in each of the four boxes, in order, and pumps the main looper after each
     * digit. Whatever the activity attaches to the boxes gets to run before the next digit. The
     * PIN must be at least four characters, or substring throws.
     */
    private static void typePin(GroupSignatureActivity a, String pin) {
        android.widget.EditText[] boxes = {a.num_1, a.num_2, a.num_3, a.num_4};
        for (int i = 0; i < 4; i++) {
            boxes[i].setText(pin.substring(i, i + 1));
            MainLooper.frames();
        }
    }
}
