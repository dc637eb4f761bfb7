/*
 * Describes one link between a provider and an agency site. It carries the provider's id and name,
 * the agency site's id and name, and the agency's name and customer id. All six fields are public
 * and start as empty strings. Each has a plain getter and setter, and none of them maps null.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class GetCustomerLinkedAgencyType implements Serializable {

    /**
     * Agency has public ProviderId, ProviderName, AgencySiteId and AgencySiteName fields of the
     * same names, but nothing here copies values between the two types.
     */
    public String ProviderId = "";

    public String ProviderName = "";

    public String AgencySiteId = "";

    public String AgencySiteName = "";

    public String AgencyName = "";
    public String AgencyCustomerId = "";

    public String getProviderId() {
        return ProviderId;
    }

    public String getAgencyCustomerId() {
        return AgencyCustomerId;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public String getAgencySiteId() {
        return AgencySiteId;
    }

    public String getAgencySiteName() {
        return AgencySiteName;
    }

    public String getProviderName() {
        return ProviderName;
    }


    public void setProviderId(String providerId) {
        ProviderId = providerId;
    }

    public void setAgencyCustomerId(String agencyCustomerId) {
        AgencyCustomerId = agencyCustomerId;
    }

    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
    }

    public void setAgencySiteId(String agencySiteId) {
        AgencySiteId = agencySiteId;
    }

    public void setAgencySiteName(String agencySiteName) {
        AgencySiteName = agencySiteName;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }
}
