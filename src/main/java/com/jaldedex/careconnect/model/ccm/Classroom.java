/*
 * Holds a classroom's id and name, converting to and from its DBClassroom row and filling itself
 * from a JSON object.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;
import com.jaldedex.careconnect.dao.entity.DBClassroom;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Classroom implements Serializable {

    /**
     * Gson reads this from the JSON key id, the same key populateJSON uses.
     */
    @SerializedName("id")
    private String objectId;
    private String classroomname;

    public Classroom() {
    }

    public Classroom(DBClassroom classroom) {
        this.objectId = classroom.objectId;
        this.classroomname = classroom.classroomname;
    }

    public DBClassroom getDBClassroom() {
        DBClassroom classroom = new DBClassroom();
        classroom.objectId = objectId;
        classroom.classroomname = classroomname;
        return classroom;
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

    public void populateJSON(JSONObject jsonObject) {
        try {
            // If classroomname is missing, the exception is caught after objectId has already been
            // overwritten, which pairs the new id with the previous name.
            objectId = jsonObject.getString("id");
            classroomname = jsonObject.getString("classroomname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
