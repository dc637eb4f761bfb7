/*
 * Two boolean flags, readOnly and noAlerts, carried together as one object.
 */
package com.jaldedex.careconnect.both.model;

public class FormObjectDataModel {

    public boolean readOnly;
    public boolean noAlerts;
}
