/*
 * Wraps one CareInfo object as Data; it has no default, so getData returns null until a value is
 * assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.CareInfo;

public class ChildCareResponse  extends MBaseResponse {
    CareInfo Data;

    public CareInfo getData() {
        return Data;
    }
}
