/*
 * Returns a list of sign process ids together with a separately stored count of sign processes.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;
import java.util.ArrayList;

public class NewSignProcessReturnModel  implements Serializable {

    ArrayList<String> SignProcessIdList= new ArrayList<>();
    int SignProcessCount = 0;

    /**
     * Null yields a fresh empty list that is not stored. The count is read from its own field, not
     * from this list's size.
     */
    public ArrayList<String> getSignProcessIdList() {
        return SignProcessIdList == null ? new ArrayList<>() : SignProcessIdList;
    }

    public int getSignProcessCount() {
        return SignProcessCount ;
    }
}
