// Stand-in for OneSignal's notification action.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        /**
         * Only Opened here; OneSignal also has ActionTaken.
         */
        Opened
    }
}
