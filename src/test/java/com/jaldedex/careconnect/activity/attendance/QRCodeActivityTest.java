/*
 * Drives the kiosk QR page in Robolectric against the stub server: each test signs in with every
 * permission, stores the example site as the current site, starts the page and waits for its
 * WebView to load a URL. The tests then act the way the page's web content and buttons would. They
 * fire links into the WebView's client, click views through SignedIn.click, and answer started
 * activities with receiveResult. Between steps they run the main looper so callbacks land. The
 * current site and the kiosk lock are process-wide, so the tests reset them.
 */
package com.jaldedex.careconnect.activity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.SelectSiteAndClassroomActivity;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.Downloads;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

/** The kiosk QR page, opened from the "Sign in" overlay with the site (it reads the current site). */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
    /**
     * Starts a fresh stub server for each test; open() signs in against it and the PIN page's URL
     * is checked against its base URL.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The current site is static state in GlobalDataUtil, so it is cleared after every test to
     * keep one test's site out of the next.
     */
    @org.junit.After
    public void forgetSite() {
        GlobalDataUtil.setCurrentSite(null);
    }

    /**
     * Sign-in and the current site must both be in place before the activity is built. The helper
     * returns only once the WebView has recorded a first URL, so callers can read it without
     * racing the page's network call.
     */
    private QRCodeActivity open() {
        SignedIn.as(server.server(), SignedIn.ALL);
        GlobalDataUtil.setCurrentSite(SignedIn.site());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRCodeActivity.class).putExtra("site", SignedIn.site());
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        MainLooper.waitFor("the QR page", () -> loaded(a.webview) != null);
        return a;
    }

    /**
     * Yields the last URL the Robolectric shadow saw the WebView load, or null before any load,
     * which is what open() polls on.
     */
    private static String loaded(android.webkit.WebView w) {
        return Shadows.shadowOf(w).getLastLoadedUrl();
    }

    @Test
    public void showsTheSitesCodeAndPassesPinEntryOn() {
        QRCodeActivity a = open();
        // The failure message is the URL itself, so a wrong code or path shows up directly in the
        // report.
        assertTrue(loaded(a.webview), loaded(a.webview).contains("sign/qrcode?code=5A1D2C3B&lang="));
        assertEquals("Sunny Days Downtown", a.site_name.getText().toString());
        // Extra frames let layout run, so a measured height of zero would mean the page area
        // collapsed.
        MainLooper.frames();
        assertTrue("the kiosk page has room", a.webview.getMeasuredHeight() > 0);
        assertEquals(View.GONE, a.enter_teacher_pin_view.getVisibility());
        // The page's own WebViewClient decides on links, so calling shouldOverrideUrlLoading
        // stands in for a tap inside the web content; true means the app handled it.
        WebViewClient page = Shadows.shadowOf(a.webview).getWebViewClient();
        assertTrue(page.shouldOverrideUrlLoading(a.webview, "https://sign.example/webview?action=enterPincode&siteId=s-5001"));
        Intent pin = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebEnterPinActivity.class.getName(), pin.getComponent().getClassName());
        WebEnterPinActivity p = Robolectric.buildActivity(WebEnterPinActivity.class, pin).setup().get();
        // The PIN page builds its URL from the stub server's base URL plus the siteId taken from
        // the intercepted link.
        assertTrue(loaded(p.webview), loaded(p.webview).startsWith(server.baseUrl() + "sign/pincode?siteId=s-5001&lang="));
    }

    @Test
    public void aConfirmLinkCarriesTheCodeAndPin() {
        QRCodeActivity a = open();
        WebViewClient page = Shadows.shadowOf(a.webview).getWebViewClient();
        // The code and pin query values of a confirm link travel as the extras "code" and
        // "pinCode", and the PIN page appends them to its URL.
        page.shouldOverrideUrlLoading(a.webview, "https://sign.example/webview?confirm&code=5A1D2C3B&pin=2468");
        Intent pin = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("5A1D2C3B", pin.getStringExtra("code"));
        assertEquals("2468", pin.getStringExtra("pinCode"));
        WebEnterPinActivity p = Robolectric.buildActivity(WebEnterPinActivity.class, pin).setup().get();
        assertTrue(loaded(p.webview).endsWith("&code=5A1D2C3B&pin=2468"));
    }

    @Test
    public void printsTheSitesCodeFromTheServersPdf() throws Exception {
        QRCodeActivity a = open();
        // Print asks the server for a report. Downloads.deliver hands back the downloaded file,
        // and the store keeps one qrReports entry naming the site.
        SignedIn.click(a, R.id.print);
        File pdf = Downloads.deliver(a);
        assertEquals("s-5001", Store.text(server.store().all("qrReports").get(0), "SiteId"));
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("QR code Sunny Days Downtown"));
        // A null latest toast means printing raised no error message.
        assertEquals(null, SignedIn.toast());
    }

    @Test
    public void switchingTheSiteShowsTheNewSitesCode() {
        // A second site of the same customer is added before sign-in, so the picker's choice can
        // be resolved by the stub server.
        JsonObject uptown = new JsonObject();
        uptown.addProperty("SiteId", "s-5002");
        uptown.addProperty("CustomerId", "c-1001");
        uptown.addProperty("SiteName", "Sunny Days Uptown");
        server.store().insert("sites", "SiteId", uptown);
        QRCodeActivity a = open();
        SignedIn.click(a, R.id.select_site);
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectSiteAndClassroomActivity.class.getName(), pick.getComponent().getClassName());
        SiteAndClassroom other = new SiteAndClassroom();
        other.setId("s-5002");
        other.setName("Sunny Days Uptown");
        // Returns the picked site as if the picker finished with result code 1; the page then
        // fetches that site's code.
        Shadows.shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("site", other));
        // Waits until the old site's code has gone from the URL rather than for any load, because
        // the first page was already loaded.
        MainLooper.waitFor("the new site's page", () -> !loaded(a.webview).contains("code=5A1D2C3B"));
        assertEquals("Sunny Days Uptown", a.site_name.getText().toString());
        // The expected code is read from the store's siteQrSettings row for the new site, whatever
        // value the stub assigned.
        String code = Store.text(server.store().find("siteQrSettings", "SiteId", "s-5002"), "Code");
        assertTrue(loaded(a.webview), loaded(a.webview).contains("sign/qrcode?code=" + code + "&lang="));
    }

    @Test
    public void aLockedKioskNeedsTheTeacherPinToLeave() {
        // CacheUtils needs the application before the lock flag can be stored. The flag is set
        // before open() so the page starts locked, and it is cleared at the end so later tests
        // start unlocked.
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setLockQRcode(true);
        QRCodeActivity a = open();
        SignedIn.click(a, R.id.back);
        assertEquals(View.VISIBLE, a.enter_teacher_pin_view.getVisibility());
        // A wrong PIN must keep the page open. Idling half a second gives any delayed finish time
        // to happen before the check.
        type(a, "9999");
        MainLooper.idleFor(500);
        assertFalse(a.isFinishing());
        // Back is clicked again to reshow the PIN boxes after the failed attempt, then the
        // accepted PIN closes the page.
        SignedIn.click(a, R.id.back);
        type(a, "4321");
        MainLooper.waitFor("left", a::isFinishing);
        CacheUtils.setLockQRcode(false);
    }

    @Test
    public void theBackKeyAfterACancelledSettingsPinLeavesTheKiosk() {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setLockQRcode(true);
        QRCodeActivity a = open();
        // Opening settings and cancelling its PIN prompt must not leave the screen in settings
        // mode. The back key then shows the exit title, the PIN finishes the page, and no settings
        // screen is started for a result.
        SignedIn.click(a, R.id.setting);
        SignedIn.click(a, R.id.cancel);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.exit_qrcode), a.title.getText().toString());
        type(a, "4321");
        MainLooper.waitFor("left", a::isFinishing);
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivityForResult());
        CacheUtils.setLockQRcode(false);
    }

    /**
     * Puts one digit in each of the four boxes, running frames after each so the screen reacts to
     * a digit before the next. The pin needs at least four characters, or substring throws.
     */
    private static void type(QRCodeActivity a, String pin) {
        EditText[] boxes = {a.num_1, a.num_2, a.num_3, a.num_4};
        for (int i = 0; i < 4; i++) {
            boxes[i].setText(pin.substring(i, i + 1));
            MainLooper.frames();
        }
    }
}
