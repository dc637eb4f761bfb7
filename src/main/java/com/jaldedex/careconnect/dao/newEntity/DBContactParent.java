/*
 * Holds one contact or pickup person as a serializable record. Its string fields start as "", and
 * it can be filled field by field through setters, copied from a PickupInfo, or set all at once
 * through the long constructor. Most string getters turn a null field into "", so callers can use
 * equals on the result without a null check. The parent relation is kept as an int code (0, 1, 2)
 * and converted to and from PickupInfo.ParentRelation by paired methods. The phone fields are also
 * offered as lists of Phone objects, and one of them can be picked as the preferred contact
 * through the PreferWay code.
 */
package com.jaldedex.careconnect.dao.newEntity;

import com.jaldedex.careconnect.model.ccm.Phone;
import com.jaldedex.careconnect.newModel.ParentFieldExt;
import com.jaldedex.careconnect.newModel.student.PickupInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields are package-private and read and written directly by every getter, setter and constructor
 * below. Java serialization writes all of them, including Tags, LinkedUser and Fields, so any
 * non-null value in those must itself be serializable or writing the object throws
 * NotSerializableException.
 */
public class DBContactParent implements Serializable {
    String PickupId = "";
    Boolean IsSignIn = false;
    String PinCode = "";
    String FirstName = "";
    String LastName = "";
    String MiddleInitial = "";
    String Phone = "";
    String Email = "";
    String HomePhone = "";
    String WorkPhone = "";
    String CellPhone = "";
    String Address = "";
    String Relationship = "";
    String Zip = "";
    String Address1= "";
    String Address2= "";
    String City= "";
    String State= "";
    /**
     * Code read by getParentRelationType: 0 is None, 1 is ParentA, 2 is ParentB.
     * setParentRelation(int) accepts any int, and any value other than 1 or 2 reads back as None.
     */
    int ParentRelationValue = 0;
    String Note = "";
    String FamilyId = "";
    String ParentId = "";
    String ExternalId = "";
    String EmailExt = "";
    String HomePhoneExt = "";
    String WorkPhoneExt = "";
    String CellExt = "";
    Boolean IsInvited = false;
    /**
     * Code read by getPreferedContactMethod: 1 is Email, 2 is HomePhone, 3 is WorkPhone, 4 is
     * CellPhone. The default 0 and any other value select nothing.
     */
    int PreferWay = 0;
    /**
     * Starts as an empty list, but setTags and the PickupInfo constructor can replace it with
     * null. getTags guards against that case.
     */
    ArrayList<String> Tags = new ArrayList<>();
    /**
     * Has no initialiser, so it stays null until setLinkedUser or the PickupInfo constructor
     * assigns it. getLinkedUser returns it without a null check.
     */
    PickupInfo.LinkedUserInfo LinkedUser;
    /**
     * Also null by default and returned by getFields as it is, with no guard.
     */
    ParentFieldExt Fields;



    public void setFields(ParentFieldExt fields) {
        Fields = fields;
    }

    public ParentFieldExt getFields() {
        return Fields;
    }

    /**
     * Setters store null as given, so this null check is what keeps the result a string. The same
     * pattern repeats in every String getter below.
     */
    public String getEmailExt(){
        if (EmailExt == null){
            return "";
        } else {
            return EmailExt;
        }
    }
    public void setEmailExt(String emailExt){EmailExt  = emailExt;}
    /**
     * The relation conversion methods in this class take and return PickupInfo.ParentRelation, not
     * this nested enum, so its constants cannot be passed to them.
     */
    public enum ParentRelation{
        None,
        ParentA,
        ParentB,
    }
    /**
     * Leaves every field at its initialiser: strings "", Booleans false, ints 0, Tags an empty
     * list, and LinkedUser and Fields null.
     */
    public DBContactParent(){

    }
    public String getExternalId(){
        if (ExternalId == null){
            return "";
        } else {
            return ExternalId;
        }
    }
    public String getFamilyId(){
        if(FamilyId == null){
            return "";
        } else {
            return FamilyId;
        }
    }
    public String getRelationship(){
        if (Relationship == null){
            return "";
        } else {
            return Relationship;
        }
    }
    public String getPinCode(){
        if (PinCode == null){
            return "";
        } else {
            return PinCode;
        }
    }
    public String getAddress(){
        if (Address == null){
            return "";
        } else {
            return  Address;
        }
    }
    public String getState(){
        if (State == null){
            return "";
        } else {
            return State;
        }
    }

    public String getCity(){
        if (City == null){
            return "";
        } else {
            return City;
        }
    }
    public String getPhone(){
        if (Phone == null){
            return "";
        } else {
            return  Phone;
        }
    }
    public String getZip(){
        if (Zip == null){
            return "";
        } else {
            return  Zip;
        }
    }
    public String getEmail(){
        if (Email == null){
            return "";
        } else {
            return Email;
        }
    }
    public String getFirstName(){
        if (FirstName == null){
            return "";
        } else {
            return  FirstName;
        }
    }
    public String getLastName(){
        if (LastName == null){
            return "";
        } else {
            return  LastName;
        }
    }
    public String getAddress2(){
        if (Address2 == null){
            return "";
        } else {
            return Address2;
        }
    }
    public String getAddress1(){
        if (Address1 == null){
            return "";
        } else {
            return  Address1;
        }
    }
    public String getMiddleInitial(){
        if (MiddleInitial == null){
            return "";
        } else {
            return MiddleInitial;
        }
    }
    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     * When the field is null, a new empty list is returned but not stored, so anything added to it
     * is lost.
     */
    public ArrayList<String> getTags(){
        if (Tags == null){
            return new ArrayList<>();
        } else {
            return Tags;
        }
    }
    /**
     * Returns the Boolean wrapper as stored. After setInvited(null), unboxing the result into a
     * boolean throws NullPointerException.
     */
    public Boolean getInvited(){
        return IsInvited;
    }
    public Boolean getSignIn(){
        return IsSignIn;
    }
    public int getPreferWay(){
        return PreferWay;
    }
    /**
     * PreferWay can match only one branch, so the list has at most one entry. The getter is used
     * for the emptiness test so that null counts as empty, and then the raw field is added.
     * Example: PreferWay 3 with WorkPhone "555-0100" gives ["555-0100"]. PreferWay 3 with
     * WorkPhone null gives []. PreferWay 0 or 5 gives [].
     */
    public ArrayList<String> getPreferedContactMethod(){
        ArrayList<String> rtn = new ArrayList<>();
        if (PreferWay == 1 && !getEmail().equals("")){
            rtn.add(Email);
        }
        if (PreferWay ==2 && !getHomePhone().equals("")){
            rtn.add(HomePhone);
        }
        if (PreferWay == 3 && !getWorkPhone().equals("")){
            rtn.add(WorkPhone);
        }
        if (PreferWay == 4 && !getCellPhone().equals("")){
            rtn.add(CellPhone);
        }
        return rtn;
    }
    /**
     * Adds home, then work, then cell, and skips any that is null or "". Every entry is flagged
     * primary, so with all three numbers set the list holds three entries, each marked primary.
     * With none set it is empty.
     */
    public ArrayList<Phone> getPhoneList(){
        ArrayList<Phone> rtn = new ArrayList<>();
        if (HomePhone != null && !HomePhone.equals("")){
            Phone phone = new Phone();
            phone.setType("home");
            phone.setPhoneText(HomePhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }
        if (WorkPhone != null && ! WorkPhone.equals("")){
            Phone phone = new Phone();
            phone.setType("work");
            phone.setPhoneText(WorkPhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }
        if (CellPhone != null && !CellPhone.equals("")){
            Phone phone = new Phone();
            phone.setType("cell");
            phone.setPhoneText(CellPhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }
        return rtn;
    }
    /**
     * Builds the same kind of entry as getPhoneList for just one number. Like the work and cell
     * versions below, it returns zero or one element with the same type label and primary flag.
     */
    public ArrayList<Phone> getHomePhoneList(){
        ArrayList<Phone> rtn = new ArrayList<>();
        if (HomePhone != null && !HomePhone.equals("")){
            Phone phone = new Phone();
            phone.setType("home");
            phone.setPhoneText(HomePhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }

        return rtn;
    }
    public ArrayList<Phone> getCellPhoneList(){
        ArrayList<Phone> rtn = new ArrayList<>();

        if (CellPhone != null && !CellPhone.equals("")){
            Phone phone = new Phone();
            phone.setType("cell");
            phone.setPhoneText(CellPhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }
        return rtn;
    }
    public ArrayList<Phone> getWorkPhoneList(){
        ArrayList<Phone> rtn = new ArrayList<>();

        if (WorkPhone != null && ! WorkPhone.equals("")){
            Phone phone = new Phone();
            phone.setType("work");
            phone.setPhoneText(WorkPhone);
            phone.setPrimary(true);
            rtn.add(phone);
        }
        return rtn;
    }

    public  PickupInfo.LinkedUserInfo getLinkedUser(){
        return LinkedUser;
    }
    /**
     * Maps 0 to None, 1 to ParentA and 2 to ParentB, and any other value falls back to None.
     * Example: after setParentRelation(7), this returns None while getParentRelation still returns
     * 7.
     */
    public PickupInfo.ParentRelation getParentRelationType(){
        if (ParentRelationValue == 0){
            return PickupInfo.ParentRelation.None;
        } else if (ParentRelationValue == 1){
            return PickupInfo.ParentRelation.ParentA;
        } else if (ParentRelationValue == 2){
            return PickupInfo.ParentRelation.ParentB;
        } else {
            return PickupInfo.ParentRelation.None;
        }
    }
    /**
     * Returns the raw stored code, which may be outside 0 to 2 because the int setter and the long
     * constructor do no range check.
     */
    public int getParentRelation(){
        return ParentRelationValue;
    }
    public String getCellExt(){
        if (CellExt == null){
            return "";
        } else {
            return CellExt;
        }
    }
    public String getCellPhone(){
        if (CellPhone == null){
            return "";
        } else {
            return  CellPhone;
        }
    }
    public String getHomePhone(){
        if (HomePhone == null){
            return "";
        } else {
            return  HomePhone;
        }
    }
    public String getHomePhoneExt(){
        if (HomePhoneExt == null){
            return "";
        } else {
            return HomePhoneExt;
        }
    }
    public String getNote(){
        if (Note == null){
            return "";
        } else {
            return Note;
        }
    }
    public String getParentId(){
        if (ParentId == null){
            return "";
        } else {
            return ParentId;
        }
    }

    public String getPickupId(){
        if (PickupId == null){
            return "";
        } else {
            return PickupId;
        }
    }
    public String getWorkPhone(){
        if (WorkPhone == null){
            return "";
        } else {
            return WorkPhone;
        }
    }
    public String getWorkPhoneExt(){
        if (WorkPhoneExt == null){
            return "";
        } else {
            return WorkPhoneExt;
        }
    }

    ///////////////////
    /// set value
    ///////////////////
    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }
    public void setTags(ArrayList<String> tags){
        Tags = tags;
    }
    public void setRelationship(String relationship) {
        Relationship = relationship;
    }
    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }
    public void setState(String state) {
        State = state;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }
    public void setSignIn(Boolean signIn){
        IsSignIn = signIn;
    }
    public void setMiddleInitial(String middleInitial) {
        MiddleInitial = middleInitial;
    }
    public void setCellExt(String cellExt) {
        CellExt = cellExt;
    }

    public void setCellPhone(String cellPhone) {
        CellPhone = cellPhone;
    }

    public void setHomePhone(String homePhone) {
        HomePhone = homePhone;
    }

    public void setHomePhoneExt(String homePhoneExt) {
        HomePhoneExt = homePhoneExt;
    }

    public void setInvited(Boolean invited) {
        IsInvited = invited;
    }
    public void setLinkedUser(PickupInfo.LinkedUserInfo linkedUser) {
        LinkedUser = linkedUser;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    /**
     * Only the three named constants change the stored code. The test uses ==, so a null argument
     * throws nothing and leaves the previous value in place.
     */
    public void setParentRelation(PickupInfo.ParentRelation status){
        if (status == PickupInfo.ParentRelation.None){
            ParentRelationValue = 0;
        } else if(status == PickupInfo.ParentRelation.ParentA){
            ParentRelationValue = 1;
        } else if (status == PickupInfo.ParentRelation.ParentB){
            ParentRelationValue = 2;
        }
    }

    /**
     * Stores the int as given, with no range check. getParentRelationType maps out-of-range values
     * to None.
     */
    public void setParentRelation(int status){
        ParentRelationValue = status;
    }
    public void setPickupId(String pickupId) {
        PickupId = pickupId;
    }

    public void setPreferWay(int preferWay) {
        PreferWay = preferWay;
    }
    public void setWorkPhone(String workPhone) {
        WorkPhone = workPhone;
    }

    public void setWorkPhoneExt(String workPhoneExt) {
        WorkPhoneExt = workPhoneExt;
    }
    /**
     * A non-static inner class, so each instance needs an enclosing DBContactParent, for example
     * outer.new LinkedUserInfo(). The LinkedUser field is typed PickupInfo.LinkedUserInfo, so
     * instances of this class cannot be passed to setLinkedUser. Its getters use the same
     * null-to-"" guard as the outer class.
     */
    public class LinkedUserInfo implements Serializable {
        String LinkEntityId = "";
        String UserId = "";
        String LogonName = "";
        public String getLogonName(){
            if (LogonName == null){
                return "";
            } else {
                return LogonName;
            }
        }
        public String getUserId(){
            if (UserId == null){
                return "";
            } else {
                return UserId;
            }
        }
        public String getLinkEntityId(){
            if (LinkEntityId == null){
                return "";
            } else {
                return LinkEntityId;
            }
        }

        public void setLogonName(String logonName) {
            LogonName = logonName;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setLinkEntityId(String linkEntityId) {
            LinkEntityId = linkEntityId;
        }
    }
    /**
     * pickup must be non-null. Every value is taken as its getter returns it, so LinkedUser,
     * Fields and Tags share the same objects PickupInfo hands out, and any null string is stored
     * as null for the getters here to mask. The relation maps None to 0, ParentA to 1 and ParentB
     * to 2. Any other result leaves the initial 0.
     */
    public DBContactParent(PickupInfo pickup){
        PickupId = pickup.getPickupId();
        IsSignIn = pickup.getSignIn();
        PinCode = pickup.getPinCode();
        FirstName = pickup.getFirstName();
        LastName = pickup.getLastName();
        MiddleInitial = pickup.getMiddleInitial();
        Email = pickup.getEmail();
        HomePhone = pickup.getHomePhone();
        WorkPhone = pickup.getWorkPhone();
        CellPhone = pickup.getCellPhone();
        Address = pickup.getAddress();
        Zip = pickup.getZip();
        Address1 = pickup.getAddress1();
        Address2 = pickup.getAddress2();
        Phone = pickup.getPhone();
        Relationship = pickup.getRelationship();
        City = pickup.getCity();
        State = pickup.getState();
        if (pickup.getParentRelation() == PickupInfo.ParentRelation.None){
            ParentRelationValue = 0;
        } else if(pickup.getParentRelation() == PickupInfo.ParentRelation.ParentA){
            ParentRelationValue = 1;
        }
        if (pickup.getParentRelation() == PickupInfo.ParentRelation.ParentB){
            ParentRelationValue = 2;
        }
        Note = pickup.getNote();
        FamilyId = pickup.getFamilyId();
        ParentId = pickup.getParentId();
        LinkedUser = pickup.getLinkedUser();
        ExternalId  = pickup.getExternalId();
        EmailExt = pickup.getEmailExt();
        HomePhoneExt = pickup.getHomePhoneExt();
        WorkPhoneExt = pickup.getWorkPhoneExt();
        CellExt = pickup.getCellExt();
        IsInvited = pickup.getInvited();
        PreferWay = pickup.getPreferWay();
        Fields = pickup.getFields();
        Tags = pickup.getTags();
    }
    /**
     * Takes the relation as a raw int and stores it unchecked. It does not touch Tags, LinkedUser
     * or Fields, so Tags stays an empty list and the other two stay null. The parameter order
     * differs from the field order: email comes before the phones, and phone comes after address2.
     * The strings all share one type, so callers must follow this signature exactly.
     */
    public DBContactParent(String pickupId, Boolean isSignIn, String pinCode, String firstName, String lastName, String middleInitial, String email, String homePhone, String workPhone, String cellPhone, String address, String zip, String address1, String address2, String phone, String relationship, String city, String state, int parentRelation, String note, String familyId, String parentId, String externalID, String emailExt, String homePhoneExt, String workPhoneExt, String cellExt, Boolean isInvited, int preferWay) {
        PickupId = pickupId;
        IsSignIn = isSignIn;
        PinCode = pinCode;
        FirstName = firstName;
        LastName = lastName;
        MiddleInitial = middleInitial;
        Email = email;
        HomePhone = homePhone;
        WorkPhone = workPhone;
        CellPhone = cellPhone;
        Address = address;
        Zip = zip;
        Address1 = address1;
        Address2 = address2;
        Phone = phone;
        Relationship = relationship;
        City = city;
        State = state;
        ParentRelationValue = parentRelation;
        Note = note;
        FamilyId = familyId;
        ParentId = parentId;
        ExternalId = externalID;
        EmailExt = emailExt;
        HomePhoneExt = homePhoneExt;
        WorkPhoneExt = workPhoneExt;
        CellExt = cellExt;
        IsInvited = isInvited;
        PreferWay = preferWay;

    }
}
