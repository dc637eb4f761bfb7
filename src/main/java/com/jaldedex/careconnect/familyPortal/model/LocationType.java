/*
 * Geocoding location types from ROOFTOP to APPROXIMATE, plus UNKNOWN.
 */
package com.jaldedex.careconnect.familyPortal.model;

public enum LocationType {
    ROOFTOP,

    RANGE_INTERPOLATED,

    GEOMETRIC_CENTER,

    APPROXIMATE,
    UNKNOWN
}
