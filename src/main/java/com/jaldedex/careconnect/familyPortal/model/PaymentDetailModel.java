package com.jaldedex.careconnect.familyPortal.model;

/**
 * One line of a payment's detail: its title ("Method", "Paid by", ...), the text shown and the
 * type it was looked up by.
 */
public class PaymentDetailModel {
    public String title = "";
    public String text = "";
    public String type = "";

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
