/*
 * Carries a list of classrooms and exposes it as a fresh ArrayList, empty when the payload has
 * none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.AdministrationClassroom;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ClassroomListResponse extends MBaseResponse {
    List<AdministrationClassroom> Data;

    public ArrayList<AdministrationClassroom> getData() {
        if (Data == null)
            return new ArrayList<>();
        // The copy is shallow, so list edits by callers leave Data unchanged while the classroom
        // objects stay shared.
        return new ArrayList<>(Data);
    }
}
