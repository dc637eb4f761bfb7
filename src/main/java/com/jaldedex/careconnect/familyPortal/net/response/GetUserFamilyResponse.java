/*
 * Holds the user's agency families; getData returns Data directly, which defaults to null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.AgencyFamily;

import java.util.ArrayList;

public class GetUserFamilyResponse extends MBaseResponse{
    ArrayList<AgencyFamily> Data;

    public ArrayList<AgencyFamily> getData() {
        return Data;
    }
}
