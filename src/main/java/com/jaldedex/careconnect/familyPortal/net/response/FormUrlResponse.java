/*
 * Adds form location data as Data to the shared response.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class FormUrlResponse extends MBaseResponse {
    public FormUrlDataResponse Data;
}
