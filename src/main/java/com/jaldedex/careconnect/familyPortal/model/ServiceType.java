package com.jaldedex.careconnect.familyPortal.model;

import java.io.Serializable;

/**
 * One service an organization offers the parent (serviceCode "APPLICATION", "DOCUMENT",
 * "INVOICE", "EDOC", "ANNOUNCEMENT"). It rides in the "customer" extra, hence Serializable.
 * metaData is whatever JSON object the server sends (for APPLICATION: applicationNewPath,
 * applicationDetailPath, version).
 */
public class ServiceType implements Serializable {
    public String serviceCode = "";
    public boolean view = false;
    int countNumber = 0;
    Object metaData;

    public int getCountNumber() {
        return countNumber;
    }

    public Object getMetaData() {
        return metaData;
    }
}
