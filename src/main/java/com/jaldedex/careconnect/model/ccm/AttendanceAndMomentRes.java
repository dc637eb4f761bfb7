/*
 * Response holding a page's attendance date plus attendance and moment entries, both as
 * ParentMomentRes lists.
 */
package com.jaldedex.careconnect.model.ccm;

import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

import java.util.List;

public class AttendanceAndMomentRes extends MBaseResponse {
    public String AttendanceDate; //当前页数据日期
    public List<ParentMomentRes> AttendanceList;
    public List<ParentMomentRes> MomentList;
}
