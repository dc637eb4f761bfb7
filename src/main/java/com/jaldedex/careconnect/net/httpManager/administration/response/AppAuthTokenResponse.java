/*
 * Carries a bare token string and returns it as received, so it is null when the reply has none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class AppAuthTokenResponse extends MBaseResponse {
    String Token;
    public String getToken() {
        return Token;
    }
}
