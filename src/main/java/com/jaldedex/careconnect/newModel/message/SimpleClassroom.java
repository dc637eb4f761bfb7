/*
 * Serializable holder for one classroom's id and display name. Each is read and set through plain
 * accessors with no checks or null handling.
 */
package com.jaldedex.careconnect.newModel.message;

import java.io.Serializable;

public class SimpleClassroom implements Serializable {
    String ClassroomId;
    boolean ClassroomLinked;
    String Name;

    public String getName() {
        return Name;
    }

    public String getClassroomId() {
        return ClassroomId;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setClassroomId(String classroomId) {
        ClassroomId = classroomId;
    }
}
