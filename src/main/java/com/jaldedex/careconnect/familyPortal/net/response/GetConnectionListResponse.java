/*
 * Extends BaseResponse rather than MBaseResponse and stores connections in a lowercase data field.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.MyConnectionReturnModel;

import java.util.ArrayList;

public class GetConnectionListResponse extends BaseResponse {
    ArrayList<MyConnectionReturnModel> data;

    /**
     * Substitutes a new empty list when data is null.
     */
    public ArrayList<MyConnectionReturnModel> getData() {
        return data == null ?new ArrayList<>():data;
    }
}
