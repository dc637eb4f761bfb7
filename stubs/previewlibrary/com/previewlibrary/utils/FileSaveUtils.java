// Stand-in for ZoomPreviewPicture's FileSaveUtils (com.previewlibrary, not served by any registry here); only the members the project calls.
package com.previewlibrary.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;

/** Puts a downloaded picture into the device's photo album. */
public class FileSaveUtils {

    private FileSaveUtils() {
    }

    /** Copies the picture at path into the system album, then has it scanned; false if it fails. */
    public static boolean saveImgToSystemAlbum(String path, Context context) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, file.getName(), null);
        } catch (Exception e) {
            return false;
        }
        scanFile(path, context);
        return true;
    }

    /** Asks the media scanner to index the file at path. */
    public static void scanFile(String path, Context context) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
