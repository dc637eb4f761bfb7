/*
 * Banner configuration reply holding a version number and a list of BannerModel entries.
 */
package com.jaldedex.careconnect.net.httpManager.User.response;

import com.jaldedex.careconnect.model.ccm.BannerModel;
import com.jaldedex.careconnect.net.MBaseResponse;

import java.util.ArrayList;

public class GetBannerResponse extends MBaseResponse {
    /**
     * Defaults to 0 when the reply sets no version. Data falls back to an empty list.
     */
    long Version = 0;
    ArrayList<BannerModel> Data;

    public long getVersion() {
        return Version;
    }

    public ArrayList<BannerModel> getData() {
        return Data == null ? new ArrayList<>() : Data;
    }
}
