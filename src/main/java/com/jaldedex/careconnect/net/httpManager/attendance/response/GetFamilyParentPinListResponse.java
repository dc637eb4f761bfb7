/*
 * Describes a list of families, each pairing one family record with that family's children and an
 * expand flag. The family record has two parent slots, each with names, IDs, PIN code, picture URL
 * and relationship. The getters supply display fallbacks: most name, ID and PIN fields turn null
 * into an empty string, relationships turn null or empty into "--", and the show-PIN and expand
 * flags turn null into false. The show-PIN and expand flags have setters, so callers can toggle
 * them on entries reached through getData, which returns the held list itself.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class GetFamilyParentPinListResponse extends MBaseResponse {


    /**
     * Family record with two parallel sets of fields, one for parent A and one for parent B.
     * FamilyExternalId and FamiylExternalId are separate fields, each with its own getter.
     */
    public class ChildrenInfoV2FamilySimple
    {
        String ParentAFirstName = "";
        String ParentALastName = "";
        String ParentAExternalId = "";
        String FamilyExternalId = "";

        String ParentBFirstName = "";
        String ParentBLastName = "";
        String ParentBExternalId = "";

        String ParentAId = "";
        String ParentBId = "";
        String ParentAMiddleInitial = "";
        String ParentBMiddleInitial = "";
        /**
         * The fami ex family id
         */
        String FamiylExternalId = "";
        String ParentAPinCode = "";
        /**
         * The parent A picture URL
         */
        String ParentAPictureUrl = "";
        String ParentBPinCode = "";
        /**
         * The parent B picture URL
         */
        String ParentBPictureUrl = "";
        String ParentARelationShip = "";
        String ParentBRelationShip = "";

        /**
         * Both flags start false and are changed by the setters. Their getters also write false
         * back when the field is null.
         */
        Boolean showParentAPIN=false;
        Boolean showParentBPIN=false;


        public String getParentARelationShip() {
            // Treats both null and the empty string as absent and returns "--" instead; for
            // example, a relationship of "" comes back as "--".
            if(ParentARelationShip==null||ParentARelationShip.equals("")){
                return "--";
            }
            return ParentARelationShip;
        }

        public String getParentBRelationShip() {
            if(ParentBRelationShip==null||ParentBRelationShip.equals("")){
                return "--";
            }
            return ParentBRelationShip;
        }

        public Boolean getShowParentAPIN() {
            // Writes false into the field when it is null, so after this call the field itself is
            // no longer null, not only the returned value.
            if(showParentAPIN==null){
                showParentAPIN=false;
            }
            return showParentAPIN;
        }

        public Boolean getShowParentBPIN() {
            if(showParentBPIN==null){
                showParentBPIN=false;
            }
            return showParentBPIN;
        }

        public void setShowParentAPIN(Boolean showParentAPIN) {
            this.showParentAPIN = showParentAPIN;
        }

        public void setShowParentBPIN(Boolean showParentBPIN) {
            this.showParentBPIN = showParentBPIN;
        }

        /**
         * Returned as held with no null check, unlike the name, ID and PIN getters. The same holds
         * for the other external ID getters and both picture URL getters.
         */
        public String getFamilyExternalId() {
            return FamilyExternalId;
        }

        public String getFamiylExternalId() {
            return FamiylExternalId;
        }

        public String getParentAExternalId() {
            return ParentAExternalId;
        }

        public String getParentAFirstName() {
            return ParentAFirstName==null?"":ParentAFirstName;
        }

        public String getParentAId() {
            return ParentAId==null?"":ParentAId;
        }

        public String getParentALastName() {
            return ParentALastName==null?"":ParentALastName;
        }

        public String getParentAMiddleInitial() {
            return ParentAMiddleInitial==null?"":ParentAMiddleInitial;
        }

        public String getParentAPictureUrl() {
            return ParentAPictureUrl;
        }

        public String getParentAPinCode() {
            return ParentAPinCode==null?"":ParentAPinCode;
        }

        public String getParentBExternalId() {
            return ParentBExternalId;
        }

        public String getParentBFirstName() {
            return ParentBFirstName==null?"":ParentBFirstName;
        }

        public String getParentBId() {
            return ParentBId==null?"":ParentBId;
        }

        public String getParentBLastName() {
            return ParentBLastName==null?"":ParentBLastName;
        }

        public String getParentBMiddleInitial() {
            return ParentBMiddleInitial==null?"":ParentBMiddleInitial;
        }

        public String getParentBPictureUrl() {
            return ParentBPictureUrl;
        }

        public String getParentBPinCode() {
            return ParentBPinCode==null?"":ParentBPinCode;
        }
    }
    /**
     * Child record. Only the three name getters and getPictureUrl map null to an empty string;
     * every other getter returns its field as held.
     */
    public class ChildrenInfoV2ChildSimple {
        /**
         * The fa child id
         */
        String ChildId = "";
        /**
         * The c family id
         */
        String FamilyId = "";
        String ChildFirstName = "";
        String ChildLastName = "";
        String ChildMiddleInitial = "";

        String Birthday = "";
        String Status = "";


        String ClassroomName = "";

        String WeeklySchedule = "";
        String Tags = "";

        String Gender = "";

        /**
         * The c child picture URL
         */
        String PictureUrl = "";
        /**
         * The c child external id
         */
        String ChildExternalId = "";




        public String getChildExternalId() {
            return ChildExternalId;
        }

        public String getTags() {
            return Tags;
        }

        public String getStatus() {
            return Status;
        }

        public String getFamilyId() {
            return FamilyId;
        }

        public String getChildId() {
            return ChildId;
        }

        public String getGender() {
            return Gender;
        }

        public String getBirthday() {
            return Birthday;
        }

        public String getChildFirstName() {
            return ChildFirstName == null ? "" : ChildFirstName;
        }

        public String getChildLastName() {
            return ChildLastName == null ? "" : ChildLastName;
        }

        public String getChildMiddleInitial() {
            return ChildMiddleInitial == null ? "" : ChildMiddleInitial;
        }

        public String getClassroomName() {
            return ClassroomName;
        }

        public String getPictureUrl() {
            return PictureUrl == null ? "" : PictureUrl;
        }

        public String getWeeklySchedule() {
            return WeeklySchedule;
        }
    }

    /**
     * Groups one family with its children. FamilyInfo starts as an empty record and ChildrenList
     * as an empty list, and setChildrenList can replace the list with any value, including null.
     */
    public class FamilyReturnEntity{
        ChildrenInfoV2FamilySimple FamilyInfo = new ChildrenInfoV2FamilySimple();
        ArrayList<ChildrenInfoV2ChildSimple> ChildrenList = new ArrayList<>();
        Boolean expended =false;

        public Boolean getExpended() {
            // Reads null as false without changing the field, unlike the show-PIN getters, which
            // write false back.
            return expended==null?false:expended;
        }

        public void setExpended(Boolean expended) {
            this.expended = expended;
        }

        public ArrayList<ChildrenInfoV2ChildSimple> getChildrenList() {
            return ChildrenList;
        }

        public void setChildrenList(ArrayList<ChildrenInfoV2ChildSimple> childrenList) {
            ChildrenList = childrenList;
        }

        public ChildrenInfoV2FamilySimple getFamilyInfo() {
            return FamilyInfo;
        }
    }

    ArrayList<FamilyReturnEntity> Data = new ArrayList<>();

    /**
     * Returns the held list itself, so changes to the list or its entries act on this response's
     * data.
     */
    public ArrayList<FamilyReturnEntity> getData() {
        return Data;
    }
}
