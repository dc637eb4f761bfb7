/*
 * Holds a picture's URL and file value as two independent strings, both starting empty; each has
 * its own getter and setter, and setting one never changes the other.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetChildPictureResponse  extends MBaseResponse {

    String PictureUrl = "";

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }
    String PictureFile = "";

    public String getPictureFile() {
        return PictureFile;
    }

    public void setPictureFile(String pictureFile) {
        PictureFile = pictureFile;
    }

}
