/*
 * Wraps a family's parent messages; getData returns the held list itself, or a new empty list when
 * the reply carried none.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.FamilyParentMessage;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetFamilyMessageResponse extends MBaseResponse {

    List<FamilyParentMessage> data;

    public List<FamilyParentMessage> getData() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }
}
