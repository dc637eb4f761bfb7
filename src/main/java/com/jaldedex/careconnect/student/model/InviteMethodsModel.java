/*
 * One invite channel value plus whether it is currently chosen.
 */
package com.jaldedex.careconnect.student.model;

public class InviteMethodsModel {

    public String methods;
    public boolean selected;
}
