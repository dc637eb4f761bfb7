/*
 * Tests the group attendance list for the example site: each test signs in, starts the activity
 * and waits for three children, then runs frames so rows are bound. Rows toggle selection, and
 * sign_in or sign_out passes the selected ids to GroupSignatureActivity when the permission
 * allows. The child_in tab narrows the list to children signed in today. The classroom filter adds
 * chips that narrow the list until they are removed.
 */
package com.jaldedex.careconnect.activity.attendance.groupAttendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.SignedIn;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Today's children of the site, opened from the "Sign in" overlay's group attendance button. */
@RunWith(RobolectricTestRunner.class)
public class GroupAttendanceActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Permissions are passed in so a test can withhold add-attendance. The frames after the count
     * wait make sure view holders exist for the rows tests read.
     */
    private GroupAttendanceActivity open(String... permissions) {
        SignedIn.as(server.server(), permissions);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAttendanceActivity.class).putExtra("site", SignedIn.site());
        GroupAttendanceActivity a = Robolectric.buildActivity(GroupAttendanceActivity.class, intent).setup().get();
        MainLooper.waitFor("children", () -> a.child_list.getAdapter().getItemCount() == 3);
        MainLooper.frames();
        return a;
    }

    /**
     * Reads the first-name label of a bound row; the row must be laid out or the view holder is
     * null.
     */
    private static String name(GroupAttendanceActivity a, int row) {
        return ((TextView) a.child_list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.first_name)).getText().toString();
    }

    @Test
    public void selectedChildrenGoToTheSignatureScreen() {
        GroupAttendanceActivity a = open(SignedIn.ALL);
        assertEquals("Ava", name(a, 0));
        // Tapping rows toggles selection; two taps give the count text "2 " plus the selected
        // label.
        a.child_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        a.child_list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("2 " + a.getString(R.string.selected), a.selected_child.getText().toString());
        MainLooper.frames();
        // Frames run layout, so a non-zero height shows the selection circle on the first selected
        // row.
        assertTrue("a selected child shows it", a.child_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_circle).getMeasuredHeight() > 0);
        SignedIn.click(a, R.id.sign_in);
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(GroupSignatureActivity.class.getName(), next.getComponent().getClassName());
        // The asserted id order is the order in which the screen hands the selected children on;
        // type 0 marks signing in.
        assertEquals(new ArrayList<>(Arrays.asList("k-8003", "k-8002")), next.getSerializableExtra("childIds"));
        assertEquals("s-5001", next.getStringExtra("siteId"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    @Test
    public void signingNeedsTheAddAttendancePermission() {
        // With only the module permission, sign_out starts nothing even though a child is
        // selected.
        GroupAttendanceActivity a = open(SignedIn.ALL[0]);
        a.child_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedIn.click(a, R.id.sign_out);
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void theSignedInTabShowsChildrenWhoAreIn() {
        // Today's date is formatted yyyyMMdd in the default time zone, the form of AttDate. The
        // empty SignOut leaves this child still signed in, so the child_in tab keeps only that
        // one.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        server.store().insert("attendance", null, JsonParser.parseString("{ChildId:'k-8002',SiteId:'s-5001',AttDate:'" + today
                + "',IsAbsence:false,InOuts:[{TimeId:'t-900',SignIn:'080000',SignOut:'',IsDelete:false}]}").getAsJsonObject());
        GroupAttendanceActivity a = open(SignedIn.ALL);
        SignedIn.click(a, R.id.child_in);
        MainLooper.waitFor("signed-in children", () -> a.child_list.getAdapter().getItemCount() == 1);
        MainLooper.frames();
        assertEquals("Noah", name(a, 0));
    }

    @Test
    public void removingAClassroomChipWidensTheList() {
        GroupAttendanceActivity a = open(SignedIn.ALL);
        SignedIn.click(a, R.id.filter_class);
        MainLooper.frames();
        // The filter's first row is the Toddlers classroom; choosing it leaves one child and adds
        // one chip to condition_view.
        a.list_view.findViewHolderForAdapterPosition(0).itemView.performClick(); // Toddlers
        SignedIn.click(a, R.id.done_filter_condition);
        MainLooper.waitFor("toddlers only", () -> a.child_list.getAdapter().getItemCount() == 1);
        // Deleting the only chip drops the filter, so all three children return and no chips
        // remain.
        a.condition_view.getChildAt(0).findViewById(R.id.delete).performClick();
        MainLooper.waitFor("everyone again", () -> a.child_list.getAdapter().getItemCount() == 3);
        assertEquals(0, a.condition_view.getChildCount());
    }
}
