/*
 * Holds one address component: its long and short names and a list of type tags.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.util.List;

public class AddressComponentsModel {
    public String long_name;
    public String short_name;
    public List<String> types;
}
