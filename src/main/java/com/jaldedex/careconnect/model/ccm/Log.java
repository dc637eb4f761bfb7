package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

/**
 * One entry of an organization's change log, as listed by IOrganizationService's log list.
 */
public class Log implements Serializable {
}
