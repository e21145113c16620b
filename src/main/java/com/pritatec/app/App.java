/*
 * Sets up process-wide services before any activity runs. MultiDex is installed as the base
 * context attaches. Then onCreate starts Crashlytics through Fabric, builds a PreferencesHelper on
 * the application context, starts Kiip with the key and secret from AppConstants, and registers
 * OneSignal push handling. Two inner handlers receive the OneSignal callbacks: one logs each
 * arriving notification's ID and its optional "customkey", and the other reopens the app at
 * SplashActivity when a notification is tapped.
 */
package com.pritatec.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.pritatec.app.activities.SplashActivity;
import com.pritatec.app.utils.AppConstants;
import com.pritatec.app.utils.PreferencesHelper;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import me.kiip.sdk.Kiip;

import org.json.JSONObject;

public class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // classes kept in secondary dex files can be loaded by the SDK setup that follows.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The new PreferencesHelper is not stored; only whatever its constructor does with the
        // application context takes effect here.
        new PreferencesHelper(getApplicationContext());
        Kiip.init(this, AppConstants.boxAppKey, AppConstants.boxAppSecret);

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new AppNotificationReceivedHandler())
                .setNotificationOpenedHandler(new AppNotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }


    /**
     * Runs when the user taps a notification. Whatever the action type or extra data, it starts
     * SplashActivity. Any exception is printed instead of thrown, so a result with a missing
     * action or payload cannot crash the callback.
     */
    private class AppNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        // This fires when a notification is opened by tapping on it.
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            try {
                OSNotificationAction.ActionType actionType = result.action.type;
                JSONObject data = result.notification.payload.additionalData;

                Intent rintent = new Intent(getApplicationContext(), SplashActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity. REORDER_TO_FRONT brings an existing
                // SplashActivity forward instead of stacking a second one.
                rintent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rintent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called when a notification arrives; it only logs. It reads the payload, writes the
     * notification ID to the log, and logs "customkey" only when additionalData exists and holds
     * that key.
     */
    private class AppNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {

            JSONObject data = notification.payload.additionalData;
            String onesignalNotificationId = notification.payload.notificationID;
            String onesignalTitle = notification.payload.title;


            String bigPicture = notification.payload.bigPicture;
            String smallIcon = notification.payload.smallIcon;
            String largeIcon = notification.payload.largeIcon;
            String payloadText = notification.payload.body;
            String sound = notification.payload.sound;
            String groupKey = notification.payload.groupKey;
            String collapseId = notification.payload.collapseId;
            int priority = notification.payload.priority;


            String fromProjectNumber = notification.payload.fromProjectNumber;

            String backgroundImageLayout = notification.payload.backgroundImageLayout;
            String ledColor = notification.payload.ledColor;
            String ttl = notification.payload.ttl;

            Log.i("OneSignalExample", "NotificationID received: " + onesignalNotificationId);

            if (data != null) {
                // With a null fallback, optString returns null for a missing key, so the check
                // below skips the log line instead of printing an empty value.
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }
}
