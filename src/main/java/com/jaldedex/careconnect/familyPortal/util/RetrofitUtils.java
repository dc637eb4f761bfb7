/*
 * Builds one shared Retrofit setup for NetConfig.BASE_URL as given. It sits on an OkHttp client
 * with 60-second read and write timeouts, and TLS is configured only when that URL mentions https.
 * getInstance rejects an empty base URL, then lazily creates the single instance, whose
 * constructor fills the static Retrofit builder with the first client. Callers may add
 * interceptors, then call build() to rebuild the client (with body logging when
 * NetConfig.SHOW_NET_LOG is set) before using the static create for service proxies. destroy drops
 * every reference so setup can run again.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.content.Context;
import android.text.TextUtils;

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

    private static final String CERTIFICATE_FORMAT = "X509";
    private static final String KEYSTORE_TYPE = "BKS";
    private static final String PROTOCOL_TYPE = "TLS";
    private static String HTTPS_KEY = "YOUR_HTTPS_KEY";

    /**
     * 获取本实例
     */
    public static RetrofitUtils getInstance(Context context) {
        // The base URL is tested before the instance lookup, so an empty value throws on every
        // call, not only the first.
        if (TextUtils.isEmpty(NetConfig.BASE_URL))
            throw new RuntimeException("you must set baseUrl in NetConfig");

        if (mInstance == null) {
            synchronized (RetrofitUtils.class) {
                if (mInstance == null) {
                    // Only this first call's context reaches the constructor; later contexts are
                    // ignored.
                    mInstance = new RetrofitUtils(context);
                }
            }
        }
        return mInstance;
    }

    private RetrofitUtils(Context context) {
        initBuilder(context);
    }

    /**
     * 获取Retrofit的Builder
     */
    private void initBuilder(Context context) {

        // The Retrofit builder is static, so create() can use it without holding the instance.
        mBuilder = new Retrofit.Builder()
                .baseUrl(NetConfig.BASE_URL)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create());
    }


    /**
     * 设置超时和SSL并获取OKhttp实例
     */
    private OkHttpClient getClient(Context context) {
        //设置请求超时的时间
        mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        //判断时候为https协议
        if (NetConfig.BASE_URL.contains("https")) {
            // This branch runs for any base URL containing the substring "https". A plain http URL
            // leaves OkHttp's socket factory and host-name verifier unset.
            MyTrustManager myTrustManager = new MyTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext()), myTrustManager);
            //设置host验证器
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }

        return mOkHttpBuilder.build();
    }

    /**
     * Interceptors added here apply only after build() rebuilds the client that Retrofit holds.
     * Null is ignored.
     */
    public RetrofitUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null)
            mOkHttpBuilder.addInterceptor(interceptor);
        return this;
    }

    public OkHttpClient.Builder getOkHttpBuilder() {
        return mOkHttpBuilder;
    }

    /**
     * 添加日志拦截器并更新Retrofit的client
     */
    public void build() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Repeated build() calls with logging on add one logging interceptor each time.
        if (NetConfig.SHOW_NET_LOG) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpBuilder.addInterceptor(loggingInterceptor);
        }

        // Replaces the client the constructor put on the Retrofit builder; services created
        // earlier keep the old client.
        mBuilder.client(mOkHttpBuilder.build());
    }

    protected static SSLSocketFactory getSSLSocketFactory(Context context) {
        Objects.requireNonNull(context, "context == null");
        try {
            // 创建SSLContext对象，并使用我们指定的信任管理器初始化
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            TrustManager[] tm = {new MyTrustManager()};
            sslContext.init(null, tm, null);
            // 通过sslContext获取SSLSocketFactory对象
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null signals that the SSLContext could not be set up; the exception is printed, not
        // rethrown.
        return null;
    }

    /**
     * 返绑定的实例化的接口
     */
    public static <T> T create(final Class<T> service) {
        // A new Retrofit is built per call from mBuilder, which is null before getInstance or
        // after destroy.
        return mBuilder.build().create(service);
    }

    /**
     * 清除数据和引用
     */
    public void destroy() {
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }


}
