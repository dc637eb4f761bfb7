package com.jaldedex.careconnect.net;

import java.io.Serializable;

/**
 * Common part of the server replies. The gateway answers with IsSuccess, the family services
 * with isSuccess; both are kept under the names the servers send.
 */
public class MBaseResponse implements Serializable {
    public boolean IsSuccess;
    public boolean isSuccess;
    public String ErrCode = "";
    public String ErrMsg = "";

    public String getErrCode() {
        return ErrCode;
    }
}
