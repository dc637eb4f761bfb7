/*
 * Carries a list of absence types and exposes it as a fresh ArrayList, empty when the payload has
 * none.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.AbsentTypeModel;

import java.util.ArrayList;
import java.util.List;

public class AbsenttypeTypeListResponse extends MBaseResponse {
    List<AbsentTypeModel> Data;
    public ArrayList<AbsentTypeModel> getData() {
        if (Data == null)
            return new ArrayList<>();
        // The copy is shallow, so callers may add or remove entries without touching Data, but the
        // models inside are shared.
        return new ArrayList<>(Data);
    }
}
