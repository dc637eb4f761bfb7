/*
 * Holds customer type entries in data, which starts as an empty list rather than null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.CustomerType;

import java.util.ArrayList;

public class GetUserLinkedCustomerInfoResponse extends MBaseResponse {
    ArrayList<CustomerType> data = new ArrayList<>();

    public ArrayList<CustomerType> getData() {
        return data;
    }
}
