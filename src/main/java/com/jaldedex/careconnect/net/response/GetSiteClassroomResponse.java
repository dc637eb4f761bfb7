/*
 * Holds sites, each with its own classrooms, and looks up the classroom list for a given site id.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.message.SimpleClassroom;
import com.jaldedex.careconnect.newModel.message.SimpleSite;

import java.util.ArrayList;

public class GetSiteClassroomResponse extends MBaseResponse {

    ArrayList<SimpleSite> Data;

    public ArrayList<SimpleClassroom> getClassroomsBySiteId(String siteId) {
        ArrayList<SimpleClassroom> classroomList = new ArrayList<>();
        if (Data == null)
            return classroomList;
        for (SimpleSite simpleSite : Data) {
            // The loop does not stop at a match, so when several sites share the id, the last
            // one's list wins; with no match the empty list is returned.
            if (simpleSite.getId().equals(siteId)) {
                classroomList = simpleSite.getClassrooomList();
            }
        }
        return classroomList;
    }
}
