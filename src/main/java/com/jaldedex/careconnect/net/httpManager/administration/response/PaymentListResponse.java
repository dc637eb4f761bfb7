/*
 * Carries a list of Payment records plus an Option block of query settings such as skip, take and
 * sort; only the list has a getter.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.Payment;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PaymentListResponse extends MBaseResponse {
    class Option {
        List<String> Select;
        String Filter;
        Boolean RequireTotalCount;
        Boolean RequireGroupCount;
        Boolean IsCountQuery;
        int Skip;
        int Take;
        int TotalCount;
        String Sort;

    }

    List<Payment> Data;
    Option Option;

    /**
     * Copies Data into a new list on each call, or returns an empty one when Data is null.
     */
    public ArrayList<Payment> getData() {
        if (Data == null){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }
}
