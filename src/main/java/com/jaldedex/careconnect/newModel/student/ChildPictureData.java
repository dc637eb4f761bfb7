/*
 * Holds a picture's content and name, both defaulting to ""; getters return them unchanged, with
 * no setters or null checks.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

public class ChildPictureData implements Serializable {
    public String getChildPicture() {
        return ChildPicture;
    }

    public String getPictureName() {
        return PictureName;
    }

    String ChildPicture = "";
    String PictureName = "";
}
