// Stand-in for the Facebook SDK's app events logger (analytics: nothing is sent).
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    /**
     * Sends nothing, unlike the SDK.
     */
    public static void activateApp(Context context) {
    }
}
