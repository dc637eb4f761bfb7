/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.jaldedex.careconnect.familyPortal.net.manager;

public class NotificationManager {
}
