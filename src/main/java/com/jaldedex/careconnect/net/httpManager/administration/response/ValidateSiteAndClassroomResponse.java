/*
 * Holds a Boolean result with no default, so getData may return null and unboxing it needs a
 * check.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class ValidateSiteAndClassroomResponse extends MBaseResponse  {
    Boolean Data;

    public Boolean getData() {
        return Data;
    }
}
