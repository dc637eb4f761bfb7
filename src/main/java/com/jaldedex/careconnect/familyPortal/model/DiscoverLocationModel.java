/*
 * Data-only shape for a location lookup response: a list of results, each holding address
 * components, a formatted address, geometry, a place id, a plus code and type tags.
 */
package com.jaldedex.careconnect.familyPortal.model;

import com.jaldedex.careconnect.familyPortal.net.response.AddressComponentsModel;
import com.jaldedex.careconnect.familyPortal.net.response.GeometryModel;

import java.util.List;

public class DiscoverLocationModel {
    public List<LocationModel> results;
    /**
     * Declared as an inner, non-static class, so creating one directly needs an enclosing
     * DiscoverLocationModel instance. The same holds for PlusCodeModel.
     */
    public class LocationModel{
        public List<AddressComponentsModel> address_components;
        public String formatted_address;
        public GeometryModel geometry;
        public String place_id;
        public PlusCodeModel plus_code;
        public List<String> types;
    }
    public class PlusCodeModel{
        public String compound_code;
        public String global_code;
    }
}
