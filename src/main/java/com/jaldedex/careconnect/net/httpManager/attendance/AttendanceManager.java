/*
 * Wraps the attendance, notification, parent PIN, group signing and QR report endpoints of an HTTP
 * gateway behind asynchronous calls that report through two ResponseCallback objects. Each method
 * builds a map of request fields and turns it into a body with HostSetting.bodyObject or
 * bodyString. It then creates the IAttendanceService proxy through RetrofitGatewayUtils and
 * enqueues the call with HostSetting.gatewayHeader(). A 2xx reply whose body has IsSuccess set
 * goes to success, while a rejection, a non-2xx status or a transport failure goes to fail. No
 * fields are kept, and only getQrcodePdf chains a second request before success can run.
 */
package com.jaldedex.careconnect.net.httpManager.attendance;

import android.util.Log;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.model.ccm.SignatureInfo;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.attendance.response.ClaimAttendanceInfoResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetChildLogResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetDailyStaticsResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetFamilyParentPinListResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetLinkMonthlyAttendanceResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetQrcodePdfResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.GetSiteChildrenResponseV2;
import com.jaldedex.careconnect.net.httpManager.attendance.response.NotificationListResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.UnreadNotificationResponse;
import com.jaldedex.careconnect.net.httpManager.attendance.response.getChildAttendanceDateResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.net.response.SaveLinkedAttendanceResponse;
import com.jaldedex.careconnect.newModel.Tracer;
import com.jaldedex.careconnect.newModel.attendance.AttTime;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so an instance is only a handle for issuing requests, and separate calls do not
 * affect one another.
 */
public class AttendanceManager {
    /**
     * Returns a fresh instance on every call rather than a shared one; because the class keeps no
     * state, results are the same either way.
     */
    public static AttendanceManager getManager(){
        return new AttendanceManager();
    }

    /**
     * Requests the cached user's notifications posted between startDate and endDate. pager must
     * not be null, because its size is read before anything is sent. An empty pager falls back to
     * a page size of ten. On success the whole NotificationListResponse reaches the callback, not
     * just its data.
     */
    public void getNotificationList(String startDate, String endDate, HashMap<String, Object> pager,
                                  ResponseCallback success, ResponseCallback fail){

        HashMap<String, Object> params = new HashMap<>();
        // The recipient is always the cached user id, so callers cannot ask for another user's
        // list through this method.
        params.put("To",CacheUtils.getUserId());
        params.put("StartPostDate",startDate);
        params.put("EndPostDate",endDate);
        if(pager.size()>0){
            // HashMap.toString gives "{key=value, key=value}". Replacing "=" with ":" and dropping
            // spaces turns a map of PageSize 10 and CurrentPage 2 into
            // "{PageSize:10,CurrentPage:2}" or the reverse order, since HashMap iteration decides
            // the order. Any "=" or space inside a key or value is rewritten too.
            params.put("Pager",pager.toString().replace("=",":").replace(" ","") );
        }else{
            params.put("Pager","{PageSize:10}");
        }
        // A new service proxy is created on every call, and the body is built from params here and
        // rebuilt from the same map if the error is later tracked.
        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getNotificationList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<NotificationListResponse>() {
                    @Override
                    public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {

                        // A 2xx status shows only that the exchange completed; the body's
                        // IsSuccess flag then decides between success and fail.
                        if(response.isSuccessful()){
                            NotificationListResponse notificationListResponse = response.body();
                            if(notificationListResponse.IsSuccess){
                                success.onResponse(notificationListResponse.ErrCode, notificationListResponse);
                            }
                            else{
                                fail.onResponse(notificationListResponse.ErrCode, notificationListResponse.ErrMsg);
                                // Server-side rejections are reported to TrackManager with the
                                // endpoint name and the request body. HTTP and transport failures
                                // are not tracked.
                                TrackManager.trackAPIError(notificationListResponse.ErrCode,
                                        notificationListResponse.ErrMsg, "getNotificationList",
                                        HostSetting.bodyObject(params));
                            }
                        }
                        else {
                            // For a non-2xx reply the HTTP status becomes the code as a string,
                            // for example "500", and the status message becomes the text.
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                        // Transport failures, such as no connection, a timeout or a body that
                        // cannot be converted, use the code "-1", which no HTTP status produces,
                        // so callers can tell them apart from server replies.
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Marks one notification as read for the cached user. Success receives an empty string rather
     * than the body, so callers learn only that the call went through.
     */
    public void readNotification(String notificationId, ResponseCallback success, ResponseCallback fail){

        // The map is string-valued because this body is built with bodyString.
        HashMap<String, String> params = new HashMap<>();
        params.put("To",CacheUtils.getUserId());
        params.put("NotificationId",notificationId);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .readNotification(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {

                        if(response.isSuccessful()){
                            MBaseResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, "");
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "readNotification",
                                        HostSetting.bodyString(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Fetches unread notification data with an empty field map, so the body carries no fields of
     * its own and only the gateway header accompanies it.
     */
    public void unreadNotification( ResponseCallback success, ResponseCallback fail){

        HashMap<String, String> params = new HashMap<>();

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .unreadNotification(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<UnreadNotificationResponse>() {
                    @Override
                    public void onResponse(Call<UnreadNotificationResponse> call, Response<UnreadNotificationResponse> response) {

                        if(response.isSuccessful()){
                            UnreadNotificationResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                // Success receives getData() of the reply, not the response
                                // wrapper.
                                success.onResponse(baseResponse.ErrCode, baseResponse.getData());
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                // The tracked body is rebuilt from the same empty map, so the
                                // logged request also holds no fields.
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "unreadNotification",
                                        HostSetting.bodyString(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<UnreadNotificationResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Loads the children of one site. The site id is the only field sent, and the reply's data is
     * passed to success.
     */
    public void getSiteChildren(String siteId, ResponseCallback success, ResponseCallback fail){

        HashMap<String, Object> params = new HashMap<>();
        params.put("SiteId",siteId);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getSiteChildren(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetSiteChildrenResponseV2>() {
                    @Override
                    public void onResponse(Call<GetSiteChildrenResponseV2> call, Response<GetSiteChildrenResponseV2> response) {

                        if(response.isSuccessful()){
                            GetSiteChildrenResponseV2 baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, baseResponse.getData());
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "getSiteChildren",
                                        HostSetting.bodyString(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<GetSiteChildrenResponseV2> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Requests daily attendance statistics for one provider on one day. childName must not be
     * null, because it is compared with "" before the request is built; an empty name leaves
     * ChildName out of the body. parentRooms and tagList are put in unchanged.
     */
    public void getDailyStatics(String isProvider, String attendancyDay, String childName, List<String> parentRooms, List<String> tagList,
                                  ResponseCallback success, ResponseCallback fail ){

        HashMap<String, Object> params = new HashMap<>();
        ArrayList<String> providers = new ArrayList<>();
        // The single provider id is wrapped in a one-item list because the ProviderIdList field
        // takes a list.
        providers.add(isProvider);
        params.put("ProviderIdList",providers);
        params.put("AttendanceDay",attendancyDay);
        params.put("ClassroomIdList", parentRooms);
        // The child status filter is fixed for every request, and callers have no parameter to
        // change it.
        params.put("AttChildStatusId",7);
        if(!childName.equals("")){
            params.put("ChildName", childName);
        }
        // Program is always sent as an empty list.
        params.put("Program",new ArrayList<>());
        params.put("TagList",tagList);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getDailyStatics(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetDailyStaticsResponse>() {
                    @Override
                    public void onResponse(Call<GetDailyStaticsResponse> call, Response<GetDailyStaticsResponse> response) {

                        if(response.isSuccessful()){
                            GetDailyStaticsResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, baseResponse.getData());
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "getDailyStatics",
                                        HostSetting.bodyObject(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<GetDailyStaticsResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }
    /**
     * Fetches linked attendance for one child at one provider between beginDate and endDate. The
     * dates are sent as given, with no format check here, and the reply's data goes to success.
     */
    public void getLinkedMonthlyAttendance(String childId, String providerId, String beginDate, String endDate,
                           ResponseCallback success, ResponseCallback fail){

        HashMap<String, Object> params = new HashMap<>();
        params.put("ProviderId",providerId);
        params.put("ChildId",childId);
        params.put("BeginDate",beginDate);
        params.put("EndDate",endDate);
        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getLinkedMonthlyAttendance(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetLinkMonthlyAttendanceResponse>() {
                    @Override
                    public void onResponse(Call<GetLinkMonthlyAttendanceResponse> call, Response<GetLinkMonthlyAttendanceResponse> response) {

                        if(response.isSuccessful()){
                            GetLinkMonthlyAttendanceResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, baseResponse.getData());
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "getLinkedMonthlyAttendance",
                                        HostSetting.bodyString(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<GetLinkMonthlyAttendanceResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }


    /**
     * Saves edited attendance by flattening each AttendanceViewData and its sign-in/out times into
     * nested maps under AttData, with the tracer under LogTracer. An empty list still sends a
     * request with an empty AttData. Success receives an empty string, not the reply.
     */
    public void saveLinkedAttendance(List<AttendanceViewData> attendanceViewDataList, Tracer tracer, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        List<HashMap<String, Object>> attDataArray = new ArrayList<>();

        // One map is built per record in list order, and the keys must match the server's field
        // names exactly.
        for (AttendanceViewData attendanceViewData : attendanceViewDataList) {

            HashMap<String, Object> oneData = new HashMap<>();
            oneData.put("ChildId", attendanceViewData.getChildId());
            oneData.put("AbsenceType", attendanceViewData.getAbsenceType());

            oneData.put("AttendanceTypeChanged", attendanceViewData.getAttendanceTypeChanged());

            oneData.put("AttendanceTypes", attendanceViewData.getAttendanceTypes());
            oneData.put("AttDate", attendanceViewData.getAttDate());
            oneData.put("ClassroomId", attendanceViewData.getClassroomId());
            oneData.put("FamilyId", attendanceViewData.getFamilyId());
            oneData.put("SiteId", attendanceViewData.getSiteId());

            oneData.put("Comment", attendanceViewData.getComment());

            // IsAbsence and Delete travel with every record, so removals go out as flagged records
            // in this same request rather than as a separate call.
            oneData.put("IsAbsence", attendanceViewData.getAbsence());
            oneData.put("Delete", attendanceViewData.getDelete());

            // getAttendanceDateId must not be null, because it is compared with "". An empty id
            // leaves the key out, so that record is sent without an existing date id.
            if(!attendanceViewData.getAttendanceDateId().equals("")){
                oneData.put("AttendanceDateId", attendanceViewData.getAttendanceDateId());
            }


            List<HashMap<String, Object>> inOutArray = new ArrayList<>();
            // The times list is converted even when it will not be attached, so getInOuts must
            // return a non-null list for every record.
            for (AttTime attTime : attendanceViewData.getInOuts()) {
                HashMap<String, Object> inOutData = new HashMap<>();
                // TimeId is sent only when it is longer than three characters. For example, "" or
                // "abc" is left out and the entry goes without a TimeId, while "abcd" is kept.
                // getTimeId must not be null.
                if (attTime.getTimeId().length() > 3) {
                    inOutData.put("TimeId", attTime.getTimeId());
                }
                inOutData.put("SignIn", attTime.getSignIn());
                inOutData.put("SignOut", attTime.getSignOut());
                // IsDelete is set per time entry, so a removed sign-in/out pair is still sent,
                // flagged, instead of being dropped from the list.
                inOutData.put("IsDelete", attTime.getDelete());

                inOutArray.add(inOutData);
            }

            // InOuts is attached only when the record reports its times as changed; otherwise the
            // server gets no time entries at all for that record.
            if(attendanceViewData.isChangeInout()) {
                oneData.put("InOuts", inOutArray);
            }

            // add one data into data array
            attDataArray.add(oneData);
        }

        // add upper data array into params
        params.put("AttData", attDataArray);
        params.put("LogTracer", tracer);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .saveLinkedAttendance(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<SaveLinkedAttendanceResponse>() {
                    @Override
                    public void onResponse(Call<SaveLinkedAttendanceResponse> call, Response<SaveLinkedAttendanceResponse> response) {
                        if (response.isSuccessful()) {
                            SaveLinkedAttendanceResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.ErrCode, "");
                            } else {
                                // ErrCode "1001" with a non-empty overlap message reaches fail as
                                // "date:" followed by that message, so callers can detect it by
                                // the prefix, and this case is not tracked. getOverLapMessage is
                                // read only when the code is "1001".
                                if( baseResponse.ErrCode.equals("1001") && !baseResponse.getOverLapMessage().equals("")) {
                                    fail.onResponse(baseResponse.ErrCode, "date:" + baseResponse.getOverLapMessage());
                                }
                                else{
                                    fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                    TrackManager.trackAPIError(baseResponse.ErrCode,
                                            baseResponse.ErrMsg, "saveLinkedAttendance",
                                            HostSetting.bodyObject(params));
                                }
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<SaveLinkedAttendanceResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads attendance for one claim, sending only the claim id. Success receives the whole
     * ClaimAttendanceInfoResponse.
     */
    public void getunLinkedMonthlyAttendance(String claimId, ResponseCallback success, ResponseCallback fail){

        HashMap<String, Object> params = new HashMap<>();
        params.put("ClaimId",claimId);
        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getunLinkedMonthlyAttendance(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<ClaimAttendanceInfoResponse>() {
                    @Override
                    public void onResponse(Call<ClaimAttendanceInfoResponse> call, Response<ClaimAttendanceInfoResponse> response) {

                        if(response.isSuccessful()){
                            ClaimAttendanceInfoResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, baseResponse);
                            }
                            else{
                                fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                TrackManager.trackAPIError(baseResponse.ErrCode,
                                        baseResponse.ErrMsg, "getunLinkedMonthlyAttendance",
                                        HostSetting.bodyString(params));
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<ClaimAttendanceInfoResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Saves attendance for a claim. Unlike saveLinkedAttendance, the AttendanceViewData objects go
     * into the body as they are, so their own serialized fields decide what is sent rather than a
     * hand-built map. Success receives the whole response.
     */
    public void saveunLinkedAttendance(String claimId, List<AttendanceViewData> attData, ResponseCallback success, ResponseCallback fail){

        HashMap<String, Object> params = new HashMap<>();
        params.put("ClaimId",claimId);
        params.put("AttData", attData);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .saveunLinkedAttendance(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<ClaimAttendanceInfoResponse>() {
                    @Override
                    public void onResponse(Call<ClaimAttendanceInfoResponse> call, Response<ClaimAttendanceInfoResponse> response) {

                        if(response.isSuccessful()){
                            ClaimAttendanceInfoResponse baseResponse = response.body();
                            if(baseResponse.IsSuccess){
                                success.onResponse(baseResponse.ErrCode, baseResponse);
                            }
                            else{
                                // Uses the same "1001" overlap rule as saveLinkedAttendance: a
                                // non-empty overlap message is prefixed with "date:" and left
                                // untracked.
                                if( baseResponse.ErrCode.equals("1001") && !baseResponse.getOverLapMessage().equals("")) {
                                    fail.onResponse(baseResponse.ErrCode, "date:" + baseResponse.getOverLapMessage());
                                }
                                else {
                                    fail.onResponse(baseResponse.ErrCode, baseResponse.ErrMsg);
                                    TrackManager.trackAPIError(baseResponse.ErrCode,
                                            baseResponse.ErrMsg, "saveunLinkedAttendance",
                                            HostSetting.bodyObject(params));
                                }
                            }
                        }
                        else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<ClaimAttendanceInfoResponse> call, Throwable t) {
                        fail.onResponse("-1",t.getMessage());
                    }
                });
    }

    /**
     * Searches the families of one site by child name for parent PIN data. Status, care status,
     * tag, program and classroom filters are fixed, and the care date range runs from 1999 through
     * 2099. Failures here are not reported to TrackManager.
     */
    public void getParentPin(String siteId, String name, ResponseCallback success, ResponseCallback fail) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("Status", 7);
        params.put("ChildName", name);
        List<String> tags = new ArrayList<>();
        params.put("TagList", tags);
        List<String> programList = new ArrayList<>();
        params.put("ProgramList", programList);
        List<String> selectedClassrooms = new ArrayList<>();
        params.put("selectedClassrooms", selectedClassrooms);
        List<String> selectedSites = new ArrayList<>();
        // The single site is wrapped in a list because selectedSites takes a list.
        selectedSites.add(siteId);
        params.put("selectedSites", selectedSites);
        List<Integer> careStatusList = new ArrayList<>();
        careStatusList.add(0);
        params.put("CareStatusList", careStatusList);

        params.put("CareStartDate", "1999-01-01");
        params.put("CareEndDate", "2099-12-31");

        HashMap<String, Object> pager = new HashMap<>();

        // Asks for page one with up to 50000 rows, so a result of that size or smaller comes back
        // in one reply. This method never requests a second page.
        pager.put("CurrentPage", 1);
        pager.put("PageSize", 50000);
        params.put("Pager", pager);

        // Writes the full request body to the log at info level under the tag "TAG" on every call.
        Log.i("TAG", "getParentPin: " + HostSetting.bodyObject(params).toString());

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getParentPin(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetFamilyParentPinListResponse>() {
                    @Override
                    public void onResponse(Call<GetFamilyParentPinListResponse> call, Response<GetFamilyParentPinListResponse> response) {
                        if (response.isSuccessful()) {

                            GetFamilyParentPinListResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                // Success receives the list of family entries, not the response
                                // wrapper.
                                ArrayList<GetFamilyParentPinListResponse.FamilyReturnEntity> listData = baseResponse.getData();

                                success.onResponse(baseResponse.getErrCode(), listData);
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }


                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<GetFamilyParentPinListResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });


    }

    /**
     * Asks the server to send PINs by email to the given families. Only the id list is sent,
     * success gets an empty string, and failures are not tracked.
     */
    public void sendPinByEmail(ArrayList<String> familyIds, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FamilyIds", familyIds);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .sendPinByEmail(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {

                        if (response.isSuccessful()) {
                            MBaseResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.getErrCode(), "");
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Same request shape and result handling as sendPinByEmail, but through the text message
     * endpoint.
     */
    public void sendPinByText(ArrayList<String> familyIds, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FamilyIds", familyIds);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .sendPinByText(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {

                        if (response.isSuccessful()) {
                            MBaseResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.getErrCode(), "");
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Signs a group of children in or out at one site under one signature. signatureInfo must not
     * be null, since generateDictionary is called before any request is made. The absence list is
     * sent under AttendanceTypes and the comment under Comments.
     */
    public void signGroup(SignatureInfo signatureInfo, ArrayList<String> childIds, String siteId, String signType, ArrayList<String> absence, String comment, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SignInfo", signatureInfo.generateDictionary());
        params.put("ChildList", childIds);
        params.put("SiteId", siteId);
        params.put("SignType", signType);
        params.put("AttendanceTypes", absence);

        params.put("Comments", comment);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .signGroup(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {
                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {

                        if (response.isSuccessful()) {
                            MBaseResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.getErrCode(), "");
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Produces the attendance QR code report in two requests. This one asks for the PDF to be
     * generated; its stored path is then passed to getQrcodePdfPath with the same callbacks, so
     * success runs only after the second reply. selectedSitesOffset is sent as offsetmin.
     */
    public void getQrcodePdf(String siteId, String selectedLanguage, Integer selectedSitesOffset, String customerId,  ResponseCallback success, ResponseCallback fail) {

        HashMap<String, Object> params = new HashMap<>();

        HashMap<String, Object> geneparams = new HashMap<>();
        // The same report code is sent both as the generator's formId and as DocumentCode.
        geneparams.put("formId", "CareConnectAttendanceQRCodeReport");
        geneparams.put("providerid", siteId);
        geneparams.put("reportlanguange", selectedLanguage);
        geneparams.put("offsetmin", selectedSitesOffset);
        params.put("GeneParams", geneparams);

        params.put("DocumentCode", "CareConnectAttendanceQRCodeReport");
        params.put("GeneratedPlatForm", "FileWeb");
        // The user id comes from the cache, not from the caller.
        params.put("UserId", CacheUtils.getUserId());
        params.put("CustomerId", customerId);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getQrcodePdf(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetQrcodePdfResponse>() {
                    @Override
                    public void onResponse(Call<GetQrcodePdfResponse> call, Response<GetQrcodePdfResponse> response) {

                        if (response.isSuccessful()) {
                            GetQrcodePdfResponse baseResponse = response.body();
                            // Moving on requires IsSuccess and a non-empty data list. Only the
                            // first element is read, and any further elements are ignored.
                            if (baseResponse.IsSuccess && baseResponse.getData() != null && baseResponse.getData().size()>0) {
                                    Map<String, String> data = (Map) baseResponse.getData().get(0);
                                    if (data.containsKey("FileS3Path")){
                                        String FileS3Path  = data.get("FileS3Path");
                                        // The caller's callbacks are handed on unchanged, so a
                                        // failure in the second request reaches the same fail
                                        // callback as a failure in the first.
                                        getQrcodePdfPath(FileS3Path, success, fail);
                                    }
                                    else {
                                        // A reply with IsSuccess set but no FileS3Path still goes
                                        // to fail, carrying whatever ErrCode and ErrMsg that reply
                                        // holds.
                                        fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                                    }
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<GetQrcodePdfResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }
    /**
     * Resolves a stored file path to the string the server returns for it. Success gets that
     * string only when data is non-null; otherwise fail gets the reply's code and message.
     * getQrcodePdf calls this, and it can also be called directly with a known path.
     */
    public void getQrcodePdfPath(String filePath, ResponseCallback success, ResponseCallback fail) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("FilePath", filePath);

        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getQrcodePdfPath(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {
                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {

                        if (response.isSuccessful()) {
                            StringResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess && baseResponse.getData() != null) {
                                success.onResponse(baseResponse.getErrCode(), baseResponse.getData());
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());

                        }

                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Fetches a child's attendance dates at one site, five per page, with pageId sent as the
     * current page. Success receives the whole response, not only its data.
     */
    public void getChildAttendanceDate(String childId, String startDate, String endDate, int pageId, String siteId, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ChildId",childId);
        params.put("BeginDate", startDate);

        params.put("EndDate",endDate);
        List<String> sites = new ArrayList<>();
        sites.add(siteId);
        params.put("selectedSites", sites);

        HashMap<String, Object> pagerMap = new HashMap<>();
        // These pager keys start in lower case, unlike CurrentPage and PageSize in getParentPin;
        // each spelling must stay as its endpoint expects.
        pagerMap.put("currentPage", pageId);
        pagerMap.put("pageSize", 5);
        params.put("Pager", pagerMap);


        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getChildAttendanceDate(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<getChildAttendanceDateResponse>() {
                    @Override
                    public void onResponse(Call<getChildAttendanceDateResponse> call, Response<getChildAttendanceDateResponse> response) {

                        if (response.isSuccessful()) {
                            getChildAttendanceDateResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.getErrCode(), baseResponse);
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<getChildAttendanceDateResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Loads a child's attendance log between two times at one provider, with Method fixed at 0 and
     * an empty site list. Success receives the reply's data.
     */
    public void getChildLogList(String childId, String startTime, String endTime, String providerId, ResponseCallback success, ResponseCallback fail) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ChildId", childId);
        params.put("BeginAttendanceTime", startTime);
        params.put("EndAttendanceTime",endTime);
        params.put("ProviderId",providerId);
        params.put("Method", 0);
        params.put("selectedSites", new ArrayList<>());


        RetrofitGatewayUtils.create(IAttendanceService.class)
                .getChildLogList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetChildLogResponse>() {
                    @Override
                    public void onResponse(Call<GetChildLogResponse> call, Response<GetChildLogResponse> response) {

                        if (response.isSuccessful()) {
                            GetChildLogResponse baseResponse = response.body();
                            if (baseResponse.IsSuccess) {
                                success.onResponse(baseResponse.getErrCode(), baseResponse.getData());
                            } else {
                                fail.onResponse(baseResponse.getErrCode(), baseResponse.ErrMsg);
                            }
                        } else {
                            fail.onResponse(String.valueOf(response.code()), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<GetChildLogResponse> call, Throwable t) {
                        fail.onResponse("-1", t.getMessage());
                    }
                });
    }
}
