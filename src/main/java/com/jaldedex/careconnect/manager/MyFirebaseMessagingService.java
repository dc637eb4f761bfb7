/*
 * Handles Firebase Cloud Messaging callbacks for the app. When Firebase issues a new device token,
 * it is compared with the cached one. If it differs, the new token is cached, the old token's
 * PubNub push registrations are removed, and the new token is registered for FCM push on a shared
 * channel plus the user's own channel. The token's provisions are then audited on every call.
 * Incoming messages are logged, and only those carrying a notification part become a status-bar
 * notification that opens MainActivity.
 */
package com.jaldedex.careconnect.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.base.MApplication;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNPushType;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.push.PNPushAddChannelResult;
import com.pubnub.api.models.consumer.push.PNPushListProvisionsResult;
import com.pubnub.api.models.consumer.push.PNPushRemoveAllChannelsResult;

import java.util.ArrayList;

/**
 * Description:Message monitoring
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String firebaseToken) {
        // Read the previously stored device token
        // The default "" makes a first-ever token always count as changed.
        String token = CacheUtils.getDeviceToken();

        Log.d(LogUtils.TAG, "Refreshed token: " + firebaseToken);
        Log.d(LogUtils.TAG, "Previous token: " + token);

        // Check if the token has changed since the previous registration
        if (!firebaseToken.equals(token)) {
            // Store the new token
            CacheUtils.setDeviceToken(firebaseToken);

            // Remove the push registrations of the old token
            MApplication.getmApplication().getPubnub().removeAllPushNotificationsFromDeviceWithPushToken()
                    .deviceId(token).pushType(PNPushType.FCM).async(new PNCallback<PNPushRemoveAllChannelsResult>() {
                // The removal response is not inspected. Both PubNub calls are asynchronous, so
                // registering the new token below does not wait for this one to finish.
                @Override
                public void onResponse(PNPushRemoveAllChannelsResult result, PNStatus status) {
                }
            });

            // The device always joins the shared channel, and the user's own channel is added only
            // when a user ID is cached. For example, with user ID 42 the list becomes
            // [CareConnectMobile, 42].
            ArrayList<String> channels = new ArrayList<>();
            channels.add("CareConnectMobile");
            if(!CacheUtils.getUserId().equals("")){
                channels.add(CacheUtils.getUserId());
            }

            MApplication.getmApplication().getPubnub().addPushNotificationsOnChannels().pushType(PNPushType.FCM).channels(channels).deviceId(firebaseToken).async(new PNCallback<PNPushAddChannelResult>() {
                @Override
                public void onResponse(PNPushAddChannelResult result, PNStatus status) {
                    // Only a non-null result is logged; the status is not checked.
                    if(result!=null){
                        Log.i(LogUtils.TAG,"onResponse: "+result.toString());
                    }
                }
            });
        }

        // Runs whether or not the token changed, asking PubNub which channels this token is
        // registered on. The response is not used.
        MApplication.getmApplication().getPubnub().auditPushChannelProvisions().deviceId(firebaseToken).pushType(PNPushType.FCM).async(new PNCallback<PNPushListProvisionsResult>() {
            @Override
            public void onResponse(PNPushListProvisionsResult result, PNStatus status) {
            }
        });

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        System.out.print(remoteMessage.getRawData());

        Log.d(LogUtils.TAG, "From: " + remoteMessage.getFrom());

        // Check if the message carries data
        if (remoteMessage.getData().size() > 0) {
            Log.d(LogUtils.TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Determine if the message is a notification message
        if (remoteMessage.getNotification() != null) {
            Log.d(LogUtils.TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            System.out.println(remoteMessage.getNotification().getTag());
            // The sender's channel ID is passed on so the local notification is posted to that
            // channel; sendNotification falls back to a fixed channel when it is null.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getChannelId(), remoteMessage.getNotification().getBody());
        }
    }


    /**
     * Builds and shows one status-bar notification; boday is the text body.
     */
    private void sendNotification(String title, String channelId, String boday) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed rather than a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent be sent only once. FLAG_IMMUTABLE is required when
        // targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId2 = channelId;
        // Messages sent without a channel ID use the fixed CCM_notification channel.
        if(channelId == null){
            channelId2 = "CCM_notification";
        }
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId2)
                .setSmallIcon(R.mipmap.notification)
                .setContentTitle(title)
                .setContentText(boday)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        NotificationManager notificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and above need a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created with the same ID the builder uses, because on Android 8.0 and
            // later a notification posted to a channel that does not exist is not shown.
            NotificationChannel channel = new NotificationChannel(channelId2, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Pop up the notification in the status bar
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
