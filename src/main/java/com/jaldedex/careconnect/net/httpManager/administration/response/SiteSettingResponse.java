/*
 * Wraps a ValidCodeReturnType that holds a usage type, a duration and a code; getData returns it
 * directly and may be null.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;

import java.io.Serializable;

public class SiteSettingResponse extends MBaseResponse {
    ValidCodeReturnType Data;
    /**
     * Defaults are 0, 0 and an empty string, so a fresh instance reads as zeros; only UsingType
     * and Duration have setters, so Code cannot be changed through this class.
     */
    public class ValidCodeReturnType implements Serializable {
        int UsingType = 0;
        int Duration = 0;
        String Code = "";
        public void setDuration(int duration) {
            Duration = duration;
        }

        public void setUsingType(int usingType) {
            UsingType = usingType;
        }

        public int getUsingType(){
            return UsingType;
        }
        public int getDuration() {
            return Duration;
        }

        public String getCode() {
            return Code;
        }
    }

    public ValidCodeReturnType getData() {
        return Data;
    }
}
