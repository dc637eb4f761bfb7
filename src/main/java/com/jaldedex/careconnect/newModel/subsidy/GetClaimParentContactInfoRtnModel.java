/*
 * Carries a parent's email and cell number; both getters return an empty string instead of null.
 */
package com.jaldedex.careconnect.newModel.subsidy;

import java.io.Serializable;

public class GetClaimParentContactInfoRtnModel  implements Serializable {

    String Email = "";
    String Cell = "";
    public String getEmail() {
        return Email == null ? "" : Email;
    }

    public String getCell() {
        return Cell == null ? "" : Cell;
    }

}
