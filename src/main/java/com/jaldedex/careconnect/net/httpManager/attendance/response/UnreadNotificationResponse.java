/*
 * Holds a single Boolean result and returns it as held, so it is null until it has been set.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class UnreadNotificationResponse extends MBaseResponse {

    Boolean Data;

    public Boolean getData() {
        return Data;
    }
}
