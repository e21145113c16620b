// Stand-in for Google Mobile Ads' rewarded-video reward (the host makes one and sets it as
// com.google.android.gms.ads.MobileAds.hostReward).
package com.google.android.gms.ads.reward;

/**
 * A class with fields here, whereas the SDK's RewardItem is an interface with getType and
 * getAmount.
 */
public class RewardItem {
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
