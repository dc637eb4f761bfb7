/*
 * Wraps a single untyped value under the field name data.
 */
package com.jaldedex.careconnect.both.model;

public class FormSubmitDataModel {


    public Object data;
}
