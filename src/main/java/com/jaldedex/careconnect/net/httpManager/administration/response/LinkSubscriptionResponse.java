/*
 * Carries a product name and a linked-subscription payload whose ProductIds text is exposed as the
 * product id.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class LinkSubscriptionResponse extends MBaseResponse {
    String ProductName;
    Data Data;

    public String getProductName() {
        return ProductName;
    }

    public String getProductId() {
        // Returns the raw ProductIds text as one string without splitting it, and reads Data with
        // no null check.
        return Data.ProductIds;
    }

    class Data {
        String Account;
        String AppId;
        int FreeTrailDays;
        String ProductIds;
        String EntityName;
        String EntityType;
    }
}
