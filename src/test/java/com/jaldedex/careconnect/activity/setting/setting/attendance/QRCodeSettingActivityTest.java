/*
 * Exercises the kiosk QR code settings for one site. Setup clears the global site state, signs in
 * as a director and waits until both the setting and the list of periods have loaded. Each change
 * is made through the UI: a switch or row tap, sometimes confirmed in a dialog. The test then
 * polls the stub store's "siteQrSettings" record for site s-5001 until the expected field value
 * appears. The site picker path feeds a result back into the activity and checks that an unknown
 * site is turned down.
 */
package com.jaldedex.careconnect.activity.setting.setting.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.util.GlobalDataUtil;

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

import java.util.ArrayList;

/** A site's kiosk QR code: off, static or dynamic with its period, and a forced new code, kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeSettingActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private QRCodeSettingActivity a;

    @Before
    public void open() {
        // Resets the shared global site and site list before sign-in, so the screen takes its site
        // from the director's sign-in rather than from values already set.
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        ProviderSignIn.director();
        a = Robolectric.buildActivity(QRCodeSettingActivity.class).setup().get();
        // Both the setting and the period list arrive asynchronously; frames() then lets layout
        // run so that views can be found and tapped.
        MainLooper.waitFor("setting", () -> a.setting != null && !a.times.isEmpty());
        MainLooper.frames();
    }

    /**
     * Reads a fresh copy of one field on every call, so it can be used inside polling lambdas.
     */
    private String stored(String field) {
        return Store.text(server.store().find("siteQrSettings", "SiteId", "s-5001"), field);
    }

    /**
     * Taps the positive button of the most recent dialog, then runs frames so the click's
     * follow-up work is processed.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.frames();
    }

    private void pick(String row) {
        RecyclerView list = a.findViewById(R.id.time_list);
        // tapRow returns false when no row has that text; the row text is used as the assertion
        // message.
        assertTrue(row, Views.tapRow(list, row));
    }

    @Test
    public void theCodeTurnsOffAndOnAgainAsStatic() {
        assertEquals("Sunny Days Downtown", ((TextView) a.findViewById(R.id.title)).getText().toString());
        Switch on = a.findViewById(R.id.dynamic_switch);
        // The switch starts checked. Tap plus confirm turns the code off ("0" stored). A second
        // tap plus confirm turns it back on as static ("1"), not dynamic.
        assertTrue(on.isChecked());
        ProviderSignIn.click(on);
        confirm();
        MainLooper.waitFor("off", () -> "0".equals(stored("UsingType")));
        ProviderSignIn.click(on);
        confirm();
        MainLooper.waitFor("static", () -> "1".equals(stored("UsingType")));
        assertEquals(a.getString(R.string.static_), ((TextView) a.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void aDynamicCodeGetsThePeriodChosen() {
        // The period row is hidden until the dynamic type is chosen.
        assertEquals(View.GONE, a.findViewById(R.id.cycle_time_view).getVisibility());
        ProviderSignIn.click(a.findViewById(R.id.qrcode_type_view));
        pick(a.getString(R.string.dynamic));
        // Choosing dynamic stores UsingType "2" with Duration "300"; the wait also needs the
        // save-success toast, so the UI confirmation is part of the check.
        MainLooper.waitFor("dynamic", () -> "2".equals(stored("UsingType")) && "300".equals(stored("Duration"))
                && a.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the next wait cannot pass on the toast from the previous save.
        ShadowToast.reset();
        ProviderSignIn.click(a.findViewById(R.id.dynamic_view));
        pick("10 " + a.getString(R.string.min));
        // Picking ten minutes stores "600", which is the chosen minutes times 60.
        MainLooper.waitFor("period", () -> "600".equals(stored("Duration"))
                && a.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10 " + a.getString(R.string.min), ((TextView) a.findViewById(R.id.cycle_time)).getText().toString());
        // After changes, leaving through back sets result code 1.
        ProviderSignIn.click(a.findViewById(R.id.back));
        assertEquals(1, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void aForcedRefreshMakesANewCode() {
        // The old code is captured first; after confirming, the test waits for the stored code to
        // differ and then for the success toast.
        String old = stored("Code");
        ProviderSignIn.click(a.findViewById(R.id.force_refresh));
        confirm();
        MainLooper.waitFor("new code", () -> !old.equals(stored("Code")));
        MainLooper.waitFor("done", () -> a.getString(R.string.successful).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherSiteIsChosenOnTheSitePickerAndAForeignOneIsRefused() {
        ProviderSignIn.click(a.findViewById(R.id.select_site));
        // The picker must be opened with "global" false; the default of true in the lookup makes
        // this fail if the extra is missing.
        Intent pickSite = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectSiteAndClassroomActivity.class.getName(), pickSite.getComponent().getClassName());
        assertFalse(pickSite.getBooleanExtra("global", true));

        SiteAndClassroom other = new SiteAndClassroom();
        other.setId("s-5201");
        other.setName("Little Oaks North");
        // A site id not in the stub data is returned under request code 1; the screen shows "Site
        // not found" and keeps its title.
        Shadows.shadowOf(a).receiveResult(pickSite, 1, new Intent().putExtra("site", other));
        MainLooper.waitFor("refusal", () -> "Site not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("Little Oaks North", ((TextView) a.findViewById(R.id.title)).getText().toString());
    }
}
