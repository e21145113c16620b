// Stand-in for Google Mobile Ads (the ads service). No ad ever fills unless the host makes it:
// host switch for the whole family: MobileAds.hostFill (false by default: every load tells its listener
// "failed to load" with AdRequest.ERROR_CODE_NO_FILL, posted to the main looper) and MobileAds.hostReward
// (the RewardItem a filled rewarded video hands to onRewarded when shown; null = closed without reward).
// With hostFill, interstitials load and, when shown, close; native ads load as a content ad (or an
// app-install ad when only that kind is asked for) with empty assets; rewarded videos load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static boolean hostFill;
    public static RewardItem hostReward;

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }
}
