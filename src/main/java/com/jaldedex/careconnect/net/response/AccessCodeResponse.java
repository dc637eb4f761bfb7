/*
 * Carries an access code and its expiry, plus customer and user ids, with getters that turn any
 * missing value into an empty string.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class AccessCodeResponse extends MBaseResponse{

    public Data data;
    public String CustomerId;
    public String UserId;

    public static class Data {
        public String accessCode;
        public int expiresIn;
    }
    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public String getCustomerId() {
        return CustomerId == null ? "" : CustomerId;
    }

    /**
     * Either a missing data object or a missing code inside it yields an empty string.
     */
    public String getAccessCode() {
        if (data != null && data.accessCode != null)
            return data.accessCode;
        return "";
    }

}
