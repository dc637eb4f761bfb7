/*
 * Represents one document row and sends the per-document network actions: download, re-download,
 * upload, and the care-plan download and upload variants. init fills the fields from a JSON
 * object, rewriting due and upload times into the display format "MM/dd/yyyy HH:mm:ss" in the
 * device zone. init also derives a status label from the availability and status codes. Each
 * request builds a HashMap body, sends it asynchronously and reports the outcome to an
 * AsyncManagerListener through inherited callbacks. A 401 also asks the application to refresh its
 * token. A static slot holds one "current" document shared across the whole app.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.response.GetDocUrlResponse;
import com.jaldedex.careconnect.familyPortal.net.response.StringResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IDocumentService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.familyPortal.util.RetrofitUtils;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentModel extends NewBaseModel {

    String docId;
    String id;
    String docName;
    String docType;
    String dueDate;
    String receviceDate;
    /**
     * Label derived in init: "", "Pending" or "Uploaded". It stays "" if init never reaches that
     * step.
     */
    String statusStr = "";
    MessageModel messageModel;

    /**
     * Defaults to 1. In init, a value of 1 forces an empty status label whatever the status codes
     * are.
     */
    int availableOpt = 1;

    String fileType;

    Boolean isOpened = false;

    /**
     * Set by init to a device-zone display string, converted from a UTC "yyyy-MM-dd HH:mm:ss"
     * value.
     */
    String uploadDateTime;

    String url;

    String fileName;

    Attachment attachment = new Attachment();

    /**
     * A single static reference shared by all instances. It is null until some document calls
     * setCurrentDocument, and each call replaces the previous one.
     */
    private static DocumentModel currentDocument;

    public void setMessageModel(MessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public MessageModel getMessageModel() {
        return messageModel;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Most getters turn a null field into "", which lets DocumentList compare items with equals
     * without a null check. getUrl and getOpened return the raw value.
     */
    public String getDocId() {
        return docId == null ? "" : docId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocName() {
        return docName == null ? "" : docName;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocType() {
        return docType == null ? "" : docType;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDate() {
        return dueDate == null ? "" : dueDate;
    }

    public void setReceviceDate(String receviceDate) {
        this.receviceDate = receviceDate;
    }

    public String getReceviceDate() {
        return receviceDate == null ? "" : receviceDate;
    }

    public void setAvailableOpt(int availableOpt) {
        this.availableOpt = availableOpt;
    }

    public int getAvailableOpt() {
        return availableOpt;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getStatusStr() {
        return statusStr == null ? "" : statusStr;
    }

    public String getFileType() {
        return fileType == null ? "" : fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Boolean getOpened() {
        return isOpened;
    }

    public void setOpened(Boolean opened) {
        isOpened = opened;
    }

    public String getUploadDateTime() {
        return uploadDateTime == null ? "" : uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static DocumentModel getCurrentDocument() {
        return currentDocument;
    }

    /**
     * Registers this instance as the app-wide current document, read back through
     * getCurrentDocument.
     */
    public void setCurrentDocument() {
        currentDocument = this;
    }

    /**
     * docId, docName and dueDate are required. If one is missing, getString throws, the catch only
     * logs it, and every later field keeps its previous value. The optional keys are read only
     * when present.
     */
    public void init(JSONObject json) {
        try {
            docId = json.getString("docId");
            docName = json.getString("docName");
            dueDate = json.getString("dueDate");
            // A due date with a time part, as in "yyyy-MM-dd HH:mm:ss", is reformatted to
            // "MM/dd/yyyy HH:mm:ss". Splitting on the space then keeps only "MM/dd/yyyy". A value
            // without a space is stored as received.
            if (dueDate.contains(" ")) {
                dueDate = newDocumentDateNoZone(dueDate);
                String[] array = dueDate.split(" ");
                dueDate = array[0];
            }

            if (json.has("receviceDate")) {
                receviceDate = json.getString("receviceDate");
            }

            if (json.has("availableOpt")) {
                availableOpt = json.getInt("availableOpt");
            }

            if (json.has("isOpened")) {
                isOpened = json.getBoolean("isOpened");
            }

            if (json.has("docType")) {
                docType = json.getString("docType");
            }

            if (json.has("id")) {
                id = json.getString("id");
            }

            if (json.has("fileType")) {
                fileType = json.getString("fileType");
            }

            // Upload time is read as UTC and shown in the device zone, unlike the due date.
            if (json.has("uploadDateTime")) {
                uploadDateTime = documentDate(json.getString("uploadDateTime"));
            }

            if (json.has("fileName")) {
                fileName = json.getString("fileName");
            }

            // uploadStatus is read only when status exists. If it is missing, getInt throws and
            // statusStr keeps its earlier value. Rules, in order: availableOpt 1 or status 2 gives
            // "". Otherwise uploadStatus 0 or status 8 gives "Pending". Anything else gives
            // "Uploaded". For example, availableOpt 0, status 3, uploadStatus 1 gives "Uploaded".
            if (json.has("status")) {
                int status = json.getInt("status");
                int uploadStatus = json.getInt("uploadStatus");
                if (availableOpt == 1 || status == 2) statusStr = "";
                else if (uploadStatus == 0 || status == 8) statusStr = "Pending";
                else statusStr = "Uploaded";
            } else statusStr = "";

        } catch (JSONException e) { 
            e.printStackTrace();
        }
    }

    /**
     * Parses and formats in the same default zone, so only the layout changes. "yyyy-MM-dd
     * HH:mm:ss" becomes "MM/dd/yyyy HH:mm:ss" with the same wall-clock time. A null or unparsable
     * input yields the current time instead of failing.
     */
    public String newDocumentDateNoZone(String time) {
        SimpleDateFormat simpleDateFormatI = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long timestamp = 0;
        if (time == null) timestamp = System.currentTimeMillis();
        else {
            try {
                timestamp = simpleDateFormatI.parse(time).getTime();
            } catch (Exception e) {
                timestamp = System.currentTimeMillis();
                TimeZone tz = TimeZone.getDefault();
                simpleDateFormat.setTimeZone(tz);
                return simpleDateFormat.format(timestamp);
            }
        }
        TimeZone tz = TimeZone.getDefault();
        simpleDateFormat.setTimeZone(tz);
        return simpleDateFormat.format(timestamp);
    }

    /**
     * Same layout change as newDocumentDateNoZone, but the input is read as UTC. In a zone five
     * hours behind UTC, "… 15:00:00" becomes "… 10:00:00" on the same day. Null or unparsable
     * input gives the current device time.
     */
    public String documentDate(String time) {
        SimpleDateFormat simpleDateFormatI = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long timestamp = 0;
        if (time == null) timestamp = System.currentTimeMillis();
        else {
            try {
                // The zone must be set before parse. Without it, the string would be read in the
                // device zone and the shift would be lost.
                simpleDateFormatI.setTimeZone(TimeZone.getTimeZone("UTC"));
                timestamp = simpleDateFormatI.parse(time).getTime();
            } catch (Exception e) {
                timestamp = System.currentTimeMillis();
                TimeZone tz = TimeZone.getDefault();
                simpleDateFormat.setTimeZone(tz);
                return simpleDateFormat.format(timestamp);
            }
        }
        TimeZone tz = TimeZone.getDefault();
        simpleDateFormat.setTimeZone(tz);
        return simpleDateFormat.format(timestamp);
    }

    /**
     * Substring checks against the null-safe file type, so a value like "image/jpeg" matches. The
     * check is case-sensitive, so "PNG" does not.
     */
    public Boolean isImage() {
        if (getFileType().contains("png") || getFileType().contains("jpg") || getFileType().contains("jpeg")) return true;
        return false;
    }

    /**
     * Downloads through RetrofitUtils, not the gateway utility. On success, the reply's data
     * string goes to the listener.
     */
    public void download(AsyncManagerListener callBack) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(docId);
        // DocIds is the list's toString, not a JSON array object. A docId of "7" is sent as the
        // string "[7]", and a null docId as "[null]".
        hashMap.put("DocIds", String.valueOf(arrayList));

        RetrofitUtils.create(IDocumentService.class).downloadDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                StringResponse baseRes = response.body();
                // A null body reports the HTTP status message and returns early, so getIsSuccess
                // is never called on null.
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                    return;
                }
                if (baseRes.getIsSuccess()) {
                    callBackSuccess(callBack, baseRes.getData());
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends both docId and the row id. Either can be null here, because these fields are read
     * directly and not through the null-safe getters.
     */
    public void redownload(AsyncManagerListener callBack) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("DocId", docId);
        hashMap.put("Id", id);
        RetrofitUtils.create(IDocumentService.class).redownloadDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                StringResponse baseRes = response.body();
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                    return;
                }
                if (baseRes.getIsSuccess()) {
                    callBackSuccess(callBack, baseRes.getData());
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the file as a Base64 string under this document's id. filename is passed through as
     * given.
     */
    public void upload(String filename, String base64, AsyncManagerListener callBack) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("DocId", docId);
        hashMap.put("FileName", filename);
        hashMap.put("Base64", base64);
        RetrofitUtils.create(IDocumentService.class).uploadDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<StringResponse>() {
            @Override
            public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                StringResponse baseRes = response.body();
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                    return;
                }
                if (baseRes.getIsSuccess()) {
                    callBackSuccess(callBack, baseRes.getData());
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<StringResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });

    }

    /**
     * Both ids are sent as strings. A null body, as for non-2xx replies other than 401, reports
     * response.message() instead.
     */
    public void careWaitDownload(int selectCustomerId, AsyncManagerListener callBack){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("EntityDocumentId", String.valueOf(docId));
        hashMap.put("RequestCustomerId", String.valueOf(selectCustomerId));

        RetrofitGatewayUtils.create(IDocumentService.class).carewaitDownloadDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<GetDocUrlResponse>() {
            @Override
            public void onResponse(Call<GetDocUrlResponse> call, Response<GetDocUrlResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                GetDocUrlResponse baseRes = response.body();
                if (baseRes != null) {
                    if (baseRes.isSuccess()) {
                        callBackSuccess(callBack, baseRes.getData());
                    } else {
                        callBackError(callBack, baseRes.getErrMsg());
                    }
                }  else {
                    callBackError(callBack, response.message());
                }
            }

            @Override
            public void onFailure(Call<GetDocUrlResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });

    }
    /**
     * Uploads against the entity given by planId, not against this document's id. The same
     * filename is used for both FileName and DocName, and the Base64 content goes under FileByte.
     */
    public void carewaitUpload(String planId, int selectCustomerId, String docType, String filename, String base64, AsyncManagerListener callBack){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // Sent as a fixed string on every care-plan upload.
        hashMap.put("EntityTypeId", "20");
        hashMap.put("EntityId", planId);
        hashMap.put("RequestCustomerId", String.valueOf(selectCustomerId));
        hashMap.put("FileName", filename);
        hashMap.put("FileByte", base64);
        hashMap.put("DocType", docType);
        hashMap.put("DocName", filename);

        // Unlike careWaitDownload, which goes through the gateway utility, this upload uses
        // RetrofitUtils. Reply handling is the same: 401, null body, then the success flag.
        RetrofitUtils.create(IDocumentService.class).carewaitUploadDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<GetDocUrlResponse>() {
            @Override
            public void onResponse(Call<GetDocUrlResponse> call, Response<GetDocUrlResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                GetDocUrlResponse baseRes = response.body();
                if (baseRes != null) {
                    if (baseRes.isSuccess()) {
                        callBackSuccess(callBack, baseRes.getData());
                    } else {
                        callBackError(callBack, baseRes.getErrMsg());
                    }
                }  else {
                    callBackError(callBack, response.message());
                }
            }

            @Override
            public void onFailure(Call<GetDocUrlResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });

    }
}
