/*
 * Wraps the subsidy and claim endpoints of the gateway service as asynchronous calls that report
 * back through a pair of ResponseCallback objects. Each public method builds a HashMap of request
 * fields, passes it with HostSetting.gatewayHeader() to a newly created ISubsidyService proxy, and
 * enqueues the call, so the method returns before any result exists. Every callback body climbs
 * the same ladder: a transport failure reports "-1", an HTTP error reports its status code, and a
 * 2xx reply whose IsSuccess flag is false reports ErrCode and ErrMsg and is also sent to
 * TrackManager. From getClaimDetail onward, a 401 status also asks the application to refresh its
 * token, after the failure callback has run. The only shared state is the single manager instance;
 * request maps live per call and are captured by their own callbacks.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy;

import android.content.pm.PackageManager;
import android.util.Log;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.response.BoolResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CreateFamilyResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.CheckClaimResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.ClaimDetailResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.ConfirmSubmitResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.EOPListResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetAgencyChildListResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetAnnouncementsResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetClaimAttachmentListResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetClaimContactResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetClaimDocIdResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetClaimLogResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetCustomerClaimPerjuryStatementResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetDailyAttendanceChildResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetDocIdOfClaimResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetEnrollFamilyInfoResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetLinkableChildResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetLinkedAgencyResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetLinkedInfoResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.GetSiteAgencyResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.MonthlySubmissionResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.PayClaimProgramListResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.UploadAttachmentFinishedResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.VerifyProviderResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.getAttachmentUploadFilePathResponse;
import com.jaldedex.careconnect.newModel.subsidy.AttachmentFilePathModel;
import com.jaldedex.careconnect.newModel.subsidy.ClaimAttachment;
import com.jaldedex.careconnect.newModel.subsidy.ClaimProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubsidyManager {
    /**
     * Created eagerly when the class loads and handed out by getManager. The class keeps no other
     * fields, so callers share only this reference, and each request carries its own parameter
     * map, proxy and callback objects.
     */
    private static SubsidyManager manager = new SubsidyManager();

    /**
     * Returns the instance built in the static initializer; repeated calls give the same object,
     * so callers anywhere in the app reach the same manager.
     */
    public static SubsidyManager getManager() {
        return manager;
    }

    /**
     * Requests the announcements for one site. MessageType is fixed to subject and KeepHTMLTags to
     * false, so the site id is the only caller input. The body goes through bodyObject, and the
     * same builder runs again from the same params map when an error is tracked, so the tracked
     * payload matches what was sent.
     */
    public void getAgencyAnnouncements(String siteId, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("SiteId", siteId);
        params.put("MessageType", "subject");
        params.put("KeepHTMLTags", false);
        // The proxy is created, called and enqueued in one chain. enqueue returns at once and the
        // outcome arrives later through onResponse or onFailure; the method itself is void and
        // never hands back a result directly.
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getAgencyAnnouncements(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetAnnouncementsResponse>() {

                    @Override
                    public void onResponse(Call<GetAnnouncementsResponse> call, Response<GetAnnouncementsResponse> response) {
                        // isSuccessful is true for HTTP statuses 200 to 299, and only then is the
                        // body examined for the server's own IsSuccess flag. A 500 reply, for
                        // example, skips to the else branch below and is reported as "500" with
                        // the HTTP reason phrase.
                        if (response.isSuccessful()) {
                            GetAnnouncementsResponse rsp = response.body();
                            // The gateway can answer 200 and still refuse the request, and
                            // IsSuccess tells the two apart. On success the caller receives
                            // ErrCode together with the decoded data, here the announcement
                            // payload from GetAnnouncementsResponse.
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                // The caller is told first and the error is tracked afterwards.
                                // The tracking call rebuilds the body from the captured params map
                                // instead of reusing the request object, and passes the operation
                                // name so reports can be grouped by endpoint.
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getAgencyAnnouncements", HostSetting.bodyObject(params));
                            }
                        } else {
                            // HTTP-level errors are passed on with the numeric status turned into
                            // a string, so callers see values like "404" in the same slot that
                            // otherwise carries server ErrCode values. These errors are not
                            // tracked; only body-level failures reach TrackManager.
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAnnouncementsResponse> call, Throwable t) {
                        // onFailure covers cases where no HTTP response was obtained, such as a
                        // network error, or where the reply could not be converted to the response
                        // type. The code "-1" marks this path, and the message comes from the
                        // Throwable, whose getMessage can itself be null.
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Looks announcements up by agency code and customer id instead of by site. The reply is
     * decoded as StringResponse, so the success callback receives a string payload rather than the
     * structured result of getAgencyAnnouncements. No KeepHTMLTags field is sent, and the body
     * goes through bodyString instead of bodyObject.
     */
    public void getAnnouncementByAgencyCode(String agencyCode, String customerId, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("AgencyCode", agencyCode);
        params.put("MessageType", "subject");
        params.put("CustomerId", customerId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getAnnouncementByAgencyCode(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getAnnouncementByAgencyCode", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：根据siteId获取机构信息
     */
    public void getSiteAgency(String siteId, ResponseCallback success, ResponseCallback failed) {
        // Only SiteId is sent. The reply is decoded as GetSiteAgencyResponse and its data, the
        // agency record for that site, is what the success callback receives.
        Map<String, Object> params = new HashMap<>();
        params.put("SiteId", siteId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getSiteAgency(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetSiteAgencyResponse>() {

                    @Override
                    public void onResponse(Call<GetSiteAgencyResponse> call, Response<GetSiteAgencyResponse> response) {
                        if (response.isSuccessful()) {
                            GetSiteAgencyResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getSiteAgency", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSiteAgencyResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Read Timesheet Record
     */
    public void readTimesheet(String claimId, ResponseCallback success, ResponseCallback failed) {
        // The map is typed String to String because the only field is the claim id. MBaseResponse
        // carries no payload that this code reads, so on success the callback receives an empty
        // string as its second argument, not an object.
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .readTimesheet(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                // The empty string keeps the callback shape the same as for calls
                                // that return data. Every call in this class that decodes
                                // MBaseResponse follows this rule, so callers of those methods
                                // should only rely on which callback fired.
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "readTimesheet", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * api接口描述：Read EOP Record
     */
    public void readEop(String eopId, ResponseCallback success, ResponseCallback failed) {
        Map<String, String> params = new HashMap<>();
        // Sends one EOPId to the readEop endpoint. Request building, reply handling and tracking
        // mirror readTimesheet exactly, with EOPId in place of ClaimId.
        params.put("EOPId", eopId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .readEop(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "readEop", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Get children from Agency
     */
    public void getAgencyChild(int currentPage, String keyword, int linkStatus, String agencyCode, String siteId, String dob, String linkCustomerStatus, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // The keyword argument is sent as Keywords, the agencyCode argument under LinkCustomerId,
        // and linkCustomerStatus fills ChildStatus. Parameter names and request keys differ, so
        // match them by the put calls here, not by name, when changing callers.
        params.put("Keywords", keyword);
        params.put("LinkStatus", linkStatus);
        params.put("LinkCustomerId", agencyCode);
        params.put("ChildStatus", linkCustomerStatus);
        // The endpoint takes a list of sites but this method filters on one, so the single siteId
        // is wrapped in a new one-element list. A null siteId still yields a list that holds null.
        ArrayList<String> siteIds = new ArrayList<>();
        siteIds.add(siteId);
        params.put("selectedSites", siteIds);
        // DOB is left out of the body when the caller passes an empty string, so no birth-date
        // field is sent at all. dob must not be null, because equals is called on it and would
        // throw NullPointerException before the request is built.
        if (!dob.equals("")) {
            params.put("DOB", dob);
        }
        // NeedPicture is always true, so every child in the reply is requested together with its
        // picture.
        params.put("NeedPicture", true);
        // Paging uses a nested Pager map with a fixed page size of 50, and currentPage is passed
        // through unchanged, so the page numbering base is whatever the server uses. For
        // currentPage 2 the body holds Pager with PageSize 50 and CurrentPage 2.
        Map<String, Object> pager = new HashMap<>();
        pager.put("PageSize", 50);
        pager.put("CurrentPage", currentPage);
        params.put("Pager", pager);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getAgencyChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetAgencyChildListResponse>() {

                    @Override
                    public void onResponse(Call<GetAgencyChildListResponse> call, Response<GetAgencyChildListResponse> response) {
                        if (response.isSuccessful()) {
                            GetAgencyChildListResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getAgencyChild", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAgencyChildListResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：link agency child
     */
    public void linkChild(String childId, String agencyChildId, ResponseCallback success, ResponseCallback failed) {
        // Both ids go in as strings: the local child id as ChildId and the agency child's id as
        // LinkChildId. unlinkChild sends the identical body to a different endpoint, so field-name
        // changes must be made in both.
        Map<String, String> params = new HashMap<>();
        params.put("ChildId", childId);
        params.put("LinkChildId", agencyChildId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .linkChild(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "linkChild", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：unlink agency child
     */
    public void unlinkChild(String childId, String agencyChildId, ResponseCallback success, ResponseCallback failed) {
        // Same two fields as linkChild; only the service method called on the proxy and the
        // tracking name differ.
        Map<String, String> params = new HashMap<>();
        params.put("ChildId", childId);
        params.put("LinkChildId", agencyChildId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .unlinkChild(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "unlinkChild", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：copy agency as sibling
     */
    public void copyAgencyChildAsSibling(String familyId, String agencyChildId, String siteId, ResponseCallback success, ResponseCallback failed) {
        // Sends the target family, the agency child to copy and the site together in one string
        // map. The reply is MBaseResponse, so the caller learns only whether the copy was
        // accepted.
        Map<String, String> params = new HashMap<>();
        params.put("FamilyId", familyId);
        params.put("AgencyChildId", agencyChildId);
        params.put("SiteId", siteId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .copyAgencyChildAsSibling(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "copyAgencyChildAsSibling", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：linkable child list
     */
    public void getLinkableChild(int currentPage, String keyword, List<String> siteIds, String status, String dob, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // The search text is sent as ChildName here, whereas getAgencyChild sends its keyword as
        // Keywords.
        params.put("ChildName", keyword);
        // An empty status becomes an explicit null entry rather than the empty string, so the
        // Status key is still in the map; HashMap allows null values. Any other status string is
        // sent as is. status must not be null, since equals is called on it.
        if (status.equals("")) {
            params.put("Status", null);
        } else {
            params.put("Status", status);
        }
        // siteIds is stored by reference, not copied. The error tracking runs later, inside the
        // callback, so changes the caller makes to the list after this method returns show up in
        // the tracked payload.
        params.put("selectedSites", siteIds);
        // Unlike getAgencyChild, DOB is always sent here, including when it is an empty string.
        params.put("DOB", dob);
        Map<String, Object> pager = new HashMap<>();
        // Linkable children are paged 50 at a time, in the same nested Pager form as
        // getAgencyChild.
        pager.put("PageSize", 50);
        pager.put("CurrentPage", currentPage);
        params.put("Pager", pager);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getLinkableChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetLinkableChildResponse>() {

                    @Override
                    public void onResponse(Call<GetLinkableChildResponse> call, Response<GetLinkableChildResponse> response) {
                        if (response.isSuccessful()) {
                            GetLinkableChildResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getLinkableChild", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLinkableChildResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Get EnrollFamilyInfo
     */
    public void getEnrollFamilyInfo(String agencyChildId, ResponseCallback success, ResponseCallback failed) {
        // Fetches enrollment family data for one agency child. The single AgencyChildId field is
        // sent through bodyString, and the decoded GetEnrollFamilyInfoResponse data is handed to
        // the caller.
        Map<String, String> params = new HashMap<>();
        params.put("AgencyChildId", agencyChildId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getEnrollFamilyInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetEnrollFamilyInfoResponse>() {

                    @Override
                    public void onResponse(Call<GetEnrollFamilyInfoResponse> call, Response<GetEnrollFamilyInfoResponse> response) {
                        if (response.isSuccessful()) {
                            GetEnrollFamilyInfoResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getEnrollFamilyInfo", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetEnrollFamilyInfoResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Create Family and link
     */
    public void createFamilyAndLink(HashMap<String, Object> family, ResponseCallback success, ResponseCallback failed) {
        // The caller's family map is nested under the single key Family, so its own keys become
        // fields of that inner object. The map is used by reference, and on success the caller
        // receives the data of CreateFamilyResponse, a response type taken from the student
        // package.
        Map<String, Object> params = new HashMap<>();
        params.put("Family", family);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .createFamilyAndLink(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<CreateFamilyResponse>() {

                    @Override
                    public void onResponse(Call<CreateFamilyResponse> call, Response<CreateFamilyResponse> response) {
                        if (response.isSuccessful()) {
                            CreateFamilyResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "createFamilyAndLink", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<CreateFamilyResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取agency child的链接信息
     */
    public void getLinkedInfo(String agencyChildId, ResponseCallback success, ResponseCallback failed) {
        // Fetches the link information of one agency child by AgencyChildId; request and reply
        // handling match getEnrollFamilyInfo apart from the response type.
        Map<String, String> params = new HashMap<>();
        params.put("AgencyChildId", agencyChildId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getLinkedInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetLinkedInfoResponse>() {

                    @Override
                    public void onResponse(Call<GetLinkedInfoResponse> call, Response<GetLinkedInfoResponse> response) {
                        if (response.isSuccessful()) {
                            GetLinkedInfoResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getLinkedInfo", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLinkedInfoResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取月发票数据列表
     */
    public void getMonthlyClaimList(ArrayList<String> ccId, String status, String claimStatus, String claimStartDate, String claimEndDate, String searchKey, List<String> siteIds, List<String> classRoomIds, int currentPage, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // Status and ClaimStatus are always sent, even when empty, while the date bounds and the
        // child-name search are added only when non-empty. claimStartDate, claimEndDate and
        // searchKey must not be null, because equals is called on each.
        params.put("Status", status);
        params.put("ClaimStatus", claimStatus);
        if (!claimStartDate.equals("")) {
            params.put("BeginDate", claimStartDate);
        }
        if (!claimEndDate.equals("")) {
            params.put("EndDate", claimEndDate);
        }
        if (!searchKey.equals("")) {
            params.put("ChildName", searchKey);
        }
        // ccId is a list of agency customer ids sent under AgencyCustomerIds, placed in the map by
        // reference like the site and classroom lists below.
        params.put("AgencyCustomerIds", ccId);
        // The caller's classroom list is changed in place: an "all" entry is removed before the
        // list is sent. For example ["all", "c1"] is sent as ["c1"], and the caller's list holds
        // ["c1"] afterwards; ["all"] alone becomes an empty list. remove(Object) drops only the
        // first match, so a second "all" would stay.
        if (classRoomIds.contains("all")) {
            classRoomIds.remove("all");
        }
        params.put("selectedClassrooms", classRoomIds);
        params.put("selectedSites", siteIds);
        Map<String, Object> pager = new HashMap<>();
        // Claims are paged 20 at a time, unlike the child and EOP lists, which use 50.
        pager.put("PageSize", 20);
        pager.put("CurrentPage", currentPage);
        params.put("Pager", pager);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getMonthlyClaimList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MonthlySubmissionResponse>() {

                    @Override
                    public void onResponse(Call<MonthlySubmissionResponse> call, Response<MonthlySubmissionResponse> response) {
                        if (response.isSuccessful()) {
                            MonthlySubmissionResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getMonthlyClaimList", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthlySubmissionResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Download Timesheet File
     */
    public void downloadTimesheet(String docId, String siteId, String documentTitle, String fileType, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // The endpoint takes a list of document ids; this overload wraps the one docId in a new
        // list, while the overload below takes the caller's list directly. Both send
        // PrintTimeStamp true and IsNotSendEmail false, and both track errors under the name
        // downloadTimesheet.
        List<String> arr = new ArrayList<>();
        arr.add(docId);
        params.put("DocIds", arr);
        params.put("SiteId", siteId);
        params.put("DocumentTitle", documentTitle);
        params.put("FileType", fileType);
        params.put("PrintTimeStamp", true);
        params.put("IsNotSendEmail", false);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloadTimesheet(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                // The caller receives the StringResponse payload, a single string;
                                // this method itself fetches no file content.
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloadTimesheet", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Download Timesheet File
     */
    public void downloadTimesheet(ArrayList<String> docIds, String siteId, String documentTitle, String fileType, ResponseCallback success, ResponseCallback failed) {
        // docIds is sent as given, so an empty list produces an empty DocIds list and duplicate
        // ids are passed through unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("DocIds", docIds);
        params.put("SiteId", siteId);
        params.put("DocumentTitle", documentTitle);
        params.put("FileType", fileType);
        params.put("PrintTimeStamp", true);
        params.put("IsNotSendEmail", false);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloadTimesheet(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloadTimesheet", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：download attendance record
     */
    public void downloadAttendanceRecord(String docId, String siteId, String documentTitle, ResponseCallback success, ResponseCallback failed) {
        // Built like the single-id downloadTimesheet but without FileType or IsNotSendEmail; the
        // body holds only DocIds, SiteId, DocumentTitle and PrintTimeStamp true.
        Map<String, Object> params = new HashMap<>();
        List<String> arr = new ArrayList<>();
        arr.add(docId);
        params.put("DocIds", arr);
        params.put("SiteId", siteId);
        params.put("DocumentTitle", documentTitle);
        params.put("PrintTimeStamp", true);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloadAttendanceRecord(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloadAttendanceRecord", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：download real time attendance record
     */
    public void downloaRealTimedAttendanceRecord(Boolean isReal, String claimId, String providerId, String beginDate, String endDate, String documentFormCode, ResponseCallback success, ResponseCallback failed) {
        // The claim fields go into a nested ClaimInfo map, and DocumentFormCode sits beside it at
        // the top level of the body.
        Map<String, Object> claimInfo = new HashMap<>();
        claimInfo.put("ClaimId", claimId);
        // The provider key is written providerId in lower camel case here and in the sign and
        // submit methods below, while most other keys start with a capital letter; keys are sent
        // exactly as spelled in these put calls.
        claimInfo.put("providerId", providerId);
        claimInfo.put("BeginDate", beginDate);
        claimInfo.put("EndDate", endDate);
        // IsApSubmission is the inverse of isReal: true sends false and false sends true. isReal
        // is a boxed Boolean unboxed by this test, so a null argument throws NullPointerException
        // before any request is made.
        if (isReal) {
            claimInfo.put("IsApSubmission", false);
        } else {
            claimInfo.put("IsApSubmission", true);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ClaimInfo", claimInfo);
        params.put("DocumentFormCode", documentFormCode);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloaRealTimedAttendanceRecord(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloaRealTimedAttendanceRecord", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取文档
     */
    public void getClaimDocId(String ccClaimId, ResponseCallback success, ResponseCallback failed) {
        // Despite the plural key, CpClaimIds carries one claim id as a plain string. FormCode is
        // fixed to attendanceRecord, so this method only ever asks for documents of that form
        // code.
        Map<String, String> params = new HashMap<>();
        params.put("CpClaimIds", ccClaimId);
        params.put("FormCode", "attendanceRecord");
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimDocId(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetDocIdOfClaimResponse>() {

                    @Override
                    public void onResponse(Call<GetDocIdOfClaimResponse> call, Response<GetDocIdOfClaimResponse> response) {
                        if (response.isSuccessful()) {
                            GetDocIdOfClaimResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimDocId", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDocIdOfClaimResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * api接口描述：获取claim的program
     */
    public void getClaimProgramList(String customerId, ResponseCallback success, ResponseCallback failed) {
        // ProviderId is filled from the customerId argument. The anonymous callback captures the
        // same customerId so it can stamp the returned programs below.
        Map<String, Object> params = new HashMap<>();
        params.put("ProviderId", customerId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimProgramList(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<PayClaimProgramListResponse>() {

                    @Override
                    public void onResponse(Call<PayClaimProgramListResponse> call, Response<PayClaimProgramListResponse> response) {
                        if (response.isSuccessful()) {
                            PayClaimProgramListResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                // Before the list reaches the caller, each ClaimProgram is given
                                // the customerId this request was made for, so every program
                                // carries the provider id of this request after it leaves this
                                // method. The decoded objects are changed in place and then handed
                                // over as the success data.
                                for (ClaimProgram claimProgram : rsp.getData()) {
                                    claimProgram.setAgencyCustomerId(customerId);
                                }
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimProgramList", HostSetting.bodyString(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<PayClaimProgramListResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取eop的文档
     */
    public void getEOPList(String beginDate, String endDate, String siteId, String agencyCustomerId, int currentPage, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // Empty begin or end dates are left out of the body rather than sent blank, and each bound
        // is checked on its own, so a request can carry only one of them. Neither may be null,
        // since equals is called on both.
        if (!beginDate.equals("")) {
            params.put("BeginDate", beginDate);
        }
        if (!endDate.equals("")) {
            params.put("EndDate", endDate);
        }
        params.put("SiteId", siteId);
        params.put("AgencyCustomerId", agencyCustomerId);
        Map<String, Object> pager = new HashMap<>();
        // EOP entries are paged 50 at a time for the single site and agency customer given.
        pager.put("PageSize", 50);
        pager.put("CurrentPage", currentPage);
        params.put("Pager", pager);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getEOPList(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<EOPListResponse>() {

                    @Override
                    public void onResponse(Call<EOPListResponse> call, Response<EOPListResponse> response) {
                        if (response.isSuccessful()) {
                            EOPListResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getEOPList", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<EOPListResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Download EOP File
     */
    public void downloadEOP(String docId, String siteId, String documentTitle, ResponseCallback success, ResponseCallback failed) {
        // Same request shape as downloadAttendanceRecord, a one-element DocIds list with SiteId,
        // DocumentTitle and PrintTimeStamp true, sent to the EOP download endpoint instead.
        Map<String, Object> params = new HashMap<>();
        List<String> arr = new ArrayList<>();
        arr.add(docId);
        params.put("DocIds", arr);
        params.put("SiteId", siteId);
        params.put("DocumentTitle", documentTitle);
        params.put("PrintTimeStamp", true);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloadEOP(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.isSuccessful()) {
                            StringResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloadEOP", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Daily Attendance Child List
     */
    public void getDailyChildList2(int status, String date, String alphabet, String searchName, ArrayList<String> tagList, List<String> classroomIds, int currentPage, int pageSize, List<String> customerIds, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // status is sent as an integer under AttChildStatusId and date as AttendanceDay. The date
        // string is passed through without parsing or formatting, so callers must supply it
        // already in the form the endpoint reads.
        params.put("AttChildStatusId", status);
        // An empty searchName leaves ChildName out, and searchName must not be null. tagList and
        // customerIds are always sent, by reference, even when they are empty.
        if (!searchName.equals("")) {
            params.put("ChildName", searchName);
        }
        params.put("AttendanceDay", date);
        params.put("TagList", tagList);
        params.put("ProviderIdList", customerIds);
        // The alphabet filter treats "all" as no letter and sends an empty AttFilter; any other
        // value, such as "B", is sent as given. alphabet must not be null.
        if (alphabet.equals("all")) {
            params.put("AttFilter", "");
        } else {
            params.put("AttFilter", alphabet);
        }
        // Program is always a new empty list, so this method never filters by program.
        List<String> arr = new ArrayList<>();
        params.put("Program", arr);
        params.put("ClassroomIdList", classroomIds);
        Map<String, Object> pager = new HashMap<>();
        // Unlike the other paged calls here, page size comes from the caller; both it and
        // currentPage are ints placed in the nested Pager map.
        pager.put("PageSize", pageSize);
        pager.put("CurrentPage", currentPage);
        params.put("Pager", pager);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getDailyChildList2(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetDailyAttendanceChildResponse>() {

                    @Override
                    public void onResponse(Call<GetDailyAttendanceChildResponse> call, Response<GetDailyAttendanceChildResponse> response) {
                        if (response.isSuccessful()) {
                            GetDailyAttendanceChildResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                // This reply is unwrapped with getAttendanceChild instead of
                                // getData, so the caller receives the attendance-child payload of
                                // GetDailyAttendanceChildResponse.
                                success.onResponse(rsp.ErrCode, rsp.getAttendanceChild());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getDailyChildList2", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDailyAttendanceChildResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Send to parent
     */
    public void sendToParent(String claimId, String providerId, String claimAttendanceId, ResponseCallback success, ResponseCallback failed) {
        // Three string ids identify the claim, the provider and the claim attendance record. The
        // map holds only strings but is serialised with bodyObject, as in editClaimComment and
        // getClaimDetail.
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("ProviderId", providerId);
        params.put("ClaimAttendanceId", claimAttendanceId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .sendToParent(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "sendToParent", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Get Claim Log
     */
    public void getClaimLog(String ccClaimId, String customerId, int currentPage, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // The claim id goes under CC3ClaimId and the customer under AgencyCustomerId.
        params.put("CC3ClaimId", ccClaimId);
        params.put("AgencyCustomerId", customerId);
        // Here Pager is a single prebuilt string rather than a nested map as in the other paged
        // calls. For currentPage 3 it is {PageSize:50,CurrentPage:3}, with unquoted keys, and it
        // is stored in the map as a string value.
        params.put("Pager", "{PageSize:50,CurrentPage:" + currentPage + "}");
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimLog(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetClaimLogResponse>() {

                    @Override
                    public void onResponse(Call<GetClaimLogResponse> call, Response<GetClaimLogResponse> response) {
                        if (response.isSuccessful()) {
                            GetClaimLogResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, rsp.getData());
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimLog", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClaimLogResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：monthly claim编辑发票和fee
     */
    public void editClaimMonthlyInvoiceAndFee(String claimId, String feeAmount, String invoiceAmount, ResponseCallback success, ResponseCallback failed) {
        // A monthly edit sends the family fee and the invoice total and sets WeeklyInvoiceAmount
        // to an empty string, so the weekly field is present in every update built by either
        // editor. Amounts are strings and are not parsed, checked or formatted here.
        HashMap<String, Object> updateFieldList = new HashMap<>();
        updateFieldList.put("FamilyFee", feeAmount);
        updateFieldList.put("InvoiceAmount", invoiceAmount);
        updateFieldList.put("WeeklyInvoiceAmount", "");
        editClaimField(claimId, updateFieldList, success, failed);
    }

    /**
     * Sends the same fee and invoice total as the monthly edit plus six week amounts, all as
     * strings passed through unchanged.
     */
    public void editClaimWeeklyInvoiceAndFee(String claimId, String feeAmount, String invoiceAmount, String week1Amount, String week2Amount, String week3Amount, String week4Amount, String week5Amount, String week6Amount, ResponseCallback success, ResponseCallback failed) {
        HashMap<String, Object> updateFieldList = new HashMap<>();
        updateFieldList.put("FamilyFee", feeAmount);
        updateFieldList.put("InvoiceAmount", invoiceAmount);
        HashMap<String, String> weekInvoice = new HashMap<>();
        weekInvoice.put("Week1Amount", week1Amount);
        weekInvoice.put("Week2Amount", week2Amount);
        weekInvoice.put("Week3Amount", week3Amount);
        weekInvoice.put("Week4Amount", week4Amount);
        weekInvoice.put("Week5Amount", week5Amount);
        weekInvoice.put("Week6Amount", week6Amount);
        // The six week entries are packed into JSON text with org.json and stored as the string
        // value of WeeklyInvoiceAmount, not as a nested map. The text looks like
        // {"Week1Amount":"10","Week2Amount":"0",...}; JSONObject does not keep insertion order, so
        // key order in the text can vary.
        updateFieldList.put("WeeklyInvoiceAmount", new JSONObject(weekInvoice).toString());
        editClaimField(claimId, updateFieldList, success, failed);
    }

    /**
     * Shared by both invoice editors: it wraps the caller's field map under UpdateFieldList beside
     * ClaimId and sends it to the editClaimField endpoint. Failures from either editor are tracked
     * under the name editClaimInvoiceAndFee.
     */
    private void editClaimField(String claimId, HashMap<String, Object> updateFieldList, ResponseCallback success, ResponseCallback failed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("UpdateFieldList", updateFieldList);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .editClaimField(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "editClaimInvoiceAndFee", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：claim的Comment
     */
    public void editClaimComment(String ccClaimId, String comment, ResponseCallback success, ResponseCallback failed) {
        // Only the claim id and the comment text are sent. The comment is not trimmed or
        // length-checked here, so an empty string goes out unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", ccClaimId);
        params.put("Comment", comment);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .editClaimComment(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.isSuccessful()) {
                            MBaseResponse rsp = response.body();
                            if (rsp.IsSuccess) {
                                success.onResponse(rsp.ErrCode, "");
                            } else {
                                failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "editClaimComment", HostSetting.bodyObject(params));
                            }
                        } else {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：Get Claim Detail
     */
    public void getClaimDetail(String ccClaimId, String beginDate, String endDate, ResponseCallback success, ResponseCallback failed) {
        // The claim id with a begin and end date selects the detail for that period. From this
        // method on, the callbacks treat HTTP 401 as a case of its own.
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", ccClaimId);
        params.put("BeginDate", beginDate);
        params.put("EndDate", endDate);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimDetail(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<ClaimDetailResponse>() {

                    @Override
                    public void onResponse(Call<ClaimDetailResponse> call, Response<ClaimDetailResponse> response) {
                        // A 401 is checked before isSuccessful. The caller is told about the
                        // failure first, with code "401", and only then does the application start
                        // a token refresh; nothing here re-sends this request after the refresh.
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                ClaimDetailResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimDetail", HostSetting.bodyObject(params));
                                }
                            } else {
                                // Any other non-2xx status, for example 403 or 500, lands here and
                                // is reported without a token refresh.
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ClaimDetailResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：递交普通的claim
     */
    public void normalClaimSubmit(List claims, String beginDate, String endDate, String digitalSubmsion, ResponseCallback success, ResponseCallback failed) {
        // The claim list is a raw List sent under lower-case claims, beside lower-case beginDate
        // and endDate; these keys differ in case from the other submit calls, and the body keeps
        // them exactly as written.
        Map<String, Object> params = new HashMap<>();
        params.put("claims", claims);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        // Options fixes DigitalSubmission to "1" and MissingConfirmSiguature to "0" and passes
        // digitalSubmsion through as MissingDailySiguature. With digitalSubmsion "1", all three
        // values are "1", "0" and "1". The same block is built in normalUnlinkClaimSubmit,
        // providerSign and confirmSubmit, so a key change must be made in all four.
        Map<String, String> options = new HashMap<>();
        options.put("DigitalSubmission", "1");
        options.put("MissingConfirmSiguature", "0");
        options.put("MissingDailySiguature", digitalSubmsion);
        params.put("Options", options);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .normalClaimSubmit(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        // Because this check runs first, a 401 never reaches the isSuccessful
                        // branch; every other status follows the same ladder as the methods above
                        // getClaimDetail.
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "normalClaimSubmit", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：provider签名后进行提交
     */
    public void providerLinkSign(List claims, String beginDate, String endDate, String picture, ResponseCallback success, ResponseCallback failed) {
        // Submits claims and a date range under the same lower-case keys as normalClaimSubmit,
        // together with the provider's signature image string under ProviderPicture; no Options
        // block is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("claims", claims);
        params.put("beginDate", beginDate);
        params.put("endDate", endDate);
        params.put("ProviderPicture", picture);
        Log.d("", "providerSign: " + params.toString());
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .providerLinkSign(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "providerLinkSign", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：parent签名
     */
    public void parentSign(String claimId, String providerId, String picture, ResponseCallback success, ResponseCallback failed) {
        // Carries the claim, the provider and the parent's signature picture, plus a SubmitSource
        // label built from the app version.
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("providerId", providerId);
        params.put("ParentPicture", picture);
        try {
            // SubmitSource is "CCM - " followed by the versionName read from the package manager
            // for this app's own package name. If the lookup throws NameNotFoundException, the
            // catch branch stores the prefix alone, so the field is present on both paths.
            params.put("SubmitSource", "CCM - " + MApplication.getmApplication().getPackageManager().getPackageInfo(MApplication.getmApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            params.put("SubmitSource", "CCM - ");
        }
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .parentSign(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "parentSign", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：对未链接的claim进行正常的提交
     */
    public void normalUnlinkClaimSubmit(String claimId, String providerId, String digitalSubmsion, ResponseCallback success, ResponseCallback failed) {
        // Submits one claim by id with UseSavedClaimAttendanceData true and the standard Options
        // block. No dates are sent, unlike normalClaimSubmit.
        Map<String, Object> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("providerId", providerId);
        params.put("UseSavedClaimAttendanceData", true);
        Map<String, String> options = new HashMap<>();
        options.put("DigitalSubmission", "1");
        options.put("MissingConfirmSiguature", "0");
        options.put("MissingDailySiguature", digitalSubmsion);
        params.put("Options", options);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .normalUnlinkClaimSubmit(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "normalUnlinkClaimSubmit", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：provider签名
     */
    public void providerSign(Boolean isReal, String claimId, String customerId, String picture, String beginDate, String endDate, String digitalSubmsion, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        // This map is one claim entry, not the request body; it is wrapped into ClaimList below.
        params.put("ClaimId", claimId);
        params.put("providerId", customerId);
        // isReal true adds the date range with IsApSubmission false; isReal false instead sets
        // IsApSubmission true and UseSavedClaimAttendanceData true and sends no dates. A null
        // isReal throws on unboxing before anything is sent.
        if (isReal) {
            //链接提交
            params.put("BeginDate", beginDate);
            params.put("EndDate", endDate);
            params.put("IsApSubmission", false);
        } else {
            params.put("IsApSubmission", true);
            params.put("UseSavedClaimAttendanceData", true);
        }
        // The body is a wrapper map: the single entry goes into a one-element ClaimList, and
        // ProviderPicture and Options sit beside that list at the top level.
        Map<String, Object> claimList = new HashMap<>();
        List<Map<String, Object>> arr = new ArrayList<>();
        arr.add(params);
        claimList.put("ClaimList", arr);
        claimList.put("ProviderPicture", picture);
        Map<String, String> options = new HashMap<>();
        options.put("DigitalSubmission", "1");
        options.put("MissingConfirmSiguature", "0");
        options.put("MissingDailySiguature", digitalSubmsion);
        claimList.put("Options", options);
        // The map serialised for the request is claimList, the wrapper built above, not the inner
        // entry.
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .providerSign(HostSetting.gatewayHeader(), HostSetting.bodyObject(claimList))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "providerSign", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }


    /**
     * api接口描述：confirm signatures
     */
    public void confirmSubmit(Boolean isReal, ArrayList<String> claimIds, String customerId, String claimStartDate, String claimEndDate, String digitalSubmsion, ResponseCallback success, ResponseCallback failed) {
        // Builds one ClaimList entry per claim id, each with the same provider and, for isReal
        // true, the same date range. Entry order follows claimIds, duplicate ids give duplicate
        // entries, and an empty list still sends an empty ClaimList.
        Map<String, Object> claims = new HashMap<>();
        ArrayList<Map<String, Object>> arr = new ArrayList<>();
        for (String item : claimIds) {
            Map<String, Object> params = new HashMap<>();
            params.put("ClaimId", item);
            params.put("providerId", customerId);
            // The per-entry branch matches providerSign. isReal is unboxed on every pass of the
            // loop, so a null value throws only when claimIds is non-empty; with an empty list the
            // request goes out without it ever being read.
            if (isReal) {
                //链接提交
                params.put("BeginDate", claimStartDate);
                params.put("EndDate", claimEndDate);
                params.put("IsApSubmission", false);
            } else {
                params.put("IsApSubmission", true);
                params.put("UseSavedClaimAttendanceData", true);
            }
            arr.add(params);
        }
        claims.put("ClaimList", arr);
        Map<String, String> options = new HashMap<>();
        options.put("DigitalSubmission", "1");
        options.put("MissingConfirmSiguature", "0");
        options.put("MissingDailySiguature", digitalSubmsion);
        claims.put("Options", options);
        try {
            // SubmitSource is built as in parentSign, with the same bare-prefix fallback, and is
            // added at the top level beside ClaimList and Options, not inside each entry.
            claims.put("SubmitSource", "CCM - " + MApplication.getmApplication().getPackageManager().getPackageInfo(MApplication.getmApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            claims.put("SubmitSource", "CCM - ");
        }
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .confirmSubmit(HostSetting.gatewayHeader(), HostSetting.bodyObject(claims))
                .enqueue(new Callback<ConfirmSubmitResponse>() {

                    @Override
                    public void onResponse(Call<ConfirmSubmitResponse> call, Response<ConfirmSubmitResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                ConfirmSubmitResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    // Unlike the other submit calls, this one hands the caller the
                                    // ConfirmSubmitResponse data rather than an empty string.
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "confirmSubmit", HostSetting.bodyObject(claims));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmSubmitResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Signs a single claim for the provider with UseSavedClaimAttendanceData always true. Unlike
     * providerSign there is no ClaimList wrapper, no Options block and no date range.
     */
    public void unlinkProviderSign(String claimId, String customerId, String picture, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("providerId", customerId);
        params.put("ProviderPicture", picture);
        params.put("UseSavedClaimAttendanceData", true);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .unlinkProviderSign(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "unlinkProviderSign", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Same fields as parentSign, including SubmitSource and its bare-prefix fallback, but sent to
     * the unlink parent sign endpoint.
     */
    public void unlinkParentSign(String claimId, String customerId, String picture, ResponseCallback success, ResponseCallback failed) {
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        params.put("providerId", customerId);
        params.put("ParentPicture", picture);
        try {
            params.put("SubmitSource", "CCM - " + MApplication.getmApplication().getPackageManager().getPackageInfo(MApplication.getmApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            params.put("SubmitSource", "CCM - ");
        }
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .unlinkParentSign(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "unlinkParentSign", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Only the claim id is sent. This call, like getClaimContact and revokeClaim, serialises with
     * bodyString, while most of the later calls use bodyObject.
     */
    public void getClaimDocIdList(String claimId, ResponseCallback success, ResponseCallback failed) {
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimDocIdList(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetClaimDocIdResponse>() {

                    @Override
                    public void onResponse(Call<GetClaimDocIdResponse> call, Response<GetClaimDocIdResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                GetClaimDocIdResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimDocIdList", HostSetting.bodyString(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClaimDocIdResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Fetches the contact data of one claim by ClaimId and hands the decoded
     * GetClaimContactResponse data to the caller.
     */
    public void getClaimContact(String claimId, ResponseCallback success, ResponseCallback failed) {
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimContact(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetClaimContactResponse>() {

                    @Override
                    public void onResponse(Call<GetClaimContactResponse> call, Response<GetClaimContactResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                GetClaimContactResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimContact", HostSetting.bodyString(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClaimContactResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Sends just the claim id. The reply is MBaseResponse, so success passes an empty string and
     * the caller learns only whether the revoke was accepted.
     */
    public void revokeClaim(String claimId, ResponseCallback success, ResponseCallback failed) {
        Map<String, String> params = new HashMap<>();
        params.put("ClaimId", claimId);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .revokeClaim(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "revokeClaim", HostSetting.bodyString(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取附件列表
     */
    public void getClaimAttachmentList(String entityId, ResponseCallback success, ResponseCallback failed) {
        // Lists attachments for one entity. EntityType is fixed to the string "1", the same value
        // uploadAttachmentFinished writes into each attachment entry.
        Map<String, String> params = new HashMap<>();
        params.put("EntityId", entityId);
        params.put("EntityType", "1");
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getClaimAttachmentList(HostSetting.gatewayHeader(), HostSetting.bodyString(params))
                .enqueue(new Callback<GetClaimAttachmentListResponse>() {

                    @Override
                    public void onResponse(Call<GetClaimAttachmentListResponse> call, Response<GetClaimAttachmentListResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                GetClaimAttachmentListResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getClaimAttachmentList", HostSetting.bodyString(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetClaimAttachmentListResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取上传文件路径
     */
    public void getAttachmentUploadFilePath(ArrayList<AttachmentFilePathModel> files, ResponseCallback success, ResponseCallback failed) {
        // Turns each AttachmentFilePathModel into a two-key map of FileName and IdentityId and
        // sends them in input order under Data. An empty input list sends an empty Data list, and
        // the decoded path data is handed to the caller.
        Map<String, Object> params = new HashMap<>();
        ArrayList<Map<String, String>> data = new ArrayList<>();
        for (AttachmentFilePathModel fp : files) {
            Map<String, String> o = new HashMap<>();
            o.put("FileName", fp.getFileName());
            o.put("IdentityId", fp.getIdentityId());
            data.add(o);
        }
        params.put("Data", data);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getAttachmentUploadFilePath(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<getAttachmentUploadFilePathResponse>() {

                    @Override
                    public void onResponse(Call<getAttachmentUploadFilePathResponse> call, Response<getAttachmentUploadFilePathResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                getAttachmentUploadFilePathResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getAttachmentUploadFilePath", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<getAttachmentUploadFilePathResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：通知附件上传完成
     */
    public void uploadAttachmentFinished(ArrayList<ClaimAttachment> attachments,String customerId, String claimId, ResponseCallback success, ResponseCallback failed) {
        // Each ClaimAttachment becomes one Data entry describing a file that is already stored:
        // UploadFileAlready true, EntityType "1", its storage URL as FilePath and its size in
        // kilobytes.
        Map<String, Object> params = new HashMap<>();
        ArrayList<Map<String, Object>> data = new ArrayList<>();
        for (ClaimAttachment fp : attachments) {
            Map<String, Object> o = new HashMap<>();
            // EntityId and EntityExternalId come from the attachment's own getClaimId and
            // getCc3ClaimId, not from the claimId argument, which is used only in LogModel below.
            o.put("EntityId", fp.getClaimId());
            o.put("EntityExternalId", fp.getCc3ClaimId());
            o.put("EntityType", "1");
            o.put("UploadFileAlready", true);
            o.put("FilePath", fp.getStorageUrl());
            // The length is divided by 1024 and rounded to two decimals, so 1536 gives "1.50" and
            // 100 gives "0.10". Locale.US is passed, so the decimal separator is always a point
            // whatever the device locale.
            o.put("FileSize", String.format(Locale.US, "%.2f",fp.getLength()/1024f));
            o.put("FileName", fp.getName());
            data.add(o);
        }
        params.put("Data", data);
        // LogModel names the customer and the claim, with LogCategory and LogSource both fixed to
        // ClaimStatus. deleteAttachment and renameAttachment build the same four-key block, so a
        // change here should be made in all three.
        Map<String, String> model = new HashMap<>();
        model.put("LogCustomer", customerId);
        model.put("LogCategory", "ClaimStatus");
        model.put("LogEntityId", claimId);
        model.put("LogSource", "ClaimStatus");
        params.put("LogModel", model);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .uploadAttachmentFinished(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<UploadAttachmentFinishedResponse>() {

                    @Override
                    public void onResponse(Call<UploadAttachmentFinishedResponse> call, Response<UploadAttachmentFinishedResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                UploadAttachmentFinishedResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    // Success delivers getDocId rather than getData, so the caller
                                    // receives the document id from this reply.
                                    success.onResponse(rsp.ErrCode, rsp.getDocId());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "uploadAttachmentFinished", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UploadAttachmentFinishedResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：删除附件
     */
    public void deleteAttachment(String docId,String customerId, String claimId, ResponseCallback success, ResponseCallback failed) {
        // Deletes one document by DocId and sends the same LogModel block, filled with the
        // customer and claim the caller gives.
        Map<String, Object> params = new HashMap<>();
        params.put("DocId", docId);
        Map<String, String> model = new HashMap<>();
        model.put("LogCustomer", customerId);
        model.put("LogCategory", "ClaimStatus");
        model.put("LogEntityId", claimId);
        model.put("LogSource", "ClaimStatus");
        params.put("LogModel", model);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .deleteAttachment(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "deleteAttachment", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：获取下载文件路径
     */
    public void downloadAttachment(String docId, ResponseCallback success, ResponseCallback failed) {
        // The single docId goes into a String array rather than a List as in the other download
        // calls, and the array is the DocIds value. The reply's string payload is handed to the
        // caller.
        Map<String, Object> params = new HashMap<>();
        String[] ids = {docId};
        params.put("DocIds", ids);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .downloadAttachment(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<StringResponse>() {

                    @Override
                    public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                StringResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "downloadAttachment", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<StringResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * api接口描述：重命名上传文件
     */
    public void renameAttachment(String docId, String newName, String customerId, String claimId, ResponseCallback success, ResponseCallback failed) {
        // Sends the document id and the new name as given, without trimming or extension handling,
        // plus the shared LogModel block.
        Map<String, Object> params = new HashMap<>();
        params.put("DocId", docId);
        params.put("NewName", newName);
        Map<String, String> model = new HashMap<>();
        model.put("LogCustomer", customerId);
        model.put("LogCategory", "ClaimStatus");
        model.put("LogEntityId", claimId);
        model.put("LogSource", "ClaimStatus");
        params.put("LogModel", model);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .renameAttachment(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MBaseResponse>() {

                    @Override
                    public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MBaseResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "renameAttachment", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MBaseResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    public void verifyProviderNeeded(ArrayList<String> claimIds, ResponseCallback success, ResponseCallback failed) {
        // Passes the whole claimIds list, by reference, as ClaimIdList; the decoded
        // VerifyProviderResponse data goes to the success callback.
        Map<String, Object> params = new HashMap<>();
        params.put("ClaimIdList", claimIds);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .verifyProviderNeeded(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<VerifyProviderResponse>() {

                    @Override
                    public void onResponse(Call<VerifyProviderResponse> call, Response<VerifyProviderResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                VerifyProviderResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "verifyProviderNeeded", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VerifyProviderResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    public void verifyProvider(String pwd, ResponseCallback success, ResponseCallback failed) {
        // Sends the password under PWD along with RequestUserId, which is read from CacheUtils at
        // call time rather than passed in.
        Map<String, Object> params = new HashMap<>();
        params.put("PWD", pwd);
        params.put("RequestUserId", CacheUtils.getUserId());
        // A copy of the request map is made and PWD is removed from the copy; only this copy is
        // given to TrackManager below, so a failed verification is tracked with the user id but
        // without the password. The request itself still carries PWD.
        Map<String, Object> trackParams = new HashMap<>(params);
        trackParams.remove("PWD");
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .verifyProvider(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<BoolResponse>() {

                    @Override
                    public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                BoolResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    // The BoolResponse data is passed through, so the caller
                                    // receives the server's boolean result rather than an empty
                                    // string.
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "verifyProvider", HostSetting.bodyObject(trackParams));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BoolResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Wraps the one claim id in a one-element String array under ClaimIdList, the key
     * verifyProviderNeeded fills with a list.
     */
    public void checkClaim(String claimId, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        String[] arr = new String[1];
        arr[0] = claimId;
        params.put("ClaimIdList", arr);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .checkClaim(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<CheckClaimResponse>() {

                    @Override
                    public void onResponse(Call<CheckClaimResponse> call, Response<CheckClaimResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                CheckClaimResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "checkClaim", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckClaimResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Takes no inputs besides the callbacks. RequestCustomerId is read from CacheUtils when the
     * method runs, so the result depends on the customer cached at that moment.
     */
    public void getAllLinkedAgency(ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("RequestCustomerId", CacheUtils.getCustomerId());
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getAllLinkedAgency(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetLinkedAgencyResponse>() {

                    @Override
                    public void onResponse(Call<GetLinkedAgencyResponse> call, Response<GetLinkedAgencyResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                GetLinkedAgencyResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getAllLinkedAgency", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLinkedAgencyResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Sends one claim id as a one-element array under ClaimIds and decodes the reply as
     * MonthlySubmissionResponse, the same type getMonthlyClaimList uses, so the caller gets data
     * of the same shape.
     */
    public void getRelatedClaim(String claimId, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        String[] arr = new String[1];
        arr[0] = claimId;
        params.put("ClaimIds", arr);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getRelatedClaim(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<MonthlySubmissionResponse>() {

                    @Override
                    public void onResponse(Call<MonthlySubmissionResponse> call, Response<MonthlySubmissionResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                MonthlySubmissionResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    success.onResponse(rsp.ErrCode, rsp.getData());
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getRelatedClaim", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MonthlySubmissionResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * Signs several claims in one request: claimIds go under SignList, the signature string under
     * SignPicture, the cached user id as SignEntity and the fixed string "0" as SignEntityType.
     */
    public void multiProviderSubmit(ArrayList<String> claimIds, String digital, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("SignList", claimIds);
        params.put("SignPicture", digital);
        params.put("SignEntity", CacheUtils.getUserId());
        params.put("SignEntityType", "0");
        try {
            // SignatureSource uses the prefix "CCM-" with no spaces, unlike the "CCM - " of
            // SubmitSource elsewhere, and falls back to the bare prefix when the package lookup
            // fails.
            params.put("SignatureSource", "CCM-" + MApplication.getmApplication().getPackageManager().getPackageInfo(MApplication.getmApplication().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            params.put("SignatureSource", "CCM-");
        }
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .multiProviderSubmit(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<BoolResponse>() {

                    @Override
                    public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                BoolResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    // The reply is a BoolResponse, but its data is dropped and the
                                    // caller receives an empty string; only the IsSuccess flag
                                    // decides which callback runs.
                                    success.onResponse(rsp.ErrCode, "");
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "multiProviderSubmit", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BoolResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }

    /**
     * MessageType is the integer 0 here, whereas the announcement calls send the string subject
     * under the same key. RequestCustomerId comes from the id argument, not from CacheUtils.
     */
    public void getCustomerClaimPerjuryStatement(String id, ResponseCallback success, ResponseCallback failed) {
        Map<String, Object> params = new HashMap<>();
        params.put("MessageType", 0);
        params.put("RequestCustomerId", id);
        RetrofitGatewayUtils
                .create(ISubsidyService.class)
                .getCustomerClaimPerjuryStatement(HostSetting.gatewayHeader(), HostSetting.bodyObject(params))
                .enqueue(new Callback<GetCustomerClaimPerjuryStatementResponse>() {

                    @Override
                    public void onResponse(Call<GetCustomerClaimPerjuryStatementResponse> call, Response<GetCustomerClaimPerjuryStatementResponse> response) {
                        if (response.code() == 401) {
                            failed.onResponse(String.valueOf(response.code()), response.message());
                            MApplication.getmApplication().refreshToken();
                        } else {
                            if (response.isSuccessful()) {
                                GetCustomerClaimPerjuryStatementResponse rsp = response.body();
                                if (rsp.IsSuccess) {
                                    // The whole response object, not just its data, is handed to
                                    // the success callback, so the caller has to treat the second
                                    // argument as a GetCustomerClaimPerjuryStatementResponse.
                                    success.onResponse(rsp.ErrCode, rsp);
                                } else {
                                    failed.onResponse(rsp.ErrCode, rsp.ErrMsg);
                                    TrackManager.trackAPIError(rsp.ErrCode, rsp.ErrMsg, "getCustomerClaimPerjuryStatement", HostSetting.bodyObject(params));
                                }
                            } else {
                                failed.onResponse(String.valueOf(response.code()), response.message());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCustomerClaimPerjuryStatementResponse> call, Throwable t) {
                        failed.onResponse("-1", t.getMessage());
                    }
                });
    }
}
