/*
 * Exercises EditCommentActivity, built with a claim read from the server's store, which shows the
 * stored comment. A saved comment reaches the stored claim, and the screen finishes with result
 * code 1. When the server refuses the edit, its message is shown as a toast, the screen stays open
 * and the stored comment is unchanged.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Add or edit a claim's comment (ClaimInfoFragment's edit_comment opens this screen with the claim). */
@RunWith(RobolectricTestRunner.class)
public class EditCommentActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
    }

    private EditCommentActivity open(String claimId) {
        // The claim is loaded from the store, so the screen starts from what the server holds,
        // including any comment just seeded.
        SubmissionInfo claim = SubsidyFixture.claim(server, claimId);
        return Robolectric.buildActivity(EditCommentActivity.class,
                SubsidyFixture.withClaim(EditCommentActivity.class, claim)).setup().get();
    }

    @Test
    public void savedCommentReachesServerAndClosesWithResult1() {
        // Seeds a comment so the screen must show the stored text in its field.
        server.store().update("claims", "ClaimId", "cl-10001", c -> c.addProperty("Comment", "Fee pending"));
        EditCommentActivity a = open("cl-10001");
        EditText comment = a.findViewById(R.id.comment);
        assertEquals("Fee pending", comment.getText().toString());

        comment.setText("Parent signed the paper timesheet");
        SubsidyFixture.tap(a, R.id.submit);
        // Finishing is the sign that the save reply was handled.
        MainLooper.waitFor("comment saved", a::isFinishing);

        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        assertEquals("Parent signed the paper timesheet", SubsidyFixture.stored(server, "cl-10001").get("Comment").getAsString());
    }

    @Test
    public void claimNoLongerEditableShowsServerMessageAndStays() {
        // cl-10002 waits for the parent (status 20), which the server does not let the provider edit
        EditCommentActivity a = open("cl-10002");
        ((EditText) a.findViewById(R.id.comment)).setText("late note");
        SubsidyFixture.tap(a, R.id.submit);
        // Waits for any toast, since the refusal arrives as the server's reply.
        MainLooper.waitFor("refusal shown", () -> ShadowToast.getLatestToast() != null);

        assertFalse(a.isFinishing());
        // The toast carries the server's own wording, matched only by the fragment "can not be
        // edited".
        assertTrue(ShadowToast.getTextOfLatestToast().contains("can not be edited"));
        // The comment seeded for this claim stays in the store unchanged.
        assertEquals("Sent for review", SubsidyFixture.stored(server, "cl-10002").get("Comment").getAsString());
    }
}
