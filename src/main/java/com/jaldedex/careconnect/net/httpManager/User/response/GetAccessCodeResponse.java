/*
 * Access-code reply whose code sits inside a nested AccessCodeModel object.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetAccessCodeResponse extends MBaseResponse {
    AccessCodeModel AccessCode;

    /**
     * Unlike most getters in these responses, this returns null rather than an empty string when
     * the nested object is absent.
     */
    public String getAccessCode() {
        return AccessCode == null ? null : AccessCode.getAccessCode();
    }

    private class AccessCodeModel{
        String AccessCode;

        public String getAccessCode() {
            return AccessCode;
        }
    }
}
