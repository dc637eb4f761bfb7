/*
 * Profile reply wrapping a single UserInfo.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.user.UserInfo;

public class UserInfoResponse extends MBaseResponse {
    UserInfo Data;

    /**
     * Returns the field as stored, which may be null.
     */
    public UserInfo getData() {
        return Data;
    }
}
