/*
 * Read-only serializable holder for a site's id, name and list of SimpleClassroom entries; each
 * getter returns its stored field as is, null included.
 */
package com.jaldedex.careconnect.newModel.message;

import java.io.Serializable;
import java.util.ArrayList;

public class SimpleSite implements Serializable {
    ArrayList<SimpleClassroom> ClassrooomList;
    String Id;
    String Name;

    public String getName() {
        return Name;
    }

    public String getId() {
        return Id;
    }

    public ArrayList<SimpleClassroom> getClassrooomList() {
        return ClassrooomList;
    }
}
