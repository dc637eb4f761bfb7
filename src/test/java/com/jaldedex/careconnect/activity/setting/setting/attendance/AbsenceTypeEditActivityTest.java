/*
 * Exercises the absence-type editor under Robolectric against the stub server. Each test signs in
 * with every permission before the activity is built. A successful add is checked three ways: the
 * activity finishes, its result carries the short name, and the stub store holds a matching
 * record. Refusals are checked from the toast text and from a record count that does not change.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A new absence type, opened from the day editor's "add absence type" (NewAddAttendanceActivity, request 2). */
@RunWith(RobolectricTestRunner.class)
public class AbsenceTypeEditActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Sign-in has to come first, because setup() runs the activity's lifecycle and that expects a
     * signed-in session; with no extras the editor opens in add mode.
     */
    private AbsenceTypeEditActivity open() {
        SignedIn.as(server.server(), SignedIn.ALL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbsenceTypeEditActivity.class);
        return Robolectric.buildActivity(AbsenceTypeEditActivity.class, intent).setup().get();
    }

    /**
     * Each field takes focus before its text is set, so focus and text handlers fire in the order
     * a user would cause; the 300 ms idle lets work posted by those changes run before the caller
     * taps submit.
     */
    private static void fill(AbsenceTypeEditActivity a, String display, String full) {
        a.dispaly_name.requestFocus();
        a.dispaly_name.setText(display);
        a.full_name.requestFocus();
        a.full_name.setText(full);
        MainLooper.idleFor(300);
    }

    @Test
    public void addsANewAbsenceType() {
        AbsenceTypeEditActivity a = open();
        fill(a, "Doctor", "Doctor appointment");
        Views.onScreen(a.findViewById(R.id.submit));
        SignedIn.click(a, R.id.submit);
        // Saving goes through the server asynchronously, so the test polls until the activity is
        // finishing instead of asserting straight after the tap.
        MainLooper.waitFor("saved", a::isFinishing);
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        assertEquals("Doctor", Shadows.shadowOf(a).getResultIntent().getStringExtra("absentType"));
        // The record is found by ShortName, which receives the display name; TypeName receives the
        // full name, and CustomerId is expected to come from the signed-in session.
        JsonObject t = server.store().find("absenceTypes", "ShortName", "Doctor");
        assertEquals("Doctor appointment", Store.text(t, "TypeName"));
        assertEquals("c-1001", Store.text(t, "CustomerId"));
    }

    @Test
    public void theEditorShowsTheStoredDescription() {
        SignedIn.as(server.server(), SignedIn.ALL);
        // Edit mode is chosen with the "edit" flag plus the model under "absenceType"; only the
        // description is asserted, which shows the editor fills that field from the model it was
        // given.
        AbsentTypeModel sick = new AbsentTypeModel();
        sick.setId("ab-1");
        sick.setShortName("Sick");
        sick.setTypeName("Sick leave");
        sick.setIsPay("1");
        sick.setEnrolledHour(1);
        sick.setDescription("Fever or flu");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AbsenceTypeEditActivity.class);
        intent.putExtra("edit", true);
        intent.putExtra("absenceType", sick);
        AbsenceTypeEditActivity a = Robolectric.buildActivity(AbsenceTypeEditActivity.class, intent).setup().get();
        assertEquals("Fever or flu", a.description.getText().toString());
    }

    @Test
    public void aTakenNameIsRefused() {
        AbsenceTypeEditActivity a = open();
        fill(a, "Sick", "Sick day");
        SignedIn.click(a, R.id.submit);
        // A refused save never finishes the activity, so there is nothing to wait on; a fixed idle
        // gives the name check time to reply.
        MainLooper.idleFor(500);
        assertEquals(a.getString(R.string.display_name_exist), SignedIn.toast());
        // The store still holds its 3 absence types, so "Sick" was already taken and nothing new
        // was written.
        assertEquals(3, server.store().all("absenceTypes").size());
    }

    @Test
    public void anEmptyNameIsRefused() {
        AbsenceTypeEditActivity a = open();
        // An empty name is refused before any request is made, so the toast can be read
        // immediately with no idle.
        SignedIn.click(a, R.id.submit);
        assertEquals(a.getString(R.string.display_name_required), SignedIn.toast());
    }
}
