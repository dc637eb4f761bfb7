/*
 * Flattens a list of SubscriptionAndItemsModel into only their Subscription parts, dropping the
 * items.
 */
package com.jaldedex.careconnect.net.httpManager.administration.response;

import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.newModel.setting.Subscription;
import com.jaldedex.careconnect.newModel.setting.SubscriptionAndItemsModel;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListResponse extends MBaseResponse {
    private List<SubscriptionAndItemsModel> Data;

    /**
     * Builds a new list in Data's order with one entry per model, so three models give three
     * entries; a null subscription adds a null entry, and a null Data gives an empty list.
     */
    public ArrayList<Subscription> getSubscriptions() {

        if (Data == null) {
            return new ArrayList<>();
        }
        ArrayList<Subscription> subscriptions = new ArrayList<>();
        for (SubscriptionAndItemsModel model:
                Data) {
            subscriptions.add(model.getSubscription());
        }
        return subscriptions;
    }
}
