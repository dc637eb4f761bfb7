/*
 * Describes one discoverable network entry with its ranking, service types, description, logos and
 * family status.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiscoverItemModel implements Serializable {
    public String _id;
    public String networkName;
    public int manualRankNumber;
    public List<String> serviceTypes;
    /**
     * Gson reads the JSON key familyServiceShortDescription into this field.
     */
    @SerializedName(value = "familyServiceShortDescription")
    public String familyServiceDescription;

    public List<MainLogoModel> mainLogo;
    public String ccFamilyStatus;

    /**
     * Joins serviceTypes with a space after each entry, so [A, B] gives "A B " with a trailing
     * space; a null or empty list gives an empty string.
     */
    public String getServiceType() {
        StringBuilder serviceTypeStr = new StringBuilder();
        if (serviceTypes != null && serviceTypes.size() != 0) {
            for (String s : serviceTypes) {
                serviceTypeStr.append(s).append(" ");
            }
        }
        return serviceTypeStr.toString();
    }
}
