/*
 * Profile-picture reply with URL and file strings, each returned as an empty string when absent.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.net.MBaseResponse;

public class GetUserPictureResponse extends MBaseResponse {
    String PictureUrl;
    String PictureFile;

    public String getPictureUrl() {
        return PictureUrl == null ? "" : PictureUrl;
    }

    public String getPictureFile() {
        return PictureFile == null ? "" : PictureFile;
    }
}
