/*
 * Holds child log entries, typed as attendance-with-moment models.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.GetChildAttendanceWithMomentModel;

import java.util.ArrayList;

public class GetFamilyChildLogResponse extends MBaseResponse {
    ArrayList<GetChildAttendanceWithMomentModel> Data;

    /**
     * Falls back to a new empty list when Data is null, unlike the public Data of
     * GetChildAttendanceWithMomentRes.
     */
    public ArrayList<GetChildAttendanceWithMomentModel> getData() {
        return Data == null ?new ArrayList<>():Data;
    }
}
