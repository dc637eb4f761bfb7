/*
 * Serializable response base with an error code, a message and a success flag behind getters.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    int errCode;
    String errMsg;
    boolean isSuccess = false;

    /**
     * Returns isSuccess, not the separate public IsSuccess field below.
     */
    public boolean getIsSuccess(){
        return this.isSuccess;
    }

    public int getErrCode(){
        return errCode;
    }

    public String getErrMsg(){
        return errMsg;
    }


    public boolean IsSuccess;
}
