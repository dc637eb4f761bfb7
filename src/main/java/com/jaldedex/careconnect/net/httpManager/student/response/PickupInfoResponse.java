/*
 * Wraps one PickupInfo object from a server response; getData returns the field directly, null
 * when unset.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.PickupInfo;

public class PickupInfoResponse extends MBaseResponse {
    PickupInfo Data;

    public PickupInfo getData() {
        return Data;
    }
}
