/*
 * Carries the result of an attendance claim: attendance rows, statistics, a saved-in-database flag
 * and an overlap message. The getters for the list and the message turn null into empty values.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.AttendanceStatistics;
import com.jaldedex.careconnect.newModel.attendance.AttendanceViewData;

import java.util.ArrayList;
import java.util.List;

public class ClaimAttendanceInfoResponse extends MBaseResponse {
    public List<AttendanceViewData> AttData = new ArrayList<>();
    public AttendanceStatistics StCount;
    public Boolean SavedInDb = false;
    public String OverLapMessage = "";

    public Boolean getSavedInDb() {
        return SavedInDb;
    }

    public void setSavedInDb(Boolean savedInDb) {
        SavedInDb = savedInDb;
    }


    public AttendanceStatistics getStCount() {
        return StCount;
    }

    /**
     * Returns a fresh ArrayList on each call, or an empty list when AttData is null. Adding or
     * removing entries on the result leaves AttData unchanged, but the elements are shared.
     */
    public ArrayList<AttendanceViewData> getAttData() {
        if(AttData==null){
            return new ArrayList<>();
        }
        return new ArrayList<>(AttData);
    }

    public void setAttData(List<AttendanceViewData> attData) {
        AttData = attData;
    }

    public void setStCount(AttendanceStatistics stCount) {
        StCount = stCount;
    }


    public String getOverLapMessage() {
        return OverLapMessage==null?"":OverLapMessage;
    }
}
