/*
 * Linked-agency reply exposing its entries as an ArrayList, never null.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.GetCustomerLinkedAgencyType;

import java.util.ArrayList;
import java.util.List;

public class GetCustomerLinkedAgencyResponse extends MBaseResponse {
    List<GetCustomerLinkedAgencyType> Data;

    public ArrayList<GetCustomerLinkedAgencyType> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            // Each call returns a new copy, so changes made by the caller do not reach the stored
            // list. A null Data yields an empty list.
            return new ArrayList<>(Data);
        }
    }
}
