/*
 * Defines an empty serializable type with no fields or methods.
 */
package com.jaldedex.careconnect.newModel;

import java.io.Serializable;

public class CareFieldReturnType implements Serializable {
}
