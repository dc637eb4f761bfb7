/*
 * Stand-in for Raygun4Android (com.raygun.raygun4android), not served by any registry here; only the
 * members the project calls. Reports are logged and kept in memory, nothing is sent.
 */
package com.raygun.raygun4android.messages.shared;

/**
 * The user a report is about.
 */
public class RaygunUserInfo {
    private final String identifier;
    private String fullName;
    private String email;

    public RaygunUserInfo(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
