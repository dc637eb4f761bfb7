/*
 * Holds family ledger entries in a lowercase data field; getData returns it directly, null by
 * default.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.FamilyLedgerInfo;

import java.util.ArrayList;

public class GetUserLinkedBillingListResponse extends MBaseResponse {
    ArrayList<FamilyLedgerInfo> data;

    public ArrayList<FamilyLedgerInfo> getData() {
        return data;
    }
}
