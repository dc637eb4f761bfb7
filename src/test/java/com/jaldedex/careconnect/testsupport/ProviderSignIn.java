package com.jaldedex.careconnect.testsupport;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.PictureGatewayConfig;
import com.renraria.commonlibrary.net.PictureRetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;

/**
 * Signs an account in through UserManager's own calls (app token, access code, token,
 * permissions) as LoginActivity does, for tests of screens that need a signed-in user.
 */
public final class ProviderSignIn {
    public static final String DIRECTOR = "director@sunnydays.example";
    public static final String DIRECTOR_PASSWORD = "Sunny2024!";

    private ProviderSignIn() {
    }

    public static void director() {
        signIn(DIRECTOR, DIRECTOR_PASSWORD, "1");
    }

    /**
     * Builds the gateway clients again for the server the rule started (the application was made
     * before the rule set careconnect.server), with Retrofit's callbacks on the main looper as on
     * a device.
     */
    public static void connect() {
        Application app = RuntimeEnvironment.getApplication();
        GatewayNetConfig.BASE_URL = HostSetting.getGatewayHost();
        PictureGatewayConfig.BASE_URL = HostSetting.getPictureHost();
        RetrofitGatewayUtils.getInstance(app).destroy();
        RetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        PictureRetrofitGatewayUtils.getInstance(app).destroy();
        PictureRetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        onMainThread(RetrofitGatewayUtils.class);
        onMainThread(PictureRetrofitGatewayUtils.class);
    }

    private static void onMainThread(Class<?> utils) {
        try {
            Field f = utils.getDeclaredField("mBuilder");
            f.setAccessible(true);
            Handler main = new Handler(Looper.getMainLooper());
            ((Retrofit.Builder) f.get(null)).callbackExecutor(main::post);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a view as a person would. ButterKnife's click guard is a static flag that a click
     * left pending by an earlier test would keep closed, so it is opened first; the main looper
     * runs afterwards.
     */
    public static void click(View view) {
        try {
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        MainLooper.idle();
    }

    public static void signIn(String account, String password, String accountType) {
        connect();
        CacheUtils.setAccountType(accountType);
        AtomicReference<String> step = new AtomicReference<>("app token");
        UserManager.getManager().getAppToken((c, d) -> step.set("access code"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("app token", () -> !step.get().equals("app token"));
        UserManager.getManager().getAccessCode(account, password, (c, d) -> step.set("token"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("access code", () -> !step.get().equals("access code"));
        UserManager.getManager().getToken((c, d) -> step.set("permissions"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("token", () -> !step.get().equals("token"));
        UserManager.getManager().getPermission((c, d) -> step.set("done"), (c, d) -> step.set("failed: " + d));
        MainLooper.waitFor("permissions", () -> !step.get().equals("permissions"));
        if (!step.get().equals("done")) throw new AssertionError("sign-in " + step.get());
    }
}
