/*
 * Holds one page of SubmissionInfo records with the newModel Pager; getPager may return null,
 * while getData never does.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.Pager;
import com.jaldedex.careconnect.newModel.subsidy.SubmissionInfo;

import java.util.ArrayList;
import java.util.List;

public class MonthlySubmissionResponse extends MBaseResponse {

    Pager Pager;
    List<SubmissionInfo> Data;

    public Pager getPager() {
        return Pager;
    }

    public ArrayList<SubmissionInfo> getData() {
        // The list is copied, so callers may modify the result freely.
        return Data == null? new ArrayList<SubmissionInfo>(): new ArrayList<>(Data);
    }
}
