/*
 * Holds one phone number with its type and a primary flag, each with a getter and setter; primary
 * starts false, while the number and type start null.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class Phone implements Serializable {
    String phoneText;
    String type;
    Boolean primary = false;

    public String getType() {
        return type;
    }

    public String getPhoneText() {
        return phoneText;
    }

    public Boolean getPrimary() {
        return primary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhoneText(String phoneText) {
        this.phoneText = phoneText;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }
}
