/*
 * Adds a Code string, initialized empty, read through getCode.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class CareWaitTokenResponse extends MBaseResponse {
    String Code ="";
    public String getCode() {
        return Code;
    }
}
