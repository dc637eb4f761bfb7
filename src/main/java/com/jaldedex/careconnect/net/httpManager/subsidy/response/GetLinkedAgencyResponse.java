/*
 * Holds a list of Agency records.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.Agency;

import java.util.ArrayList;

public class GetLinkedAgencyResponse extends MBaseResponse {

    ArrayList<Agency> Data;

    public ArrayList<Agency> getData() {
        // Returns the stored list, not a copy; a null Data becomes a new empty list.
        return Data == null? new ArrayList<>(): Data;
    }
}
