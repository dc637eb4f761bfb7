/*
 * Carries one sign-in or sign-out post: children, per-child records, attendance types, site,
 * family, sign type and signature info. It is parsed from a JSON string or filled by setters.
 * generateDictionary turns it into a request map whose shape depends on method_url. "sign_child"
 * sends per-child dictionaries plus the signature info, and any other value sends child ids,
 * attendance type values, a sign type and the user id. descriptiveStringForSignaturePostList
 * renders the same data as one readable line for a list, and the request map takes its access code
 * and site id from CacheUtils rather than from the siteID field.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignaturePost implements Serializable {
    String objectID = "";
    /**
     * Supplies the child ids for the request map in the non-"sign_child" form and the child names
     * in the description, whatever method_url is.
     */
    List<Children> children = new ArrayList<>();
    /**
     * Read only when method_url is "sign_child", both for the request map and for the per-child
     * sign types in the description.
     */
    ArrayList<IndividualChild> individualChildList = new ArrayList<>();

    /**
     * Each entry contributes its signtypevalue to the request map in the non-"sign_child" form and
     * always to the description.
     */
    ArrayList<AttendanceType> attendanceTypeList = new ArrayList<AttendanceType>();
    String confirmed = "";
    String siteID = "";
    String familyID = "";
    String signType = "";
    String method_url = "";
    String signDate = "";
    /**
     * Stays null unless parsed or set; while null, generateDictionary returns only the access code
     * and the description leaves out the sign time.
     */
    SignatureInfo signInfo;
    String userID = "";


    public SignaturePost (){
        super();
    }
    /**
     * Keys are read in source order and org.json throws on the first missing or mistyped key, so
     * fields read before it keep their parsed values, the rest keep their defaults, and the stack
     * trace is printed with no exception passed on. signInfo is read last, so any earlier failure
     * leaves it null.
     */
    public SignaturePost (String signPost){
        super();
        JSONObject signPostObj;
        try {
            signPostObj = new JSONObject(signPost);
            objectID = signPostObj.getString("objectID");
            JSONArray childrenList = signPostObj.getJSONArray("children");
            if (childrenList != null) {
                for (int i=0;i<childrenList.length();i++){
                    JSONObject childrenObj = childrenList.getJSONObject(i);
                    Children child = new Children(childrenObj);
                    children.add(child);
                }
            }
            JSONArray individualChildrenList = signPostObj.getJSONArray("individualChildList");
            if (individualChildrenList != null) {
                for (int i=0;i<individualChildrenList.length();i++){
                    JSONObject childrenObj = individualChildrenList.getJSONObject(i);
                    IndividualChild child = new IndividualChild(childrenObj);
                    individualChildList.add(child);
                }
            }

            JSONArray attendanceTypes = signPostObj.getJSONArray("attendanceTypeList");
            if (attendanceTypes != null) {
                for (int i=0;i<attendanceTypes.length();i++){
                    JSONObject attendanceTypeObj = attendanceTypes.getJSONObject(i);
                    AttendanceType type = new AttendanceType(attendanceTypeObj);
                    attendanceTypeList.add(type);
                }
            }
            confirmed = signPostObj.getString("confirmed");
            siteID = signPostObj.getString("siteID");
            familyID = signPostObj.getString("familyID");
            signType = signPostObj.getString("signType");
            method_url = signPostObj.getString("method_url");
            signDate = signPostObj.getString("signDate");
            // userID is the only key checked with has() first; without it the field stays empty.
            if (signPostObj.has("userID")){
                userID = signPostObj.getString("userID");
            }
            JSONObject signInfoobj = signPostObj.getJSONObject("signInfo");
            signInfo = new SignatureInfo(signInfoobj);


        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public void setAttendanceTypeList(ArrayList<AttendanceType> attendanceTypeList) {
        this.attendanceTypeList = attendanceTypeList;
    }

    public void setConfirmed(String confirmed) {
        this.confirmed = confirmed;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    public void setIndividualChildList(ArrayList<IndividualChild> individualChildList) {
        this.individualChildList = individualChildList;
    }

    public void setMethod_url(String method_url) {
        this.method_url = method_url;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setSignInfo(SignatureInfo signInfo) {
        this.signInfo = signInfo;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSiteID(String siteID) {
        this.siteID = siteID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Null-safe getters: strings fall back to an empty string and lists to a fresh empty list that
     * is not stored, so adding to a returned fallback list does not change this object.
     */
    public String getObjectID() {
        return objectID == null?"":objectID;
    }
    public List<AttendanceType> getAttendanceTypeList() {
        return attendanceTypeList == null?new ArrayList<AttendanceType>():attendanceTypeList;
    }
    public List<Children> getChildren() {
        return children == null?new ArrayList<Children>():children;
    }
    public List<IndividualChild> getIndividualChildList() {
        return individualChildList == null?new ArrayList<IndividualChild>():individualChildList;
    }
    public SignatureInfo getSignInfo() {
        return signInfo;
    }

    public String getConfirmed() {
        return confirmed == null?"":confirmed;
    }

    public String getFamilyID() {
        return familyID == null?"":familyID;
    }

    public String getMethod_url() {
        return method_url == null?"":method_url;
    }

    public String getSignDate() {
        return signDate == null?"":signDate;
    }

    public String getSignType() {
        return signType == null?"":signType;
    }

    public String getSiteID() {
        return siteID == null?"":siteID;
    }

    public String getUserID() {
        return userID == null?"":userID;
    }

    /**
     * accesscode is put first so it is present even when signInfo is null, which is the only case
     * that returns a one-entry map.
     */
    public HashMap<String, Object> generateDictionary(){
        HashMap<String,Object> hashMap = new HashMap<>();

        hashMap.put("accesscode", CacheUtils.getAccessCode());

        if (signInfo != null) {
            HashMap<String,Object> signInfoDictionary = signInfo.generateDictionary();
            // An exact, case-sensitive match selects the per-child form; any other value,
            // including an empty string, takes the else branch.
            if (method_url.equals("sign_child")){
                List<HashMap<String,Object>> childList = new ArrayList<>();
                for (IndividualChild child : individualChildList) {
                    HashMap<String,Object> childdictionary = child.generateDictionary();
                    childList.add(childdictionary);
                }

                // Putting accesscode again replaces the earlier entry under the same key with a
                // fresh value from the cache.
                hashMap.put("accesscode", CacheUtils.getAccessCode());
                hashMap.put("confirmed",confirmed);
                // siteid comes from the cached site data, not from this object's siteID.
                hashMap.put("siteid", CacheUtils.getSiteData("siteId"));
                hashMap.put("familyid","");
                hashMap.put("childlist",childList);
                hashMap.put("signinfo",signInfoDictionary );

            } else {
                String strSignType = signType;
                // An empty or literal "null" sign type is sent as "0"; for example signType ""
                // gives signtype "0", while "2" passes through unchanged.
                if (strSignType.equals("") || strSignType.equals("null")){
                    strSignType = "0";
                }
                List<String> attTypeList = new ArrayList<>();
                for (AttendanceType attendanceType : attendanceTypeList) {
                    String typeString = attendanceType.getSigntypevalue();
                    attTypeList.add(typeString);
                }

                // Only each child's object id is sent in this form, in list order.
                List<String> childsList = new ArrayList<>();
                for (Children child : children) {
                    childsList.add(child.getObjectId());
                }

                hashMap.put("accesscode", CacheUtils.getAccessCode());
                hashMap.put("confirmed",confirmed);
                hashMap.put("siteid", CacheUtils.getSiteData("siteId"));
                hashMap.put("attendancetypes",attTypeList);
                hashMap.put("childlist",childsList);
                hashMap.put("signtype",strSignType);
                hashMap.put("userid",userID);
            }

        }
        return hashMap;
    }

    /**
     * Builds one display line: names, a newline, then sign time, sign type and attendance types
     * separated by " | ". For children Ann and Bo it starts "Child Name(s) : Ann, Bo, ", since
     * each entry keeps its trailing separator.
     */
    public String descriptiveStringForSignaturePostList() {
        String message = "";
        String strSiteId = siteID;
        if (strSiteId == null || strSiteId.equals("")) {
            strSiteId = CacheUtils.getSiteData("siteId");
        }
        if (strSiteId.equals("")) {
        }

        String message_name = "Child Name(s) : ";
        for (Children child : children) {
            String strName = child.getChildname();
            message_name = message_name + strName + ", ";
        }
        message = message_name;

        message = message + "\n";

        if (signInfo != null) {
            String message_signtime = "Sign Time : ";
            String strDate = signInfo.strSignTime;
            // The stored sign time is expected in the pattern yyyy-MM-dd'T'HH:mm:ssZ and is
            // printed again in the pattern MM/dd/yyyy hh:mm:ss aa.
            Date signtime = TimeUtils.timeStringToDateNoTimezone(strDate, "yyyy-MM-dd'T'HH:mm:ssZ");
            message_signtime = message_signtime + TimeUtils.dateToString(signtime, "MM/dd/yyyy hh:mm:ss aa");
            message = message + message_signtime + " | ";
        }
        String message_signtype = "Sign Type : ";
        // Per-child form: lastSignType maps 1 to In, 2 to Out, 3 to Absent with the absence
        // comment appended when non-empty, and anything else to an empty slot, each followed by a
        // comma; for example In then Absent with comment "sick" gives "In,Absent(Comment: sick),".
        if (method_url.equals("sign_child")) {
            for (IndividualChild child : individualChildList) {
                String signString = "";
                if (child.lastSignType.equals("1")) {
                    signString = "In";
                } else if (child.lastSignType.equals("2")) {
                    signString = "Out";
                } else if (child.lastSignType.equals("3")) {
                    signString = "Absent";
                    if (!child.absenceComment.equals("")) {
                        signString += "(Comment: " + child.absenceComment + ")";
                    }
                } else {
                    signString = "";
                }

                message_signtype = message_signtype + signString + ",";
            }

        } else {
            String strSignType = signType;
            // Here only null or the text "null" become "0"; an empty sign type prints as empty,
            // and codes other than 1, 2 and 3 print as given.
            if (strSignType == null || strSignType.equals("null")) {
                strSignType = "0";
            }
            String signtypevalue = "";
            if (strSignType.equals("1")) {
                signtypevalue = "In";
            } else if (strSignType.equals("2")) {
                signtypevalue = "Out";
            } else if (strSignType.equals("3")) {
                signtypevalue = "Absent";
            } else {
                signtypevalue = strSignType;
            }
            message_signtype = message_signtype + signtypevalue;
        }
        message = message + message_signtype + " | ";
        String message_attendancetypes = "Attendance Type(s) : ";
        // Attendance types are listed whatever method_url is, each followed by ", ".
        for (AttendanceType attendanceType : attendanceTypeList) {
            String strEachType = attendanceType.getSigntypevalue();
            strEachType += ", ";

            message_attendancetypes = message_attendancetypes + strEachType;
        }
        message = message + message_attendancetypes;
        return message;
    }
}
