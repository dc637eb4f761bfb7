/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), a push service whose served client brings okhttp 3 and retrofit 2.6; only the
 * members the project calls. Push registrations are kept in memory; nothing leaves the device.
 */
package com.pubnub.api.callbacks;

import com.pubnub.api.models.consumer.PNStatus;

/**
 * Receives the result of a request.
 */
public abstract class PNCallback<X> {
    public abstract void onResponse(X result, PNStatus status);
}
