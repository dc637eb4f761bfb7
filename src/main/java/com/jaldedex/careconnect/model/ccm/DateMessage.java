/*
 * Groups children's messages under one date and object id; getChildren returns an unstored empty
 * list when the list is null.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DateMessage implements Serializable {

    String date;
    String objectId;
    List<ChildInFamilyMessage> children;

    public String getDate() {
        return date;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<ChildInFamilyMessage> getChildren() {
        return children == null ? new ArrayList<ChildInFamilyMessage>() : children;
    }
}
