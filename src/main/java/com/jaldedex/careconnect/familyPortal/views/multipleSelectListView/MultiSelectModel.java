package com.jaldedex.careconnect.familyPortal.views.multipleSelectListView;

import java.io.Serializable;

public class MultiSelectModel implements Serializable {
    String title;
    /**
     * Selection is matched on this value with equals, through contains and indexOf, so its equals
     * must tell the options apart.
     */
    Object value;
    Object extra;

    public MultiSelectModel(String title, Object value){
        this.title = title;
        this.value = value;
    }

    public MultiSelectModel(String title, Object value,Object extra){
        this.title = title;
        this.value = value;
        this.extra = extra;
    }

    public Object getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public Object getExtra() {
        // Returns "" instead of null, so callers get a non-null result even when extra was never
        // set.
        return extra == null ? "" : extra;
    }
}
