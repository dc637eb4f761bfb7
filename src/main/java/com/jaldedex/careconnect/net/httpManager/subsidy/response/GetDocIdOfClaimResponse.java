/*
 * Holds a list of strings; getData returns a fresh copy, or an empty list when Data is null.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDocIdOfClaimResponse extends MBaseResponse {

    List<String> Data;

    public ArrayList<String> getData() {
        return Data == null? new ArrayList<String>(): new ArrayList<>(Data);
    }
}
