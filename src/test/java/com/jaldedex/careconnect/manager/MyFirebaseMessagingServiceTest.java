/*
 * Robolectric tests call the push service's callbacks directly. They read the results from the
 * shadow NotificationManager, from CacheUtils and from PushChannels. message builds a
 * RemoteMessage from a Bundle of FCM keys: a title adds the notification keys, a channel adds the
 * channel id, and every message carries a childId data field. The token test stores a user id
 * first, because that id is one of the channel names it expects.
 */
package com.jaldedex.careconnect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.jaldedex.careconnect.activity.MainActivity;
import com.jaldedex.careconnect.testsupport.PushChannels;
import com.renraria.commonlibrary.util.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Push messages: a notification message is shown in the status bar; a new device token moves the push channels. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void start() {
        // setupService runs onCreate, so the service has its context before the callbacks are
        // invoked directly.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // This is the application's NotificationManager, whose shadow lists every notification
        // posted.
        notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage message(String title, String body, String channel) {
        Bundle b = new Bundle();
        b.putString("from", "/topics/com.jaldedex.CareConnectMobile");
        // With a null title, no gcm.n.e or gcm.n keys are written, so
        // RemoteMessage.getNotification() returns null and the message is data-only.
        if (title != null) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", title);
            b.putString("gcm.n.body", body);
        }
        // The channel key is set only when one is passed, so a null channel exercises the fallback
        // channel.
        if (channel != null) b.putString("gcm.n.android_channel_id", channel);
        b.putString("childId", "k-8001");
        return new RemoteMessage(b);
    }

    @Test
    public void aNotificationMessageIsShownAndOpensHome() {
        service.onMessageReceived(message("Emma signed in", "Emma Parker was signed in at 8:05 AM", null));
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        ShadowNotification n = shadowOf(shown.get(0));
        assertEquals("Emma signed in", n.getContentTitle().toString());
        assertEquals("Emma Parker was signed in at 8:05 AM", n.getContentText().toString());
        // A message without a channel is posted on CCM_notification, and the next check shows that
        // channel was created on the manager.
        assertEquals("CCM_notification", shown.get(0).getChannelId());
        assertNotNull(notifications.getNotificationChannel("CCM_notification"));
        // The contentIntent's saved intent targets MainActivity, so tapping the notification opens
        // the home screen.
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSendersChannelIsUsedAndADataOnlyMessageShowsNothing() {
        // The data-only message runs first and posts nothing, which leaves the billing
        // notification at index 0.
        service.onMessageReceived(message(null, null, null));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        service.onMessageReceived(message("Invoice ready", "Your December invoice is ready", "billing"));
        assertEquals("billing", shadowOf(notifications).getAllNotifications().get(0).getChannelId());
    }

    @Test
    public void aNewTokenIsStoredAndTakesThePushChannelsOfTheOldOne() {
        // The user id is the second channel expected on the new token, after CareConnectMobile.
        CacheUtils.setUserId("2001");
        service.onNewToken("token-a");
        // The second token replaces the first: the cache holds token-b, and token-a is left with
        // an empty channel list.
        service.onNewToken("token-b");
        assertEquals("token-b", CacheUtils.getDeviceToken());
        assertEquals(new ArrayList<String>(), PushChannels.of("token-a"));
        assertEquals(Arrays.asList("CareConnectMobile", "2001"), PushChannels.of("token-b"));
    }
}
