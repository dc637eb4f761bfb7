/*
 * Robolectric tests of a connection's applications list and of an application's web page.
 * openApplications fetches the connections through FamilyUserManager, keeps one that offers
 * applications, and starts the connection screen with it in the "customer" extra. It then finds
 * the ApplicationListFragment, and the tests work through the host and list fields this sets. The
 * first test follows a row to ApplicationDetailActivity and calls the page's JavaScript bridge;
 * the second empties the server's applications first.
 */
package com.jaldedex.careconnect.familyPortal.activity.home.organization.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.ClickState;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.familyPortal.activity.home.organization.ConnectionDetailActivity;
import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;
import com.jaldedex.careconnect.familyPortal.net.manager.FamilyUserManager;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.util.JsInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A connection with applications: the list, and an application's page on the application site. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Set by openApplications; both fields stay null until it runs.
     */
    private ConnectionDetailActivity host;
    private ApplicationListFragment list;

    @After
    public void leaveNoClickState() {
        ClickState.reset();
    }

    @Before
    public void signIn() {
        ParentSignIn.signIn(server);
        // Reset again here, as well as in @After, so state left by an earlier test class does not
        // reach this one.
        ClickState.reset();
    }

    @SuppressWarnings("unchecked")
    private void openApplications() {
        AtomicReference<MyConnectionReturnModel> oaks = new AtomicReference<>();
        ResponseCallback failed = (code, msg) -> { throw new AssertionError(msg); };
        FamilyUserManager.getManager().getMyConnections(false, (code, data) -> {
            // If several connections offer applications, the last one in the list is kept.
            for (MyConnectionReturnModel c : (List<MyConnectionReturnModel>) data)
                if (c.showApplication()) oaks.set(c);
        }, failed);
        MainLooper.waitFor("connections", () -> oaks.get() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectionDetailActivity.class).putExtra("customer", oaks.get());
        host = Robolectric.buildActivity(ConnectionDetailActivity.class, intent).setup().get();
        // The fragment is added during setup, so it is present as soon as setup returns;
        // assertNotNull fails otherwise.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            if (f instanceof ApplicationListFragment) list = (ApplicationListFragment) f;
        assertNotNull(list);
    }

    private RecyclerView rows() {
        return list.getView().findViewById(R.id.list_view);
    }

    @Test
    public void anApplicationOpensOnTheApplicationSiteWithAFreshCodeAndShowsTheStatusThePageReports() {
        openApplications();
        // The server's data gives two applications; the test waits for both rows before tapping.
        MainLooper.waitFor("applications", () -> rows().getAdapter().getItemCount() == 2);
        Views.tapRow(rows(), 0);

        // The detail screen is started only after the server issues a code, so the test waits for
        // the Intent.
        MainLooper.waitFor("detail", () -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        // The first careWaitCodes record is the code issued for this tap, and the URL must carry
        // it as its token.
        String code = Store.text(server.store().all("careWaitCodes").get(0), "Code");
        assertEquals("https://application.example/MAPLE#/Application/Edit?ApplicationId=app-8002&token=" + code, next.getStringExtra("url"));
        ApplicationDetailActivity detail = Robolectric.buildActivity(ApplicationDetailActivity.class, next).setup().get();
        WebView page = detail.mwebView;
        // The loaded URL must begin with the one passed in the extra.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().startsWith(next.getStringExtra("url")));

        ((JsInterface) Shadows.shadowOf(page).getJavascriptInterface("JsInterface")).showApplicationStatus("M-2001", "3");
        // Idles so the bridge call's effect reaches the views; status "3" must show as enrolled in
        // the subtitle.
        MainLooper.idle();
        assertEquals(detail.getString(R.string.enrolled), ((TextView) detail.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void withoutApplicationsTheListIsEmpty() {
        // Removes every application before the list is fetched.
        server.store().remove("applications", a -> true);
        openApplications();
        // There is no row count to wait for, so the test idles 500 ms to let the list response
        // arrive.
        MainLooper.idleFor(500);
        assertEquals(0, rows().getAdapter().getItemCount());
        // An empty list shows no toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
