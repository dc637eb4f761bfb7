/*
 * Keeps one shared Retrofit builder for uploads, with its base URL taken from a settable static
 * string and its OkHttp client given 60-second read and write timeouts, a TLS socket factory built
 * around MyTrustManager, and the platform's default hostname check. getInstance builds the single
 * instance under double-checked locking, and the constructor fills the static Retrofit builder, so
 * setUrl must run before the first getInstance. addInterceptor rebuilds the client into that
 * builder straight away. create then makes service instances from the builder, and destroy clears
 * all shared state so that the next getInstance starts over.
 */
package com.renraria.commonlibrary.net;

import android.content.Context;

import com.renraria.commonlibrary.R;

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

public class RetrofitUploadUtils {
    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile RetrofitUploadUtils mInstance;
    /**
     * Static so that the static create can reach it; it is null until the first getInstance and
     * again after destroy.
     */
    private static Retrofit.Builder mBuilder;
    private OkHttpClient.Builder mOkHttpBuilder;
    /**
     * Read only when the instance is built, so a later setUrl leaves the existing builder's base
     * URL unchanged until destroy and a new getInstance.
     */
    private static String url = "";

    public static void setUrl(String url) {
        RetrofitUploadUtils.url = url;
    }

    public static String getUrl() {
        return url;
    }

    private RetrofitUploadUtils(Context context) {
        initBuilder(context);
    }

    public static RetrofitUploadUtils getInstance(Context context) {
        // The outer check skips the lock once an instance exists; the inner one stops two threads
        // that both saw null from each building one. Any context passed after the first call is
        // ignored.
        if (mInstance == null) {
            synchronized (RetrofitUploadUtils.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUploadUtils(context);
                }
            }
        }
        return mInstance;
    }

    private void initBuilder(Context context) {
        mBuilder = new Retrofit.Builder()
                .baseUrl(url)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create());
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private OkHttpClient getClient(Context context) {
        // Kept in a field so that addInterceptor can add to this same builder and rebuild the
        // client.
        mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        MyTrustManager trustManager = new MyTrustManager();
        // OkHttp takes the trust manager alongside the socket factory, so a second MyTrustManager
        // is passed here next to the one inside the factory.
        mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
        mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        return mOkHttpBuilder.build();
    }

    /**
     * 添加拦截器
     *
     * @param interceptor 拦截器
     */
    public RetrofitUploadUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            // Each call adds one more interceptor, so adding the same one twice runs it twice; the
            // client is rebuilt at once so that later create calls use it.
            mOkHttpBuilder.addInterceptor(interceptor);
            mBuilder.client(mOkHttpBuilder.build());
        }
        return this;
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        return mOkHttpBuilder;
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
            // Any failure, such as TLS being unavailable, yields null rather than an exception.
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
        // Builds a new Retrofit on every call, so it reflects the interceptors added so far; it
        // fails with a NullPointerException before getInstance or after destroy.
        return mBuilder.build().create(serviceClass);
    }

    /**
     * 销毁单例
     */
    public void destroy() {
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }
}
