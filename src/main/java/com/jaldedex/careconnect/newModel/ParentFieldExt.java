/*
 * Holds extra profile fields for one person (zip, gender, two SSN values, two open maps) and turns
 * each of four raw contact strings (email, home, cell, work) into a list of display items (Phone)
 * or editable items (EditTextType). Every list method takes the same path: it normalizes its raw
 * field in place, parses it with org.json either as an object with a "primary" string and an
 * "options" array or as a bare array of objects with a "number" key, inserts spaces into phone
 * text by length, then drops items whose text is "" or "null". Because the normalization writes
 * back to the field, the list methods change what the plain getters return. The normalization
 * gives the same text on every run, so the list methods can be called in any order and still build
 * the same lists.
 */
package com.jaldedex.careconnect.newModel;

import com.jaldedex.careconnect.model.ccm.Phone;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

public class ParentFieldExt implements Serializable {
    /**
     * String fields start as "" rather than null, and the getters for Zip through EmailExt also
     * turn a null passed to a setter back into "", so callers of those getters never see null.
     */
    String Zip="";
    String Gender="";
    String WorkPhoneExt ="";
    String HomePhoneExt ="";
    String CellExt ="";
    String EmailExt ="";
    String PublicSSNumber="";
    String SSN="";
    /**
     * Open-ended extra values keyed by name. getAdditionalProperties returns this same map, so a
     * caller that changes it changes this object, and setAdditionalProperties swaps in the
     * caller's map without copying it. Java serialization of this object needs every stored value
     * to be Serializable.
     */
    HashMap<String, Object> AdditionalProperties = new HashMap<String, Object>();
    /**
     * Per-key change flags, shared by reference in the same way: getHasChanged hands out this map
     * and setHasChanged replaces it without copying.
     */
    HashMap<String, Boolean> HasChanged = new HashMap<String, Boolean>();
    public String getZip() {
        return Zip==null?"":Zip;
    }

    public String getGender() {
        return Gender==null?"":Gender;
    }

    public String getWorkPhoneExt() {
        return WorkPhoneExt==null?"":WorkPhoneExt;
    }

    public String getHomePhoneExt() {
        return HomePhoneExt==null?"":HomePhoneExt;
    }

    public String getCellExt() {
        return CellExt==null?"":CellExt;
    }

    public String getEmailExt() {
        return EmailExt==null?"":EmailExt;
    }

    public HashMap<String, Object> getAdditionalProperties() {
        return AdditionalProperties;
    }

    public void setAdditionalProperties(HashMap<String, Object> additionalProperties) {
        AdditionalProperties = additionalProperties;
    }

    public void setHasChanged(HashMap<String, Boolean> hasChanged) {
        HasChanged = hasChanged;
    }

    public HashMap<String, Boolean> getHasChanged() {
        return HasChanged;
    }

    /**
     * Returns the field as stored, with no null-to-"" mapping, unlike the getters above, so a null
     * passed to setPublicSSNumber comes back as null. getSSN behaves the same way.
     */
    public String getPublicSSNumber() {
        return PublicSSNumber;
    }

    public String getSSN() {
        return SSN;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public void setWorkPhoneExt(String workPhoneExt) {
        WorkPhoneExt = workPhoneExt;
    }

    public void setHomePhoneExt(String homePhoneExt) {
        HomePhoneExt = homePhoneExt;
    }

    public void setCellExt(String cellExt) {
        CellExt = cellExt;
    }

    public void setEmailExt(String emailExt) {
        EmailExt = emailExt;
    }

    public void setPublicSSNumber(String publicSSNumber) {
        PublicSSNumber = publicSSNumber;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    /**
     * Builds display items of type "email" from EmailExt, parsing again on each call with nothing
     * cached. Two input shapes are accepted. An object such as {primary:x,options:[{number:y}]}
     * gives a primary item for x followed by one non-primary item per option. A bare array such as
     * [{number:y},{number:z}] gives only non-primary items. Email entries are read from the
     * "number" key, as in the phone lists, and no spacing is applied to email text.
     */
    public ArrayList<Phone> getEmailList() {
        ArrayList<Phone> mlist = new ArrayList<Phone>();
        try {
            // Rewrites the field itself, not a local copy. Every "=" becomes ":" and every space
            // is removed, inside values too. Running it again changes nothing, because neither
            // character is left. A null EmailExt is read as "", which then fails to parse and
            // yields an empty list.
            EmailExt = getEmailExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            // The shape is chosen by a substring test on the whole normalized text, so "primary"
            // appearing inside any value also takes the object path. If that text is not an object
            // with a "primary" string, a JSONException ends parsing and the list stays empty.
            if(EmailExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(EmailExt);
                String p = jObject.getString("primary");
                // This lookup runs before the primary item is added, so a missing or non-array
                // "options" makes the parse fail with nothing added, even when "primary" is
                // present.
                jArray = jObject.getJSONArray("options");
                // An empty primary adds no item, but the options are still read.
                if(p.length()>0){
                    Phone phone= new Phone();
                    phone.setType("email");

                    phone.setPhoneText(p);
                    phone.setPrimary(true);
                    mlist.add(phone);
                }

            }else{
                jArray = new org.json.JSONArray(EmailExt);
            }
            // Options are added in array order after any primary. A JSONException on a later
            // element keeps the items already added.
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    Phone phone= new Phone();
                    phone.setType("email");

                    phone.setPhoneText(t);
                    phone.setPrimary(false);
                    mlist.add(phone);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        // Removal goes through the iterator so the list can shrink while it is walked. Text equal
        // to "null" is dropped as well as empty text, so a primary of "null" passes the length
        // check above and is removed here.
        for(Iterator<Phone> it = mlist.iterator(); it.hasNext(); ) {
            Phone p = it.next();
            if (p.getPhoneText().equals("null") || p.getPhoneText().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Uses the same parsing as getEmailList but yields editable items that carry an id: the
     * primary gets 0 and option i gets i+1. Ids are fixed before the filter at the end, so dropped
     * items leave gaps. For example, options [{number:""},{number:y}] with no primary give one
     * item, y, with id 2.
     */
    public ArrayList<EditTextType> getEmailEditList() {
        ArrayList<EditTextType> mlist = new ArrayList<EditTextType>();
        try {
            EmailExt = getEmailExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(EmailExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(EmailExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    EditTextType e=new EditTextType();
                    e.setType("email");
                    e.setContent(p);
                    e.setId(0);
                    e.setPrimary(true);
                    mlist.add(e);
                }

            }else{
                jArray = new org.json.JSONArray(EmailExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    EditTextType e=new EditTextType();
                    e.setType("email");
                    // The offset of one keeps option ids clear of the primary's id 0, even when
                    // there is no primary.
                    e.setId(i+1);
                    e.setContent(t);
                    e.setPrimary(false);
                    mlist.add(e);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<EditTextType> it = mlist.iterator(); it.hasNext(); ) {
            EditTextType p = it.next();
            if (p.getContent().equals("null") || p.getContent().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Builds display items of type "home" from HomePhoneExt, using the same two input shapes as
     * getEmailList, and inserts spaces into each number by its length before adding it. The spaced
     * text lives only in the returned items. The field keeps the normalized text, which has no
     * spaces, so the spacing is applied afresh on each call and never builds up.
     */
    public ArrayList<Phone> getHomePhoneList() {
        ArrayList<Phone> mlist = new ArrayList<Phone>();
        try {
            HomePhoneExt = getHomePhoneExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(HomePhoneExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(HomePhoneExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    Phone phone= new Phone();
                    phone.setType("home");

                    //Format phone number
                    if (p.length()>14){
                        // More than 14 characters: the text is split after the 5th, 13th and 14th
                        // characters, so a 16-character "ABCDEFGHIJKLMNOP" becomes "ABCDE FGHIJKLM
                        // N OP".
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        // 12 to 14 characters: one split after the 5th, so "ABCDEFGHIJKL" becomes
                        // "ABCDE FGHIJKL". Text under 12 characters is left as it is.
                        p = p.substring(0,5) + " " + p.substring(5);
                    }

                    phone.setPhoneText(p);
                    phone.setPrimary(true);
                    mlist.add(phone);
                }

            }else{
                jArray = new org.json.JSONArray(HomePhoneExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    Phone phone= new Phone();
                    phone.setType("home");

                    //Format phone number
                    if (t.length()>14){
                        // Options follow the same length rules as the primary. Because the >14
                        // test comes first, a 15-character option takes this three-split branch,
                        // so "ABCDEFGHIJKLMNO" gives "ABCDE FGHIJKLM N O".
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }
                    phone.setPhoneText(t);
                    phone.setPrimary(false);
                    mlist.add(phone);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<Phone> it = mlist.iterator(); it.hasNext(); ) {
            Phone p = it.next();
            // The filter runs after spacing, and spacing changes only text of 12 or more
            // characters, so "" and "null" still match here.
            if (p.getPhoneText().equals("null") || p.getPhoneText().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Editable counterpart of getHomePhoneList: it parses and spaces the text the same way, uses
     * type "home", and gives the primary id 0 and option i the id i+1 before filtering. The
     * content carries the spaced text, while HomePhoneExt keeps the unspaced normalized string.
     */
    public ArrayList<EditTextType> getHomePhoneEditList() {
        ArrayList<EditTextType> mlist = new ArrayList<EditTextType>();
        try {
            HomePhoneExt = getHomePhoneExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(HomePhoneExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(HomePhoneExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    //Format phone number
                    if (p.length()>14){
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        p = p.substring(0,5) + " " + p.substring(5);
                    }
                    EditTextType e=new EditTextType();
                    e.setType("home");
                    e.setId(0);
                    e.setContent(p);
                    e.setPrimary(true);
                    mlist.add(e);
                }

            }else{
                jArray = new org.json.JSONArray(HomePhoneExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    //Format phone number
                    if (t.length()>14){
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }
                    EditTextType e=new EditTextType();
                    e.setType("home");
                    e.setId(i+1);
                    e.setContent(t);
                    e.setPrimary(false);
                    mlist.add(e);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<EditTextType> it = mlist.iterator(); it.hasNext(); ) {
            EditTextType p = it.next();
            if (p.getContent().equals("null") || p.getContent().equals("")){
                it.remove();
            }
        }

        return mlist;
    }


    /**
     * Follows the same flow as getHomePhoneList, applied to CellExt with type "cell". The spacing
     * rules match, so a 13-character "ABCDEFGHIJKLM" is shown as "ABCDE FGHIJKLM".
     */
    public ArrayList<Phone> getCellPhoneList() {
        ArrayList<Phone> mlist = new ArrayList<Phone>();
        try {
            CellExt = getCellExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(CellExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(CellExt);
                String p = jObject.getString("primary");
                // As in getEmailList, this lookup runs before the primary item is added, so a
                // missing "options" array leaves the list empty.
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    Phone phone= new Phone();
                    phone.setType("cell");

                    //Format phone number
                    if (p.length()>14){
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        p = p.substring(0,5) + " " + p.substring(5);
                    }
                    phone.setPhoneText(p);
                    phone.setPrimary(true);
                    mlist.add(phone);
                }

            }else{
                jArray = new org.json.JSONArray(CellExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    //Format phone number
                    if (t.length()>14){
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }
                    Phone phone= new Phone();
                    phone.setType("cell");
                    phone.setPhoneText(t);
                    phone.setPrimary(false);
                    mlist.add(phone);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<Phone> it = mlist.iterator(); it.hasNext(); ) {
            Phone p = it.next();
            if (p.getPhoneText().equals("null") || p.getPhoneText().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Builds editable items of type "cell" from CellExt, with the spacing of getCellPhoneList and
     * the id scheme of getEmailEditList.
     */
    public ArrayList<EditTextType> getCellPhoneEditList() {
        ArrayList<EditTextType> mlist = new ArrayList<EditTextType>();
        try {
            CellExt = getCellExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(CellExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(CellExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    //Format phone number
                    if (p.length()>14){
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        p = p.substring(0,5) + " " + p.substring(5);
                    }
                    EditTextType e=new EditTextType();
                    e.setType("cell");
                    e.setId(0);
                    e.setContent(p);
                    e.setPrimary(true);
                    mlist.add(e);
                }

            }else{
                jArray = new org.json.JSONArray(CellExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    //Format phone number
                    if (t.length()>14){
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }
                    EditTextType e=new EditTextType();
                    e.setType("cell");
                    // The id follows the option's position in the parsed array, not its position
                    // in the returned list.
                    e.setId(i+1);
                    e.setContent(t);
                    e.setPrimary(false);
                    mlist.add(e);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<EditTextType> it = mlist.iterator(); it.hasNext(); ) {
            EditTextType p = it.next();
            if (p.getContent().equals("null") || p.getContent().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Builds display items of type "work" from WorkPhoneExt, with the same parse, spacing and
     * filter steps as getHomePhoneList. Only the source field and the type differ.
     */
    public ArrayList<Phone> getWorkPhoneList() {
        ArrayList<Phone> mlist = new ArrayList<Phone>();
        try {
            WorkPhoneExt = getWorkPhoneExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(WorkPhoneExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(WorkPhoneExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    Phone phone= new Phone();
                    phone.setType("work");

                    //Format phone number
                    if (p.length()>14){
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        p = p.substring(0,5) + " " + p.substring(5);
                    }

                    phone.setPhoneText(p);
                    phone.setPrimary(true);
                    mlist.add(phone);
                }

            }else{
                jArray = new org.json.JSONArray(WorkPhoneExt);
            }
            // An empty options array adds nothing here, so the result holds at most the primary.
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    //Format phone number
                    if (t.length()>14){
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }

                    Phone phone= new Phone();
                    phone.setType("work");

                    phone.setPhoneText(t);
                    phone.setPrimary(false);
                    mlist.add(phone);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<Phone> it = mlist.iterator(); it.hasNext(); ) {
            Phone p = it.next();
            if (p.getPhoneText().equals("null") || p.getPhoneText().equals("")){
                it.remove();
            }
        }

        return mlist;
    }

    /**
     * Builds editable items of type "work" from WorkPhoneExt. The primary gets id 0 and option i
     * gets i+1, the text is spaced as in getWorkPhoneList, and empty and "null" entries are then
     * removed.
     */
    public ArrayList<EditTextType> getWorkPhoneEditList() {
        ArrayList<EditTextType> mlist = new ArrayList<EditTextType>();
        try {
            // The normalized string is written back to WorkPhoneExt, so getWorkPhoneExt afterwards
            // returns text with "=" turned to ":" and all spaces gone.
            WorkPhoneExt = getWorkPhoneExt().replace("=", ":").replace(" ", "");
            org.json.JSONArray jArray;
            if(WorkPhoneExt.contains("primary")){
                org.json.JSONObject jObject = new org.json.JSONObject(WorkPhoneExt);
                String p = jObject.getString("primary");
                jArray = jObject.getJSONArray("options");
                if(p.length()>0){
                    //Format phone number
                    if (p.length()>14){
                        p = p.substring(0,5) + " " + p.substring(5,13) + " "+ p.substring(13,14) + " "+p.substring(14);
                    }else if(p.length()>=12){
                        p = p.substring(0,5) + " " + p.substring(5);
                    }

                    EditTextType e=new EditTextType();
                    e.setType("work");
                    e.setId(0);
                    e.setContent(p);
                    e.setPrimary(true);
                    mlist.add(e);
                }

            }else{
                jArray = new org.json.JSONArray(WorkPhoneExt);
            }
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length() ; i++) {
                    org.json.JSONObject jObject = jArray.getJSONObject(i);
                    String t = jObject.getString("number");
                    //Format phone number
                    if (t.length()>14){
                        t = t.substring(0,5) + " " + t.substring(5,13) + " "+ t.substring(13,14) + " "+t.substring(14);
                    }else if(t.length()>=12){
                        t = t.substring(0,5) + " " + t.substring(5);
                    }

                    EditTextType e=new EditTextType();
                    e.setType("work");
                    e.setId(i+1);
                    e.setContent(t);
                    e.setPrimary(false);
                    mlist.add(e);
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        for(Iterator<EditTextType> it = mlist.iterator(); it.hasNext(); ) {
            EditTextType p = it.next();
            if (p.getContent().equals("null") || p.getContent().equals("")){
                it.remove();
            }
        }

        return mlist;
    }


}
