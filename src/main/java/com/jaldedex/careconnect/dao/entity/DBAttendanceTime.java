/*
 * Holds one sign-in and sign-out pair, identified by objectId, with all three kept as strings.
 */
package com.jaldedex.careconnect.dao.entity;

public class DBAttendanceTime {
    /**
     * The empty-string defaults make a no-argument instance return "" instead of null. The
     * three-argument constructor can still store null.
     */
    String objectId = "";
    String signIn = "";
    String signOut = "";

    public DBAttendanceTime(String objectId,String signIn,String signOut){
        this.objectId = objectId;
        this.signIn = signIn;
        this.signOut = signOut;
    }

    public DBAttendanceTime(){}


    public String getObjectId() {
        return objectId;
    }

    public String getSignOut() {
        return signOut;
    }

    public String getSignIn() {
        return signIn;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setSignIn(String signIn) {
        this.signIn = signIn;
    }

    public void setSignOut(String signOut) {
        this.signOut = signOut;
    }
}
