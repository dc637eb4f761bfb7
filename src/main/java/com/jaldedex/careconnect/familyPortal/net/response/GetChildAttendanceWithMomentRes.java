/*
 * Exposes attendance-with-moment entries as a public Data list with no null fallback, unlike
 * GetFamilyChildLogResponse.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.GetChildAttendanceWithMomentModel;

import java.util.ArrayList;

public class GetChildAttendanceWithMomentRes extends MBaseResponse{
    public ArrayList<GetChildAttendanceWithMomentModel> Data;

}
