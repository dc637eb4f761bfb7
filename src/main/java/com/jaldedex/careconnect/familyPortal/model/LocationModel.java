/*
 * Serializable latitude and longitude pair stored as doubles.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

public class LocationModel implements Serializable{
    public double lat;
    public double lng;
}
