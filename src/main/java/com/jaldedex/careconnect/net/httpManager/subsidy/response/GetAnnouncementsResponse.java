/*
 * Holds announcement models as Data.
 */
package com.jaldedex.careconnect.net.httpManager.subsidy.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.subsidy.AnnouncementModel;

import java.util.ArrayList;

public class GetAnnouncementsResponse extends MBaseResponse {

    ArrayList<AnnouncementModel> Data;

    public ArrayList<AnnouncementModel> getData() {
        // Returns Data itself rather than a copy, so caller edits change this response; a null
        // Data becomes a new empty list.
        return Data == null? new ArrayList<>(): Data;
    }
}
