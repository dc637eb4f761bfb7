/*
 * Keeps one shared Retrofit builder for the base URL in NetConfig, which must be non-empty before
 * getInstance. The OkHttp client gets 60-second timeouts and, when that URL contains "https", a
 * MyTrustManager-based TLS factory and the default hostname check. Unlike the upload helper,
 * addInterceptor only collects interceptors on the OkHttp builder. build() adds optional body
 * logging and pushes the new client into the Retrofit builder, so call order is getInstance, then
 * addInterceptor, then build, then create. destroy clears the shared state so the base URL is read
 * again.
 */
package com.renraria.commonlibrary.net;

import android.content.Context;
import android.text.TextUtils;

import com.renraria.commonlibrary.R;

import okhttp3.logging.HttpLoggingInterceptor;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private static volatile RetrofitUtils mInstance;
    private static Retrofit.Builder mBuilder;
    private OkHttpClient.Builder mOkHttpBuilder;


    private RetrofitUtils(Context context) {
        initBuilder(context);
    }

    public static RetrofitUtils getInstance(Context context) {
        // Checked on every call, even after the instance exists, so an empty base URL always fails
        // here with this message.
        if (TextUtils.isEmpty(NetConfig.BASE_URL))
            throw new RuntimeException("you must set baseUrl in NetConfig");
        if (mInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUtils(context);
                }
            }
        }
        return mInstance;
    }

    private void initBuilder(Context context) {
        mBuilder = new Retrofit.Builder()
                .baseUrl(NetConfig.BASE_URL)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create());
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private OkHttpClient getClient(Context context) {
        mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // A plain substring test, so a URL with "https" only in its path also takes this branch,
        // while an ordinary http URL keeps OkHttp's default TLS settings.
        if (NetConfig.BASE_URL.contains("https")) {
            MyTrustManager trustManager = new MyTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates to the platform default verifier, so the hostname must match the
                    // server certificate.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }


        return mOkHttpBuilder.build();
    }

    /**
     * 添加拦截器
     *
     * @param interceptor 拦截器
     */
    public RetrofitUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            // Not pushed into the Retrofit builder here; create keeps using the earlier client
            // until build() runs.
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        return this;
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        return mOkHttpBuilder;
    }

    /**
     * Each call with SHOW_NET_LOG on adds another logging interceptor, so calling it twice logs
     * every exchange twice.
     */
    public void build() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (NetConfig.SHOW_NET_LOG) {
            // BODY logs request and response lines, headers and full bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        // Replaces the client set in initBuilder, so any interceptor added after this needs
        // another build() call.
        mBuilder.client(mOkHttpBuilder.build());

    }

    private static final String PROTOCOL_TYPE = "TLS";
    private static final String CERTIFICATE_FORMAT = "X509";
    private static final String KEYSTORE_TYPE = "BKS";
    private static String HTTPS_KEY = "YOUR_KEYSTORE_PASSWORD";

    protected static SSLSocketFactory getSSLSocketFactory(Context context, int raw) {
        Objects.requireNonNull(context, "context == null");
        TrustManager[] trustManagers = new TrustManager[]{new MyTrustManager()};
        try {
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            // Null key managers and a null random source leave SSLContext to use its defaults for
            // both.
            sslContext.init(null, trustManagers, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // On failure the caller receives null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 产生接口类的实例
     *
     * @param serviceClass 接口类的字节码
     * @param <T>          接口类
     * @return 接口类的实例
     */
    public static <T> T create(Class<T> serviceClass) {
        // A new Retrofit on every call, reflecting the client from the latest build(); it fails
        // with a NullPointerException before getInstance or after destroy.
        return mBuilder.build().create(serviceClass);
    }

    /**
     * 销毁单例
     */
    public void destroy() {
        // The next getInstance checks and reads NetConfig.BASE_URL again and builds a fresh client
        // without the old interceptors.
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }
}
