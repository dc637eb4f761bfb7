/*
 * One geocoding result: a geometry plus a formatted address and a name.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.familyPortal.net.response.GeometryModel;

public class GeocodingResult {
    public GeometryModel geometry;
    public String formatted_address;
    public String name;
}
