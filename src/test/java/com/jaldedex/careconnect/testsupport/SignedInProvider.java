package com.jaldedex.careconnect.testsupport;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;
import com.jaldedex.careconnect.newModel.user.Classroom;
import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.util.GlobalDataUtil;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * What sign-in and the site list leave behind for the example director (2001): an access token
 * from the stand-in server, the ids, the role's permissions and the current site with its
 * classrooms (StubServerRule points the app's clients at the server).
 */
public final class SignedInProvider {
    public static final String USER = "2001";
    public static final String SITE = "s-5001";

    private SignedInProvider() {
    }

    public static void signIn(StubServer server) {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setmApplication(app);
        Store store = server.store();
        JsonObject user = store.find(StubServer.USERS, "UserId", USER);
        CacheUtils.setAccessToken(server.issueToken(StubServer.ACCESS_TOKEN, USER, 3600));
        CacheUtils.setUserId(USER);
        CacheUtils.setCustomerId(Store.text(user, "CustomerId"));
        CacheUtils.setLanguageId("en");
        List<String> perms = new ArrayList<>();
        for (JsonElement r : user.getAsJsonArray("Roles")) {
            JsonObject role = store.find("roles", "RoleName", r.getAsString());
            for (JsonElement p : role.getAsJsonArray("Permissions")) perms.add(p.getAsString());
        }
        CacheUtils.setPermission(perms);
        JsonObject site = store.find("sites", "SiteId", SITE);
        SiteAndClassroom current = new SiteAndClassroom();
        current.setId(SITE);
        current.setName(Store.text(site, "SiteName"));
        List<Classroom> rooms = new ArrayList<>();
        for (JsonObject c : store.findAll("classrooms", "SiteId", SITE)) {
            Classroom room = new Classroom();
            room.setClassroomId(Store.text(c, "ClassroomId"));
            room.setName(Store.text(c, "Name"));
            rooms.add(room);
        }
        current.setClassrooomList(rooms);
        ArrayList<SiteAndClassroom> sites = new ArrayList<>();
        sites.add(current);
        GlobalDataUtil.setSiteAndClassrooms(sites);
        GlobalDataUtil.setCurrentSite(current);

        try {
            // a toast made for an earlier test's activity is not reused
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves no screen state to the next test: the site, and the click guard that would take a
     * quick first tap there for a double tap of the last one here.
     */
    public static void signOut() {
        GlobalDataUtil.setCurrentSite(null);
        GlobalDataUtil.setSiteAndClassrooms(null);
        try {
            Field last = com.jaldedex.careconnect.util.ButtonUtil.class.getDeclaredField("lastViewId");
            last.setAccessible(true);
            last.set(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
