/*
 * Carries the fields of an application invitation check: a result code, the invitee's name parts,
 * a linked user account, an application id and the requesting customer id.
 */
package com.jaldedex.careconnect.familyPortal.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationInvitationModel extends NewBaseModel {
    Integer checkResult;
    String firstName;
    String lastName;
    String middleInitial;
    String linkedUserAccount;
    String applicationId;
    String requestCustomerId;

    public String getRequestCustomerId() {
        return requestCustomerId;
    }

    public Integer getCheckResult() {
        return checkResult;
    }

    /**
     * Builds and returns a fresh model and leaves this instance untouched, so any instance can act
     * as the factory. A missing key stops parsing at that point and is only logged, so later
     * fields stay null; if checkResult itself is absent, every field is null.
     */
    public ApplicationInvitationModel instance(JSONObject obj) {
        ApplicationInvitationModel model = new ApplicationInvitationModel();
        try {
            model.checkResult = obj.getInt("checkResult");
            model.firstName = obj.getString("firstName");
            model.lastName = obj.getString("lastName");
            model.middleInitial = obj.getString("middleInitial");
            model.linkedUserAccount = obj.getString("linkedUserAccount");
            model.applicationId = obj.getString("applicationId");
            model.requestCustomerId = obj.getString("requestCustomerId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }
}
