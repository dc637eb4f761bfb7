package com.jaldedex.careconnect.model.ccm;

import android.net.Uri;

import java.io.Serializable;

/**
 * A picture or file picked for upload: its name, date, size and where it is, as a content/file
 * Uri or as a file path. The Uri is kept as text so the bean stays Serializable inside a
 * ClaimAttachment.
 */
public class PhotoBean implements Serializable {
    private String name;
    private long date;
    private String uri;
    private String path;
    private long size;

    public PhotoBean(String name, long date, Uri uri, String path, long size) {
        this.name = name;
        this.date = date;
        setUri(uri);
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public void setUri(Uri uri) {
        this.uri = uri == null ? null : uri.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file path: the path when one is set, otherwise the path part of the Uri. */
    public String getRealPath() {
        if (path != null) {
            return path;
        }
        return uri == null ? null : Uri.parse(uri).getPath();
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
