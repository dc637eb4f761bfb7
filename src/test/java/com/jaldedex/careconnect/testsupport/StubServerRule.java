package com.jaldedex.careconnect.testsupport;

import com.jaldedex.careconnect.stubserver.Store;
import com.jaldedex.careconnect.stubserver.StubServer;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.jaldedex.careconnect.familyPortal.util.FamilyRetrofitUtils;
import com.jaldedex.careconnect.familyPortal.util.PlaidRetrofitUtils;
import com.jaldedex.careconnect.familyPortal.util.RetrofitUtils;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.util.ButtonUtil;
import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.GeocodeNetConfig;
import com.renraria.commonlibrary.net.PictureGatewayConfig;
import com.renraria.commonlibrary.net.PictureRetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGeocodeUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts the stand-in server in-process on a free loopback port with the example data (or a
 * given data file), points the app at it through the system property {@code careconnect.server}
 * and stops it afterwards. Use as {@code @Rule public StubServerRule server = new StubServerRule();}
 * (or as a {@code @ClassRule}). The property is set before the test's own {@code @Before} methods run,
 * and the app's gateway and picture clients, which the application built before the rule ran, are
 * built again for this server, with Retrofit's callbacks on the main looper as on a device.
 */
public class StubServerRule extends ExternalResource {
    public static final String PROPERTY = "careconnect.server";

    private final Path data;
    private StubServer server;
    private String previous;

    public StubServerRule() {
        this(exampleData());
    }

    public StubServerRule(Path data) {
        this.data = data;
    }

    /** stubs/server/example-data.json of the project (found from the Maven basedir or the working directory). */
    public static Path exampleData() {
        String base = System.getProperty("basedir", System.getProperty("user.dir"));
        Path p = Paths.get(base, "stubs", "server", "example-data.json");
        if (!Files.exists(p)) p = Paths.get("stubs", "server", "example-data.json").toAbsolutePath();
        return p;
    }

    @Override
    protected void before() throws IOException {
        server = new StubServer().start(0, data);
        previous = System.getProperty(PROPERTY);
        System.setProperty(PROPERTY, server.baseUrl());
        connect();
    }

    /** Builds the app's gateway and picture clients again for the current careconnect.server. */
    public static void connect() {
        Application app = RuntimeEnvironment.getApplication();
        GatewayNetConfig.BASE_URL = HostSetting.getGatewayHost();
        PictureGatewayConfig.BASE_URL = HostSetting.getPictureHost();
        GeocodeNetConfig.BASE_URL = HostSetting.getGeocodeHost();
        RetrofitGatewayUtils.getInstance(app).destroy();
        RetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        PictureRetrofitGatewayUtils.getInstance(app).destroy();
        PictureRetrofitGatewayUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        RetrofitGeocodeUtils.getInstance(app).destroy();
        RetrofitGeocodeUtils.getInstance(app).addInterceptor(new TokenInterceptor(app)).build();
        onMainThread(RetrofitGatewayUtils.class);
        onMainThread(PictureRetrofitGatewayUtils.class);
        onMainThread(RetrofitGeocodeUtils.class);
        openClickGuards();
    }

    /**
     * ButterKnife's click guard is a static flag that a click left pending by an earlier test keeps
     * closed, and ButtonUtil refuses a tap within 800 ms of real time of the last one: both opened.
     */
    public static void openClickGuards() {
        try {
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            Field last = ButtonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
     * Screens of a test stay open and listening, and their requests may still be running when it
     * ends: their answers must be in before it does, or they arrive while the next test's application
     * is being set up and their toasts find none (NullPointerException in ShadowToast.show).
     */
    private static void awaitRunningRequests() {
        MainLooper.waitFor("the requests still running", () -> {
            if (runningRequests() > 0) {
                return false;
            }
            MainLooper.idle();
            return runningRequests() == 0;
        });
    }

    /** Requests running or queued in the app's clients that exist now (gateway, picture, geocoder, family, Plaid). */
    private static int runningRequests() {
        int count = 0;
        for (Class<?> utils : new Class<?>[]{RetrofitGatewayUtils.class, PictureRetrofitGatewayUtils.class, RetrofitGeocodeUtils.class,
                FamilyRetrofitUtils.class, RetrofitUtils.class, PlaidRetrofitUtils.class}) {
            try {
                Field instance = utils.getDeclaredField("mInstance");
                instance.setAccessible(true);
                Object client = instance.get(null);
                if (client == null) {
                    continue;
                }
                Field builder = utils.getDeclaredField("mOkHttpBuilder");
                builder.setAccessible(true);
                Dispatcher calls = ((OkHttpClient.Builder) builder.get(client)).build().dispatcher();
                count += calls.runningCallsCount() + calls.queuedCallsCount();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return count;
    }

    @Override
    protected void after() {
        awaitRunningRequests();
        if (previous == null) System.clearProperty(PROPERTY);
        else System.setProperty(PROPERTY, previous);
        if (server != null) server.stop();
        server = null;
    }

    public StubServer server() {
        return server;
    }

    /** "http://<loopback>:PORT/". */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** The server's data, to look at what the app posted or to prepare records. */
    public Store store() {
        return server.store();
    }
}
