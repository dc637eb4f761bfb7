/*
 * Unpacks a SubscriptionAndItemsModel into its subscription and its item list, guarding against a
 * missing Data.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.Subscription;
import com.jaldedex.careconnect.newModel.setting.SubscriptionAndItemsModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionInfoResponse extends MBaseResponse {

    String CustomerName;

    /**
     * Returns an empty list when Data or its items are null; otherwise returns the model's own
     * list, not a copy.
     */
    public List<SubscriptionAndItemsModel.Item> getItems() {
        if (Data == null || Data.getItems() == null){
            return new ArrayList<>();
        }
        return Data.getItems();
    }

    private SubscriptionAndItemsModel Data;

    /**
     * Returns null when Data is null, so callers must check.
     */
    public Subscription getSubscription() {
        if (Data != null){
            return Data.getSubscription();
        }
        return null;
    }
}
