/*
 * A plain Serializable holder of family and parent values used to fill form fields. Every member
 * is a public String with no initializer, so any value that is never set stays null. The class has
 * no logic.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class PopulateFieldsDataRes implements Serializable {
	
	/**
	 * Each field name appears four times: bare, and with the suffixes _1, _2 and _3. Nothing in
	 * this class gives the suffixes a meaning or links the four values.
	 */
	public String CC3FamilyId;
	public String CC3FamilyId_1;
	public String CC3FamilyId_2;
	public String CC3FamilyId_3;
	public String ParentAFirstName;
	public String ParentAFirstName_1;
	public String ParentAFirstName_2;
	public String ParentAFirstName_3;
	public String ParentAMiddle;
	public String ParentAMiddle_1;
	public String ParentAMiddle_2;
	public String ParentAMiddle_3;
	public String ParentALastName;
	public String ParentALastName_1;
	public String ParentALastName_2;
	public String ParentALastName_3;
	public String ParentAFullName;
	public String ParentAFullName_1;
	public String ParentAFullName_2;
	public String ParentAFullName_3;
	public String FamilyAddress;
	public String FamilyAddress_1;
	public String FamilyAddress_2;
	public String FamilyAddress_3;
	public String FamilyCity;
	public String FamilyCity_1;
	public String FamilyCity_2;
	public String FamilyCity_3;
	public String FamilyUnit;
	public String FamilyUnit_1;
	public String FamilyUnit_2;
	public String FamilyUnit_3;
	public String FamilyState;
	public String FamilyState_1;
	public String FamilyState_2;
	public String FamilyState_3;
	public String FamilyZip;
	public String FamilyZip_1;
	public String FamilyZip_2;
	public String FamilyZip_3;
	public String ParentAEMailAddress;
	public String ParentAEMailAddress_1;
	public String ParentAEMailAddress_2;
	public String ParentAEMailAddress_3;
	/**
	 * Parent B has only a full-name group, while Parent A also has first, middle and last names
	 * and an email address.
	 */
	public String ParentBFullName;
	public String ParentBFullName_1;
	public String ParentBFullName_2;
	public String ParentBFullName_3;
	/**
	 * Nothing here builds the full address from the separate address, unit, city, state and zip
	 * fields; it is stored on its own.
	 */
	public String FamilyFullAddress;
	public String FamilyFullAddress_1;
	public String FamilyFullAddress_2;
	public String FamilyFullAddress_3;
	
}
