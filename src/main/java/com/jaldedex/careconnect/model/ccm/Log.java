package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

/**
 * One entry of the organization's log (OrganizationLogListResponse.Data). Nothing reads its
 * members yet.
 */
public class Log implements Serializable {
}
