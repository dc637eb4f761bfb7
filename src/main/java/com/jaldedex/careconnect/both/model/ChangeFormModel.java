/*
 * Plain holder grouping four strings: role, mode, annot and url.
 */
package com.jaldedex.careconnect.both.model;

public class ChangeFormModel {


    public String role;
    public String mode;
    public String annot;
    public String url;
}
