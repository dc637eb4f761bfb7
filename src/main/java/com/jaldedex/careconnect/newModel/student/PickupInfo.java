/*
 * Holds one pickup contact's details and turns its contact fields into lists of Phone or
 * EditTextType entries. An instance is filled either field by field through setters or in one pass
 * from a DBContactParent. The string getters replace null with "", while the list builders parse
 * the Ext strings, which hold a primary value and an options array as key=value text. Each builder
 * first rewrites its own Ext field in place into colon form, so the stored text changes on the
 * first call and stays the same on later ones. The single Email, HomePhone, WorkPhone or CellPhone
 * value is appended as another primary entry when the Ext text doesn't already contain it, and at
 * most one blank or "null" entry is dropped at the end.
 */
package com.jaldedex.careconnect.newModel.student;

import com.jaldedex.careconnect.dao.newEntity.DBContactParent;
import com.jaldedex.careconnect.model.ccm.Phone;
import com.jaldedex.careconnect.newModel.EditTextType;
import com.jaldedex.careconnect.newModel.ParentFieldExt;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so every non-transient field it holds, including Fields, LinkedUser and
 * the Tags list, has to be serializable too, or writing an instance fails at runtime with
 * NotSerializableException.
 */
public class PickupInfo implements Serializable {
    /**
     * Groups three identifiers of a linked user account. Its getters turn null into "", while its
     * setters store whatever they are passed, null included.
     */
    public static class LinkedUserInfo implements Serializable {
        String LinkEntityId = "";
        String UserId = "";
        String LogonName = "";

        public String getLogonName() {
            return LogonName == null ? "" : LogonName;
        }

        public String getUserId() {
            return UserId == null ? "" : UserId;
        }

        public String getLinkEntityId() {
            return LinkEntityId == null ? "" : LinkEntityId;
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
     * Names the parent slot this contact fills. The DBContactParent constructor maps the stored
     * integers 0, 1 and 2 to these constants in declaration order.
     */
    public enum ParentRelation {
        None,
        ParentA,
        ParentB
    }

    /**
     * Stored by reference. Unlike the string getters, getFields can return null, which is also its
     * value after the no-arg constructor.
     */
    public void setFields(ParentFieldExt fields) {
        Fields = fields;
    }

    public ParentFieldExt getFields() {
        return Fields;
    }

    /**
     * Maps null to "", which is what lets the list builders call replace on the result without
     * checking for null first.
     */
    public String getEmailExt() {
        return EmailExt == null ? "" : EmailExt;
    }

    public void setEmailExt(String emailExt) {
        this.EmailExt = emailExt;
    }

    /**
     * Builds the email entries in a fixed order: the parsed primary first, then each options item
     * as non-primary, then Email as another primary when the rewritten Ext text doesn't contain
     * it. For example, "{primary=A, options=[{email=B}]}" with Email "C" becomes
     * "{primary:A,options:[{email:B}]}" and yields A (primary), B, and C (primary).
     */
    public ArrayList<Phone> getEmailList() {
        ArrayList<Phone> list = new ArrayList<>();
        try {
            // Every branch of the if chain below either assigns options_array or throws, so the
            // length check after it never sees null.
            JSONArray options_array = null;
            String primay_email = "";
            // Rewrites key=value pairs as key:value and strips every space, so the text parses
            // with org.json's lenient reader. The field itself is overwritten, and a second call
            // leaves it unchanged. A null EmailExt is read as "".
            EmailExt = getEmailExt().replace("=", ":").replace(" ", "");
            // Parses the whole text only when a primary key is present with a value. Text
            // containing "primary:}" has an empty primary value, so it goes to the last branch,
            // where that key is cut out before parsing.
            if (EmailExt.contains("primary") && !EmailExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(EmailExt);
                primay_email = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                // An empty primary still lets the options be read, but it adds no primary entry to
                // the list.
                if (primay_email.length() > 0) {
                    Phone info = new Phone();
                    info.setType("email");
                    info.setPhoneText(primay_email);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (EmailExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                // Handles text with no "primary" at all, or with an empty one. Deleting
                // ",primary:" turns "{options:[{email:B}],primary:}" into "{options:[{email:B}]}",
                // which parses. Text without that substring is parsed unchanged, and a missing
                // options key throws.
                JSONObject obj = new JSONObject(EmailExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            // Each option object must hold an "email" key. A missing key throws, and the catch
            // below then returns whatever was collected before it.
            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    String email = options_array.getJSONObject(i).getString("email");
                    Phone info = new Phone();
                    info.setType("email");
                    info.setPhoneText(email);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Tests Email as a substring of the rewritten Ext text, so a value already listed as
            // primary or as an option is not added a second time.
            if (!Email.equals("") && !EmailExt.contains(Email)) {
                Phone info = new Phone();
                info.setType("email");
                info.setPhoneText(Email);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Removes the first entry whose text is empty or the literal "null", then stops. The break
        // matters because continuing a for-each over a list that has just been modified can throw
        // ConcurrentModificationException.
        for (Phone info : list) {
            if (info.getPhoneText().equals("null") || info.getPhoneText().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Runs the same parsing as getEmailList but returns EditTextType entries that carry ids. The
     * parsed primary gets 0, the option at index i gets i + 1, and an Email fallback also gets 0.
     * With one primary and two options, the ids run 0, 1, 2.
     */
    public ArrayList<EditTextType> getEmailEditList() {
        ArrayList<EditTextType> list = new ArrayList<>();
        try {
            JSONArray options_array = null;
            String primay_email = "";
            // Rewrites and stores EmailExt exactly as getEmailList does. Since a second rewrite
            // changes nothing, the two methods can be called in either order.
            EmailExt = getEmailExt().replace("=", ":").replace(" ", "");
            if (EmailExt.contains("primary") && !EmailExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(EmailExt);
                primay_email = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_email.length() > 0) {
                    EditTextType info = new EditTextType();
                    info.setType("email");
                    info.setContent(primay_email);
                    info.setId(0);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (EmailExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                JSONObject obj = new JSONObject(EmailExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    String email = options_array.getJSONObject(i).getString("email");
                    EditTextType info = new EditTextType();
                    info.setType("email");
                    // Shifts the option ids up by one so that id 0 stays free for a primary entry.
                    info.setId(i + 1);
                    info.setContent(email);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            if (!Email.equals("") && !EmailExt.contains(Email)) {
                EditTextType info = new EditTextType();
                info.setType("email");
                info.setContent(Email);
                // Gets id 0, the same id the parsed primary uses, so with both present two entries
                // share it.
                info.setId(0);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Drops at most one blank or "null" entry, for the same ConcurrentModificationException
        // reason as in getEmailList.
        for (EditTextType info : list) {
            if (info.getContent().equals("null") || info.getContent().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Fields like this default to "", but a setter or the DBContactParent constructor can store
     * null, which is why each string getter maps null back to "".
     */
    String ExternalId = "";
    public String getExternalId() {
        return ExternalId == null ? "" : ExternalId;
    }

    String FamilyId = "";
    public String getFamilyId() {
        return FamilyId == null ? "" : FamilyId;
    }

    /**
     * The Ext strings hold raw key=value text with primary and options parts. The matching list
     * builders parse them and rewrite them in place the first time they run.
     */
    String EmailExt = "";
    String HomePhoneExt = "";
    String WorkPhoneExt = "";
    String CellExt = "";
    /**
     * Boxed, so setInvited or the DBContactParent constructor can leave it null, and getInvited
     * returns it with no default.
     */
    Boolean IsInvited = false;


    /**
     * Stays null after the no-arg constructor, or when the stored integer is not 0, 1 or 2.
     * getParentRelation reports null as None.
     */
    ParentRelation ParentRelationValue;
    ParentFieldExt Fields;
    String PickupId = "";
    String ParentId = "";
    /**
     * May stay null; getLinkedUser hands it back as it is.
     */
    LinkedUserInfo LinkedUser;

    public String getRelationship() {
        return Relationship == null ? "" : Relationship;
    }

    public String getPinCode() {
        return PinCode == null ? "" : PinCode;
    }

    public String getAddress() {
        return Address == null ? "" : Address;
    }

    public String getState() {
        return State == null ? "" : State;
    }

    public String getCity() {
        return City == null ? "" : City;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public String getZip() {
        return Zip == null ? "" : Zip;
    }

    public String getEmail() {
        return Email == null ? "" : Email;
    }

    public String getFirstName() {
        return FirstName == null ? "" : FirstName;
    }

    public String getLastName() {
        return LastName == null ? "" : LastName;
    }

    public String getAddress2() {
        return Address2 == null ? "" : Address2;
    }

    public String getAddress1() {
        return Address1 == null ? "" : Address1;
    }

    public String getMiddleInitial() {
        return MiddleInitial == null ? "" : MiddleInitial;
    }

    /**
     * Returns a fresh empty list when Tags is null without storing it, so items added to that list
     * are not kept on this object.
     */
    public ArrayList<String> getTags() {
        return Tags == null ? new ArrayList<>() : Tags;
    }

    /**
     * Returns the boxed value directly, so it can be null even though the field starts as false.
     */
    public Boolean getInvited() {
        return IsInvited;
    }

    /**
     * Returns true for an instance built with the no-arg constructor, because of the field
     * default. It can return null when a null was stored.
     */
    public Boolean getSignIn() {
        return IsSignIn;
    }

    public int getPreferWay() {
        return PreferWay;
    }

    /**
     * PreferWay selects one single field: 1 is Email, 2 HomePhone, 3 WorkPhone and 4 CellPhone.
     * Because the four tests check different values, the list holds at most one item. It is empty
     * for 0, for any other number, or when the chosen field is null or empty. For example,
     * PreferWay 3 with WorkPhone "" gives an empty list.
     */
    public ArrayList<String> getPreferedContactMethod() {
        ArrayList<String> array = new ArrayList<>();
        if (PreferWay == 1 && Email != null && !Email.equals("")) {
            array.add(Email);
        }
        if (PreferWay == 2 && HomePhone != null && !HomePhone.equals("")) {
            array.add(HomePhone);
        }
        if (PreferWay == 3 && WorkPhone != null && !WorkPhone.equals("")) {
            array.add(WorkPhone);
        }
        if (PreferWay == 4 && CellPhone != null && !CellPhone.equals("")) {
            array.add(CellPhone);
        }
        return array;
    }

    /**
     * Reads only the single HomePhone, WorkPhone and CellPhone fields and ignores the Ext text. It
     * adds each non-empty one in that order and marks all of them primary, so it can return up to
     * three primaries with no number spacing applied.
     */
    public ArrayList<Phone> getPhoneList() {
        ArrayList<Phone> list = new ArrayList<>();
        if (HomePhone != null && !HomePhone.equals("")) {
            Phone info = new Phone();
            info.setType("home");
            info.setPhoneText(HomePhone);
            info.setPrimary(true);
            list.add(info);
        }

        if (WorkPhone != null && !WorkPhone.equals("")) {
            Phone info = new Phone();
            info.setType("work");
            info.setPhoneText(WorkPhone);
            info.setPrimary(true);
            list.add(info);
        }
        if (CellPhone != null && !CellPhone.equals("")) {
            Phone info = new Phone();
            info.setType("cell");
            info.setPhoneText(CellPhone);
            info.setPrimary(true);
            list.add(info);
        }
        return list;
    }

    public LinkedUserInfo getLinkedUser() {
        return LinkedUser;
    }

    /**
     * Turns a null relation, from the no-arg constructor or an unmapped stored value, into None so
     * callers never get null.
     */
    public ParentRelation getParentRelation() {
        return ParentRelationValue == null ? ParentRelation.None : ParentRelationValue;
    }

    public String getCellExt() {
        return CellExt == null ? "" : CellExt;
    }

    public String getCellPhone() {
        return CellPhone == null ? "" : CellPhone;
    }

    public String getHomePhone() {
        return HomePhone == null ? "" : HomePhone;
    }

    public String getHomePhoneExt() {
        return HomePhoneExt == null ? "" : HomePhoneExt;
    }

    public String getNote() {
        return Note == null ? "" : Note;
    }

    public String getParentId() {
        return ParentId == null ? "" : ParentId;
    }

    public String getPickupId() {
        return PickupId == null ? "" : PickupId;
    }

    public String getWorkPhone() {
        return WorkPhone == null ? "" : WorkPhone;
    }

    public String getWorkPhoneExt() {
        return WorkPhoneExt == null ? "" : WorkPhoneExt;
    }

    String PinCode = "";
    /**
     * Defaults to true. The DBContactParent constructor replaces it with the stored value.
     */
    Boolean IsSignIn = true;

    // ParentInfo
    String FirstName = "";
    String LastName = "";
    String MiddleInitial = "";

    // phone
    String Phone = "";
    /**
     * Email and the three phone fields are the single values read by getPreferedContactMethod and
     * getPhoneList. The Ext-based builders also add them as a primary fallback.
     */
    String Email = "";
    String HomePhone = "";
    String WorkPhone = "";
    String CellPhone = "";

    // Address
    String Address = "";
    String Relationship = "";
    String Zip = "";
    String Address1 = "";
    String Address2 = "";
    String City = "";
    String State = "";

    // Note
    String Note = "";

    // tags
    ArrayList<String> Tags = new ArrayList<>();

    // PreferedContactMethod
    int PreferWay = 0;

    /**
     * Setters store the argument as given, null included, without copying it. The getters undo
     * null only when reading.
     */
    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through
     * getTags.
     */
    public void setTags(ArrayList<String> tags) {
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

    public void setSignIn(Boolean signIn) {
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

    public void setLinkedUser(LinkedUserInfo linkedUser) {
        LinkedUser = linkedUser;
    }

    public void setNote(String note) {
        Note = note;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    /**
     * Accepts null, which getParentRelation then reports as None.
     */
    public void setParentRelation(ParentRelation parentRelation) {
        ParentRelationValue = parentRelation;
    }

    public void setPickupId(String pickupId) {
        PickupId = pickupId;
    }

    /**
     * Has no range check. Values outside 1 to 4 just make getPreferedContactMethod return an empty
     * list.
     */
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
     * Leaves every field at its declared default: strings are "", IsSignIn is true, IsInvited is
     * false, PreferWay is 0 and Tags is an empty list, while ParentRelationValue, Fields and
     * LinkedUser are null.
     */
    public PickupInfo() {
    }

    /**
     * Copies each stored value of the DBContactParent into the matching field exactly as returned.
     * Nulls pass through here and are turned into "" later by the getters.
     */
    public PickupInfo(DBContactParent dbContactParent) {
        PickupId = dbContactParent.getPickupId();
        IsSignIn = dbContactParent.getSignIn();
        PinCode = dbContactParent.getPinCode();
        FirstName = dbContactParent.getFirstName();
        LastName = dbContactParent.getLastName();
        MiddleInitial = dbContactParent.getMiddleInitial();
        Email = dbContactParent.getEmail();
        HomePhone = dbContactParent.getHomePhone();
        WorkPhone = dbContactParent.getWorkPhone();
        CellPhone = dbContactParent.getCellPhone();
        Address = dbContactParent.getAddress();
        Zip = dbContactParent.getZip();
        Address1 = dbContactParent.getAddress1();
        Address2 = dbContactParent.getAddress2();
        Phone = dbContactParent.getPhone();
        Relationship = dbContactParent.getRelationship();
        City = dbContactParent.getCity();
        State = dbContactParent.getState();
        // Maps stored 0, 1 and 2 to None, ParentA and ParentB. Any other number leaves
        // ParentRelationValue null, and getParentRelation reports that as None. The third test is
        // a separate if, but only one of the three values can match.
        if (dbContactParent.getParentRelation() == 0) {
            ParentRelationValue = ParentRelation.None;
        } else if (dbContactParent.getParentRelation() == 1) {
            ParentRelationValue = ParentRelation.ParentA;
        }
        if (dbContactParent.getParentRelation() == 2) {
            ParentRelationValue = ParentRelation.ParentB;
        }
        Note = dbContactParent.getNote();
        FamilyId = dbContactParent.getFamilyId();
        ParentId = dbContactParent.getParentId();
        // Takes the linked user object by reference, so the source and this instance share it.
        LinkedUser = dbContactParent.getLinkedUser();

        ExternalId = dbContactParent.getExternalId();
        // Stores the Ext strings raw. They reach colon form only when one of the list builders
        // runs.
        EmailExt = dbContactParent.getEmailExt();
        HomePhoneExt = dbContactParent.getHomePhoneExt();
        WorkPhoneExt = dbContactParent.getWorkPhoneExt();
        CellExt = dbContactParent.getCellExt();
        IsInvited = dbContactParent.getInvited();
        PreferWay = dbContactParent.getPreferWay();
        Fields = dbContactParent.getFields();
        // Keeps the source's Tags list itself rather than a copy of it.
        Tags = dbContactParent.getTags();
    }


    /**
     * Follows the same flow as getEmailEditList, but reads "number" from each option and spaces
     * out long numbers before storing them. The parsed primary gets id 0, the option at index i
     * gets i + 1, and a HomePhone fallback gets 0.
     */
    public ArrayList<EditTextType> getHomePhoneEditList() {
        ArrayList<EditTextType> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            // Strips all spaces from HomePhoneExt, which is why the fallback test below also
            // compares HomePhone with its spaces removed.
            HomePhoneExt = getHomePhoneExt().replace("=", ":").replace(" ", "");
            if (HomePhoneExt.contains("primary") && !HomePhoneExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(HomePhoneExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    // Split long numbers into space-separated groups for display
                    if (primay_number.length() > 14) {
                        // A value longer than 14 characters is cut at 5, 13 and 14, so
                        // "123456789012345" becomes "12345 67890123 4 5". A 12- to 14-character
                        // value only gets a space after the fifth character, so "123456789012"
                        // becomes "12345 6789012". Anything shorter stays as it is.
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("home");
                    info.setId(0);
                    info.setContent(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (HomePhoneExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                // Reached for text with no "primary" or an empty one. Dropping ",primary:" leaves
                // only the options part for JSONObject to parse.
                JSONObject obj = new JSONObject(HomePhoneExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    // Each option must hold a "number" key. A missing key throws and ends parsing,
                    // keeping the entries built so far.
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("home");
                    info.setId(i + 1);
                    info.setContent(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Removes spaces from HomePhone before the substring test, because the Ext text has
            // none. That way "12 34" still matches an Ext containing "1234". The fallback is added
            // unspaced-out, exactly as stored.
            if (!HomePhone.equals("") && !HomePhoneExt.contains(HomePhone.replace(" ", ""))) {
                EditTextType info = new EditTextType();
                info.setType("home");
                info.setId(0);
                info.setContent(HomePhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Removes at most one blank or "null" entry and then breaks, so the for-each ends before
        // the modified list can throw.
        for (EditTextType info : list) {
            if (info.getContent().equals("null") || info.getContent().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Mirrors getHomePhoneEditList over CellExt and CellPhone, with type "cell". It likewise
     * rewrites CellExt in place and gives ids 0, then i + 1, then 0.
     */
    public ArrayList<EditTextType> getCellPhoneEditList() {
        ArrayList<EditTextType> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            // Strips spaces here too, so the CellPhone fallback test below compares against text
            // without spaces.
            CellExt = getCellExt().replace("=", ":").replace(" ", "");

            if (CellExt.contains("primary") && !CellExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(CellExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    if (primay_number.length() > 14) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("cell");
                    info.setId(0);
                    info.setContent(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (CellExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                JSONObject obj = new JSONObject(CellExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    // Each option is spaced out by length in the same way as the primary number
                    // above.
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("cell");
                    info.setId(i + 1);
                    info.setContent(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Removes spaces from CellPhone before testing it against CellExt, so spacing
            // differences alone don't add a duplicate primary.
            if (!CellPhone.equals("") && !CellExt.contains(CellPhone.replace(" ", ""))) {
                EditTextType info = new EditTextType();
                info.setType("cell");
                info.setId(0);
                info.setContent(CellPhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        for (EditTextType info : list) {
            if (info.getContent().equals("null") || info.getContent().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Works like getHomePhoneEditList, with the same parsing, the same number spacing and the same
     * HomePhone fallback, but it builds Phone entries, which carry no id.
     */
    public ArrayList<Phone> getHomePhoneList() {
        ArrayList<Phone> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            // Writes the same rewritten text back to HomePhoneExt as getHomePhoneEditList does, so
            // the results don't depend on which builder ran first.
            HomePhoneExt = getHomePhoneExt().replace("=", ":").replace(" ", "");
            if (HomePhoneExt.contains("primary") && !HomePhoneExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(HomePhoneExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    if (primay_number.length() > 14) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("home");
                    info.setPhoneText(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (HomePhoneExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                JSONObject obj = new JSONObject(HomePhoneExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("home");
                    info.setPhoneText(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Adds HomePhone as a primary only when its space-free form is not a substring of the
            // rewritten Ext text.
            if (!HomePhone.equals("") && !HomePhoneExt.contains(HomePhone.replace(" ", ""))) {
                Phone info = new Phone();
                info.setType("home");
                info.setPhoneText(HomePhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Removes at most one entry whose text is empty or the literal "null".
        for (Phone info : list) {
            if (info.getPhoneText().equals("null") || info.getPhoneText().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Does the same as getHomePhoneList, over CellExt and CellPhone with type "cell".
     */
    public ArrayList<Phone> getCellPhoneList() {
        ArrayList<Phone> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            CellExt = getCellExt().replace("=", ":").replace(" ", "");

            if (CellExt.contains("primary") && !CellExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(CellExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    if (primay_number.length() > 14) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("cell");
                    info.setPhoneText(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (CellExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                // Parses the options after deleting an empty primary key, or parses the text
                // unchanged when it has no primary key.
                JSONObject obj = new JSONObject(CellExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("cell");
                    info.setPhoneText(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Adds CellPhone only when its space-free form is absent from the rewritten CellExt,
            // marking it primary.
            if (!CellPhone.equals("") && !CellExt.contains(CellPhone.replace(" ", ""))) {
                Phone info = new Phone();
                info.setType("cell");
                info.setPhoneText(CellPhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        for (Phone info : list) {
            if (info.getPhoneText().equals("null") || info.getPhoneText().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * Does the same as getHomePhoneList, over WorkPhoneExt and WorkPhone with type "work", and
     * leaves WorkPhoneExt rewritten in colon form.
     */
    public ArrayList<Phone> getWorkPhoneList() {
        ArrayList<Phone> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            WorkPhoneExt = getWorkPhoneExt().replace("=", ":").replace(" ", "");

            // Takes this branch only for a non-empty primary value. An empty one goes to the last
            // branch so that the text can parse.
            if (WorkPhoneExt.contains("primary") && !WorkPhoneExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(WorkPhoneExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    if (primay_number.length() > 14) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("work");
                    info.setPhoneText(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (WorkPhoneExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                JSONObject obj = new JSONObject(WorkPhoneExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    // Spaces out each option number by length, just as the primary number is
                    // handled above.
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    Phone info = new Phone();
                    info.setType("work");
                    info.setPhoneText(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Adds WorkPhone as another primary only when its space-free form is absent from the
            // rewritten WorkPhoneExt.
            if (!WorkPhone.equals("") && !WorkPhoneExt.contains(WorkPhone.replace(" ", ""))) {
                Phone info = new Phone();
                info.setType("work");
                info.setPhoneText(WorkPhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        for (Phone info : list) {
            if (info.getPhoneText().equals("null") || info.getPhoneText().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }

    /**
     * The EditTextType form of getWorkPhoneList. The parsed primary gets id 0, the option at index
     * i gets i + 1, and a WorkPhone fallback gets 0.
     */
    public ArrayList<EditTextType> getWorkPhoneEditList() {
        ArrayList<EditTextType> list = new ArrayList<>();

        try {
            JSONArray options_array = null;
            String primay_number = "";
            // Rewrites WorkPhoneExt exactly as getWorkPhoneList does, so the two builders see the
            // same text whichever runs first.
            WorkPhoneExt = getWorkPhoneExt().replace("=", ":").replace(" ", "");
            if (WorkPhoneExt.contains("primary") && !WorkPhoneExt.contains("primary:}")) {
                JSONObject obj = new JSONObject(WorkPhoneExt);
                primay_number = obj.getString("primary");
                options_array = obj.getJSONArray("options");
                if (primay_number.length() > 0) {
                    if (primay_number.length() > 14) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5, 13) + " " + primay_number.substring(13, 14) + " " + primay_number.substring(14);
                    } else if (primay_number.length() >= 12) {
                        primay_number = primay_number.substring(0, 5) + " " + primay_number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("work");
                    info.setId(0);
                    info.setContent(primay_number);
                    info.setPrimary(true);
                    list.add(info);
                }
            } else if (WorkPhoneExt.isEmpty()) {
                options_array = new JSONArray();
            } else {
                JSONObject obj = new JSONObject(WorkPhoneExt.replace(",primary:", ""));
                options_array = obj.getJSONArray("options");
            }

            if (options_array.length() > 0) {
                for (int i = 0; i < options_array.length(); i++) {
                    String number = options_array.getJSONObject(i).getString("number");
                    if (number.length() > 14) {
                        number = number.substring(0, 5) + " " + number.substring(5, 13) + " " + number.substring(13, 14) + " " + number.substring(14);
                    } else if (number.length() >= 12) {
                        number = number.substring(0, 5) + " " + number.substring(5);
                    }
                    EditTextType info = new EditTextType();
                    info.setType("work");
                    info.setId(i + 1);
                    info.setContent(number);
                    info.setPrimary(false);
                    list.add(info);
                }
            }
            // Compares WorkPhone without its spaces against the space-free Ext text. When it is
            // added, the entry keeps its original spacing and gets id 0.
            if (!WorkPhone.equals("") && !WorkPhoneExt.contains(WorkPhone.replace(" ", ""))) {
                EditTextType info = new EditTextType();
                info.setType("work");
                info.setId(0);
                info.setContent(WorkPhone);
                info.setPrimary(true);
                list.add(info);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Drops the first blank or "null" entry only; the break ends the loop right after that
        // removal.
        for (EditTextType info : list) {
            if (info.getContent().equals("null") || info.getContent().equals("")) {
                list.remove(info);
                break;
            }
        }
        return list;
    }
}
