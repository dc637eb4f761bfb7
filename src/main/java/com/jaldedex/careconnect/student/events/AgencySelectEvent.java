/*
 * Event object that carries one Agency in its public currentAgency field.
 */
package com.jaldedex.careconnect.student.events;

import com.jaldedex.careconnect.newModel.subsidy.Agency;

public class AgencySelectEvent {
    public Agency currentAgency;
}
