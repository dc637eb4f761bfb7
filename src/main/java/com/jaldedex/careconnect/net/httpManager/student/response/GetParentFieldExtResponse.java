/*
 * Wraps one ParentFieldExt object from a server response and also exposes a set of public integer
 * fields with fixed starting values.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.ParentFieldExt;

public class GetParentFieldExtResponse extends MBaseResponse {
    ParentFieldExt Data;
    /**
     * These ints are public and non-final instance fields, so each object has its own copy and any
     * holder of the object can reassign them.
     */
    public int Address = 17;
    public int City = 18;
    public int State = 39;
    public int Zip = 19;
    public int PublicSSNumber = 45;
    public int Gender = 46;
    public int SSN = 56;
    public int HomePhoneExt = 60;
    public int WorkPhoneExt = 61;
    public int CellExt = 62;
    public int IsInvited = 65;
    public int EmailExt = 66;
    public int PreferredContact = 67;

    public ParentFieldExt getData() {
        return Data;
    }
}
