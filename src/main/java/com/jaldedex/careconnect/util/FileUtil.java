/*
 * Static helpers for files in the app's external storage. They resolve, and create, per-app
 * directories, write text into the documents directory, and copy a local file into the shared
 * Downloads collection through MediaStore. They also guess a file's MIME type, test whether a path
 * or content Uri exists, and build a content Uri from a cursor row. copyFileToDownloadDir calls
 * getMimeType to fill the MediaStore record, and the text writer builds its target path from
 * getDocumentFilePath. No state is kept between calls, and most failures are printed and swallowed
 * rather than thrown.
 */
package com.jaldedex.careconnect.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * 文件操作工具类
 */

public class FileUtil {

    /**
     * 获取下载文件保存目录
     */
    public static String getDownloadFilePath(Context context) {
        // Resolves the same app-specific documents directory as getDocumentFilePath, so downloaded
        // files and saved text share one folder; the directory is created on first use.
        File files = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!files.exists()) {
            files.mkdirs();
        }
        return files.getAbsolutePath();
    }

    /**
     * 获取文档目录文件
     */
    public static String getDocumentFilePath(Context context) {
        File files = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!files.exists()) {
            files.mkdirs();
        }
        return files.getAbsolutePath();
    }

    /**
     * 获取图片文件目录
     */
    public static String getPictureFilePath(Context context) {
        File files = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!files.exists()) {
            files.mkdirs();
        }
        return files.getAbsolutePath();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File f = new File(filePath);
        // Returns false without deleting anything when the path is missing or names a directory,
        // so directories are never removed here.
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }

    /**
     * 保存数据
     */
    public static void deleteFile(Context context, String fileName, String text) {
        // Writes text into the documents directory under fileName, replacing any existing file;
        // the bytes use the platform default charset, and any failure is only printed.
        try {
            String rootDir = FileUtil.getDocumentFilePath(context);
            try (FileOutputStream fos = new FileOutputStream(rootDir + "/" + fileName)) {
                StringBuffer sb = new StringBuffer(text);
                fos.write(sb.toString().getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝下载好的文件到download目录
     */
    public static void copyFileToDownloadDir(Context context, String filePath) {
        Uri insert;
        OutputStream outputStream = null;
        ContentValues values;
        FileInputStream fileInputStream = null;
        try {
            File file = new File(filePath);
            values = new ContentValues();
            values.put(MediaStore.Downloads.DESCRIPTION, "This is a file.");//描述
            values.put(MediaStore.Downloads.DISPLAY_NAME, file.getName());  //文件名
            values.put(MediaStore.Downloads.TITLE, file.getName());//标题，一般和文件名相同
            values.put(MediaStore.Downloads.MIME_TYPE, getMimeType(filePath)); //媒体类型
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            insert = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the record can't be created; in that case nothing is copied
            // and no error is reported.
            if (insert != null) {
                try {
                    outputStream = context.getContentResolver().openOutputStream(insert);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (outputStream != null) {
                    int n;
                    // Copies in 4096-byte chunks and writes only the n bytes each read returned,
                    // so the last partial chunk isn't padded.
                    byte[] buffer = new byte[4096];
                    try {
                        fileInputStream = new FileInputStream(file);
                        while ((n = fileInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, n);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // The source file could not be opened, so the empty MediaStore entry just
                        // inserted is removed rather than left behind.
                        context.getContentResolver().delete(insert, null, null);
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here on every path, including when an exception escaped the
            // copy loop.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到媒体类型
     */
    public static String getMimeType(String filePath) {
        if (filePath == null) {
            return "*/*";
        }
        String mimeType = "*/*";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            if (media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) != null) {
                mimeType = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return mimeType;
    }

    /**
     * 判断内容Uri是否存在：只针对URI
     */
    public static boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) return false;
        ContentResolver resolver = context.getContentResolver();
        try {
            // Existence is tested by opening the Uri for reading: a non-null descriptor that
            // closes cleanly means true, while a FileNotFoundException or a failed close means
            // false.
            AssetFileDescriptor fileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
            if (fileDescriptor == null) {
                return false;
            } else {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    return false;
                }
                return true;
            }
        } catch (FileNotFoundException e) {
            // Uri不存在
        }
        return false;
    }

    /**
     * 判断文件是否已存在：只针对于文件目录
     */
    public static boolean fileIsExists(String path) {
        // True for directories as well as files, since only exists() is checked.
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        return true;
    }

    //获取到系统图库的Uri
    public static Uri getPhotoUri(Cursor cursor) {
        return getMediaUri(cursor, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Uri getMediaUri(Cursor cursor, Uri uriPrefix) {
        int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        String id = cursor.getString(columnIndex);
        return Uri.withAppendedPath(uriPrefix, id);
    }
}
