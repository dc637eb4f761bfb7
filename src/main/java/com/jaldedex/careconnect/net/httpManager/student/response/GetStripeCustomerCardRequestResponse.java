/*
 * Holds a Boolean result from a server response, starting as false; getData returns the boxed
 * value, which is null only if null was assigned.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetStripeCustomerCardRequestResponse extends MBaseResponse {

    Boolean Data = false;

    public Boolean getData() {
        return Data;
    }
}
