/*
 * Stands in for the provider's sign-in and shared UI steps in the attendance tests. as() writes
 * tokens, user, customer, permissions and language into CacheUtils against a given stub server.
 * site() builds the example site whose id the stub store knows. click, toast and press wrap
 * Robolectric calls so tests tap views, read the latest toast and answer the latest AlertDialog
 * the same way each time.
 */
package com.jaldedex.careconnect.activity.attendance;

import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** What the provider's sign-in leaves behind (token, user, customer, permissions), and the example site. */
public final class SignedIn {
    /**
     * Every permission these tests use; tests pass subsets by index, for example ALL[0] alone to
     * lack the add-attendance right.
     */
    public static final String[] ALL = {
            "Provider.carecloud.io.ccn.module.attendance",
            "Provider.carecloud.io.ccn.attendance.daily.addAttendance",
            "Provider.carecloud.io.ccn.attendance.menu.contactlessAttendance",
            "Provider.carecloud.io.ccn.admin.sites.detail.setting.view",
            "Provider.carecloud.io.ccn.student.list.sendPinBtn",
            "Provider.carecloud.io.ccn.student.list.sendPin.textSignInPin"};

    private SignedIn() {
    }

    /**
     * Must run before an activity is built, since screens read these CacheUtils values when they
     * start.
     */
    public static void as(StubServer server, String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        // CacheUtils needs the application set before any of its setters can store values.
        CacheUtils.setmApplication(app);
        try {
            // ToastUtils keeps its toast in a static field. It is cleared by reflection so a toast
            // object from an earlier test is not reused, and a missing field fails loudly.
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both tokens are issued by the stub server for user 2001 with a lifetime of 3600 as the
        // stub reads it, so it accepts them on each call.
        CacheUtils.setAccessCode(server.issueToken(StubServer.ACCESS_CODE, "2001", 3600));
        CacheUtils.setAccessToken(server.issueToken(StubServer.ACCESS_TOKEN, "2001", 3600));
        CacheUtils.setUserId("2001");
        CacheUtils.setCustomerId("c-1001");
        CacheUtils.setPermission(Arrays.asList(permissions));
        CacheUtils.setLanguageId("en");
    }

    /**
     * Builds a new object on each call. The site id and its two classrooms match the stub store,
     * so screens that load by this site find its children.
     */
    public static SiteAndClassroom site() {
        SiteAndClassroom site = new SiteAndClassroom();
        site.setId("s-5001");
        site.setName("Sunny Days Downtown");
        ArrayList<Classroom> rooms = new ArrayList<>();
        for (String[] r : new String[][]{{"r-6001", "Toddlers"}, {"r-6002", "Pre-K"}}) {
            Classroom c = new Classroom();
            c.setClassroomId(r[0]);
            c.setName(r[1]);
            rooms.add(c);
        }
        // The setter is called by its name as declared.
        site.setClassrooomList(rooms);
        return site;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one click a frame). */
    public static void click(android.app.Activity a, int id) {
        com.jaldedex.careconnect.util.ButtonUtil.isFastDoubleClick(0); // a second tap comes after the app's double-tap window
        a.findViewById(id).performClick();
        com.jaldedex.careconnect.testsupport.MainLooper.idle();
    }

    /**
     * Gives the text of the most recent toast Robolectric recorded, or null when none was shown.
     */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog. */
    public static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }
}
