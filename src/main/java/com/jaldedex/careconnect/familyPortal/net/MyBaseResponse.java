/*
 * Adds to the shared base response a typed Data payload, read through getData.
 */
package com.jaldedex.careconnect.familyPortal.net;

import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

public class MyBaseResponse<T> extends MBaseResponse {
    T Data;

    public MyBaseResponse() {
    }

    public T getData() {
        return this.Data;
    }
}
