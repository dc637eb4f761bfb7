package com.jaldedex.careconnect.familyPortal.model;

import java.util.List;

// JSON Parsing classes
// Root object
public class GeocodingResponseModel {
    /**
     * These fields are filled from JSON by name, so their names must match the keys.
     */
    public List<GeocodingResult> results;
    public String status;
}
