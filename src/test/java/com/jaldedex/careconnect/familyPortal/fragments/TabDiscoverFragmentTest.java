/*
 * Robolectric tests of the family-side discover tab. Each test signs a parent in against the stub
 * server, sets the cached zip code and rebuilds the geocoder's Retrofit client before adding the
 * fragment to a bare FragmentActivity. The tests wait on the main looper for the list adapter or
 * the empty view to change. They drive the location dialog through its search field, then read the
 * row titles or the intent the tab started. The state the tests share is static: the zip code in
 * CacheUtils and the geocoder singleton, both set again in the setup method before any tab opens.
 */
package com.jaldedex.careconnect.familyPortal.fragments;

import static com.jaldedex.careconnect.testsupport.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.activity.discover.DiscoverOrganizationActivity;
import com.jaldedex.careconnect.familyPortal.ParentSignIn;
import com.jaldedex.careconnect.testsupport.MainLooper;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.testsupport.Views;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.renraria.commonlibrary.net.GeocodeNetConfig;
import com.renraria.commonlibrary.net.RetrofitGeocodeUtils;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Discover: organizations near the parent's zip code, and near a place searched for. */
@RunWith(RobolectricTestRunner.class)
public class TabDiscoverFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private FragmentActivity host;

    @Before
    public void signIn() throws ReflectiveOperationException {
        ParentSignIn.signIn(server);
        // The tab reads the parent's zip from CacheUtils when it opens, so it must be set before
        // openTab. The first test expects "60601" back in the location label, and the third test
        // overwrites it with "10001" before opening.
        CacheUtils.setUserZipCode("60601");
        geocoderOnTheServer();
    }

    /** The geocoder's client built again for the stand-in server, its callbacks on the main looper as on a device. */
    private static void geocoderOnTheServer() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        GeocodeNetConfig.BASE_URL = HostSetting.getGeocodeHost();
        // Destroying the singleton first makes the next build start from the BASE_URL set on the
        // line above, not from a client that is already built.
        RetrofitGeocodeUtils.getInstance(app).destroy();
        RetrofitGeocodeUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        // mBuilder is a private static field, so it is read by reflection with a null receiver.
        // Its callback executor posts to a main-thread Handler, which puts geocoder responses on
        // the main looper, where waitFor and idle run them.
        Field builder = RetrofitGeocodeUtils.class.getDeclaredField("mBuilder");
        builder.setAccessible(true);
        ((Retrofit.Builder) builder.get(null)).callbackExecutor(new Handler(Looper.getMainLooper())::post);
    }

    @After
    public void settle() {
        // Runs whatever is still queued on the main looper, so callbacks from this test finish
        // before the next test's setup.
        MainLooper.idle();
    }

    /** The tab as ParentMainActivity's bottom bar adds it. */
    private View openTab() {
        // setup() takes the activity through create, start and resume. commitNow attaches the
        // fragment synchronously, so getView is non-null when it is returned.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabDiscoverFragment tab = new TabDiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each row's child at index 1 is read as its name TextView; the cast fails if the row
        // layout changes that order.
        for (View row : Views.shownRows(list)) out.add(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
        return out;
    }

    @Test
    public void listsTheOrganizationsNearTheParentsZipByRankThenName() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.rlvDiscover);
        // The organizations arrive asynchronously, so the rows are read only after the adapter has
        // items.
        waitFor("the organizations", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Bright Steps Academy", "Little Acorns Learning Center"), names(list));
        assertEquals("60601", ((TextView) tab.findViewById(R.id.tvDiscoverLocation)).getText().toString());

        // Tapping the second row must start DiscoverOrganizationActivity with that organization's
        // id under the "org_id" extra.
        Views.tapRow(list, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DiscoverOrganizationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("org-9001", detail.getStringExtra("org_id"));
    }

    @Test
    public void aSearchedZipListsTheOrganizationsThere() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.rlvDiscover);
        // Waiting for exactly two rows ensures the zip's list is complete, so the later count of
        // one can only come from the search.
        waitFor("the organizations", () -> list.getAdapter().getItemCount() == 2);
        // Clicking the location label opens the search dialog, and getLatestDialog returns the one
        // just shown.
        tab.findViewById(R.id.tvDiscoverLocation).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        TextView field = search.findViewById(R.id.edtSearchLocation);
        field.setText("60614");
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which
        // sends the geocoder query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView places = search.findViewById(R.id.rlvLocations);
        waitFor("the place", () -> places.getAdapter().getItemCount() == 1);
        // Picking the place must close the dialog, put its formatted address in the label and
        // reload the list for that zip.
        Views.tapRow(places, 0);

        assertTrue(!search.isShowing());
        assertEquals("Chicago, IL 60614, USA", ((TextView) tab.findViewById(R.id.tvDiscoverLocation)).getText().toString());
        waitFor("the organizations at 60614", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Little Acorns Learning Center"), names(list));
    }

    @Test
    public void aZipTheGeocoderDoesNotKnowShowsNoPlaceAndAnEmptyAreaSaysSo() {
        // This is set before openTab, so the first load uses a zip with no organizations on the
        // server.
        CacheUtils.setUserZipCode("10001");
        View tab = openTab();
        waitFor("the empty list", () -> tab.findViewById(R.id.tvDiscoverNoData).getVisibility() == View.VISIBLE);

        tab.findViewById(R.id.tvDiscoverLocation).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        TextView field = search.findViewById(R.id.edtSearchLocation);
        field.setText("00000");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView places = search.findViewById(R.id.rlvLocations);
        // An unknown zip hides the places list (GONE) rather than showing it empty, and the
        // adapter count confirms that nothing was added.
        waitFor("the no-location message", () -> places.getVisibility() == View.GONE);
        assertEquals(0, places.getAdapter().getItemCount());
    }
}
