/*
 * Describes one local file waiting for upload: its name, type, size, a content Uri, an optional
 * path and a done flag. Custom Java serialization writes the Uri as text after the listed fields
 * and parses it back on read.
 */
package com.jaldedex.careconnect.newModel;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class WaitUploadEntityModel implements Serializable {
    String FilePath;
    String FileName;
    String FileType;
    Uri LocalPath;
    // Uri is not Serializable, so LocalPath is written as text below; Gson still sends the field
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("FilePath", String.class), new ObjectStreamField("FileName", String.class),
            new ObjectStreamField("FileType", String.class), new ObjectStreamField("FileSize", long.class),
            new ObjectStreamField("UploadFileAlready", boolean.class)};
    long FileSize;
    boolean UploadFileAlready;

    /**
     * FilePath is not set here and stays null until setFilePath is called.
     */
    public static WaitUploadEntityModel init(String name,String fileType,Uri path,boolean on,long fileSize){
        WaitUploadEntityModel model = new WaitUploadEntityModel();
        model.FileName = name;
        model.FileType = fileType;
        model.LocalPath = path;
        model.UploadFileAlready = on;
        model.FileSize = fileSize;
        return model;
    }


    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public Uri getLocalPath() {
        return LocalPath;
    }

    public long getFileSize() {
        return FileSize;
    }

    public String getFileName() {
        return FileName;
    }


    public boolean isUploadFileAlready() {
        return UploadFileAlready;
    }

    public void setUploadFileAlready(boolean uploadFileAlready) {
        UploadFileAlready = uploadFileAlready;
    }

    public String getFileType() {
        return FileType;
    }

    public void setFileType(String fileType) {
        FileType = fileType;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // The Uri text is written after the default fields, so readObject must read it at that
        // same point; a null Uri is written as null.
        out.writeObject(LocalPath == null ? null : LocalPath.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        // Uri.parse rebuilds the Uri from the stored text, and a null stays null.
        LocalPath = uri == null ? null : Uri.parse(uri);
    }
}
