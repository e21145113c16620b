// Stand-in for OneSignal's notification payload (the host fills its fields; see OneSignal).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String title;
    public String body;
    public JSONObject additionalData;
    public String bigPicture;
    public String smallIcon;
    public String largeIcon;
    public String sound;
    public String groupKey;
    public String collapseId;
    public int priority;
    public String fromProjectNumber;
    public String backgroundImageLayout;
    public String ledColor;
    public String ttl;
}
