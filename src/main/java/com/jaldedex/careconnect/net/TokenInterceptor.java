package com.jaldedex.careconnect.net;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.careconnect.base.MApplication;
import com.renraria.commonlibrary.util.CacheUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the bearer token of the signed-in user to requests that carry no Authorization header,
 * and starts a token refresh when the server answers 401.
 */
public class TokenInterceptor implements Interceptor {
    private final Context context;

    public TokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null) {
            String token = CacheUtils.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
        }
        Response response = chain.proceed(request);
        if (response.code() == 401 && MApplication.getmApplication() != null) {
            MApplication.getmApplication().refreshToken();
        }
        return response;
    }
}
