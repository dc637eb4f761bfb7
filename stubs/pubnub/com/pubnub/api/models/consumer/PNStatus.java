/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), a push service whose served client brings okhttp 3 and retrofit 2.6; only the
 * members the project calls. Push registrations are kept in memory; nothing leaves the device.
 */
package com.pubnub.api.models.consumer;

/**
 * The status of a request (the project reads nothing of it).
 */
public class PNStatus {

    public PNStatus(boolean error) {
    }
}
