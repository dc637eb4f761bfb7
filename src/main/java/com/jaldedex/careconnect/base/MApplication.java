package com.jaldedex.careconnect.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.jaldedex.careconnect.dao.DaoMaster;
import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.familyPortal.event.UpdateTokenEvent;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.TokenInterceptor;
import com.jaldedex.careconnect.net.httpManager.User.UserManager;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.raygun.raygun4android.RaygunClient;
import com.renraria.commonlibrary.net.GatewayNetConfig;
import com.renraria.commonlibrary.net.GeocodeNetConfig;
import com.renraria.commonlibrary.net.PictureGatewayConfig;
import com.renraria.commonlibrary.net.PictureRetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGeocodeUtils;
import com.renraria.commonlibrary.net.SigninNetConfig;
import com.renraria.commonlibrary.util.CacheUtils;
import com.vilyever.contextholder.ContextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import io.alterac.blurkit.BlurKit;
import zendesk.core.Zendesk;

/**
 * The application: sets up the caches, the host services and the Retrofit clients before the
 * first screen, keeps the local database session, the screen in front and a bitmap cache.
 */
public class MApplication extends Application {

    private static final String ZENDESK_URL = "https://careconnect.zendesk.example";
    private static final String ZENDESK_APP_ID = "careconnect-zendesk-app";
    private static final String ZENDESK_CLIENT_ID = "careconnect-zendesk-client";

    private static final String FIREBASE_APPLICATION_ID = "1:000000000000:android:0000000000000000";
    private static final String FIREBASE_API_KEY = "AIzaSyA-careconnect-placeholder-key-000";
    private static final String FIREBASE_PROJECT_ID = "careconnect-placeholder";
    private static final String FIREBASE_SENDER_ID = "000000000000";

    /**
     * A token refresh older than this is taken as lost and may be started again.
     */
    private static final long REFRESH_TIMEOUT = 30 * 1000;

    private static MApplication mApplication;

    private DaoSession daoSession;
    private PubNub pubnub;
    private FragmentActivity currentActivity;
    private LruCache<String, Bitmap> memoryCache;
    private long refreshStartedAt = 0;

    public static MApplication getmApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        CacheUtils.setmApplication(this);
        ContextHolder.init(this);
        BlurKit.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        initMemoryCache();
        initFirebase();
        Zendesk.INSTANCE.init(this, ZENDESK_URL, ZENDESK_APP_ID, ZENDESK_CLIENT_ID);
        RaygunClient.init(this);
        initNet();
        setLanguage();
    }

    private void initFirebase() {
        if (!FirebaseApp.getApps(this).isEmpty()) {
            return;
        }
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId(FIREBASE_APPLICATION_ID)
                .setApiKey(FIREBASE_API_KEY)
                .setProjectId(FIREBASE_PROJECT_ID)
                .setGcmSenderId(FIREBASE_SENDER_ID)
                .build();
        FirebaseApp.initializeApp(this, options);
    }

    /**
     * Builds the gateway, picture and geocode clients from HostSetting. A client left from an
     * earlier start is dropped first, so the hosts read now are the ones used.
     */
    private void initNet() {
        GatewayNetConfig.BASE_URL = HostSetting.getGatewayHost();
        PictureGatewayConfig.BASE_URL = HostSetting.getPictureHost();
        GeocodeNetConfig.BASE_URL = HostSetting.getGeocodeHost();
        SigninNetConfig.BASE_URL = HostSetting.getSigninHost();

        RetrofitGatewayUtils.getInstance(this).destroy();
        RetrofitGatewayUtils.getInstance(this).addInterceptor(new TokenInterceptor(this)).build();
        PictureRetrofitGatewayUtils.getInstance(this).destroy();
        PictureRetrofitGatewayUtils.getInstance(this).addInterceptor(new TokenInterceptor(this)).build();
        RetrofitGeocodeUtils.getInstance(this).destroy();
        RetrofitGeocodeUtils.getInstance(this).addInterceptor(new TokenInterceptor(this)).build();
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "careconnect.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * The screen in front (the last one resumed), or null when none is open.
     */
    public FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Exchanges the cached access code for a new token again, then tells the screens through
     * UpdateTokenEvent. Does nothing without an access code or while a refresh is under way.
     */
    public synchronized void refreshToken() {
        if (CacheUtils.getAccessCode().equals("")) {
            return;
        }
        long now = System.currentTimeMillis();
        if (refreshStartedAt != 0 && now - refreshStartedAt < REFRESH_TIMEOUT) {
            return;
        }
        refreshStartedAt = now;
        UserManager.getManager().getToken(new ResponseCallback() {
            @Override
            public void onResponse(String code, java.io.Serializable data) {
                refreshStartedAt = 0;
                EventBus.getDefault().post(new UpdateTokenEvent());
            }
        }, new ResponseCallback() {
            @Override
            public void onResponse(String code, java.io.Serializable data) {
                refreshStartedAt = 0;
            }
        });
    }

    /**
     * Applies the cached language ("zh", "en" or "es"; anything else is the system language) to
     * the application's resources.
     */
    public void setLanguage() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        switch (CacheUtils.getLanguageId()) {
            case "zh":
                config.setLocale(Locale.CHINESE);
                break;
            case "en":
                config.setLocale(Locale.ENGLISH);
                break;
            case "es":
                config.setLocale(new Locale("es"));
                break;
            default:
                config.setLocale(Locale.getDefault());
                break;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public PubNub getPubnub() {
        if (pubnub == null) {
            pubnub = new PubNub(new PNConfiguration());
        }
        return pubnub;
    }

    private void initMemoryCache() {
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            memoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : memoryCache.get(key);
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            track(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            track(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        private void track(Activity activity) {
            if (activity instanceof FragmentActivity) {
                currentActivity = (FragmentActivity) activity;
            }
        }
    }
}
