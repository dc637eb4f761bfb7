/*
 * Holds an Action and an Info string, both empty until set, behind getters only.
 */
package com.jaldedex.careconnect.familyPortal.model;

public class CCMScanQRCODEHandlerReturnModel extends NewBaseModel {
    String Action = "";
    String Info = "";

    public String getAction() {
        return Action;
    }

    public String getInfo() {
        return Info;
    }
}
