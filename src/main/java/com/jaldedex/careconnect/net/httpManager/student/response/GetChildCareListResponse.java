/*
 * Returns the care entries as a new ArrayList copy, or a new empty list when Data is null; the
 * CareInfo items themselves are shared, not copied.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.CareInfo;

import java.util.ArrayList;
import java.util.List;

public class GetChildCareListResponse  extends MBaseResponse {
    List<CareInfo> Data;

    public ArrayList<CareInfo> getData() {
        if(Data==null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(Data);
        }
    }
}
