/*
 * Serializable pair of classroom id and name. Both fields start null, and the getters return them
 * unchanged, null included.
 */
package com.jaldedex.careconnect.newModel.user;

import java.io.Serializable;

public class Classroom implements Serializable {
    String ClassroomId;
    String Name;

    public String getName() {
        return Name;
    }

    public String getClassroomId() {
        return ClassroomId;
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }

    public void setName(String name) {
        Name = name;
    }

}
