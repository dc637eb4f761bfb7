package com.jaldedex.careconnect.familyPortal.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The signed-in user as TalkJS knows them. toJson gives the object the conversation page reads
 * from its customerUser parameter.
 */
public class TalkJsUserModel implements Serializable {
    String id;
    String name;
    String email;
    String photoUrl;
    String role;
    String locale;

    public String toJson() {
        return new Gson().toJson(this);
    }
}
