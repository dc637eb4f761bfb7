/*
 * Holds a lazily created singleton whose Retrofit.Builder uses NoBaseNetConfig.BASE_URL, a Gson
 * converter and an OkHttp client with 60-second read and write timeouts. When that URL contains
 * "https", the client also gets a TLS socket factory built on MyTrustManager and the platform
 * hostname verifier. Call getInstance first, then addInterceptor or getOkHttpBuilder, then build,
 * which hands a client rebuilt from the shared OkHttp builder to the Retrofit builder. The static
 * create builds a Retrofit from the static builder on each call, and destroy drops the singleton
 * and both builders.
 */
package com.renraria.commonlibrary.net;

import android.content.Context;

import com.renraria.commonlibrary.R;

import okhttp3.logging.HttpLoggingInterceptor;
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

/**
 * 未配置baseUrl的网络请求工具类
 */
public class NoBaseRetrofitUtils {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile NoBaseRetrofitUtils mInstance;
    /**
     * Static so the static create can reach it; null before the first getInstance and after
     * destroy.
     */
    private static Retrofit.Builder mBuilder;
    private OkHttpClient.Builder mOkHttpBuilder;
    private static String HTTPS_KEY = "CHANGE_ME";
    private static final String PROTOCOL_TYPE = "TLS";//安全类型
    private static final String CERTIFICATE_FORMAT = "X509";//证书类型
    private static final String KEYSTORE_TYPE = "BKS";//密钥库类型

    private NoBaseRetrofitUtils(Context context) {
        initBuilder(context);
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it and return
     * the same object.
     */
    public static NoBaseRetrofitUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NoBaseRetrofitUtils.class) {
                if (mInstance == null) {
                    mInstance = new NoBaseRetrofitUtils(context);
                }
            }
        }
        return mInstance;
    }

    private void initBuilder(Context context) {
        mBuilder = new Retrofit.Builder()
                .baseUrl(NoBaseNetConfig.BASE_URL)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create())
        ;
    }

    private OkHttpClient getClient(Context context) {
        mOkHttpBuilder = new OkHttpClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (NoBaseNetConfig.BASE_URL.contains("https")) {
            final MyTrustManager trustManager = new MyTrustManager();
            mOkHttpBuilder.sslSocketFactory(getSSLSocketFactory(context.getApplicationContext(), R.raw.https), trustManager);
            mOkHttpBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Delegates to the platform default verifier, so the host name must match the
                    // server certificate as that verifier checks it.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }
        return mOkHttpBuilder.build();
    }

    /**
     * Null is skipped and this is returned for chaining; the interceptor takes effect only after
     * build, since mBuilder still holds the client made in the constructor.
     */
    public NoBaseRetrofitUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        return this;
    }

    public OkHttpClient.Builder getOkHttpBuilder(){
        return mOkHttpBuilder;
    }

    /**
     * 构建请求的builder
     */
    public void build() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logger is added after interceptors from addInterceptor, so it sees requests once
        // they have run; calling build twice with logging on adds a second logger.
        if (NoBaseNetConfig.SHOW_NET_LOG) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpBuilder.addInterceptor(httpLoggingInterceptor);
        }
        mBuilder.client(mOkHttpBuilder.build());
    }

    /**
     * 创建请求证书 ssl
     *
     * @param context      上下文，不能为null
     * @param certificates 证书文件的raw资源id（未使用）
     * @return ssl 工厂，失败时为null
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context, int certificates) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        SSLSocketFactory socketFactory = null;
        // Any failure from SSLContext.getInstance or init is printed and null is returned.
        try {
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
            TrustManager[] trustManagers = new TrustManager[]{new MyTrustManager()};
            sslContext.init(null, trustManagers, null);
            socketFactory = sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketFactory;
    }


    /**
     * 建立请求一个serviceClass请求的链接
     *
     * @param serviceClass 请求接口类
     * @param <T>          接口类型
     * @return 接口实例
     */
    public static <T> T create(Class<T> serviceClass) {
        // Throws NullPointerException before getInstance or after destroy, since mBuilder is then
        // null.
        return mBuilder.build().create(serviceClass);
    }


    /**
     * 清除引用
     */
    public void destroy() {
        // A later getInstance builds a fresh client, so interceptors added before this are lost.
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }

}
