/*
 * Carries a Boolean result that starts as false until a value is set.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class BoolResponse extends MBaseResponse {
    Boolean Data = false;
    public Boolean getData() {
        return Data;
    }
}
