/*
 * Carries a list of subscription invoices and exposes it as a shallow copy, empty when the payload
 * has none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.SubscriptionInvoice;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListResponse extends MBaseResponse {
    List<SubscriptionInvoice> Data;
    Option Option;

    public ArrayList<SubscriptionInvoice> getData() {
        if (Data == null)
            return new ArrayList<>();
        // Callers may edit the returned list without touching Data, though the invoices themselves
        // are shared.
        return new ArrayList<>(Data);
    }

    private class Option {
        String[] Select;
        String Filter;
        String Sort;
        Boolean IsCountQuery;
        Boolean RequireTotalCount;
        Boolean RequireGroupCount;
        int Skip;
        int Take;
        int TotalCount;
    }
}
