/*
 * Unwraps a subscription-and-items payload and exposes only its subscription.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.Subscription;
import com.jaldedex.careconnect.newModel.setting.SubscriptionAndItemsModel;

public class AddOrEndSubscriptionResponse extends MBaseResponse {
    private SubscriptionAndItemsModel Data;

    public Subscription getSubscription() {
        // A missing payload yields a blank Subscription instead of null; otherwise the payload's
        // own subscription is passed through.
        if (Data == null) return new Subscription();
        return Data.getSubscription();
    }
}
