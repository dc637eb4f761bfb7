/*
 * Wraps one CareInfo object from a server response; getData returns it as stored, null when unset.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.CareInfo;

public class GetScheduleDetailResponse extends MBaseResponse {
    CareInfo Data;

    public CareInfo getData() {
        return Data;
    }
}
