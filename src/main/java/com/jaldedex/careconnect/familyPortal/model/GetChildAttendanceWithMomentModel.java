/*
 * Groups one attendance date string with a list of child attendance records and a list of parent
 * moments.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.model.ccm.ChildAttendanceByRangeReturnType;
import com.jaldedex.careconnect.model.ccm.ParentMomentRes;

import java.util.ArrayList;

public class GetChildAttendanceWithMomentModel extends NewBaseModel {
    public String AttendanceDate;
    public ArrayList<ChildAttendanceByRangeReturnType> AttendanceList;
    public ArrayList<ParentMomentRes> MomentList;
}
