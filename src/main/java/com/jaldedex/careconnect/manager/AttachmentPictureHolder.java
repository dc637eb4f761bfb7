/*
 * Keeps bitmaps in a process-wide map keyed by name, reached through one static instance, so one
 * screen can put an attachment picture and another can fetch it by the same name.
 */
package com.jaldedex.careconnect.manager;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Description:Attachment picture holder, keyed by name
 */
public class AttachmentPictureHolder {
    private static AttachmentPictureHolder holder = new AttachmentPictureHolder();

    public static AttachmentPictureHolder getHolder() {
        return holder;
    }

    HashMap<String, Bitmap> map = new HashMap<>();

    public void putData(String name, Bitmap bitmap) {
        map.put(name, bitmap);
    }

    /**
     * Returns null for an unknown name, and also for a name that was stored with a null bitmap.
     */
    public Bitmap getData(String name) {
        if(map.containsKey(name)){
            return map.get(name);
        }
        return null;
    }


}
