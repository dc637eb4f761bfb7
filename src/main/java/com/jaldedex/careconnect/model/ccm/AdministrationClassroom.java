/*
 * Holds one classroom's settings as a serializable bean, and converts its numeric care-type code
 * to and from a fixed set of four labels. The String and int setCareType overloads and
 * getCareTypeStr use the same code table, so a label set through the String setter reads back
 * unchanged.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class AdministrationClassroom implements Serializable {
    /**
     * Care-type code. The recognized values are 2, 3, 4 and 11, and 0 means none. Like the other
     * int fields, it starts at Java's default of 0.
     */
    int CareType;
    String ClassroomId = "", Name = "", Description = "", ProviderId = "", UpdateUserId = "",
            UpdateTime = "", TemplateId = "";

    int Staff = 0; //staff ratio
    int Capacity = 0; // children
    int ClassroomService = 0;

    /**
     * The ProviderId, ClassroomId and TemplateId getters turn null into an empty string. The other
     * getters return whatever was last set, including null.
     */
    public String getProviderId() {
        return ProviderId == null ? "" : ProviderId;
    }

    public int getClassroomService() {
        return ClassroomService;
    }

    public void setClassroomService(int classroomService) {
        ClassroomService = classroomService;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdateUserId() {
        return UpdateUserId;
    }

    public String getName() {
        return Name;
    }

    public String getClassroomId() {
        return ClassroomId == null ? "" : ClassroomId;
    }

    public int getCapacity() {
        return Capacity;
    }

    public int getCareType() {
        return CareType;
    }

    /**
     * Any code other than 2, 3, 4 or 11 gives an empty string, so the default 0 shows as blank.
     * For example, 11 gives the license-exempt label.
     */
    public String getCareTypeStr() {
        if (CareType == 2)
            return "Licensed family child care home";
        if (CareType == 3)
            return "Licensed large family child care home";
        if (CareType == 4)
            return "Licensed center-based care";
        if (CareType == 11)
            return "License-exempt center-based care";
        return "";
    }

    public int getStaff() {
        return Staff;
    }

    public String getDescription() {
        return Description;
    }

    public String getTemplateId() {
        return TemplateId == null ? "" : TemplateId;
    }

    /**
     * Inverse of getCareTypeStr. Labels must match exactly, including case, and an unknown label
     * resets the code to 0. Type must not be null, because equals is called on it.
     */
    public void setCareType(String Type) {
        if (Type.equals("Licensed family child care home")) {
            this.CareType = 2;
        } else if (Type.equals("Licensed large family child care home")) {
            this.CareType = 3;
        } else if (Type.equals("Licensed center-based care")) {
            this.CareType = 4;
        } else if (Type.equals("License-exempt center-based care")) {
            this.CareType = 11;
        } else {
            this.CareType = 0;
        }
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }

    public void setCareType(int careType) {
        CareType = careType;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setStaff(int staff) {
        Staff = staff;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }
}
