/*
 * Bundles role and url strings with the flag object and the submit-data holder.
 */
package com.jaldedex.careconnect.both.model;

public class FormioWebDataModel {


    public String role;
    public String url;
    public FormObjectDataModel objectData;
    public FormSubmitDataModel submitData;
}
