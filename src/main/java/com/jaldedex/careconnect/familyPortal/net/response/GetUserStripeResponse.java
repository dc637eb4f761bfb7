/*
 * Adds a Stripes string; getStripes turns null into an empty string.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class GetUserStripeResponse extends MBaseResponse{
    String Stripes;

    public String getStripes() {
        return Stripes == null ? "" : Stripes;
    }
}
