/*
 * Returns a chat user model in Data alongside a separate user signature string. Both getters
 * return the fields unchanged, possibly null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.TalkJsUserModel;

public class GetORCreatedTalkJsUserModelResponse extends MBaseResponse {
    String TalkJSUserSignature;
    TalkJsUserModel Data;
    public String getTalkJSUserSignature() {
        return TalkJSUserSignature;
    }

    public TalkJsUserModel getData() {
        return Data;
    }
}
