/*
 * getData returns the lowercase data field first, then Data, and "" when both are null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class StringResponse extends BaseResponse {

	String Data;
	String data;
	public String getData() {
		if (data != null) {
			return data;
		} else if (Data != null)
			return Data;
		else
			return "";
	}
}
