/*
 * Declares a runtime-retained annotation holding one string value that reflection can read while
 * the app runs.
 */
package com.jaldedex.careconnect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMapping {
    String value();
}
