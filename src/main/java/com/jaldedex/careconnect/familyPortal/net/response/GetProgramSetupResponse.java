/*
 * Holds program setup items.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.ProgramSetupItem;

import java.util.ArrayList;

public class GetProgramSetupResponse extends MBaseResponse{
    ArrayList<ProgramSetupItem> Data;

    /**
     * Substitutes a new empty list when Data is null.
     */
    public ArrayList<ProgramSetupItem> getData() {
        return Data == null ?new ArrayList<>():Data;
    }
}
