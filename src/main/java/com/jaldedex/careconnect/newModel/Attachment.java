package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

/**
 * A file to show: its address (a URL or a local path), its name and its type ("pdf", or "" when
 * not known). Passed to ReadFileActivity as the "attachment" extra.
 */
public class Attachment implements Serializable {
    private String url;
    private String name;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
