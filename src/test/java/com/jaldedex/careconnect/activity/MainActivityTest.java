/*
 * Tests the provider's MainActivity after signing in as the director. openHome clears the static
 * site state, signs in, builds the screen and waits for the site data, so each test starts on home
 * with a current site. The helpers tap tabs found by their label, take the next started intent off
 * the application's queue, and look for a visible fragment of a given type. The permission tests
 * sign in again as the teacher and rebuild the screen. Every screen check consumes one queued
 * start, so taps and checks must alternate.
 */
package com.jaldedex.careconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.QRCodeActivity;
import com.jaldedex.careconnect.activity.attendance.ViewParentPinActivity;
import com.jaldedex.careconnect.activity.attendance.groupAttendance.GroupAttendanceActivity;
import com.jaldedex.careconnect.activity.message.ChooseStudentActivity;
import com.jaldedex.careconnect.activity.message.MessageListActivity;
import com.jaldedex.careconnect.activity.setting.ChangePasswordActivity;
import com.jaldedex.careconnect.activity.setting.DeviceInfoActivity;
import com.jaldedex.careconnect.activity.setting.setting.attendance.SignInSettingActivity;
import com.jaldedex.careconnect.activity.setting.setting.user.UserProfileActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.fragment.ClaimListFragment;
import com.jaldedex.careconnect.fragment.NewDashboardFragment;
import com.jaldedex.careconnect.fragment.StudentListFragment;
import com.jaldedex.careconnect.manager.MyFirebaseMessagingService;
import com.jaldedex.careconnect.stubserver.Reply;
import com.jaldedex.careconnect.student.activity.StudentDocumentActivity;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.PushChannels;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import zendesk.support.requestlist.RequestListActivity;

/** The provider's main screen: its tabs, their overlays and the drawer (language, help, log-out). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Built by openHome before each test, and rebuilt by the permission tests after their new
     * sign-in.
     */
    private MainActivity main;

    @Before
    public void openHome() {
        // Static site fields outlive a test in the same process, so they are cleared before
        // signing in. Otherwise the wait below could pass on a site left over from an earlier
        // test.
        NewDashboardFragment.currentSite = null;
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(new ArrayList<>());
        ProviderSignIn.director();
        CacheUtils.setAppMode("lite"); // as LoginActivity leaves it
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The current site is set only after the server's site data arrives, so no test starts
        // before then.
        MainLooper.waitFor("site", () -> GlobalDataUtil.getCurrentSite() != null);
        MainLooper.frames();
    }

    private static Intent started() {
        Intent[] i = new Intent[1];
        MainLooper.waitFor("next screen", () -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    private void tab(int name) {
        // Tabs are found by their label text in the current language, through the screen's tab
        // bar.
        ProviderSignIn.click(Views.withText(main.getMbottom_tab_bar().getTabBar(), main.getString(name)));
    }

    /** Taps id (on the main screen) and checks the screen it starts. */
    private void opens(int id, Class<?> screen) {
        // Each call consumes exactly one queued start, so the screen must be tapped and checked
        // before the next tap.
        ProviderSignIn.click(main.findViewById(id));
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    private boolean showing(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is both of the type and visible counts; one that is added but
            // hidden does not.
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    @Test
    public void tabsOverlaysAndDrawerOpenTheirScreens() {
        tab(R.string.students);
        assertTrue(showing(StudentListFragment.class));
        tab(R.string.subsidies);
        assertTrue(showing(ClaimListFragment.class));

        // The sign-in tab shows an overlay over the current page instead of switching fragments,
        // so the subsidies list is still the visible fragment.
        tab(R.string._sign_in);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_container).getVisibility());
        assertTrue(showing(ClaimListFragment.class));
        opens(R.id.show_qrcode, QRCodeActivity.class);
        // The tab is tapped again before each overlay button. After the last button the overlay is
        // checked to be gone.
        tab(R.string._sign_in);
        opens(R.id.view_pin, ViewParentPinActivity.class);
        tab(R.string._sign_in);
        opens(R.id.go_attendance, GroupAttendanceActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.view_container).getVisibility());

        tab(R.string.more);
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_container).getVisibility());
        opens(R.id.new_message, ChooseStudentActivity.class);
        tab(R.string.more);
        opens(R.id.tvStudentDocument, StudentDocumentActivity.class);
        tab(R.string.more);
        opens(R.id.message_list, MessageListActivity.class);
        tab(R.string.more);
        // cancel_2 closes the More overlay without starting any screen.
        ProviderSignIn.click(main.findViewById(R.id.cancel_2));
        assertEquals(View.GONE, main.findViewById(R.id.message_container).getVisibility());

        tab(R.string.tab_home);
        ProviderSignIn.click(main.findViewById(R.id.menu));
        opens(R.id.edit_profile, UserProfileActivity.class);
        opens(R.id.change_pwd, ChangePasswordActivity.class);
        opens(R.id.sign_in_, SignInSettingActivity.class);
        // The drawer shows the director's name with the family name first.
        assertEquals("Miller, Dana", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void theLanguageChosenInTheDrawerIsStoredAndTheScreenRestartsInIt() {
        assertEquals(main.getString(R.string.english), ((TextView) main.findViewById(R.id.language)).getText().toString());
        ProviderSignIn.click(main.findViewById(R.id.language_btn));
        // popupView is the language list that language_btn opened.
        ProviderSignIn.click(main.popupView.findViewById(R.id.spanish));
        assertEquals("es", CacheUtils.getLanguageId());
        // The choice is applied to the application's resources at once, not only stored.
        assertEquals("es", MApplication.getmApplication().getResources().getConfiguration().locale.getLanguage());
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The clear-task flag means the old screen, still in the old language, is not left
        // underneath.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restart intent is built into a new screen, which must show Spanish in the drawer and
        // "Inicio" on the tab bar.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(main.getString(R.string.spanish), ((TextView) again.findViewById(R.id.language_text)).getText().toString());
        assertNotNull(Views.withText(again.getMbottom_tab_bar().getTabBar(), "Inicio"));

        // the language in use only closes the list
        ProviderSignIn.click(again.findViewById(R.id.change_language));
        ProviderSignIn.click(again.popupView.findViewById(R.id.spanish));
        // Choosing the language already in use starts nothing, so the queue stays empty and the
        // stored id is unchanged.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("es", CacheUtils.getLanguageId());

        ProviderSignIn.click(again.findViewById(R.id.change_language));
        ProviderSignIn.click(again.popupView.findViewById(R.id.chiness));
        // Choosing Chinese restarts the screen once more; its tab bar then reads "首页".
        MainActivity chinese = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
        assertNotNull(Views.withText(chinese.getMbottom_tab_bar().getTabBar(), "首页"));
    }

    @Test
    public void theDatePickerOverlayOpensAtTheDateAFragmentAsksFor() {
        // Deprecated constructor: the year is counted from 1900 and the month from zero.
        Date date = new Date(124, 3, 15);
        // Called directly, as a fragment would call it, with null as the second argument.
        main.datePicker(date, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.date_picker_view).getVisibility());
        // The picker must open at exactly the date it was asked for; Date.equals compares down to
        // the millisecond.
        assertEquals(date, main.picker.getCurrentDate());
    }

    @Test
    public void aSiteDataRequestThatFailsIsSentOnceMore() {
        AtomicInteger asked = new AtomicInteger();
        // The site-info route is replaced for this test by a handler that counts calls and answers
        // 200 with plain text instead of data.
        server.server().get("m_sign_v2/site_allinfo_v2", req -> {
            asked.incrementAndGet();
            return Reply.text(200, "Service Unavailable");
        });
        main.getSiteDataInfo("0");
        // Within 1000 ms of looper time, exactly two calls must arrive: the first request and one
        // retry, with no further retries.
        MainLooper.idleFor(1000);
        assertEquals(2, asked.get());
    }

    @Test
    public void deviceInfoShowsTheDeviceAndTheAppVersionAndGoesBack() {
        ProviderSignIn.click(main.findViewById(R.id.menu));
        ProviderSignIn.click(main.findViewById(R.id.device_info));
        Intent link = started();
        // The device-info intent is resolved through the package manager rather than read from its
        // component.
        assertEquals(DeviceInfoActivity.class.getName(), main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, link).setup().get();
        // The expected text is built from the Build fields, so it matches whatever device
        // Robolectric reports; only the app version is fixed.
        assertEquals("Device: " + Build.MODEL + " Android " + Build.VERSION.RELEASE + "\nAPI level: " + Build.VERSION.SDK_INT
                + "\nApp version: 4.12.0.58", ((TextView) info.findViewById(R.id.device_details)).getText().toString());
        ProviderSignIn.click(info.findViewById(R.id.back));
        // Back finishes the info screen instead of starting another one.
        assertTrue(info.isFinishing());
    }

    @Test
    public void helpOpensTheHelpDeskAsTheSignedInUser() {
        ProviderSignIn.click(main.findViewById(R.id.help));
        Intent help = started();
        assertEquals(RequestListActivity.class.getName(), help.getComponent().getClassName());
        // The help screen's first content child is a TextView, and its text must carry the
        // signed-in account as a query parameter.
        android.view.ViewGroup shown = Robolectric.buildActivity(RequestListActivity.class, help).setup().get().findViewById(android.R.id.content);
        assertTrue(((TextView) shown.getChildAt(0)).getText().toString().contains("&account=" + ProviderSignIn.DIRECTOR));
    }

    @Test
    public void logOutClearsTheLoginAndThePushChannelsAndShowsTheBanner() {
        // setupService builds and creates the push service, so onNewToken runs as it would for a
        // fresh device token.
        MyFirebaseMessagingService push = Robolectric.setupService(MyFirebaseMessagingService.class);
        push.onNewToken("device-1");
        // The new token puts the device on two channels. Log-out must drop the second channel and
        // keep "CareConnectMobile".
        assertEquals(Arrays.asList("CareConnectMobile", "2001"), PushChannels.of("device-1"));

        ProviderSignIn.click(main.findViewById(R.id.log_out));
        Intent banner = started();
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        // The banner is started with the clear-task flag, and main finishes, so no signed-in
        // screen remains behind.
        assertTrue((banner.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        assertEquals("", CacheUtils.getAccessCode());
        assertEquals(Collections.singletonList("CareConnectMobile"), PushChannels.of("device-1"));
    }

    @Test
    public void aModuleWithoutPermissionIsRefusedAndHomeStays() {
        // Signs in as the teacher and rebuilds home; the teacher's role lacks the student-module
        // permission that the director's role had.
        ProviderSignIn.signIn("teacher@sunnydays.example", "Teach2024!", "1");
        MainLooper.frames();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the teacher's permissions have replaced the director's.
        MainLooper.waitFor("permissions", () -> !CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.student"));
        ProviderSignIn.click(main.findViewById(R.id.billing)); // an administration item without the admin app
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        // Cleared so the next check sees only the toast raised by the students tab.
        ShadowToast.reset();
        tab(R.string.students);
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        // A refused tab leaves home showing. Subsidies is refused the same way, while the sign-in
        // overlay still opens for this role.
        assertTrue(showing(NewDashboardFragment.class));
        assertFalse(showing(StudentListFragment.class));
        tab(R.string.subsidies);
        assertTrue(showing(NewDashboardFragment.class));
        tab(R.string._sign_in);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_container).getVisibility());
    }

    @Test
    public void theSignInTabWithoutAttendancePermissionIsRefusedAndHomeStays() {
        // Removes Permissions from the Teacher role in the server's store before signing in. This
        // teacher therefore also lacks attendance, and the sign-in tab is refused, unlike in the
        // test above.
        server.store().update("roles", "RoleName", "Teacher", r -> r.remove("Permissions"));
        ProviderSignIn.signIn("teacher@sunnydays.example", "Teach2024!", "1");
        MainLooper.frames();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.waitFor("permissions", () -> !CacheUtils.hasPermission("Provider.carecloud.io.ccn.module.attendance"));
        tab(R.string._sign_in);
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(showing(NewDashboardFragment.class));
    }
}
