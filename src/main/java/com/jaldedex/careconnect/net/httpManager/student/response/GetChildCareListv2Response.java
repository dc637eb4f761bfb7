/*
 * Returns the stored list itself when present, so changes through it affect this response; when
 * Data is null it gives a new empty list that is not kept, so items added to it are lost.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.CareInfoNew;

import java.util.ArrayList;

public class GetChildCareListv2Response extends MBaseResponse {
    ArrayList<CareInfoNew> Data;


    public ArrayList<CareInfoNew> getData() {
        if (Data == null) {
            return new ArrayList<>();
        }
        return Data;
    }


}
