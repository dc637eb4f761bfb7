/*
 * Holds one summary entry with defaults of text "Students", data "3", order 0 and visible. Only
 * Text and Type have setters, and Data is a String, so the default 3 is held as text, not as a
 * number.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class SiteSummaryModel implements Serializable{
    String Type = "";
    String Text = "Students";
    String Data = "3";
    String Icon = "";
    int Order = 0;
    boolean IsVisible =  true;

    public String getIcon() {
        return Icon;
    }

    public String getData() {
        return Data;
    }

    public int getOrder() {
        return Order;
    }

    public String getText() {
        return Text;
    }

    public String getType() {
        return Type;
    }

    public boolean isVisible() {
        return IsVisible;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setType(String type) {
        Type = type;
    }
}
