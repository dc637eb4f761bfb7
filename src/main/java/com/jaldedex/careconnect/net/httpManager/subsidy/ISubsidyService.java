package com.jaldedex.careconnect.net.httpManager.subsidy;

import com.jaldedex.careconnect.net.MBaseResponse;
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

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ISubsidyService {

    /**
     * This path belongs to the "apsubmission" group of claim endpoints. The others in that group
     * are continueapsubmission, used by unlinkParentSign, and parentpendingapsubmission, used by
     * unlinkProviderSign. The matching paths without "ap" are used by normalClaimSubmit,
     * parentSign and providerLinkSign. A flow that starts on one group's path is followed in this
     * interface by the same group's continue and pending paths. The reply is the bare
     * MBaseResponse, so the caller sees only the base status fields and gets no claim data back.
     */
    @POST("attendance/claim/apsubmission")
    Call<MBaseResponse> normalUnlinkClaimSubmit(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 根据formcode获取claim的文件Id列表
     */
    @POST("attendance/api/claim/documentwithformcode")
    Call<GetClaimDocIdResponse> getClaimDocIdList(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * check是否有unsubmit的claim
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/checkearlyprohibit")
    Call<CheckClaimResponse> checkClaim(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * 修改claim的invoice和providerfee
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/changeinvoicefee")
    Call<MBaseResponse> editClaimInvoiceAndFee(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * 修改claim的评论
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/changeinvoicecomment")
    Call<MBaseResponse> editClaimComment(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * 修改claim的字段
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/field/only")
    Call<MBaseResponse> editClaimField(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * delete claim附件
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("file/entity/attach/delete")
    Call<MBaseResponse> deleteAttachment(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 附件改名
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("file/entity/attach/rename")
    Call<MBaseResponse> renameAttachment(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 批量获取上传路径
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("file/entity/batch/attach/uploadfilepath")
    Call<getAttachmentUploadFilePathResponse> getAttachmentUploadFilePath(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * subsidy上传
     *
     * @param params 上传的地址
     * @param params2 请求头
     * @param file 文件
     * @return 结果
     */
    @Multipart
    @PUT("{path}")
    Call<ResponseBody> uploadFile(@Path("path") String params, @HeaderMap HashMap<String, String> params2, @Part MultipartBody.Part file);

    /**
     * EOP: 下载
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/payment/batch/download")
    Call<StringResponse> downloadEOP(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * EOP: 确认已读
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("admin/site/eop/read")
    Call<MBaseResponse> readEop(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * Timesheet: 下载
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/timesheet/batch/download")
    Call<StringResponse> downloadTimesheet(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * Timesheet: 确认已读
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("admin/site/timesheet/read")
    Call<MBaseResponse> readTimesheet(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);


    /**
     * EOP: 获取当前Customer的指定地区的Program List
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("attservice/attendance/getpayclaimprogramlist")
    Call<PayClaimProgramListResponse> getClaimProgramList(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, String> params2);

    /**
     * EOP: 获取EOP list
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/payment/search")
    Call<EOPListResponse> getEOPList(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 获取claim联系人
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/parentinfo")
    Call<GetClaimContactResponse> getClaimContact(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);


    /**
     * 根据Customer Id及claimDates获取相关claim list
     *
     * @param params 请求头
     * @param params2 参数
     * @return 结果
     */
    @POST("attendance/claim/query/bysamerange")
    Call<MonthlySubmissionResponse> getRelatedClaim(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);



    /**
     * 获取该month下的Customer的claim list
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/submissionv2/list")
    Call<MonthlySubmissionResponse> getMonthlyClaimList(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 获取site下agency的announcements
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("admin/home/agency/announcement/bysite")
    Call<GetAnnouncementsResponse> getAgencyAnnouncements(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, Object> params2);


    /**
     * 取消该月claim提交
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/revert")
    Call<MBaseResponse> revokeClaim(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);


    /**
     * verify 用户
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("signin/json/reply/CheckPWDWithUserIdRequest")
    Call<BoolResponse> verifyProvider(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 获取submission summary
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/submissionsummary")
    Call<VerifyProviderResponse> verifyProviderNeeded(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 根据指定的yearAndMonth 以及CustomerId获取文件Id
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/documentbeforesubmit")
    Call<StringResponse> downloaRealTimedAttendanceRecord(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * 获取所有的attachment Id
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("file/entity/attach/list")
    Call<GetClaimAttachmentListResponse> getClaimAttachmentList(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, String> params2);


    /**
     * 根据指定的attachmentId获取下载链接
     *
     * @param params 提交的参数
     * @param params2 提交的参数
     * @return 结果
     */
    @POST("file/familyportal/document/download")
    Call<StringResponse> downloadAttachment(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 根据studentId拿到家庭成员
     *
     * @param params 提交的参数
     * @param params2 提交的参数
     * @return 结果
     */
    @POST("student/child/agencychildrenlist")
    Call<GetAgencyChildListResponse> getAgencyChild(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 下载attendance excel
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attservice/attendanceRecord/batch/download")
    Call<StringResponse> downloadAttendanceRecord(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * 获取site下的agency列表
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("admin/site/agencyliststaticv2")
    Call<GetSiteAgencyResponse> getSiteAgency(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, String> params2);

    /**
     * create and link Student
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("student/family/createandlink")
    Call<CreateFamilyResponse> createFamilyAndLink(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * complete the submission
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("signature/process/batchsavesign")
    Call<BoolResponse> multiProviderSubmit(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * complete the submission
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/continueapsubmission")
    Call<MBaseResponse> unlinkParentSign(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * claim provider unlink
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/parentpendingapsubmission")
    Call<MBaseResponse> unlinkProviderSign(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * claim submit(provider)
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/alltype/submit")
    Call<MBaseResponse> providerSign(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * claim provider link
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/parentpendingsubmission")
    Call<MBaseResponse> providerLinkSign(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * complete the submission
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/claim/continuesubmission")
    Call<MBaseResponse> parentSign(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * complete the submission
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/normalsubmission")
    Call<MBaseResponse> normalClaimSubmit(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * complete the submission
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/alltypev2/submit")
    Call<ConfirmSubmitResponse> confirmSubmit(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * claim detail HOST+"attendance/claim/details"
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/details")
    Call<ClaimDetailResponse> getClaimDetail(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * get potential linkable child
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("student/child/linksearch")
    Call<GetLinkableChildResponse> getLinkableChild(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


    /**
     * link current child
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("student/child/linktoagencychild")
    Call<MBaseResponse> linkChild(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * get linked status information
     *
     * @param queryParams the query parameters
     * @param headerParams the header parameters
     * @return the response of getLinkedInfo
     */
    @GET("student/child/linkedinfo")
    Call<GetLinkedInfoResponse> getLinkedInfo(@HeaderMap HashMap<String, String> headerParams, @QueryMap HashMap<String, String> queryParams);

    /**
     * send the claim to parent for check
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @POST("attendance/submission/sendparentcheck")
    Call<MBaseResponse> sendToParent(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * unlink current child
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("student/child/unlinktoagencychild")
    Call<MBaseResponse> unlinkChild(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * get linked agency
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("admin/json/reply/GetCustomerLinkedAgencyList")
    Call<GetLinkedAgencyResponse> getAllLinkedAgency(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, Object> params2);

    /**
     * parent进行verify之前获取family信息
     *
     * @param params 请求头
     * @param params2 请求参数
     * @return 结果
     */
    @GET("student/child/sibling/enrolled")
    Call<GetEnrollFamilyInfoResponse> getEnrollFamilyInfo(@HeaderMap HashMap<String, String> params, @QueryMap HashMap<String, String> params2);

    /**
     * copy current child
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("student/child/agencychild/siblingcopy")
    Call<MBaseResponse> copyAgencyChildAsSibling(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * daily attendance page getchildinfo
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/api/att/dailyattend/list")
    Call<GetDailyAttendanceChildResponse> getDailyChildList2(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);

    /**
     * get the submission document id of a claim
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("attendance/claim/submissiondoc")
    Call<GetDocIdOfClaimResponse> getClaimDocId(@HeaderMap HashMap<String, String> params, @Body HashMap<String, String> params2);

    /**
     * get the log of a claim
     *
     * @param queryParams the query parameters
     * @param headerParams the header parameters
     * @return the response of getClaimLog
     */
    @GET("attendance/claimlog")
    Call<GetClaimLogResponse> getClaimLog(@HeaderMap HashMap<String, String> headerParams, @QueryMap HashMap<String, Object> queryParams);

    /**
     * The name speaks of an agency code, but the request goes to admin/customer/getcustomermessage
     * and sends only what the caller puts in the query map. The key the server expects is whatever
     * the caller sets. The answer is parsed into StringResponse, not into GetAnnouncementsResponse
     * as with getAgencyAnnouncements, so the two announcement calls cannot share a result handler.
     * The query map here takes String values, unlike the Object maps of the neighbouring GETs, so
     * a numeric id must be turned into text before it is put in.
     */
    @GET("admin/customer/getcustomermessage")
    Call<StringResponse> getAnnouncementByAgencyCode(@HeaderMap HashMap<String, String> headerParams, @QueryMap HashMap<String, String> queryParams);

    /**
     * get the customer's claim perjury statement
     *
     * @param queryParams the query parameters
     * @param headerParams the header parameters
     * @return the response of getCustomerClaimPerjuryStatement
     */
    @GET("admin/customer/claimperjury")
    Call<GetCustomerClaimPerjuryStatementResponse> getCustomerClaimPerjuryStatement(@HeaderMap HashMap<String, String> headerParams, @QueryMap HashMap<String, Object> queryParams);


    @Multipart
    @PUT("{path}")
    Call<ResponseBody> uploadImage(@Path("path") String path, @HeaderMap HashMap<String, String> params, @Part MultipartBody.Part file);

    /**
     * 上传完毕回调
     *
     * @param params 请求头
     * @param params2 请求体中参数
     * @return 结果
     */
    @POST("file/entity/batch/attach/upload")
    Call<UploadAttachmentFinishedResponse> uploadAttachmentFinished(@HeaderMap HashMap<String, String> params, @Body HashMap<String, Object> params2);


}
