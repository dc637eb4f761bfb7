/*
 * Holds an address as components, formatted text, geometry, a place id, type tags and a
 * formattedPlace string.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.util.List;

public class NetworkAddressModel {
    public List<AddressComponentsModel> address_components;
    public String formatted_address;
    public GeometryModel geometry;
    public String place_id;
    public List<String> types;
    public String formattedPlace;
}
