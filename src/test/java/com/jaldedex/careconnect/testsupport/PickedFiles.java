package com.jaldedex.careconnect.testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.WebChromeClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The documents provider behind the system file chooser: a file the user picks is a content Uri
 * with a display name, a size and a MIME type, and its bytes are read through the resolver.
 * {@link #pick} makes such a file and returns its Uri.
 */
public class PickedFiles extends ContentProvider {
    public static final String AUTHORITY = "com.jaldedex.careconnect.test.picked";
    /**
     * Keyed by display name; the value is the absolute path, then the MIME type. Picking the same
     * name again replaces the entry and overwrites the file. The map is static and never cleared.
     */
    private static final Map<String, String[]> FILES = new HashMap<>();

    /** A picked file holding bytes, shown as name with that MIME type. */
    public static Uri pick(String name, String mimeType, byte[] bytes) {
        // Registered on every pick, so no separate install step is needed.
        Robolectric.setupContentProvider(PickedFiles.class, AUTHORITY);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        dir.mkdirs();
        File f = new File(dir, name);
        try {
            Files.write(f.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        FILES.put(name, new String[]{f.getAbsolutePath(), mimeType});
        Uri uri = Uri.parse("content://" + AUTHORITY + "/document/" + name);
        readThrough(uri, f);
        return uri;
    }

    /** The resolver reads uri's bytes from file (Robolectric opens no provider file descriptors). */
    static void readThrough(Uri uri, File file) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] f = FILES.get(uri.getLastPathSegment());
        // A null projection gives the three default columns: name, size, MIME type.
        String[] columns = projection != null ? projection
                : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        MatrixCursor c = new MatrixCursor(columns);
        // An unknown name gives an empty cursor that still has the columns, not null.
        if (f == null) return c;
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // The display name comes from the Uri itself. Columns other than these three stay
            // null.
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) row[i] = uri.getLastPathSegment();
            else if (OpenableColumns.SIZE.equals(columns[i])) row[i] = new File(f[0]).length();
            else if (MediaStore.MediaColumns.MIME_TYPE.equals(columns[i])) row[i] = f[1];
        }
        c.addRow(row);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String[] f = FILES.get(uri.getLastPathSegment());
        // Null for a name that was never picked.
        return f == null ? null : f[1];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The page's file input, as the WebView hands it over. */
    public static WebChromeClient.FileChooserParams anyFile() {
        // Single-file open mode accepting every type with no capture. createIntent returns null,
        // so this object carries only mode and accept types.
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
