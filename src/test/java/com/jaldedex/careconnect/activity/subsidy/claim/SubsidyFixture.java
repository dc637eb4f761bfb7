package com.jaldedex.careconnect.activity.subsidy.claim;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.ToastUtils;

import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Signs the example director in and reads claims from the stand-in server as the app receives them. */
final class SubsidyFixture {
    private SubsidyFixture() {
    }

    /**
     * The application was made before the server rule set careconnect.server, so the gateway
     * client is rebuilt here, with its callbacks on the main looper as on a device.
     */
    static void signIn(StubServerRule server) {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setmApplication(app);
        CacheUtils.setLanguageId("en");
        GatewayNetConfig.BASE_URL = HostSetting.getGatewayHost();
        RetrofitGatewayUtils.getInstance(app).destroy();
        RetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        try {
            Field toast = ToastUtils.class.getDeclaredField("mToast");
            toast.setAccessible(true);
            toast.set(null, null);
            // a click whose re-enable was still queued when an earlier test ended
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            // ButtonUtil refuses a second tap within 800 ms of real time, across tests too
            Field last = ButtonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
            Field f = RetrofitGatewayUtils.class.getDeclaredField("mBuilder");
            f.setAccessible(true);
            Handler main = new Handler(Looper.getMainLooper());
            ((Retrofit.Builder) f.get(null)).callbackExecutor(main::post);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, "u-2001", 3600));
        CacheUtils.setUserId("u-2001");
        CacheUtils.setCustomerId("c-1001");
        List<String> perms = new ArrayList<>();
        for (JsonElement p : server.store().find("roles", "RoleName", "Owner").getAsJsonArray("Permissions")) {
            perms.add(p.getAsString());
        }
        CacheUtils.setPermission(perms);
    }

    /** Taps a view as a user would, then lets the tap's debounce reset run. */
    static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        com.jaldedex.careconnect.testsupport.MainLooper.idle();
        try {
            Field last = ButtonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject stored(StubServerRule server, String claimId) {
        return server.store().find("claims", "ClaimId", claimId);
    }

    static SubmissionInfo claim(StubServerRule server, String claimId) {
        return new Gson().fromJson(stored(server, claimId), SubmissionInfo.class);
    }

    static Intent withClaim(Class<?> screen, SubmissionInfo claim) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("claim", claim);
        return intent;
    }
}
