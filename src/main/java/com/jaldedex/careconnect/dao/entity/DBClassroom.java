/*
 * Serializable pair of a classroom objectId and its name, with public fields and plain accessors.
 * There are no defaults, so a no-argument instance holds nulls until set.
 */
package com.jaldedex.careconnect.dao.entity;

import java.io.Serializable;

public class DBClassroom implements Serializable {

    public String objectId;
    public String classroomname;

    public DBClassroom(){
    }
    public DBClassroom(String objectId, String classroomname){
        this.objectId = objectId;
        this.classroomname = classroomname;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getClassroomname() {
        return classroomname;
    }
}
