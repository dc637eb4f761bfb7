/*
 * Holds one child's care record: ids, site and classroom, dates, status, program, template, weekly
 * day and hour limits, a care-type code, and a list of CareCalendarInfo calendars. An instance
 * starts empty, with Strings at "", Status at "0", limits at 0 and empty lists, or is copied field
 * by field from a DBCurrentCareInfo. The care type is stored as a code string and translated to
 * and from a display label. setCareTypeStr and setCareType differ on unmatched input. Most String
 * getters turn null into "".
 */
package com.jaldedex.careconnect.newModel.student;

import com.jaldedex.careconnect.dao.newEntity.DBCurrentCareInfo;
import com.jaldedex.careconnect.newModel.CareFieldReturnType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CareInfo implements Serializable {
	String Id;

	String CustomerId;
	String ChildId;
	String ProviderId;
	String ClassroomName ;
	String FamilyId;
	String ExternalId;
	boolean Disable;
	String ProviderName;

	String ChildrenInfoId;
	String CareId;
	String StartDate;
	String EndDate;
	String SiteId;
	String SiteName;
	String Classroom;
	String ClassroomId;
	String Status;
	String Comment;
	String Program;
	List<CareCalendarInfo> Calendars;
	/**
	 * No setter exists for this list; getCareExt returns the stored list itself.
	 */
	ArrayList<CareFieldReturnType> CareExt;
	String TemplateId;
	String TemplateName;
	Boolean IsVarialbe;
	String SchoolCalendarId;
	String CusCareCalendarId;
	/**
	 * The four weekly limits default to 0 and are plain floats, so they are never null.
	 */
	float MaxDaysPerWeek;
	float MaxHoursPerWeek;
	float VMaxHoursPerWeek;
	float VMaxDaysPerWeek;

	String ChildFirstName;
	String ChildLastName;

	String CareType; //2 family home, 3 large family home, 4 center-based, 11 license-exempt center-based
	String CareCreateTime;


	public CareInfo(){
		Id = "";
		CustomerId = "";
		ChildId = "";
		ProviderId = "";
		ClassroomName = "";
		FamilyId = "";
		ExternalId = "";
		Disable = false;
		ProviderName = "";
		ChildrenInfoId = "";
		CareId = "";
		StartDate = "";
		EndDate = "";
		SiteId = "";
		SiteName = "";
		Classroom = "";
		ClassroomId = "";
		// Status defaults to the code "0", not "" like the other Strings.
		Status = "0";
		Comment = "";
		Program = "";
		Calendars = new ArrayList<CareCalendarInfo>();
		CareExt = new ArrayList<CareFieldReturnType>();
		TemplateId = "";
		TemplateName = "";
		IsVarialbe = false;
		SchoolCalendarId = "";
		CusCareCalendarId = "";
		MaxDaysPerWeek = 0;
		MaxHoursPerWeek = 0;
		VMaxHoursPerWeek = 0;
		VMaxDaysPerWeek = 0;
		ChildFirstName = "";
		ChildLastName = "";
		CareType = "";
		CareCreateTime = "";
	}
	/**
	 * this() runs first, so fields the row does not supply, such as Id, CustomerId, ProviderId,
	 * Calendars, CareExt and CareCreateTime, keep their empty defaults. Copied values may be null;
	 * the null-mapping getters absorb that.
	 */
	public CareInfo(DBCurrentCareInfo dbCurrentCareInfo){
		this();
		CareId = dbCurrentCareInfo.getCareId();
		ChildrenInfoId = dbCurrentCareInfo.getChildrenInfoId();
		StartDate = dbCurrentCareInfo.getStartDate();
		EndDate = dbCurrentCareInfo.getEndDate();
		SiteId = dbCurrentCareInfo.getSiteId();
		SiteName = dbCurrentCareInfo.getSiteName();
		Classroom = dbCurrentCareInfo.getClassroom();
		ClassroomId = dbCurrentCareInfo.getClassroomId();
		Status = dbCurrentCareInfo.getStatus();
		Comment = dbCurrentCareInfo.getComment();
		Program = dbCurrentCareInfo.getProgram();
		TemplateId = dbCurrentCareInfo.getTemplateId();
		TemplateName = dbCurrentCareInfo.getTemplateName();
		IsVarialbe = dbCurrentCareInfo.getVarialbe();
		SchoolCalendarId = dbCurrentCareInfo.getSchoolCalendarId();
		CusCareCalendarId = dbCurrentCareInfo.getCusCareCalendarId();
		MaxDaysPerWeek = dbCurrentCareInfo.getMaxDaysPerWeek();
		MaxHoursPerWeek = dbCurrentCareInfo.getMaxHoursPerWeek();
		VMaxHoursPerWeek = dbCurrentCareInfo.getVMaxHoursPerWeek();
		VMaxDaysPerWeek = dbCurrentCareInfo.getVMaxDaysPerWeek();
		ChildFirstName = dbCurrentCareInfo.getChildFirstName();
		ChildLastName = dbCurrentCareInfo.getChildLastName();
		ChildId = dbCurrentCareInfo.getChildId();
		CareType = dbCurrentCareInfo.getCareType();
	}

	/**
	 * Id, ClassroomName, CustomerId, ExternalId, FamilyId, ProviderId and ProviderName have no
	 * setter here and their getters return the field raw. From this class they stay "" unless
	 * other same-package code writes them.
	 */
	public String getId() {
		return Id;
	}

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

	public String getChildLastName() {
		return ChildLastName == null ? "" : ChildLastName;
	}

	public String getChildFirstName() {
		return ChildFirstName == null ? "" : ChildFirstName;
	}

	public String getChildId() {
		return ChildId == null ? "" : ChildId;
	}
	public String getStatus() {
		return Status == null ? "" : Status;
	}
	public String getComment() {return Comment == null ? "" : Comment;}
	public String getTemplateId() {return TemplateId == null ? "" : TemplateId;}
	public String getClassroomId() {return ClassroomId == null ? "" : ClassroomId;}
	public String getEndDate() {
		return EndDate == null ? "" : EndDate;
	}
	public String getCareType() {
		return CareType == null ? "" : CareType;
	}
	/**
	 * Reads the field directly rather than through getCareType(); a null CareType gives "".
	 * Codes other than "2", "3", "4" and "11" give "".
	 */
	public String getCareTypeStr() {
		if(CareType == null){
			return "";
		}
		if(CareType.equals("2")){
			return "Licensed family child care home";
		}
		else if(CareType.equals("3")){
			return "Licensed large family child care home";
		}
		else if(CareType.equals("4")){
			return "Licensed center-based care";
		}
		else if(CareType.equals("11")){
			return "License-exempt center-based care";
		}
		else{
			return "";
		}
	}
	/**
	 * Turns one of the four labels back into its code; any other text, including a code such as
	 * "4", is stored unchanged. So setCareTypeStr(getCareTypeStr()) keeps a known code. The
	 * argument must not be null, since equals is called on it.
	 */
	public void setCareTypeStr(String strCareType) {
		if(strCareType.equals("Licensed family child care home")){
			CareType = "2";
		}
		else if(strCareType.equals("Licensed large family child care home")){
			CareType = "3";
		}
		else if(strCareType.equals("Licensed center-based care")){
			CareType = "4";
		}
		else if(strCareType.equals("License-exempt center-based care")){
			CareType = "11";
		}
		else{
			// An unmatched value is stored as given, so getCareTypeStr may later return "" for it.
			CareType = strCareType;
		}
	}
	public String getStartDate() {
		return StartDate == null ? "" : StartDate;
	}
	public String getSiteName() {
		return SiteName == null ? "" : SiteName;
	}
	public String getSiteId() {
		return SiteId == null ? "" : SiteId;
	}
	public String getClassroom() {
		return Classroom == null ? "" : Classroom;
	}
	public String getCareId() {
		return CareId == null ? "" : CareId;
	}
	/**
	 * Returns the wrapper as stored, so a null set through setVarialbe comes back as null rather
	 * than false.
	 */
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
	 * Returns the live list, or a fresh unstored empty list when the field is null.
	 */
	public List<CareCalendarInfo> getCalendars() {

		return Calendars == null ? new ArrayList<CareCalendarInfo>() : Calendars;
	}
	public String getCareCreateTime() {
		return CareCreateTime == null ? "" : CareCreateTime;
	}
	public String getChildrenInfoId() {
		return ChildrenInfoId == null ? "" : ChildrenInfoId;
	}
	public String getCusCareCalendarId() {
		return CusCareCalendarId == null ? "" : CusCareCalendarId;
	}
	public String getProgram() {
		return Program == null ? "" : Program;
	}
	public String getSchoolCalendarId() {
		return SchoolCalendarId == null ? "" : SchoolCalendarId;
	}
	public String getTemplateName() {
		return TemplateName == null ? "" : TemplateName;
	}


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
	public void setComment(String comment) {Comment = comment;}
	public void setSiteId(String siteId) {
		SiteId = siteId;
	}
	public void setTemplateId(String templateId) {
		TemplateId = templateId;
	}
	/**
	 * Accepts only the four labels. Any other input, a raw code like "4" included, clears CareType
	 * to "". For example, setCareType("4") leaves getCareTypeStr() returning "". Use
	 * setCareTypeStr to keep unmatched values. Null input fails on equals.
	 */
	public void setCareType(String careType) {
		if(careType.equals("Licensed family child care home")){
			CareType = "2";
		}
		else if(careType.equals("Licensed large family child care home")){
			CareType = "3";
		}
		else if(careType.equals("Licensed center-based care")){
			CareType = "4";
		}
		else if(careType.equals("License-exempt center-based care")){
			CareType = "11";
		}
		else{
			CareType = "";
		}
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
	 * Stores the caller's list itself, so later changes to that list show through getCalendars.
	 */
	public void setCalendars(List<CareCalendarInfo> calendars) {
		Calendars = calendars;
	}
	public void setCareCreateTime(String careCreateTime) {
		CareCreateTime = careCreateTime;
	}
	public void setChildrenInfoId(String childrenInfoId) {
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
	public void setProgram(String program) {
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
	public void setVMaxDaysPerWeek(float vMaxDaysPerWeek) {
		VMaxDaysPerWeek = vMaxDaysPerWeek;
	}
	public void setVMaxHoursPerWeek(float vMaxHoursPerWeek) {
		VMaxHoursPerWeek = vMaxHoursPerWeek;
	}
}
