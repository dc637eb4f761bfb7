/*
 * Keeps a raw in and out time, plus an HHmm form derived from each one once, unless that form was
 * already set.
 */
package com.jaldedex.careconnect.model.ccm;

import com.renraria.commonlibrary.util.TimeUtils;

import java.io.Serializable;

public class Time implements Serializable {

    String id = "";
    String in = "";
    String out = "";
    String inStr = "";
    String outStr = "";

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public String getIn() {
        return in;
    }

    public String getOut() {
        return out;
    }
    /**
     * Reformats through TimeUtils with the patterns hh:mm and HHmm. Input without "am" (case
     * ignored) gets 12 added to the first two digits of the result, so 0230 becomes 1430, which
     * needs at least two digit characters. Runs only while inStr is empty, so calling setInStr
     * first keeps its value.
     */
    public void setIn(String strin) {
        in = strin;
        if (inStr.equals("")) {
            if (in.toLowerCase().contains("am")) {
                inStr = TimeUtils.dateStringToFormatStringNoTimezone(in,"hh:mm","HHmm");
            } else {
                inStr =TimeUtils.dateStringToFormatStringNoTimezone(in,"hh:mm","HHmm");
                Integer value = Integer.valueOf(inStr.substring(0,2));
                value +=12;
                inStr = String.valueOf(value) + inStr.substring(2);
            }
        }
    }

    public String getInStr() {
        return inStr;
    }

    public String getOutStr() {
        return outStr;
    }
    public void setInStr(String inStr) {
        this.inStr = inStr;
    }
    public void setOutStr(String outStr) {
        this.outStr = outStr;
    }
    /**
     * Same conversion for out into outStr, also only while outStr is empty.
     */
    public void setOut (String strout) {
        out = strout;
        if (outStr.equals("")) {
            if (out.toLowerCase().contains("am")) {
                outStr = TimeUtils.dateStringToFormatStringNoTimezone(out,"hh:mm","HHmm");
            } else {
                outStr =TimeUtils.dateStringToFormatStringNoTimezone(out,"hh:mm","HHmm");
                Integer value = Integer.valueOf(outStr.substring(0,2));
                value +=12;
                outStr = String.valueOf(value) + outStr.substring(2);
            }
        }
    }

}
