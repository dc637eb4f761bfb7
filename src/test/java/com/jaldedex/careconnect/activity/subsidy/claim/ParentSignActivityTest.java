/*
 * Exercises ParentSignActivity opened for a claim waiting for the parent, with "parentSign" true
 * and a date in the listed month. draw() lays the signature pad out and feeds it a single stroke.
 * With a signature and the check box ticked, submit must finish with result code 1, move the claim
 * to status "100" and store a Parent signature picture. Without a signature, the please_sign toast
 * appears and nothing is stored.
 */
package com.jaldedex.careconnect.activity.subsidy.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jaldedex.careconnect.R;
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

import java.util.Calendar;

/**
 * A parent certifies a claim sent to them, on the provider's device. ClaimDetailActivity's
 * submit opens this screen for a claim waiting for the parent, with "parentSign" true.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentSignActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SubsidyFixture.signIn(server);
    }

    private ParentSignActivity open() {
        Calendar november = Calendar.getInstance();
        november.set(2026, Calendar.NOVEMBER, 15);
        // The claim waiting for the parent is read from the store, so its status starts at "20".
        Intent intent = SubsidyFixture.withClaim(ParentSignActivity.class, SubsidyFixture.claim(server, "cl-10002"));
        intent.putExtra("parentSign", true);
        // A day in the middle of the listed month is passed as "date".
        intent.putExtra("date", november.getTime());
        return Robolectric.buildActivity(ParentSignActivity.class, intent).setup().get();
    }

    private static void draw(ParentSignActivity a) {
        // Gives the pad a 400 by 200 area, so every touch below lands inside it.
        a.msignature_pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        // The stroke starts with a down at (20, 20).
        a.msignature_pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each 30 right and 10 down at 20 ms steps, so the tenth one reaches (320,
            // 120) at 200 ms.
            a.msignature_pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 30, 20 + i * 10, 0));
        }
        // The up event ends the stroke at (320, 120), 240 ms after the down.
        a.msignature_pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 320, 120, 0));
    }

    @Test
    public void signedCertificationSubmitsTheClaim() {
        ParentSignActivity a = open();
        draw(a);
        SubsidyFixture.tap(a, R.id.click_check);
        SubsidyFixture.tap(a, R.id.submit);
        // Finishing signals that the certification reply was handled.
        MainLooper.waitFor("certified", a::isFinishing);

        assertEquals(1, Shadows.shadowOf(a).getResultCode());
        // Certification moves the claim to status "100".
        assertEquals("100", SubsidyFixture.stored(server, "cl-10002").get("Status").getAsString());
        assertEquals("Parent", server.store().find("claimSignatures", "ClaimId", "cl-10002").get("Role").getAsString());
        // The stored signature picture must not be empty, which shows the drawn stroke was sent.
        assertFalse(server.store().find("claimSignatures", "ClaimId", "cl-10002").get("SignPicture").getAsString().isEmpty());
    }

    @Test
    public void unsignedCertificationIsRefused() {
        ParentSignActivity a = open();
        SubsidyFixture.tap(a, R.id.click_check);
        // No draw() call, so the pad is blank when submit is tapped.
        SubsidyFixture.tap(a, R.id.submit);

        assertEquals(a.getString(R.string.please_sign), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().findAll("claimSignatures", s -> true).isEmpty());
        // The claim keeps its waiting status of "20".
        assertEquals("20", SubsidyFixture.stored(server, "cl-10002").get("Status").getAsString());
    }
}
