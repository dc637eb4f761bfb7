/*
 * Wraps one CareInfoNew, which is null until filled; no setter is declared.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class GetCareDetailsNewResponseModel implements Serializable {
    CareInfoNew CareInfo;

    public CareInfoNew getCareInfo() {
        return CareInfo;
    }
}
