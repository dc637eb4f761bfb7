/*
 * Stands alone without a response base and carries its own error code, message, success flag
 * (default false) and a Data string.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class GetDocUrlResponse {
    int ErrCode;
    boolean IsSuccess = false;
    String ErrMsg;
    String Data;

    public String getData() {
        return Data;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public boolean isSuccess() {
        return IsSuccess;
    }
}
