/*
 * Declares a serializable class with no fields or methods.
 */
package com.jaldedex.careconnect.model.ccm;

import java.io.Serializable;

public class ScheduleTime implements Serializable {
}
