// Stand-in for Google Mobile Ads' rewarded video. It loads only when the host makes the family fill
// (com.google.android.gms.ads.MobileAds.hostFill), else the listener hears "failed to load"; a loaded
// video, when shown, plays through and hands the host's MobileAds.hostReward (if any) to onRewarded,
// then closes. Every answer is posted to the main looper, as the service answers asynchronously.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final boolean fill = MobileAds.hostFill;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) return;
                if (fill) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * All the playback callbacks run in one main-loop turn here, whereas a real video plays for
     * its length between onRewardedVideoStarted and onRewardedVideoCompleted.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        final RewardItem reward = MobileAds.hostReward;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                if (reward != null) listener.onRewarded(reward);
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
