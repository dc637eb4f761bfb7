/*
 * Serializable holder of a form's id and path plus its project id and URL. It extends neither
 * response base.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import java.io.Serializable;

public class FormUrlDataResponse implements Serializable {
    public String FormId;
    public String FormPath;
    public String ProjectId;
    public String ProjectURL;
}
