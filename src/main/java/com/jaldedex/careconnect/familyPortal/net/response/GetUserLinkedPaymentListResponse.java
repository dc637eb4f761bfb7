/*
 * Holds transactions in a lowercase data field; getData returns it unchanged, null by default.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.Transaction;

import java.util.ArrayList;

public class GetUserLinkedPaymentListResponse extends MBaseResponse{
    ArrayList<Transaction> data;

    public ArrayList<Transaction> getData() {
        return data;
    }
}
