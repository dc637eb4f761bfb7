/*
 * Holds one child's care record as a serializable object: dates, site, classroom, program,
 * template, calendar ids and weekly day and hour limits. It is built empty, copied from a
 * CareInfo, or filled from all values at once. String getters turn a null field into "", so
 * callers can compare results without a null check. CareType holds a numeric code as a string, and
 * getCareTypeStr and setCareTypeStr translate between those codes and readable labels.
 * CareCreateTime is set only through its setter, since neither filling constructor assigns it.
 */
package com.jaldedex.careconnect.dao.newEntity;

import com.jaldedex.careconnect.newModel.student.CareInfo;

import java.io.Serializable;

public class DBCurrentCareInfo implements Serializable {
    String CareId = "";
    String ChildrenInfoId = "";
    String StartDate = "";
    String EndDate = "";
    String SiteId = "";
    String SiteName = "";
    String Classroom = "";
    String ClassroomId = "";
    /**
     * Defaults to "0" rather than "", so a new object reports status "0". getStatus returns ""
     * only when the field has been set to null.
     */
    String Status = "0";
    String Comment = "";
    String Program = "";
    String TemplateId = "";
    String TemplateName = "";
    /**
     * The field and its accessors keep the spelling "Varialbe". The getter returns the Boolean
     * wrapper, which can be null after setVarialbe(null).
     */
    Boolean IsVarialbe = false;
    String SchoolCalendarId = "";
    String CusCareCalendarId = "";
    /**
     * All four limits default to 0 and are stored as given, with no range check. The V-prefixed
     * pair is kept apart from the plain pair, and each has its own getter and setter.
     */
    float MaxDaysPerWeek = 0;
    float MaxHoursPerWeek = 0;
    float VMaxHoursPerWeek = 0;
    float VMaxDaysPerWeek = 0;

    String ChildFirstName = "";
    String ChildLastName = "";
    String ChildId  = "";

    String CareType = "";



    public String getChildLastName() {
        if (ChildLastName == null){
            return "";
        } else {
            return ChildLastName;
        }
    }

    public String getChildFirstName() {
        if (ChildFirstName == null){
            return "";
        } else {
            return ChildFirstName;
        }
    }

    public String getChildId() {
        if (ChildId == null){
            return "";
        } else {
            return ChildId;
        }
    }

    public String getStatus() {
        if (Status == null){
            return "";
        } else {
            return Status;
        }
    }

    public String getComment(){
        if (Comment == null){
            return "";
        } else{
            return Comment;
        }
    }
    public String getTemplateId(){
        if (TemplateId == null){
            return "";
        } else {
            return TemplateId;
        }
    }

    public String getClassroomId() {
        if (ClassroomId == null){
            return "";
        } else {
            return ClassroomId;
        }
    }

    public String getEndDate() {
        if (EndDate == null){
            return "";
        } else {
            return EndDate;
        }
    }

    public String getCareType() {
        if (CareType == null){
            return "";
        } else {
            return CareType;
        }
    }

    /**
     * Reads the code through getCareType, so a null field is treated as "". Example: CareType "4"
     * gives "Licensed center-based care", while "7", "" or null gives "".
     */
    public String getCareTypeStr(){
        if (getCareType().equals("2")){
            return "Licensed family child care home";
        } else if (getCareType().equals("3")){
            return "Licensed large family child care home";
        } else if (getCareType().equals("4")){
            return "Licensed center-based care";
        } else if (getCareType().equals("11")){
            return "License-exempt center-based care";
        }
        return "";
    }
    /**
     * The label must match exactly, including case, to be stored as its code. Any other string is
     * stored unchanged, so raw codes such as "4" also pass through as "4". A null argument throws
     * NullPointerException because equals is called on it. Example: an unrecognised label
     * "Relative care" is stored as is, so getCareType returns it but getCareTypeStr returns "".
     */
    public void setCareTypeStr(String careType){
        if (careType.equals("Licensed family child care home")){
            CareType ="2";
        }else if (careType.equals("Licensed large family child care home")){
            CareType ="3";
        }else if (careType.equals("Licensed center-based care")){
            CareType ="4";
        }else if (careType.equals("License-exempt center-based care")){
            CareType ="11";
        } else {
            CareType = careType;
        }
    }
    public String getStartDate() {
        if (StartDate == null){
            return "";
        } else {
            return StartDate;
        }
    }

    public String getSiteName() {
        if (SiteName == null){
            return "";
        } else {
            return SiteName;
        }
    }

    public String getSiteId() {
        if (SiteId == null){
            return "";
        } else {
            return SiteId;
        }
    }

    public String getClassroom() {
        if (Classroom == null){
            return "";
        } else {
            return Classroom;
        }
    }

    public String getCareId() {
        if (CareId == null){
            return "";
        } else {
            return CareId;
        }
    }

    public Boolean getVarialbe() {
        return IsVarialbe;
    }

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

    /**
     * CareCreateTime is declared further down, but Java field initialisers run before any
     * constructor body, so it already holds "" here unless set to null.
     */
    public String getCareCreateTime(){
        if (CareCreateTime == null){
            return "";
        } else {
            return CareCreateTime;
        }
    }
    public String getChildrenInfoId(){
        if(ChildrenInfoId == null){
            return "";
        } else {
            return ChildrenInfoId;
        }
    }

    public String getCusCareCalendarId() {
        if (CusCareCalendarId == null){
            return "";
        } else {
            return CusCareCalendarId;
        }
    }

    public String getProgram(){
        if (Program == null){
            return "";
        } else {
            return Program;
        }
    }
    public String getSchoolCalendarId() {
        if (SchoolCalendarId == null){
            return "";
        } else {
            return SchoolCalendarId;
        }
    }
    public String getTemplateName(){
        if(TemplateName == null){
            return "";
        } else {
            return  TemplateName;
        }
    }

    /**
     * Only setCareCreateTime changes this field. Both filling constructors leave it at "".
     */
    String CareCreateTime = "";
    ////////////////////////////////////////////
    /// set value
    ///

    ///////////////////////////
    public void setChildLastName(String childLastName) {
        ChildLastName = childLastName;
    }

    public void setChildFirstName(String childFirstName) {
        ChildFirstName = childFirstName;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setStatus(String status) {
        Status = status;
    }
    public void setComment(String comment){
        Comment = comment;
    }
    public void setSiteId(String siteId){
        SiteId = siteId;
    }
    public void setTemplateId(String tempId){
        TemplateId = tempId;
    }

    public void setCareType(String careType) {
        CareType = careType;
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setCareId(String careId) {
        CareId = careId;
    }

    public void setClassroom(String classroom) {
        Classroom = classroom;
    }
    /**
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter.
     */
    public void setCareCreateTime(String CareCreateTime){
        this.CareCreateTime = CareCreateTime;
    }
    public void setChildrenInfoId(String childrenInfoId){
        ChildrenInfoId = childrenInfoId;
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
    public void setProgram(String program){
        Program = program;
    }

    public void setSchoolCalendarId(String schoolCalendarId) {
        SchoolCalendarId = schoolCalendarId;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public void setVarialbe(Boolean varialbe) {
        IsVarialbe = varialbe;
    }

    public void setVMaxDaysPerWeek(float VmaxDaysPerWeek) {
        VMaxDaysPerWeek = VmaxDaysPerWeek;
    }

    public void setVMaxHoursPerWeek(float VmaxHoursPerWeek) {
        this.VMaxHoursPerWeek = VmaxHoursPerWeek;
    }
    /**
     * CareId is already "" from its initialiser, and this repeats that value. Every other field
     * keeps its default, including Status "0".
     */
    public DBCurrentCareInfo(){
        CareId = "";
    }

    /**
     * careInfo must be non-null. It copies the other 24 fields one to one, all except
     * CareCreateTime, which stays "". Null strings from careInfo are stored as null and masked by
     * the getters.
     */
    public DBCurrentCareInfo(CareInfo careInfo){
        CareId = careInfo.getCareId();
        ChildrenInfoId = careInfo.getChildrenInfoId();
        StartDate = careInfo.getStartDate();
        EndDate = careInfo.getEndDate();
        SiteId = careInfo.getSiteId();
        SiteName = careInfo.getSiteName();
        Classroom = careInfo.getClassroom();
        ClassroomId = careInfo.getClassroomId();
        Status = careInfo.getStatus();
        Comment = careInfo.getComment();
        Program = careInfo.getProgram();
        TemplateId = careInfo.getTemplateId();
        TemplateName = careInfo.getTemplateName();
        IsVarialbe = careInfo.getVarialbe();
        SchoolCalendarId = careInfo.getSchoolCalendarId();
        CusCareCalendarId = careInfo.getCusCareCalendarId();
        MaxDaysPerWeek = careInfo.getMaxDaysPerWeek();
        MaxHoursPerWeek = careInfo.getMaxHoursPerWeek();
        VMaxHoursPerWeek = careInfo.getVMaxHoursPerWeek();
        VMaxDaysPerWeek = careInfo.getVMaxDaysPerWeek();
        ChildFirstName = careInfo.getChildFirstName();
        ChildLastName = careInfo.getChildLastName();
        ChildId = careInfo.getChildId();
        CareType = careInfo.getCareType();
    }
    /**
     * Sets the same 24 fields as the CareInfo constructor and leaves CareCreateTime at "". The
     * plain limits come days then hours, but the V-prefixed limits come hours then days. All four
     * are floats, so swapping them still compiles and must be checked against this order.
     */
    public DBCurrentCareInfo(String careId, String childrenInfoId, String startDate, String endDate, String siteId, String siteName,
                             String classroom, String classroomId, String status, String comment, String program, String templateId, String templateName,
                             Boolean isVarialbe, String schoolCalendarId, String cusCareCalendarId, float maxDaysPerWeek, float maxHoursPerWeek,
                             float vMaxHoursPerWeek, float vMaxDaysPerWeek, String childFirstName, String childLastName, String childId, String careType) {
        CareId = careId;
        ChildrenInfoId = childrenInfoId;
        StartDate = startDate;
        EndDate = endDate;
        SiteId = siteId;
        SiteName = siteName;
        Classroom = classroom;
        ClassroomId = classroomId;
        Status = status;
        Comment = comment;
        Program = program;
        TemplateId = templateId;
        TemplateName = templateName;
        IsVarialbe = isVarialbe;
        SchoolCalendarId = schoolCalendarId;
        CusCareCalendarId = cusCareCalendarId;
        MaxDaysPerWeek = maxDaysPerWeek;
        MaxHoursPerWeek = maxHoursPerWeek;
        VMaxHoursPerWeek = vMaxHoursPerWeek;
        VMaxDaysPerWeek = vMaxDaysPerWeek;
        ChildFirstName = childFirstName;
        ChildLastName = childLastName;
        ChildId = childId;
        CareType = careType;
    }


}
