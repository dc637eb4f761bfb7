/*
 * Response wrapper whose Data holds an organization's detail, which carries its profile.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class OrganizationResponse extends MBaseResponse {
	
	public OrganizationDetailModel Data;
	
	public class OrganizationDetailModel extends MBaseResponse {
		
		public ProfileModel profile;
		
	}

}
