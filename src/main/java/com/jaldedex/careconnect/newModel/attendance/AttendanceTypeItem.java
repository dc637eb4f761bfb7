/*
 * Holds one selectable attendance type entry: its id, customer, stored value, display text,
 * description, sort position, disabled flag, and who last updated it and when. Every String getter
 * and the Boolean disable getter replace a null field with empty text or false, so callers get
 * non-null values even after a setter receives null.
 */
package com.jaldedex.careconnect.newModel.attendance;

import java.io.Serializable;

public class AttendanceTypeItem implements Serializable{
    String DictionaryID="";                //屬性編號
    String CustomerId="";                  //客戶編號
    String DictValue="";                   //列舉數值
    String DisplayName="";                 //顯示字
    String Description="";
    /**
     * Starts at -1 rather than 0 until setOrderBy runs; as a primitive it needs no null guard.
     */
    int OrderBy=-1;
    Boolean Disable=false;
    String UpdateUserId="";                   //更新者
    /**
     * The update time is kept as text; the class applies no date format or parsing to it.
     */
    String UpdateTime="";

    public String getCustomerId() {
        if(CustomerId==null)
            return "";
        return CustomerId;
    }

    public String getUpdateTime() {
        if(UpdateTime==null)
            return "";
        return UpdateTime;
    }

    public String getUpdateUserId() {
        if(UpdateUserId==null)
            return "";
        return UpdateUserId;
    }

    /**
     * A null flag reads the same as false.
     */
    public Boolean getDisable() {
        if(Disable==null)
            return false;
        return Disable;
    }

    public String getDisplayName() {
        if(DisplayName==null)
            return "";
        return DisplayName;
    }

    public String getDescription() {
        if(Description==null)
            return "";
        return Description;
    }

    public int getOrderBy() {
        return OrderBy;
    }

    public String getDictionaryID() {
        if(DictionaryID==null)
            return "";
        return DictionaryID;
    }

    public String getDictValue() {
        if(DictValue==null)
            return "";
        return DictValue;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public void setUpdateUserId(String updateUserId) {
        UpdateUserId = updateUserId;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setDisable(Boolean disable) {
        Disable = disable;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDictionaryID(String dictionaryID) {
        DictionaryID = dictionaryID;
    }

    public void setDictValue(String dictValue) {
        DictValue = dictValue;
    }

    public void setOrderBy(int orderBy) {
        OrderBy = orderBy;
    }
}
