/*
 * Receives the outcome of a permission request as one of two calls.
 */
package com.jaldedex.careconnect.util;

public interface PermissionCallback {
    public void granted();
    public void denied();
}
