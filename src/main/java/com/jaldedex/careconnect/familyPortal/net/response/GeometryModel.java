/*
 * Holds a location and a location_type string.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.LocationModel;

public class GeometryModel{

    public LocationModel location;
    public String location_type;



}
