/*
 * Holds three counters: attended, incomplete and absent. Each starts at 0, and the class keeps no
 * total or other derived value.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class AttendanceStatistics implements Serializable{
    /**
     * The fields are public, so setting them directly has the same effect as calling the setters.
     */
    public int Attend = 0;
    public int InComplete = 0;
    public int Absence = 0;

    public int getAbsence() {
        return Absence;
    }

    public int getAttend() {
        return Attend;
    }

    public int getInComplete() {
        return InComplete;
    }

    public void setAbsence(int absence) {
        Absence = absence;
    }

    public void setAttend(int attend) {
        Attend = attend;
    }

    public void setInComplete(int inComplete) {
        InComplete = inComplete;
    }
}
