/*
 * Bundles a family id with its per-date attendance messages and push messages; both list getters
 * substitute an unstored empty list for null.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyParentMessage implements Serializable {

    String familyId;
    List<DateMessage> attendances;
    List<FamilyMessage> pushMessages;

    public String getFamilyId() {
        return familyId;
    }

    public List<DateMessage> getAttendances() {
        return attendances == null ? new ArrayList<DateMessage>() : attendances;
    }

    public List<FamilyMessage> getPushMessages() {
        return pushMessages == null ? new ArrayList<FamilyMessage>() : pushMessages;
    }

}
