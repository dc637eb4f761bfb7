/*
 * Organization profile model holding contact details, a description, services, logo and header
 * images, links and a service-location grid. The lists have no initializer and stay null when not
 * set.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.util.List;

public class ProfileModel extends MBaseResponse {	
	
	public String entityId;
	public int descType;
	public String familyServiceDescription;
	public String networkName;
	public List<String> serviceTypes;
	public String email;
	public NetworkAddressModel networkAddress;
	public String phoneNumber;
	public String website;
	public List<MainLogoModel> mainLogo;
	public List<MainLogoModel> headerImage;
	public List<CustomerLinksModel> customerLinks;
	public List<FamilyServiceLocation1Model> FamilyServiceLocationGrid;

	/**
	 * Each link pairs a title and URL with an openAction string, which is stored as given.
	 */
	public class CustomerLinksModel {
		public String title;
		public String url;
		public String openAction;
	}

}
