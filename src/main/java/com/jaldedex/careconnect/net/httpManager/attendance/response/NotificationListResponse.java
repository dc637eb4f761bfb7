/*
 * Carries a page of notifications plus its pager. getData returns a fresh copy of the list, or an
 * empty list when Data is null, and getIndex returns whatever Pager.getStartIndex returns.
 */
package com.jaldedex.careconnect.net.httpManager.attendance.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.NotificationInfo;
import com.jaldedex.careconnect.newModel.Pager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationListResponse extends MBaseResponse {


    List<NotificationInfo> Data ;

    Pager Pager ;

    public ArrayList<NotificationInfo> getData() {
        if(Data==null){
            return new ArrayList<>();
        }
        return new ArrayList<>(Data);
    }

    public HashMap<String,Object> getIndex(){
        return Pager.getStartIndex();
    }

}
