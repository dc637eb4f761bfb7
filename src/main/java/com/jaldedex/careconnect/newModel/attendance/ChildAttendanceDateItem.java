/*
 * Holds one attendance date with its id and the provider's id and name. The fields have package
 * access, start as empty text and have getters only.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class ChildAttendanceDateItem implements Serializable{
    String AttendanceDate = "";
    String AttendanceDateId = "";
    String ProviderId = "";
    String ProviderName = "";

    public String getProviderName() {
        return ProviderName;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getAttendanceDate() {
        return AttendanceDate;
    }

    public String getAttendanceDateId() {
        return AttendanceDateId;
    }
}
