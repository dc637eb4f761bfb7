/*
 * Wraps the list of family ids from a PIN lookup and returns an empty list instead of null when
 * the reply has none.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAllFamilyForPinResponse extends MBaseResponse {

    private List<String> familyId;

    public List<String> getFamilyId() {
        if (familyId == null)
            return new ArrayList<>();
        return familyId;
    }
}
