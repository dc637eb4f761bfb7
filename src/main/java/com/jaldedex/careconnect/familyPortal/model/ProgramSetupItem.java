/*
 * Describes one program setup entry with its type code, text, data, icon, order and visible and
 * read flags, and turns the type code into a localized title. Only the read flag has a setter; the
 * other fields are exposed through getters.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.content.Context;

import com.jaldedex.careconnect.R;

public class ProgramSetupItem extends NewBaseModel {
    String Type = "";
    String Text = "";
    String Data = "";
    String Icon = "";
    int Order = 0;
    boolean IsVisible = false;
    boolean IsRead = false;

    public void setRead(boolean read) {
        IsRead = read;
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

    public String getText() {
        return Text;
    }

    public String getType() {
        return Type;
    }

    /**
     * Matches Type as exact text against six codes and returns the matching string resource from
     * the context. Any other code, including an empty one, is returned unchanged.
     */
    public String getTypeStr(Context context) {
        if (Type.equals("32")) {
            return context.getString(R.string.watch_introduction_video);
        }
        else if (Type.equals("1")) {
            return context.getString(R.string.add_student_and_parent);
        }
        else if (Type.equals("2")) {
            return context.getString(R.string.access_cc_web_tools);
        }
        else if (Type.equals("4")) {
            return context.getString(R.string.get_start_with_private_pay_billing);
        }
        else if (Type.equals("8")) {
            return context.getString(R.string.get_start_with_subsidy_billing);
        }
        else if (Type.equals("16")) {
            return context.getString(R.string.invite_parent);
        }
        return Type;
    }

    public boolean isVisible() {
        return IsVisible;
    }

    public boolean isRead() {
        return IsRead;
    }
}
