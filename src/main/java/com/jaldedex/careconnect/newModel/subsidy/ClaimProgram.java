/*
 * Carries a claim program's name and agency customer id, copied from a DBClaimProgram row when it
 * is constructed.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import com.jaldedex.careconnect.dao.newEntity.DBClaimProgram;

import java.io.Serializable;

public class ClaimProgram  implements Serializable {
    public String Name = "";
    public String AgencyCustomerId = "";

    /**
     * Values are copied as the row returns them, so a null there replaces the empty-string
     * defaults.
     */
    public ClaimProgram(DBClaimProgram item){
        this.Name = item.getName();
        this.AgencyCustomerId = item.getAgencyCustomerId();
    }


    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }



    public String getAgencyCustomerId() {
        return AgencyCustomerId;
    }
    public void setAgencyCustomerId(String agencyCustomerId) {
        AgencyCustomerId = agencyCustomerId;
    }
}
