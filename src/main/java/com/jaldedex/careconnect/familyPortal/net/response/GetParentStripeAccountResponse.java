/*
 * Holds parent payment account entries; getData returns Data directly, so a null stays null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.ParentStripeAccount;

import java.util.ArrayList;

public class GetParentStripeAccountResponse extends MBaseResponse {
    ArrayList<ParentStripeAccount> Data;

    public ArrayList<ParentStripeAccount> getData() {
        return Data;
    }
}
