/*
 * Exercises the kiosk sign-in settings screen, opened after a director sign-in. Some switches ask
 * for confirmation in a dialog, others write straight to CacheUtils. Every outcome is read back
 * both from the cache and from the switch state. Reopening the screen shows the stored values
 * again. The entry to the QR settings opens only when the cached permission list allows it.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.util.CacheUtils;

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

import java.util.Collections;

/** Kiosk sign-in settings: each switch asks or stores its flag on the device; the QR settings need their permission. */
@RunWith(RobolectricTestRunner.class)
public class SignInSettingActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private SignInSettingActivity a;

    @Before
    public void open() {
        ProviderSignIn.director();
        // Sign-in happens before the activity is built, so its lifecycle sees the director's
        // cached permissions.
        a = Robolectric.buildActivity(SignInSettingActivity.class).setup().get();
    }

    private Switch switchOf(int id) {
        return a.findViewById(id);
    }

    /**
     * Taps the given button of the latest dialog, then runs frames so the choice takes effect.
     */
    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        MainLooper.frames();
    }

    @Test
    public void kioskOnlyIsStoredWhenConfirmed() {
        // Kiosk-only asks first; accepting stores true and leaves the switch on.
        ProviderSignIn.click(switchOf(R.id.only_switch));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(CacheUtils.getDefaultSign());
        assertTrue(switchOf(R.id.only_switch).isChecked());

        // Declining the lock prompt leaves the flag false and turns the switch back off.
        ProviderSignIn.click(switchOf(R.id.lock_switch));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(CacheUtils.getLockQRcode());
        assertFalse(switchOf(R.id.lock_switch).isChecked());
    }

    @Test
    public void pinDateOverwriteAndCodeTypeAreStored() {
        assertTrue(switchOf(R.id.overwrite_switch).isChecked()); // on until turned off
        // Pin and overwrite store without a dialog: the cache is read straight after the clicks.
        ProviderSignIn.click(switchOf(R.id.pin_switch));
        ProviderSignIn.click(switchOf(R.id.overwrite_switch));
        assertTrue(CacheUtils.getAttendanceWithPin());
        assertFalse(CacheUtils.getAttendanceDateOverwrite());

        ProviderSignIn.click(a.findViewById(R.id.qrcode_type_view));
        // The code-type popup stores "1" for the only-code option and updates the label.
        ProviderSignIn.click(a.popupView.findViewById(R.id.only_code));
        assertEquals("1", CacheUtils.getCodeType());
        assertEquals(a.getString(R.string.only_code), ((TextView) a.findViewById(R.id.type)).getText().toString());
        // A second instance built from the same cache shows the pin switch on and the only-code
        // label, so both values are read back at creation.
        SignInSettingActivity again = Robolectric.buildActivity(SignInSettingActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.pin_switch)).isChecked());
        assertEquals(a.getString(R.string.only_code), ((TextView) again.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void qrCodeSettingsOpenOnlyWithTheirPermission() {
        // With the director's permissions the tap starts QRCodeSettingActivity;
        // getNextStartedActivity removes that intent from the queue.
        ProviderSignIn.click(a.findViewById(R.id.qrcode));
        assertEquals(QRCodeSettingActivity.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The permission list is replaced with a single entry; now the tap shows no_permission and
        // the null next intent shows nothing new was started.
        CacheUtils.setPermission(Collections.singletonList("Provider.carecloud.io.ccn.module.attendance"));
        ProviderSignIn.click(a.findViewById(R.id.qrcode));
        assertEquals(a.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
