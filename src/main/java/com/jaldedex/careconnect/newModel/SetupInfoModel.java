/*
 * Holds one setup entry with fixed defaults for type, text, data, icon and order. Only the read
 * and visible flags have setters, so the other values keep their defaults unless code in the same
 * package writes the package-private fields.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class SetupInfoModel implements Serializable{
    String Type = "";
    String Text = "Program Setup";
    String Data = "https://www.baidu.com";
    String Icon = "";
    int Order = 0;
    boolean IsVisible = true;
    boolean IsRead = false;

    public String getType() {
        return Type;
    }

    public String getText() {
        return Text;
    }

    public int getOrder() {
        return Order;
    }

    public String getData() {
        return Data;
    }

    public String getIcon() {
        return Icon;
    }

    public boolean isRead() {
        return IsRead;
    }

    public boolean isVisible() {
        return IsVisible;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public void setVisible(boolean visible) {
        IsVisible = visible;
    }
}
