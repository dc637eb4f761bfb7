/*
 * Returns child statuses as a fresh copy of Data, or a new empty list when Data is null, leaving
 * the stored list untouched by callers.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildStatus;

import java.util.ArrayList;

public class GetChildStatusResponse  extends MBaseResponse {
    ArrayList<ChildStatus> Data;


    public ArrayList<ChildStatus> getData() {
        if(Data==null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(Data);
        }
    }
}
