package com.jaldedex.careconnect.familyPortal.util;

/**
 * Request codes of the camera, gallery and file pickers.
 */
public class Constants {
    public static final int CHOOSE_CAMERA = 1001;
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final int FILE_REQUEST_CODE = 1003;
}
