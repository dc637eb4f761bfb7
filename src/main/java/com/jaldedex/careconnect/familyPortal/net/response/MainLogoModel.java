/*
 * Describes one logo file by its names, type, size, storage, url and key, all as strings.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class MainLogoModel {
    public String name;
    public String originalName;
    public String type;
    public String size;
    public String storage;
    public String url;
    public String key;
}
