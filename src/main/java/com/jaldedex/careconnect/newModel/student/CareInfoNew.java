/*
 * Holds one child's care enrollment as a serializable bean. The constructor copies dates, status,
 * program, calendar ids and weekly caps from a DBCurrentCareInfo row. Setters fill the rest, such
 * as customer, family and provider ids, the calendar list and extension fields. Most string
 * getters turn a null field into "", so callers can compare results without null checks. CareType
 * is kept as a short code and is translated to and from a display label by getCareTypeStr,
 * setCareTypeStr and setCareType.
 */
package com.jaldedex.careconnect.newModel.student;

import com.jaldedex.careconnect.dao.newEntity.DBCurrentCareInfo;
import com.jaldedex.careconnect.newModel.CareFieldReturnType;

import java.io.Serializable;
import java.util.ArrayList;

public class CareInfoNew implements Serializable {
    public CareInfoNew(){

    }
    /**
     * Only the DB row's fields are copied. CustomerId, FamilyId, ProviderId, ProviderName,
     * ClassroomName, ExternalId, CaseId and Disable keep their field defaults, and
     * CareCalendarInfo and CareExt stay empty lists until their setters run. Values are stored as
     * the row gives them, so a null from the row is kept as null and only the null-guarded getters
     * hide it.
     */
    public CareInfoNew(DBCurrentCareInfo dbCurrentCareInfo){
        Id = dbCurrentCareInfo.getCareId();
        StartDate = dbCurrentCareInfo.getStartDate();
        EndDate = dbCurrentCareInfo.getEndDate();
        Status = dbCurrentCareInfo.getStatus();
        Comment = dbCurrentCareInfo.getComment();
        Program = dbCurrentCareInfo.getProgram();
        TemplateId = dbCurrentCareInfo.getTemplateId();

        IsVarialbe = dbCurrentCareInfo.getVarialbe();
        SchoolCalendarId = dbCurrentCareInfo.getSchoolCalendarId();
        CusCareCalendarId = dbCurrentCareInfo.getCusCareCalendarId();
        MaxDaysPerWeek = dbCurrentCareInfo.getMaxDaysPerWeek();
        MaxHoursPerWeek = dbCurrentCareInfo.getMaxHoursPerWeek();
        VMaxHoursPerWeek = dbCurrentCareInfo.getVMaxHoursPerWeek();
        VMaxDaysPerWeek = dbCurrentCareInfo.getVMaxDaysPerWeek();
        ChildId = dbCurrentCareInfo.getChildId();
        CareType = dbCurrentCareInfo.getCareType();


    }

    /**
     * Returns "" rather than null, which the constructor or setId(null) can leave in the field.
     */
    public String getId() {
        return Id==null?"":Id;
    }

    String Id = "";

    /**
     * Returns the stored list itself, so a caller's changes show up in this object, and a null
     * passed to setCareExt comes back as null.
     */
    public ArrayList<CareFieldReturnType> getCareExt() {
        return CareExt;
    }

    public String getClassroomName() {
        return ClassroomName;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public String getExternalId() {
        return ExternalId;
    }

    public String getFamilyId() {
        return FamilyId;
    }

    public String getProviderId() {
        return ProviderId;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public void setCareCalendarInfo(ArrayList<CareCalendarInfoNew> careCalendarInfo) {
        CareCalendarInfo = careCalendarInfo;
    }

    public void setClassroomName(String classroomName) {
        ClassroomName = classroomName;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setFamilyId(String familyId) {
        FamilyId = familyId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setExternalId(String externalId) {
        ExternalId = externalId;
    }

    public void setCareExt(ArrayList<CareFieldReturnType> careExt) {
        CareExt = careExt;
    }

    public void setCaseId(String caseId) {
        CaseId = caseId;
    }

    public void setDisable(boolean disable) {
        Disable = disable;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }

    String CustomerId ="";

    public String getChildId() {
        return ChildId==null?"":ChildId;
    }


    public String getStatus() {
        return Status==null?"":Status;
    }

    public String getComment() {
        return Comment==null?"":Comment;
    }

    public String getTemplateId() {
        return TemplateId==null?"":TemplateId;
    }



    public String getEndDate() {
        return EndDate==null?"":EndDate;
    }

    public String getCareType() {
        return CareType==null?"":CareType;
    }
    /**
     * Maps the stored code to its label, and any other code, including "", gives "". A null
     * CareType also gives "".
     */
    public String getCareTypeStr(){
        if(CareType==null){
            return "";
        }
        if(CareType.equals("2")){
            return "Licensed family child care home";
        }else if(CareType.equals("3")){
            return "Licensed large family child care home";
        }else if(CareType.equals("4")){
            return "Licensed center-based care";
        }else if(CareType.equals("11")){
            return "License-exempt center-based care";
        }
        return "";
    }
    /**
     * Accepts either a label or a raw value. The four labels become their codes, and anything
     * else, such as "4" or "", is stored unchanged, so setCareTypeStr("4") followed by
     * getCareTypeStr() gives "Licensed center-based care". A null argument throws
     * NullPointerException from equals.
     */
    public void setCareTypeStr(String careTypeStr) {
        if(careTypeStr.equals("Licensed family child care home")){
            this.CareType= "2";
        }else if(careTypeStr.equals("Licensed large family child care home")){
            this.CareType = "3";
        }else if(careTypeStr.equals("Licensed center-based care")){
            this.CareType = "4";
        }else if(careTypeStr.equals("License-exempt center-based care")){
            this.CareType = "11";
        }else{
            this.CareType = careTypeStr;
        }
    }
    public String getStartDate() {
        return StartDate==null?"":StartDate;
    }

    /**
     * Unlike the string getters, this returns the field as is, so a null copied from the DB row
     * reaches the caller.
     */
    public Boolean getVarialbe() {
        return IsVarialbe;
    }

    /**
     * The four weekly caps default to 0 when never set. The V-prefixed pair is held apart from the
     * plain pair, and none of the four is checked against another here.
     */
    public float getMaxDaysPerWeek() {
        return MaxDaysPerWeek;
    }

    public float getMaxHoursPerWeek() {
        return MaxHoursPerWeek;
    }

    public float getVMaxDaysPerWeek() {
        return VMaxDaysPerWeek;
    }

    public float getVMaxHoursPerWeek() {
        return VMaxHoursPerWeek;
    }

    public String getCusCareCalendarId() {
        return CusCareCalendarId==null?"":CusCareCalendarId;
    }

    public String getProgram() {
        return Program==null?"":Program;
    }

    public String getSchoolCalendarId() {
        return SchoolCalendarId==null?"":SchoolCalendarId;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }


    public void setStatus(String status) {
        Status = status;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    /**
     * Only the four labels are recognised and each becomes its code. Any other input, a code such
     * as "2" included, sets CareType to "", whereas setCareTypeStr keeps unknown input as given. A
     * null argument throws NullPointerException.
     */
    public void setCareType(String careType) {
        if(careType.equals("Licensed family child care home")){
            this.CareType= "2";
        }else if(careType.equals("Licensed large family child care home")){
            this.CareType = "3";
        }else if(careType.equals("Licensed center-based care")){
            this.CareType = "4";
        }else if(careType.equals("License-exempt center-based care")){
            this.CareType = "11";
        }else{
            this.CareType = "";
        }
    }

    /**
     * Hands back a fresh empty list when the field is null. That list is not stored, so items
     * added to it are lost unless they are passed to setCareCalendarInfo.
     */
    public ArrayList<CareCalendarInfoNew> getCareCalendarInfo() {
        return CareCalendarInfo==null?new ArrayList<>():CareCalendarInfo;
    }

    /**
     * Returns the raw field without a guard, so null is possible after setCaseId(null).
     */
    public String getCaseId() {
        return CaseId;
    }

    String ChildId = "";

    String ProviderId = "";
    String ClassroomName = "";

    String FamilyId = "";
    String CaseId = "";

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setCusCareCalendarId(String cusCareCalendarId) {
        CusCareCalendarId = cusCareCalendarId;
    }

    public void setMaxDaysPerWeek(float maxDaysPerWeek) {
        MaxDaysPerWeek = maxDaysPerWeek;
    }

    public void setMaxHoursPerWeek(float maxHoursPerWeek) {
        MaxHoursPerWeek = maxHoursPerWeek;
    }

    public void setProgram(String program) {
        Program = program;
    }

    public void setSchoolCalendarId(String schoolCalendarId) {
        SchoolCalendarId = schoolCalendarId;
    }

    public void setVarialbe(Boolean varialbe) {
        IsVarialbe = varialbe;
    }

    public void setVMaxDaysPerWeek(float VMaxDaysPerWeek) {
        this.VMaxDaysPerWeek = VMaxDaysPerWeek;
    }

    public void setVMaxHoursPerWeek(float VMaxHoursPerWeek) {
        this.VMaxHoursPerWeek = VMaxHoursPerWeek;
    }

    String ExternalId = "";
    String Program = "";
    String StartDate = "";
    String EndDate = "";
    /**
     * Status starts as "0", not "", so a new object reports "0" until the constructor or setStatus
     * replaces it.
     */
    String Status = "0";
    String Comment = "";
    boolean Disable = false;
    String TemplateId = "";
    Boolean IsVarialbe= false;
    String SchoolCalendarId ="";
    float MaxDaysPerWeek = 0;
    float MaxHoursPerWeek = 0;
    float VMaxHoursPerWeek = 0;
    float VMaxDaysPerWeek = 0;
    String CusCareCalendarId = "";
    String ProviderName = "";
    String CareType = "";
    ArrayList<CareCalendarInfoNew> CareCalendarInfo = new ArrayList<>();
    ArrayList<CareFieldReturnType> CareExt = new ArrayList<>();

}
