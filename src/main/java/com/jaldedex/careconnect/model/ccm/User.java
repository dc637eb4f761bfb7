/*
 * Holds one user id, read by Gson from the UserId key.
 */
package com.jaldedex.careconnect.model.ccm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("UserId")
    public String objectID;
}
