/*
 * Drives the parent's "link to an organization" flow in Robolectric against a stub server. Each
 * test signs a parent in and grants scanner permissions, then opens LinkActivity, either directly
 * or from the home screen. It types or scans an invitation code and follows each started intent to
 * the confirmation screen and back home. The checks read the stub server's store to see whether
 * the parent's user id joined the family and whether the invitation was marked as used. Static
 * click state is cleared after every test so taps cannot carry over.
 */
package com.jaldedex.careconnect.familyPortal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.zxing.activity.CaptureActivity;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentMainActivity;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home "+" → add connection → invitation code, typed or scanned → confirm. */
@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule object;
     * server() issues tokens and store() reads and edits the stub data.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        // Runs before any activity is built, so the cached access code, token and user id are in
        // place when the screens make requests.
        ParentSignIn.signIn(server);
        // Camera and both storage permissions start out granted; the camera-only test denies the
        // storage ones again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leaveNoClickState() {
        // Static click state would otherwise leak from one test's taps into the next test.
        ClickState.reset();
    }

    private static LinkActivity link() {
        // These are the extras used when the screen is opened from home; setup() then carries the
        // activity through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkActivity.class)
                .putExtra("invitation_type", "agencyOrSchool").putExtra("isFromHome", true);
        return Robolectric.buildActivity(LinkActivity.class, intent).setup().get();
    }

    private static Intent next(Activity a, Class<?> screen) {
        // The server replies asynchronously, so this waits for a start. Peeking does not consume
        // the intent, getNextStartedActivity then takes it, and the class-name check makes a wrong
        // screen fail here rather than at a later step.
        MainLooper.waitFor(screen.getSimpleName(), () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private boolean linked(String familyId) {
        // Looks up the family by id and returns true as soon as one entry in its Parents array has
        // the signed-in user id, and false if none does.
        for (JsonElement p : server.store().find("families", "FamilyId", familyId).getAsJsonArray("Parents"))
            if (ParentSignIn.USER_ID.equals(Store.text(p.getAsJsonObject(), "UserId"))) return true;
        return false;
    }

    private static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or when the latest one is not an AlertDialog, so a
        // comparison with an expected message fails in both cases.
        return d instanceof AlertDialog ? ((TextView) d.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void aTypedCodeFromTheHomeLinksTheParentToTheOrganization() {
        // Starts from the real home screen: the "+" opens a dialog whose add_connection item
        // starts LinkActivity, and the test then builds that intent into a live activity.
        ParentMainActivity home = Robolectric.buildActivity(ParentMainActivity.class).setup().get();
        Views.tap(home, R.id.add);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_connection));
        Intent toLink = next(home, LinkActivity.class);
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, toLink).setup().get();

        ((EditText) link.findViewById(R.id.invitation_code)).setText("OAKS-4003");
        Views.tap(link, R.id.submit_code);
        DoneLinkParentActivity done = Robolectric.buildActivity(DoneLinkParentActivity.class,
                next(link, DoneLinkParentActivity.class)).setup().get();
        // The organization name on the confirmation screen comes from the server's lookup of the
        // typed code.
        assertEquals("Little Oaks Academy", ((TextView) done.findViewById(R.id.customerName)).getText().toString());
        Views.tap(done, R.id.confirmLink);

        // Confirming finishes the confirmation screen and returns home. The store checks then
        // prove the link was written to both the family and the invitation.
        next(done, ParentMainActivity.class);
        assertTrue(done.isFinishing());
        assertEquals(done.getString(R.string.connected), ShadowToast.getTextOfLatestToast());
        assertTrue(linked("f-4003"));
        assertEquals(ParentSignIn.USER_ID, Store.text(server.store().find("familyInvitations", "InvitationCode", "OAKS-4003"), "UsedBy"));
    }

    @Test
    public void aScannedCodeTakesTheLastPartOfTheFamilyPortalLink() {
        LinkActivity link = link();
        Views.tap(link, R.id.scan);
        // The scanner has to be started with the "sign" tag for its result to come back to this
        // screen.
        Intent scan = next(link, CaptureActivity.class);
        assertEquals("sign", scan.getStringExtra("scan_tag"));

        // Fakes the scanner's answer with a family-portal link; the extras on the confirmation
        // intent show that only the link's last path segment is used as the code.
        shadowOf(link).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", "https://family.example/familyportal/OAKS-4003"));

        Intent done = next(link, DoneLinkParentActivity.class);
        assertEquals("OAKS-4003", done.getStringExtra("invitationCode"));
        assertEquals("Little Oaks Academy", done.getStringExtra("customerName"));
    }

    @Test
    public void aScanThatIsNotAFamilyPortalLinkIsIgnored() {
        LinkActivity link = link();
        Views.tap(link, R.id.scan);
        Intent scan = next(link, CaptureActivity.class);

        // A bare code that is not in link form starts nothing, even though the same code is valid
        // when typed.
        shadowOf(link).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", "OAKS-4003"));

        // Gives any asynchronous reply 300 ms of looper time before the test checks that no screen
        // started.
        MainLooper.idleFor(300);
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    /** Android 11 and later never grant the storage permissions; the camera alone opens the scanner. */
    @Test
    public void theScannerOpensWithOnlyTheCameraGranted() {
        // Together with the grants in signIn, this leaves only the camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinkActivity link = link();
        Views.tap(link, R.id.scan);
        next(link, CaptureActivity.class);
    }

    @Test
    public void anEmptyCodeIsRefusedBeforeAskingTheServer() {
        LinkActivity link = link();
        // No code has been typed. The alert appears, and nothing has started straight after the
        // tap, which shows the input is checked locally.
        Views.tap(link, R.id.submit_code);
        assertEquals(link.getString(R.string.enter_invitation_code), alertText());
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void anUnknownCodeOpensTheRetryPanelWhichChecksTheAccount() {
        LinkActivity link = link();
        ((EditText) link.findViewById(R.id.invitation_code)).setText("NO-SUCH-CODE");
        Views.tap(link, R.id.submit_code);
        // When the server does not know the code, the layout_hint panel becomes visible; it has
        // its own code and account fields.
        MainLooper.waitFor("retry panel", () -> link.findViewById(R.id.layout_hint).getVisibility() == View.VISIBLE);

        ((EditText) link.findViewById(R.id.re_invitation_code)).setText("SUNNY-USED");
        ((EditText) link.findViewById(R.id.account)).setText("olivia.parker@");
        // An account with nothing after "@" is refused with the e-mail error alert.
        Views.tap(link, R.id.re_submit);
        assertEquals(link.getString(R.string.str_email_error), alertText());

        ((EditText) link.findViewById(R.id.account)).setText("olivia.parker@mail.example");
        // With a well-formed e-mail the check reaches the server, which rejects the used code with
        // the code_invalid_or_used toast.
        Views.tap(link, R.id.re_submit);
        MainLooper.waitFor("toast", () -> link.getString(R.string.code_invalid_or_used).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(link).getNextStartedActivity());
    }

    @Test
    public void aCodeUsedBeforeTheConfirmationShowsTheServerMessage() {
        LinkActivity link = link();
        ((EditText) link.findViewById(R.id.invitation_code)).setText("OAKS-4003");
        Views.tap(link, R.id.submit_code);
        DoneLinkParentActivity done = Robolectric.buildActivity(DoneLinkParentActivity.class,
                next(link, DoneLinkParentActivity.class)).setup().get();
        // Another user takes the invitation after the confirmation screen has opened but before
        // Confirm is tapped.
        server.store().update("familyInvitations", "InvitationCode", "OAKS-4003", i -> i.addProperty("UsedBy", "9999"));

        Views.tap(done, R.id.confirmLink);

        // The toast text is compared literally, so the server's own message must be shown as it
        // is.
        MainLooper.waitFor("toast", () -> "The invitation code is invalid or has been used".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(done).getNextStartedActivity());
        // The parent must not have been added to the family.
        assertFalse(linked("f-4003"));
    }
}
