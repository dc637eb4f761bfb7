/*
 * A lazily created singleton holds a Retrofit builder and the OkHttp builder behind its client.
 * getInstance picks the base URL once and creates the instance. Callers may then add interceptors
 * and call build() to push a rebuilt client into the Retrofit builder. The static create() turns
 * that shared builder into service proxies, so getInstance must run first. destroy() clears both
 * builders and the instance.
 */
package com.jaldedex.careconnect.familyPortal.util;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.careconnect.base.MApplication;

import okhttp3.logging.HttpLoggingInterceptor;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <pre>
 *     desc   :  基于Retrofit的网络工具类
 * </pre>
 */
public class PlaidRetrofitUtils {

    /**
     * 证书类型
     */
    private static final String CERTIFICATE_FORMAT = "X509";
    /**
     * secret key
     */
    private static String HTTPS_KEY = "YOUR_HTTPS_KEY";


    /**
     * Keystore类型
     */
    private static final String KEYSTORE_TYPE = "BKS";
    /**
     * Protocol型
     */
    private static final String PROTOCOL_TYPE = "TLS";

    /**
     * This is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile PlaidRetrofitUtils mInstance;
    private static Retrofit.Builder mBuilder;
    /**
     * The client is built from this builder before any interceptors are added; later additions
     * reach Retrofit only when build() runs.
     */
    private OkHttpClient.Builder mOkHttpBuilder;

    private PlaidRetrofitUtils(Context context) {
        initBuilder(context);
    }

    /**
     * The context is used only on the first call. The base URL is chosen only while it is still
     * null, for example a package name containing "uat" selects the sandbox host.
     */
    public static PlaidRetrofitUtils getInstance(Context context) {
        if(PlaidNetConfig.BASE_URL == null) {
            String packetName = MApplication.getmApplication().getPackageName();
            if(packetName.contains("id") || packetName.contains("uat")) {
                PlaidNetConfig.BASE_URL = "https://sandbox.plaid.com";
            }else {
                PlaidNetConfig.BASE_URL = "https://production.plaid.com";
            }
        }
        // After the assignment above, only an empty string set elsewhere can reach this throw.
        if (TextUtils.isEmpty(PlaidNetConfig.BASE_URL))
            throw new RuntimeException("you must set baseUrl in PlaidNetConfig");

        if (mInstance == null) {
            synchronized (PlaidRetrofitUtils.class) {
                if (mInstance == null) {
                    mInstance = new PlaidRetrofitUtils(context);
                }
            }
        }
        return mInstance;
    }

    private void initBuilder(Context context) {
        mBuilder = new Retrofit.Builder()
                .baseUrl(PlaidNetConfig.BASE_URL)
                .client(getClient(context))
                .addConverterFactory(GsonConverterFactory.create());// 使用json转换框架
    }

    /**
     * The client returned here has no interceptors and is replaced on the Retrofit builder once
     * build() runs; the context is not used.
     */
    private OkHttpClient getClient(Context context) {
        // HTTPS uses the platform's default certificate and hostname verification
        mOkHttpBuilder = new OkHttpClient()
                .newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        return mOkHttpBuilder.build();
    }

    /**
     * A null interceptor is ignored. The method returns this so calls can be chained before
     * build().
     */
    public PlaidRetrofitUtils addInterceptor(Interceptor interceptor) {
        if (interceptor != null) {
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        return this;
    }

    public OkHttpClient.Builder getOkHttpBuilder(){
        return mOkHttpBuilder;
    }

    /**
     * Each call appends one more logging interceptor to the same builder, so calling it twice logs
     * every body twice.
     */
    public void build() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (PlaidNetConfig.SHOW_NET_LOG) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpBuilder.addInterceptor(interceptor);
        }
        mBuilder.client(mOkHttpBuilder.build());
    }



    /**
     * 服务器证书按系统信任的证书机构校验，不使用本地证书
     *
     * @param context 上下文环境
     * @return SSLSocketFactory
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context) {
        // A null context fails at this check, before any SSL work is done.
        Objects.requireNonNull(context, "context == null");
        SSLSocketFactory ssfFactory;
        try {
            SSLContext sc = SSLContext.getInstance(PROTOCOL_TYPE);
            sc.init(null, new TrustManager[]{new MyTrustManager()}, null);
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            // When the SSL context cannot be created, the caller receives null rather than an
            // exception.
            return null;
        }
        return ssfFactory;
    }

    /**
     * 创建请求服务
     */
    public static <T> T create(Class<T> tClass) {
        // A new Retrofit is built on each call, so a service keeps whatever client the builder
        // held when it was created.
        return mBuilder.build().create(tClass);
    }

    public void destroy() {
        // The base URL is left set, so the next getInstance reuses it instead of choosing again.
        mInstance = null;
        mBuilder = null;
        mOkHttpBuilder = null;
    }
}
