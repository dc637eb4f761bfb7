/*
 * Extends the shared response with a single Token string, read through getToken.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class AppAuthTokenResponse extends MBaseResponse {
    String Token;

    public String getToken() {
        return Token;
    }
}
