/*
 * Wraps one Family object from a server response; getData returns the field directly, null when
 * unset.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.Family;

public class GetFamilyInfoResponse extends MBaseResponse {
    Family Data;

    public Family getData() {
        return Data;
    }
}
