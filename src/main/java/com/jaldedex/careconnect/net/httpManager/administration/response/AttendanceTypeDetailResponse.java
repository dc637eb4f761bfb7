/*
 * Wraps a single attendance type payload and always hands callers a model, never null.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.attendance.AttendanceTypeItem;

public class AttendanceTypeDetailResponse extends MBaseResponse {
    AttendanceTypeItem Data;

    public AttendanceTypeItem getData() {
        // When Data is absent, a fresh blank item is built on each call and is not stored back.
        return Data == null ? new AttendanceTypeItem() : Data;
    }
}
