package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.net.response.GetProgramSetupResponse;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * The parent's "get started" list (CategoryCode CCMParentProgramSetup).
 */
public interface IFamilyAdminService {

    @POST("familyportal/admin/prgramsetup")
    Call<GetProgramSetupResponse> getSetupInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/admin/prgramsetup/read")
    Call<MBaseResponse> updateSetupInfo(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
}
