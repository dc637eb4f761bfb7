/*
 * Builds one process-wide Retrofit setup for the family portal API. getInstance chooses a base URL
 * if none is set, then creates the singleton, whose constructor builds an OkHttpClient with system
 * TLS trust and keeps both that OkHttp builder and a static Retrofit builder. Callers may add
 * interceptors, must call build() for those to reach Retrofit, and then obtain service proxies
 * from the static create. destroy clears the singleton and both builders, so the next getInstance
 * starts over.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.careconnect.base.MApplication;

import okhttp3.logging.HttpLoggingInterceptor;
import java.util.concurrent.TimeUnit;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FamilyRetrofitUtils {

    private static String HTTPS_KEY = "YOUR_HTTPS_KEY";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile FamilyRetrofitUtils mInstance;
    private static Retrofit.Builder mBuilder;

    private static final String PROTOCOL_TYPE = "TLS";
    private static final String CERTIFICATE_FORMAT = "X509";
    private static final String KEYSTORE_TYPE = "BKS";

    private OkHttpClient.Builder mOkHttpBuilder;

    private FamilyRetrofitUtils(Context context) {
        initBuilder(context);
    }

    /**
     * context is used only when the instance is first constructed; later calls return the existing
     * instance and ignore it.
     */
    public static FamilyRetrofitUtils getInstance(Context context) {
        if (FamilyNetConfig.BASE_URL == null) {
            //未设置值时才设置
            String url;
            // A package name containing id or uat selects the test gateway and any other the
            // production one; a BASE_URL that is already set is left as it is.
            if (MApplication.getmApplication().getPackageName().contains("id") ||
                    MApplication.getmApplication().getPackageName().contains("uat")) {
                url = "https://test-api-gateway.example";
            } else {
                url = "https://apigateway.example";
            }
            FamilyNetConfig.BASE_URL = url;
        }
        // An empty base URL set elsewhere fails here, before any instance is built.
        if (TextUtils.isEmpty(FamilyNetConfig.BASE_URL)) {
            throw new RuntimeException("you must set baseUrl in FamilyNetConfig");
        }
        if (mInstance == null) {
            synchronized (FamilyRetrofitUtils.class) {
                if (mInstance == null) {
                    mInstance = new FamilyRetrofitUtils(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * BASE_URL is read only here, so changing it later has no effect until destroy and a new
     * getInstance.
     */
    private void initBuilder(Context context) {
        mBuilder = new Retrofit.Builder()
                .baseUrl(FamilyNetConfig.BASE_URL)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * Replaces mOkHttpBuilder with a fresh builder that has 60-second timeouts; an https base URL
     * gets the platform's default trust store and hostname verification.
     */
    private OkHttpClient getClient(Context context) {
        mOkHttpBuilder = new OkHttpClient()
                .newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        if (FamilyNetConfig.BASE_URL.contains("https")) {
            X509TrustManager trustManager = getSystemTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSystemSSLSocketFactory(trustManager), trustManager);
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }
        return mOkHttpBuilder.build();

    }

    /**
     * 添加 拦截器
     *
     * @param interceptor 拦截器
     * @return FamilyRetrofitUtils
     */
    public FamilyRetrofitUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            // This only changes the builder; Retrofit keeps the earlier client until build() is
            // called.
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        return this;
    }

    /**
     * 获取 OkHttpClient.Builder 对象
     *
     * @return OkHttpClient.Builder
     */
    public OkHttpClient.Builder getOkHttpBuilder() {
        return mOkHttpBuilder;
    }

    /**
     * Appends a body-level logging interceptor when SHOW_NET_LOG is true, then gives Retrofit a
     * newly built client. Each call appends another logger, so it should run once per setup.
     */
    public void build() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        if (FamilyNetConfig.SHOW_NET_LOG) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }
        mBuilder.client(mOkHttpBuilder.build());
    }

    /**
     * Builds a TLS factory around this package's MyTrustManager and returns null on failure;
     * getClient uses the system factory instead.
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            TrustManager[] trustManagers = new TrustManager[]{new MyTrustManager()};
            sslContext.init(null, trustManagers, null);
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trusted certificates;
     * security errors become IllegalStateException.
     */
    private static X509TrustManager getSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLSocketFactory getSystemSSLSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 创建 Service
     *
     * @param service service class
     * @param <T>     泛型
     * @return Service
     */
    public static <T> T create(Class<T> service) {
        // This needs getInstance to have run first, and it fails after destroy until getInstance
        // runs again.
        return mBuilder.build().create(service);
    }

    /**
     * 销毁变量
     */
    public void destroy() {
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }
}
