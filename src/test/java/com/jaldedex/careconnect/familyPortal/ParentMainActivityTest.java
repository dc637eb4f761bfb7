/*
 * Drives the parent home screen with Robolectric against the stub server, after ParentSignIn
 * stores a session and camera and storage permissions are granted. Tests open the home and tap its
 * bottom tabs or drawer items through Views, waiting with MainLooper.waitFor for network results.
 * next() checks each started Intent's component before a test builds that screen from it. Server
 * data is changed per test through the Store, or the server is stopped, to reach the empty, hidden
 * and unreachable cases. ClickState.reset runs after each test so that tap guards and cached lists
 * do not carry over.
 */
package com.jaldedex.careconnect.familyPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.activity.CaptureActivity;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.BannerActivity;
import com.jaldedex.careconnect.familyPortal.activity.WebActivity;
import com.jaldedex.careconnect.familyPortal.activity.discover.DiscoverOrganizationActivity;
import com.jaldedex.careconnect.familyPortal.fragments.TabHomeFragment;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.PickedFiles;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import zendesk.support.requestlist.RequestListActivity;

/**
 * The parent home: the drawer shows the account, the Home tab its children and connections;
 * the Sign-in tab scans a kiosk code, the Messaging tab opens the TalkJS page, and
 * the drawer changes the language, opens help and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentMainActivityTest {
    /**
     * Stub server behind the signed-in session; tests change its Store before opening the home, or
     * stop it to cut the connection.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        // Runs before each test, so each home starts signed in as the fixture parent.
        ParentSignIn.signIn(server);
        // Camera and storage are granted up front, so the scanner and file-picker paths go ahead
        // without permission prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void leaveNoClickState() {
        // Clears the click debounce state and the cached pay-method list that a tapping test would
        // otherwise leave for the next test in this sandbox.
        ClickState.reset();
    }

    private static ParentMainActivity home() {
        return Robolectric.buildActivity(ParentMainActivity.class).setup().get();
    }

    private static void tab(ParentMainActivity home, int index) {
        // Tabs are addressed by child index in the tab bar; these tests use 1 for messaging and 2
        // for sign-in.
        Views.tap(((ViewGroup) home.getMbottom_tab_bar().getTabBar()).getChildAt(index));
    }

    private static Intent next(ParentMainActivity home, Class<?> screen) {
        // Peeks until an Intent is queued, then takes it, so each call consumes exactly one
        // started screen.
        MainLooper.waitFor(screen.getSimpleName(), () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Sign-in tab → scanner → the scanned kiosk code → the kiosk page. */
    private Intent scanKiosk(ParentMainActivity home, String text) {
        tab(home, 2);
        Intent scan = next(home, CaptureActivity.class);
        assertEquals("sign", scan.getStringExtra("scan_tag"));
        // Returns the scan to the home as a result with code 161 and the code text under
        // qr_scan_result.
        shadowOf(home).receiveResult(scan, 161, new Intent().putExtra("qr_scan_result", text));
        return scan;
    }

    private static PopupWindow chooseLanguage(ParentMainActivity home, int language) {
        Views.tap(home, R.id.change_language);
        // The language menu is the application's latest PopupWindow, and the chosen language is
        // tapped by its view id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Views.tap(popup.getContentView().findViewById(language));
        return popup;
    }

    @Test
    public void theHomeShowsTheParentsChildrenAndConnections() {
        ParentMainActivity activity = Robolectric.buildActivity(ParentMainActivity.class).setup().get();

        TextView name = activity.findViewById(R.id.user_name);
        // The account name arrives from the server after start, so it is waited for rather than
        // asserted at once.
        MainLooper.waitFor("account name", () -> "Parker, Olivia".equals(name.getText().toString()));
        RecyclerView children = activity.findViewById(R.id.child_list);
        RecyclerView connections = activity.findViewById(R.id.connection_list);
        MainLooper.waitFor("children", () -> children.getAdapter() != null && children.getAdapter().getItemCount() == 2);
        MainLooper.waitFor("connections", () -> connections.getAdapter() != null && connections.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.no_child).getVisibility());
        // Both lists must have visible rows, which fails if the layout gives them no height.
        assertFalse("the home gives its lists room", Views.shownRows(children).isEmpty() || Views.shownRows(connections).isEmpty());
        TextView count = activity.findViewById(R.id.count);
        MainLooper.waitFor("setup progress", () -> "1/3".equals(count.getText().toString()));
    }

    @Test
    public void withoutConnectionsTheHomeSuggestsOrganizationsForTheStoredZipWhenAndroidCancelsTheLocationRequest() {
        // Removing every family leaves the parent with no connections, which makes the home
        // suggest organizations.
        server.store().remove("families", f -> true);
        CacheUtils.setUserZipCode("60614");
        // A static that outlives the test, set to 0 here; the next test sets it to 2 and puts 0
        // back in finally.
        TabHomeFragment.isGetLocation = 0;
        // The home asks for location; the token refresh of its start reloads the connections and it
        // asks again while that request is open, which Android answers at once with empty arrays.
        ActivityController<ParentMainActivity> home = Robolectric.buildActivity(ParentMainActivity.class).setup();
        // destroy runs in finally, so the home is torn down even when the wait times out.
        try {
            View banner = home.get().findViewById(R.id.bannerHomeOrgs);
            // With the location request returning empty results, the suggestions must come from
            // the stored zip 60614.
            MainLooper.waitFor("the organizations near 60614", () -> Views.withText(banner, "Little Acorns Learning Center") != null);
            assertEquals(View.GONE, home.get().findViewById(R.id.tvHomeNoOrg).getVisibility());
        } finally {
            home.destroy();
        }
    }

    @Test
    public void aSuggestedOrganizationOpensFromItsName() {
        // Hides every family as a connection of user 3001, which empties the connections list
        // without deleting any family.
        for (JsonObject f : server.store().all("families")) {
            server.store().insert("familyHidden", null, JsonParser.parseString(
                    "{UserId:'3001',Kind:'connection',Key:'" + Store.text(f, "FamilyId") + "'}").getAsJsonObject());
        }
        CacheUtils.setUserZipCode("60601");
        TabHomeFragment.isGetLocation = 2;
        try {
            ParentMainActivity home = home();
            View page = home.getWindow().getDecorView();
            MainLooper.waitFor("a suggestion", () -> Views.withText(page, "Bright Steps Academy") != null);
            // The touch goes to the suggestion's name text, and its organization id org-9002 must
            // travel in the org_id extra.
            Views.touch(Views.withText(page, "Bright Steps Academy"));
            assertEquals("org-9002", next(home, DiscoverOrganizationActivity.class).getStringExtra("org_id"));
        } finally {
            TabHomeFragment.isGetLocation = 0;
        }
    }

    @Test
    public void scanningAKioskCodeOpensTheKioskPage() {
        ParentMainActivity home = home();
        // A URL on the sign host with a code parameter counts as a kiosk code.
        scanKiosk(home, HostSetting.getSignHost(home) + "sign/qrcode?code=5A1D2C3B");

        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(home, WebActivity.class)).setup().get();
        assertEquals(home.getString(R.string.parent_kiosk), ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The kiosk page URL is built from the server base, site s-5001 and the scanned code.
        assertEquals(server.baseUrl() + "familyportal/kiosk/sign?siteId=s-5001&code=5A1D2C3B",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(0, home.index);
    }

    @Test
    public void aCodeThatIsNotAKioskCodeShowsWhy() {
        ParentMainActivity home = home();
        // Plain text that is not a sign-host URL must produce a toast and start no screen.
        scanKiosk(home, "OAKS-4003");

        MainLooper.waitFor("toast", () -> "This QR code is not a kiosk code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theMessagingTabOpensTheConversationPageWithTheServersSignature() {
        ParentMainActivity home = home();
        tab(home, 1);

        WebView page = home.findViewById(R.id.webview);
        MainLooper.waitFor("TalkJS page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The stub server signs with the hex hashCode of the user id plus "/talkjs", so the test
        // computes the expected value the same way.
        String signature = Integer.toHexString((ParentSignIn.USER_ID + "/talkjs").hashCode());
        assertTrue(url, url.startsWith(AppConfig.getTalkJsHost() + "?TalkJSUserSignature=" + signature + "&customerUser="));
        // The URL must also carry customer 3001 and the current access token.
        assertTrue(url, url.contains("3001") && url.contains("&sourcefrom=FP&token=" + CacheUtils.getAccessToken()));
    }

    @Test
    public void aFilePickerThatReturnsNoFileTellsTheMessagingPageNothingCame() {
        ParentMainActivity home = home();
        tab(home, 1);
        WebView page = home.findViewById(R.id.webview);
        MainLooper.waitFor("TalkJS page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // Starts as a non-null empty array, so the final null check proves the callback was
        // actually called.
        Uri[][] handed = {new Uri[0]};
        // Opens the file chooser as the page would; the app answers with a popup whose file option
        // starts a picker for a result.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> handed[0] = value, PickedFiles.anyFile());
        MainLooper.idle();
        Views.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.file));
        MainLooper.idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();

        // A cancelled pick must hand null to the WebView callback, which the WebView API requires
        // so the page's chooser can finish.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());

        assertNull(handed[0]);
    }

    @Test
    public void theMessagingTabShowsWhyTheServerCouldNotBeReached() {
        ParentMainActivity home = home();
        // Stopping the server makes the request for the page's signature fail; ShadowToast.reset
        // clears earlier toasts, so the wait sees only the new one.
        server.server().stop();
        ShadowToast.reset();

        tab(home, 1);

        MainLooper.waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        // No page is loaded when the signature cannot be fetched.
        assertNull(shadowOf((WebView) home.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void choosingAnotherLanguageKeepsItAndRestartsTheHome() {
        ParentMainActivity home = home();
        PopupWindow popup = chooseLanguage(home, R.id.spanish);

        assertFalse(popup.isShowing());
        assertEquals("es", CacheUtils.getLanguageId());
        Intent restart = next(home, ParentMainActivity.class);
        // The restart must clear the task, so the old home does not stay behind the new one in the
        // earlier language.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        ParentMainActivity spanish = Robolectric.buildActivity(ParentMainActivity.class, restart).setup().get();
        // The Spanish tab label shows that the restarted home uses the saved language.
        assertNotNull(Views.withText(spanish.getMbottom_tab_bar().getTabBar(), "Inicio"));

        chooseLanguage(spanish, R.id.chiness);
        // A second switch, from Spanish to "chiness", restarts the home again, and its tab labels
        // change to Chinese.
        ParentMainActivity chinese = Robolectric.buildActivity(ParentMainActivity.class, next(spanish, ParentMainActivity.class)).setup().get();
        assertNotNull(Views.withText(chinese.getMbottom_tab_bar().getTabBar(), "首页"));
    }

    @Test
    public void choosingTheLanguageInUseOnlyClosesThePopup() {
        ParentMainActivity home = home();
        assertEquals(home.getString(R.string.english), ((TextView) home.findViewById(R.id.language_text)).getText().toString());
        PopupWindow popup = chooseLanguage(home, R.id.english);

        assertFalse(popup.isShowing());
        assertEquals("en", CacheUtils.getLanguageId());
        // Choosing the language already in use only closes the popup; no restart Intent is queued.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void helpOpensTheHelpDeskForThisAccount() {
        ParentMainActivity home = home();
        Views.tap(home, R.id.help);

        RequestListActivity help = Robolectric.buildActivity(RequestListActivity.class, next(home, RequestListActivity.class)).setup().get();
        assertNotNull(Views.withText(help.getWindow().getDecorView(),
                "Help requests\nCCM user - " + CacheUtils.getUserName() + "&account=olivia.parker@mail.example."));
    }

    @Test
    public void loggingOutForgetsTheSessionAndOpensTheIntro() {
        ParentMainActivity home = home();
        Views.tap(home, R.id.log_out);

        // Logout must start BannerActivity, empty the stored access token and code, set result
        // code 9 and finish the home.
        next(home, BannerActivity.class);
        assertEquals("", CacheUtils.getAccessToken());
        assertEquals("", CacheUtils.getAccessCode());
        assertEquals(9, shadowOf(home).getResultCode());
        assertTrue(home.isFinishing());
    }
}
