package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

/**
 * One editable contact entry (an email or a phone number) of a contact's list: its kind, its
 * text, its position (0 for the primary entry, i + 1 for option i) and whether it is the primary.
 */
public class EditTextType implements Serializable {

    private int id;
    private String type;
    private String content;
    private boolean primary;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
