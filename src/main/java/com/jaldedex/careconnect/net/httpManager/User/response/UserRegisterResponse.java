/*
 * Registration reply with public fields; RegisterManager reads it directly. ResponseStatusRes
 * declares no fields of its own.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class UserRegisterResponse extends MBaseResponse {

    public ResponseStatusRes ResponseStatus;
    public int RegisterResult;

    public class ResponseStatusRes {
    }

}
