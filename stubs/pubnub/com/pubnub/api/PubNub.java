/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), a push service whose served client brings okhttp 3 and retrofit 2.6; only the
 * members the project calls. Push registrations are kept in memory and logged; nothing leaves the device.
 */
package com.pubnub.api;

import android.util.Log;

import com.pubnub.api.endpoints.push.PushEndpoint;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushListProvisionsResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveAllChannelsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Push channel registrations of devices.
 */
public class PubNub {
    private final PNConfiguration configuration;
    private final Map<String, Set<String>> channelsByDevice = new HashMap<>();

    public PubNub(PNConfiguration configuration) {
        this.configuration = configuration;
    }

    public PushEndpoint<PNPushAddChannelResult> addPushNotificationsOnChannels() {
        return new PushEndpoint<>(endpoint -> {
            synchronized (channelsByDevice) {
                channelsByDevice.computeIfAbsent(endpoint.getDeviceId(), k -> new LinkedHashSet<>())
                        .addAll(endpoint.getChannels());
                log(endpoint.getDeviceId());
            }
            return new PNPushAddChannelResult();
        });
    }

    public PushEndpoint<PNPushRemoveAllChannelsResult> removeAllPushNotificationsFromDeviceWithPushToken() {
        return new PushEndpoint<>(endpoint -> {
            synchronized (channelsByDevice) {
                channelsByDevice.remove(endpoint.getDeviceId());
                log(endpoint.getDeviceId());
            }
            return new PNPushRemoveAllChannelsResult();
        });
    }

    /** Logs (tag PubNub) "push channels of DEVICE: [CHANNELS]" after each change. */
    private void log(String device) {
        Set<String> channels = channelsByDevice.get(device);
        Log.i("PubNub", "push channels of " + device + ": " + (channels == null ? "[]" : channels));
    }

    public PushEndpoint<PNPushListProvisionsResult> auditPushChannelProvisions() {
        return new PushEndpoint<>(endpoint -> {
            synchronized (channelsByDevice) {
                Set<String> channels = channelsByDevice.get(endpoint.getDeviceId());
                return new PNPushListProvisionsResult(channels == null ? new ArrayList<>() : new ArrayList<>(channels));
            }
        });
    }
}
