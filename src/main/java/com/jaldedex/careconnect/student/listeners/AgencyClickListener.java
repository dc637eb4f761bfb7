/*
 * Callback fired with the agency the user tapped in a list.
 */
package com.jaldedex.careconnect.student.listeners;

import com.jaldedex.careconnect.newModel.subsidy.Agency;

public interface AgencyClickListener {

    void onAgencyItemClick(Agency agency);
}
