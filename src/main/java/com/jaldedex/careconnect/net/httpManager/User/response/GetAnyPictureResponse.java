/*
 * Picture reply carrying a key and data string, with accessors for the raw text and a decoded
 * Bitmap.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import android.graphics.Bitmap;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.util.ImageUtils;

public class GetAnyPictureResponse extends MBaseResponse {
    String Key;
    String Data;

    public String getData() {
        if (Data == null || Data.equals("")) {
            return "";
        } else {
            return Data;
        }
    }

    public Bitmap getImage() {
        // Null or empty data yields no Bitmap, so callers must handle null.
        if (Data == null || Data.equals("")) {
            return null;
        } else {
            // Only the JPEG data-URI prefix is stripped before ImageUtils decodes the rest. Any
            // other prefix is passed through unchanged.
            String strData = Data.replace("data:image/jpeg;base64,", "");
            return ImageUtils.stringToBitmap(strData);
        }

    }
}
