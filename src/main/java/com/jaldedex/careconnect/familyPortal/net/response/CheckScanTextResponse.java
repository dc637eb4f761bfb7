/*
 * Wraps a scan-check result model as Data on the shared response; getData returns it unchanged,
 * possibly null.
 */
package com.jaldedex.careconnect.familyPortal.net.response;

import com.jaldedex.careconnect.familyPortal.model.CCMScanQRCODEHandlerReturnModel;

public class CheckScanTextResponse extends MBaseResponse{



    public CCMScanQRCODEHandlerReturnModel getData() {
        return Data;
    }

    CCMScanQRCODEHandlerReturnModel Data;
}
