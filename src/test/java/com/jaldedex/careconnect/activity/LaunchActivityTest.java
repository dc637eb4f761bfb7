/*
 * Checks where LaunchActivity sends the user for each stored login state, and that
 * BannerActivity's two buttons store the account type before opening sign-in. Each test builds the
 * activities directly and reads what they started from the application's shadow queue. The queue
 * is first in, first out, so the assertions follow the order of the starts.
 */
package com.jaldedex.careconnect.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.QRCodeActivity;
import com.jaldedex.careconnect.adapter.LoginBannerAdapter;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.ProviderSignIn;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.filecommon.banner.Banner;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The start: routed by the stored login; the banner's pages and the choice of account type. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Takes the oldest started intent off the queue, so successive calls check successive starts.
     * It throws if nothing was started or if the intent has no component.
     */
    private static String next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutLoginTheBannerOpensAndItsChoiceSetsTheAccountType() {
        // With no stored access code, launch goes to the banner.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(BannerActivity.class.getName(), next());

        // The banner is built on its own, without the launch intent; it needs no extras here.
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        Banner pages = banner.findViewById(R.id.banner);
        // Waits on the looper until the first page's text appears among the banner's views, so the
        // pages are filled before any button is tapped.
        MainLooper.waitFor("the first page", () -> Views.withText(pages, "Attendance, students and subsidies in one place") != null);
        // The parent button stores "2" and the provider button stores "1". Each tap starts
        // LoginActivity again, so each is followed by its own take from the queue.
        ProviderSignIn.click(banner.findViewById(R.id.as_parent));
        assertEquals("2", CacheUtils.getAccountType());
        assertEquals(LoginActivity.class.getName(), next());
        ProviderSignIn.click(banner.findViewById(R.id.as_provider));
        assertEquals("1", CacheUtils.getAccountType());
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void aStoredProviderLoginOpensHomeOrTheKioskCode() {
        // A stored access code with account type "1" lets launch skip sign-in and open the
        // provider home.
        CacheUtils.setAccessCode("code");
        CacheUtils.setAccountType("1");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next());
        // With default sign set, the same stored login opens QRCodeActivity instead of home.
        CacheUtils.setDefaultSign(true);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(QRCodeActivity.class.getName(), next());
    }

    @Test
    public void aStoredParentLoginOpensTheParentAppThroughItsLink() {
        CacheUtils.setAccessCode("code");
        CacheUtils.setAccountType("2");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // A parent login starts the parent app through a link with no component. The check
        // therefore resolves the link through the package manager and expects ParentMainActivity.
        android.content.Intent link = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("parent://com.jaldedex.careconnect_mct/parent_main", link.getDataString());
        assertEquals(com.jaldedex.careconnect.familyPortal.ParentMainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }
}
