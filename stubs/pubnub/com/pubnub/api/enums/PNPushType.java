/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), not served by any registry here; only the
 * members the project calls. Push registrations are kept in memory; nothing leaves the device.
 */
package com.pubnub.api.enums;

/**
 * Push services.
 */
public enum PNPushType {
    APNS,
    FCM,
    MPNS
}
