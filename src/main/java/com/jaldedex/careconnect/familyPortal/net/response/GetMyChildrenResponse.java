/*
 * Extends BaseResponse and keeps the children in a lowercase data field.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.MyChildrenReturnModel;

import java.util.ArrayList;

public class GetMyChildrenResponse extends BaseResponse {
    ArrayList<MyChildrenReturnModel> data;

    /**
     * Returns a new empty list when data is null.
     */
    public ArrayList<MyChildrenReturnModel> getData() {
        return data == null ?new ArrayList<>():data;
    }
}
