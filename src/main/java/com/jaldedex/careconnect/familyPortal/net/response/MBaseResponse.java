/*
 * Shared serializable response base whose success, message and code fields each come in a
 * capitalized and a lowercase spelling.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class MBaseResponse implements Serializable {
    public boolean IsSuccess;
    public String ErrMsg = "";
    public String ErrCode;
    public boolean isSuccess;
    public String errMsg = "";
    public String errCode;
    /**
     * Both getters read the capitalized fields; getErrMsg maps a null ErrMsg to an empty string.
     */
    public String getErrCode(){
        return ErrCode;
    }
    public String getErrMsg(){
        return ErrMsg == null ? "" : ErrMsg;
    }
}
