/*
 * Holds a care calendar's id, status and name. The constructor starts each at "", and each getter
 * turns a null field back into "", so a null passed to a setter never reaches callers.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class CareCalendar implements Serializable {
    String Id;
    String Status;
    String CareCalendarName;

    public CareCalendar(){
        Id = "";
        CareCalendarName = "";
        Status = "";
    }


    public String getId() {
        return Id == null ? "" : Id;
    }

    public String getStatus() {
        return Status == null ? "" : Status;
    }

    public String getCareCalendarName() {
        return CareCalendarName == null ? "" : CareCalendarName;
    }

    /**
     * The setters store the value as given, null included; the getters do the null handling.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setCareCalendarName(String careCalendarName) {
        CareCalendarName = careCalendarName;
    }
}
