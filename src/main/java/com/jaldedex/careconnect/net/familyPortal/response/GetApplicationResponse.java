/*
 * Response body carrying a list of CustomerApplication records behind a getter that never returns
 * null.
 */
package com.jaldedex.careconnect.net.familyPortal.response;

import com.jaldedex.careconnect.familyPortal.model.CustomerApplication;
import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

import java.util.ArrayList;

public class GetApplicationResponse extends MBaseResponse {
    ArrayList<CustomerApplication> Data;

    public ArrayList<CustomerApplication> getData() {
        // When Data is absent, a fresh empty list is returned so callers can iterate without a
        // null check. Otherwise the stored list itself is returned.
        return Data == null ? new ArrayList<>() : Data;
    }
}
