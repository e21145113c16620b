// Stand-in for Facebook Audience Network (the ads service), its settings. No ad ever fills unless the
// host makes it: host switch for the whole family: AdSettings.hostFill (false by default: every load's
// listener hears onError with AdError.NO_FILL, posted to the main looper). With hostFill, interstitials
// load and, when shown, are displayed then dismissed; native ads load with empty assets (banners stay empty).
package com.facebook.ads;

public class AdSettings {
    public static boolean hostFill;
}
