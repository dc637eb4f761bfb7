/*
 * Declares an empty utility class with no fields or methods.
 */
package com.jaldedex.careconnect.util;

public class CalendarUtil {
}
