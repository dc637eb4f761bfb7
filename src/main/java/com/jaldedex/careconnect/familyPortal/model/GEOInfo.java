/*
 * Carries a location provider name plus longitude and latitude strings, and turns them into a
 * string map.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.util.HashMap;

public class GEOInfo extends NewBaseModel
{
	String Provider = "";
	String Longitude = "";
	String Latitude = "";
	
	public GEOInfo(String provider, String longitude, String latitude)
	{
		super();
		this.Provider = provider;
		this.Longitude = longitude;
		this.Latitude = latitude;
	}
	
	/**
	 * Returns a fresh map on each call, so callers may modify it without touching this object.
	 */
	public HashMap<String, String> generateData()
	{
		HashMap<String, String> obj = new HashMap<String, String>();
		obj.put("Provider", Provider);
		obj.put("Longitude", Longitude);
		obj.put("Latitude", Latitude);
		return obj;
		
	}
	

}
