/*
 * Holds one Data string, which getData returns unchanged, possibly null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class UpStringResponse extends MBaseResponse {
		
		String Data;
		
		public String getData() {
			return Data;
		}
	}
