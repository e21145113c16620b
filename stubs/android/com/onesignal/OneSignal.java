/*
 * Stand-in for OneSignal (the push service). startInit(...).init() keeps the handlers; the host
 * delivers a push with OneSignal.hostReceive(notification) (the received handler hears it) and opens
 * one with OneSignal.hostOpen(notification) (the opened handler hears an OSNotificationOpenResult with
 * action type Opened). The host builds the OSNotification and fills its payload's public fields.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Builder initialized;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void hostReceive(OSNotification notification) {
        if (initialized != null && initialized.receivedHandler != null) {
            initialized.receivedHandler.notificationReceived(notification);
        }
    }

    public static void hostOpen(OSNotification notification) {
        if (initialized != null && initialized.openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            initialized.openedHandler.notificationOpened(result);
        }
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationReceivedHandler receivedHandler;
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            receivedHandler = handler;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        /**
         * Ignored here, unlike OneSignal, where it chooses how a push shows while the app is in
         * focus.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * Only keeps the handlers; OneSignal's init also registers the device for push.
         */
        public void init() {
            initialized = this;
        }
    }
}
