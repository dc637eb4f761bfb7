/*
 * Carries the current subscription payload and returns it as received, with no fallback when it is
 * absent.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.Subscription;

public class CurrentSubscriptionResponse extends MBaseResponse {
    Subscription Data;

    public Subscription getData() {
        return Data;
    }
}
