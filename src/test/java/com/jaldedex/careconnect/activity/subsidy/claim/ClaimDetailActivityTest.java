/*
 * Exercises ClaimDetailActivity opened through SubsidyFixture.openDetail for a claim and a listed
 * month, all against the server rule's store. Each test acts through taps and then waits on one of
 * three things: the stored claim, the next started activity, or a dialog or toast. Sending to the
 * parent and withdrawing both pass through a confirmation dialog, which confirm() accepts. The
 * blank-timesheet test follows the opened file screen until its downloaded PDF is delivered.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.file.ReadFileActivity;
import com.jaldedex.careconnect.newModel.Attachment;
import com.jaldedex.careconnect.testsupport.Downloads;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * A claim's detail, sending it to the parent and withdrawing it, and its
 * documents. The claim list opens this screen with the claim and the listed month ("date").
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimDetailActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
        // Storage permissions are granted so the timesheet file can be written and read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private ClaimDetailActivity open(String claimId) {
        // Passes the year and month that the claim list would hand over as "date".
        return SubsidyFixture.openDetail(server, claimId, 2026, Calendar.NOVEMBER);
    }

    private static void confirm() {
        // Waits until the latest dialog is an AlertDialog that is showing, so its button exists
        // when read; the idle afterwards runs the click's work.
        MainLooper.waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idle();
    }

    @Test
    public void detailShowsTheClaimFromTheServerAndMarksItsTimesheetRead() {
        ClaimDetailActivity a = open("cl-10001");

        // The expected title keeps the trailing space the screen renders.
        assertEquals("Parker, Emma ", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals("Parker, Emma ", a.infoFragment.child_name.getText().toString());
        assertEquals("$850.00", a.infoFragment.invoice.getText().toString());
        assertEquals("$45.00", a.infoFragment.family_fee.getText().toString());
        // isShown also needs every ancestor to be visible, so this passes whether the row or a
        // parent of it is hidden.
        assertFalse(a.infoFragment.week1_invoice.isShown());
        // The logo loads asynchronously, so the check waits for a drawable instead of asserting at
        // once.
        MainLooper.waitFor("the agency's logo", () -> a.infoFragment.customer_profile.getDrawable() != null);
        // Opening the detail is enough for the server to record the timesheet as read.
        assertEquals("1", SubsidyFixture.stored(server, "cl-10001").get("TimeSheetIsRead").getAsString());
    }

    @Test
    public void readyExampleClaimGoesOnToTheSubmissionScreen() {
        ClaimDetailActivity a = open("cl-10001");
        SubsidyFixture.tap(a, R.id.submit);

        // peek leaves the intent in place while polling, and getNextStartedActivity then takes it
        // for the check.
        MainLooper.waitFor("submission screen", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SignatureConfirmSubmitActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimIsSentToTheParentAndWithdrawn() {
        ClaimDetailActivity a = open("cl-10002");
        SubsidyFixture.tap(a, R.id.send_to_parent);
        confirm();
        // String.valueOf of the stored element with quotes removed gives "1" whether SentToParent
        // was stored as a number or as a string.
        MainLooper.waitFor("sent", () -> "1".equals(String.valueOf(SubsidyFixture.stored(server, "cl-10002").get("SentToParent")).replace("\"", "")));
        MainLooper.waitFor("toast", () -> a.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));

        SubsidyFixture.tap(a, R.id.revoke);
        confirm();
        // Withdrawing sets Status back to 0 and blanks SignProcessId.
        MainLooper.waitFor("withdrawn", () -> "0".equals(SubsidyFixture.stored(server, "cl-10002").get("Status").getAsString()));
        assertEquals("", SubsidyFixture.stored(server, "cl-10002").get("SignProcessId").getAsString());
    }

    @Test
    public void parentWithoutContactIsWarnedAboutAndNothingIsSent() {
        // Blanks both the email and the cell of the first parent on that family record.
        server.store().update("families", "FamilyId", "f-4001", f -> {
            com.google.gson.JsonObject parent = f.getAsJsonArray("Parents").get(0).getAsJsonObject();
            parent.addProperty("Email", "");
            parent.addProperty("Cell", "");
        });
        ClaimDetailActivity a = open("cl-10002");
        SubsidyFixture.tap(a, R.id.send_to_parent);
        MainLooper.waitFor("warning", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The resource text contains the placeholder AgencyName, which the screen replaces with
        // the agency value shown for this claim.
        String expected = a.getString(R.string.missing_contact).replace("AgencyName", "SR");
        assertEquals(expected, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // null, not "0": the field must never have been written.
        assertTrue(SubsidyFixture.stored(server, "cl-10002").get("SentToParent") == null);
    }

    @Test
    public void blankTimesheetIsFetchedAndShownOnTheFileScreen() throws Exception {
        ClaimDetailActivity a = open("cl-10001");
        SubsidyFixture.tap(a, R.id.blank_timesheet);
        MainLooper.waitFor("document opened", () -> Shadows.shadowOf(a).peekNextStartedActivity() != null);

        Intent opened = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), opened.getComponent().getClassName());
        Attachment doc = (Attachment) opened.getSerializableExtra("attachment");
        // The document points at the server's downloads path.
        assertTrue(doc.getUrl().startsWith(server.baseUrl() + "downloads/"));
        ReadFileActivity file = Robolectric.buildActivity(ReadFileActivity.class, opened).setup().get();
        // Downloads.deliver hands over the file that the file screen fetched.
        File pdf = Downloads.deliver(file);
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("d-20001"));
    }
}
