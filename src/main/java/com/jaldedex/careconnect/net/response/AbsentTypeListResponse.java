/*
 * Holds an absence-type reply whose list arrives as a JSON array string, which is parsed into
 * AbsentType objects afresh on every read.
 */
package com.jaldedex.careconnect.net.response;

import com.jaldedex.careconnect.model.ccm.AbsentType;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsentTypeListResponse extends MBaseResponse {
    /**
     * Boxed Boolean, so the getter hands back null when the reply left it out.
     */
    Boolean isEnableAbsentList;
    String absentList;

    public Boolean getEnableAbsentList() {
        return isEnableAbsentList;
    }

    public List<AbsentType> getAbsentList() {
        if(absentList == null)
            return new ArrayList<>();
        List<AbsentType> absentTypeList = new ArrayList<>();
        try {
            // A malformed string or a non-object element throws here and ends the loop; entries
            // parsed before the failure are still returned.
            JSONArray jsonArray = new JSONArray(absentList);
            for(int i = 0; i<jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                absentTypeList.add(new AbsentType(object));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return absentTypeList;
    }
}
