/*
 * Adds no members; it inherits everything from the family-portal MBaseResponse, unlike the other
 * responses here.
 */
package com.jaldedex.careconnect.net.httpManager.student.response;

import com.jaldedex.careconnect.familyPortal.net.response.MBaseResponse;

public class GetChildrenWithClassroomListResponse extends MBaseResponse {
}
