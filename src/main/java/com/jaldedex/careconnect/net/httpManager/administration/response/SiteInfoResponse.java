/*
 * Wraps a single AdministrationSite; getData returns it directly and yields null when no site is
 * present, so callers must check.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.model.ccm.AdministrationSite;
import com.jaldedex.careconnect.net.MBaseResponse;

public class SiteInfoResponse extends MBaseResponse {
    AdministrationSite Data;

    public AdministrationSite getData() {
        return Data;
    }
}
