/*
 * Wraps one ExistChildrenData object from a server response; getData returns it as stored, null
 * when unset.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ExistChildrenData;

public class SearchChildByNameV2Response extends MBaseResponse {
    ExistChildrenData Data;

    public ExistChildrenData getData() {
        return Data;
    }
}
