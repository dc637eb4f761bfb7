/*
 * Stand-in for Raygun4Android (com.raygun.raygun4android), not served by any registry here; only the
 * members the project calls. Reports are only logged, nothing is sent.
 */
package com.raygun.raygun4android.messages.shared;

/**
 * The user a report is about.
 */
public class RaygunUserInfo {

    public RaygunUserInfo(String identifier) {
    }

    public void setFullName(String fullName) {
    }

    public void setEmail(String email) {
    }
}
