/*
 * Serializable user profile holding identity, logon, contact, locale and address fields, all
 * initialized to "". Only some getters guard against null: Zip, City, State, TimeZone, Address,
 * Gender, Force, Language and Title return "" for null. The rest return whatever a setter stored,
 * so they can yield null. UserId, LastLogonTime, LogonName and PinCode have no setters. Being
 * package-private, they can still be assigned directly by classes in the same package.
 */
package com.jaldedex.careconnect.newModel.user;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Each field starts as "", so every getter returns non-null until a setter stores null.
     */
    String UserId = "";
    String LastLogonTime = "";
    String LogonName = "";
    String PinCode = "";
    String FirstName = "";
    String LastName = "";
    String Phone = "";
    String Email = "";
    String Cell = "";
    String TimeZone = "";
    String Gender = "";
    String Language = "";
    String Title = "";
    String Address = "";
    String Zip = "";
    String City = "";
    String State = "";
    String Force = "";

    /**
     * No null fallback. setLastName(null) makes this return null, whereas getCity would return ""
     * in the same situation.
     */
    public String getLastName() {
        return LastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getEmail() {
        return Email;
    }

    /**
     * Null-guarded like the other address and locale getters.
     */
    public String getZip() {
        return Zip==null? "" : Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public String getPhone() {
        return Phone;
    }

    public String getCity() {
        return City==null? "" : City;
    }

    public String getState() {
        return State ==null? "" : State ;
    }

    public String getTimeZone() {
        return TimeZone==null? "" : TimeZone ;
    }

    public String getCell() {
        return Cell;
    }

    public String getAddress() {
        return Address==null? "" : Address ;
    }

    /**
     * The class has no setter for this. It stays "" unless assigned directly within the package or
     * restored by deserialization.
     */
    public String getUserId() {
        return UserId;
    }

    public String getPinCode() {
        return PinCode;
    }

    public String getGender() {
        return Gender==null? "" : Gender ;
    }

    public String getForce() {
        return Force==null? "" : Force ;
    }

    public String getLanguage() {
        return Language==null? "" : Language ;
    }

    public String getLastLogonTime() {
        return LastLogonTime;
    }

    public String getLogonName() {
        return LogonName;
    }

    public String getTitle() {
        return Title==null? "" : Title ;
    }


    /**
     * Setters store their argument unchanged, with no null or format check.
     */
    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setCell(String cell) {
        this.Cell = cell;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public void setForce(String force) {
        this.Force = force;
    }

    public void setLanguage(String language) {
        this.Language = language;
    }

    public void setState(String state) {
        this.State = state;
    }

    public void setTimeZone(String timeZone) {
        this.TimeZone = timeZone;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
