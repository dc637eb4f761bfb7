/*
 * Retrofit service with one GET to the relative path details, sending each map entry as a query
 * parameter.
 */
package com.jaldedex.careconnect.net.httpManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UpdateAppService {
    @GET("details")
    Call<String> getAppVersion(@QueryMap HashMap<String, String> params);
}
