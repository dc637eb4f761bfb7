package com.jaldedex.careconnect.familyPortal.net.service;

import com.jaldedex.careconnect.familyPortal.model.ProviderType;
import com.jaldedex.careconnect.familyPortal.net.MyBaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetChildAttendanceDateByCustomerResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetChildAttendanceWithMomentRes;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * A child's attendance and moments as the parent sees them, and the parent's absence report.
 */
public interface IFamilyAttendanceService {

    @POST("familyportal/attendance/child/attendance/date")
    Call<GetChildAttendanceDateByCustomerResponse> getChildAttendanceDate(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/attendance/child/loglist")
    Call<GetChildAttendanceWithMomentRes> getChildLog(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/attendance/child/allowedsite")
    Call<MyBaseResponse<ArrayList<ProviderType>>> getAllowedSite(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);

    @POST("familyportal/attendance/parent/submit")
    Call<MBaseResponse> parentSubmitAttendance(@HeaderMap HashMap<String, String> header, @Body HashMap<String, Object> body);
}
