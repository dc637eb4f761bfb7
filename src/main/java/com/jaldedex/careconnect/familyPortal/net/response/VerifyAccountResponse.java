/*
 * Carries an integer verification result, which stays zero if it is never set.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

public class VerifyAccountResponse extends MBaseResponse {

	int VerifyResult;
	
	public int getVerifyResult() {
		return VerifyResult;
	}
	
}
