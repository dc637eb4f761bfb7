/*
 * Read-only banner data: a background map, an icon picture and slogan text. Only SloganText starts
 * non-null, as an empty string.
 */
package com.jaldedex.careconnect.model.ccm;

import java.util.HashMap;

public class BannerModel {
    HashMap<String,String> Background;
    String IconPicture, SloganText = "";

    public HashMap<String, String> getBackground() {
        return Background;
    }

    public String getIconPicture() {
        return IconPicture;
    }

    public String getSloganText() {
        return SloganText;
    }
}
