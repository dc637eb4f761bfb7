package com.jaldedex.careconnect.familyPortal;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.stubserver.StubServer;
import com.jaldedex.careconnect.testsupport.StubServerRule;
import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.PictureGatewayConfig;
import com.renraria.commonlibrary.net.PictureRetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import retrofit2.Retrofit;

/**
 * Puts the app in the state the sign-in screens leave a parent in (Olivia Parker of the example
 * data): the server's access code and token cached with the user id and account type "2". The
 * application built its gateway clients before the test's server rule started, so they are built
 * again for the stand-in server, as MApplication does.
 */
public final class ParentSignIn {
    public static final String USER_ID = "u-3001";

    private ParentSignIn() {
    }

    public static void signIn(StubServerRule server) {
        Application app = RuntimeEnvironment.getApplication();
        CacheUtils.setmApplication(app);
        CacheUtils.setAccessCode(server.server().issueToken(StubServer.ACCESS_CODE, USER_ID, 3600));
        CacheUtils.setAccessToken(server.server().issueToken(StubServer.ACCESS_TOKEN, USER_ID, 3600));
        CacheUtils.setUserId(USER_ID);
        CacheUtils.setAccountType("2");
        CacheUtils.setLanguageId("en");
        GatewayNetConfig.BASE_URL = HostSetting.getGatewayHost();
        PictureGatewayConfig.BASE_URL = HostSetting.getPictureHost();
        RetrofitGatewayUtils.getInstance(app).destroy();
        RetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        PictureRetrofitGatewayUtils.getInstance(app).destroy();
        PictureRetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        onMainThread(RetrofitGatewayUtils.class);
        onMainThread(PictureRetrofitGatewayUtils.class);
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; on the JVM it finds no Android
     * platform and calls them on OkHttp's threads. This gives the client's builder the device's
     * executor.
     */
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
}
