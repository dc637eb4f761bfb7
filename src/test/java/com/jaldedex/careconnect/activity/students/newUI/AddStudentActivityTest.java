/*
 * Exercises the add-child screen against the stub server, with a provider signed in before each
 * test and signed out after. The helper opens the screen, optionally for an existing family, and
 * waits for the program list. Filling sets the names and accepts the date-of-birth picker's
 * default. It can also choose the "Half Day" program and the "Pre-K" classroom. The tests then
 * check the children, families and cares collections in the stub store.
 */
package com.jaldedex.careconnect.activity.students.newUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddStudentActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SignedInProvider.signIn(server.server());
    }

    @org.junit.After
    public void signOut() {
        // Signing out after each test clears the session that signIn set up.
        SignedInProvider.signOut();
    }

    private AddStudentActivity open(String familyId) {
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddStudentActivity.class);
        // Without a family id no extra is sent, and the save is expected to create a new family.
        if (familyId != null) i.putExtra("familyId", familyId);
        // visible() attaches the views so taps reach them; the programs load asynchronously, and
        // fill picks from them.
        AddStudentActivity a = Robolectric.buildActivity(AddStudentActivity.class, i).setup().visible().get();
        MainLooper.waitFor("program list", () -> a.programList != null && !a.programList.isEmpty());
        return a;
    }

    private void fill(AddStudentActivity a, String first, String last, boolean program) {
        ((EditText) a.findViewById(R.id.first_name)).setText(first);
        ((EditText) a.findViewById(R.id.last_name)).setText(last);
        // The date-of-birth picker is opened and accepted with its default date.
        Views.tap(a, R.id.dob_view);
        Views.tap(a, R.id.done_picker);
        if (program) {
            Views.tap(a, R.id.program_view);
            // Program and classroom share one list_view, and rows are found by their text.
            assertTrue(Views.tapRow((RecyclerView) a.findViewById(R.id.list_view), "Half Day"));
            Views.tap(a, R.id.classroom_view);
            assertTrue(Views.tapRow((RecyclerView) a.findViewById(R.id.list_view), "Pre-K"));
        }
    }

    @Test
    public void addsChildWithNewFamilyAndCare() {
        AddStudentActivity a = open(null);
        fill(a, "Mia", "Lopez", true);
        Views.tap(a, R.id.submit);
        MainLooper.waitFor("screen closed", a::isFinishing);

        JsonObject child = server.store().find("children", "LastName", "Lopez");
        assertNotNull(child);
        assertEquals("Mia", Store.text(child, "FirstName"));
        // After saving with the Pre-K classroom, the child is expected to have Status "1" and
        // classroom r-6002, a new family record, and exactly one care for Half Day with provider
        // s-5001.
        assertEquals("1", Store.text(child, "Status"));
        assertEquals("r-6002", Store.text(child, "ClassroomId"));
        assertNotNull(server.store().find("families", "FamilyId", Store.text(child, "FamilyId")));
        List<JsonObject> cares = server.store().findAll("cares", "ChildId", Store.text(child, "ChildId"));
        assertEquals(1, cares.size());
        assertEquals("Half Day", Store.text(cares.get(0), "Program"));
        assertEquals("s-5001", Store.text(cares.get(0), "ProviderId"));
    }

    @Test
    public void siblingJoinsTheGivenFamily() {
        // The family count is taken first; adding to f-4002 must leave it unchanged and link the
        // child to that family.
        int families = server.store().all("families").size();
        AddStudentActivity a = open("f-4002");
        fill(a, "Leo", "Nguyen", true);
        Views.tap(a, R.id.submit);
        MainLooper.waitFor("screen closed", a::isFinishing);
        assertEquals("f-4002", Store.text(server.store().find("children", "FirstName", "Leo"), "FamilyId"));
        assertEquals(families, server.store().all("families").size());
    }

    @Test
    public void missingNameOrProgramIsRefusedBeforeAnythingIsSent() {
        // The child count is taken first. An empty first name gives first_name_null, and a fresh
        // screen with no program gives program_null. After an idle the count must be the same.
        int children = server.store().all("children").size();
        AddStudentActivity a = open(null);
        fill(a, "", "Lopez", true);
        Views.tap(a, R.id.submit);
        assertEquals(a.getString(R.string.first_name_null), ShadowToast.getTextOfLatestToast());

        a = open(null);
        fill(a, "Mia", "Lopez", false);
        Views.tap(a, R.id.submit);
        assertEquals(a.getString(R.string.program_null), ShadowToast.getTextOfLatestToast());
        MainLooper.idleFor(200);
        assertEquals(children, server.store().all("children").size());
    }
}
