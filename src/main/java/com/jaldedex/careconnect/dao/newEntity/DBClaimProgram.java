/*
 * Holds a claim program's name and agency customer id for storage. It can be built empty, from a
 * ClaimProgram model, or from the two values directly.
 */
package com.jaldedex.careconnect.dao.newEntity;

import com.jaldedex.careconnect.newModel.subsidy.ClaimProgram;

import java.io.Serializable;

public class DBClaimProgram implements Serializable {


    String Name="";
    String AgencyCustomerId="";

    /**
     * Leaves both fields as empty strings.
     */
    public DBClaimProgram()
    {
        Name="";
    }
    /**
     * Copies both values exactly as the model returns them, with no null or empty check.
     */
    public DBClaimProgram(ClaimProgram mClaimProgram)
    {
        Name=mClaimProgram.getName();
        AgencyCustomerId=mClaimProgram.getAgencyCustomerId();
    }
    public DBClaimProgram(String name, String agencyCustomerId) {
        Name=name;
        AgencyCustomerId = agencyCustomerId;
    }

    public String getAgencyCustomerId() {
        return AgencyCustomerId;
    }

    public String getName() {
        return Name;
    }

    public void setAgencyCustomerId(String agencyCustomerId) {
        AgencyCustomerId = agencyCustomerId;
    }

    public void setName(String name) {
        Name = name;
    }
}
