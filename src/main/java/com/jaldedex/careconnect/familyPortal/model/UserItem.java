/*
 * Holds one user account's profile, contact, login and audit fields and its site and role lists,
 * all as public fields. There are getters for most scalar fields and setters for the editable
 * name, language and contact fields. Strings default to empty and numbers to zero or false, but
 * the list fields and ModuleRoles start as null.
 */
package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserItem implements Serializable {
    public  String UserItemId = "";
    /**
     * UserId is a long, but CreateUserId and UpdateUserId are ints, so ids above Integer.MAX_VALUE
     * fit only in UserId.
     */
    public  long UserId = 0;
    public  int CustomerId = 0;
    public  String CustomerName = "";
    public  String TimeZone = "";
    public  String FirstName = "";
    public  String LastName = "";
    public  String LogonName = "";
    public  String LastLogonTime = "";
    public  String Phone = "";

    public  String Email = "";
    public  String Gender = "";
    public  String Password = "";
    public  String Language = "";
    public  boolean IsAdmin = false ;
    public  String PinCode = "" ;
    public  boolean Disable = false;

    public  int Status = 0;
    public  int CreateUserId = 0;
    public  String CreateTime = "";
    public  String CreateUserName = "";
    public  String CreateFirstName = "";
    public  String CreateLastName = "";

    public  int UpdateUserId = 0;
    public  String UpdateTime = "";
    public  String Title = "";
    /**
     * Has no default, so it stays null until set, and callers must check it before iterating. Its
     * elements are plain Objects, and serializing this item throws NotSerializableException if any
     * element is not Serializable.
     */
    public ArrayList<Object> Roles;
    public  String Address = "";
    public  String Zip = "";
    public  String City = "";
    public  String State = "";
    public  String Force = "";
    public  String Cell = "";

    public ArrayList<Object> SiteItems;
    /**
     * Typed as Object with no default; its shape is decided by whatever code fills it.
     */
    public Object ModuleRoles;
    public ArrayList<Object> AllowedSites;
    public  ArrayList<Object> Sites;
    /**
     * A single string kept apart from the Sites and AllowedSites lists; nothing here keeps them in
     * step.
     */
    public  String SiteIds = "";
    /**
     * An int rather than a boolean, defaulting to 0; nothing here checks which values it takes.
     */
    public  int IsLinked = 0;



    public int getStatus() {
        return Status;
    }

    public  String getCustomerName() {
        return CustomerName;
    }
    public int getCustomerId() {
        return CustomerId;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public int getUpdateUserId() {
        return UpdateUserId;
    }
    public long getUserId() {
        return UserId;
    }

    public String getAddress() {
        return Address;
    }

    public String getCell() {
        return Cell;
    }

    public String getCity() {
        return City;
    }

    public String getEmail() {
        return Email;
    }

    public  String getCreateFirstName() {
        return CreateFirstName;
    }
    public  String getCreateLastName() {
        return CreateLastName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getForce() {
        return Force;
    }

    /**
     * Setters exist only for Force and for the name, language, address and contact fields; any
     * other field is changed by writing the public field directly.
     */
    public void setForce(String force) {
        this.Force = force;
    }

    public String getGender() {
        return Gender;
    }

    public String getLanguage() {
        return Language;
    }

    public String getLastLogonTime() {
        return LastLogonTime;
    }

    public String getLastName() {
        return LastName;
    }

    public String getLogonName() {
        return LogonName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getState() {
        return State;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public String getTitle() {
        return Title;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUserItemId() {
        return UserItemId;
    }

    public String getZip() {
        return Zip;
    }

    /**
     * No trimming or validation is done; null is stored as given, so a getter can return null
     * after a setter call.
     */
    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setAddress(String address) {
        this.Address = address;
    }


    public  void setEmail(String email) {
        this.Email = email;
    }

    public void setCell(String cell) {
        this.Cell = cell;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }


    public void setZip(String zip) {
        this.Zip = zip;
    }


    public void setCity(String city) {
        this.City = city;
    }

    public void setState(String state) {
        this.State = state;
    }

}
