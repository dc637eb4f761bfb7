/*
 * Validation result made of a valid flag and an accompanying message string.
 */
package com.jaldedex.careconnect.both.model;

public class FormSubmitVerifyModel {
    public boolean valid;

    public String message;
}
