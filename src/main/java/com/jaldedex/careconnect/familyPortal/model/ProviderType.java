/*
 * Holds a provider's id and display name, both as text that defaults to empty.
 */
package com.jaldedex.careconnect.familyPortal.model;

public class ProviderType extends NewBaseModel {
    String ProviderId = "";
    String ProviderName = "";

    public String getProviderName() {
        return ProviderName;
    }


    public String getProviderId() {
        return ProviderId;
    }
}
