package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.ClaimProgram;

import java.util.ArrayList;
import java.util.List;

public class PayClaimProgramListResponse extends MBaseResponse {

    List<ClaimProgram> Data;

    public ArrayList<ClaimProgram> getData() {
        // Copy of Data, or an empty list; the ClaimProgram objects themselves are not copied.
        return Data == null? new ArrayList<ClaimProgram>(): new ArrayList<>(Data);
    }
}
