/*
 * Adds an untyped Data field to the shared response, so callers must cast or inspect it.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class AutoPopulateFieldsRes extends MBaseResponse {
    public Object Data;
}
