/*
 * Send-code reply whose SendResult is -1 unless the response provides a value.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class SendVerificationCodeResponse extends MBaseResponse {
    int SendResult = -1;

    public int getSendResult() {
        return SendResult;
    }
}
