/*
 * Wraps the Boolean answer of an overlap check; Data starts as false and getData returns it
 * unchanged.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class CheckOverlapResponse  extends MBaseResponse {
    Boolean Data = false;

    public Boolean getData() {
        return Data;
    }
}
