/*
 * Holds a Boolean check result that starts as false.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class ValidateDictValueResponse extends MBaseResponse{
    Boolean Data = false;

    public Boolean getData() {
        return Data;
    }
}
