/*
 * Turns a server response made of string maps into a flat list of relationship names.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class GetRelationshipResponse extends MBaseResponse {
    List<HashMap<String,String>> Data;

    /**
     * Reads the "Relationship" key of each map in order; a map without that key adds null, and a
     * null Data gives an empty list.
     */
    public ArrayList<String> getAllRelationship(){
        ArrayList<String> relationshipList = new ArrayList<>();
        if(Data != null ){
            for(HashMap<String,String> map : Data){
                relationshipList.add(map.get("Relationship"));
            }
        }
        return relationshipList;
    }
}
