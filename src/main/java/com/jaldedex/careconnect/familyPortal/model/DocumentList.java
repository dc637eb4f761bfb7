/*
 * Holds one page-accumulating list of documents and sends the gateway calls that fetch documents,
 * fetch upload history and mark a document as opened. Each request builds a HashMap body, wraps it
 * with AppConfig.bodyObject and sends it asynchronously with gateway headers. Each reply reaches
 * the AsyncManagerListener through the inherited callBackError, callBackSuccess or
 * callBackSuccessResult helpers. A 401 reports the HTTP message and then asks the application to
 * refresh its token, without retrying the call. appendNewData merges a newly fetched page into
 * this list and carries over that page's paging state.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.familyPortal.net.response.BaseResponse;
import com.jaldedex.careconnect.familyPortal.net.response.GetDocumentsResponse;
import com.jaldedex.careconnect.familyPortal.net.service.IDocumentService;
import com.jaldedex.careconnect.familyPortal.util.AppConfig;
import com.jaldedex.careconnect.net.async.listeners.AsyncManagerListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentList extends NewBaseModel {

    /**
     * Grows in place through appendNewData. It starts as an empty list, but setArrayList can
     * replace it with null.
     */
    ArrayList<DocumentModel> arrayList = new ArrayList<>();

    /**
     * Paging state copied from the most recent page that appendNewData merged. It can become null
     * through the setter or the merge, and the getter turns null into "".
     */
    String pagerStartIndexJson = "";

    /**
     * Copied from the latest merged page. The getter returns it as stored, so it is null if null
     * was set.
     */
    Boolean hasMore = false;

    public static DocumentList instance(){
        return new DocumentList();
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to the returned
     * list are lost in that case.
     */
    public ArrayList<DocumentModel> getArrayList() {
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public void setArrayList(ArrayList<DocumentModel> arrayList) {
        this.arrayList = arrayList;
    }

    public String getPagerStartIndexJson() {
        return pagerStartIndexJson == null ? "" : pagerStartIndexJson;
    }

    public void setPagerStartIndexJson(String pagerStartIndexJson) {
        this.pagerStartIndexJson = pagerStartIndexJson;
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Collects each item's id in list order. getDocId turns a null id into "", so the result has
     * one entry per item.
     */
    private ArrayList<String> docIds(){
        ArrayList<String> docIds = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            docIds.add(arrayList.get(i).getDocId());
        }
        return docIds;
    }

    /**
     * Merges a page into this list. A new item is skipped when an existing item matches it on id,
     * name, file type and upload time, all compared as null-safe strings. Accepted items join
     * arrayList right away, so a repeat within the same page is also dropped. For example,
     * existing [A] plus page [A, B, B] gives [A, B].
     */
    public void appendNewData(DocumentList newObj){
        if (newObj == null) return;
        for (int i = 0; i < newObj.getArrayList().size(); i++) {
            DocumentModel titem = newObj.arrayList.get(i);
            Boolean isOld = false;
            for (int j = 0; j < arrayList.size(); j++) {
                DocumentModel oitem = arrayList.get(j);
                // All four fields must be equal for a match. Two entries with the same id but
                // different upload times are both kept.
                if (titem.getDocId().equals(oitem.getDocId()) && titem.getDocName().equals(oitem.getDocName()) && titem.getFileType().equals(oitem.getFileType()) && titem.getUploadDateTime().equals(oitem.getUploadDateTime())) {
                    isOld = true;
                    break;
                }
            }
            if (!isOld) arrayList.add(titem);
        }
        // Paging state always comes from the newest page, even when every item in it was a
        // duplicate.
        hasMore = newObj.hasMore;
        pagerStartIndexJson = newObj.pagerStartIndexJson;
    }

    /**
     * Requests one page of up to 20 documents for the family and customer in params, filtered by
     * due-date range and status. startIndex is passed through unchanged as the pager's start
     * position.
     */
    public void reqGetDocuments(DocumentRequestModel params, String startIndex, AsyncManagerListener callBack){

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        HashMap<String, Object> pager = new HashMap<String, Object>();
        pager.put("pageSize", 20);
        pager.put("startIndex", startIndex);
        hashMap.put("pager", pager);
        hashMap.put("FamilyId", params.familyId);
        hashMap.put("DueStartDate", params.getDueStartDate());
        hashMap.put("DueEndDate", params.getDueEndDate());
        hashMap.put("FilterStatus", params.filterStatus);
        // Name is left out of the body when empty. params.name defaults to "" in
        // DocumentRequestModel.
        if (!params.name.equals("")) hashMap.put("Name", params.name);
        hashMap.put("pCustomerId", params.pCustomerId);

        // A non-empty document type is sent as a one-element JSON array, for example "X" becomes
        // ["X"]. An empty type leaves the key out.
        if (!params.documentType.equals("")) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(params.documentType);
            hashMap.put("DocumentType", jsonArray);
        }

        RetrofitGatewayUtils.create(IDocumentService.class).reqGetDocuments(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<GetDocumentsResponse>() {
            @Override
            public void onResponse(Call<GetDocumentsResponse> call, Response<GetDocumentsResponse> response) {
                // On a 401, the error callback fires before the token refresh is started, and the
                // body is never read.
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                GetDocumentsResponse baseRes = response.body();
                // A null body, as for non-2xx replies other than 401, reports the HTTP status
                // message.
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                } else if (baseRes.getIsSuccess()) {
                    // The page is taken from the response's document items and passed to the
                    // listener as a DocumentList.
                    DocumentList docInfo = baseRes.getDocumentItems();
                    callBackSuccessResult(callBack, docInfo); 
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<GetDocumentsResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });

    }

    /**
     * Sends a single document id under DocId. Success carries no data to the listener.
     */
    public void reqOpenDocument(String docIds, AsyncManagerListener callBack){
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("DocId", docIds);
        RetrofitGatewayUtils.create(IDocumentService.class).reqOpenDocument(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                BaseResponse baseRes = response.body();
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                } else if (baseRes.getIsSuccess()) {
                    callBackSuccess(callBack);
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });
    }

    /**
     * Same paging of 20 as reqGetDocuments, but only family and customer ids are sent, with no
     * date, status, name or type filters.
     */
    public void reqGetHistoryDocuments(DocumentRequestModel params, String startIndex, AsyncManagerListener callBack){

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        HashMap<String, Object> pager = new HashMap<String, Object>();
        pager.put("pageSize", 20);
        pager.put("startIndex", startIndex);
        hashMap.put("pager", pager);
        hashMap.put("FamilyId", params.familyId);
        hashMap.put("pCustomerId", params.pCustomerId);

        RetrofitGatewayUtils.create(IDocumentService.class).reqGetHistoryDocuments(AppConfig.gatewayHeader(), AppConfig.bodyObject(hashMap)).enqueue(new Callback<GetDocumentsResponse>() {
            @Override
            public void onResponse(Call<GetDocumentsResponse> call, Response<GetDocumentsResponse> response) {
                if (response.code() == 401){
                    String erroMsg = response.message();
                    callBackError(callBack, erroMsg);
                    MApplication.getmApplication().refreshToken();
                    return;
                }
                GetDocumentsResponse baseRes = response.body();
                if (baseRes == null) {
                    callBackError(callBack, response.message());
                } else if (baseRes.getIsSuccess()) {
                    // History replies are read from the upload-items part of the same response
                    // type, not from the document items.
                    DocumentList docInfo = baseRes.getDocumentUploadItems();
                    callBackSuccessResult(callBack, docInfo);
                } else {
                    callBackError(callBack, baseRes.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<GetDocumentsResponse> call, Throwable t) {
                callBackError(callBack, t.getLocalizedMessage());
            }
        });

    }
}
