/*
 * Wraps a list of submission-history entries. getData never returns null; it gives a new empty
 * list when Data is null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.SubmissionHistoryEntityEx;

import java.util.ArrayList;

public class SubmittedEformResponse extends MBaseResponse {
	
	ArrayList<SubmissionHistoryEntityEx> Data;
	
	/**
	 * Items added to that empty list are not stored back into Data.
	 */
	public ArrayList<SubmissionHistoryEntityEx> getData() {
		if (Data == null) {
			return new ArrayList<SubmissionHistoryEntityEx>();
		}
		return Data;
	}
}
