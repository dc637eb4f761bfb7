/*
 * Groups a family record with its parent and child lists. Both lists start empty, and their
 * getters return a fresh ArrayList copy, or a new empty list if the field has been set to null, so
 * callers may change the result freely. FamilyBasic has no default and is returned as is, possibly
 * null.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.student.ChildInfo;
import com.jaldedex.careconnect.newModel.student.Family;
import com.jaldedex.careconnect.newModel.student.PickupInfo;

import java.util.ArrayList;
import java.util.List;

public class GetBasicFamilyResponse extends MBaseResponse {
    Family FamilyBasic;
    List<PickupInfo> ParentList = new ArrayList<>();
    List<ChildInfo> ChildList = new ArrayList<>();

    public Family getFamilyBasic() {
        return FamilyBasic;
    }

    public ArrayList<ChildInfo> getChildList(){
        if(ChildList == null){
            return new ArrayList<>();
        }else{
            return new ArrayList<>(ChildList);
        }
    }

    public ArrayList<PickupInfo> getParentList() {
        if (ParentList == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(ParentList);
        }
    }
}
