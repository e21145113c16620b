// Stand-in for OneSignal's notification (the host builds one; see OneSignal).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
