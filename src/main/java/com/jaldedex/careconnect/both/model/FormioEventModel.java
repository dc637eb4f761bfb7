/*
 * Event that pairs a name string with an untyped data payload.
 */
package com.jaldedex.careconnect.both.model;

public class FormioEventModel {

    public String Name;
    public Object Data;
}
