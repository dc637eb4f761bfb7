/*
 * Holds a site's classrooms and can append more of them, building one Classroom from each element
 * of a JSON array.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Classroom;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSiteClassroomsResponse extends MBaseResponse {

    private List<Classroom> data;

    public List<Classroom> getClassrooms() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }
    /**
     * Each element has its own try, so a bad element is logged and skipped while the rest are
     * still added to the held list.
     */
    public void populateJSON(JSONArray directory) {
        for (int i = 0; i < directory.length(); i++) {
            try {
                JSONObject classroomObject = directory.getJSONObject(i);
                Classroom classroom = new Classroom();
                classroom.populateJSON(classroomObject);
                data.add(classroom);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveData() {

    }
}
