/*
 * Routes a cold app start to its first screen and does the one-time messaging setup. onCreate
 * first leaves if the task was only brought to front. Otherwise it creates the notification
 * channel and starts the push subscription. It then picks a destination from cached session data:
 * with no stored access code it goes to the banner screen, account type "1" goes to the provider
 * flow, and anything else goes to the parent flow. Each branch either starts its target as the
 * root of a cleared task and finishes, or hands off to Router. getResources is overridden so that
 * resource lookups here use the cached language choice.
 */
package com.jaldedex.careconnect.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renraria.commonlibrary.util.CacheUtils;
import com.renraria.commonlibrary.util.LogUtils;
import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.activity.attendance.QRCodeActivity;
import com.jaldedex.careconnect.base.BaseActivity;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.util.Router;
import com.vilyever.contextholder.ContextHolder;
import com.zendesk.logger.Logger;

import java.util.Locale;

public class LaunchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // Turns on output from the imported Logger before any of the routing below runs.
        Logger.setLoggable(true);

        // The existing task was only brought to front; nothing to launch again
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here also skips the channel and push setup below, so they are not repeated
            // for this intent.
            finish();
            return;
        }

        createChannel();
        subscribe();

        // An empty cached access code means there is no saved session. Otherwise the cached
        // account type chooses the flow, and any value other than "1", including an empty one,
        // goes to the parent side.
        if (CacheUtils.getAccessCode().equals("")) {
            openBanner();
        } else {
            if (CacheUtils.getAccountType().equals("1")) {
                goProvider();
            } else {
                goParent();
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the banner the only activity in the task, so Back
     * from it leaves the app rather than returning here.
     */
    private void openBanner() {
        Intent launchIntent = new Intent(this, BannerActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
        finish();
    }

    private void goProvider() {
        // A true default-sign flag makes the QR code screen the provider's landing page instead of
        // MainActivity. Both are started as the sole activity of a new task, as openBanner does.
        if (CacheUtils.getDefaultSign()){
            Intent launchIntent = new Intent(this, QRCodeActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            finish();
        } else {
            Intent launchIntent = new Intent(this, MainActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            finish();
        }
    }

    private void goParent() {
        Router.jumpToActivity(this, "parent://"+getPackageName()+"_mct/parent_main", true);
    }

    @Override
    public Resources getResources() {
        // Takes the Resources held by ContextHolder rather than this activity's own, and rewrites
        // the Configuration object it returns in place.
        Resources res = ContextHolder.getContext().getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        String languageId = CacheUtils.getLanguageId();
        // Maps the cached language code to a locale, for example "es" to a Spanish locale. Any
        // other code, including an empty one, falls back to the JVM default locale.
        switch (languageId){
            case "zh":
                config.locale = Locale.CHINESE;
                break;
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            case "es":
                config.locale = new Locale("es");
                break;
            default:
                config.locale = Locale.getDefault();
                break;
        }
        // This runs on every getResources call, so a language change written to the cache applies
        // on the next lookup.
        res.updateConfiguration(config,dm);
        return res;
    }

    private void createChannel() {
        // Channels exist only from API 26, and nothing is created on older versions. Importance
        // NONE with secret lockscreen visibility keeps anything posted to "default" silent and
        // hidden. Creating the same id again on later launches does not reset settings the user
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.TRANSPARENT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void subscribe() {
        // A package name containing "id" or "uat" subscribes to the topic with the id suffix, and
        // any other package name subscribes to the plain topic. Both completion listeners ignore
        // the outcome.
        if (getPackageName().contains("id") || getPackageName().contains("uat")){
            FirebaseMessaging.getInstance().subscribeToTopic("com.jaldedex.CareConnectMobileid")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("com.jaldedex.CareConnectMobile")
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });
        }

        // The instance id token is fetched only to be logged. On failure the exception is logged
        // and nothing else happens, and the token is not stored here.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(LogUtils.TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new Instance ID token
                        String deviceToken = task.getResult().getToken();
                        Log.i(LogUtils.TAG, "onComplete: "+deviceToken);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only at creation, so tracking is switched on again each time
        // the screen returns to the foreground.
        TrackManager.enableRaygun();
    }
}
