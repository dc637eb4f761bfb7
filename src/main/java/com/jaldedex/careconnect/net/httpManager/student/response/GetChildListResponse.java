/*
 * Returns children as a new ArrayList copy of Data, or a new empty list if Data is null, so adding
 * or removing through the result leaves the stored list intact.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildrenInfo;

import java.util.ArrayList;
import java.util.List;

public class GetChildListResponse  extends MBaseResponse {
    List<ChildrenInfo> Data;

    public ArrayList<ChildrenInfo> getData() {
        if(Data==null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(Data);
        }
    }
}
