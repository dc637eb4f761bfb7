/*
 * Wraps the list of ParentStripeAccount records returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.ParentStripeAccount;

import java.util.ArrayList;
import java.util.List;

public class GetParentStripeAccountResponse extends MBaseResponse {
    List<ParentStripeAccount> Data;

    /**
     * Returns a new ArrayList on every call: empty when Data is null, otherwise a shallow copy, so
     * changes to the result never reach Data.
     */
    public ArrayList<ParentStripeAccount> getData() {
        if (Data == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<ParentStripeAccount>(Data);
        }
    }

}
