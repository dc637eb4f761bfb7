/*
 * Package-private enum with one constant, REDIRECT, visible only inside this package.
 */
package com.jaldedex.careconnect.familyPortal.model;

enum EnumAction
{
	REDIRECT
}
