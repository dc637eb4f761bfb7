/*
 * Wraps a single absence type payload and always hands callers a model, never null.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;

public class AbsenceTypeDetailResponse extends MBaseResponse {
    AbsentTypeModel Data;
    public AbsentTypeModel getData() {
        // When Data is absent, a fresh blank model is built on each call and is not stored back.
        return Data == null ? new AbsentTypeModel() : Data;
    }
}
