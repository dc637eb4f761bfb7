/*
 * Request naming a file by its data, name and extension. FileDataType starts as "s3" and
 * Persistent starts as true unless the caller changes them.
 */
package com.jaldedex.careconnect.both.net.request;

public class ConvertFileToPDFRequest {

    public String FileData;
    public String FileName;
    public String FileExtensionName;
    public String FileDataType="s3";
    public boolean Persistent = true;
    public String CustomerId;
}
