package com.jaldedex.careconnect.activity.attendance;

import android.app.Dialog;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.renraria.commonlibrary.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** What the provider's sign-in leaves behind (token, user, customer, permissions), and the example site. */
final class SignedIn {
    static final String[] ALL = {
            "Provider.carecloud.io.ccn.module.attendance",
            "Provider.carecloud.io.ccn.attendance.daily.addAttendance",
            "Provider.carecloud.io.ccn.attendance.menu.contactlessAttendance",
            "Provider.carecloud.io.ccn.admin.sites.detail.setting.view",
            "Provider.carecloud.io.ccn.student.list.sendPinBtn",
            "Provider.carecloud.io.ccn.student.list.sendPin.textSignInPin"};

    private SignedIn() {
    }

    static void as(StubServer server, String... permissions) {
        CacheUtils.setmApplication(RuntimeEnvironment.getApplication());
        CacheUtils.setAccessToken(server.issueToken(StubServer.ACCESS_TOKEN, "u-2001", 3600));
        CacheUtils.setUserId("u-2001");
        CacheUtils.setCustomerId("c-1001");
        CacheUtils.setPermission(Arrays.asList(permissions));
    }

    static SiteAndClassroom site() {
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
        site.setClassrooomList(rooms);
        return site;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog. */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = ((AlertDialog) d).getButton(which);
        b.performClick();
    }
}
