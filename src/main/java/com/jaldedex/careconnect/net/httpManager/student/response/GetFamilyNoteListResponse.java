/*
 * Wraps the list of FamilyNoteInfo records returned by a server response.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.FamilyNoteInfo;

import java.util.ArrayList;
import java.util.List;

public class GetFamilyNoteListResponse extends MBaseResponse {
    List<FamilyNoteInfo> Data;

    /**
     * Always gives a new ArrayList: empty for a null Data, else a shallow copy, so callers cannot
     * alter the stored list.
     */
    public ArrayList<FamilyNoteInfo> getData() {
        if (Data == null) {
            return new ArrayList<>();
        }
        return new ArrayList<FamilyNoteInfo>(Data);
    }
}
