/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), a push service whose served client brings okhttp 3 and retrofit 2.6; only the
 * members the project calls. Push registrations are kept in memory; nothing leaves the device.
 */
package com.pubnub.api.models.consumer.push;

import java.util.List;

/**
 * The channels a device is registered on.
 */
public class PNPushListProvisionsResult {
    private final List<String> channels;

    public PNPushListProvisionsResult(List<String> channels) {
        this.channels = channels;
    }

    @Override
    public String toString() {
        return "PNPushListProvisionsResult(channels=" + channels + ")";
    }
}
