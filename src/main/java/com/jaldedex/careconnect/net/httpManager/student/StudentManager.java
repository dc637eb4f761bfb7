/*
 * Wraps the student, family, parent, care and payment endpoints of IStudentService as asynchronous
 * calls that report back through two ResponseCallback arguments, one for success and one for
 * failure. Each method builds a request body, usually a HashMap handed to HostSetting.bodyString
 * or HostSetting.bodyObject, creates a service proxy with RetrofitGatewayUtils.create and enqueues
 * the call. A 2xx reply whose IsSuccess is true goes to success with ErrCode and a payload. A 2xx
 * reply with IsSuccess false goes to failure with ErrCode and ErrMsg and, in most methods, to
 * TrackManager.trackAPIError with a method label and the request body; a non-2xx reply goes to
 * failure with the HTTP status as text, and a transport error goes to failure with "-1". Several
 * handlers also write the children or parents they receive to local storage through DaoUtil, after
 * the success callback has returned. The class has no fields, so instances share no state and the
 * methods need no particular call order.
 */
package com.jaldedex.careconnect.net.httpManager.student;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.administration.response.GetTemplateListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.AddFamilyNoteResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CheckOverlapResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildCareResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildImmunizationResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ChildInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CreateFamilyResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.CreateStripeCustomerRequestResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.EntityLogListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetBasicFamilyResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareCalendarListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCareTemplateByIdResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildCareListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildCareListv2Response;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildDetailsNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildListWithAttendResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildPictureResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetChildStatusResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCustomerStripeResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetCustomerTagByTypResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyChildListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyInfoNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyNoteListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetFamilyParentListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetParentDetailNewResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetParentStripeAccountResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetRelationshipResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetScheduleDetailResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetSchoolCalendarListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.GetStripeCustomerCardRequestResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.PickupInfoResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.ProgramListResponse;
import com.jaldedex.careconnect.net.httpManager.student.response.SearchChildByNameV2Response;
import com.jaldedex.careconnect.net.httpManager.student.response.UpdateParentStripeAccountInfoResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.newModel.StripeAccount;
import com.jaldedex.careconnect.newModel.student.CareCalendarInfo;
import com.jaldedex.careconnect.newModel.student.CareInfo;
import com.jaldedex.careconnect.newModel.student.CareScheduleInfo;
import com.jaldedex.careconnect.newModel.student.ChildFilter;
import com.jaldedex.careconnect.newModel.student.ChildInfo;
import com.jaldedex.careconnect.newModel.student.FamilyNoteInfo;
import com.jaldedex.careconnect.newModel.student.PickupInfo;
import com.jaldedex.careconnect.newModel.user.Account;
import com.jaldedex.careconnect.util.DaoUtil;
import com.jaldedex.careconnect.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentManager {

    /**
     * Returns a fresh instance on every call instead of a shared one. The class holds no fields,
     * so this costs only an allocation, and two callers holding different instances behave exactly
     * alike and cannot affect each other's requests.
     */
    public static StudentManager getManager(){
        return new StudentManager();
    }

    /**
     * 获取产品列表
     * @param success
     * @param failure
     */
    public void getProgramList(ResponseCallback success, ResponseCallback failure){
        // A new service proxy is created on every call and nothing is cached in this class. Each
        // request is therefore independent, and the gateway header and body helpers below are
        // evaluated anew for every request.
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // bodyString() with no argument is used where the request carries no fields of its own, so
        // only the gateway header and that empty-argument body go to the service method.
        Call<ProgramListResponse> call = service.getProgramList(HostSetting.gatewayHeader(), HostSetting.bodyString());
        // enqueue returns at once. The outcome arrives later in onResponse or onFailure below, so
        // when getProgramList returns the caller has no result yet and must wait for one of its
        // two callbacks.
        call.enqueue(new Callback<ProgramListResponse>() {
            @Override
            public void onResponse(Call<ProgramListResponse> call, Response<ProgramListResponse> response) {
                // Retrofit's isSuccessful is true only for HTTP status 200 to 299. A
                // business-level failure carried inside a 2xx reply is detected separately through
                // the IsSuccess flag on the parsed body.
                if (response.isSuccessful()){
                    ProgramListResponse data = response.body();
                    // IsSuccess is the verdict carried in the reply body. ErrCode is passed to
                    // both callbacks, so a caller can tell outcomes apart by code as well as by
                    // which callback fired.
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        // Business failures are passed to trackAPIError with a fixed method label
                        // and the body text rebuilt from the same arguments that were sent. A
                        // report can therefore be matched to the request that produced it.
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getProgramList", HostSetting.bodyString());
                    }
                }else {
                    // HTTP-level errors pass the status code converted to text, for example 500
                    // becomes "500", together with the HTTP reason message. These are not passed
                    // to TrackManager, only business failures are.
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<ProgramListResponse> call, Throwable t) {
                // Transport errors, such as no connection, a timeout or a body that cannot be
                // converted, use the fixed code "-1". Throwable.getMessage() may return null, so
                // the failure callback can receive a null message.
                failure.onResponse("-1",t.getMessage());
            }
        });
    }
    /**
     * 获取孩子状态
     * @param success
     * @param failure
     */
    public void getChildStatus(ResponseCallback success, ResponseCallback failure){
        HashMap<String, String> map = new HashMap<>();
        // CustomerId is always the literal "0" here, not a cached customer id; the caller cannot
        // choose a customer for this request, and the typed String map holds only this one entry.
        map.put("CustomerId", "0");
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<GetChildStatusResponse> call = service.getChildStatus(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetChildStatusResponse>() {
            @Override
            public void onResponse(Call<GetChildStatusResponse> call, Response<GetChildStatusResponse> response) {
                if (response.isSuccessful()){
                    GetChildStatusResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        // The same map is serialized again for the error report, so the tracked
                        // body matches the one sent with the request.
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildStatus", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildStatusResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }
    /**
     * 获取孩子列表
     * @param childFilter
     * @param success
     * @param failure
     */
    public void getChildList(ChildFilter childFilter,
                             Boolean selectedCare,
                             ResponseCallback success,
                             ResponseCallback failure){
        // A raw HashMap is used because the values mix strings, lists, booleans and the pager
        // object. childFilter must be non-null; its getters are read once here, so changes made to
        // the filter after this call do not affect the request already built.
        HashMap map = new HashMap();
        // Status is left out entirely when it is an empty string, so an empty status means no
        // status filter rather than a filter on "". getStatus() must not return null, or equals
        // throws before any request is sent.
        if (!childFilter.getStatus().equals("")){
            map.put("Status", childFilter.getStatus());
        }
        // ChildName, TagList and ShowCare are always put in the map, even when empty or null, so
        // every request of this method carries these keys.
        map.put("ChildName", childFilter.getChildName());
        map.put("TagList", childFilter.getTagList());
        map.put("ShowCare", childFilter.getShowCare());

        // When the filter asks for care filtering, the caller's program list and care date range
        // are sent as given, with no check for empty values.
        if (childFilter.getWithCare()){
            map.put("ProgramList", childFilter.getProgramList());
            map.put("CareStartDate", childFilter.getCareStartDate());
            map.put("CareEndDate", childFilter.getCareEndDate());
        }else {
            // Without care filtering, ProgramList is sent as null and the care dates are widened
            // to a fixed span reaching far into the past and future, so care dates exclude no
            // child.
            map.put("ProgramList", null);
            map.put("CareStartDate","1950-01-01");
            map.put("CareEndDate", "3000-12-31");
        }

        // isWithCare is forced to true whenever at least one site is selected; only with no sites
        // does selectedCare decide. Example: two sites and selectedCare false gives true; no sites
        // and selectedCare false gives false. selectedCare is stored as an object, not unboxed, so
        // a null value is sent as null.
        if (childFilter.getSelectedSites().size()>0){
            map.put("isWithCare", true);
        }else {
            map.put("isWithCare", selectedCare);
        }
        // Sites and classrooms are sent as the filter holds them; getSelectedSites() must be
        // non-null because size() was already called on it above.
        map.put("selectedSites", childFilter.getSelectedSites());
        map.put("selectedClassrooms",childFilter.getSelectedClassrooms());

        // The pager object is passed as given, so page number and page size come entirely from the
        // filter; this method adds no paging defaults of its own.
        map.put("Pager", childFilter.getPager());
        // Child pictures are always requested for this list; there is no way for a caller to turn
        // this off.
        map.put("NeedShowPicture", true);

        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<GetChildListResponse> call = service.getChildList(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetChildListResponse>() {
            @Override
            public void onResponse(Call<GetChildListResponse> call, Response<GetChildListResponse> response) {
                if (response.isSuccessful()){
                    GetChildListResponse data = response.body();
                    if (data.IsSuccess){
                        // The caller is notified before the children are saved locally. Anything
                        // the callback reads from DaoUtil may not yet include the children of this
                        // reply.
                        success.onResponse(data.ErrCode, data.getData());
                        // Only a successful reply is persisted, through saveChildren; failed
                        // replies and HTTP errors leave locally stored children unchanged.
                        DaoUtil.saveChildren(data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildList", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家庭详情
     * @param FamilyId
     * @param success
     * @param failure
     */
    public void getFamilyInfo(String FamilyId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // FamilyId is passed to the service as a separate argument and no body is built, so only
        // the header and that id reach the service method.
        Call<GetFamilyInfoResponse> call = service.getFamilyInfo(HostSetting.gatewayHeader(), FamilyId);
        call.enqueue(new Callback<GetFamilyInfoResponse>() {
            @Override
            public void onResponse(Call<GetFamilyInfoResponse> call, Response<GetFamilyInfoResponse> response) {
                if (response.isSuccessful()){
                    GetFamilyInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        // This map exists only for the error report. The request itself carried no
                        // body, so the id is wrapped here to give trackAPIError something to
                        // record.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("FamilyId", FamilyId);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyInfo", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetFamilyInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Fetches a family and caches its children locally. ignoreCareProvider is unboxed by the if,
     * so a null Boolean throws before any request is made. The body is empty unless the flag is
     * true, when it holds IgnoreCareProviderType=true; false sends an empty map, not
     * IgnoreCareProviderType=false.
     */
    public void getFamilyAllInfo(String familyId, Boolean ignoreCareProvider, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        if (ignoreCareProvider){
            map.put("IgnoreCareProviderType", true);
        }

        Call<GetBasicFamilyResponse> call = service.getFamilyAllInfo(familyId, HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetBasicFamilyResponse>() {
            @Override
            public void onResponse(Call<GetBasicFamilyResponse> call, Response<GetBasicFamilyResponse> response) {
                if (response.isSuccessful()){
                    GetBasicFamilyResponse data = response.body();
                    if (data.IsSuccess){
                        // Unlike most methods here, the whole GetBasicFamilyResponse is delivered,
                        // not just getData(), so the caller reads getChildList() and any other
                        // parts of the reply from that one object.
                        success.onResponse(data.ErrCode, data);
                        // Children are stamped with familyId only after the success callback has
                        // returned. The callback sees the same ChildInfo objects before stamping,
                        // and they are changed afterwards. An empty child list skips both stamping
                        // and saving.
                        if (data.getChildList().size() != 0){
                            for (ChildInfo info: data.getChildList()){
                                info.setFamilyId(familyId);
                            }
                            // saveChild receives the list with every entry's familyId set to the
                            // requested id, which ties the cached children to this family even if
                            // the reply left that field unset.
                            DaoUtil.saveChild(data.getChildList());
                        }
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyAllInfo", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetBasicFamilyResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子详情
     * @param childId
     * @param success
     * @param failure
     */
    public void getChildDetail(String childId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // childId is passed as a separate argument to the service; the body is the empty-argument
        // string, so nothing else identifies the child.
        Call<GetChildDetailResponse> call = service.getChildDetail(childId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetChildDetailResponse>() {
            @Override
            public void onResponse(Call<GetChildDetailResponse> call, Response<GetChildDetailResponse> response) {
                if (response.isSuccessful()){
                    GetChildDetailResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildDetail", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildDetailResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新孩子详情
     * @param childInfo
     * @param success
     * @param failure
     */
    public void updateChild(ChildInfo childInfo, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // FamilyId is read from childInfo itself and the whole ChildInfo object is nested under
        // Child. Every field that object serializes is sent; nothing is filtered or converted
        // here, unlike createChild.
        map.put("FamilyId",childInfo.getFamilyId());
        map.put("Child",childInfo);
        Call<GetChildDetailResponse> call = service.updateChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetChildDetailResponse>() {
            @Override
            public void onResponse(Call<GetChildDetailResponse> call, Response<GetChildDetailResponse> response) {
                if (response.isSuccessful()){
                    GetChildDetailResponse data = response.body();
                    if (data.IsSuccess){
                        // IsSuccess alone is not enough here: a reply with IsSuccess true but null
                        // data goes to failure with whatever ErrCode and ErrMsg came back and is
                        // tracked like a business failure. A caller can therefore rely on a
                        // non-null payload in its success callback.
                        if (data.getData() != null){
                            success.onResponse(data.ErrCode, data.getData());
                        }else {
                            failure.onResponse(data.ErrCode, data.ErrMsg);
                            TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChild", HostSetting.bodyObject(map));
                        }
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildDetailResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 软删除孩子信息
     * @param CustomerChildId
     * @param success
     * @param failure
     */
    public void deleteChild(String CustomerChildId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Disable=true is the only change sent with the child id, so the child record is flagged
        // instead of being removed.
        map.put("ChildId", CustomerChildId);
        map.put("Disable", true);
        Call<MBaseResponse> call = service.deleteChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        // MBaseResponse has no data part, so success carries an empty string.
                        // Callers should act on the callback having fired, not on its value.
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "deleteChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子照片
     * @param childId
     * @param success
     * @param failure
     */
    public void getChildPicture(String childId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Only the child id is sent; the reply's picture URL is the entire result.
        map.put("ChildId", childId);
        Call<GetChildPictureResponse> call = service.getChildPicture(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetChildPictureResponse>() {
            @Override
            public void onResponse(Call<GetChildPictureResponse> call, Response<GetChildPictureResponse> response) {
                if (response.isSuccessful()){
                    GetChildPictureResponse data = response.body();
                    if (data.IsSuccess){
                        // The payload is only the picture URL string from the reply, not a picture
                        // object or the image bytes.
                        success.onResponse(data.ErrCode, data.getPictureUrl());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildPicture", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildPictureResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 上传孩子照片
     * @param childId
     * @param bitmap
     * @param success
     * @param failure
     */
    public void updateChildPicture(String childId, String bitmap, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        map.put("ChildId", childId);
        // bitmap is the encoded image text supplied by the caller and is sent unchanged. Unlike
        // createChild, no data-URI prefix is added here, so the caller must pass the text in the
        // form this endpoint takes.
        map.put("ChildPicture", bitmap);
        // The file name is fixed, so every upload is labelled picture.png whatever format the
        // image text actually holds.
        map.put("PictureName", "picture.png");
        Call<GetChildPictureResponse> call = service.updateChildPicture(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetChildPictureResponse>() {
            @Override
            public void onResponse(Call<GetChildPictureResponse> call, Response<GetChildPictureResponse> response) {
                if (response.isSuccessful()){
                    GetChildPictureResponse data = response.body();
                    if (data.IsSuccess){
                        // Success returns the picture URL from the reply, so the caller can show
                        // the new picture without a separate getChildPicture call.
                        success.onResponse(data.ErrCode, data.getPictureUrl());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChildPicture", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildPictureResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子Schedule
     * @param children
     * @param success
     * @param failure
     */
    public void getChildSchedule(Boolean getCurrentCare, String children, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // GetCurrentCare is always sent, true or false; children is passed to the service as a
        // separate argument rather than in the body.
        map.put("GetCurrentCare", getCurrentCare);
        // The if unboxes getCurrentCare, so a null value throws here before the request is built.
        // When true, CurrentDay is today's date formatted by TimeUtils with the pattern yyyyMMdd,
        // eight digits for year, month and day; when false the key is absent.
        if (getCurrentCare){
            map.put("CurrentDay",TimeUtils.dateToString(new Date(), "yyyyMMdd"));
        }
        Call<GetChildCareListResponse> call = service.getChildSchedule(children, HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetChildCareListResponse>() {
            @Override
            public void onResponse(Call<GetChildCareListResponse> call, Response<GetChildCareListResponse> response) {
                if (response.isSuccessful()){
                    GetChildCareListResponse data = response.body();
                    if (data.IsSuccess){
                        // The payload is the reply's getData(); nothing is cached locally for
                        // schedules.
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildSchedule", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildCareListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建孩子Care
     * @param careInfo
     * @param childId
     * @param familyId
     * @param success
     * @param failure
     */
    public void createCareForChild(CareInfo careInfo, String childId, String familyId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap();
        // The top level identifies the child and family. The care itself goes under Care and is
        // rebuilt key by key instead of serializing CareInfo, so only the keys set below are sent.
        map.put("ChildId", childId);
        map.put("FamilyId", familyId);
        HashMap careInfoMap = new HashMap<>();
        // CareId is an explicit null for a care being created; CareCalendarId and CareScheduleId
        // below are sent the same way for the new calendars and schedules.
        careInfoMap.put("CareId", null);
        careInfoMap.put("ChildrenInfoId", childId);
        // An empty start or end date becomes an explicit null instead of "". getStartDate and
        // getEndDate must return non-null, or equals throws. The stored values are reused below
        // for every calendar.
        if (!careInfo.getStartDate().equals("")){
            careInfoMap.put("StartDate", careInfo.getStartDate());
        }else {
            careInfoMap.put("StartDate", null);
        }
        if (!careInfo.getEndDate().equals("")){
            careInfoMap.put("EndDate", careInfo.getEndDate());
        }else {
            careInfoMap.put("EndDate", null);
        }
        // The remaining care fields are copied as CareInfo returns them, with no empty-to-null
        // conversion, so an empty site or classroom is sent as "".
        careInfoMap.put("IsVarialbe", careInfo.getVarialbe());
        careInfoMap.put("SiteId", careInfo.getSiteId());
        careInfoMap.put("SiteName", careInfo.getSiteName());
        careInfoMap.put("Classroom", careInfo.getClassroom());
        careInfoMap.put("ClassroomId", careInfo.getClassroomId());
        careInfoMap.put("Status", careInfo.getStatus());
        careInfoMap.put("CusCareCalendarId", careInfo.getCusCareCalendarId());
        careInfoMap.put("SchoolCalendarId", careInfo.getSchoolCalendarId());
        careInfoMap.put("CareType",careInfo.getCareType());
        careInfoMap.put("Comment", careInfo.getComment());
        careInfoMap.put("Program", careInfo.getProgram());
        careInfoMap.put("ChildrenInfoId", childId);
        careInfoMap.put("Comment", careInfo.getComment());
        // Each CareCalendarInfo becomes one map in Calendars, in the order careInfo.getCalendars()
        // returns them; getCalendars() must be non-null for the loop.
        ArrayList calendarsArray = new ArrayList();
        for (CareCalendarInfo calendarInfo : careInfo.getCalendars()){
            HashMap calendarMap = new HashMap();
            calendarMap.put("CareId", null);
            calendarMap.put("CareCalendarId", null);
            // Calendar name, school calendar id and customer care calendar id each turn "" into
            // null; all three getters must return non-null values.
            if (!calendarInfo.getCareCalendarName().equals("")){
                calendarMap.put("CareCalendarName", calendarInfo.getCareCalendarName());
            }else {
                calendarMap.put("CareCalendarName", null);
            }
            // CalendarType is copied unchanged and is later reused by every schedule of this
            // calendar.
            calendarMap.put("CalendarType",calendarInfo.getCalendarType());
            // schoolCalendarId
            if (!calendarInfo.getSchoolCalendarId().equals("")){
                calendarMap.put("SchoolCalendarId", calendarInfo.getSchoolCalendarId());
            }else {
                calendarMap.put("SchoolCalendarId", null);
            }
            // customerCareCalendarId
            if (!calendarInfo.getCusCareCalendarId().equals("")){
                calendarMap.put("CusCareCalendarId", calendarInfo.getCusCareCalendarId());
            }else {
                calendarMap.put("CusCareCalendarId", null);
            }
            //  StartDate
            if (!calendarInfo.getStartDate().equals("")){
                calendarMap.put("StartDate", careInfoMap.get("StartDate"));
            }else {
                calendarMap.put("StartDate", null);
            }
            //  EndDate
            if (!calendarInfo.getEndDate().equals("")){
                calendarMap.put("EndDate",careInfoMap.get("EndDate"));
            }else {
                calendarMap.put("EndDate", null);
            }

            // Site, site name, classroom, classroom id, status and comment are always taken from
            // the care-level map, so every calendar of one care carries the same values regardless
            // of what CareCalendarInfo holds.
            calendarMap.put("SiteId", careInfoMap.get("SiteId"));
            calendarMap.put("SiteName", careInfoMap.get("SiteName"));
            calendarMap.put("Classroom", careInfoMap.get("Classroom"));
            calendarMap.put("ClassroomId", careInfoMap.get("ClassroomId"));
            calendarMap.put("Status", careInfoMap.get("Status"));
            calendarMap.put("Comment",careInfoMap.get("Comment"));

            // Each CareScheduleInfo becomes one schedule map. CalendarType is copied from the
            // enclosing calendar map, so each schedule always matches its calendar's type.
            ArrayList scheduleArray = new ArrayList();
            for (CareScheduleInfo scheduleInfo : calendarInfo.getSchedules()){
                HashMap scheduleMap = new HashMap();
                scheduleMap.put("CareScheduleId", null);
                scheduleMap.put("CalendarType",calendarMap.get("CalendarType"));
                scheduleMap.put("CareCalendarId", null);
                scheduleMap.put("CareId", null);
                // Each weekday's In and Out keys are added independently and only when the raw
                // value is non-empty; the value sent comes from the matching Str getter. Example:
                // MonIn set and MonOut empty gives a map with MonIn but no MonOut key, not a null
                // MonOut. Every raw getter must return non-null.
                if (!scheduleInfo.getMonIn().equals("")){
                    scheduleMap.put("MonIn",scheduleInfo.getMonInStr());
                }
                if (!scheduleInfo.getMonOut().equals("")){
                    scheduleMap.put("MonOut", scheduleInfo.getMonOutStr());
                }
                if (!scheduleInfo.getTueIn().equals("")){
                    scheduleMap.put("TueIn", scheduleInfo.getTueInStr());
                }
                if (!scheduleInfo.getTueOut().equals("")){
                    scheduleMap.put("TueOut", scheduleInfo.getTueOutStr());
                }
                if (!scheduleInfo.getWedIn().equals("")){
                    scheduleMap.put("WedIn", scheduleInfo.getWedInStr());
                }
                if (!scheduleInfo.getWedOut().equals("")){
                    scheduleMap.put("WedOut", scheduleInfo.getWedOutStr());
                }
                if (!scheduleInfo.getThuIn().equals("")){
                    scheduleMap.put("ThuIn", scheduleInfo.getThuInStr());
                }
                if (!scheduleInfo.getThuOut().equals("")){
                    scheduleMap.put("ThuOut", scheduleInfo.getThuOutStr());
                }
                if (!scheduleInfo.getFriIn().equals("")){
                    scheduleMap.put("FriIn", scheduleInfo.getFriInStr());
                }
                if (!scheduleInfo.getFriOut().equals("")){
                    scheduleMap.put("FriOut", scheduleInfo.getFriOutStr());
                }
                if (!scheduleInfo.getSatIn().equals("")){
                    scheduleMap.put("SatIn", scheduleInfo.getSatInStr());
                }
                if (!scheduleInfo.getSatOut().equals("")){
                    scheduleMap.put("SatOut", scheduleInfo.getSatOutStr());
                }
                if (!scheduleInfo.getSunIn().equals("")){
                    scheduleMap.put("SunIn", scheduleInfo.getSunInStr());
                }
                if (!scheduleInfo.getSunOut().equals("")){
                    scheduleMap.put("SunOut", scheduleInfo.getSunOutStr());
                }
                scheduleArray.add(scheduleMap);
            }

            // Schedules is set even when the calendar has none, so an empty list is sent rather
            // than a missing key.
            calendarMap.put("Schedules", scheduleArray);
            calendarsArray.add(calendarMap);
        }
        // Calendars is attached only after the loop has built every calendar; a care with no
        // calendars still carries an empty list.
        careInfoMap.put("Calendars", calendarsArray);
        map.put("Care", careInfoMap);

        Call<ChildCareResponse> call = service.createCareForChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<ChildCareResponse>() {
            @Override
            public void onResponse(Call<ChildCareResponse> call, Response<ChildCareResponse> response) {
                if (response.isSuccessful()){
                    ChildCareResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createCareForChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<ChildCareResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新孩子Care
     * @param careInfo
     * @param childId
     * @param familyId
     * @param success
     * @param failure
     */
    public void updateCare(CareInfo careInfo, String childId, String familyId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap();
        map.put("ChildId", childId);
        map.put("FamilyId", familyId);
        // Unlike createCareForChild, the CareInfo object is nested as it is: no empty-to-null
        // conversion and no copying of dates, site or status from the care into its calendars is
        // done here.
        map.put("Care", careInfo);
        Call<ChildCareResponse> call = service.updateCare(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<ChildCareResponse>() {
            @Override
            public void onResponse(Call<ChildCareResponse> call, Response<ChildCareResponse> response) {
                if (response.isSuccessful()){
                    ChildCareResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateCare", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<ChildCareResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子ImmunizationOrPhysician
     * @param childId
     * @param success
     * @param failure
     */
    public void getChildImmunizationOrPhysician(String childId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // Only ChildId is sent; the reply's data both reaches the caller and is cached locally
        // below.
        map.put("ChildId", childId);
        Call<ChildImmunizationResponse> call = service.getChildImmunizationOrPhysician(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<ChildImmunizationResponse>() {
            @Override
            public void onResponse(Call<ChildImmunizationResponse> call, Response<ChildImmunizationResponse> response) {
                if (response.isSuccessful()){
                    ChildImmunizationResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                        // After the caller is notified, the data is cached per child as text: its
                        // toString output has each '=' replaced by ':' and every space removed. If
                        // that text is {Shots=Yes, Doctor=Name Here}, the stored text is
                        // {Shots:Yes,Doctor:NameHere}; spaces inside values are lost too.
                        // getData() must be non-null here.
                        DaoUtil.saveChildPgysicianAndImmunizattion(childId,
                                data.getData().toString().replace("=",":").replace(" ",""));

                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildImmunizationOrPhysician", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<ChildImmunizationResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新孩子Immunization或Physician
     * @param fields
     * @param success
     * @param failure
     */
    public void updateChildImmunizationOrPhysician( String childId, HashMap<String, String> fields, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap();
        map.put("ChildId",childId);
        // fields is nested as given under Fields, so its keys decide which values this request
        // carries; an empty map still includes the Fields key.
        map.put("Fields", fields);
        Call<MBaseResponse> call = service.updateChildImmunizationOrPhysician(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        // Success carries an empty string; the local copy saved by
                        // getChildImmunizationOrPhysician is not updated here, so it changes only
                        // on the next fetch.
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChildImmunizationOrPhysician", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取ParentStripe账户信息
     * @param parentId
     * @param success
     * @param failure
     */
    public void getParentStripeAccountInfo(String parentId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap();
        // ParentIds is a list, so the single parent id is wrapped in a one-element list after
        // StringUtil.addSplit has been applied to it.
        ArrayList parentIds = new ArrayList();
        parentIds.add(StringUtil.addSplit(parentId));
        map.put("ParentIds", parentIds);
        Call<GetParentStripeAccountResponse> call = service.getParentStripeAccountInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetParentStripeAccountResponse>() {
            @Override
            public void onResponse(Call<GetParentStripeAccountResponse> call, Response<GetParentStripeAccountResponse> response) {
                if (response.isSuccessful()){
                    GetParentStripeAccountResponse data = response.body();
                    if (data.IsSuccess){
                        // The payload is the reply's getData(); with one id in ParentIds it
                        // concerns that parent only.
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getParentStripeAccountInfo", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetParentStripeAccountResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Fetches the customer's Stripe settings and delivers only getEnableOnlinePay() from the
     * reply, not a data object. No fields are sent besides the header and the empty-argument body.
     */
    public void getCustomerStripeAccountInfo(ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        Call<GetCustomerStripeResponse> call = service.getCustomerStripeAccountInfo(HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetCustomerStripeResponse>() {
            @Override
            public void onResponse(Call<GetCustomerStripeResponse> call, Response<GetCustomerStripeResponse> response) {
                if (response.isSuccessful()){
                    GetCustomerStripeResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getEnableOnlinePay());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCustomerStripeAccountInfo", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCustomerStripeResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家长列表
     * @param familyId
     * @param success
     * @param failure
     */
    public void getParentList(String familyId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        Call<GetFamilyParentListResponse> call = service.getParentList(familyId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetFamilyParentListResponse>() {
            @Override
            public void onResponse(Call<GetFamilyParentListResponse> call, Response<GetFamilyParentListResponse> response) {
                if (response.isSuccessful()){
                    GetFamilyParentListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                        // Parents are saved only when at least one came back, so an empty reply
                        // leaves locally stored parents unchanged. Saving happens after the
                        // success callback has returned, and getData() must be non-null for
                        // size().
                        if (data.getData().size() > 0){
                            DaoUtil.saveParent(data.getData());
                        }

                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getParentList", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetFamilyParentListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家长详情
     * @param parentId
     * @param success
     * @param failure
     */
    public void getParentDetail(String parentId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        Call<PickupInfoResponse> call = service.getParentDetail(parentId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<PickupInfoResponse>() {
            @Override
            public void onResponse(Call<PickupInfoResponse> call, Response<PickupInfoResponse> response) {
                if (response.isSuccessful()){
                    PickupInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getParentDetail", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<PickupInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Same flow and payload type as getParentDetail, but through the service method
     * getParentDetailV2, and failures are tracked under the getParentDetailV2 label.
     */
    public void getParentDetailV2(String parentId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        Call<PickupInfoResponse> call = service.getParentDetailV2(parentId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<PickupInfoResponse>() {
            @Override
            public void onResponse(Call<PickupInfoResponse> call, Response<PickupInfoResponse> response) {
                if (response.isSuccessful()){
                    PickupInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getParentDetailV2", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<PickupInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Sends only ParentId, through bodyString; success carries an empty string because the reply
     * has no data part.
     */
    public void deleteParent(String parentId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        map.put("ParentId", parentId);
        Call<MBaseResponse> call = service.deleteParent(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "deleteParent", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });

    }

    /**
     * 添加家长信息
     * @param pickupInfo
     * @param success
     * @param failure
     */
    public void addParentDetail(PickupInfo pickupInfo, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // FamilyId is read from pickupInfo and sent at the top level, next to the whole PickupInfo
        // object nested under Pickup.
        map.put("FamilyId", pickupInfo.getFamilyId());
        map.put("Pickup", pickupInfo);
        Call<PickupInfoResponse> call = service.addParentDetail(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<PickupInfoResponse>() {
            @Override
            public void onResponse(Call<PickupInfoResponse> call, Response<PickupInfoResponse> response) {
                if (response.isSuccessful()){
                    PickupInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        // Two business codes become fixed keys for the caller: ErrCode "1" gives
                        // failure("-1", "exist_b") and "2" gives failure("-1", "exist_a"). Neither
                        // is tracked, and both arrive with code "-1", so the caller tells them
                        // apart by the message. ErrCode must be non-null for equals.
                        if (data.ErrCode.equals("1")){
                            failure.onResponse("-1","exist_b");
                        }else if (data.ErrCode.equals("2")){
                            failure.onResponse("-1","exist_a");
                        }else {
                            // Any other business code passes through unchanged with its ErrMsg and
                            // is tracked.
                            failure.onResponse(data.ErrCode, data.ErrMsg);
                            TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "addParentDetail", HostSetting.bodyObject(map));
                        }
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<PickupInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家长信息
     * @param pickupInfo
     * @param success
     * @param failure
     */
    public void updateParentDetail(PickupInfo pickupInfo, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // ParentId and FamilyId are both lifted out of pickupInfo to the top level, alongside the
        // full object under Pickup.
        map.put("ParentId", pickupInfo.getParentId());
        map.put("FamilyId", pickupInfo.getFamilyId());
        map.put("Pickup", pickupInfo);
        Call<MBaseResponse> call = service.updateParentDetail(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        // Same mapping as addParentDetail: "1" gives exist_b and "2" gives
                        // exist_a, both with code "-1" and untracked, so one failure handler can
                        // serve both methods.
                        if (data.ErrCode.equals("1")){
                            failure.onResponse("-1","exist_b");
                        }else if (data.ErrCode.equals("2")){
                            failure.onResponse("-1","exist_a");
                        }else {
                            failure.onResponse(data.ErrCode, data.ErrMsg);
                            TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateParentDetail", HostSetting.bodyObject(map));
                        }

                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家长Note
     * @param parentId
     * @param notes
     * @param success
     * @param failure
     */
    public void updateParentNote(String parentId, String notes, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // 请求参数
        map.put("ParentId", parentId);
        // Notes is sent as given; an empty string or null is not filtered out here.
        map.put("Notes", notes);
        Call<MBaseResponse> call = service.updateParentNote(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateParentNote", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家长标签
     * @param parentId
     * @param tags
     * @param success
     * @param failure
     */
    public void updateParentTags(String parentId, List<String> tags , ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        //请求参数
        HashMap map = new HashMap<>();
        map.put("ParentId", parentId);
        // Tags takes the caller's list as a whole. An empty list is still sent under Tags, and the
        // body is built immediately below on the calling thread.
        map.put("Tags", tags);
        Call<MBaseResponse> call = service.updateParentTags(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateParentTags", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家长地址
     * @param pickupInfo
     * @param success
     * @param failure
     */
    public void updateParentAddress(PickupInfo pickupInfo, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // Only ParentId, Zip, Address1, City and State are picked out of PickupInfo; no other
        // field of that object is sent.
        map.put("ParentId",pickupInfo.getParentId());
        map.put("Zip",pickupInfo.getZip());
        map.put("Address1",pickupInfo.getAddress1());
        map.put("City",pickupInfo.getCity());
        map.put("State",pickupInfo.getState());
        Call<MBaseResponse> call = service.updateParentAddress(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateParentAddress", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家庭Note列表
     * @param familyId
     * @param start
     * @param end
     * @param pageSize
     * @param success
     * @param failure
     */
    public void getFamilyNoteList(String familyId,
                                  String start,
                                  String end,
                                  int pageSize,
                                  ResponseCallback success,
                                  ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        map.put("FamilyId", familyId);
        map.put("StartDate", start);
        map.put("EndDate", end);
        // Pager is a String, not a nested map: pageSize 20 gives the text {PageSize:20}, with the
        // key unquoted. getChildListWithAttend, by contrast, nests a real map as its pager.
        map.put("Pager", "{PageSize:" + pageSize + "}");

        Call<GetFamilyNoteListResponse> call = service.getFamilyNoteList(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetFamilyNoteListResponse>() {
            @Override
            public void onResponse(Call<GetFamilyNoteListResponse> call, Response<GetFamilyNoteListResponse> response) {
                if (response.isSuccessful()){
                    GetFamilyNoteListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyNoteList", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetFamilyNoteListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 添加家庭Note
     * @param familyNoteInfo
     * @param success
     * @param failure
     */
    public void addFamilyNote(FamilyNoteInfo familyNoteInfo, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // Only Tags, Content and FamilyId are copied from FamilyNoteInfo into NoteInfo; no other
        // field of that object is sent.
        HashMap noteInfoMap = new HashMap<>();
        noteInfoMap.put("Tags",familyNoteInfo.getTags());
        noteInfoMap.put("Content", familyNoteInfo.getContent());
        noteInfoMap.put("FamilyId", familyNoteInfo.getFamilyId());
        map.put("NoteInfo", noteInfoMap);
        Call<AddFamilyNoteResponse> call = service.addFamilyNote(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<AddFamilyNoteResponse>() {
            @Override
            public void onResponse(Call<AddFamilyNoteResponse> call, Response<AddFamilyNoteResponse> response) {
                if (response.isSuccessful()){
                    AddFamilyNoteResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "addFamilyNote", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<AddFamilyNoteResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家庭Note
     * @param familyNoteInfo
     * @param success
     * @param failure
     */
    public void updateFamilyNote(FamilyNoteInfo familyNoteInfo,
                                 ResponseCallback success,
                                 ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // Unlike addFamilyNote, the whole FamilyNoteInfo is nested under NoteInfo, so every field
        // it serializes is included.
        map.put("NoteInfo", familyNoteInfo);
        Call<MBaseResponse> call = service.updateFamilyNote(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateFamilyNote", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }
    /**
     * 删除家庭Note
     * @param noteId
     * @param success
     * @param failure
     */
    public void deleteFamilyNote(String noteId,
                                 ResponseCallback success,
                                 ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        // Only NoteId is sent; success carries an empty string.
        map.put("NoteId", noteId);

        Call<MBaseResponse> call = service.deleteFamilyNote(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "deleteFamilyNote", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家庭日志列表
     * @param familyId
     * @param start
     * @param end
     * @param pageSize
     * @param success
     * @param failure
     */
    public void getFamilyLogList(String familyId, String start, String end, int pageSize, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap<>();
        map.put("FamilyId", familyId);
        map.put("StartDate", start);
        map.put("EndDate", end);
        // Pager uses the same string form as getFamilyNoteList: pageSize 50 gives the text
        // {PageSize:50}.
        map.put("Pager", "{PageSize:" + pageSize + "}");
        Call<EntityLogListResponse> call = service.getFamilyLogList(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<EntityLogListResponse>() {
            @Override
            public void onResponse(Call<EntityLogListResponse> call, Response<EntityLogListResponse> response) {
                if (response.isSuccessful()){
                    EntityLogListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyLogList", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<EntityLogListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取自定义日历列表
     * @param success
     * @param failure
     */
    public void getCareCalendarList(ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // No filter or pager is sent; the reply's getData() is passed on as it is.
        Call<GetCareCalendarListResponse> call = service.getCareCalendarList(HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetCareCalendarListResponse>() {
            @Override
            public void onResponse(Call<GetCareCalendarListResponse> call, Response<GetCareCalendarListResponse> response) {
                if (response.isSuccessful()){
                    GetCareCalendarListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCareCalendarList", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCareCalendarListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取学校日历列表
     * @param success
     * @param failure
     */
    public void getSchoolCalendarList(ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // Same shape as getCareCalendarList but for school calendars, with no fields in the body.
        Call<GetSchoolCalendarListResponse> call = service.getSchoolCalendarList(HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetSchoolCalendarListResponse>() {
            @Override
            public void onResponse(Call<GetSchoolCalendarListResponse> call, Response<GetSchoolCalendarListResponse> response) {
                if (response.isSuccessful()){
                    GetSchoolCalendarListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getSchoolCalendarList", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetSchoolCalendarListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取关系列表
     * @param success
     * @param failure
     */
    public void getRelationship(ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<GetRelationshipResponse> call = service.getRelationship(HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetRelationshipResponse>() {
            @Override
            public void onResponse(Call<GetRelationshipResponse> call, Response<GetRelationshipResponse> response) {
                if (response.isSuccessful()){
                    GetRelationshipResponse data = response.body();
                    if (data.IsSuccess){
                        // The payload is getAllRelationship() rather than getData().
                        success.onResponse(data.ErrCode, data.getAllRelationship());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getRelationship", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetRelationshipResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 添加银行卡
     * @param sourceToken
     * @param success
     * @param failure
     */
    public void addCard(String sourceToken,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // sourceToken is forwarded untouched and is the only field in the body.
        map.put("SourceToken", sourceToken);
        Call<CreateStripeCustomerRequestResponse> call = service.addCard(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<CreateStripeCustomerRequestResponse>() {
            @Override
            public void onResponse(Call<CreateStripeCustomerRequestResponse> call, Response<CreateStripeCustomerRequestResponse> response) {
                if (response.isSuccessful()){
                    CreateStripeCustomerRequestResponse data = response.body();
                    if (data.IsSuccess){
                        // The whole CreateStripeCustomerRequestResponse is delivered, so the
                        // caller reads any of its fields from that object.
                        success.onResponse(data.ErrCode, data);
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "addCard", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<CreateStripeCustomerRequestResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取客户卡片信息
     * @param stripeCustomerId
     * @param cardId
     * @param success
     * @param failure
     */
    public void getStripeCustomerCardRequest(String stripeCustomerId,
                                             String cardId,
                                             ResponseCallback success,
                                             ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Both StripeCustomerId and CardId are sent as given; neither is checked for null or empty
        // before the request goes out.
        map.put("StripeCustomerId", stripeCustomerId);
        map.put("CardId", cardId);
        Call<GetStripeCustomerCardRequestResponse> call = service.getStripeCustomerCardRequest(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetStripeCustomerCardRequestResponse>() {
            @Override
            public void onResponse(Call<GetStripeCustomerCardRequestResponse> call, Response<GetStripeCustomerCardRequestResponse> response) {
                if (response.isSuccessful()){
                    GetStripeCustomerCardRequestResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getStripeCustomerCardRequest", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetStripeCustomerCardRequestResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 删除银行卡
     * @param stripeCustomerId
     * @param cardId
     * @param success
     * @param failure
     */
    public void deleteCard(String stripeCustomerId,
                           String cardId,
                           ResponseCallback success,
                           ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Same two ids as getStripeCustomerCardRequest; success carries an empty string because
        // the reply has no data part.
        map.put("StripeCustomerId", stripeCustomerId);
        map.put("CardId", cardId);
        Call<MBaseResponse> call = service.deleteCard(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "deleteCard", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Builds two parts: ParentAccount from account and StripeAccount from stripeAccount, switched
     * on stripeAccount.getCustomerId(). A non-empty id keeps the account's StripeId and sends card
     * fields as JSON text; an empty id clears an existing StripeId, marks the account disabled and
     * sends StripeAccount as "". Every string getter read here must return non-null, since each
     * meets equals.
     */
    public void updateParentStripeAccountInfo(Account account,
                                              StripeAccount stripeAccount,
                                              ResponseCallback success,
                                              ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Parent Account
        HashMap accountMap = new HashMap<>();
        // Id and CustomerId are always sent. AccountName, LinkedEntityType and LinkedEntityId are
        // added only when non-empty, so an empty value leaves the key out instead of sending "".
        accountMap.put("Id", account.getId());
        accountMap.put("CustomerId", account.getCustomerId());
        if (!account.getAccountName().equals("")){
            accountMap.put("AccountName", account.getAccountName());
        }
        if (!account.getLinkedEntityType().equals("")){
            accountMap.put("LinkedEntityType", account.getLinkedEntityType());
        }
        if (!account.getLinkedEntityId().equals("")){
            // A linked id that already contains a hyphen is sent exactly as given.
            if (account.getLinkedEntityId().contains("-")){
                accountMap.put("LinkedEntityId", account.getLinkedEntityId());
            }else {
                // An id without hyphens is split into groups of 8, 4, 4 and 4 characters plus the
                // rest. Example: 0123456789abcdef0123456789abcdef becomes
                // 01234567-89ab-cdef-0123-456789abcdef. The id needs at least 20 characters or
                // substring throws StringIndexOutOfBoundsException; everything past the 20th goes
                // into the last group.
                String linkEntityId = account.getLinkedEntityId().substring(0, 8) + "-" +
                        account.getLinkedEntityId().substring(8, 12)+  "-" +
                        account.getLinkedEntityId().substring(12, 16) + "-" +
                        account.getLinkedEntityId().substring(16, 20) + "-" +
                        account.getLinkedEntityId().substring(20);
                accountMap.put("LinkedEntityId", linkEntityId);
            }

        }
        // When a Stripe customer id is present, a non-empty StripeId on the account is kept and an
        // empty one is simply left out.
        if (!stripeAccount.getCustomerId().equals("")) {
            if (!account.getStripeId().equals("")){
                accountMap.put("StripeId", account.getStripeId());
            }
        }else {
            // With no Stripe customer id and an existing StripeId, the account is sent disabled
            // and non-primary, with StripeId "", null tax, address and contact fields, the cached
            // user as UpdateUserId, CreateUserId "0" and RowVersion 1. With no customer id and no
            // StripeId, none of these keys is added.
            if (!account.getStripeId().equals("")){
                accountMap.put("StripeId","");
                accountMap.put("UpdateUserId", CacheUtils.getUserId());
                accountMap.put("CreateUserId","0");
                accountMap.put("Disable",true);
                accountMap.put("IsPrimary",false);
                accountMap.put("TaxId", null);
                accountMap.put("RowVersion",1);
                accountMap.put("Address", null);
                accountMap.put("City", null);
                accountMap.put("State",null);
                accountMap.put("Zip", null);
                accountMap.put("Email", null);
                accountMap.put("Phone", null);
            }
        }
        // Stripe Account
        HashMap stripeAccountMap = new HashMap();
        // The card map is filled only when a Stripe customer id is present; each text field is
        // included only when non-empty.
        if (!stripeAccount.getCustomerId().equals("")){
            if (!stripeAccount.getBrand().equals("")){
                stripeAccountMap.put("Brand", stripeAccount.getBrand());
            }
            if (!stripeAccount.getCustomer().equals("")){
                stripeAccountMap.put("Customer", stripeAccount.getCustomer());
            }
            if (!stripeAccount.getCustomerId().equals("")){
                stripeAccountMap.put("CustomerId", stripeAccount.getCustomerId());
            }
            if (!stripeAccount.getExpirationMonth().equals("")){
                stripeAccountMap.put("ExpirationMonth", stripeAccount.getExpirationMonth());
            }
            if (!stripeAccount.getExpirationYear().equals("")){
                stripeAccountMap.put("ExpirationYear", stripeAccount.getExpirationYear());
            }
            if (!stripeAccount.getLast4().equals("")){
                stripeAccountMap.put("Last4", stripeAccount.getLast4());
            }
            if (!stripeAccount.getId().equals("")){
                stripeAccountMap.put("Id", stripeAccount.getId());
            }
            if (!stripeAccount.getCvcCheck().equals("")){
                stripeAccountMap.put("CvcCheck", stripeAccount.getCvcCheck());
            }
            if (!stripeAccount.getCountry().equals("")){
                stripeAccountMap.put("Country", stripeAccount.getCountry());
            }
            if (!stripeAccount.getFunding().equals("")){
                stripeAccountMap.put("Funding", stripeAccount.getFunding());
            }
            // From and Type are added unconditionally, even when null or empty.
            stripeAccountMap.put("From", stripeAccount.getFrom());
            stripeAccountMap.put("Type", stripeAccount.getType());
            JSONObject stripeJSON = null;
            try {
                // The map's toString text, such as "{Last4=4242, Brand=Visa}", is parsed again by
                // org.json's JSONObject. Android's parser accepts '=' between key and value and
                // reads unquoted words as strings. The result is stored back as text, so
                // StripeAccount reaches the body as a JSON string value, not as a nested object.
                // If parsing throws, the trace is printed and StripeAccount is built directly from
                // the map instead, still as JSON text.
                stripeJSON = new JSONObject(stripeAccountMap.toString());
                map.put("StripeAccount", stripeJSON.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                map.put("StripeAccount", new JSONObject(stripeAccountMap).toString());
            }
        }else {
            // Without a Stripe customer id, StripeAccount is an empty string rather than a missing
            // key or null.
            map.put("StripeAccount", "");
        }
        // ParentAccount is nested as a map while StripeAccount is JSON text, so the two parts take
        // different forms in the same body.
        map.put("ParentAccount", accountMap);
        Call<UpdateParentStripeAccountInfoResponse> call = service.updateParentStripeAccountInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<UpdateParentStripeAccountInfoResponse>() {
            @Override
            public void onResponse(Call<UpdateParentStripeAccountInfoResponse> call, Response<UpdateParentStripeAccountInfoResponse> response) {
                if (response.isSuccessful()){
                    UpdateParentStripeAccountInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateParentStripeAccountInfo", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<UpdateParentStripeAccountInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 家庭创建
     * @param family
     * @param success
     * @param failure
     */
    public void createFamily(HashMap<String,Object> family, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // The caller's map is nested whole under Family; none of its keys is checked or filled in
        // here.
        map.put("Family", family);
        Call<CreateFamilyResponse> call = service.createFamily(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<CreateFamilyResponse>() {
            @Override
            public void onResponse(Call<CreateFamilyResponse> call, Response<CreateFamilyResponse> response) {
                if (response.isSuccessful()){
                    CreateFamilyResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createFamily", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<CreateFamilyResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * Fetches a family's children and caches them, like getFamilyAllInfo but delivering only
     * getData(). familyId is a separate service argument and the body has no fields.
     */
    public void getFamilyChildList(String familyId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<GetFamilyChildListResponse> call = service.getFamilyChildList(familyId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetFamilyChildListResponse>() {
            @Override
            public void onResponse(Call<GetFamilyChildListResponse> call, Response<GetFamilyChildListResponse> response) {
                if (response.isSuccessful()){
                    GetFamilyChildListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                        // An empty list returns right after the success callback, leaving storage
                        // untouched. Otherwise each child is stamped with familyId after the
                        // callback has run, so the callback sees the objects before stamping, and
                        // the list is then saved.
                        if (data.getData().size() == 0) return;
                        for (ChildInfo childInfo : data.getData()){
                            childInfo.setFamilyId(familyId);
                        }
                        DaoUtil.saveChild(data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyChildList", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<GetFamilyChildListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建孩子
     * @param familyId
     * @param childInfo
     * @param success
     * @param failure
     */
    public void createChild(String familyId, ChildInfo childInfo,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        map.put("FamilyId", familyId);
        HashMap childMap = new HashMap<>();
        // Child is rebuilt from selected ChildInfo fields, and no child id is put in it.
        // getCares() is nested as returned, with no conversion.
        childMap.put("FirstName", childInfo.getFirstName());
        childMap.put("MiddleInitial", childInfo.getMiddleInitial());
        childMap.put("LastName", childInfo.getLastName());
        childMap.put("Birthday", childInfo.getBirthday());
        childMap.put("Gender", childInfo.getGender());
        childMap.put("Grade", childInfo.getGrade());
        childMap.put("EnrollDate", childInfo.getEnrollDate());
        childMap.put("EnrollEndDate", childInfo.getEnrollEndDate());
        childMap.put("Tags", childInfo.getTags());
        childMap.put("Notes", childInfo.getNotes());
        childMap.put("Status", childInfo.getStatus());
        childMap.put("Cares", childInfo.getCares());
        // A picture is attached only when getPictureData() holds a non-empty picture string;
        // getPictureData() and its getChildPicture() must be non-null. The base64 text gets the
        // data:image/png;base64, prefix here, so it must be passed without that prefix or the
        // prefix appears twice.
        if (!childInfo.getPictureData().getChildPicture().equals("")){
            HashMap pictureMap = new HashMap();
            pictureMap.put("ChildPicture","data:image/png;base64,"+childInfo.getPictureData().getChildPicture());
            // SiteId comes from the cached site data under the key siteId, not from ChildInfo.
            pictureMap.put("SiteId", CacheUtils.getSiteData("siteId"));
            pictureMap.put("PictureName", "picture.png");
            childMap.put("PictureData",pictureMap);
        }
        map.put("Child", childMap);
        Call<ChildInfoResponse> call = service.createChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<ChildInfoResponse>() {
            @Override
            public void onResponse(Call<ChildInfoResponse> call, Response<ChildInfoResponse> response) {
                if (response.isSuccessful()){
                    ChildInfoResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<ChildInfoResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取ScheduleDetail
     * @param childId
     * @param success
     * @param failure
     */
    public void getScheduleDetail(String childId,ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // childId is a separate argument to the service; the body has no fields of its own.
        Call<GetScheduleDetailResponse> call = service.getScheduleDetail(childId, HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetScheduleDetailResponse>() {
            @Override
            public void onResponse(Call<GetScheduleDetailResponse> call, Response<GetScheduleDetailResponse> response) {
                if (response.isSuccessful()){
                    GetScheduleDetailResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getScheduleDetail", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<GetScheduleDetailResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 发送pin码
     * @param parentId
     * @param cellPhone
     * @param success
     * @param failure
     */
    public void sendPinCode(String parentId, String cellPhone, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // 请求参数
        HashMap map = new HashMap();
        // The parent id goes through StringUtil.addSplit, as in getParentStripeAccountInfo; the
        // phone number is sent as given.
        map.put("ParentId",StringUtil.addSplit(parentId));
        map.put("CellPhone", cellPhone);
        Call<MBaseResponse> call = service.sendPinCode(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        // An empty ErrMsg is replaced by the fixed text Send PIN Failure with code
                        // "-1", and this case is not tracked. A non-empty message passes through
                        // with its own ErrCode and is tracked. ErrMsg must be non-null for equals.
                        if (data.ErrMsg.equals("")){
                            failure.onResponse("-1","Send PIN Failure");
                        }else {
                            failure.onResponse(data.ErrCode, data.ErrMsg);
                            TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "sendPinCode", HostSetting.bodyString(map));
                        }
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新家庭信息
     * @param familyId
     * @param displayName
     * @param printLanguageId
     * @param success
     * @param failure
     */
    public void updateFamilyInfo(String familyId,
                                 String displayName,
                                 String printLanguageId,
                                 ResponseCallback success,
                                 ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // The three values are nested under FamilyBasicInfo, each sent as given, with no
        // empty-to-null conversion.
        HashMap familyBasicMap = new HashMap();
        familyBasicMap.put("FamilyId", familyId);
        familyBasicMap.put("DisplayName", displayName);
        familyBasicMap.put("PrintLanguageId",printLanguageId);
        map.put("FamilyBasicInfo", familyBasicMap);
        // Here the map itself is handed to the service, not a value built by HostSetting, and the
        // same map is given to trackAPIError. How it is serialized is decided by the service
        // method's parameter type.
        Call<MBaseResponse> call = service.updateFamilyInfo(HostSetting.gatewayHeader(), map);
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateFamilyInfo", map);
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 检查Care时间是否重叠
     * @param childId
     * @param beginDate
     * @param endDate
     * @param exceptCareId
     * @param success
     * @param failure
     */
    public void checkOverlap(String childId,
                             String beginDate,
                             String endDate,
                             String exceptCareId,
                             ResponseCallback success,
                             ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        map.put("ChildId",childId);
        map.put("BeginDate",beginDate);
        map.put("EndDate", endDate);
        // ExceptCareId is added only when non-null and non-empty; otherwise the key is absent.
        // Example: null or "" sends only ChildId, BeginDate and EndDate.
        if (exceptCareId!=null&&!exceptCareId.equals("")){
            map.put("ExceptCareId", exceptCareId);
        }
        Call<CheckOverlapResponse> call = service.checkOverlap(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<CheckOverlapResponse>() {
            @Override
            public void onResponse(Call<CheckOverlapResponse> call, Response<CheckOverlapResponse> response) {
                if (response.isSuccessful()){
                    CheckOverlapResponse data = response.body();
                    if (data.IsSuccess){
                        // The payload is the reply's getData(); how it expresses an overlap is
                        // defined by CheckOverlapResponse.
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "checkOverlap", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<CheckOverlapResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取Care模版列表
     * @param success
     * @param failure
     */
    public void getCareTemplateList(ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // The reply type comes from the administration response package, not the student one; only
        // its getData() is passed on.
        Call<GetTemplateListResponse> call = service.getCareTemplateList(HostSetting.gatewayHeader(), HostSetting.bodyString());
        call.enqueue(new Callback<GetTemplateListResponse>() {
            @Override
            public void onResponse(Call<GetTemplateListResponse> call, Response<GetTemplateListResponse> response) {
                if (response.isSuccessful()){
                    GetTemplateListResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCareTemplateList", HostSetting.bodyString());
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetTemplateListResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取Care模版详情
     * @param templateId
     * @param success
     * @param failure
     */
    public void getCareTemplateDetail(String templateId, ResponseCallback success, ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // The template id is sent under the generic key Id.
        map.put("Id", templateId);
        Call<GetCareTemplateByIdResponse> call = service.getCareTemplateDetail(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetCareTemplateByIdResponse>() {
            @Override
            public void onResponse(Call<GetCareTemplateByIdResponse> call, Response<GetCareTemplateByIdResponse> response) {
                if (response.isSuccessful()){
                    GetCareTemplateByIdResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCareTemplateDetail", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCareTemplateByIdResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 删除银行账户
     * @param stripeCustomerId
     * @param bankAccountId
     * @param success
     * @param failure
     */
    public void deleteBankAccount(String stripeCustomerId,
                           String bankAccountId,
                           ResponseCallback success,
                           ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Mirrors deleteCard but sends BankAccountId in place of CardId; success carries an empty
        // string.
        map.put("StripeCustomerId", stripeCustomerId);
        map.put("BankAccountId", bankAccountId);
        Call<MBaseResponse> call = service.deleteBankAccount(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "deleteBankAccount", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 检查Child重名
     * @param childFirstName
     * @param childLastName
     * @param birthday
     * @param note
     * @param success
     * @param failure
     */
    public void checkChild(String childFirstName,
                           String childLastName,
                           String birthday,
                           String note,
                           ResponseCallback success,
                           ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // First name, last name and birthday are sent as given and make up the whole body; the
        // reply's getData() goes to the caller.
        map.put("ChildFirstName",childFirstName);
        map.put("ChildLastName",childLastName);
        map.put("Birthday", birthday);
        Call<SearchChildByNameV2Response> call = service.checkChild(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<SearchChildByNameV2Response>() {
            @Override
            public void onResponse(Call<SearchChildByNameV2Response> call, Response<SearchChildByNameV2Response> response) {
                if (response.isSuccessful()){
                    SearchChildByNameV2Response data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "checkChild", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<SearchChildByNameV2Response> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新孩子Notes
     * @param childId
     * @param notes
     * @param success
     * @param failure
     */
    public void updateChildNote(String childId,
                                String notes,
                                ResponseCallback success,
                                ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // Notes goes through bodyString, while updateChildTags below sends its list through
        // bodyObject.
        map.put("ChildId",childId);
        map.put("Notes",notes);
        Call<MBaseResponse> call = service.updateChildNote(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        // Success carries an empty string; no local copy of the child is updated
                        // here.
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChildNote", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 更新孩子tags
     * @param childId
     * @param tags
     * @param success
     * @param failure
     */
    public void updateChildTags(String childId,
                                List<String> tags,
                                ResponseCallback success,
                                ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap<>();
        // The tag list is sent whole under Tags; an empty list still includes the key.
        map.put("ChildId",childId);
        map.put("Tags", tags);
        Call<MBaseResponse> call = service.updateChildTags(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, "");
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "updateChildTags", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子详情
     * @param childId
     * @param success
     * @param failure
     */
    public void getChildDetail2(String childId,
                                ResponseCallback success,
                                ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // Unlike getChildDetail, the id travels in the body as ChildId, and the reply type is
        // GetChildDetailsNewResponse.
        map.put("ChildId",childId);
        Call<GetChildDetailsNewResponse> call = service.getChildDetail2(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetChildDetailsNewResponse>() {
            @Override
            public void onResponse(Call<GetChildDetailsNewResponse> call, Response<GetChildDetailsNewResponse> response) {
                if (response.isSuccessful()){
                    GetChildDetailsNewResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildDetail2", HostSetting.bodyString(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildDetailsNewResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建或更新家庭
     * @param familyInfo
     * @param success
     * @param failure
     */
    public void createOrUpdateFamily(HashMap<String, Object> familyInfo,
                                     ResponseCallback success,
                                     ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // familyInfo is nested whole under FamilyInfo. The reply is a StringResponse, and its
        // getData() is what success receives.
        map.put("FamilyInfo", familyInfo);
        Call<StringResponse> call = service.createOrUpdateFamily(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()){
                    StringResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createOrUpdateFamily", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建或更新孩子
     * @param familyId
     * @param childInfo
     * @param success
     * @param failure
     */
    public void createOrUpdateChild(String familyId,
                                    HashMap<String, Object> childInfo,
                                    ResponseCallback success,
                                    ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // FamilyId sits at the top level next to the caller's child map under ChildInfo; success
        // receives the StringResponse's getData().
        map.put("FamilyId", familyId);
        map.put("ChildInfo", childInfo);
        Call<StringResponse> call = service.createOrUpdateChild(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()){
                    StringResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createOrUpdateChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建或更新家长
     * @param familyId
     * @param parentInfo
     * @param pickupInfoList
     * @param success
     * @param failure
     */
    public void createOrUpdateParent(String familyId,
                                     HashMap<String, Object> parentInfo,
                                     ArrayList<HashMap<String, Object>> pickupInfoList,
                                     ResponseCallback success,
                                     ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        map.put("FamilyId", familyId);
        map.put("ParentInfo", parentInfo);
        // The pickup maps are sent as a list under ParentExt, beside ParentInfo and FamilyId.
        map.put("ParentExt", pickupInfoList);
        Call<StringResponse> call = service.createOrUpdateParent(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()){
                    StringResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createOrUpdateParent", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 创建或更新Care
     * @param familyId
     * @param childId
     * @param parentList
     * @param success
     * @param failure
     */
    public void createOrUpdateCare(String familyId,
                                   String childId,
                                   HashMap<String, Object> parentList,
                                   ResponseCallback success,
                                   ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        map.put("FamilyId", familyId);
        map.put("ChildId", childId);
        // The map passed as parentList is the one sent under CareInfo, next to FamilyId and
        // ChildId.
        map.put("CareInfo", parentList);
        Call<StringResponse> call = service.createOrUpdateCare(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.isSuccessful()){
                    StringResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "createOrUpdateCare", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子Care
     * @param childId
     * @param success
     * @param failure
     */
    public void getCareForChild(String childId,
                                ResponseCallback success,
                                ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        // An empty map still goes through bodyObject; childId is passed as a separate argument to
        // the service.
        HashMap map = new HashMap();
        Call<GetChildCareListv2Response> call = service.getCareForChild(childId,HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetChildCareListv2Response>() {
            @Override
            public void onResponse(Call<GetChildCareListv2Response> call, Response<GetChildCareListv2Response> response) {
                if (response.isSuccessful()){
                    GetChildCareListv2Response data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCareForChild", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<GetChildCareListv2Response> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家庭详细信息
     * @param Id
     * @param success
     * @param failure
     */
    public void getFamilyInfo2(String Id,
                               ResponseCallback success,
                               ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // The Id argument is sent under the key ChildId, which is the only field in the body.
        map.put("ChildId",Id);
        Call<GetFamilyInfoNewResponse> call = service.getFamilyInfo2(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetFamilyInfoNewResponse>() {
            @Override
            public void onResponse(Call<GetFamilyInfoNewResponse> call, Response<GetFamilyInfoNewResponse> response) {
                if (response.isSuccessful()){
                    GetFamilyInfoNewResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getFamilyInfo2", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }
            @Override
            public void onFailure(Call<GetFamilyInfoNewResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取孩子列表
     * @param currentPage
     * @param attendDay
     * @param status
     * @param tags
     * @param siteId
     * @param selectedClassrooms
     * @param success
     * @param failure
     */
    public void getChildListWithAttend(int currentPage,
                                       String attendDay,
                                       String status,
                                       ArrayList<String> tags,
                                       String siteId,
                                       ArrayList<String> selectedClassrooms,
                                       ResponseCallback success,
                                       ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        HashMap pagerMap = new HashMap();
        // Page size is fixed at 50 and only the page number comes from the caller. Example:
        // currentPage 3 gives Pager {currentPage:3, pageSize:50}, a nested map with lowercase
        // keys, unlike the string Pager of getFamilyNoteList.
        pagerMap.put("currentPage", currentPage);
        pagerMap.put("pageSize", 50);
        map.put("Pager", pagerMap);
        map.put("TagList", tags);
        map.put("selectedClassrooms", selectedClassrooms);
        // The single site is wrapped in a one-element array for selectedSites; a null siteId gives
        // an array holding null.
        String[] selectedSites = {siteId};
        map.put("selectedSites", selectedSites);
        // Status, tags, classrooms and AttendanceDate are sent as given, even when empty or null,
        // and pictures are always requested.
        map.put("Status", status);
        map.put("NeedShowPicture", true);
        map.put("AttendanceDate", attendDay);
        Call<GetChildListWithAttendResponse> call = service.getChildListWithAttend(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetChildListWithAttendResponse>() {
            @Override
            public void onResponse(Call<GetChildListWithAttendResponse> call, Response<GetChildListWithAttendResponse> response) {
                if (response.isSuccessful()){
                    GetChildListWithAttendResponse data = response.body();
                    if (data.IsSuccess){
                        // The whole GetChildListWithAttendResponse goes to the caller rather than
                        // getData(), and nothing is saved locally, unlike getChildList.
                        success.onResponse(data.ErrCode, data);

                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getChildListWithAttend", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetChildListWithAttendResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取家长详情
     * @param parentId
     * @param success
     * @param failure
     */
    public void getParentDetailNew(String parentId,
                                ResponseCallback success,
                                ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        map.put("ParentId",parentId);
        // Calls the service method getParentDetail2 and tracks failures under that label, not
        // under getParentDetailNew.
        Call<GetParentDetailNewResponse> call = service.getParentDetail2(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<GetParentDetailNewResponse>() {
            @Override
            public void onResponse(Call<GetParentDetailNewResponse> call, Response<GetParentDetailNewResponse> response) {
                if (response.isSuccessful()){
                    GetParentDetailNewResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data.getData());
                    }else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getParentDetail2", HostSetting.bodyObject(map));
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetParentDetailNewResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 获取Care详情
     * @param careId
     * @param success
     * @param failure
     */
    public void getCareDetail(String careId,
                              ResponseCallback success,
                              ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // Only CareId is sent; the reply's getData() goes to the caller.
        map.put("CareId", careId);
        Call<GetCareDetailResponse> call = service.getCareDetail(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetCareDetailResponse>() {
            @Override
            public void onResponse(Call<GetCareDetailResponse> call, Response<GetCareDetailResponse> response) {
                if (response.isSuccessful()) {
                    GetCareDetailResponse data = response.body();
                    if (data.IsSuccess) {
                        success.onResponse(data.ErrCode, data.getData());
                    } else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCareDetail", HostSetting.bodyString(map));
                    }
                } else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCareDetailResponse> call, Throwable t) {
                failure.onResponse("-1",t.getMessage());
            }
        });
    }

    /**
     * 根据类型获取客户标签
     * @param type
     * @param success
     * @param failure
     */
    public void getCustomerTagByType(String type,
                                     ResponseCallback success,
                                     ResponseCallback failure){
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        HashMap map = new HashMap();
        // type is sent under the key EntityType and is the only field in the body.
        map.put("EntityType", type);
        Call<GetCustomerTagByTypResponse> call = service.getCustomerTagByType(HostSetting.gatewayHeader(), HostSetting.bodyString(map));
        call.enqueue(new Callback<GetCustomerTagByTypResponse>() {
            @Override
            public void onResponse(Call<GetCustomerTagByTypResponse> call, Response<GetCustomerTagByTypResponse> response) {
                if (response.isSuccessful()) {
                    GetCustomerTagByTypResponse data = response.body();
                    if (data.IsSuccess) {
                        success.onResponse(data.ErrCode, data.getData());
                    } else {
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                        // Failures are tracked under the label getCustomerTagBuType, so that is
                        // the text to look for in error reports.
                        TrackManager.trackAPIError(data.ErrCode, data.ErrMsg, "getCustomerTagBuType", HostSetting.bodyString(map));
                    }
                } else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<GetCustomerTagByTypResponse> call, Throwable t) {
                failure.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * 根据type向家长发送邀请
     * @param parentId
     * @param sendType
     * @param sendContent
     * @param success
     * @param failure
     */
    public void inviteProviderParentRequest(String parentId,
                                            String sendType,
                                            String sendContent,
                                            ResponseCallback success,
                                            ResponseCallback failure){
        HashMap<String , Object> map = new HashMap<>();
        map.put("ParentId", parentId);
        map.put("SendType", sendType);
        // sendContent is sent under the key SentAccount, with sendType beside it; both are passed
        // as given.
        map.put("SentAccount", sendContent);
        // UserId and CustomerId are read from CacheUtils at call time, so the request carries
        // whatever user and customer are cached when the method runs.
        map.put("UserId", CacheUtils.getUserId());
        map.put("CustomerId", CacheUtils.getCustomerId());
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<MBaseResponse> call = service.inviteProviderParentRequest(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        // Success passes the whole MBaseResponse, not an empty string as other
                        // MBaseResponse methods do.
                        success.onResponse(data.ErrCode, data);
                    }else {
                        // Business failures here go only to the failure callback; trackAPIError is
                        // not called.
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1", t.getMessage());
            }
        });
    }

    /**
     * 解除家长与用户账户的关联
     * @param parentId
     * @param linkedUserId
     * @param success
     * @param failure
     */
    public void unLinkParentUserRequest(String parentId,
                                        String linkedUserId,
                                        ResponseCallback success,
                                        ResponseCallback failure){
        HashMap<String , Object> map = new HashMap<>();
        map.put("ParentId", parentId);
        // LinkedUserId names the link to remove; it is sent as given with ParentId.
        map.put("LinkedUserId", linkedUserId);
        // UserId and CustomerId come from CacheUtils at call time, as in
        // inviteProviderParentRequest.
        map.put("UserId", CacheUtils.getUserId());
        map.put("CustomerId", CacheUtils.getCustomerId());
        IStudentService service = RetrofitGatewayUtils.create(IStudentService.class);
        Call<MBaseResponse> call = service.unLinkParentUserRequest(HostSetting.gatewayHeader(), HostSetting.bodyObject(map));
        call.enqueue(new Callback<MBaseResponse>() {
            @Override
            public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
                if (response.isSuccessful()){
                    MBaseResponse data = response.body();
                    if (data.IsSuccess){
                        success.onResponse(data.ErrCode, data);
                    }else {
                        // As in inviteProviderParentRequest, business failures are not passed to
                        // TrackManager, and success receives the whole MBaseResponse.
                        failure.onResponse(data.ErrCode, data.ErrMsg);
                    }
                }else {
                    failure.onResponse(String.valueOf(response.code()), response.message());
                }
            }

            @Override
            public void onFailure(Call<MBaseResponse> call, Throwable t) {
                failure.onResponse("-1", t.getMessage());
            }
        });
    }
}
