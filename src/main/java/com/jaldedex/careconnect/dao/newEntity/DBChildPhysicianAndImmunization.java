/*
 * Pairs a child id with one Data string for that child. Both are set through the constructor or
 * setters and returned unchanged, with no parsing or checks.
 */
package com.jaldedex.careconnect.dao.newEntity;

import java.io.Serializable;

public class DBChildPhysicianAndImmunization implements Serializable {


    String ChildId = "";
    String Data = "";

    public DBChildPhysicianAndImmunization(String childId, String data) {
        ChildId = childId;
        Data = data;
    }

    public void setChildId(String childId) {
        ChildId = childId;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getChildId() {
        return ChildId;
    }

    public String getData() {
        return Data;
    }
}
