/*
 * Holds SetupInfoModel entries; getData returns the stored list itself, so caller edits change
 * Data, or a fresh empty list when Data is null.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.SetupInfoModel;

import java.util.ArrayList;

public class SetupInfoResponse extends MBaseResponse {
    ArrayList<SetupInfoModel> Data;

    public ArrayList<SetupInfoModel> getData() {
        return Data == null ? new ArrayList<>() : Data;
    }
}
