/*
 * Holds a single LinkChild as Data and returns it as stored, so a null passes through to callers.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.LinkChild;

public class GetLinkedInfoResponse extends MBaseResponse {

    LinkChild Data;

    public LinkChild getData() {
        return Data;
    }
}
