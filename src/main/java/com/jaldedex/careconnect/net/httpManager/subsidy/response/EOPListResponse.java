/*
 * Holds a list of payment search results.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.PaymentSearchReturnType;

import java.util.ArrayList;
import java.util.List;

public class EOPListResponse extends MBaseResponse {
    List<PaymentSearchReturnType> Data;

    public ArrayList<PaymentSearchReturnType> getData() {
        // Always builds a fresh ArrayList: empty when Data is null, otherwise a copy of its
        // references, so callers may modify it without touching Data.
        return Data == null? new ArrayList<PaymentSearchReturnType>(): new ArrayList<>(Data);
    }
}
