/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), not served by any registry here; only the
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
