/*
 * Serializable template reference made of a code, a customer id, an integer version and a
 * language.
 */
package com.jaldedex.careconnect.both.model;

import java.io.Serializable;

public class TemplateInfoModel implements Serializable {


    public String TemplateCode;
    public String TemplateCustomerId;
    public int Version;
    public String Language;
}
