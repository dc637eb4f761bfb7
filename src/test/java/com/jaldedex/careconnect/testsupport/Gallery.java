/*
 * Stands in for the media-store content provider. add writes picture bytes to a cache-directory
 * file and records a row. query, getType and openFile answer from those rows. insert gives a
 * saving app a new row whose output stream writes into its file. ROWS and FILES are static
 * parallel lists: the row at index i has id i+1 and its file sits at the same index.
 */
package com.jaldedex.careconnect.testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the image picker reads it: the pictures on the phone (name, size,
 * dates, MIME type) under content://media/external/images/media/ID. {@link #add} puts one there.
 */
public class Gallery extends ContentProvider {
    /**
     * Each row holds values in the order of query's column list: date modified, date added, id,
     * path, display name, size, MIME type.
     */
    private static final List<Object[]> ROWS = new ArrayList<>();
    private static final List<File> FILES = new ArrayList<>();
    /**
     * The application the lists were filled for; an identity change means a new test started.
     */
    private static Object app;

    /** An empty phone's media store (a new test starts with none). */
    public static void install() {
        if (app != RuntimeEnvironment.getApplication()) {
            // a new test: an empty phone
            app = RuntimeEnvironment.getApplication();
            ROWS.clear();
            FILES.clear();
        }
        // Registered on every call, so add also works in a test that never called install.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture on the phone; returns its content Uri. */
    public static Uri add(String name, String mimeType, byte[] bytes) {
        install();
        // Adding a name twice overwrites the same file but still appends a second row with a new
        // id.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        File f = new File(dir, name);
        try {
            Files.write(f.toPath(), bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return row(name, mimeType, f);
    }

    private static Uri row(String name, String mimeType, File f) {
        // Ids are one-based positions, e.g. the third row gets id 3. This matches the list index
        // only because rows are never removed: delete changes nothing.
        int id = ROWS.size() + 1;
        // Dates are stored in seconds since the epoch.
        long now = System.currentTimeMillis() / 1000;
        ROWS.add(new Object[]{now, now, id, f.getAbsolutePath(), name, 0L, mimeType});
        FILES.add(f);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        // Lets the resolver read the Uri's bytes straight from the file.
        PickedFiles.readThrough(uri, f);
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] all = {MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        // A null projection returns all seven columns in the order above.
        String[] columns = projection == null ? all : projection;
        MatrixCursor c = new MatrixCursor(columns);
        for (Object[] row : ROWS) {
            // A numeric last segment selects that one row, e.g. .../media/2 gives only id 2. A
            // collection Uri ending in "media" returns every row.
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") && !uri.getLastPathSegment().equals(String.valueOf(row[2]))) continue;
            Object[] out = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Size (index 5) is read from the file at query time, so bytes written after
                // insert are counted. Requested columns not in the list stay null.
                for (int j = 0; j < all.length; j++) if (all[j].equals(columns[i])) out[i] = j == 5 ? new File((String) row[3]).length() : row[j];
            }
            c.addRow(out);
        }
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A non-numeric segment throws NumberFormatException, and an id past the row count throws
        // IndexOutOfBoundsException.
        int id = Integer.parseInt(uri.getLastPathSegment());
        return ParcelFileDescriptor.open(FILES.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        int id = Integer.parseInt(uri.getLastPathSegment());
        return (String) ROWS.get(id - 1)[6];
    }

    /** A picture an app saves (the camera): a new row, and the bytes written to its Uri land in its file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        File f = new File(dir, name);
        // The row exists before its file does, so size reads 0 until the app writes to the Uri.
        Uri row = row(name, values.getAsString(MediaStore.MediaColumns.MIME_TYPE), f);
        // Opening an output stream on the row's Uri through the resolver writes into the file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(row, () -> {
            try {
                return new java.io.FileOutputStream(f);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
