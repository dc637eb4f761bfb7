/*
 * Wraps a FamilyServiceLocationModel in a single familyServiceLocation field.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class FamilyServiceLocation1Model {
    public FamilyServiceLocationModel familyServiceLocation;
}
