/*
 * Exercises the activity-type editor under Robolectric against the stub server. The shared helper
 * signs in, opens the editor in add mode, types both names in focus order and taps submit.
 * Afterwards the tests check the activity's result and the "attendanceTypes" records in the stub
 * store. A second path opens the editor in edit mode and checks that moving focus alone never
 * saves.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A new activity, opened from the day editor's "add activity" (NewAddAttendanceActivity, request 1). */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The helper taps submit itself, so callers only wait or assert afterwards; the 300 ms idle
     * lets text and focus handlers settle before the tap.
     */
    private ActivityEditActivity open(String display, String full) {
        SignedIn.as(server.server(), SignedIn.ALL);
        ActivityEditActivity a = Robolectric.buildActivity(ActivityEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class)).setup().get();
        a.dispaly_name.requestFocus();
        a.dispaly_name.setText(display);
        a.full_name.requestFocus();
        a.full_name.setText(full);
        MainLooper.idleFor(300);
        SignedIn.click(a, R.id.submit);
        return a;
    }

    @Test
    public void addsANewActivity() {
        ActivityEditActivity a = open("Art", "Art and crafts");
        MainLooper.waitFor("saved", a::isFinishing);
        // The result extra is "attendanceType"; in the store the short name is kept as DictValue
        // and the full name as DisplayName.
        assertEquals("Art", Shadows.shadowOf(a).getResultIntent().getStringExtra("attendanceType"));
        JsonObject t = server.store().find("attendanceTypes", "DictValue", "Art");
        assertEquals("Art and crafts", Store.text(t, "DisplayName"));
    }

    @Test
    public void leavingAnEditedNameDoesNotSaveUntilSubmitIsTapped() {
        SignedIn.as(server.server(), SignedIn.ALL);
        // Edit mode takes the "edit" flag and the item under "item"; the renamed short name is
        // left by moving focus, and submit is never tapped.
        AttendanceTypeItem item = new AttendanceTypeItem();
        item.setDictionaryID("at-1");
        item.setDictValue("Field trip");
        item.setDisplayName("Field trip to the zoo");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ActivityEditActivity.class)
                .putExtra("edit", true).putExtra("item", item);
        ActivityEditActivity a = Robolectric.buildActivity(ActivityEditActivity.class, edit).setup().get();
        a.dispaly_name.requestFocus();
        a.dispaly_name.setText("Zoo trip");
        a.full_name.requestFocus();
        // After 500 ms the activity must still be open and record at-1 must still hold its old
        // DictValue, so losing focus did not trigger a save.
        MainLooper.idleFor(500);
        assertEquals(false, a.isFinishing());
        assertEquals("Field trip", Store.text(server.store().find("attendanceTypes", "DictionaryID", "at-1"), "DictValue"));
    }

    @Test
    public void aTakenNameIsRefused() {
        // "Music" is already taken, so after the reply the count stays at 3 and the activity does
        // not finish.
        ActivityEditActivity a = open("Music", "Music time");
        MainLooper.idleFor(500);
        assertEquals(3, server.store().all("attendanceTypes").size());
        assertEquals(false, a.isFinishing());
    }
}
