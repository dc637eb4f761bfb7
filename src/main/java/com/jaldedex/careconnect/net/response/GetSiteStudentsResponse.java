/*
 * Wraps the children of a site and hands back a new empty list, rather than null, when the reply
 * had none.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.Children;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSiteStudentsResponse extends MBaseResponse {

    private List<Children> data;

    public List<Children> getData() {
        return data != null ? data : new ArrayList<>();
    }

    public void saveData() {
    }
}
