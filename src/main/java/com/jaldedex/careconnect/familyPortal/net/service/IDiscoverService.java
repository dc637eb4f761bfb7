package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.net.response.DiscoverListResponse;
import com.jaldedex.careconnect.familyPortal.net.response.OrganizationResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Organizations a family can discover: the list near a zip code (a page of it) and one
 * organization's public profile.
 */
public interface IDiscoverService {

    @POST("familyportal/discover/organization/list")
    Call<DiscoverListResponse> getDiscoverList(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @GET("familyportal/discover/organization/{orgId}")
    Call<OrganizationResponse> getDiscoverOrgDetail(@HeaderMap HashMap<String, String> header, @Path("orgId") String orgId);
}
