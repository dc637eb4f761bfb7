/*
 * Serializable site record with an id, a name and a list of Classroom entries, offering two copies
 * of that list: one with a leading "All" entry and one without. Both copies are new lists, so
 * adding or removing entries in them leaves the stored list as it was.
 */
package com.jaldedex.careconnect.newModel.setting;

import com.jaldedex.careconnect.newModel.user.Classroom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteAndClassroom implements Serializable {
    String Id;
    String Name;
    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    /**
     * Puts a made-up entry with id "all" at index 0. A stored list of two classrooms yields three
     * entries, and a null list yields just the "All" entry.
     */
    public ArrayList<Classroom> getClassrooomList() {
        ArrayList<Classroom> classroomList;
        if (ClassrooomList == null) {
            classroomList = new ArrayList<>();
        } else {
            classroomList = new ArrayList<>(ClassrooomList);
        }
        Classroom all = new Classroom();
        all.setClassroomId("all");
        all.setName("All");
        classroomList.add(0, all);
        return classroomList;
    }

    public ArrayList<Classroom> getOnlyClassrooomList() {
        ArrayList<Classroom> classroomList;
        if (ClassrooomList == null) {
            classroomList = new ArrayList<>();
        } else {
            classroomList = new ArrayList<>(ClassrooomList);
        }
        return classroomList;
    }

    List<Classroom> ClassrooomList;

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setClassrooomList(List<Classroom> classrooomList) {
        ClassrooomList = classrooomList;
    }
}
