/*
 * Pairs a network address with a mode string.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class FamilyServiceLocationModel {
    public NetworkAddressModel address;
    public String mode;
}
