/*
 * Wraps the list of PickupInfo records returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.PickupInfo;

import java.util.ArrayList;
import java.util.List;

public class GetFamilyParentListResponse extends MBaseResponse {
    List<PickupInfo> Data;

    /**
     * Returns a new ArrayList each call: empty when Data is null, otherwise a shallow copy whose
     * edits leave Data untouched.
     */
    public ArrayList<PickupInfo> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<PickupInfo>(Data);
        }
    }
}
