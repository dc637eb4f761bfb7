/*
 * Carries an overlap message from saving linked attendance; it starts empty and reads back as
 * empty if it was set to null.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class SaveLinkedAttendanceResponse extends MBaseResponse {

    public String OverLapMessage = "";

    public String getOverLapMessage() {
        return OverLapMessage == null ? "" : OverLapMessage;
    }
}
