/*
 * Stand-in for the PubNub Java SDK (com.pubnub.api), a push service whose served client brings okhttp 3 and retrofit 2.6; only the
 * members the project calls. Push registrations are kept in memory; nothing leaves the device.
 */
package com.pubnub.api.endpoints.push;

import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One push request: device, push service and channels, run by async.
 */
public class PushEndpoint<T> {

    public interface Action<T> {
        T run(PushEndpoint<T> endpoint);
    }

    private final Action<T> action;
    private String deviceId;
    private List<String> channels = new ArrayList<>();

    public PushEndpoint(Action<T> action) {
        this.action = action;
    }

    public PushEndpoint<T> pushType(PNPushType pushType) {
        return this;
    }

    public PushEndpoint<T> deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public PushEndpoint<T> channels(List<String> channels) {
        this.channels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getChannels() {
        return channels;
    }

    /**
     * Runs the request and calls back at once; a missing device id is an error status.
     */
    public void async(PNCallback<T> callback) {
        if (deviceId == null || deviceId.isEmpty()) {
            callback.onResponse(null, new PNStatus(true));
            return;
        }
        T result = action.run(this);
        callback.onResponse(result, new PNStatus(false));
    }
}
