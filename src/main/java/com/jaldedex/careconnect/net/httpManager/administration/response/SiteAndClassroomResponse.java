/*
 * Holds SiteAndClassroom entries and hands out copies: getData builds a new ArrayList on every
 * call, or an empty one when Data is null, so callers may change the result freely.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.SiteAndClassroom;

import java.util.ArrayList;
import java.util.List;

public class SiteAndClassroomResponse extends MBaseResponse {
    List<SiteAndClassroom> Data;

    public ArrayList<SiteAndClassroom> getData() {
        if (Data == null){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }
}
